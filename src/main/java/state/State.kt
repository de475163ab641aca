/*
 * The two app phases; loadingTasks navigates home once Ready.
 */
package state

enum class State { Loading, Ready }
