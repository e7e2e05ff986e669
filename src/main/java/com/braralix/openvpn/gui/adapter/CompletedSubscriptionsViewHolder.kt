/*
 * Plain holder that wraps one completed-subscription row view.
 */
package com.braralix.openvpn.gui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CompletedSubscriptionsViewHolder(view: View) : RecyclerView.ViewHolder(view)
