/*
 * Binds a CodeModel to the sw600dp layout using the same dirty-flag scheme as the default binding.
 * setModel, setVariable and changes in the four registered observables set bits in mDirtyFlags,
 * and executeBindings consumes those bits under a lock. It then pushes the values into the views
 * through static adapter helpers. The activation state controls which rows are visible and whether
 * sign-out is enabled, and developer mode controls the developer menu item.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Same binding as the default layout, for the sw600dp layout. That layout has no hidden_button,
 * and its status text goes to the bound text view at index 1.
 */
public class FragmentMyCodesSettingsBindingSw600dpImpl extends FragmentMyCodesSettingsBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are looked up for slots 8 to 13, while slots 0 to 7 come from the layout's binding tags;
     * with no hidden_button id, the base class gets null as its second view.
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
     * Final reference to slot 1, set once in the constructor and written to by executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Walks the root once to fill 14 slots, indexes 0 to 13, matching the highest index in
     * sViewsWithIds.
     */
    public FragmentMyCodesSettingsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses the same 4 observable slots as the default binding. The fourteenth view argument is
        // null here, and slot 1 is passed in the position after it.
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
        // Keeps slot 1 in its own field so executeBindings can reach it directly.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags that mapBindings used to locate these bound views.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        this.textViewTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets flag 5 so the first pass runs every block, even with no model set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x20, which every mask in executeBindings includes, so all values
     * are read and applied again.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * A nonzero value means some change has not yet been consumed by executeBindings.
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
     * Only id 1 (the model) is accepted; other ids return false and change nothing. The cast
     * throws ClassCastException if a non-null object of another type is passed for id 1.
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
     * Setting flag 4 (0x10) makes every block in executeBindings run, so a new or null model
     * refreshes all views. A null model leaves empty values, hidden activation-only views and a
     * disabled sign-out item.
     */
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers that variable 1 changed before scheduling the rebind.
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
        // A field id of 0 (whole value) sets flag 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting flag 1 (0x2) for the current code.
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
     * Same rule, setting flag 2 (0x4) for the connected devices.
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
     * Same rule, setting flag 3 (0x8), which the visibility block tests.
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
        // Snapshots and clears the flags under the lock, so changes that arrive during the pass
        // set new bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCurrentCodeGet = null;
        // Defaults (null and false) remain when the model or an observable is null.
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsDeveloperMode = null;
        java.lang.String modelConnectedDevicesGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentCode = null;
        androidx.databinding.ObservableField<java.lang.String> modelConnectedDevices = null;
        int modelIsActivateBooleanVisibility = 0;
        boolean modelIsDeveloperModeGet = false;
        boolean modelIsActivateGet = false;
        androidx.databinding.ObservableBoolean modelIsActivate = null;

        // Flags 0 to 5 are the only ones that call for reading the model; 0x40 and 0x80 are set
        // later, in the local copy only.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.isDeveloperMode
                    modelIsDeveloperMode = model.isDeveloperMode();
                }
                // Points listener slot 0 at the observable just read, so an old model's observable
                // stops notifying; null drops the listener.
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
                // Same listener update for slot 1.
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
                // Same listener update for slot 2.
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
                // Same listener update for slot 3.
                updateRegistration(3, modelIsActivate);

                if (modelIsActivate != null) {
                    // read model.isActivate.get()
                    modelIsActivateGet = modelIsActivate.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    // Marks in the local flags which visibility branch applies: 0x80 for active,
                    // 0x40 for inactive.
                    dirtyFlags |= modelIsActivateGet ? 0x80L : 0x40L;
                }
                // read model.isActivate ? View.VISIBLE : View.GONE
                modelIsActivateBooleanVisibility = ((modelIsActivateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Inactive sets the copy image and the three attribute rows to GONE and disables sign-out;
        // active shows them and enables it.
        if ((dirtyFlags & 0x38L) != 0) {
            ((android.widget.ImageView) this.imageViewCopy).setVisibility(modelIsActivateBooleanVisibility);
            this.settingsAttributeViewConnectedDevices.setVisibility(modelIsActivateBooleanVisibility);
            this.settingsAttributeViewCurrentCode.setVisibility(modelIsActivateBooleanVisibility);
            this.settingsAttributeViewLeftTime.setVisibility(modelIsActivateBooleanVisibility);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, modelIsActivateGet);
        }
        // The value is null if the model or its field is missing.
        if ((dirtyFlags & 0x34L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeGet);
        }
        // Both helpers take the whole model, so they rerun only for a new model or a full refresh,
        // not when an individual observable changes.
        if ((dirtyFlags & 0x30L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
            // The status text goes to the bound text view at index 1, held in mboundView1.
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, model);
        }
        // False is passed when no model or developer-mode observable exists.
        if ((dirtyFlags & 0x31L) != 0) {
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
