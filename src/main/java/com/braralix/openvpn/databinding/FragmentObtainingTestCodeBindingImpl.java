/*
 * Concrete binding for fragment_obtaining_test_code that keeps its two tariff text views in step
 * with the VpnItem model. Setting the model, directly or through setVariable with id 1, stores it,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. When the
 * rebind runs, executeBindings takes and clears the flags under the lock. If either bit was set,
 * it hands the current model to PurchaseDataBindingAdapter for both text views. The other views
 * are only located and exposed, never bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.billing.model.VpnItem;
import com.braralix.vpn.databinding.adapters.PurchaseDataBindingAdapter;

public class FragmentObtainingTestCodeBindingImpl extends FragmentObtainingTestCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots 3 to 8; slots 0 to 2 are absent here and
        // mapBindings fills them from view tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheet, 3);
        sViewsWithIds.put(R.id.editTextEmail, 4);
        sViewsWithIds.put(R.id.imageViewSend, 5);
        sViewsWithIds.put(R.id.buttonAction, 6);
        sViewsWithIds.put(R.id.textDescription, 7);
        sViewsWithIds.put(R.id.imageViewHint, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentObtainingTestCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for each index from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentObtainingTestCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (AppCompatButton) bindings[6]
            , (EditText) bindings[4]
            , (ImageView) bindings[8]
            , (ImageButton) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root ConstraintLayout is kept privately because the parent class has no field for
        // it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // These three views were found by tag, so their tags are cleared now that they are held in
        // fields.
        this.mboundView0.setTag(null);
        this.textTariffPrice.setTag(null);
        this.textTariffTimeAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 belongs to no variable; it makes the 0x3 test in executeBindings pass, so
            // both text views refresh even when the model has not changed.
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
        // Id 1 is the model's property id, the same one setModel passes to notifyPropertyChanged;
        // other ids are reported as not set, and a value that is not a VpnItem fails at the cast.
        if (1 == variableId) {
            setModel((VpnItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable VpnItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so setting a model never cancels a full
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the new model before the views change, because requestRebind only
        // schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setModel arriving during this pass sets a
            // fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both adapter calls see the same model, which may be null.
        VpnItem model = mModel;
        // After only setModel, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero; after only
        // invalidateAll it is 0x2, also nonzero; with 0 both views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            PurchaseDataBindingAdapter.setSpannablePrice(this.textTariffPrice, model);
            PurchaseDataBindingAdapter.setSpannableFreeTariff(this.textTariffTimeAction, model);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
