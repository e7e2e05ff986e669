/*
 * Connects the proxy configuration layout's views to the fields of its abstract binding. With no
 * variables and no observables, binding passes have nothing to update. The constructor maps the
 * inflated tree into a 19-slot array, hands the views to the superclass and requests one pass.
 * Once that pass clears mDirtyFlags, hasPendingBindings reports false until invalidateAll runs
 * again.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentProxyConfigurationBindingImpl extends FragmentProxyConfigurationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 18 views found by id take slots 1 to 18. Slot 0 is the root ConstraintLayout, which
        // the constructor reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image_home_back, 2);
        sViewsWithIds.put(R.id.image_save_configuration, 3);
        sViewsWithIds.put(R.id.switch_proxy_on_off, 4);
        sViewsWithIds.put(R.id.layout_proxy_config, 5);
        sViewsWithIds.put(R.id.spinner_type_proxy, 6);
        sViewsWithIds.put(R.id.text_input_layout_server, 7);
        sViewsWithIds.put(R.id.edit_text_server, 8);
        sViewsWithIds.put(R.id.text_input_layout_port, 9);
        sViewsWithIds.put(R.id.edit_text_port, 10);
        sViewsWithIds.put(R.id.switch_proxy_authorization, 11);
        sViewsWithIds.put(R.id.text_input_layout_login, 12);
        sViewsWithIds.put(R.id.edit_text_login, 13);
        sViewsWithIds.put(R.id.text_input_layout_password, 14);
        sViewsWithIds.put(R.id.edit_text_password, 15);
        sViewsWithIds.put(R.id.button_check_proxy, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
        sViewsWithIds.put(R.id.text_check_result, 18);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work until the first pass clears
     * it.
     */
    private long mDirtyFlags = -1;

    public FragmentProxyConfigurationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentProxyConfigurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, which is why onFieldChange has no cases. The indices here
        // must agree with sViewsWithIds; for example, toolbar is put at 1 and read from
        // bindings[1].
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[16]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[15]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[17]
                , (android.widget.Spinner) bindings[6]
                , (androidx.appcompat.widget.SwitchCompat) bindings[11]
                , (androidx.appcompat.widget.SwitchCompat) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag left for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses. Setting it just marks a pass as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change report returns false and schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does here. It ends the pending state set by
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
