/*
 * Binds a SettingsDatabaseModel to the views of the tablet-width (sw600dp) additional-settings
 * layout, pushing its observable values into the menu items through
 * AdditionallySettingsDataBindingHelper. The constructor maps the inflated tree into typed fields
 * and forces a full first pass. After that, setModel or a change callback from one of eight
 * registered observables sets bits in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears that mask under the lock, re-registers the observables, derives enabled and visible
 * booleans from the connection state and connection-type id, and updates only the views whose
 * inputs are dirty. Bits 0–7 track observables, bit 8 the model and bit 9 a full refresh; bits
 * 10–15 record branch outcomes on a local copy only.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper;

/**
 * Extends FragmentAdditionallySettingsBinding, which declares the view fields, mModel and setModel
 * that this class fills in and overrides.
 */
public class FragmentAdditionallySettingsBindingSw600dpImpl extends FragmentAdditionallySettingsBinding  {

    /**
     * Stays null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots in the bindings array
        // (11–14). Slots 0–10 are the views with expressions, located by mapBindings through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdditionallySettingsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0–14, the highest being button_back at slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding can register, matching local field
        // ids 0–7 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[2]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[5]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[4]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[8]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[11]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[1]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[9]
            , (com.example.basemodule.gui.view.SettingsMenuItemUpdateServersView) bindings[12]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[7]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[6]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root ConstraintLayout; it is kept here because the superclass has no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The views in slots 0–10 had their tags holding binding markers for mapBindings; clearing
        // them releases the tag. Slots 11–14 were found by id and are left untouched.
        this.mboundView0.setTag(null);
        this.settingsMenuItemConnectionType.setTag(null);
        this.settingsMenuItemEncryption.setTag(null);
        this.settingsMenuItemKillSwitch.setTag(null);
        this.settingsMenuItemObfuscate.setTag(null);
        this.settingsMenuItemOptimalServer.setTag(null);
        this.settingsMenuItemServerDns.setTag(null);
        this.settingsMenuItemServersSpeedTest.setTag(null);
        this.settingsMenuItemVpnApps.setTag(null);
        this.settingsSelectionViewBlockIpv6.setTag(null);
        this.settingsSelectionViewFactory.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass with every first-stage block enabled, so views get values even
        // before any model is set.
        invalidateAll();
    }

    /**
     * Resets the mask to the full-refresh bit only. Assignment rather than OR is enough because
     * 0x200 appears in every first-stage mask (0x301, 0x342, 0x304 and the rest), so all blocks
     * run anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
     */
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
        // Variable id 1 is the model, the same id passed to notifyPropertyChanged in setModel. Any
        // other id returns false so the caller knows the variable does not belong to this binding.
        if (1 == variableId) {
            setModel((com.braralix.vpn.database.models.SettingsDatabaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model without touching listeners. The old model's observables are swapped out
     * later, when executeBindings calls updateRegistration with the new model's fields.
     */
    @Override
    public void setModel(@Nullable com.braralix.vpn.database.models.SettingsDatabaseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 is in every first-stage mask, so a new model makes every observable be
            // re-read and re-registered.
            mDirtyFlags |= 0x100L;
        }
        // Notifies anyone observing this binding's property id 1 that the model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number used in updateRegistration, and each slot maps to dirty bit
     * 1 << slot. Returning true asks the library to rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelConnectionEncoding((androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel>) object, fieldId);
            case 1 :
                return onChangeModelIsConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelObfuscateStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelIsFactory((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelIsBlockedIpv6On((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelServerDns((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelConnectionType((androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel>) object, fieldId);
            case 7 :
                // Slots 1 and 7 are both filled from Model.isConnected(). Slot 1 drives the
                // enabled state of most items, while slot 7 drives only the speed-test item.
                return onChangeModelIsConnected1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable value, marks the slot dirty. Any other
     * property id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeModelConnectionEncoding(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelObfuscateStatus(androidx.databinding.ObservableField<java.lang.String> ModelObfuscateStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFactory(androidx.databinding.ObservableBoolean ModelIsFactory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsBlockedIpv6On(androidx.databinding.ObservableBoolean ModelIsBlockedIpv6On, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServerDns(androidx.databinding.ObservableField<java.lang.String> ModelServerDns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is part of masks 0x340 and 0x342, because the connection-type id feeds both the
     * visibility of the encryption item and the combined enabled flags.
     */
    private boolean onChangeModelConnectionType(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> ModelConnectionType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 appears only in mask 0x380, so it re-evaluates just the speed-test item.
     */
    private boolean onChangeModelIsConnected1(androidx.databinding.ObservableBoolean ModelIsConnected1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request and applies only the work selected by the dirty bits. Later
     * stages depend on booleans and branch bits set by earlier ones, so the blocks must keep this
     * order.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the same lock the setters use. A change arriving
        // mid-pass then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when the model or an observable is null. For example, a null
        // model gives isConnected false, negated to true, and connection-type id 0. Then id != 3
        // and id != 4 are both true, so every item ends up enabled and the encryption item
        // visible.
        boolean isEditableDataService = false;
        boolean ModelIsConnectedJavaLangBooleanFalse = false;
        androidx.databinding.ObservableBoolean ModelIsFactory = null;
        androidx.databinding.ObservableField<java.lang.String> ModelObfuscateStatus = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> ModelConnectionType = null;
        androidx.databinding.ObservableField<java.lang.String> ModelServerDns = null;
        androidx.databinding.ObservableBoolean ModelIsConnected = null;
        boolean isEnabledObfuscate = false;
        boolean isVisibleEncryption = false;
        boolean ModelIsBlockedIpv6OnGet = false;
        com.braralix.vpn.database.models.SettingsDatabaseModel Model = mModel;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding = null;
        com.braralix.vpn.database.models.ConnectionTypeModel ModelConnectionTypeGetId = null;
        androidx.databinding.ObservableBoolean ModelIsConnected1 = null;
        boolean ModelConnectionTypeIdInt4 = false;
        androidx.databinding.ObservableBoolean ModelIsBlockedIpv6On = null;
        boolean ModelConnectionTypeIdInt3InverseModelIsConnected = false;
        boolean ModelConnectionTypeIdInt3 = false;
        int ModelConnectionTypeId = 0;

        // Mask 0x3ff covers bits 0–9, every source bit, so this stage is skipped when only branch
        // bits could be set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block's mask is its own observable bit ORed with 0x300 (model replaced or full
            // refresh).
            if ((dirtyFlags & 0x301L) != 0) {
                    if (Model != null) {
                        // read Model.connectionEncoding
                        ModelConnectionEncoding = Model.getConnectionEncoding();
                }
                // Moves the slot-0 listener onto the current observable, or drops it when the
                // observable is null, so later changes reach onChangeModelConnectionEncoding.
                updateRegistration(0, ModelConnectionEncoding);


                if((dirtyFlags & 0x301L) != 0) {
                    if(ModelConnectionEncoding != null) {
                        // read Model.connectionEncoding.get()
                        com.braralix.vpn.database.models.ConnectionEncodingModel modelConnectionEncodingGet = ModelConnectionEncoding.get();
                    }
                }
            }
            // The mask also includes bit 0x40 because the negated connection flag computed here is
            // combined with the connection-type id further down, and that combination must be
            // rebuilt when either input changes.
            if ((dirtyFlags & 0x342L) != 0) {


                    if (Model != null) {
                        // read Model.isConnected
                        ModelIsConnected = Model.isConnected();
                }
                updateRegistration(1, ModelIsConnected);


                if((dirtyFlags & 0x342L) != 0) {
                    if(ModelIsConnected != null) {
                        // read Model.isConnected.get()
                        ModelIsConnectedJavaLangBooleanFalse = ModelIsConnected.get();
                    }


                        // read !Model.isConnected.get()
                        ModelIsConnectedJavaLangBooleanFalse = ModelIsConnectedJavaLangBooleanFalse == false;
                    // Records the outcome on the local copy only. Bit 0x2000 (not connected) makes
                    // the later block re-read the connection type, while bit 0x1000 leaves it
                    // unread.
                    if((dirtyFlags & 0x342L) != 0) {
                        if(ModelIsConnectedJavaLangBooleanFalse) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    if (Model != null) {
                        // read Model.obfuscateStatus
                        ModelObfuscateStatus = Model.getObfuscateStatus();
                }
                updateRegistration(2, ModelObfuscateStatus);


                if((dirtyFlags & 0x304L) != 0) {
                    if(ModelObfuscateStatus != null) {
                        // read Model.obfuscateStatus.get()
                        ModelObfuscateStatus.get();
                    }
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    if (Model != null) {
                        // read Model.isFactory
                        ModelIsFactory = Model.isFactory();
                }
                updateRegistration(3, ModelIsFactory);


                if((dirtyFlags & 0x308L) != 0) {
                    if(ModelIsFactory != null) {
                        // read Model.isFactory.get()
                        isEditableDataService = ModelIsFactory.get();
                    }
                }
            }
            // The IPv6 value is read here only; whether the IPv6 selection is enabled is decided
            // from the connection state further down.
            if ((dirtyFlags & 0x310L) != 0) {


                    if (Model != null) {
                        // read Model.isBlockedIpv6On
                        ModelIsBlockedIpv6On = Model.isBlockedIpv6On();
                }
                updateRegistration(4, ModelIsBlockedIpv6On);


                if((dirtyFlags & 0x310L) != 0) {
                    if(ModelIsBlockedIpv6On != null) {
                        // read Model.isBlockedIpv6On.get()
                        ModelIsBlockedIpv6OnGet = ModelIsBlockedIpv6On.get();
                    }
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    if (Model != null) {
                        // read Model.serverDns
                        ModelServerDns = Model.getServerDns();
                }
                updateRegistration(5, ModelServerDns);


                if((dirtyFlags & 0x320L) != 0) {
                    if(ModelServerDns != null) {
                        // read Model.serverDns.get()
                        ModelServerDns.get();
                    }
                }
            }
            // A null observable or a null type leaves the id at its default 0. After the negation,
            // ModelConnectionTypeIdInt3 means id != 3: for id 3 it is false and bit 0x4000 is set,
            // for id 5 it is true and bit 0x8000 is set.
            if ((dirtyFlags & 0x340L) != 0) {


                    if (Model != null) {
                        // read Model.connectionType
                        ModelConnectionType = Model.getConnectionType();
                }
                updateRegistration(6, ModelConnectionType);


                if((dirtyFlags & 0x340L) != 0) {
                    if(ModelConnectionType != null) {
                        // read Model.connectionType.get()
                        ModelConnectionTypeGetId = ModelConnectionType.get();
                    }


                    if(ModelConnectionTypeGetId != null) {
                        // read Model.connectionType.get().getId()
                        ModelConnectionTypeId = ModelConnectionTypeGetId.getId();
                    }


                        // read Model.connectionType.get().getId() == 3
                        ModelConnectionTypeIdInt3 = (ModelConnectionTypeId == 3);


                        // read !Model.connectionType.get().getId() == 3
                        ModelConnectionTypeIdInt3 = ModelConnectionTypeIdInt3 == false;
                    if((dirtyFlags & 0x340L) != 0) {
                        if(ModelConnectionTypeIdInt3) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }
            }
            // Slot 7 is registered on its own so the speed-test item follows connection changes
            // through bit 0x80 alone.
            if ((dirtyFlags & 0x380L) != 0) {


                    if (Model != null) {
                        // read Model.isConnected
                        ModelIsConnected1 = Model.isConnected();
                }
                updateRegistration(7, ModelIsConnected1);


                if((dirtyFlags & 0x380L) != 0) {
                    if(ModelIsConnected1 != null) {
                        // read Model.isConnected.get()
                        ModelIsConnected1.get();
                    }
                }
            }
        }

            // When only bit 0x2 changed, the 0x340 block above did not run and the id would still
            // be 0. This re-reads it whenever the device is not connected, so the combined flag
            // below uses the real type.
            if ((dirtyFlags & 0x2000L) != 0) {

                    if (Model != null) {
                        // read Model.connectionType
                        ModelConnectionType = Model.getConnectionType();
                }
                updateRegistration(6, ModelConnectionType);


                    if(ModelConnectionType != null) {
                        // read Model.connectionType.get()
                        ModelConnectionTypeGetId = ModelConnectionType.get();
                    }


                    if(ModelConnectionTypeGetId != null) {
                        // read Model.connectionType.get().getId()
                        ModelConnectionTypeId = ModelConnectionTypeGetId.getId();
                    }


                    // read Model.connectionType.get().getId() == 3
                    ModelConnectionTypeIdInt3 = (ModelConnectionTypeId == 3);


                    // read !Model.connectionType.get().getId() == 3
                    ModelConnectionTypeIdInt3 = ModelConnectionTypeIdInt3 == false;
                if((dirtyFlags & 0x340L) != 0) {
                    if(ModelConnectionTypeIdInt3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }

        // Combines the two inputs into "not connected and id != 3". Not connected with id 2 gives
        // true and sets 0x800. Connected gives false whatever the id, and sets 0x400.
        if ((dirtyFlags & 0x342L) != 0) {



                    // read (!Model.isConnected.get()) ? (Model.connectionType.get().getId() != 3) : false
                    ModelConnectionTypeIdInt3InverseModelIsConnected = ModelIsConnectedJavaLangBooleanFalse ? ModelConnectionTypeIdInt3 : false;
            if ((dirtyFlags & 0x342L) != 0) {
                if (ModelConnectionTypeIdInt3InverseModelIsConnected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // The id != 4 test is only needed where it can change a result: when id != 3 (0x8000) or
        // the combined flag is true (0x800). For id 3 while connected, neither bit is set and
        // ModelConnectionTypeIdInt4 stays false, which the short-circuits below never read anyway.
        if ((dirtyFlags & 0x8800L) != 0) {

                    if (Model != null) {
                        // read Model.connectionType
                        ModelConnectionType = Model.getConnectionType();
                }
                updateRegistration(6, ModelConnectionType);


                    if(ModelConnectionType != null) {
                        // read Model.connectionType.get()
                        ModelConnectionTypeGetId = ModelConnectionType.get();
                    }


                    if(ModelConnectionTypeGetId != null) {
                        // read Model.connectionType.get().getId()
                        ModelConnectionTypeId = ModelConnectionTypeGetId.getId();
                    }


                    // read Model.connectionType.get().getId() == 4
                    ModelConnectionTypeIdInt4 = (ModelConnectionTypeId == 4);


                    // read !Model.connectionType.get().getId() == 4
                    ModelConnectionTypeIdInt4 = ModelConnectionTypeIdInt4 == false;
        }

        if ((dirtyFlags & 0x342L) != 0) {



                    // read ((!Model.isConnected.get()) ? (Model.connectionType.get().getId() != 3) : false) ? (Model.connectionType.get().getId() != 4) : false
                    isEnabledObfuscate = ModelConnectionTypeIdInt3InverseModelIsConnected ? ModelConnectionTypeIdInt4 : false;
        }

        // Encryption visibility ignores the connection state: it is true only for ids other than 3
        // and 4, including id 0 from a missing type.
        if ((dirtyFlags & 0x340L) != 0) {



                    // read Model.connectionType.get().getId() != 3 ? (Model.connectionType.get().getId() != 4) : false
                    isVisibleEncryption = ModelConnectionTypeIdInt3 ? ModelConnectionTypeIdInt4 : false;
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The helper receives the observable itself rather than its current value.
            AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, ModelConnectionType);
            AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, isVisibleEncryption);
        }
        // Mask 0x302 leaves out bit 0x40 because these five items depend only on the negated
        // connection flag, enabled exactly while not connected.
        if ((dirtyFlags & 0x302L) != 0) {

            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, ModelIsConnectedJavaLangBooleanFalse);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, ModelIsConnectedJavaLangBooleanFalse);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, ModelIsConnectedJavaLangBooleanFalse);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, ModelIsConnectedJavaLangBooleanFalse);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, ModelIsConnectedJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Passes the observable, not its value, matching how it was registered in slot 0.
            AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, ModelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, ModelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, isEnabledObfuscate);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, ModelConnectionTypeIdInt3InverseModelIsConnected);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, ModelConnectionTypeIdInt3InverseModelIsConnected);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The server-DNS item gets the observable as its description source.
            AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, ModelServerDns);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The speed-test item gets the slot-7 observable itself and decides its enabled state
            // inside the helper.
            AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, ModelIsConnected1);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Checked state mirrors the IPv6 value read above, false when the model or observable
            // is null.
            this.settingsSelectionViewBlockIpv6.setChecked(ModelIsBlockedIpv6OnGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Checked state mirrors isFactory, false when the model or observable is null.
            this.settingsSelectionViewFactory.setChecked(isEditableDataService);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.connectionEncoding
        flag 1 (0x2L): model.isConnected
        flag 2 (0x4L): model.obfuscateStatus
        flag 3 (0x8L): model.isFactory
        flag 4 (0x10L): model.isBlockedIpv6On
        flag 5 (0x20L): model.serverDns
        flag 6 (0x40L): model.connectionType
        flag 7 (0x80L): model.isConnected
        flag 8 (0x100L): model
        flag 9 (0x200L): null
        flag 10 (0x400L): (!model.isConnected.get()) ? (model.connectionType.get().getId() != 3) : false is false
        flag 11 (0x800L): (!model.isConnected.get()) ? (model.connectionType.get().getId() != 3) : false is true
        flag 12 (0x1000L): !model.isConnected.get() is false
        flag 13 (0x2000L): !model.isConnected.get() is true
        flag 14 (0x4000L): model.connectionType.get().getId() != 3 is false
        flag 15 (0x8000L): model.connectionType.get().getId() != 3 is true
    flag mapping end*/
}
