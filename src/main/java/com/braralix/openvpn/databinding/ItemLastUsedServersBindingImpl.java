/*
 * Concrete binding for the last-used-servers item, whose layout is a single root TextView. It
 * watches no observables, so only setModel or invalidateAll cause a rebind. Each rebind hands the
 * TextView and the current model to two LastUsedServersDataBindingAdapter methods.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLastUsedServersBindingImpl extends ItemLastUsedServersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: the one binding slot is the root TextView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemLastUsedServersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLastUsedServersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched observables, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full refresh and 0x1 means the model was set; this replaces the
                // all-ones initial value.
                mDirtyFlags = 0x2L;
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
        if (1 == variableId) {
            setModel((com.braralix.openvpn.entities.ConfigurationServersEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.openvpn.entities.ConfigurationServersEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 falls inside the 0x3 mask, so a new model, including null, reruns both adapter
            // calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no observable can flag a change.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock so a concurrent setModel is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.openvpn.entities.ConfigurationServersEntity model = mModel;

        // 0x3 covers both bits. The model is passed even when null, leaving the null case to the
        // adapters.
        if ((dirtyFlags & 0x3L) != 0) {
            com.braralix.vpn.databinding.adapters.LastUsedServersDataBindingAdapter.lastUsedServersSelected(this.mboundView0, model);
            com.braralix.vpn.databinding.adapters.LastUsedServersDataBindingAdapter.lastUsedServersShowCountryName(this.mboundView0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
