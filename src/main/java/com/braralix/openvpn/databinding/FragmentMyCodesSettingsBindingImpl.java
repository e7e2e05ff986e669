/*
 * Keeps the views of the my-codes settings layout in step with a CodeModel. Setting the model
 * through setModel or setVariable, or a change in any of its four observables, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under a lock
 * and reads only the model values whose bits are set. It re-registers listeners on what it read
 * and pushes the values into the views through static adapter helpers. The activation state
 * decides whether the code, device and time rows and the copy image show, and whether the sign-out
 * item is enabled.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentMyCodesSettingsBindingImpl extends FragmentMyCodesSettingsBinding  {

    /**
     * No layouts are included, so mapBindings gets null for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: ids are looked up for slots 8 to 14, while
     * slots 0 to 7 are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hidden_button, 8);
        sViewsWithIds.put(R.id.settings_menu_item_buy, 9);
        sViewsWithIds.put(R.id.settings_menu_item_entry_code, 10);
        sViewsWithIds.put(R.id.settings_menu_item_restore_code, 11);
        sViewsWithIds.put(R.id.settings_menu_item_shop_history, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }

    /**
     * Walks the root once to fill 15 slots (indexes 0 to 14, matching the highest index in
     * sViewsWithIds), then hands the array to the private constructor.
     */
    public FragmentMyCodesSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots to the base class in its argument order, with 4 as the count of
        // observable slots (ids 0 to 3) used by updateRegistration and onFieldChange; the last
        // view argument is null.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[4]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[5]
            , (com.example.basemodule.gui.view.SettingsAttributeView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[6]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[9]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[10]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[11]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[12]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , null
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        this.textStatus.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets flag 5, so the first pass of executeBindings runs every block even before a model
        // is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with the flag 5 bit instead of ORing it in; every mask tested in
     * executeBindings includes 0x20, so all values are read and applied again.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit, whether it came from invalidateAll, setModel or an observable change, is a
     * change that executeBindings has not yet consumed.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 (the model) is handled; any other id leaves the binding unchanged and
     * returns false. A non-null object of another type passed for id 1 makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of model
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.purchase.CodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting flag 4 (0x10), which every block of executeBindings tests,
     * so a new model refreshes all views. Null is accepted: the next pass drops the observable
     * listeners and shows empty values with the activation-only views hidden.
     */
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 1 changed, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // field id 0 stands for a change of the whole observable
    private boolean onChangeModelIsDeveloperMode(androidx.databinding.ObservableBoolean ModelIsDeveloperMode, int fieldId) {
        // Only a whole-value change (field id 0) sets flag 0; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the current code string, setting flag 1 (0x2).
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
     * Same rule for the connected devices string, setting flag 2 (0x4).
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
     * Same rule for the activation flag, setting flag 3 (0x8), which drives the visibility block.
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

    /**
     * Applies pending changes in one pass. Each block's mask combines its own flag with flag 4
     * (model replaced) and flag 5 (full refresh). For example, if only isActivate changed, the
     * flags are 0x8: 0x8 & 0x38 runs the visibility block, while 0x31, 0x32, 0x34 and 0x30 all
     * give 0 and those views are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCurrentCodeGet = null;
        // The locals keep their defaults (null or false) when the model or one of its observables
        // is null.
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsDeveloperMode = null;
        java.lang.String modelConnectedDevicesGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentCode = null;
        androidx.databinding.ObservableField<java.lang.String> modelConnectedDevices = null;
        int modelIsActivateBooleanVisibility = 0;
        boolean modelIsDeveloperModeGet = false;
        boolean modelIsActivateGet = false;
        androidx.databinding.ObservableBoolean modelIsActivate = null;

        // 0x3f covers flags 0 to 5; if none of them is set, nothing needs to be read from the
        // model.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.isDeveloperMode
                    modelIsDeveloperMode = model.isDeveloperMode();
                }
                // Moves listener slot 0 to the observable just read, so an old model's observable
                // stops reporting; passing null removes the listener.
                updateRegistration(0, modelIsDeveloperMode);

                if (modelIsDeveloperMode != null) {
                    // read model.isDeveloperMode.get()
                    modelIsDeveloperModeGet = modelIsDeveloperMode.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.currentCode
                    modelCurrentCode = model.getCurrentCode();
                }
                // Same re-registration for slot 1, the current code.
                updateRegistration(1, modelCurrentCode);

                if (modelCurrentCode != null) {
                    // read model.currentCode.get()
                    modelCurrentCodeGet = modelCurrentCode.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.connectedDevices
                    modelConnectedDevices = model.getConnectedDevices();
                }
                // Same re-registration for slot 2, the connected devices.
                updateRegistration(2, modelConnectedDevices);

                if (modelConnectedDevices != null) {
                    // read model.connectedDevices.get()
                    modelConnectedDevicesGet = modelConnectedDevices.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read model.isActivate
                    modelIsActivate = model.isActivate();
                }
                // Same re-registration for slot 3, the activation flag.
                updateRegistration(3, modelIsActivate);

                if (modelIsActivate != null) {
                    // read model.isActivate.get()
                    modelIsActivateGet = modelIsActivate.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    // Records in the local copy of the flags which branch of the visibility choice
                    // was taken: 0x80 for active, 0x40 for inactive.
                    dirtyFlags |= modelIsActivateGet ? 0x80L : 0x40L;
                }
                // read model.isActivate ? View.VISIBLE : View.GONE
                modelIsActivateBooleanVisibility = ((modelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // When active, the copy image and the three attribute rows are shown and sign-out is
        // enabled. When inactive, they are set to GONE so they take no space, and sign-out is
        // disabled.
        if ((dirtyFlags & 0x38L) != 0) {
            ((androidx.appcompat.widget.AppCompatImageView) this.imageViewCopy).setVisibility(modelIsActivateBooleanVisibility);
            this.settingsAttributeViewConnectedDevices.setVisibility(modelIsActivateBooleanVisibility);
            this.settingsAttributeViewCurrentCode.setVisibility(modelIsActivateBooleanVisibility);
            this.settingsAttributeViewLeftTime.setVisibility(modelIsActivateBooleanVisibility);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, modelIsActivateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes null when the model or its field is null.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeGet);
        }
        // Days left and the status text are computed from the whole model rather than an
        // observable, so they refresh only on a new model or a full refresh, not when isActivate
        // changes.
        if ((dirtyFlags & 0x30L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.textStatus, model);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Passes false when there is no model or no developer-mode observable.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, modelIsDeveloperModeGet);
        }
    }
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
