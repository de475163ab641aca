/*
 * Inflates the settings layout without a parent and finds its four switches once. The order
 * switch1 to switch4 gives the indexes 0 to 3 that SettingsCheckedListener writes into the saved
 * flags.
 */
package com.pelranex.wichop.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import smart.addons.toolbox.R

class FragmentSettingsBinding(val root: View) {
    val switch1: Switch = root.findViewById(R.id.switch1)
    val switch2: Switch = root.findViewById(R.id.switch2)
    val switch3: Switch = root.findViewById(R.id.switch3)
    val switch4: Switch = root.findViewById(R.id.switch4)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, null, false))
    }
}
