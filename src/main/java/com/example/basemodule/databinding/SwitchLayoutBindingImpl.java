/*
 * Concrete binding for SWITCH_LAYOUT that finds four of its views through a static id-to-slot
 * table and the container through slot 0. Nothing is bound to variables and no fields are
 * observed, so executeBindings only clears the dirty flag. invalidateAll sets the flag to 1 and
 * requests a rebind, and hasPendingBindings reports that flag under the instance lock.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;

public class SwitchLayoutBindingImpl extends SwitchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block before any instance exists; mapBindings looks views up by id
     * through it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    // view ids mapped to their index in the bindings array
    static {
        // Slots 1 to 4 must match the casts in the private constructor; slot 0 is left for the
        // container.
        sViewsWithIds.put(ModuleResources.ViewIds.IMAGE_VIEW, 1);
        sViewsWithIds.put(ModuleResources.ViewIds.SUBTITLE_TEXT, 2);
        sViewsWithIds.put(ModuleResources.ViewIds.TITLE_TEXT, 3);
        sViewsWithIds.put(ModuleResources.ViewIds.TOGGLE, 4);
    };

    public SwitchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the four ids mapped above plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table: 0 container, 1 image, 2 subtitle, 3 title, 4 toggle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Switch) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        // Only the container's tag is reset; the other four views are reached through the id
        // table.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only clears the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending; 1 is used here.
            mDirtyFlags = 1;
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
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
        }
        // With no observed fields, change reports never request a rebind.
        return false;
    }
}
