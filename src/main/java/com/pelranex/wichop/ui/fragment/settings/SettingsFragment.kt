/*
 * Shows four settings switches whose starting states come from the first four entries of the
 * activity-shared configList. One SettingsCheckedListener is then attached to all four switches.
 * Public getters expose the view model and binding to code that holds only the fragment.
 */
package com.pelranex.wichop.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelranex.wichop.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {
    private val settingsBinding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The mapping is fixed: switch1 to index 0 through switch4 to index 3, so a configList
        // with fewer than four entries throws here.
        getBinding().switch1.isChecked = getSettingsViewModel().configList[0]
        getBinding().switch2.isChecked = getSettingsViewModel().configList[1]
        getBinding().switch3.isChecked = getSettingsViewModel().configList[2]
        getBinding().switch4.isChecked = getSettingsViewModel().configList[3]

        //Set listeners
        SettingsCheckedListener(this).run {
            getBinding().switch1.setOnCheckedChangeListener(this)
            getBinding().switch2.setOnCheckedChangeListener(this)
            getBinding().switch3.setOnCheckedChangeListener(this)
            getBinding().switch4.setOnCheckedChangeListener(this)
        }

        return getBinding().root
    }

    /**
     * Returns the same activity-scoped instance that LoadingFragment fills from preferences.
     */
    fun getSettingsViewModel(): SettingsViewModel {
        return viewModel
    }

    fun getBinding(): FragmentSettingsBinding {
        return settingsBinding
    }

}
