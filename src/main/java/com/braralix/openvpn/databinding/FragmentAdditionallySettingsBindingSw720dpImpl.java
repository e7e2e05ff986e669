/*
 * Binds one SettingsDatabaseModel to the sw720dp settings layout by pushing its observable fields
 * into ten settings views, either through AdditionallySettingsDataBindingHelper or through
 * setChecked. setModel, invalidateAll and the onFieldChange handlers only set bits in the shared
 * mDirtyFlags mask under a lock and ask for a rebind. executeBindings later takes and clears that
 * mask, re-reads just the model fields whose bits are set, re-registers listeners on them and
 * updates only the views that depend on them. Some views depend on combined conditions, such as
 * being disconnected while the connection type id is not 3 or 4, and these are tracked by derived
 * bits above bit 9. Each observer slot 0 to 7 is tied to one model field and one dirty bit, so the
 * slot numbers in onFieldChange, updateRegistration and the bit tests must change together.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class FragmentAdditionallySettingsBindingSw720dpImpl extends FragmentAdditionallySettingsBinding  {

    /**
     * This layout has no included layouts, so the include table passed to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that are found by id instead of by binding
     * tag; slots 11 to 14 hold views that are passed to the superclass but get no bound
     * expressions here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view tree into a 15-slot array, with slots 0 to 10 for tagged
     * views and 11 to 14 for the ids above; the private constructor then casts each slot to its
     * view type.
     */
    public FragmentAdditionallySettingsBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding can listen on, matching cases 0 to
        // 7 in onFieldChange. The order of the casts must match the superclass constructor's
        // parameters, so slot 14 comes first and slot 13 comes last.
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
        // Each bound view's lookup tag is cleared once the view is held in a field.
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
        // setRootTag marks the root so the binding can be found from the view later, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced with bit 9 instead of OR-ing into it. Every view and field
                // block in executeBindings tests a mask that includes 0x200, so this one bit makes
                // every field be re-read and every view be updated.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. executeBindings resets the mask to 0, so
            // this stays false until the next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model variable, the same id that setModel passes to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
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
            // Bit 8 marks the whole model as replaced. Every field block tests it, so a new model,
            // or null, makes all fields be re-read; with null every observable reads as null and
            // every boolean as false.
            mDirtyFlags |= 0x100L;
        }
        // Listeners of this binding are told that the model variable changed, and requestRebind
        // schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // sets the dirty bit 1 << slot, so slot 6 sets 0x40. Returning true tells the caller that
        // the change concerns this binding; an unknown slot returns false.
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
        // fieldId 0 is reported when the observable's own value changes. Notifications for any
        // other property id are ignored and return false.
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
     * Slot 7 watches the same Model.isConnected observable as slot 1 but owns its own bit, 0x80.
     * That bit drives only the speed-test view, while bit 0x2 drives the enabled state of the
     * other items.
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
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being updated therefore sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so that a concurrent setModel cannot switch models
        // partway through this pass; its own bit is already set for the next pass.
        com.braralix.vpn.database.models.SettingsDatabaseModel Model = mModel;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> modelConnectionEncoding = null;
        boolean modelIsFactoryGet = false;
        boolean modelIsBlockedIpv6OnGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelServerDns = null;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet = null;
        int connectionTypeModelId = 0;
        boolean connectionTypeModelIdNot3 = false;
        androidx.databinding.ObservableBoolean modelIsConnected1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelObfuscateStatus = null;
        boolean notModelIsConnected = false;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> modelConnectionType = null;

        // Bits 0 to 9 are the direct inputs. The derived bits 10 to 15 are only ever set on the
        // local copy during this method.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each block below tests its field's bit together with 0x300 (model replaced or
            // invalidateAll), reads the observable, and re-registers it in its slot so that later
            // changes set the same bit.
            if ((dirtyFlags & 0x301L) != 0) {

                if (Model != null) {
                    // read Model.connectionEncoding
                    modelConnectionEncoding = Model.getConnectionEncoding();
                }
                updateRegistration(0, modelConnectionEncoding);


                // The value fetched here is not stored; setConnectionEncoding further down
                // receives the observable itself.
                if (modelConnectionEncoding != null) {
                    // read Model.connectionEncoding.get()
                    modelConnectionEncoding.get();
                }
            }
            if ((dirtyFlags & 0x342L) != 0) {
                androidx.databinding.ObservableBoolean modelIsConnected = null;
                boolean modelIsConnectedGet = false;

                if (Model != null) {
                    // read Model.isConnected
                    modelIsConnected = Model.isConnected();
                }
                updateRegistration(1, modelIsConnected);


                if (modelIsConnected != null) {
                    // read Model.isConnected.get()
                    modelIsConnectedGet = modelIsConnected.get();
                }


                // read !(Model.isConnected.get())
                notModelIsConnected = !modelIsConnectedGet;
                // The result is recorded in derived bits: 0x2000 when disconnected and 0x1000 when
                // connected. Bit 0x2000 opens the later block that reads the connection type even
                // when only isConnected changed.
                if((dirtyFlags & 0x342L) != 0) {
                    if(notModelIsConnected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (Model != null) {
                    // read Model.obfuscateStatus
                    modelObfuscateStatus = Model.getObfuscateStatus();
                }
                updateRegistration(2, modelObfuscateStatus);


                if (modelObfuscateStatus != null) {
                    // read Model.obfuscateStatus.get()
                    modelObfuscateStatus.get();
                }
            }
            // With a null model or a missing observable, modelIsFactoryGet stays false, so the
            // factory switch shows as unchecked.
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.databinding.ObservableBoolean modelIsFactory = null;

                if (Model != null) {
                    // read Model.isFactory
                    modelIsFactory = Model.isFactory();
                }
                updateRegistration(3, modelIsFactory);


                if (modelIsFactory != null) {
                    // read Model.isFactory.get()
                    modelIsFactoryGet = modelIsFactory.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.databinding.ObservableBoolean modelIsBlockedIpv6On = null;

                if (Model != null) {
                    // read Model.isBlockedIpv6On
                    modelIsBlockedIpv6On = Model.isBlockedIpv6On();
                }
                updateRegistration(4, modelIsBlockedIpv6On);


                if (modelIsBlockedIpv6On != null) {
                    // read Model.isBlockedIpv6On.get()
                    modelIsBlockedIpv6OnGet = modelIsBlockedIpv6On.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (Model != null) {
                    // read Model.serverDns
                    modelServerDns = Model.getServerDns();
                }
                updateRegistration(5, modelServerDns);


                if (modelServerDns != null) {
                    // read Model.serverDns.get()
                    modelServerDns.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (Model != null) {
                    // read Model.connectionType
                    modelConnectionType = Model.getConnectionType();
                }
                updateRegistration(6, modelConnectionType);


                if (modelConnectionType != null) {
                    // read Model.connectionType.get()
                    modelConnectionTypeGet = modelConnectionType.get();
                }


                // With no selected connection type the id stays 0, which is neither 3 nor 4. For
                // example, id 3 sets bit 0x4000 and hides the encryption item, while id 0 or id 2
                // sets 0x8000.
                if (modelConnectionTypeGet != null) {
                    // read Model.connectionType.get().id
                    connectionTypeModelId = modelConnectionTypeGet.getId();
                }


                // read Model.connectionType.get().id != 3
                connectionTypeModelIdNot3 = connectionTypeModelId != 3;
                // Bit 0x8000 records that the id is not 3, and bit 0x4000 records that it is 3.
                if((dirtyFlags & 0x340L) != 0) {
                    if(connectionTypeModelIdNot3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (Model != null) {
                    // read Model.isConnected
                    modelIsConnected1 = Model.isConnected();
                }
                updateRegistration(7, modelIsConnected1);


                if (modelIsConnected1 != null) {
                    // read Model.isConnected.get()
                    modelIsConnected1.get();
                }
            }
        }
        // This block runs when disconnected, so the type is known even if only bit 0x2 changed and
        // the 0x340 block above was skipped. Example: the VPN disconnects, only 0x2 is dirty, bit
        // 0x2000 is set, and a type id of 2 here gives connectionTypeModelIdNot3 true.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (Model != null) {
                    // read Model.connectionType
                    modelConnectionType = Model.getConnectionType();
                }
                updateRegistration(6, modelConnectionType);


                if (modelConnectionType != null) {
                    // read Model.connectionType.get()
                    modelConnectionTypeGet = modelConnectionType.get();
                }


                if (modelConnectionTypeGet != null) {
                    // read Model.connectionType.get().id
                    connectionTypeModelId = modelConnectionTypeGet.getId();
                }


                // read Model.connectionType.get().id != 3
                connectionTypeModelIdNot3 = connectionTypeModelId != 3;
                // The id bits are recorded only when the connection type group itself is dirty,
                // matching the test in the earlier block.
                if((dirtyFlags & 0x340L) != 0) {
                    dirtyFlags |= connectionTypeModelIdNot3 ? 0x8000L : 0x4000L;
                }
        }

        // !(Model.isConnected.get()) && Model.connectionType.get().id != 3
        boolean disconnectedAndNotType3 = false;
        if ((dirtyFlags & 0x342L) != 0) {
                // True only when disconnected and the id is not 3; when connected the type is not
                // consulted. Bits 0x800 and 0x400 record a true and a false result.
                disconnectedAndNotType3 = notModelIsConnected ? connectionTypeModelIdNot3 : false;
                if((dirtyFlags & 0x342L) != 0) {
                    dirtyFlags |= disconnectedAndNotType3 ? 0x800L : 0x400L;
                }
        }

        boolean connectionTypeModelIdNot4 = false;
        // The id != 4 test is needed only when the id is not 3 (0x8000) or the combined condition
        // holds (0x800). If the observable's value is null, the test falls back to
        // connectionTypeModelId, which is 0 unless it was read above.
        if ((dirtyFlags & 0x8800L) != 0) {

                if (Model != null) {
                    // read Model.connectionType
                    modelConnectionType = Model.getConnectionType();
                }
                updateRegistration(6, modelConnectionType);


                if (modelConnectionType != null) {
                    // read Model.connectionType.get()
                    modelConnectionTypeGet = modelConnectionType.get();
                }


                // read Model.connectionType.get().id != 4
                connectionTypeModelIdNot4 = (modelConnectionTypeGet != null ? modelConnectionTypeGet.getId() : connectionTypeModelId) != 4;
        }

        boolean obfuscationEnabled = (dirtyFlags & 0x342L) != 0 && disconnectedAndNotType3 ? connectionTypeModelIdNot4 : false;
        // Encryption is visible when the id is neither 3 nor 4, regardless of connection state.
        // The value is computed only when the connection type group is dirty, which is the only
        // group whose view uses it.
        boolean encryptionVisible = (dirtyFlags & 0x340L) != 0 ? (connectionTypeModelIdNot3 ? connectionTypeModelIdNot4 : false) : false;

        if ((dirtyFlags & 0x340L) != 0) {

            // The connection type item receives the observable itself, not the value that was
            // read.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, modelConnectionType);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, encryptionVisible);
        }
        // Being connected disables these five items at once; each of them follows only
        // notModelIsConnected.
        if ((dirtyFlags & 0x302L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, notModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, notModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, notModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, notModelIsConnected);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, notModelIsConnected);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, modelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, modelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, obfuscationEnabled);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, disconnectedAndNotType3);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, disconnectedAndNotType3);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The DNS item's description is given the observable itself, not its current string.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, modelServerDns);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The speed-test item receives the slot 7 isConnected observable rather than a
            // boolean, so it is not tied to the negation used by the other items.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, modelIsConnected1);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The checked state comes from the plain boolean read above, so a missing model or
            // field shows the IPv6 switch as off.
            this.settingsSelectionViewBlockIpv6.setChecked(modelIsBlockedIpv6OnGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The factory switch works the same way: it is unchecked whenever the model or its
            // isFactory field is null.
            this.settingsSelectionViewFactory.setChecked(modelIsFactoryGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): Model.connectionEncoding
        flag 1 (0x2L): Model.isConnected
        flag 2 (0x4L): Model.obfuscateStatus
        flag 3 (0x8L): Model.isFactory
        flag 4 (0x10L): Model.isBlockedIpv6On
        flag 5 (0x20L): Model.serverDns
        flag 6 (0x40L): Model.connectionType
        flag 7 (0x80L): Model.isConnected
        flag 8 (0x100L): Model
        flag 9 (0x200L): invalidateAll
        flag 10, 11 (0x400L, 0x800L): !(Model.isConnected.get()) && Model.connectionType.get().id != 3
        flag 12, 13 (0x1000L, 0x2000L): !(Model.isConnected.get())
        flag 14, 15 (0x4000L, 0x8000L): Model.connectionType.get().id != 3
    */
}
