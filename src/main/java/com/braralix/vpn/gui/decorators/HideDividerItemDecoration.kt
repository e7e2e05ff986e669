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

        // Rows without a divider are skipped; other recycled rows show their divider again.
        childPosition?.let { position ->
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                child.findViewById<View>(dividerId)?.visibility =
                    if (parent.getChildAdapterPosition(child) == position) View.GONE else View.VISIBLE
            }
        }
    }
}
