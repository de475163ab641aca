/*
 * Inflates the loading layout without a parent and keeps its root view.
 */
package com.pelranex.wichop.databinding

import android.view.LayoutInflater
import android.view.View
import smart.addons.toolbox.R

class FragmentLoadingBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentLoadingBinding(inflater.inflate(R.layout.fragment_loading, null, false))
    }
}
