/*
 * Binds a settings screen's views to a SettingsDatabaseModel and keeps them updated as the model's
 * observable fields change. Changes from setModel, invalidateAll and the eight field listeners in
 * onFieldChange are recorded as bits in mDirtyFlags. The base class later runs executeBindings,
 * which takes those bits, reads only the affected model fields and pushes the results into the
 * views through AdditionallySettingsDataBindingHelper. Several enable and visibility rules combine
 * the connection state with the connection type id, so those sections also set extra branch bits
 * (0x400 to 0x8000) while they run. Those bits decide which further reads are needed.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

/**
 * Fields inherited from FragmentAdditionallySettingsBinding hold the view references and mModel.
 * This class adds the dirty-bit bookkeeping and the binding logic for this layout variant.
 */
public class FragmentAdditionallySettingsBindingSw720dpLandImpl extends FragmentAdditionallySettingsBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 14 of the bindings array. mapBindings finds these four
        // views by id rather than by binding tag, and no expression here writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdditionallySettingsBindingSw720dpLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, indices 0 to 14, matching the highest index read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingSw720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable registration slots, 0 to 7, that executeBindings
        // passes to updateRegistration and onFieldChange switches on. The casts must follow the
        // superclass constructor's parameter order, not the slot numbers.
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
        // Slot 0 is the root ConstraintLayout; it is kept here because no superclass field exposes
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the bound views, so the views carry no
        // leftover binding markers.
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
        // Links the root view to this binding so later lookups on the root return this instance.
        setRootTag(root);
        // Marks everything dirty so the first pass of executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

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
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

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
            // Slots 1 and 7 both hold model.isConnected. Slot 1 feeds the enable rules, while slot
            // 7 feeds only the speed test item, so each keeps its own dirty bit (0x2 and 0x80).
            case 7 :
                return onChangeModelIsConnected1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelConnectionEncoding(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField and ObservableBoolean
        // send from set(). Any other id is ignored and causes no rebind. The same pattern repeats
        // in each listener below, each with its own bit.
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
        // The bits are copied and cleared under the lock before any work starts. A change that
        // arrives during this pass sets fresh bits and schedules another pass instead of being
        // wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as false, null or 0. With a null model or null field, views receive
        // these defaults; for example, a missing connection type yields id 0.
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsFactoryGet = false;
        androidx.databinding.ObservableBoolean ModelIsFactory = null;
        androidx.databinding.ObservableBoolean ModelIsBlockedIpv6On = null;
        androidx.databinding.ObservableBoolean ModelIsConnected = null;
        androidx.databinding.ObservableBoolean ModelIsConnected1 = null;
        boolean modelIsConnectedT00101Edit2Edit1ModelIs = false;
        com.braralix.vpn.database.models.ConnectionTypeModel ModelConnectionTypeGet = null;
        java.lang.String ModelObfuscateStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> ModelServerDns = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsBlockedIpv6OnGet = false;
        com.braralix.vpn.database.models.ConnectionEncodingModel modelConnectionEncodingGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> ModelConnectionType = null;
        java.lang.String modelServerDnsGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = false;
        // mModel is read once, so a setModel call during the pass does not mix two models; that
        // call sets 0x100 and the next pass uses the new model.
        com.braralix.vpn.database.models.SettingsDatabaseModel Model = mModel;
        androidx.databinding.ObservableField<java.lang.String> ModelObfuscateStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId = 0;
        boolean modelConnectionTypeNotEqualsR963 = false;
        boolean modelConnectionTypeNotEqualsR964 = false;
        boolean modelIsConnectedAndConnectionTypeNotEqualsR963 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeNotEqualsR964 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedT00101Edit2Edit1ModelIs1 = false;

        // 0x3ff covers bits 0 to 9, the only ones that can be set from outside. Bits 10 to 15 are
        // set only further down in this method.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each section follows the same order: take the observable from the model, register it
            // in its slot, then unwrap its value. The mask joins the field's own bit with the
            // model bit 0x100 and the invalidate bit 0x200.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (Model != null) {
                        // read model.connectionEncoding
                        ModelConnectionEncoding = Model.getConnectionEncoding();
                    }
                // Runs even when the field is null, so a listener left on a previous model's
                // observable is replaced or dropped.
                updateRegistration(0, ModelConnectionEncoding);


                if (ModelConnectionEncoding != null) {
                    // read model.connectionEncoding.get()
                    modelConnectionEncodingGet = ModelConnectionEncoding.get();
                }
            }
            // The mask also includes the connection type bit 0x40 because the flags chosen below
            // feed the combined rule that also depends on the type.
            if ((dirtyFlags & 0x342L) != 0) {
                    if (Model != null) {
                        // read model.isConnected
                        ModelIsConnected = Model.isConnected();
                    }
                updateRegistration(1, ModelIsConnected);


                if (ModelIsConnected != null) {
                    // read model.isConnected.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = ModelIsConnected.get();
                }
            // read !model.isConnected.get()
            modelIsConnectedT00101Edit2Edit1ModelIs = !androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet;
                // Records which branch of the "not connected" test applies. Bit 0x2000 (not
                // connected) means the connection type must be read for the AND below, even when
                // the type section itself is skipped.
                if((dirtyFlags & 0x342L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (Model != null) {
                        // read model.obfuscateStatus
                        ModelObfuscateStatus = Model.getObfuscateStatus();
                    }
                updateRegistration(2, ModelObfuscateStatus);


                if (ModelObfuscateStatus != null) {
                    // read model.obfuscateStatus.get()
                    ModelObfuscateStatusGet = ModelObfuscateStatus.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (Model != null) {
                        // read model.isFactory
                        ModelIsFactory = Model.isFactory();
                    }
                updateRegistration(3, ModelIsFactory);


                if (ModelIsFactory != null) {
                    // read model.isFactory.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsFactoryGet = ModelIsFactory.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if (Model != null) {
                        // read model.isBlockedIpv6On
                        ModelIsBlockedIpv6On = Model.isBlockedIpv6On();
                    }
                updateRegistration(4, ModelIsBlockedIpv6On);


                if (ModelIsBlockedIpv6On != null) {
                    // read model.isBlockedIpv6On.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsBlockedIpv6OnGet = ModelIsBlockedIpv6On.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (Model != null) {
                        // read model.serverDns
                        ModelServerDns = Model.getServerDns();
                    }
                updateRegistration(5, ModelServerDns);


                if (ModelServerDns != null) {
                    // read model.serverDns.get()
                    modelServerDnsGet = ModelServerDns.get();
                }
            }
            // The type id stays 0 when the model, the field or its value is null. In that case 0
            // != 3 is true, so the items that depend on it behave as for any id other than 3.
            if ((dirtyFlags & 0x340L) != 0) {
                    if (Model != null) {
                        // read model.connectionType
                        ModelConnectionType = Model.getConnectionType();
                    }
                updateRegistration(6, ModelConnectionType);


                if (ModelConnectionType != null) {
                    // read model.connectionType.get()
                    ModelConnectionTypeGet = ModelConnectionType.get();
                }


                if (ModelConnectionTypeGet != null) {
                    // read model.connectionType.get().getId()
                    androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId = ModelConnectionTypeGet.getId();
                }
            // read model.connectionType.get().getId() != 3
            modelConnectionTypeNotEqualsR963 = (androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId) != (3);
                // Bit 0x8000 (id not 3) later allows the "not 4" check to run; bit 0x4000 records
                // the opposite case, which needs no further reads.
                if((dirtyFlags & 0x340L) != 0) {
                    if(modelConnectionTypeNotEqualsR963) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    if (Model != null) {
                        // read model.isConnected
                        ModelIsConnected1 = Model.isConnected();
                    }
                updateRegistration(7, ModelIsConnected1);


                if (ModelIsConnected1 != null) {
                    // read model.isConnected.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1 = ModelIsConnected1.get();
                }
            }
        }

        // Covers a pass where only the connection state changed and the device is not connected:
        // the type section was skipped, but the AND still needs the type id. When connected
        // (0x1000), the AND is false anyway, so the type is not read.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (Model != null) {
                    // read model.connectionType
                    ModelConnectionType = Model.getConnectionType();
                }
            updateRegistration(6, ModelConnectionType);


                if (ModelConnectionType != null) {
                    // read model.connectionType.get()
                    ModelConnectionTypeGet = ModelConnectionType.get();
                }


                if (ModelConnectionTypeGet != null) {
                    // read model.connectionType.get().getId()
                    androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId = ModelConnectionTypeGet.getId();
                }
            // read model.connectionType.get().getId() != 3
            modelConnectionTypeNotEqualsR963 = (androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId) != (3);
                if((dirtyFlags & 0x340L) != 0) {
                    if(modelConnectionTypeNotEqualsR963) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
        }
        // Example: not connected and type id 2 gives true and sets 0x800; connected gives false
        // and sets 0x400 whatever the type is.
        if ((dirtyFlags & 0x342L) != 0) {

                // read !model.isConnected.get() ? model.connectionType.get().getId() != 3 : false
                modelIsConnectedAndConnectionTypeNotEqualsR963 = modelIsConnectedT00101Edit2Edit1ModelIs ? modelConnectionTypeNotEqualsR963 : false;
                if((dirtyFlags & 0x342L) != 0) {
                    if(modelIsConnectedAndConnectionTypeNotEqualsR963) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // The "id not 4" result only matters when either the id is not 3 (0x8000) or the AND holds
        // (0x800). Both expressions below that use it fall back to false otherwise, so the read is
        // skipped in that case.
        if ((dirtyFlags & 0x8800L) != 0) {

                if (Model != null) {
                    // read model.connectionType
                    ModelConnectionType = Model.getConnectionType();
                }
            updateRegistration(6, ModelConnectionType);


                if (ModelConnectionType != null) {
                    // read model.connectionType.get()
                    ModelConnectionTypeGet = ModelConnectionType.get();
                }


                if (ModelConnectionTypeGet != null) {
                    // read model.connectionType.get().getId()
                    androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId = ModelConnectionTypeGet.getId();
                }
            // read model.connectionType.get().getId() != 4
            modelConnectionTypeNotEqualsR964 = (androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGetId) != (4);
        }


        if ((dirtyFlags & 0x342L) != 0) {

                // read (!model.isConnected.get() && model.connectionType.get().getId() != 3) ? model.connectionType.get().getId() != 4 : false
                androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedT00101Edit2Edit1ModelIs1 = modelIsConnectedAndConnectionTypeNotEqualsR963 ? modelConnectionTypeNotEqualsR964 : false;
        }
        // The encryption item stays visible unless the id is 3 or 4. A null model gives id 0, so
        // the item is shown.
        if ((dirtyFlags & 0x340L) != 0) {

                // read model.connectionType.get().getId() != 3 ? model.connectionType.get().getId() != 4 : false
                androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeNotEqualsR964 = modelConnectionTypeNotEqualsR963 ? modelConnectionTypeNotEqualsR964 : false;
        }
        // The helper for the connection type gets the ObservableField itself rather than its
        // unwrapped value.
        if ((dirtyFlags & 0x340L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, ModelConnectionType);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeNotEqualsR964);
        }
        // Mask 0x302: these five items follow only the connection state, so a type change alone
        // leaves their enabled state untouched.
        if ((dirtyFlags & 0x302L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, modelIsConnectedT00101Edit2Edit1ModelIs);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, modelIsConnectedT00101Edit2Edit1ModelIs);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, modelIsConnectedT00101Edit2Edit1ModelIs);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, modelIsConnectedT00101Edit2Edit1ModelIs);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, modelIsConnectedT00101Edit2Edit1ModelIs);
        }
        // Gets the encoding ObservableField, which may be null when the model or field is null.
        if ((dirtyFlags & 0x301L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, ModelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, ModelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedT00101Edit2Edit1ModelIs1);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, modelIsConnectedAndConnectionTypeNotEqualsR963);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, modelIsConnectedAndConnectionTypeNotEqualsR963);
        }
        // Receives the server DNS ObservableField, not its string value.
        if ((dirtyFlags & 0x320L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, ModelServerDns);
        }
        // Bit 0x80 comes from slot 7, so only this speed test item reacts to that registration; it
        // receives the ObservableBoolean itself.
        if ((dirtyFlags & 0x380L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, ModelIsConnected1);
        }
        // A missing isBlockedIpv6On field leaves the default false, so the switch is shown
        // unchecked.
        if ((dirtyFlags & 0x310L) != 0) {

            this.settingsSelectionViewBlockIpv6.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsBlockedIpv6OnGet);
        }
        // As above, a null model or null isFactory field shows this selection unchecked.
        if ((dirtyFlags & 0x308L) != 0) {

            this.settingsSelectionViewFactory.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsFactoryGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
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
        flag 10 (0x400L): !model.isConnected.get() ? model.connectionType.get().getId() != 3 : false is false
        flag 11 (0x800L): !model.isConnected.get() ? model.connectionType.get().getId() != 3 : false is true
        flag 12 (0x1000L): !model.isConnected.get() is false
        flag 13 (0x2000L): !model.isConnected.get() is true
        flag 14 (0x4000L): model.connectionType.get().getId() != 3 is false
        flag 15 (0x8000L): model.connectionType.get().getId() != 3 is true
    flag mapping end*/
}
