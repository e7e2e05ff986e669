/*
 * Gives typed access to the code-reset screen's views for a layout variant that carries no binding
 * expressions. mapBindings fills a 12-entry array from the root: index 0 is the root
 * ConstraintLayout, and indices 1 to 11 come from the id table built in the static block. The
 * private constructor hands those entries, cast to their widget types, to
 * FragmentCodeResetBinding. Rebinding is driven by mDirtyFlags alone: invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings just zeroes it because no view value depends on data.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.gui.views.VpnStateInfoView;

public class FragmentCodeResetBindingXlargeLandImpl extends FragmentCodeResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The number given for each id is the array index where mapBindings stores that view. The
        // casts below read those same indices, so both places have to change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 1);
        sViewsWithIds.put(R.id.text_view_title, 2);
        sViewsWithIds.put(R.id.image_view_hint, 3);
        sViewsWithIds.put(R.id.text_view_headline_hint, 4);
        sViewsWithIds.put(R.id.text_description, 5);
        sViewsWithIds.put(R.id.bottom_sheet, 6);
        sViewsWithIds.put(R.id.edit_text_email, 7);
        sViewsWithIds.put(R.id.imageViewSend, 8);
        sViewsWithIds.put(R.id.text_view_support, 9);
        sViewsWithIds.put(R.id.vpn_state_info_view, 10);
        sViewsWithIds.put(R.id.button_action, 11);
    }

    public FragmentCodeResetBindingXlargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 covers the root at index 0 and the eleven id-mapped views; sIncludes is
        // null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeResetBindingXlargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields means onFieldChange is never reached with a real registration.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (AppCompatButton) bindings[11]
            , (EditText) bindings[7]
            , (AppCompatImageButton) bindings[1]
            , (ImageView) bindings[3]
            , (ImageButton) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (VpnStateInfoView) bindings[10]
            );
        // Removing the lookup tag from the root frees it, and setRootTag stores this binding on
        // the root for later retrieval.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Before this call, the initializer has left every flag bit set; invalidateAll replaces
        // that with 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, yet any id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock guards mDirtyFlags against invalidateAll on another thread; clearing it
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end
    */
}
