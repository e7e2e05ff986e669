/*
 * Wraps an already inflated code-reset screen so its twelve views can be reached as typed fields,
 * for a layout variant that binds no data expressions. The public constructor has mapBindings walk
 * the view tree into a 12-slot array, with slot 0 for the root and slots 1 to 11 for the views
 * found by the ids in sViewsWithIds. The private constructor then casts each slot into a parent
 * field. After that, the only state is the dirty flag word, which invalidateAll sets and
 * executeBindings clears, so a rebind pass does nothing but reset it.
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

public class FragmentCodeResetBindingW720dpLandImpl extends FragmentCodeResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot that mapBindings fills for that view. These indices must match
        // the casts passed to the parent constructor, or a view lands in the wrong field or fails
        // its cast.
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

    public FragmentCodeResetBindingW720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one slot for the root plus the eleven ids registered above; there are no included
        // layouts, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeResetBindingW720dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding registers listeners on, since
        // nothing in this layout observes data.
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
        // Clears the tag that was used to find the root view, then setRootTag records this binding
        // on the root so it can be looked up from the view later.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so mDirtyFlags holds all bits set;
        // invalidateAll narrows it to the single flag 0x1 and schedules a rebind.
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
        // Accepts any variable id, stores nothing and returns true for each.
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
            // With nothing to bind, a rebind only clears the flags, and hasPendingBindings then
            // reports false until the next invalidateAll.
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
