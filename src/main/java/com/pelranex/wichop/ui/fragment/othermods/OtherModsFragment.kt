/*
 * Shows a loading spinner until OtherModsViewModel reports through its loaded flag whether the
 * list of other apps could be fetched. On true, the spinner and its text are hidden and the
 * recycler gets an adapter over the view model's mods. On false, only the spinner is hidden and
 * its text turns into an error message. Tapping an app opens its link with an ACTION_VIEW intent.
 */
package com.pelranex.wichop.ui.fragment.othermods

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelranex.wichop.databinding.FragmentOtherModsBinding
import com.pelranex.wichop.logic.pojo.AppAd
import smart.addons.toolbox.R

class OtherModsFragment : Fragment() {
    private val binding by lazy { FragmentOtherModsBinding.inflate(layoutInflater) }

    private val viewModel: OtherModsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //Handling states
        viewModel.loaded.observe(viewLifecycleOwner, LoadedCallback(this))
        return binding.root
    }

    private class LoadedCallback(private val fragment: OtherModsFragment) : (Boolean) -> Unit {
        override fun invoke(loaded: Boolean) {
            with(fragment.binding) {
                if (loaded) {
                    spinKit.visibility = View.GONE
                    spinKitText.visibility = View.GONE
                    // The adapter is built only when loading succeeds, from the mods list as it is
                    // at that moment.
                    recycler.adapter = ModsAdapter(fragment.viewModel.mods, ModClickListener(fragment))
                } else {
                    spinKit.visibility = View.GONE
                    // The text view stays visible here so it can show the error in place of the
                    // loading message.
                    spinKitText.text = fragment.getString(R.string.error_loading_other)
                }

            }
        }

    }

    /**
     * Opens the tapped app's link.
     */
    private class ModClickListener(private val fragment: OtherModsFragment) : (AppAd) -> Unit {
        override fun invoke(app: AppAd) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link)))
        }
    }

}
