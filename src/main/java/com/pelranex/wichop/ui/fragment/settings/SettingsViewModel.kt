/*
 * Holds the four settings flags in switch order, all false at first.
 */
package com.pelranex.wichop.ui.fragment.settings

import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {
    var configList: ArrayList<Boolean> = arrayListOf(false, false, false, false)
}
