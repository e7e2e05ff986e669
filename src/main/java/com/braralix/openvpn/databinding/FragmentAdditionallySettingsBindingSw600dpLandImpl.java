/*
 * Connects a settings screen's views to a SettingsDatabaseModel and its observable fields through
 * the AndroidX data binding base class. setModel, or a change reported through onFieldChange, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * reads only the model fields whose bits are set, and registers listeners on them. It then pushes
 * the values to the views through AdditionallySettingsDataBindingHelper or setChecked. During that
 * pass it adds local bits (0x400 to 0x8000) that pick which combined conditions get computed, such
 * as "disconnected and connection type id not 3"; the flag-mapping comment at the end says what
 * each bit stands for.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Holds this layout variant's binding logic on top of the view fields kept by the superclass; the
 * only bindable variable is the model, set through variable id 1.
 */
public class FragmentAdditionallySettingsBindingSw600dpLandImpl extends FragmentAdditionallySettingsBinding  {

    /**
     * Stays null, so mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. Their slots 11 to 14 follow slots 0 to 10, which hold the root and the bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id lands in bindings[11], which the private constructor casts to
        // SettingsMenuItemView before handing it to the superclass.
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view hierarchy into a 15-slot array, indices 0 to 14, which
     * matches the highest index the private constructor reads.
     */
    public FragmentAdditionallySettingsBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type for the superclass fields, keeps the root
     * ConstraintLayout and schedules the first full bind. The 8 passed to super is the number of
     * observable registration slots, 0 to 7, that onFieldChange and updateRegistration use.
     */
    private FragmentAdditionallySettingsBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Once the root and bound views are stored in fields, their tags are cleared; setRootTag
        // then attaches this binding to the root view.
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
        setRootTag(root);
        // Must stay last, after every field is assigned, because it queues executeBindings, which
        // reads those fields.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x200 (flag 9). Every mask tested in executeBindings contains
     * 0x200, so the next pass recomputes and re-registers everything; for example 0x200 & 0x301 is
     * non-zero, so the encoding block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the all-ones start value; with no
     * included layouts there is nothing else to check.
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

    /**
     * Routes variable id 1 to setModel and returns false for any other id, which tells the caller
     * the variable does not belong to this layout. An object of the wrong type for id 1 fails at
     * the cast.
     */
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

