/*
 * Binds a SettingsDatabaseModel to a screen of settings menu views: it looks up the views once,
 * tracks what changed in a bitmask, and pushes model values into those views. setModel, or a
 * change reported by one of eight observable model fields, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock. It rereads only
 * the fields whose masks match, moves listeners onto them, and updates the affected views through
 * AdditionallySettingsDataBindingHelper or setChecked. Several views depend on both the connected
 * state and the connection type id, so those two reads are joined through extra branch bits kept
 * in a local copy of the flags.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.BR;

/**
 * mDirtyFlags layout: bits 0x1 to 0x80 stand for observed slots 0 to 7 (0x1 is slot 0, 0x2 slot 1,
 * and so on), 0x100 for a new model, and 0x200 for full invalidation. Every view-update mask in
 * executeBindings includes 0x300, so a new model or invalidateAll refreshes each bound view. Bits
 * 0x400 to 0x8000 are set only in executeBindings' local copy, to record which side of a condition
 * was taken.
 */
public class FragmentAdditionallySettingsBindingXlargeLandImpl extends FragmentAdditionallySettingsBinding  {

    /**
     * This layout has no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the four view ids that receive no bound values to slots 11 to 14; the private
        // constructor reads those slots as the proxy settings item, update servers item, title and
        // back button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braralix.openvpn.R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(com.braralix.openvpn.R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(com.braralix.openvpn.R.id.textViewTitle, 13);
        sViewsWithIds.put(com.braralix.openvpn.R.id.button_back, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdditionallySettingsBindingXlargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and its views into a 15-slot array (indices 0 to 14), which the
        // private constructor then casts slot by slot to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingXlargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots, matching local field ids 0 to 7 in onFieldChange;
        // the views follow in the order the parent constructor takes them.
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
        // Slot 0 is the root ConstraintLayout; it and each view that receives bound values have
        // their tags reset to null once looked up.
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
        // Links this binding to the root view; invalidateAll then marks everything dirty so the
        // first executeBindings pass fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: earlier bits, including the all-ones initial
                // value, are replaced by 0x200, which every view-update mask already covers.
                mDirtyFlags = 0x200L;
        }
        // Asks the base class to schedule an executeBindings pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; any set bit from invalidateAll,
        // setModel or a field change means a pass is still pending until executeBindings clears
        // them.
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
        // Variable id 1 is the only one accepted; for any other id nothing is stored and false is
        // returned. A non-null value of another type given for id 1 fails at the cast.
        if (1 == variableId) {
            setModel((com.braralix.vpn.database.models.SettingsDatabaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.braralix.vpn.database.models.SettingsDatabaseModel Model) {
        // Only the 0x100 bit is set under the lock; the reference is written before it. A null
        // model is allowed: the next pass passes null to every updateRegistration, dropping the
        // listeners, and applies default values.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies property listeners on this binding for property 1, then schedules a pass to
        // apply the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings. Slots 1
        // and 7 both hold model.isConnected(): slot 1 drives the enabled states and slot 7 the
        // speed test item. An unknown slot reports no change.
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
                return onChangeModelIsConnected1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelConnectionEncoding(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding, int fieldId) {
        // Only a whole-object change (BR._all) marks slot 0 dirty and returns true; any other
        // field id is ignored and returns false. The seven handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        // Bit 0x2 matches masks 0x302 and 0x342, so a connected-state change re-enables or
        // disables the menu items and recomputes the combined conditions.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelObfuscateStatus(androidx.databinding.ObservableField<java.lang.String> ModelObfuscateStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFactory(androidx.databinding.ObservableBoolean ModelIsFactory, int fieldId) {
        // Bit 0x8 matches only mask 0x308, the checked state of settingsSelectionViewFactory.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsBlockedIpv6On(androidx.databinding.ObservableBoolean ModelIsBlockedIpv6On, int fieldId) {
        // Bit 0x10 matches only mask 0x310, the checked state of settingsSelectionViewBlockIpv6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServerDns(androidx.databinding.ObservableField<java.lang.String> ModelServerDns, int fieldId) {
        // Bit 0x20 matches only mask 0x320, the description of settingsMenuItemServerDns.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectionType(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> ModelConnectionType, int fieldId) {
        // Bit 0x40 matches masks 0x340 and 0x342, so a type change updates the connection type
        // item, encryption visibility and the combined conditions.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected1(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        // Bit 0x80 matches only mask 0x380, the speed test item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and the field is cleared inside one lock, so a change
        // arriving during this pass sets fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.database.models.SettingsDatabaseModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelObfuscateStatus = null;
        java.lang.String modelObfuscateStatusGet = null;
        java.lang.String modelServerDnsGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> modelConnectionEncoding = null;
        androidx.databinding.ObservableField<java.lang.String> modelServerDns = null;
        com.braralix.vpn.database.models.ConnectionEncodingModel modelConnectionEncodingGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> modelConnectionType = null;
        androidx.databinding.ObservableBoolean modelIsFactory = null;
        boolean modelIsFactoryGet = false;
        boolean notModelIsConnectedGet = false;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet = null;
        boolean modelIsConnectedGet = false;
        int modelConnectionTypeGetId = 0;
        androidx.databinding.ObservableBoolean modelIsBlockedIpv6On = null;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        androidx.databinding.ObservableBoolean modelIsConnected1 = null;
        boolean modelIsConnected1Get = false;
        boolean modelIsBlockedIpv6OnGet = false;
        boolean modelConnectionTypeGetIdNotEquals3 = false;

        // 0x3ff covers every slot bit plus 0x100 and 0x200. Each block below rereads its field
        // only when its own mask matches; for example, 0x301 is 0x200 | 0x100 | slot 0.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.connectionEncoding
                        modelConnectionEncoding = model.getConnectionEncoding();
                    }
                    // Moves the slot 0 listener onto the current observable; with a null model,
                    // null is passed and the listener is dropped.
                    updateRegistration(0, modelConnectionEncoding);


                    if (modelConnectionEncoding != null) {
                        // read model.connectionEncoding.get()
                        modelConnectionEncodingGet = modelConnectionEncoding.get();
                    }
            }
            if ((dirtyFlags & 0x342L) != 0) {

                    if (model != null) {
                        // read model.isConnected
                        modelIsConnected = model.isConnected();
                    }
                    // Slot 1 is also read under mask 0x342, that is when only the connection type
                    // (0x40) changed, because notModelIsConnectedGet feeds the combined condition
                    // below.
                    updateRegistration(1, modelIsConnected);


                    if (modelIsConnected != null) {
                        // read model.isConnected.get()
                        modelIsConnectedGet = modelIsConnected.get();
                    }


                    // read !model.isConnected.get()
                    notModelIsConnectedGet = !modelIsConnectedGet;
                // Records the connected test: 0x2000 when disconnected, 0x1000 when connected. A
                // null model or field leaves isConnected false and so picks 0x2000.
                if((dirtyFlags & 0x342L) != 0) {
                    if(notModelIsConnectedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (model != null) {
                        // read model.obfuscateStatus
                        modelObfuscateStatus = model.getObfuscateStatus();
                    }
                    updateRegistration(2, modelObfuscateStatus);


                    if (modelObfuscateStatus != null) {
                        // read model.obfuscateStatus.get()
                        modelObfuscateStatusGet = modelObfuscateStatus.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (model != null) {
                        // read model.isFactory
                        modelIsFactory = model.isFactory();
                    }
                    updateRegistration(3, modelIsFactory);


                    if (modelIsFactory != null) {
                        // read model.isFactory.get()
                        modelIsFactoryGet = modelIsFactory.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (model != null) {
                        // read model.isBlockedIpv6On
                        modelIsBlockedIpv6On = model.isBlockedIpv6On();
                    }
                    updateRegistration(4, modelIsBlockedIpv6On);


                    if (modelIsBlockedIpv6On != null) {
                        // read model.isBlockedIpv6On.get()
                        modelIsBlockedIpv6OnGet = modelIsBlockedIpv6On.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (model != null) {
                        // read model.serverDns
                        modelServerDns = model.getServerDns();
                    }
                    updateRegistration(5, modelServerDns);


                    if (modelServerDns != null) {
                        // read model.serverDns.get()
                        modelServerDnsGet = modelServerDns.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (model != null) {
                        // read model.connectionType
                        modelConnectionType = model.getConnectionType();
                    }
                    updateRegistration(6, modelConnectionType);


                    if (modelConnectionType != null) {
                        // read model.connectionType.get()
                        modelConnectionTypeGet = modelConnectionType.get();
                    }


                    // A null model, field or value leaves the id at 0, which counts as neither 3
                    // nor 4.
                    if (modelConnectionTypeGet != null) {
                        // read model.connectionType.get().id
                        modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                    }


                    // read model.connectionType.get().id != 3
                    modelConnectionTypeGetIdNotEquals3 = (modelConnectionTypeGetId != 3);
                // Sets 0x8000 when the id is not 3 and 0x4000 when it is; the id-4 test below
                // reads 0x8000.
                if((dirtyFlags & 0x340L) != 0) {
                    if(modelConnectionTypeGetIdNotEquals3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (model != null) {
                        // read model.isConnected
                        modelIsConnected1 = model.isConnected();
                    }
                    updateRegistration(7, modelIsConnected1);


                    if (modelIsConnected1 != null) {
                        // read model.isConnected.get()
                        modelIsConnected1Get = modelIsConnected1.get();
                    }
            }
        }

        // Runs when disconnected even if the type did not change. Example: only isConnected flips
        // to false, so dirty is 0x2; the block above adds 0x2000, and the type is read here so the
        // combined condition gets the real id instead of 0. The 0x340 test at 397 then fails, so
        // no type branch bit is added.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (model != null) {
                    // read model.connectionType
                    modelConnectionType = model.getConnectionType();
                }
                updateRegistration(6, modelConnectionType);


                if (modelConnectionType != null) {
                    // read model.connectionType.get()
                    modelConnectionTypeGet = modelConnectionType.get();
                }


                if (modelConnectionTypeGet != null) {
                    // read model.connectionType.get().id
                    modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                }


                // read model.connectionType.get().id != 3
                modelConnectionTypeGetIdNotEquals3 = (modelConnectionTypeGetId != 3);
            if((dirtyFlags & 0x340L) != 0) {
                if(modelConnectionTypeGetIdNotEquals3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // read (!model.isConnected.get()) ? (model.connectionType.get().id != 3) : (false)
        boolean notConnectedAndConnectionTypeNot3 = false;
        // read model.connectionType.get().id != 4
        boolean modelConnectionTypeGetIdNotEquals4 = false;

        // True only when disconnected and the id is not 3; 0x800 records true and 0x400 records
        // false.
        if ((dirtyFlags & 0x342L) != 0) {


                // read (!model.isConnected.get()) ? (model.connectionType.get().id != 3) : (false)
                notConnectedAndConnectionTypeNot3 = ((notModelIsConnectedGet) ? (modelConnectionTypeGetIdNotEquals3) : (false));
            if((dirtyFlags & 0x342L) != 0) {
                if(notConnectedAndConnectionTypeNot3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x8800L) != 0) {

                if (model != null) {
                    // read model.connectionType
                    modelConnectionType = model.getConnectionType();
                }
                updateRegistration(6, modelConnectionType);


                if (modelConnectionType != null) {
                    // read model.connectionType.get()
                    modelConnectionTypeGet = modelConnectionType.get();
                }


                if (modelConnectionTypeGet != null) {
                    // read model.connectionType.get().id
                    modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                }


                // read model.connectionType.get().id != 4
                modelConnectionTypeGetIdNotEquals4 = (modelConnectionTypeGetId != 4);
        }
        // obfuscation is available only when disconnected and the connection type is neither 3 nor 4
        boolean obfuscationEnabled = ((dirtyFlags & 0x342L) != 0 && notConnectedAndConnectionTypeNot3) ? (modelConnectionTypeGetIdNotEquals4) : (false);
        // encryption is shown only when the connection type is neither 3 nor 4
        boolean encryptionVisible = ((dirtyFlags & 0x340L) != 0) ? ((modelConnectionTypeGetIdNotEquals3) ? (modelConnectionTypeGetIdNotEquals4) : (false)) : (false);

        // On slot 1 or a full refresh, these five items are enabled only while disconnected.
        if ((dirtyFlags & 0x302L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, notModelIsConnectedGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, notModelIsConnectedGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, notModelIsConnectedGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, notModelIsConnectedGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, notModelIsConnectedGet);
        }
        // The connection type item receives the ObservableField itself rather than its value,
        // which is null with a null model. Encryption visibility uses the ids computed above and
        // is false when the id is 3 or 4.
        if ((dirtyFlags & 0x340L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, modelConnectionType);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, encryptionVisible);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The ObservableField itself is passed, not the value read from it.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, modelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, modelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, obfuscationEnabled);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, notConnectedAndConnectionTypeNot3);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, notConnectedAndConnectionTypeNot3);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, modelServerDns);
        }
        // Passes slot 7's ObservableBoolean, so this item follows changes reported on bit 0x80
        // rather than slot 1.
        if ((dirtyFlags & 0x380L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, modelIsConnected1);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Passes the unwrapped value; a null model or field gives false.
            this.settingsSelectionViewBlockIpv6.setChecked(modelIsBlockedIpv6OnGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // As above, a null model or field passes false.
            this.settingsSelectionViewFactory.setChecked(modelIsFactoryGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
