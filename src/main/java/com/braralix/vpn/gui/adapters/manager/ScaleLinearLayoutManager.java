/*
 * Scales each visible RecyclerView child by its distance from the centre of the scroll axis after
 * every scroll, so items near the middle draw at full size and items farther out shrink to 90
 * percent. The vertical and horizontal overrides use the same linear formula along their own axis.
 * Each returns 0 without scrolling when the orientation does not match its axis. Scaling only
 * happens inside these scroll callbacks, so children keep their current scale until the first
 * scroll.
 */
package com.braralix.vpn.gui.adapters.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleLinearLayoutManager extends LinearLayoutManager {

    /**
     * Fraction taken off at the far end, giving a minimum scale of 1 - 0.1 = 0.9.
     */
    private final float mShrinkAmount = 0.1f;
    /**
     * Share of half the extent over which shrinking happens; farther children stay at the minimum
     * scale.
     */
    private final float mShrinkDistance = 0.9f;

    public ScaleLinearLayoutManager(Context context) {
        super(context);
    }

    public ScaleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) {
            // The scroll runs first so the decorated positions read below reflect the new layout.
            int scrollBy = super.scrollVerticallyBy(dy, recycler, state);
            float midpoint = getHeight() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - mShrinkAmount;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
                // Clamping to d1 keeps the scale from going under s1. Example: height 1000 gives
                // midpoint 500 and d1 450; a child centred at 725 has d 225 and scale 1 - 0.1 *
                // 225 / 450 = 0.95, while one centred at 50 or beyond gets 0.9.
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrollBy;
        } else {
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            // Same order as the vertical case: scroll first, then read positions.
            int scrollBy = super.scrollHorizontallyBy(dx, recycler, state);
            float midpoint = getWidth() / 2.f;
            float d0 = 0.f;
            float d1 = mShrinkDistance * midpoint;
            float s0 = 1.f;
            float s1 = 1.f - mShrinkAmount;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                // Same clamped interpolation as the vertical case, measured along the width from
                // the horizontal centre.
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrollBy;
        } else {
            return 0;
        }
    }
}
