/*
 * An empty ViewModel; it adds no state or methods of its own.
 */
package main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
