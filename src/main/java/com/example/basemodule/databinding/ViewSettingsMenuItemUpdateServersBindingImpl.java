/*
 * Implements the update-servers row binding by locating its four views, passing them to the base
 * class and scheduling one initial rebind. The layout declares no variables and observes no
 * fields, so a single dirty bit records only whether a rebind is pending. executeBindings clears
 * that bit and updates no view. mDirtyFlags is read and written under the instance lock, which
 * keeps hasPendingBindings consistent with rebind requests from other threads.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewSettingsMenuItemUpdateServersBindingImpl extends ViewSettingsMenuItemUpdateServersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewSettingsMenuItemUpdateServersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings collects 4 views from the roots by index; there are no included layouts and
        // no extra id-only views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewSettingsMenuItemUpdateServersBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Indexes follow the layout's view tags, not the parameter order: 0 is the button, 1 the
        // timer, 2 the title and 3 the description.
        super(bindingComponent, roots[0]
            , 0
            , (Button) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags that were used to find each view so they no longer hold binding markers.
        this.buttonRefresh.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewTimer.setTag(null);
        this.textViewTitle.setTag(null);
        // Links this binding to its roots so a later bind on the same view can locate it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, so invalidating sets just that one flag.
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
        // Reports success for every variable id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
