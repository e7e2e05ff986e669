/*
 * Plain holder that wraps one terms row view.
 */
package com.braralix.openvpn.gui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TosViewHolder(view: View) : RecyclerView.ViewHolder(view)