    /**
     * Sets flag 8 (0x100), which every block mask in executeBindings contains, so all fields are
     * read again from the new model. notifyPropertyChanged(1) informs listeners of this binding
     * that the model variable changed before the rebind is requested.
     */
    @Override
    public void setModel(@Nullable com.braralix.vpn.database.models.SettingsDatabaseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration in executeBindings, so each case must stay in step with those slots; an
     * unknown slot returns false and schedules nothing.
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
                return onChangeModelIsConnected1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the slot dirty and returns true so that a rebind follows; any other
     * field id is ignored. The seven handlers below use the same pattern, each with its own bit.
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
    /**
     * Slot 1 and slot 7 both observe model.isConnected but feed different outputs: bit 0x2 drives
     * the enabled states, bit 0x80 drives the speed test item.
     */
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

    /**
     * Works in three phases. It reads each dirty observable into locals, which keep false, 0 or
     * null when the model or a field is null. It then derives combined conditions and adds branch
     * bits to the local dirtyFlags copy. Finally it applies values to views, each step guarded by
     * the mask of the inputs it depends on.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing the field under the lock means a change that arrives while the views
        // update sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = false;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> modelConnectionEncoding = null;
        androidx.databinding.ObservableBoolean modelIsFactory = null;
        androidx.databinding.ObservableField<java.lang.String> modelObfuscateStatus = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> modelConnectionType = null;
        boolean modelConnectionTypeIdNewObfuscation3 = false;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        com.braralix.vpn.database.models.ConnectionEncodingModel modelConnectionEncodingGet = null;
        java.lang.String modelObfuscateStatusGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsFactoryGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsBlockedIpv6OnGet = false;
        int modelConnectionTypeGetId = 0;
        androidx.databinding.ObservableBoolean modelIsBlockedIpv6On = null;
        androidx.databinding.ObservableField<java.lang.String> modelServerDns = null;
        androidx.databinding.ObservableBoolean modelIsConnected1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnected1Get = false;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> modelConnectionTypeGetIdBoolean3Bitwise3Modelbi = null;
        java.lang.String modelServerDnsGet = null;
        com.braralix.vpn.database.models.SettingsDatabaseModel model = mModel;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet = null;
        boolean modelConnectionTypeIdNewObfuscation33 = false;
        int modelConnectionTypeGetId1 = 0;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet1 = null;

        // 0x3ff covers flags 0 to 9, the only bits ever stored in mDirtyFlags; the higher bits
        // exist only in this local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.connectionEncoding
                        modelConnectionEncoding = model.getConnectionEncoding();
                    }
                    // Moves listener slot 0 to the current observable, or to none when the model
                    // is null, so later changes to it come back through onFieldChange case 0.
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
                    updateRegistration(1, modelIsConnected);


                    if (modelIsConnected != null) {
                        // read model.isConnected.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = modelIsConnected.get();
                    }
                // Records the connected branch: 0x1000 when connected, 0x2000 when not. 0x2000
                // enables the second read of the connection type further down.
                if((dirtyFlags & 0x342L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read !model.isConnected.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1 = !androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet;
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


                    // When the model or its observable is null this stays false, so the factory
                    // selection view below shows unchecked.
                    if (modelIsFactory != null) {
                        // read model.isFactory.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsFactoryGet = modelIsFactory.get();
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
                        androidxDatabindingViewDataBindingSafeUnboxModelIsBlockedIpv6OnGet = modelIsBlockedIpv6On.get();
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


                    // A missing value leaves the id at 0, and 0 != 3 is true, so a null connection
                    // type counts as not 3.
                    if (modelConnectionTypeGet != null) {
                        // read model.connectionType.get().id
                        modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                    }


                    // read model.connectionType.get().id != 3
                    modelConnectionTypeIdNewObfuscation3 = (modelConnectionTypeGetId) != (3);
                // Records 0x8000 when the id is not 3 and 0x4000 when it is; 0x8000 is one trigger
                // for the id != 4 check further down.
                if((dirtyFlags & 0x340L) != 0) {
                    if(modelConnectionTypeIdNewObfuscation3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Reads isConnected again into registration slot 7, separate from slot 1, so the speed
            // test item gets its own observable reference and dirty bit.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (model != null) {
                        // read model.isConnected
                        modelIsConnected1 = model.isConnected();
                    }
                    updateRegistration(7, modelIsConnected1);


                    if (modelIsConnected1 != null) {
                        // read model.isConnected.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsConnected1Get = modelIsConnected1.get();
                    }
            }
        }
        // Runs only when the connected branch recorded 0x2000, that is, while disconnected, and
        // reads the connection type id again for the "disconnected and id not 3" condition. When
        // connected the result stays false, and the ternary below does not use it in that case
        // anyway. Slot 6 is registered again with the same model field.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (model != null) {
                    // read model.connectionType
                    modelConnectionTypeGetIdBoolean3Bitwise3Modelbi = model.getConnectionType();
                }
                updateRegistration(6, modelConnectionTypeGetIdBoolean3Bitwise3Modelbi);


                if (modelConnectionTypeGetIdBoolean3Bitwise3Modelbi != null) {
                    // read model.connectionType.get()
                    modelConnectionTypeGet1 = modelConnectionTypeGetIdBoolean3Bitwise3Modelbi.get();
                }


                if (modelConnectionTypeGet1 != null) {
                    // read model.connectionType.get().id
                    modelConnectionTypeGetId1 = modelConnectionTypeGet1.getId();
                }


                // read model.connectionType.get().id != 3
                modelConnectionTypeIdNewObfuscation33 = (modelConnectionTypeGetId1) != (3);
            // The 0x8000 and 0x4000 bits are only added here when the connection type group 0x340
            // is dirty. A pass caused only by isConnected reaches the id != 4 check through 0x800
            // instead.
            if((dirtyFlags & 0x340L) != 0) {
                if(modelConnectionTypeIdNewObfuscation33) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        boolean modelIsConnectedNotAndIdNot3 = false;
        // Example: disconnected with id 5 gives true and bit 0x800; disconnected with id 3 gives
        // false; connected gives false whatever the id, because the negated connected value is
        // false.
        if ((dirtyFlags & 0x342L) != 0) {

                // read !model.isConnected.get() ? model.connectionType.get().id != 3 : false
                modelIsConnectedNotAndIdNot3 = (androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1) ? modelConnectionTypeIdNewObfuscation33 : false;
            if((dirtyFlags & 0x342L) != 0) {
                if(modelIsConnectedNotAndIdNot3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        boolean modelConnectionTypeGetIdNot4 = false;
        // 0x8800 fires when the id is not 3 (0x8000) or when the disconnected-and-not-3 condition
        // holds (0x800). Both final conditions consult the id != 4 result only in those cases, so
        // it is not computed otherwise.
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


                // read model.connectionType.get().id != 4
                modelConnectionTypeGetIdNot4 = ((modelConnectionTypeGet != null) ? modelConnectionTypeGet.getId() : modelConnectionTypeGetId) != (4);
        }
        // obfuscation is enabled only while disconnected and the connection type id is neither 3 nor 4
        boolean modelObfuscationEnabled = ((dirtyFlags & 0x342L) != 0 && modelIsConnectedNotAndIdNot3) ? modelConnectionTypeGetIdNot4 : false;
        // encryption is shown only when the connection type id is neither 3 nor 4
        boolean modelEncryptionVisible = ((dirtyFlags & 0x340L) != 0 && modelConnectionTypeIdNewObfuscation3) ? modelConnectionTypeGetIdNot4 : false;
        // Example: id 4 gives 4 != 3 true and 4 != 4 false, so the encryption item is hidden; id 3
        // also hides it, while id 2 shows it. Connection type and encryption visibility are
        // applied only when a connection-type input is dirty.
        if ((dirtyFlags & 0x340L) != 0) {

            // The helper receives the observable field itself rather than its current value.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, modelConnectionType);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, modelEncryptionVisible);
        }
        // The bits of 0x302 lie inside 0x342, so the negated connected value was computed in this
        // same pass. These five items are enabled only while disconnected; with a null model or
        // field the default false negates to true, so they are enabled then too.
        if ((dirtyFlags & 0x302L) != 0) {

                com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1);
                com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1);
                com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1);
                com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1);
                com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, modelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, modelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, modelObfuscationEnabled);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, modelIsConnectedNotAndIdNot3);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, modelIsConnectedNotAndIdNot3);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, modelServerDns);
        }
        // Passes the slot 7 observable rather than an unboxed boolean, so it reacts to bit 0x80
        // alone and not to the slot 1 bit.
        if ((dirtyFlags & 0x380L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, modelIsConnected1);
        }
        // Uses the unboxed IPv6 value, which is false when the model or the observable is null.
        if ((dirtyFlags & 0x310L) != 0) {

            this.settingsSelectionViewBlockIpv6.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsBlockedIpv6OnGet);
        }
        // Uses the unboxed factory value, with the same false default when the model or the
        // observable is null.
        if ((dirtyFlags & 0x308L) != 0) {

            this.settingsSelectionViewFactory.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsFactoryGet);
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
        flag 10 (0x400L): !model.isConnected.get() ? model.connectionType.get().id != 3 : false == false
        flag 11 (0x800L): !model.isConnected.get() ? model.connectionType.get().id != 3 : false == true
        flag 12 (0x1000L): model.isConnected.get() == true
        flag 13 (0x2000L): model.isConnected.get() == false
        flag 14 (0x4000L): model.connectionType.get().id != 3 == false
        flag 15 (0x8000L): model.connectionType.get().id != 3 == true
    flag mapping end*/
}
