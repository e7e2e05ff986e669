/*
 * Draws a divider drawable under each visible RecyclerView child except the last, inset on both
 * sides by the list's padding plus optional margins read from dimension resources. The
 * constructors chain so the drawable is always loaded first and the margins are set afterwards.
 * onDrawOver then places the drawable just below each child's bottom margin, with its height taken
 * from the drawable.
 */
package com.braralix.openvpn.gui.adapter.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;

import timber.log.Timber;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    /**
     * Horizontal insets in pixels, which stay 0 when no dimension is given or the lookup fails.
     */
    private int mMarginLeft         = 0;
    private int mMarginRight        = 0;

    public SimpleDividerItemDecoration(final Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.bg_shape_line_divider);
    }

    public SimpleDividerItemDecoration(final Context context, @DimenRes final int left,
                                                              @DimenRes final int right) {
        this(context);
        // If a resource is missing, the error is logged and any margin not yet assigned keeps 0,
        // so a bad right id still leaves a valid left margin in place.
        try {
            this.mMarginLeft    = context.getResources().getDimensionPixelSize(left);
            this.mMarginRight   = context.getResources().getDimensionPixelSize(right);
        } catch (Resources.NotFoundException e) {
            Timber.e(e);
        }
    }

    public SimpleDividerItemDecoration(final Context context, @DimenRes final int margins) {
        this(context, margins, margins);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + mMarginLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The last child gets no divider, so with 4 children only indices 0 to 2 draw one.
            if (i != childCount - 1) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top        = child.getBottom() + params.bottomMargin;
                final int bottom     = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
