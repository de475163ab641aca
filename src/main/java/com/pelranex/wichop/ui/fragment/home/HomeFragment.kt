/*
 * Shows the first mod from the shared ModsViewModel on the home screen. The view observes the
 * loaded flag. When it is true, the loader is hidden and, if the list is not empty, the title,
 * tags, image and an HTML description are filled in, with the description's images going through
 * HtmlImageGetter. When it is false, the loader text is replaced with an error message. The
 * install button only resets the view to its enabled install state.
 */
package com.pelranex.wichop.ui.fragment.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelranex.wichop.ui.MainActivity
import com.pelranex.wichop.logic.pojo.ModData
import com.squareup.picasso.Picasso
import html.HtmlImageGetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import mods.ModsViewModel
import smart.addons.toolbox.R
import smart.addons.toolbox.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {

    /**
     * The binding is created lazily and held by the fragment rather than its view, so a second
     * onCreateView returns the same views.
     */
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }
    private val homeViewModel by activityViewModels<ModsViewModel>()

    var disposables: Job? = null

    override fun onDestroyView() {
        // If a job was set, its children are cancelled first and then the job itself, before the
        // view is torn down.
        disposables?.let {
            it.cancelChildren()
            it.cancel()
        }
        super.onDestroyView()
    }

    fun showInstallButton() {
        // Does nothing while the fragment is hidden. Otherwise it hides the open button and
        // progress bar and re-enables install with its default label.
        if (isHidden) return
        binding.openBtn.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.installBtn.isEnabled = true
        binding.installBtn.text = getString(R.string.home_install_btn)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MainActivity).navView.visibility = View.VISIBLE
        binding.banner.visibility = View.GONE

        homeViewModel.loaded.observe(viewLifecycleOwner) { load ->
            if (load) {
                binding.spinKit.visibility = View.GONE
                binding.spinKitText.visibility = View.GONE
                // With an empty list the loader is still hidden, but no mod content is shown.
                if (homeViewModel.modList.isNotEmpty()) {
                    binding.installBtn.visibility = View.VISIBLE
                    binding.descriptionTitle.visibility = View.VISIBLE

                    val page: ModData = homeViewModel.modList[0]

                    binding.title.text = page.title.text
                    var tagsText = ""
                    page.tags.forEach {
                        tagsText += "$it, "
                    }
                    // For tags "a" and "b", tagsText is "a, b, "; this removes the comma and keeps
                    // the trailing space, giving "a, b ". With no tags the line stays empty.
                    binding.tags.text = if (tagsText.isEmpty()) tagsText else tagsText.removeRange(tagsText.lastIndex - 1, tagsText.lastIndex)
                    if (page.media_url.isNotEmpty()) {
                        Picasso.get().load(page.media_url).into(binding.image)
                    }
                    val imageGetter = HtmlImageGetter(requireContext())
                    imageGetter.html = page.content.text
                    // The getter is also stored in the shared instance field and given the target
                    // view and mode before Html.fromHtml calls it for images.
                    HtmlImageGetter.instance = imageGetter
                    imageGetter.textView = binding.description
                    imageGetter.mode = 1
                    binding.description.text =
                        Html.fromHtml(imageGetter.html, HtmlImageGetter.instance, null)
                    binding.installBtn.setOnClickListener {
                        showInstallButton()
                    }
                }
            } else {
                binding.spinKit.visibility = View.GONE
                binding.spinKitText.text = getString(R.string.error_loading)
            }
        }
        return binding.root
    }
}
