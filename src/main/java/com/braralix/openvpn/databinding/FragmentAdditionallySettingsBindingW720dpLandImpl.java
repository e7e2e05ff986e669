/*
 * Keeps the views of a settings screen in step with one SettingsDatabaseModel through Android data
 * binding. The screen has eight observable model fields, each mapped to one bit of mDirtyFlags.
 * Any change, whether a new model, a field notification or a full invalidation, sets bits and
 * requests a rebind. executeBindings then takes the flags and reads only the fields those bits
 * cover. It derives the enabled and visible states from the connection flag and the connection
 * type id, and passes the results to AdditionallySettingsDataBindingHelper or the views'
 * setChecked. Flag updates are synchronized on the instance, but the bindings run from a local
 * copy taken in one step.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper;

/**
 * Layout-specific binding: all view fields are declared by FragmentAdditionallySettingsBinding,
 * and this class only fills them and wires the model expressions.
 */
public class FragmentAdditionallySettingsBindingW720dpLandImpl extends FragmentAdditionallySettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 14 are views that are found by resource id and carry no binding expression,
        // so their tags are never cleared below; slots 1 to 10 are found through their layout
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_menu_item_proxy_settings, 11);
        sViewsWithIds.put(R.id.settings_menu_item_update_servers, 12);
        sViewsWithIds.put(R.id.textViewTitle, 13);
        sViewsWithIds.put(R.id.button_back, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: bits 0-7 are the observed model fields, 0x100 the model itself, 0x200 a full rebind;
    // higher bits record which branch of the dependent expressions has to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAdditionallySettingsBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 15-entry array, indices 0 to 14, which must
        // cover every slot the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to the superclass is the number of local observable slots and must match
        // the localFieldId cases 0 to 7 in onFieldChange.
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
        // Slot 0 is the root ConstraintLayout, kept only so its binding tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags on the root and the ten tagged views keeps the placeholder
        // tags from showing as ordinary view tags once binding is set up.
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
        // Marks a full rebind so the first executeBindings pushes every value even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x200 is inside every mask tested
                // in executeBindings, so all bindings run whatever other bits were set.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones and invalidateAll leaves 0x200, so this stays true
            // until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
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
        // The reference is stored before the flag is raised, so a rebind triggered by the flag
        // always sees the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Property id 1 is the same model id tested in setVariable, so observers of this binding
        // learn that the model was replaced.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slot N
        // sets bit 1 << N, so the slot numbers here and there must stay in step; an unknown slot
        // returns false and causes no rebind.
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
        // Returning false tells the base class that nothing changed, so no rebind is requested.
        return false;
    }
    private boolean onChangeModelConnectionEncoding(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding, int fieldId) {
        // Only a notification with fieldId 0 marks the field dirty; any other fieldId is ignored
        // and returns false.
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
     * Slot 7 watches the same model.isConnected() observable as slot 1, but sets its own bit 0x80,
     * which only drives the speed-test binding.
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
        // The flags are copied and zeroed under the lock so that changes arriving during the bind
        // set fresh bits and trigger a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelObfuscateStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelServerDns = null;
        boolean modelIsFactoryGet = false;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionTypeModel> modelConnectionType = null;
        int modelConnectionTypeGetId = 0;
        boolean modelConnectionTypeGetIdNot3 = false;
        boolean modelConnectionTypeGetIdNot4 = false;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        androidx.databinding.ObservableBoolean modelIsConnected1 = null;
        boolean modelIsBlockedIpv6OnGet = false;
        // The model is read once into a local; a null model leaves every derived value at its
        // default: false, 0 or null.
        com.braralix.vpn.database.models.SettingsDatabaseModel model = mModel;
        com.braralix.vpn.database.models.ConnectionEncodingModel modelConnectionEncodingGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelObfuscateStatus = null;
        com.braralix.vpn.database.models.ConnectionTypeModel modelConnectionTypeGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> modelConnectionEncoding = null;
        boolean notConnected = false;
        boolean settingsEnabled = false;
        boolean obfuscationEnabled = false;
        boolean encryptionVisible = false;
        androidx.databinding.ObservableBoolean modelIsFactory = null;
        androidx.databinding.ObservableBoolean modelIsBlockedIpv6On = null;
        boolean isConnectedGet = false;

        // 0x3ff covers bits 0 to 9, the eight fields plus model and rebind; higher bits are only
        // set inside this method.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is the field's own bit plus 0x300, so replacing the model or a full rebind
            // re-reads every field, while a single notification re-reads only its field.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.connectionEncoding
                        modelConnectionEncoding = model.getConnectionEncoding();
                    }
                    // updateRegistration is called even with null, which drops the listener from a
                    // previous model's observable; the slot number chooses the onChange handler
                    // and dirty bit.
                    updateRegistration(0, modelConnectionEncoding);


                    if (modelConnectionEncoding != null) {
                        // read model.connectionEncoding.get()
                        modelConnectionEncodingGet = modelConnectionEncoding.get();
                    }
            }
            // 0x342 also includes the connectionType bit 0x40 because settingsEnabled combines
            // both fields, so a type change must recompute notConnected as well.
            if ((dirtyFlags & 0x342L) != 0) {

                    if (model != null) {
                        // read model.isConnected
                        modelIsConnected = model.isConnected();
                    }
                    updateRegistration(1, modelIsConnected);


                    if (modelIsConnected != null) {
                        // read model.isConnected.get()
                        isConnectedGet = modelIsConnected.get();
                    }


                    // read !model.isConnected.get()
                    notConnected = !(isConnectedGet);
                // The branch bits choose what to evaluate later: 0x2000 (not connected) means the
                // connection type id must be known to compute settingsEnabled, while 0x1000 needs
                // nothing more, as the ternary is then false.
                if((dirtyFlags & 0x342L) != 0) {
                    if(isConnectedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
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
            }
            // This block reads the type whenever the model, a rebind or the type itself changed,
            // and it computes modelConnectionTypeGetIdNot3 eagerly; a missing type or a null model
            // leaves the id at 0, so Not3 is true.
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
                        // read model.connectionType.get().getId()
                        modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                    }


                    // read model.connectionType.get().getId() != 3
                    modelConnectionTypeGetIdNot3 = (modelConnectionTypeGetId) != (3);
                // 0x8000 records that Not3 is true and so Not4 is needed for encryptionVisible;
                // 0x4000 records the false branch, where Not4 is never read.
                if((dirtyFlags & 0x340L) != 0) {
                    if(modelConnectionTypeGetIdNot3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // This slot only registers the observable itself, since the speed-test helper takes
            // the ObservableBoolean rather than its value.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (model != null) {
                        // read model.isConnected
                        modelIsConnected1 = model.isConnected();
                    }
                    updateRegistration(7, modelIsConnected1);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x2000L) != 0) {

                // Runs when only isConnected changed (bit 0x2) and the result is not connected:
                // the 0x340 block above was then skipped, so the type id is read here. Example:
                // isConnected becomes false, so 0x2 leads to 0x2000, the id is read, and
                // settingsEnabled can be computed.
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
                    // read model.connectionType.get().getId()
                    modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                }


                // read model.connectionType.get().getId() != 3
                modelConnectionTypeGetIdNot3 = (modelConnectionTypeGetId) != (3);
            // In the isConnected-only case 0x340 is clear, so 0x8000 stays unset and
            // encryptionVisible is not recomputed, which is correct because it does not depend on
            // the connection.
            if((dirtyFlags & 0x340L) != 0) {
                if(modelConnectionTypeGetIdNot3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // settingsEnabled is true only when disconnected and the type id is not 3. Example:
        // disconnected with id 4 gives true, and 0x800 is set; disconnected with id 3 gives false,
        // and 0x400 is set.
        if ((dirtyFlags & 0x342L) != 0) {

                // read !isConnected.get() ? model.connectionType.get().getId() != 3 : false
                settingsEnabled = ((notConnected) ? (modelConnectionTypeGetIdNot3) : (false));
            if((dirtyFlags & 0x342L) != 0) {
                if(settingsEnabled) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Not4 is read only if one of its consumers needs it: 0x8000 for encryptionVisible or
        // 0x800 for the settings-enabled ternary. Otherwise it stays false, which matches both
        // ternaries' false branches.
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
                    // read model.connectionType.get().getId()
                    modelConnectionTypeGetId = modelConnectionTypeGet.getId();
                }


                // read model.connectionType.get().getId() != 4
                modelConnectionTypeGetIdNot4 = (modelConnectionTypeGetId) != (4);
        }

        // Example: disconnected with id 4 gives settingsEnabled true, Not4 false, so this is
        // false; disconnected with id 2 gives true.
        if ((dirtyFlags & 0x342L) != 0) {

                obfuscationEnabled = ((settingsEnabled) ? (modelConnectionTypeGetIdNot4) : (false));
        }
        // Visible only when the id is neither 3 nor 4; a null model or type gives id 0 and so
        // visible.
        if ((dirtyFlags & 0x340L) != 0) {

                encryptionVisible = ((modelConnectionTypeGetIdNot3) ? (modelConnectionTypeGetIdNot4) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x340L) != 0) {

            // The helper receives the observable, not its value, so null is passed through when
            // the model is null.
            AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, modelConnectionType);
            AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, encryptionVisible);
        }
        // Only the connection flag matters here, so the mask omits 0x40 even though notConnected
        // is also computed when only the type changes.
        if ((dirtyFlags & 0x302L) != 0) {

            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, notConnected);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, notConnected);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, notConnected);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, notConnected);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, notConnected);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, modelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, modelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, obfuscationEnabled);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, settingsEnabled);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, settingsEnabled);
        }
        // The helper gets the ObservableField itself; the value was never read with get() here.
        if ((dirtyFlags & 0x320L) != 0) {

            AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, modelServerDns);
        }
        // Bit 0x80 comes from slot 7, so a change to isConnected sets both 0x2 and 0x80 and
        // refreshes this item together with the enabled states.
        if ((dirtyFlags & 0x380L) != 0) {

            AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, modelIsConnected1);
        }
        // A null model or a null observable leaves the value false, so both switches are set
        // unchecked.
        if ((dirtyFlags & 0x310L) != 0) {

            this.settingsSelectionViewBlockIpv6.setChecked(modelIsBlockedIpv6OnGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.settingsSelectionViewFactory.setChecked(modelIsFactoryGet);
        }
    }

}
