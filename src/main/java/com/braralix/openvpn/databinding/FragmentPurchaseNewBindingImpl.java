/*
 * Fills the purchase screen's price and tariff texts from a VpnItem. setModel stores the item,
 * sets bit 0x1 and asks for a rebind; executeBindings then clears the dirty bits and passes the
 * item to PurchaseDataBindingAdapter. The item is not observed field by field, so a change inside
 * the same item reaches the views only after setModel or invalidateAll is called again.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class FragmentPurchaseNewBindingImpl extends FragmentPurchaseNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These six views carry no binding expressions and are found by id, at slots 3 to 8.
        sViewsWithIds.put(R.id.bottom_sheet, 3);
        sViewsWithIds.put(R.id.edit_text_email, 4);
        sViewsWithIds.put(R.id.imageViewSend, 5);
        sViewsWithIds.put(R.id.button_action, 6);
        sViewsWithIds.put(R.id.text_description, 7);
        sViewsWithIds.put(R.id.image_view_hint, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPurchaseNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8. Slots 1 and 2 are the texts that have expressions, and slot 0 is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags of the two views that get bound values.
        this.textTariffPrice.setTag(null);
        this.textTariffTimeAction.setTag(null);
        setRootTag(root);
        // Marks the invalidateAll bit and schedules a pass, so the texts are filled even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because the only binding mask, 0x3, includes it.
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
        // 1 is the model variable's id; any other id reports false.
        if (1 == variableId) {
            setModel((com.braralix.vpn.billing.model.VpnItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.billing.model.VpnItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, any call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setModel during this pass schedules a
        // further one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.billing.model.VpnItem model = mModel;

        // 0x3 covers both the model bit and the invalidateAll bit, so either one refreshes both
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter also gets a null model when none has been set, and decides what the
            // price and tariff texts show in that case.
            com.braralix.vpn.databinding.adapters.PurchaseDataBindingAdapter.setSpannablePrice(this.textTariffPrice, model);
            com.braralix.vpn.databinding.adapters.PurchaseDataBindingAdapter.setSpannableTariff(this.textTariffTimeAction, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
