/*
 * Inflates the other-mods layout without a parent and finds its list, spinner and status text once
 * in the constructor, so the fields stay bound to that one root.
 */
package com.pelranex.wichop.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import smart.addons.toolbox.R

class FragmentOtherModsBinding(val root: View) {
    val recycler: RecyclerView = root.findViewById(R.id.recycler)
    val spinKit: ProgressBar = root.findViewById(R.id.spinKit)
    val spinKitText: TextView = root.findViewById(R.id.spinKitText)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentOtherModsBinding(inflater.inflate(R.layout.fragment_other_mods, null, false))
    }
}
