/*
 * Binding for the sw600dp variant of activity_chat, where mainLayout is a child ConstraintLayout
 * and the root is a separate ConstraintLayout kept in mboundView0. mapBindings fills six slots: 0
 * is the root and 1 to 5 follow sViewsWithIds. The constructor casts slots 1 to 5 into the
 * superclass fields. As in the other variants, setModel only stores the model and executeBindings
 * only clears the dirty flags.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.VpnStateViewModel;
import com.braralix.vpn.gui.views.VpnStateInfoView;

public class ActivityChatBindingSw600dpImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are one higher than in the default variant because main_layout takes
        // slot 1.
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.image_button_back, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.view_divider_bottom, 4);
        sViewsWithIds.put(R.id.vpn_state_info_view, 5);
    }
    /**
     * The root view, held only so its tag can be cleared; nothing else reads it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;
    public ActivityChatBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must cover slot 0 plus every index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (VpnStateInfoView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings stays true until executeBindings resets this to 0.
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
            setModel((VpnStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable VpnStateViewModel Model) {
        this.mModel = Model;
    }

    /**
     * No observable fields are registered (local field count 0), so there is never a change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
