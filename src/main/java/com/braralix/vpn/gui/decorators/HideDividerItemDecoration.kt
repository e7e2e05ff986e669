package com.braralix.vpn.gui.decorators

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braralix.openvpn.R

/**
 * Hides the divider view of the first or the last item on every draw.
 */
class HideDividerItemDecoration(private val mHideFirstItemDivider: Boolean = false,
                                private val dividerId: Int = R.id.divider
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Hide the divider of either the first or the last item
        val childPosition: Int? = if (mHideFirstItemDivider) 0 else parent.adapter?.itemCount?.let { it - 1 }

        // A missing child or divider leaves the list unchanged.
        childPosition?.let { position ->
            parent.getChildAt(position)?.findViewById<View>(dividerId)?.visibility = View.GONE
        }
    }
}
