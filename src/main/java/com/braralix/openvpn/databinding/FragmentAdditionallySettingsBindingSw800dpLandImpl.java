/*
 * Binds a SettingsDatabaseModel to the large-screen landscape settings layout, turning its
 * observable fields into the enabled, visible, checked and description state of the settings menu
 * views. setModel and the onChange handlers only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads just the model
 * fields whose bits are set, and pushes the results through AdditionallySettingsDataBindingHelper
 * or setChecked. Bits 0x1 to 0x80 match the eight observed field slots, 0x100 marks a new model,
 * 0x200 forces a full refresh, and higher bits carry intermediate branch results within a single
 * executeBindings pass.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import com.braralix.openvpn.R;

/**
 * Each view with a binding expression is handed to the superclass constructor, and executeBindings
 * decides which of them to refresh from the dirty bits.
 */
public class FragmentAdditionallySettingsBindingSw800dpLandImpl extends FragmentAdditionallySettingsBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; slots 0 to 10 are left for the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 14 are read by the private constructor as the proxy item, update-servers
        // item, title text and back button.
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdditionallySettingsBindingSw800dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 15 slots: indices 0 to 14, which the private constructor casts into typed
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingSw800dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 tells the base class how many observable field slots to track, matching
        // localFieldId 0 to 7 in onFieldChange and updateRegistration.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only views with binding expressions get their tag cleared here; the id-mapped views of
        // slots 11 to 14 are left alone.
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
        // The root tag is set before invalidateAll so the first requested rebind runs with the
        // binding fully set up.
        setRootTag(root);
        // Schedules the first executeBindings with the full-refresh bit, so every view gets its
        // initial state even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bits already pending are dropped, but 0x200 lies inside
                // every mask executeBindings tests, so all branches run anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, which covers a model change, any observed field
     * change and a full invalidation.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 1 is known; any other id leaves the binding unchanged and returns false
        // so the caller knows it was not accepted.
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            // The cast throws ClassCastException if a different type is passed for id 1; null
            // passes the cast and results in a null model.
            setModel((com.braralix.vpn.database.models.SettingsDatabaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.braralix.vpn.database.models.SettingsDatabaseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 is in every branch mask of executeBindings, so a new model makes every
            // field be re-read and re-registered.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding that property 1, the model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each slot maps
        // to one dirty bit, slot n to 1 shifted left by n.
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
            // Slots 1 and 7 both watch model.isConnected: slot 1 feeds the enable rules of most
            // items, slot 7 only the speed-test item.
            case 7 :
                return onChangeModelIsConnected1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot returns false, meaning no rebind is needed.
        return false;
    }
    private boolean onChangeModelConnectionEncoding(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding, int fieldId) {
        // Only fieldId 0 counts, which is the id sent when the whole observable value changes;
        // other property ids are ignored and return false.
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
     * Sets bit 0x80, the only bit in mask 0x380, so only the speed-test item is refreshed when
     * this slot fires.
     */
    private boolean onChangeModelIsConnected1(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is a local copy so the branch bits OR-ed in below never leak back into
        // mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives while views are being updated
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The model is read once so the whole pass uses one consistent reference even if setModel
        // runs concurrently.
        com.braralix.vpn.database.models.SettingsDatabaseModel Model = mModel;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding = null;
        androidx.databinding.ObservableBoolean ModelIsFactory = null;
        androidx.databinding.ObservableBoolean ModelIsBlockedIpv6On = null;
        boolean ModelIsBlockedIpv6OnGet = false;
        boolean ModelIsConnected = false;
        int ModelConnectionTypeGetId = 0;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> ModelConnectionType = null;
        boolean isModelConnectionTypeGetId3 = false;
        androidx.databinding.ObservableField<java.lang.String> ModelServerDns = null;
        java.lang.String modelObfuscateStatusGet = null;
        java.lang.String modelServerDnsGet = null;
        androidx.databinding.ObservableBoolean ModelIsConnected2 = null;
        androidx.databinding.ObservableField<java.lang.String> ModelObfuscateStatus = null;
        com.braralix.vpn.database.models.ConnectionEncodingModel ModelConnectionEncodingGet = null;
        boolean isModelIsConnected = false;
        androidx.databinding.ObservableBoolean ModelIsConnected1 = null;
        boolean ModelIsFactoryGet = false;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet = null;

        // 0x3ff covers the eight field bits, the model bit and the full-refresh bit; with none set
        // the per-field reads are all skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {
                // Each mask pairs one field bit with 0x100 and 0x200, so a field is re-read when
                // it changed, the model changed or a full refresh was asked for.
                if ((dirtyFlags & 0x301L) != 0) {

                        // read model.connectionEncoding
                        ModelConnectionEncoding = (Model != null) ? Model.getConnectionEncoding() : null;
                        // updateRegistration moves the listener for slot 0 to the current
                        // observable, or drops it when the model or field is null.
                        updateRegistration(0, ModelConnectionEncoding);


                        if (ModelConnectionEncoding != null) {
                            // read model.connectionEncoding.get()
                            ModelConnectionEncodingGet = ModelConnectionEncoding.get();
                        }
                }

                // Mask 0x342 includes 0x40 because the connection type feeds the combined rules
                // built from isModelIsConnected further down.
                if ((dirtyFlags & 0x342L) != 0) {

                    // read model.isConnected
                    ModelIsConnected2 = (Model != null) ? Model.isConnected() : null;
                    updateRegistration(1, ModelIsConnected2);


                    // read model.isConnected.get()
                    ModelIsConnected = (ModelIsConnected2 != null) ? ModelIsConnected2.get() : false;
                // Records the branch for later: 0x1000 when connected, 0x2000 when disconnected,
                // and only 0x2000 leads to the extra connection type read below.
                if((dirtyFlags & 0x342L) != 0) {
                    if(ModelIsConnected) {
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                                dirtyFlags |= 0x2000L;
                    }
                }


                    // read !model.isConnected
                    isModelIsConnected = !ModelIsConnected;
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        // read model.obfuscateStatus
                        ModelObfuscateStatus = (Model != null) ? Model.getObfuscateStatus() : null;
                        updateRegistration(2, ModelObfuscateStatus);


                        if (ModelObfuscateStatus != null) {
                            // read model.obfuscateStatus.get()
                            modelObfuscateStatusGet = ModelObfuscateStatus.get();
                        }
                }
                // With no model, ModelIsFactory stays null, the slot is unregistered and the
                // factory switch is shown unchecked.
                if ((dirtyFlags & 0x308L) != 0) {

                    if (Model != null) {
                        // read model.isFactory
                        ModelIsFactory = Model.isFactory();
                    }
                    // Registration happens even when the value is null so the listener left over
                    // from a previous model is removed.
                    updateRegistration(3, ModelIsFactory);


                    if (ModelIsFactory != null) {
                        // read model.isFactory.get()
                        ModelIsFactoryGet = ModelIsFactory.get();
                    }
                }
                // Mirrors the factory branch: a missing model or field leaves the IPv6 switch
                // unchecked.
                if ((dirtyFlags & 0x310L) != 0) {

                    if (Model != null) {
                        // read model.isBlockedIpv6On
                        ModelIsBlockedIpv6On = Model.isBlockedIpv6On();
                    }
                    updateRegistration(4, ModelIsBlockedIpv6On);


                    if (ModelIsBlockedIpv6On != null) {
                        // read model.isBlockedIpv6On.get()
                        ModelIsBlockedIpv6OnGet = ModelIsBlockedIpv6On.get();
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        // read model.serverDns
                        ModelServerDns = (Model != null) ? Model.getServerDns() : null;
                        updateRegistration(5, ModelServerDns);


                        if (ModelServerDns != null) {
                            // read model.serverDns.get()
                            modelServerDnsGet = ModelServerDns.get();
                        }
                }
                // A missing model, field or value gives type id 0, which counts as neither 3 nor
                // 4.
                if ((dirtyFlags & 0x340L) != 0) {

                    if (Model != null) {
                        // read model.connectionType
                        ModelConnectionType = Model.getConnectionType();
                    }
                    updateRegistration(6, ModelConnectionType);


                    if (ModelConnectionType != null) {
                        // read model.connectionType.get()
                        modelConnectionTypeGet = ModelConnectionType.get();
                    }


                        // read model.connectionType.get().getId()
                        ModelConnectionTypeGetId = (modelConnectionTypeGet != null) ? modelConnectionTypeGet.getId() : 0;


                        // read (model.connectionType.get().getId()) != (3)
                        isModelConnectionTypeGetId3 = (ModelConnectionTypeGetId) != (3);


                    // Sets 0x8000 when the id is not 3 and 0x4000 when it is; 0x8000 later makes
                    // the id-4 check run.
                    if ((dirtyFlags & 0x340L) != 0) {
                        if(isModelConnectionTypeGetId3) {
                                    dirtyFlags |= 0x8000L;
                        }
                        else {
                                    dirtyFlags |= 0x4000L;
                        }
                    }
                }
                // Slot 7 is registered here so a later isConnected change sets 0x80 and refreshes
                // the speed-test item.
                if ((dirtyFlags & 0x380L) != 0) {

                    if (Model != null) {
                        // read model.isConnected
                        ModelIsConnected1 = Model.isConnected();
                    }
                    updateRegistration(7, ModelIsConnected1);


                    if (ModelIsConnected1 != null) {
                        // read model.isConnected.get()
                        ModelIsConnected1.get();
                    }
                }
        }
        // 0x2000 means the model reported disconnected in this pass, so the connection type is
        // read to work out the combined rule even if bit 0x40 was not set.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (Model != null) {
                    // read model.connectionType
                    ModelConnectionType = Model.getConnectionType();
                }
                // Registering slot 6 again on the same observable keeps a single listener.
                updateRegistration(6, ModelConnectionType);


                if (ModelConnectionType != null) {
                    // read model.connectionType.get()
                    modelConnectionTypeGet = ModelConnectionType.get();
                }


                if (modelConnectionTypeGet != null) {
                    // read model.connectionType.get().getId()
                    ModelConnectionTypeGetId = modelConnectionTypeGet.getId();
                }


                // read (model.connectionType.get().getId()) != (3)
                isModelConnectionTypeGetId3 = (ModelConnectionTypeGetId) != (3);


            // Repeats the 0x8000 or 0x4000 choice from the fresh id, but only when a connection
            // type, model or full-refresh bit is pending.
            if ((dirtyFlags & 0x340L) != 0) {
                if(isModelConnectionTypeGetId3) {
                            dirtyFlags |= 0x8000L;
                }
                else {
                            dirtyFlags |= 0x4000L;
                }
            }
        }

        // Default false stays in place when no isConnected-related bit is set, and then the views
        // that use it are not touched.
        boolean isModelIsConnectedModelConnectionTypeGetId3 = false;
        // Combined rule is true only while disconnected and the type id is not 3; for example,
        // disconnected with id 3 gives false and sets 0x400.
        if ((dirtyFlags & 0x342L) != 0) {
            // read !model.isConnected ? ((model.connectionType.get().getId()) != (3)) : false
            isModelIsConnectedModelConnectionTypeGetId3 = isModelIsConnected ? isModelConnectionTypeGetId3 : false;
            if((dirtyFlags & 0x342L) != 0) {
                if(isModelIsConnectedModelConnectionTypeGetId3) {
                            dirtyFlags |= 0x800L;
                }
                else {
                            dirtyFlags |= 0x400L;
                }
            }
        }
        // Stays false unless 0x8000 or 0x800 was set, so an id of 3 or an active connection never
        // reaches the id-4 comparison.
        boolean isModelConnectionTypeGetId4 = false;
        // Example: disconnected with id 4 sets 0x8000 and 0x800, this block runs and 4 != 4 gives
        // false; with id 1 it gives true.
        if ((dirtyFlags & 0x8800L) != 0) {

            if (Model != null) {
                // read model.connectionType
                ModelConnectionType = Model.getConnectionType();
            }
            updateRegistration(6, ModelConnectionType);


            if (ModelConnectionType != null) {
                // read model.connectionType.get()
                modelConnectionTypeGet = ModelConnectionType.get();
            }


            // read (model.connectionType.get().getId()) != (4)
            isModelConnectionTypeGetId4 = ((modelConnectionTypeGet != null) ? modelConnectionTypeGet.getId() : ModelConnectionTypeGetId) != (4);
        }
        boolean isModelIsConnectedModelConnectionTypeGetId4 = false;
        // Connected, or id 3, gives false here regardless of the id-4 result.
        if ((dirtyFlags & 0x342L) != 0) {
            // obfuscation is available only while disconnected and the type id is neither 3 nor 4
            isModelIsConnectedModelConnectionTypeGetId4 = isModelIsConnectedModelConnectionTypeGetId3 ? isModelConnectionTypeGetId4 : false;
        }
        // Visibility rule for the encryption item, which does not depend on the connection state.
        boolean isModelConnectionTypeGetId = false;
        // Example: id 3 gives false; id 4 gives false; id 1 or a missing type gives true and shows
        // the encryption item.
        if ((dirtyFlags & 0x340L) != 0) {
            // read ((model.connectionType.get().getId()) != (3)) ? ((model.connectionType.get().getId()) != (4)) : false
            isModelConnectionTypeGetId = isModelConnectionTypeGetId3 ? isModelConnectionTypeGetId4 : false;
        }
        // Visibility of the encryption item follows only connection type changes, model changes or
        // a full refresh.
        if ((dirtyFlags & 0x340L) != 0) {

            // The helper gets the observable itself, which may be null when the model or field is
            // missing.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, ModelConnectionType);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, isModelConnectionTypeGetId);
        }
        // Five items are enabled only while disconnected; a null model counts as disconnected, so
        // they are then enabled.
        if ((dirtyFlags & 0x302L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, isModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, isModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, isModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, isModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, isModelIsConnected);
        }
        // Like the connection type item, the encryption item gets the raw observable and its own
        // null handling.
        if ((dirtyFlags & 0x301L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, ModelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, ModelObfuscateStatus);
        }
        // These three views depend on both connection state and type, so they refresh for bit 0x2
        // or 0x40 as well as for model or full-refresh bits.
        if ((dirtyFlags & 0x342L) != 0) {

            // Example: disconnected with id 1 enables it; disconnected with id 4 or id 3, or any
            // connected state, disables it.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, isModelIsConnectedModelConnectionTypeGetId4);
            // The VPN apps item and the IPv6 switch share one rule: disconnected and type id not
            // 3.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, isModelIsConnectedModelConnectionTypeGetId3);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, isModelIsConnectedModelConnectionTypeGetId3);
        }
        // The DNS item's description is set from the observable; its enabled state is handled in
        // the isConnected block above.
        if ((dirtyFlags & 0x320L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, ModelServerDns);
        }
        // Only slot 7 drives this item, so a slot 1 change alone leaves the speed-test item
        // unchanged.
        if ((dirtyFlags & 0x380L) != 0) {

            // The helper gets the isConnected observable, not a boolean, and may get null when no
            // model is set.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, ModelIsConnected1);
        }
        // setChecked uses the value read in this pass, so a null model or field unchecks the IPv6
        // switch.
        if ((dirtyFlags & 0x310L) != 0) {

            this.settingsSelectionViewBlockIpv6.setChecked(ModelIsBlockedIpv6OnGet);
        }
        // Runs on factory field changes, model changes or a full refresh, and unchecks the switch
        // when the value is missing.
        if ((dirtyFlags & 0x308L) != 0) {

            this.settingsSelectionViewFactory.setChecked(ModelIsFactoryGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
