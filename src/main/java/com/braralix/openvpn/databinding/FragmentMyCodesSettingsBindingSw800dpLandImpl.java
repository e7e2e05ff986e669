/*
 * Keeps the views of a my-codes settings layout in step with the CodeModel held in mModel. Each
 * change is recorded as a bit in mDirtyFlags. setModel sets bit 4 and invalidateAll sets bit 5.
 * The listeners that executeBindings registers through updateRegistration set bits 0 to 3, by way
 * of onFieldChange. executeBindings then takes and clears the flags, reads only the model values
 * whose bits are set, and pushes them into the views through the adapter helpers. The activate
 * flag drives the visibility of three attribute rows and imageViewCopy, and the enabled state of
 * settingsMenuItemSignOut; the developer-mode flag drives settingsMenuDeveloperMode.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class FragmentMyCodesSettingsBindingSw800dpLandImpl extends FragmentMyCodesSettingsBinding  {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id are placed in slots 8 to 13 of the bindings array; slots 0 to
        // 7 are not listed here, so mapBindings fills them from the views' own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_buy, 8);
        sViewsWithIds.put(R.id.settings_menu_item_entry_code, 9);
        sViewsWithIds.put(R.id.settings_menu_item_restore_code, 10);
        sViewsWithIds.put(R.id.settings_menu_item_shop_history, 11);
        sViewsWithIds.put(R.id.textViewTitle, 12);
        sViewsWithIds.put(R.id.button_back, 13);
    }
    /**
     * Slot 1 is kept here as well as in the superclass field, because it is the target of
     * spannableStateActivate in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // bits 0-3: model observables, bit 4: model, bit 5: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMyCodesSettingsBindingSw800dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, which covers slot indices 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingSw800dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (local field ids 0 to 3) that executeBindings
        // registers. Each cast fills the next superclass field in order. The two nulls fill fields
        // that have no view in this layout.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (android.view.View) null
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[4]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[5]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[6]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[8]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[9]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[10]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[11]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[7]
            , (android.view.View) null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // These views were found through their tags, so the tags are cleared once the views are
        // held in fields.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        this.textViewTitle.setTag(null);
        // Tags the root view with this binding so the binding library can find it from the view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20, so the first
        // executeBindings passes every mask and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because bit 5 (0x20) is inside every mask
                // that executeBindings tests, from 0x30 to 0x3f.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: model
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
        // mModel is stored before the flag is raised, so the rebind reads the new model. Bit 4
        // (0x10) is in every mask, so a new or null model refreshes every view; for example, 0x10
        // & 0x34 = 0x10.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 is
        // developer mode, 1 the current code, 2 connected devices and 3 activate. Any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDeveloperMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCurrentCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelConnectedDevices((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsActivate((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed. Returning true makes the library schedule a
     * rebind, and bit 0 limits that rebind to the 0x31 blocks.
     */
    private boolean onChangeModelIsDeveloperMode(androidx.databinding.ObservableBoolean ModelIsDeveloperMode, int fieldId) {
        // field id 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 only. A later pass then runs just the 0x32 read and settingsAttributeShowValue on
     * the current-code view.
     */
    private boolean onChangeModelCurrentCode(androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 limits the next pass to the 0x34 read and the connected-devices value.
     */
    private boolean onChangeModelConnectedDevices(androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 reruns the activate read and all four visibility updates plus sign-out enabling.
     */
    private boolean onChangeModelIsActivate(androidx.databinding.ObservableBoolean ModelIsActivate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and asks for another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelConnectedDevicesGet = null;
        // mModel is read once, so the whole pass works on one model even if setModel runs
        // meanwhile.
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model = mModel;
        // These defaults stay in place when the model or an observable is null: views are hidden,
        // sign-out is disabled and the values are null.
        boolean ModelIsDeveloperModeGet = false;
        java.lang.String modelCurrentCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices = null;
        boolean ModelIsActivateGet = false;
        androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode = null;
        int ModelIsActivateViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean ModelIsDeveloperMode = null;
        int ModelIsActivateViewGONEViewVISIBLE2 = 0;
        int ModelIsActivateViewGONEViewVISIBLE3 = 0;
        androidx.databinding.ObservableBoolean ModelIsActivate = null;
        int ModelIsActivateViewVISIBLEViewGONE = 0;

        // 0x3f covers bits 0 to 5; if none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is the developer-mode bit together with the model and invalidate-all bits.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (Model != null) {
                            // read model == null ? null : model.isDeveloperMode
                            ModelIsDeveloperMode = Model.isDeveloperMode();
                        }
                        // This runs even when the observable is null, so the listener on slot 0
                        // moves off an old model's observable when the model is replaced or
                        // cleared.
                        updateRegistration(0, ModelIsDeveloperMode);

                        if (ModelIsDeveloperMode != null) {
                            // read model.isDeveloperMode.get()
                            ModelIsDeveloperModeGet = ModelIsDeveloperMode.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (Model != null) {
                            // read model == null ? null : model.currentCode
                            ModelCurrentCode = Model.getCurrentCode();
                        }
                        // Moves the slot 1 listener to the current observable, or drops it when
                        // there is none.
                        updateRegistration(1, ModelCurrentCode);

                        if (ModelCurrentCode != null) {
                            // read model.currentCode.get()
                            modelCurrentCodeGet = ModelCurrentCode.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (Model != null) {
                            // read model == null ? null : model.connectedDevices
                            ModelConnectedDevices = Model.getConnectedDevices();
                        }
                        updateRegistration(2, ModelConnectedDevices);

                        if (ModelConnectedDevices != null) {
                            // read model.connectedDevices.get()
                            modelConnectedDevicesGet = ModelConnectedDevices.get();
                        }
                }
                // 0x38 is the activate bit together with the model and invalidate-all bits.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (Model != null) {
                            // read model == null ? null : model.isActivate
                            ModelIsActivate = Model.isActivate();
                        }
                        updateRegistration(3, ModelIsActivate);

                        if (ModelIsActivate != null) {
                            // read model.isActivate.get()
                            ModelIsActivateGet = ModelIsActivate.get();
                        }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(ModelIsActivateGet) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                        ModelIsActivateViewGONEViewVISIBLE = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                        ModelIsActivateViewGONEViewVISIBLE2 = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                        ModelIsActivateViewGONEViewVISIBLE3 = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                ModelIsActivateViewVISIBLEViewGONE = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Shares the 0x38 mask with the read above, so the visibility values are always fresh
        // here. For example, activate true gives VISIBLE and enables sign-out; false or a null
        // model gives GONE and disables it.
        if ((dirtyFlags & 0x38L) != 0) {

            ((android.widget.ImageView) this.imageViewCopy).setVisibility(ModelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewConnectedDevices.setVisibility(ModelIsActivateViewGONEViewVISIBLE2);
            this.settingsAttributeViewCurrentCode.setVisibility(ModelIsActivateViewGONEViewVISIBLE3);
            this.settingsAttributeViewLeftTime.setVisibility(ModelIsActivateViewGONEViewVISIBLE);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, ModelIsActivateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs only when the connected-devices value was re-read in this pass, so a null here
            // means no model or no observable.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeGet);
        }
        // 0x30 holds only the model and invalidate-all bits. These two helpers take the whole
        // model, so they rerun only when the model is replaced or everything is invalidated. A
        // change to one observable, say flags 0x8, gives 0x8 & 0x30 = 0 and skips them.
        if ((dirtyFlags & 0x30L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, Model);
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, Model);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the developer-mode boolean, which stays false when the model or its
            // observable is null.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, ModelIsDeveloperModeGet);
        }
    }
}
