/*
 * Binds CodeModel to a my-codes settings layout variant in the same way as
 * FragmentMyCodesSettingsBindingSw800dpLandImpl, using the same slot map, dirty-flag bits and
 * masks. setModel and invalidateAll raise bits 4 and 5, and the observable listeners raise bits 0
 * to 3. executeBindings consumes those bits to re-read only the affected model values and apply
 * them to the views. Activation controls row visibility and sign-out enabling, and developer mode
 * controls settingsMenuDeveloperMode.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class FragmentMyCodesSettingsBindingW720dpLandImpl extends FragmentMyCodesSettingsBinding  {

    /**
     * No included layouts are used, so mapBindings gets null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Resource ids are mapped to slots 8 to 13 of the bindings array; slots 0 to 7 are filled
        // from view tags by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_buy, 8);
        sViewsWithIds.put(R.id.settings_menu_item_entry_code, 9);
        sViewsWithIds.put(R.id.settings_menu_item_restore_code, 10);
        sViewsWithIds.put(R.id.settings_menu_item_shop_history, 11);
        sViewsWithIds.put(R.id.textViewTitle, 12);
        sViewsWithIds.put(R.id.button_back, 13);
    }
    /**
     * Slot 1 is also held privately as the target of spannableStateActivate.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // bits 0-3: model observables, bit 4: model, bit 5: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMyCodesSettingsBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 matches slot indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 declares observable slots 0 to 3. The casts fill the superclass fields in order,
        // with null for the two views this layout lacks.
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
        // Clears the tags that mapBindings used to locate these views.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        this.textViewTitle.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Resets the all-ones start value to 0x20, which every mask includes, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone reaches every block, so any older bits can be dropped.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a bind is still pending.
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
        // The model is stored before bit 4 (0x10) is raised. Because 0x10 is in every mask, every
        // view is refreshed from the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch routes by the slot used in updateRegistration: 0 developer mode, 1 current
        // code, 2 connected devices, 3 activate. Unknown slots return false.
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
     * Only fieldId 0, a whole-observable change, marks bit 0 and returns true to ask for a rebind.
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
     * Bit 1 limits the next pass to the current-code read and its view.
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
     * Bit 2 limits the next pass to the connected-devices read and its view.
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
     * Bit 3 reruns the activate read, the four visibility updates and sign-out enabling.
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
        // The flags are taken and cleared as one step under the lock, so bits set during the pass
        // trigger a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults apply when the model or an observable is null: hidden rows, disabled
        // sign-out and null values.
        boolean ModelIsDeveloperModeGet = false;
        androidx.databinding.ObservableBoolean ModelIsDeveloperMode = null;
        int ModelIsActivateViewGONEViewVISIBLE = 0;
        java.lang.String modelCurrentCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices = null;
        java.lang.String modelConnectedDevicesGet = null;
        androidx.databinding.ObservableBoolean ModelIsActivate = null;
        boolean ModelIsActivateGet = false;
        androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode = null;
        int ModelIsActivateViewGONEViewVISIBLE2 = 0;
        int ModelIsActivateViewGONEViewVISIBLE3 = 0;
        int ModelIsActivateViewGONEViewVISIBLE4 = 0;
        // The single read of mModel keeps this pass on one model.
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model = mModel;

        // If none of bits 0 to 5 is set, every read is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (Model != null) {
                            // read model == null ? null : model.isDeveloperMode
                            ModelIsDeveloperMode = Model.isDeveloperMode();
                        }
                        // Registering even a null observable moves the slot 0 listener off the
                        // previous model's observable.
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
                // 0x38 joins the activate bit with the model and invalidate-all bits.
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
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                ModelIsActivateViewGONEViewVISIBLE = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                        ModelIsActivateViewGONEViewVISIBLE2 = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                        ModelIsActivateViewGONEViewVISIBLE3 = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read model.isActivate.get() ? View.VISIBLE : View.GONE
                        ModelIsActivateViewGONEViewVISIBLE4 = ((ModelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // This block uses the same mask as the activate read, so its values are current. True
        // shows all four views and enables sign-out; false or a null model hides them and disables
        // it.
        if ((dirtyFlags & 0x38L) != 0) {

            ((android.widget.ImageView) this.imageViewCopy).setVisibility(ModelIsActivateViewGONEViewVISIBLE);
            this.settingsAttributeViewConnectedDevices.setVisibility(ModelIsActivateViewGONEViewVISIBLE2);
            this.settingsAttributeViewCurrentCode.setVisibility(ModelIsActivateViewGONEViewVISIBLE3);
            this.settingsAttributeViewLeftTime.setVisibility(ModelIsActivateViewGONEViewVISIBLE4);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, ModelIsActivateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null value here means there is no model or no connected-devices observable.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeGet);
        }
        // The model and invalidate-all bits alone (0x30) rerun these whole-model helpers. An
        // observable-only change such as 0x2 gives 0x2 & 0x30 = 0 and leaves them untouched.
        if ((dirtyFlags & 0x30L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, Model);
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, Model);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives false whenever the model or its developer-mode observable is null.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, ModelIsDeveloperModeGet);
        }
    }
}
