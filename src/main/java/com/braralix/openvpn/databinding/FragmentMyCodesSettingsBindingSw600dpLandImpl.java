/*
 * Binds a CodeModel's observable state onto the wide-screen landscape variant of the my-codes
 * settings screen. The constructor maps the inflated view tree into a 14-slot array, hands the
 * views to the FragmentMyCodesSettingsBinding superclass and marks everything dirty. setModel and
 * the four onChangeModel handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, re-reads only the model pieces whose bits are set,
 * re-registers listeners on them and pushes the values into the views. Every flag write happens
 * under the instance lock, so changes made between passes are merged into the next one.
 */
package com.braralix.openvpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentMyCodesSettingsBindingSw600dpLandImpl extends FragmentMyCodesSettingsBinding  {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have an id but no binding expression to their slot in the bindings
     * array; slots 0 to 7 are found through the tags the layout puts on bound views instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settings_menu_item_buy, 8);
        sViewsWithIds.put(R.id.settings_menu_item_entry_code, 9);
        sViewsWithIds.put(R.id.settings_menu_item_restore_code, 10);
        sViewsWithIds.put(R.id.settings_menu_item_shop_history, 11);
        sViewsWithIds.put(R.id.textViewTitle, 12);
        sViewsWithIds.put(R.id.button_back, 13);
    }

    public FragmentMyCodesSettingsBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, one past the highest slot index 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can listen to, matching local field ids
        // 0 to 3 in onFieldChange and updateRegistration. The two null arguments fill superclass
        // view fields that have no view in this layout, so code using those fields must expect
        // null here.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , null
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
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        // Same slot-1 TextView already passed to the superclass, kept here for the
        // spannableStateActivate call in executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag ties this binding to its root view; invalidateAll must come after it so the
        // first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with only flag 5.
                // Each read branch in executeBindings tests a mask that contains 0x20, so this
                // single bit forces every value to be read and every view to be set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any recorded change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so callers can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // variable id 1: model
        if (1 == variableId) {
            // The cast throws ClassCastException if a non-CodeModel is passed for id 1; null is
            // accepted.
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
            // Flag 4 marks the model reference itself. Every read branch includes 0x10 in its
            // mask, so a new model re-reads all four observables and moves the listeners onto the
            // new ones.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isDeveloperMode, 1 currentCode,
        // 2 connectedDevices, 3 isActivate. Any other slot reports no change.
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
    // field id 0 means the whole observable changed
    private boolean onChangeModelIsDeveloperMode(androidx.databinding.ObservableBoolean ModelIsDeveloperMode, int fieldId) {
        // Other field ids are ignored and return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only flag 0 is set, so the next pass re-reads isDeveloperMode and touches
                    // only the developer-mode menu item.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentCode(androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 1; the next pass refreshes only the current-code attribute view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectedDevices(androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 2; only the connected-devices value is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsActivate(androidx.databinding.ObservableBoolean ModelIsActivate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 3; the next pass recomputes the visibility of the four code views
                    // and the sign-out enabled state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives while views
        // are being set lands in a fresh mDirtyFlags and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIsActivateViewVISIBLEViewGONE = 0;
        java.lang.String modelConnectedDevicesAndroidDatabindingEditTextGet = null;
        java.lang.String modelCurrentCodeAndroidDatabindingEditTextGet = null;
        boolean modelIsActivate = false;
        boolean modelIsDeveloperMode = false;
        androidx.databinding.ObservableField<java.lang.String> modelConnectedDevices = null;
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentCode = null;
        androidx.databinding.ObservableBoolean modelIsActivate1 = null;
        androidx.databinding.ObservableBoolean modelIsDeveloperMode1 = null;

        // 0x3f covers flags 0 to 5: any observable, the model or a full invalidation. Example: a
        // change to isActivate alone gives dirtyFlags 0x8, which fails the 0x31, 0x32 and 0x34
        // tests and passes only 0x38, so only the isActivate block and its view updates run.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // With a null model the observable stays null, updateRegistration drops any
                // listener previously held in slot 0, and modelIsDeveloperMode stays false.
                if (model != null) {
                    // read model.isDeveloperMode
                    modelIsDeveloperMode1 = model.isDeveloperMode();
                }
                // Registering before reading makes later changes to this observable come back
                // through onFieldChange with local id 0.
                updateRegistration(0, modelIsDeveloperMode1);

                if (modelIsDeveloperMode1 != null) {
                    // read model.isDeveloperMode.get()
                    modelIsDeveloperMode = modelIsDeveloperMode1.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.currentCode
                    modelCurrentCode = model.getCurrentCode();
                }
                // Slot 1 must match case 1 in onFieldChange.
                updateRegistration(1, modelCurrentCode);

                if (modelCurrentCode != null) {
                    // read model.currentCode.get()
                    modelCurrentCodeAndroidDatabindingEditTextGet = modelCurrentCode.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.connectedDevices
                    modelConnectedDevices = model.getConnectedDevices();
                }
                // Slot 2 must match case 2 in onFieldChange.
                updateRegistration(2, modelConnectedDevices);

                if (modelConnectedDevices != null) {
                    // read model.connectedDevices.get()
                    modelConnectedDevicesAndroidDatabindingEditTextGet = modelConnectedDevices.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (model != null) {
                        // read model.isActivate
                        modelIsActivate1 = model.isActivate();
                    }
                // Slot 3 must match case 3 in onFieldChange.
                updateRegistration(3, modelIsActivate1);

                if (modelIsActivate1 != null) {
                    // read model.isActivate.get()
                    modelIsActivate = modelIsActivate1.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelIsActivate) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read modelIsActivate ? View.VISIBLE : View.GONE
                    modelIsActivateViewVISIBLEViewGONE = ((modelIsActivate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs for isActivate, a new model or a full invalidation. For example, isActivate true
        // makes the copy icon and the three attribute views VISIBLE and enables sign-out; false or
        // a null model hides them with GONE and passes false.
        if ((dirtyFlags & 0x38L) != 0) {
            ((ImageView) this.imageViewCopy).setVisibility(modelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewConnectedDevices.setVisibility(modelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewCurrentCode.setVisibility(modelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewLeftTime.setVisibility(modelIsActivateViewVISIBLEViewGONE);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, modelIsActivate);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes null when the model or its field is null, leaving the adapter to decide what
            // an empty value shows.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesAndroidDatabindingEditTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeAndroidDatabindingEditTextGet);
        }
        // Both adapters take the whole model rather than an observable, so they run only on a new
        // model or a full invalidation (flags 4 and 5), not when a single observable changes.
        if ((dirtyFlags & 0x30L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs for isDeveloperMode changes, a new model or invalidation; the value passed is
            // false when the model is null.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, modelIsDeveloperMode);
        }
    }
    /**
     * Slot-1 TextView written by spannableStateActivate from the model.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isDeveloperMode
        flag 1 (0x2L): model.currentCode
        flag 2 (0x4L): model.connectedDevices
        flag 3 (0x8L): model.isActivate
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.isActivate ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.isActivate ? View.VISIBLE : View.GONE
    flag mapping end*/
}
