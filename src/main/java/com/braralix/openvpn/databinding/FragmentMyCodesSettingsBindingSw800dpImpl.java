/*
 * Binds a settings screen layout to a CodeModel that is set through setModel or setVariable. The
 * constructor collects fourteen views with mapBindings, hands them to the base class and requests
 * a first full bind. Four model observables are watched under local ids 0 to 3: developer mode,
 * current code, connected devices and activation. Their callbacks, like setModel, set bits in the
 * shared mDirtyFlags. executeBindings then takes those bits and refreshes only the views whose
 * masks overlap them. The methods here read and write mDirtyFlags only while holding this
 * instance's lock.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

/**
 * The view fields and mModel come from FragmentMyCodesSettingsBinding. This subclass fills them in
 * and holds the update logic.
 */
public class FragmentMyCodesSettingsBindingSw800dpImpl extends FragmentMyCodesSettingsBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions take fixed slots 8 to 13. Slots 0 to 7 hold the bound
     * views, which gives the array length of 14 used in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_buy, 8);
        sViewsWithIds.put(R.id.settings_menu_item_entry_code, 9);
        sViewsWithIds.put(R.id.settings_menu_item_restore_code, 10);
        sViewsWithIds.put(R.id.settings_menu_item_shop_history, 11);
        sViewsWithIds.put(R.id.textViewTitle, 12);
        sViewsWithIds.put(R.id.button_back, 13);
    }
    /**
     * The slot 1 TextView, kept so that executeBindings can give it to spannableStateActivate. The
     * base class also receives it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMyCodesSettingsBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's view tree into a 14-slot array, using the slot layout from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is how many observables can be registered, matching local ids 0 to 3. The
        // FrameLayout and ProgressBar arguments are null, so those base fields stay null here.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (android.widget.FrameLayout) null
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
            , (android.widget.ProgressBar) null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Removes the tags that the layout placed on the bound views, so none remains after setup.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        this.textViewTitle.setTag(null);

        // Links the root view to this binding so that the binding can be found from the view.
        setRootTag(root);
        // Sets mDirtyFlags to 0x20 in place of its all-ones initial value, then requests a rebind.
        // The first pass thus updates every view, even while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in each mask that executeBindings tests (0x3f, 0x31, 0x32,
                // 0x34, 0x38, 0x30), so every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings resets mDirtyFlags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the model, is accepted. Other ids return false to show that nothing
        // was set.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.purchase.CodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 appears in every mask, so replacing the model, even with null, refreshes all
            // views and moves listeners to the new observables.
            mDirtyFlags |= 0x10L;
        }
        // Notifies this binding's listeners of property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. Ids 0 to 3 set
        // bits 0x1, 0x2, 0x4 and 0x8 respectively, and unknown ids return false.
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
    private boolean onChangeModelIsDeveloperMode(androidx.databinding.ObservableBoolean ModelIsDeveloperMode, int fieldId) {
        // Only fieldId 0, a change to the whole observable, sets the bit. Returning true makes the
        // base class schedule a rebind, and other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentCode(androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode, int fieldId) {
        // Applies the same rule for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectedDevices(androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices, int fieldId) {
        // Applies the same rule for bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsActivate(androidx.databinding.ObservableBoolean ModelIsActivate, int fieldId) {
        // Applies the same rule for bit 0x8.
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
        synchronized(this) {
            // Takes the flags and clears them in one locked step. A change made during the pass
            // then marks new bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelConnectedDevicesGet = null;
        // mModel is read once. When it is null, the observables stay null and the defaults below
        // (false, null, 0) are bound.
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel model = mModel;
        boolean modelIsDeveloperModeGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentCode = null;
        int modelIsActivateViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelIsDeveloperMode = null;
        java.lang.String modelCurrentCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelConnectedDevices = null;
        androidx.databinding.ObservableBoolean modelIsActivate = null;
        boolean modelIsActivateGet = false;

        // 0x3f spans bits 0 to 5: any observable change, a new model or invalidation.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 joins the developer-mode bit with the model and invalidate bits. The flag is
            // read again on its own change or when the model is replaced.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read model != null ? model.isDeveloperMode() : null
                    modelIsDeveloperMode = ((model != null) ? model.isDeveloperMode() : null);
                    // Watches the current observable under local id 0, in place of one from an
                    // earlier model. With null, nothing is watched under this id.
                    updateRegistration(0, modelIsDeveloperMode);


                    // Without a model or observable, modelIsDeveloperModeGet stays false.
                    if (modelIsDeveloperMode != null) {
                        // read model.isDeveloperMode().get()
                        modelIsDeveloperModeGet = modelIsDeveloperMode.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read model != null ? model.getCurrentCode() : null
                    modelCurrentCode = ((model != null) ? model.getCurrentCode() : null);
                    // Local id 1 routes changes to onChangeModelCurrentCode.
                    updateRegistration(1, modelCurrentCode);


                    if (modelCurrentCode != null) {
                        // read model.getCurrentCode().get()
                        modelCurrentCodeGet = modelCurrentCode.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read model != null ? model.getConnectedDevices() : null
                    modelConnectedDevices = ((model != null) ? model.getConnectedDevices() : null);
                    // Local id 2 routes changes to onChangeModelConnectedDevices.
                    updateRegistration(2, modelConnectedDevices);


                    if (modelConnectedDevices != null) {
                        // read model.getConnectedDevices().get()
                        modelConnectedDevicesGet = modelConnectedDevices.get();
                    }
            }
            // Example: setting isActivate to true marks only 0x8. Because 0x8 & 0x38 is nonzero,
            // the value is read and the visibility becomes View.VISIBLE. The other field blocks
            // and the 0x30 block do not run.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read model != null ? model.isActivate() : null
                    modelIsActivate = ((model != null) ? model.isActivate() : null);
                    // Local id 3 routes changes to onChangeModelIsActivate.
                    updateRegistration(3, modelIsActivate);


                    if (modelIsActivate != null) {
                        // read model.isActivate().get()
                        modelIsActivateGet = modelIsActivate.get();
                    }if((dirtyFlags & 0x38L) != 0) {
                        if(modelIsActivateGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read model.isActivate() ? View.VISIBLE : View.GONE
                    modelIsActivateViewGONEViewVISIBLE = ((modelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Activation true makes the copy icon and the three attribute views VISIBLE and passes
        // true for the sign-out item. Activation false makes them GONE and passes false.
        if ((dirtyFlags & 0x38L) != 0) {

            this.imageViewCopy.setVisibility(modelIsActivateViewGONEViewVISIBLE);
            this.settingsAttributeViewConnectedDevices.setVisibility(modelIsActivateViewGONEViewVISIBLE);
            this.settingsAttributeViewCurrentCode.setVisibility(modelIsActivateViewGONEViewVISIBLE);
            this.settingsAttributeViewLeftTime.setVisibility(modelIsActivateViewGONEViewVISIBLE);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, modelIsActivateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // With no model or observable, the adapter receives null.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeGet);
        }
        // 0x30 matches only a model change or invalidation. The days-left view and the slot 1
        // TextView read the whole model, so an individual observable change leaves them untouched.
        if ((dirtyFlags & 0x30L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The helper receives false whenever the model or its developer-mode observable is
            // null.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, modelIsDeveloperModeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isDeveloperMode()
        flag 1 (0x2L): model.getCurrentCode()
        flag 2 (0x4L): model.getConnectedDevices()
        flag 3 (0x8L): model.isActivate()
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.isActivate() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.isActivate() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
