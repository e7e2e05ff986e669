/*
 * Keeps the views of an additional-settings screen in step with a SettingsDatabaseModel. Its
 * observable fields are read, watched and pushed into menu-item and selection views, either
 * through AdditionallySettingsDataBindingHelper or through setChecked. setModel, invalidateAll and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose inputs are marked. Bits 0–7 stand for the
 * eight watched observables, bit 8 for the model itself and bit 9 for a full refresh, so every
 * section test includes 0x300 next to its own field bit; higher bits are set only inside
 * executeBindings to record which branch of a derived condition was taken.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class FragmentAdditionallySettingsBindingSw800dpImpl extends FragmentAdditionallySettingsBinding  {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that carry no binding expression fixed slots 11–14 in the bindings array; the
     * bound views in slots 0–10 are located by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdditionallySettingsBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, one for each index 0–14 used below, and fills them by walking the
        // view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable slots, matching ids 0–7 used by updateRegistration
        // and onFieldChange. Each cast assumes the layout puts that view type at that index; a
        // mismatch fails with ClassCastException.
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
        // The tags on these views served only to find them during mapBindings and are reset to
        // null now that the views are held in fields.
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
        // Tags the root with this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value with bit 9
                // alone, and 0x200 is in every section mask of executeBindings, so every view is
                // refreshed on the next pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the model, is accepted; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setModel((com.braralix.vpn.database.models.SettingsDatabaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.database.models.SettingsDatabaseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 8 is in every section mask, so a new model, or null, makes the next pass re-read
            // and re-register every observable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the type registered in that slot; unknown slots return false and cause no
        // rebind.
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
        // fieldId 0 means the observable's whole value changed; only then is the bit set and true
        // returned so a rebind follows, while other property ids are ignored. Each handler below
        // follows the same rule with its own bit.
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
     * Slot 7 watches the same model.isConnected observable as slot 1 but sets bit 7, which drives
     * only the speed-test item; bit 1 drives the enabled states.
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
        // Copies and clears the pending bits under the lock, so a change that arrives while views
        // are updating sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or an observable is null:
        // false, null, and a connection type id of 0.
        boolean modelIsFactoryGet = false;
        boolean modelIsBlockedIpv6OnGet = false;
        boolean modelIsConnectedGet = false;
        boolean modelIsConnectedGet1 = false;
        androidx.databinding.ObservableField<java.lang.String> modelServerDns = null;
        androidx.databinding.ObservableField<java.lang.String> modelObfuscateStatus = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> modelConnectionEncoding = null;
        boolean modelIsConnectedInverse = false;
        java.lang.String modelServerDnsGet = null;
        com.braralix.vpn.database.models.ConnectionEncodingModel modelConnectionEncodingGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> modelConnectionType = null;
        java.lang.String modelObfuscateStatusGet = null;
        com.braralix.vpn.database.models.SettingsDatabaseModel model = mModel;
        boolean connectionTypeIdBoolean = false;
        boolean modelIsConnectedBoolean1 = false;
        androidx.databinding.ObservableBoolean modelIsBlockedIpv6On = null;
        androidx.databinding.ObservableBoolean modelIsConnected1 = null;
        androidx.databinding.ObservableBoolean modelIsFactory = null;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet = null;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        boolean modelIsConnectedBoolean = false;
        int modelConnectionTypeId = 0;
        boolean connectionTypeIdBoolean3 = false;
        boolean connectionTypeIdNotFour = false;

        // 0x3ff covers every input bit 0–9; the derived bits 10–15 are only ever set inside this
        // method.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                if (model != null) {
                    // read model.connectionEncoding
                    modelConnectionEncoding = model.getConnectionEncoding();
                }
                // Registering on each read moves the listener to the current observable, so after
                // a model swap the old model's field no longer marks this binding dirty; passing
                // null stops watching slot 0.
                updateRegistration(0, modelConnectionEncoding);


                if (modelConnectionEncoding != null) {
                    // read model.connectionEncoding.get()
                    modelConnectionEncodingGet = modelConnectionEncoding.get();
                }
            }
            // Also runs for a connectionType change, because the enabled states below combine
            // connection state with the type id.
            if ((dirtyFlags & 0x342L) != 0) {
                if (model != null) {
                    // read model.isConnected
                    modelIsConnected = model.isConnected();
                }
                updateRegistration(1, modelIsConnected);


                if (modelIsConnected != null) {
                    // read model.isConnected.get()
                    modelIsConnectedGet = modelIsConnected.get();
                }
                // read model.isConnected ^ true
                modelIsConnectedInverse = !(modelIsConnectedGet);
                // Records the branch taken: 0x2000 when not connected, meaning the connection type
                // id is needed below, 0x1000 when connected.
                if((dirtyFlags & 0x342L) != 0) {
                    if(modelIsConnectedInverse) {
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
                if (modelConnectionTypeGet != null) {
                    // read model.connectionType.get().id
                    modelConnectionTypeId = modelConnectionTypeGet.getId();
                }


                // read model.connectionType.get().id != 3
                connectionTypeIdBoolean = (modelConnectionTypeId) != (3);
                // 0x8000 marks id != 3 and 0x4000 marks id == 3; with no connection type the id
                // stays 0, which counts as not 3.
                if((dirtyFlags & 0x340L) != 0) {
                    if(connectionTypeIdBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // The observable itself, not its value, is handed to setEnabledTestSpeed further down.
            if ((dirtyFlags & 0x380L) != 0) {
                if (model != null) {
                    // read model.isConnected
                    modelIsConnected1 = model.isConnected();
                }
                updateRegistration(7, modelIsConnected1);


                if (modelIsConnected1 != null) {
                    // read model.isConnected.get()
                    modelIsConnectedGet1 = modelIsConnected1.get();
                }
            }
        }
        // When disconnected the type id is needed even if only bit 1 was dirty, in which case the
        // 0x340 section did not run. Example: isConnected turns false with flags 0x2; the 0x342
        // section sets 0x2000, and this block reads the type, say id 3, giving
        // connectionTypeIdBoolean false.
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
                modelConnectionTypeId = modelConnectionTypeGet.getId();
            }


            // read model.connectionType.get().id != 3
            connectionTypeIdBoolean = (modelConnectionTypeId) != (3);
            if ((dirtyFlags & 0x340L) != 0) {
                dirtyFlags |= connectionTypeIdBoolean ? 0x8000L : 0x4000L;
            }
        }
        // modelIsConnectedBoolean is true only when disconnected and the type id is not 3; in the
        // example above, id 3 makes it false and sets 0x400.
        if ((dirtyFlags & 0x342L) != 0) {

                // read (model.isConnected ^ true) ? (model.connectionType.get().id != 3) : false
                modelIsConnectedBoolean = (modelIsConnectedInverse) ? connectionTypeIdBoolean : false;
            if((dirtyFlags & 0x342L) != 0) {
                if(modelIsConnectedBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x8800 is set only when modelIsConnectedBoolean or id != 3 is true, the two cases that
        // consume the id != 4 test; if connectionType.get() returns null, the id last read (0 by
        // default) is compared.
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


            // read ((model.connectionType.get()) != (null) ? (model.connectionType.get().id) : (last read id)) != (4)
            connectionTypeIdNotFour = ((modelConnectionTypeGet != null) ? modelConnectionTypeGet.getId() : modelConnectionTypeId) != (4);
        }


        connectionTypeIdBoolean3 = ((dirtyFlags & 0x342L) != 0 && modelIsConnectedBoolean) ? connectionTypeIdNotFour : false;


        // read ((model.connectionType.get().id) != (3)) ? (connection type id != 4) : (false)
        modelIsConnectedBoolean1 = ((dirtyFlags & 0x340L) != 0) ? (!connectionTypeIdBoolean ? false : connectionTypeIdNotFour) : false;
        // Encryption is visible only when the type id is neither 3 nor 4, whatever the connection
        // state. The value is applied only when bit 6, 8 or 9 is dirty, so its false default is
        // never pushed.
        if ((dirtyFlags & 0x340L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, modelConnectionType);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, modelIsConnectedBoolean1);
        }
        // Connection type, encryption, kill switch, optimal server and server DNS are enabled
        // exactly when not connected.
        if ((dirtyFlags & 0x302L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, modelIsConnectedInverse);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, modelIsConnectedInverse);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, modelIsConnectedInverse);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, modelIsConnectedInverse);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, modelIsConnectedInverse);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, modelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, modelObfuscateStatus);
        }
        // VPN apps and block-IPv6 follow modelIsConnectedBoolean, so they are disabled while
        // connected and also whenever the type id is 3.
        if ((dirtyFlags & 0x342L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, connectionTypeIdBoolean3);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, modelIsConnectedBoolean);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, modelIsConnectedBoolean);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, modelServerDns);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, modelIsConnected1);
        }
        // These two views take plain booleans; a null model or observable leaves them unchecked.
        if ((dirtyFlags & 0x310L) != 0) {

            this.settingsSelectionViewBlockIpv6.setChecked(modelIsBlockedIpv6OnGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.settingsSelectionViewFactory.setChecked(modelIsFactoryGet);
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
        flag 10 (0x400L): ((model.isConnected) ^ (true)) ? ((model.connectionType.get().id) != (3)) : (false) is false
        flag 11 (0x800L): ((model.isConnected) ^ (true)) ? ((model.connectionType.get().id) != (3)) : (false) is true
        flag 12 (0x1000L): (model.isConnected) ^ (true) is false
        flag 13 (0x2000L): (model.isConnected) ^ (true) is true
        flag 14 (0x4000L): (model.connectionType.get().id) != (3) is false
        flag 15 (0x8000L): (model.connectionType.get().id) != (3) is true
    flag mapping end*/
}
