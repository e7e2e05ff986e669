/*
 * Implements the selection row binding by locating its three views, handing them to the base class
 * and scheduling one initial rebind. With no variables or observed fields, a single dirty bit
 * tracks only whether a rebind is pending. executeBindings clears it without touching any view,
 * and every access to mDirtyFlags holds the instance lock.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewSettingsSelectionBindingImpl extends ViewSettingsSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewSettingsSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings gathers 3 views by index from the roots; there are no includes and no
        // id-only views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewSettingsSelectionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Index order comes from the layout tags: 0 is the title, 1 the switch and 2 the
        // description.
        super(bindingComponent, roots[0]
            , 0
            , (Switch) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[0]
            );
        // Removes the tags used to find the views, freeing each view's tag.
        this.switcher.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewTitle.setTag(null);
        // Associates this binding with its roots for later lookups through bind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0, the only flag, marks the binding dirty.
                mDirtyFlags = 0x1L;
        }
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
        // Returns true for any id without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
