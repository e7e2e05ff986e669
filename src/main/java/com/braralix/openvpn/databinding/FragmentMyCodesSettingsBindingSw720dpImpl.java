/*
 * Binds a CodeModel's observable state onto the 720dp-wide variant of the my-codes settings
 * screen. Construction maps 14 view slots, passes them to the FragmentMyCodesSettingsBinding
 * superclass and requests a full first bind. Model swaps and observable changes only OR bits into
 * mDirtyFlags and schedule a rebind. executeBindings then consumes those bits, reads just the
 * affected model values, keeps listeners registered on the current observables and updates the
 * matching views.
 */
package com.braralix.openvpn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentMyCodesSettingsBindingSw720dpImpl extends FragmentMyCodesSettingsBinding  {

    /**
     * No included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 13 hold views found by id; the lower slots come from tags on views that carry
     * binding expressions.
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
    /**
     * Slot-1 TextView kept for the spannableStateActivate call in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMyCodesSettingsBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 14 covers slot indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyCodesSettingsBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 sets how many observables can be watched at once, one per local field id 0 to 3. The
        // null arguments are superclass views that this layout does not contain.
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
        // The same view object the superclass already received from slot 1.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.imageViewCopy.setTag(null);
        this.layoutMain.setTag(null);
        this.settingsAttributeViewConnectedDevices.setTag(null);
        this.settingsAttributeViewCurrentCode.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.settingsMenuDeveloperMode.setTag(null);
        this.settingsMenuItemSignOut.setTag(null);
        // In this variant the title view's tag is cleared as well.
        this.textViewTitle.setTag(null);
        // invalidateAll must run after the root tag is set so the initial pass updates every bound
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 alone is enough for a full bind, because every read mask in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is known; others return false and are left unset.
        boolean variableSet = true;
        // variable id 1: model
        if (1 == variableId) {
            // A wrong type for id 1 fails the cast with ClassCastException; null clears the model.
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
            // Flag 4 pulls every read branch into the next pass, so listeners move from the old
            // model's observables to the new one's.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told property 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the registration slots used in executeBindings; unknown slots return false.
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
        // Field id 0 means the whole observable changed; sub-property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 limits the next pass to the developer-mode menu item.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentCode(androidx.databinding.ObservableField<java.lang.String> ModelCurrentCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 limits the next pass to the current-code attribute view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectedDevices(androidx.databinding.ObservableField<java.lang.String> ModelConnectedDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 limits the next pass to the connected-devices attribute view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsActivate(androidx.databinding.ObservableBoolean ModelIsActivate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 3 triggers the visibility and sign-out enabled updates.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving mid-pass sets a new bit and
        // causes another pass rather than being dropped.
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

        // Example: after setModel the flags are 0x10, which matches every inner mask (0x31, 0x32,
        // 0x34, 0x38) and every setter block below, so the whole screen is refreshed from the new
        // model.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // A null model leaves every value at false or null and unregisters the old
                // listeners through updateRegistration.
                if (model != null) {
                    // read model.isDeveloperMode
                    modelIsDeveloperMode1 = model.isDeveloperMode();
                }
                // Listening on slot 0 routes later changes through onChangeModelIsDeveloperMode.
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
                // Slot 1 routes later changes through onChangeModelCurrentCode.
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
                // Slot 2 routes later changes through onChangeModelConnectedDevices.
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
                // Slot 3 routes later changes through onChangeModelIsActivate.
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
        // One flag-3 change updates five views: four visibilities from the computed VISIBLE or
        // GONE value and the sign-out item's enabled state from the raw boolean.
        if ((dirtyFlags & 0x38L) != 0) {
            ((ImageView) this.imageViewCopy).setVisibility(modelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewConnectedDevices.setVisibility(modelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewCurrentCode.setVisibility(modelIsActivateViewVISIBLEViewGONE);
            this.settingsAttributeViewLeftTime.setVisibility(modelIsActivateViewVISIBLEViewGONE);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemSignOut, modelIsActivate);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null model or field gives null here; the adapter decides how that shows.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewConnectedDevices, modelConnectedDevicesAndroidDatabindingEditTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.settingsAttributeViewCurrentCode, modelCurrentCodeAndroidDatabindingEditTextGet);
        }
        // These adapters receive the whole model, so they rerun only on a new model or a full
        // invalidation, not on changes to single observables.
        if ((dirtyFlags & 0x30L) != 0) {
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
            com.braralix.vpn.databinding.adapters.MyCodesSettingsDataBindingAdapter.spannableStateActivate(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs when flag 0, 4 or 5 is set; the value is false with no model.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisibility(this.settingsMenuDeveloperMode, modelIsDeveloperMode);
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
