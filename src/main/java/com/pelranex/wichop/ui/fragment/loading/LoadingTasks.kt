/*
 * Drives the loading screen: loadingTasks builds a check that moves to home once AppState is
 * Ready, and repeatWithDelay polls such a check.
 */
package com.pelranex.wichop.ui.fragment.loading

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import navigation.ViewNavController
import smart.addons.toolbox.R
import state.AppState
import state.State

// Runs the task every delayMillis until it returns true, for at most timeMillis.
suspend fun repeatWithDelay(timeMillis: Long, delayMillis: Long, task: () -> Boolean) {
    withTimeoutOrNull(timeMillis) {
        do delay(delayMillis) while (!task())
    }
}

fun loadingTasks(fragment: Fragment): () -> Boolean = {
    val ready = AppState.state.value == State.Ready
    if (ready) {
        // Popping up to loadingFragment inclusively removes it from the back stack; a null
        // controller skips navigation, but the check still returns true.
        ViewNavController(fragment.requireActivity().findViewById(R.id.fragment))?.navigate(
            R.id.homeFragment, null, NavOptions.Builder().setPopUpTo(R.id.loadingFragment, true).build()
        )
    }
    ready
}
