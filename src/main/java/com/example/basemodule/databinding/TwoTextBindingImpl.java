/*
 * Concrete binding for TWO_TEXT, built from an array of root views: mapBindings collects two
 * views, which go to the superclass in slot order. No variables or observed fields exist, so
 * executeBindings only clears the dirty flag that invalidateAll sets to 1. hasPendingBindings
 * reports that flag.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextBindingImpl extends TwoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 lasts only until the constructor's invalidateAll sets 1.
     */
    private long mDirtyFlags = -1;

    public TwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots are filled from the views under every root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 becomes firstText and slot 1 secondText.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[0]
            , (TextView) bindings[1]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Links every root back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules a pass rather than running it immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Nothing is observed, so change reports are ignored.
        return false;
    }
}
