/*
 * Restores saved settings into the activity-shared SettingsViewModel and then starts the loading
 * work while the bottom navigation is hidden. The settings come from the activity's private
 * preferences as a JSON array of booleans under "settings". The loading work runs in a coroutine
 * bound to this fragment's lifecycle.
 */
package com.pelranex.wichop.ui.fragment.loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelranex.wichop.databinding.FragmentLoadingBinding
import com.pelranex.wichop.ui.MainActivity
import com.pelranex.wichop.ui.fragment.settings.SettingsViewModel
import kotlinx.coroutines.launch

class LoadingFragment : Fragment() {
    private val binding by lazy { FragmentLoadingBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so the configList set here is the same list SettingsFragment later
     * reads.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity() as MainActivity).navView.isVisible = false

        requireActivity().getPreferences(Context.MODE_PRIVATE)?.run {
            // A missing or blank string leaves configList at the view model's current value rather
            // than replacing it.
            getString("settings","").let {
                if (!it.isNullOrBlank()) {
                    // TypeToken keeps the generic type, so Gson yields ArrayList<Boolean> rather
                    // than a raw list.
                    viewModel.configList = Gson().fromJson(it, object : TypeToken<ArrayList<Boolean>>() {}.type)
                }
            }
        }

        //Loading resources
        lifecycleScope.launch {
            // The fragment's lifecycleScope cancels this coroutine when the fragment is destroyed.
            repeatWithDelay(7000, 3000, loadingTasks(this@LoadingFragment))
        }

        return binding.root
    }

}
