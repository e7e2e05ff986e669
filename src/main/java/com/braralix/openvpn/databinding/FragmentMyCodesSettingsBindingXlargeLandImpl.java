/*
 * Binds a CodeModel to this settings layout and keeps each view in step with four observables on
 * the model. Setting the model or an observable change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the instance lock, then
 * refreshes only the views whose bits are set. Bits 0x1, 0x2, 0x4 and 0x8 belong to
 * isDeveloperMode, currentCode, connectedDevices and isActivate. Bit 0x10 marks a new model and
 * 0x20 a full invalidation, and either one refreshes every view.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentMyCodesSettingsBindingXlargeLandImpl extends FragmentMyCodesSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take slots 8 to 13 of the 14-entry bindings array. The lower slots
        // hold views that the constructor reads by index and then untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_buy, 8);
        sViewsWithIds.put(R.id.settings_menu_item_entry_code, 9);
        sViewsWithIds.put(R.id.settings_menu_item_restore_code, 10);
        sViewsWithIds.put(R.id.settings_menu_item_shop_history, 11);
        sViewsWithIds.put(R.id.textViewTitle, 12);
        sViewsWithIds.put(R.id.button_back, 13);
    }
    /**
     * Same view as bindings[1], which is also passed to the superclass. executeBindings writes the
     * activation text into this view.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1;

    public FragmentMyCodesSettingsBindingXlargeLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills 14 slots, using sViewsWithIds for views
        // found by id. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentMyCodesSettingsBindingXlargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration uses, matching cases 0
        // to 3 of onFieldChange. Two arguments are null, so those superclass fields stay null for
        // this binding.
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
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tags that mapBindings used to locate these views.
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        this.textViewTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds it.
        setRootTag(root);
        // Schedules the first pass, which fills every view from whatever model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask in executeBindings includes 0x20, so the next
            // pass refreshes all views and any earlier bits add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id that setModel announces through
        // notifyPropertyChanged. Any other id is left unset, and the false return tells the caller
        // so. A value of the wrong type fails the cast.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.purchase.CodeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.purchase.CodeModel Model) {
        // The model is assigned before the flag so the rebind reads the new model. Listeners move
        // off the old model's observables in executeBindings, where updateRegistration receives
        // the new model's fields or null.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slots outside 0
        // to 3 are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsDeveloperMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelCurrentCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelConnectedDevices((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelIsActivate((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelIsDeveloperMode(androidx.databinding.ObservableBoolean ModelIsDeveloperMode, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Any other id returns false and schedules nothing. The
        // three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCurrentCode(androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelConnectedDevices(androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsActivate(androidx.databinding.ObservableBoolean ModelIsActivate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsDeveloperModeGet = false;
        java.lang.String modelCurrentCodeGet = null;
        java.lang.String modelConnectedDevicesGet = null;
        com.braralix.vpn.databinding.viewmodels.purchase.CodeModel model = mModel;
        boolean modelIsActivateGet = false;
        int modelIsActivateModelViewGoneModelViewVisible = 0;
        int modelIsActivateModelViewVisibleModelViewGone = 0;
        androidx.databinding.ObservableBoolean modelIsDeveloperMode = null;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentCode = null;
        androidx.databinding.ObservableField<java.lang.String> modelConnectedDevices = null;
        androidx.databinding.ObservableBoolean modelIsActivate = null;

        // 0x3f covers all six bits, so a pass with no bits set touches no view.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 means developer mode changed, a new model was set or everything was
            // invalidated. A null model or a null observable leaves the value false.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read model.isDeveloperMode
                    modelIsDeveloperMode = null != model ? model.isDeveloperMode() : null;
                    // Re-registering slot 0 moves the change listener to the current observable,
                    // or drops it when that is null. Changes on an old model's observable then
                    // stop reaching this binding.
                    updateRegistration(0, modelIsDeveloperMode);


                    if (modelIsDeveloperMode != null) {
                        // read model.isDeveloperMode.get()
                        modelIsDeveloperModeGet = modelIsDeveloperMode.get();
                    }
            }
            // The same read for currentCode under mask 0x32. The string stays null when the model
            // or the field is null.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read model.currentCode
                    modelCurrentCode = null != model ? model.getCurrentCode() : null;
                    updateRegistration(1, modelCurrentCode);


                    if (modelCurrentCode != null) {
                        // read model.currentCode.get()
                        modelCurrentCodeGet = modelCurrentCode.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read model.connectedDevices
                    modelConnectedDevices = null != model ? model.getConnectedDevices() : null;
                    updateRegistration(2, modelConnectedDevices);


                    if (modelConnectedDevices != null) {
                        // read model.connectedDevices.get()
                        modelConnectedDevicesGet = modelConnectedDevices.get();
                    }
            }
            // The same read for isActivate under mask 0x38. Its value decides four visibilities
            // and the sign-out item's enabled state.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read model.isActivate
                    modelIsActivate = null != model ? model.isActivate() : null;
                    updateRegistration(3, modelIsActivate);


                    if (modelIsActivate != null) {
                        // read model.isActivate.get()
                        modelIsActivateGet = modelIsActivate.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelIsActivateGet) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }


                    // Worked example: with isActivate true this value is GONE and the next is
                    // VISIBLE. The copy icon and current code then show, while connected devices
                    // and time left hide; false flips all four.
                    modelIsActivateModelViewGoneModelViewVisible = ((modelIsActivateGet) ? (View.GONE) : (View.VISIBLE));
                    modelIsActivateModelViewVisibleModelViewGone = ((modelIsActivateGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // These views and the sign-out item's enabled state depend only on isActivate.
                    // With a null model the copy icon and current code fall back to GONE, connected
                    // devices and time left to VISIBLE, and the sign-out item to disabled.
                    this.imageViewCopy.setVisibility(modelIsActivateModelViewVisibleModelViewGone);
                    this.settingsAttributeViewConnectedDevices.setVisibility(modelIsActivateModelViewGoneModelViewVisible);
                    this.settingsAttributeViewCurrentCode.setVisibility(modelIsActivateModelViewVisibleModelViewGone);
                    this.settingsAttributeViewLeftTime.setVisibility(modelIsActivateModelViewGoneModelViewVisible);
                    com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, modelIsActivateGet);
            }
            // Runs when connectedDevices changes or on a new model. The adapter receives null when
            // the value is absent.
            if ((dirtyFlags & 0x34L) != 0) {

                    com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeGet);
            }
            // Mask 0x30 fires only for a new model or a full invalidation. These adapters take the
            // whole model, possibly null, so observable changes alone do not refresh the time-left
            // view or the activation text.
            if ((dirtyFlags & 0x30L) != 0) {

                    com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
                    com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, model);
            }
            // Runs when isDeveloperMode changes or on a new model. The helper receives false when
            // the model or the field is null.
            if ((dirtyFlags & 0x31L) != 0) {

                    com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, modelIsDeveloperModeGet);
            }
        }
    }
}
