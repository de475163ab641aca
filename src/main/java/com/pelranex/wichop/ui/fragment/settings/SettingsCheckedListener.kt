/*
 * Records a toggled switch at its index in the view model's flags and saves the whole list as JSON
 * under "settings", e.g. [false,true,false,true].
 */
package com.pelranex.wichop.ui.fragment.settings

import android.content.Context
import android.widget.CompoundButton
import com.google.gson.Gson

class SettingsCheckedListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val configList = fragment.getSettingsViewModel().configList
        with(fragment.getBinding()) {
            // Another button would give index -1, where the set throws.
            configList[listOf(switch1, switch2, switch3, switch4).indexOf(button)] = isChecked
        }
        fragment.requireActivity().getPreferences(Context.MODE_PRIVATE).edit()
            .putString("settings", Gson().toJson(configList)).apply()
    }
}
