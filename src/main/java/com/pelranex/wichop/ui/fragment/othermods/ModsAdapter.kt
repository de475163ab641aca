/*
 * Lists app ads as TextView rows from item_mod and hands the tapped ad to onClick.
 */
package com.pelranex.wichop.ui.fragment.othermods

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelranex.wichop.logic.pojo.AppAd
import smart.addons.toolbox.R

class ModsAdapter(private val mods: List<AppAd>, private val onClick: (AppAd) -> Unit) :
    RecyclerView.Adapter<ModsAdapter.Holder>() {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The cast requires item_mod's root to be a TextView; passing parent with attachToRoot false
     * gives proper layout params without attaching the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mod, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = mods[position].name
        /**
         * The click reads mods at the position captured when the row was bound.
         */
        holder.name.setOnClickListener { onClick(mods[position]) }
    }

    override fun getItemCount() = mods.size
}
