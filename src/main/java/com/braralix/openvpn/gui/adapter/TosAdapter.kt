/*
 * Supplies item_tos rows to a RecyclerView, one for each string in items. The rows are wrapped in
 * TosViewHolder.
 */
package com.braralix.openvpn.gui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braralix.openvpn.R
import java.util.ArrayList

class TosAdapter(
    val items: ArrayList<String>,
    val context: Context
) : RecyclerView.Adapter<TosViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): TosViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Inflated against the parent for its layout params, and left for RecyclerView to attach.
        return TosViewHolder(layoutInflater.inflate(R.layout.item_tos, viewGroup, false))
    }

    override fun onBindViewHolder(tosViewHolder: TosViewHolder, item: Int) {
    }
}
