/*
 * Binds one purchased-code row to a CodeModel. The code text follows model.currentCode, and the
 * share icon's visibility and the left-time key follow model.isDetermined. The activation-state
 * and days-left rows receive the whole model through SettingsAttributeDataBindingAdapter. Flags
 * are 0x1 for isDetermined, 0x2 for currentCode, 0x4 for the model and 0x8 for a full refresh.
 * executeBindings reads and clears them under the lock and uses masks to pick which outputs to
 * recompute. The two observables sit at local field ids 0 and 1.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemBoughtCodeBindingImpl extends ItemBoughtCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is located by id, at slot 5; slots 0 to 4 come from tagged views.
        sViewsWithIds.put(R.id.divider, 5);
    }

    public ItemBoughtCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBoughtCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: 0 for isDetermined and 1 for currentCode.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The divider is not cleared because it was found by id, not by tag.
        this.imageViewShareCode.setTag(null);
        this.itemConstraintLayout.setTag(null);
        this.settingsAttributeViewActivationState.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.textViewCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask tested (0xf, 0xd, 0xe, 0xc), so a full invalidation
                // recomputes every output.
                mDirtyFlags = 0x8L;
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
        // 1 is the model variable id, matching notifyPropertyChanged(1).
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.purchase.CodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is part of the 0xd, 0xe and 0xc masks, so a new model refreshes every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 for isDetermined, 1 for currentCode.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDetermined((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCurrentCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsDetermined(androidx.databinding.ObservableBoolean ModelIsDetermined, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, which raises flag 0x1 for the visibility
        // and key outputs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentCode(androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode, int fieldId) {
        // ObservableField.set also notifies with id 0, raising 0x2 for the code text only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTextDateDeterminatedSettingsAttributeViewLeftTimeAndroidStringTextLeft = null;
        java.lang.String modelCurrentCodeGet = null;
        int modelIsDeterminedViewINVISIBLEViewVISIBLE = 0;
        boolean modelIsDetermined1 = false;
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentCode = null;
        androidx.databinding.ObservableBoolean modelIsDetermined2 = null;

        // 0xd is isDetermined plus model plus full, 0xe is currentCode plus model plus full, and
        // 0xc is model plus full. For example, a currentCode change sets 0x2: 0x2 & 0xd is 0 and
        // 0x2 & 0xe is 2, so only the code text is updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.isDetermined
                    modelIsDetermined2 = model.isDetermined();
                }
                updateRegistration(0, modelIsDetermined2);


                // With no model or observable, modelIsDetermined1 stays false. The share icon is
                // then VISIBLE and the left-time key uses text_left.
                if (modelIsDetermined2 != null) {
                    // read model.isDetermined.get()
                    modelIsDetermined1 = modelIsDetermined2.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelIsDetermined1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // read model.isDetermined ? @string/text_date_determinated : (@string/text_left)
                javaLangStringTextDateDeterminatedSettingsAttributeViewLeftTimeAndroidStringTextLeft = ((modelIsDetermined1) ? (settingsAttributeViewLeftTime.getResources().getString(R.string.text_date_determinated)) : (settingsAttributeViewLeftTime.getResources().getString(R.string.text_left)));
                // read model.isDetermined ? View.INVISIBLE : View.VISIBLE
                modelIsDeterminedViewINVISIBLEViewVISIBLE = ((modelIsDetermined1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }

            // currentCode is re-read on a model swap too, so the registration at slot 1 follows
            // the new model's observable.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (model != null) {
                        // read model.currentCode
                        modelCurrentCode = model.getCurrentCode();
                    }
                    updateRegistration(1, modelCurrentCode);


                    // A null observable leaves the text null, which is passed to setText as is.
                    if (modelCurrentCode != null) {
                        // read model.currentCode.get()
                        modelCurrentCodeGet = modelCurrentCode.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // INVISIBLE rather than GONE keeps the icon's space in the layout when the code is
            // determined.
            this.imageViewShareCode.setVisibility(modelIsDeterminedViewINVISIBLEViewVISIBLE);
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowKey(this.settingsAttributeViewLeftTime, javaLangStringTextDateDeterminatedSettingsAttributeViewLeftTimeAndroidStringTextLeft);
        }
        // The whole model is passed and nothing inside it is observed here. State and days left
        // are recomputed only on a model swap or full invalidation, not when isDetermined or
        // currentCode changes.
        if ((dirtyFlags & 0xcL) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowState(this.settingsAttributeViewActivationState, model);
            // When both this and the 0xd branch run, the left-time key has already been set before
            // days left is applied to the same view.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for currentCode changes, model swaps and full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCode, modelCurrentCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isDetermined
        flag 1 (0x2L): model.currentCode
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
