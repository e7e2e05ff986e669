/*
 * Concrete binding for IMAGE_TWO_TEXT, built from an array of root views: mapBindings gathers the
 * three views, and the constructor passes them up in field order. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag that invalidateAll sets to 1.
 * hasPendingBindings reports that flag under the instance lock.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTwoTextBindingImpl extends ImageTwoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The -1 here is overwritten with 1 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1;

    public ImageTwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots are filled from the views under all roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ImageTwoTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the image, slot 2 firstText and slot 1 secondText; the casts fail if the
        // layout's view order changes.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.imageView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Links every root back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
        }
        // No fields are observed, so change reports are always ignored.
        return false;
    }
}
