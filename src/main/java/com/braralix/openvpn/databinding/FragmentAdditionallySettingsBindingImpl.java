/*
 * Keeps a settings screen of menu items and switches in step with a SettingsDatabaseModel. Each
 * observable field of the model is registered under a slot, and a change ORs that slot's bit into
 * a shared dirty-flag mask. executeBindings later takes the mask, re-reads only the fields whose
 * bits are set and pushes the values into the views through AdditionallySettingsDataBindingHelper
 * or setChecked. setModel and invalidateAll also set bits and then request a rebind. Every access
 * to the mask is synchronized on the instance. Several enabled and visible states combine the
 * connected flag with the connection type id, so executeBindings records intermediate results as
 * extra local bits above bit 9.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.braralix.openvpn.R;
import com.braralix.vpn.database.models.ConnectionEncodingModel;
import com.braralix.vpn.database.models.ConnectionTypeModel;
import com.braralix.vpn.database.models.SettingsDatabaseModel;
import com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper;

/**
 * Concrete binding for the additionally-settings layout; the view fields it fills and mModel are
 * declared in FragmentAdditionallySettingsBinding.
 */
public class FragmentAdditionallySettingsBindingImpl extends FragmentAdditionallySettingsBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own binding objects.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 14 of the bindings array, for views that have no bound
        // expression but still need a field in the binding.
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
     * mapBindings walks the root's view tree and fills a 15-element array (indices 0 to 14), using
     * the layout's binding tags and sViewsWithIds to decide which view goes in which slot.
     */
    public FragmentAdditionallySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionallySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observable registration slots, 0 to 7, which must match the cases
        // handled in onFieldChange. The casts pick views out of the array by the slot numbers
        // mapBindings assigned.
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
        // Slot 0 is the root ConstraintLayout, kept so its binding tag can be cleared like the
        // others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate bound views, so they do not stay
        // on the views once this object owns them.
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
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces the first full bind; without it no view would receive model values until some
        // field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x200 is part of every source mask tested in
                // executeBindings (0x301, 0x342, 0x3ff and the rest), so one pass re-reads every
                // field and re-registers every listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a field change, a new model or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model. Any other id returns false, telling the caller that this
        // binding has no such variable.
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
        // The field is written before the bit is set, so a pass that sees bit 0x100 reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 is included in every field mask, so a new model makes each field be read
            // from it again and each listener move to the new model's observables.
            mDirtyFlags |= 0x100L;
        }
        // Notifies property callbacks on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the views change on the next pass, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n maps
        // to bit 1 << n. Slots 1 and 7 both watch Model.isConnected: slot 1 feeds the enabled
        // states and slot 7 feeds the speed-test item on its own bit.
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
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeModelConnectionEncoding(androidx.databinding.ObservableField<com.braralix.vpn.database.models.ConnectionEncodingModel> ModelConnectionEncoding, int fieldId) {
        // fieldId 0 is the "whole value changed" notification that ObservableField and
        // ObservableBoolean send from set. Returning true makes the base class request a rebind,
        // and the bit makes the next pass re-read this field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        // Bit 0x2 is part of masks 0x302 and 0x342, so a change here refreshes the enabled states
        // of the connection-bound items.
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
    /**
     * Bit 0x20 reaches only the server DNS description in executeBindings.
     */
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
     * Bit 0x40 is part of 0x340 and 0x342, so a new connection type redoes the encryption
     * visibility and every enabled state that depends on the type id.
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
     * Bit 0x80 is tested only by mask 0x380, so this change touches nothing but the speed-test
     * item.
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
        // The mask is copied and zeroed in one synchronized step. A change that arrives while
        // views are being set starts a fresh mask and is handled on the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass works against a single model even
        // if setModel runs in between.
        SettingsDatabaseModel Model = mModel;
        ObservableField<ConnectionEncodingModel> ModelConnectionEncoding = null;
        ConnectionTypeModel ModelConnectionTypeGet = null;
        ObservableBoolean ModelIsFactory = null;
        ObservableBoolean ModelIsBlockedIpv6On = null;
        ObservableField<ConnectionTypeModel> ModelConnectionType = null;
        boolean ModelIsFactoryGet = false;
        boolean ModelConnectionTypeGetIdNotEqual4 = false;
        ObservableField<String> ModelServerDns = null;
        boolean ModelConnectionTypeGetIdNotEqual3 = false;
        ObservableBoolean ModelIsConnected = null;
        ObservableBoolean ModelIsConnected1 = null;
        // Stays 0 when the model, its connection type field or that field's value is null. Because
        // 0 is neither 3 nor 4, such a state is treated like any type other than 3 or 4.
        int ModelConnectionTypeGetId = 0;
        ObservableField<String> ModelObfuscateStatus = null;
        boolean ModelIsBlockedIpv6OnGet = false;
        boolean ModelIsConnectedGet = false;
        boolean ModelIsNotConnected = false;
        boolean ModelIsNotConnectedAndIdNotEqual3 = false;
        boolean ModelIsNotConnectedAndIdNotEqual3AndIdNotEqual4 = false;
        boolean ModelConnectionTypeGetIdNotEqual3AndNotEqual4 = false;

        // 0x3ff covers bits 0 to 9, the direct sources. Bits 10 to 15 are only ever set on the
        // local copy during this method.
        if (((dirtyFlags & 0x3ffL) != 0)) {


            if (((dirtyFlags & 0x301L) != 0)) {
                    if (Model != null) {
                        // read Model.connectionEncoding
                        ModelConnectionEncoding = Model.getConnectionEncoding();
                    }
                // Moves the slot-0 listener to the current observable, so later set calls on it
                // reach onFieldChange. A null observable leaves the slot with nothing to listen
                // to.
                updateRegistration(0, ModelConnectionEncoding);
                if (ModelConnectionEncoding != null) {
                    // read Model.connectionEncoding.get()
                    ModelConnectionEncoding.get();
                }
            }
            // 0x342 is isConnected, connectionType, model or a full invalidate. The connection
            // type bit is included because the combined enabled states need a fresh isConnected
            // value whenever the type changes.
            if (((dirtyFlags & 0x342L) != 0)) {
                    if (Model != null) {
                        // read Model.isConnected
                        ModelIsConnected = Model.isConnected();
                    }
                updateRegistration(1, ModelIsConnected);


                if (ModelIsConnected != null) {
                    // read Model.isConnected.get()
                    ModelIsConnectedGet = ModelIsConnected.get();
                }
                // read !Model.isConnected.get()
                ModelIsNotConnected = !ModelIsConnectedGet;
                // Records the outcome as local bit 0x2000 (not connected) or 0x1000 (connected).
                // The 0x2000 block below then knows that the connection type is needed even when
                // its own bit is clear.
                if ((dirtyFlags & 0x342L) != 0) {
                    if (ModelIsNotConnected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if (((dirtyFlags & 0x304L) != 0)) {
                    if (Model != null) {
                        // read Model.obfuscateStatus
                        ModelObfuscateStatus = Model.getObfuscateStatus();
                    }
                updateRegistration(2, ModelObfuscateStatus);
                if (ModelObfuscateStatus != null) {
                    // read Model.obfuscateStatus.get()
                    ModelObfuscateStatus.get();
                }
            }
            if (((dirtyFlags & 0x308L) != 0)) {
                    if (Model != null) {
                        // read Model.isFactory
                        ModelIsFactory = Model.isFactory();
                    }
                updateRegistration(3, ModelIsFactory);
                if (ModelIsFactory != null) {
                    // read Model.isFactory.get()
                    ModelIsFactoryGet = ModelIsFactory.get();
                }
            }
            if (((dirtyFlags & 0x310L) != 0)) {
                    if (Model != null) {
                        // read Model.isBlockedIpv6On
                        ModelIsBlockedIpv6On = Model.isBlockedIpv6On();
                    }
                updateRegistration(4, ModelIsBlockedIpv6On);
                if (ModelIsBlockedIpv6On != null) {
                    // read Model.isBlockedIpv6On.get()
                    ModelIsBlockedIpv6OnGet = ModelIsBlockedIpv6On.get();
                }
            }
            if (((dirtyFlags & 0x320L) != 0)) {
                    if (Model != null) {
                        // read Model.serverDns
                        ModelServerDns = Model.getServerDns();
                    }
                updateRegistration(5, ModelServerDns);
                if (ModelServerDns != null) {
                    // read Model.serverDns.get()
                    ModelServerDns.get();
                }
            }
            // This block runs only when the connection type, the model or a full invalidate is
            // pending. It also sets local bits 0x8000 or 0x4000 for the later != 4 test.
            if (((dirtyFlags & 0x340L) != 0)) {
                    if (Model != null) {
                        // read Model.connectionType
                        ModelConnectionType = Model.getConnectionType();
                    }
                updateRegistration(6, ModelConnectionType);
                if (ModelConnectionType != null) {
                    // read Model.connectionType.get()
                    ModelConnectionTypeGet = ModelConnectionType.get();
                }


                if (ModelConnectionTypeGet != null) {
                    // read Model.connectionType.get().getId()
                    ModelConnectionTypeGetId = ModelConnectionTypeGet.getId();
                }


                // read Model.connectionType.get().getId() != 3
                ModelConnectionTypeGetIdNotEqual3 = (ModelConnectionTypeGetId) != (3);
                // For example, id 4 sets 0x8000 and id 3 sets 0x4000.
                if ((dirtyFlags & 0x340L) != 0) {
                    if (ModelConnectionTypeGetIdNotEqual3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if (((dirtyFlags & 0x380L) != 0)) {
                    if (Model != null) {
                        // read Model.isConnected
                        ModelIsConnected1 = Model.isConnected();
                    }
                updateRegistration(7, ModelIsConnected1);
                if (ModelIsConnected1 != null) {
                    // read Model.isConnected.get()
                    ModelIsConnected1.get();
                }
            }
        }
        // Covers the case where only isConnected changed. With a mask of 0x2 and the device now
        // disconnected, the block at 315 is skipped, yet the derived states need the type id, so
        // it is read here and slot 6 registered again.
        if (((dirtyFlags & 0x2000L) != 0)) {
                if (Model != null) {
                    // read Model.connectionType
                    ModelConnectionType = Model.getConnectionType();
                }
            updateRegistration(6, ModelConnectionType);
            if (ModelConnectionType != null) {
                // read Model.connectionType.get()
                ModelConnectionTypeGet = ModelConnectionType.get();
            }


            if (ModelConnectionTypeGet != null) {
                // read Model.connectionType.get().getId()
                ModelConnectionTypeGetId = ModelConnectionTypeGet.getId();
            }


            // read Model.connectionType.get().getId() != 3
            ModelConnectionTypeGetIdNotEqual3 = (ModelConnectionTypeGetId) != (3);
            // With only bit 0x2 pending this test fails, so bits 0x4000 and 0x8000 stay clear.
            // That is fine, because the type-only outputs guarded by 0x340 are skipped as well.
            if ((dirtyFlags & 0x340L) != 0) {
                if (ModelConnectionTypeGetIdNotEqual3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // Short-circuits: when connected, the result is false without using the type id. For
        // example, disconnected with id 5 gives true and sets bit 0x800.
        if ((dirtyFlags & 0x342L) != 0) {

                // read (!Model.isConnected.get()) ? (Model.connectionType.get().getId() != 3) : false
                ModelIsNotConnectedAndIdNotEqual3 = ((ModelIsNotConnected) ? (ModelConnectionTypeGetIdNotEqual3) : (false));
            if ((dirtyFlags & 0x342L) != 0) {
                if (ModelIsNotConnectedAndIdNotEqual3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // The != 4 test is needed only when id != 3 is already known (bit 0x8000) or the
        // disconnected-and-not-3 result is true (bit 0x800). Otherwise the NotEqual4 value stays
        // false, and every expression that uses it is already false.
        if (((dirtyFlags & 0x8800L) != 0)) {
                if (Model != null) {
                    // read Model.connectionType
                    ModelConnectionType = Model.getConnectionType();
                }
            updateRegistration(6, ModelConnectionType);
            if (ModelConnectionType != null) {
                // read Model.connectionType.get()
                ModelConnectionTypeGet = ModelConnectionType.get();
            }


            if (ModelConnectionTypeGet != null) {
                // read Model.connectionType.get().getId()
                ModelConnectionTypeGetId = ModelConnectionTypeGet.getId();
            }


            // read Model.connectionType.get().getId() != 4
            ModelConnectionTypeGetIdNotEqual4 = (ModelConnectionTypeGetId) != (4);
        }
        // read ((!Model.isConnected.get()) && (Model.connectionType.get().getId() != 3)) ? (Model.connectionType.get().getId() != 4) : false
        ModelIsNotConnectedAndIdNotEqual3AndIdNotEqual4 = (((dirtyFlags & 0x342L) != 0) && ModelIsNotConnectedAndIdNotEqual3) ? (ModelConnectionTypeGetIdNotEqual4) : (false);
        // read (Model.connectionType.get().getId() != 3) ? (Model.connectionType.get().getId() != 4) : false
        ModelConnectionTypeGetIdNotEqual3AndNotEqual4 = ((dirtyFlags & 0x340L) != 0) ? ((ModelConnectionTypeGetIdNotEqual3) ? (ModelConnectionTypeGetIdNotEqual4) : (false)) : (false);

        // The encryption item is visible only when the type id is neither 3 nor 4. For example, id
        // 3 gives false and hides it. The connection type observable itself goes to the helper,
        // not its value.
        if ((dirtyFlags & 0x340L) != 0) {

                AdditionallySettingsDataBindingHelper.setConnectionType(this.settingsMenuItemConnectionType, ModelConnectionType);
                AdditionallySettingsDataBindingHelper.setVisible(this.settingsMenuItemEncryption, ModelConnectionTypeGetIdNotEqual3AndNotEqual4);
        }
        // These five items are enabled only while not connected. With a null model or a null
        // isConnected, the read stays false, so they end up enabled.
        if ((dirtyFlags & 0x302L) != 0) {

                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemConnectionType, ModelIsNotConnected);
                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemEncryption, ModelIsNotConnected);
                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemKillSwitch, ModelIsNotConnected);
                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemOptimalServer, ModelIsNotConnected);
                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemServerDns, ModelIsNotConnected);
        }
        // The encoding observable is handed over as is; the helper decides what the encryption
        // item shows from it.
        if ((dirtyFlags & 0x301L) != 0) {

                AdditionallySettingsDataBindingHelper.setConnectionEncoding(this.settingsMenuItemEncryption, ModelConnectionEncoding);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                AdditionallySettingsDataBindingHelper.setObfuscateDescription(this.settingsMenuItemObfuscate, ModelObfuscateStatus);
        }
        if ((dirtyFlags & 0x342L) != 0) {

                AdditionallySettingsDataBindingHelper.setObfuscationEnabled(this.settingsMenuItemObfuscate, ModelIsNotConnectedAndIdNotEqual3AndIdNotEqual4);
                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemVpnApps, ModelIsNotConnectedAndIdNotEqual3);
                AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewBlockIpv6, ModelIsNotConnectedAndIdNotEqual3);
        }
        // The DNS item's description comes from the serverDns observable, which may be null when
        // the model is null.
        if ((dirtyFlags & 0x320L) != 0) {

                AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServerDns, ModelServerDns);
        }
        // Uses the slot-7 registration of isConnected, so the speed-test item updates on bit 0x80
        // without touching the other enabled states.
        if ((dirtyFlags & 0x380L) != 0) {

                AdditionallySettingsDataBindingHelper.setEnabledTestSpeed(this.settingsMenuItemServersSpeedTest, ModelIsConnected1);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // A null model or a null observable leaves the value false, so the switch shows
                // unchecked.
                this.settingsSelectionViewBlockIpv6.setChecked(ModelIsBlockedIpv6OnGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                // The factory switch follows Model.isFactory in the same way, unchecked when it is
                // absent.
                this.settingsSelectionViewFactory.setChecked(ModelIsFactoryGet);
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
        flag 10 (0x400L): !model.isConnected && connectionType id != 3 is false
        flag 11 (0x800L): !model.isConnected && connectionType id != 3 is true
        flag 12 (0x1000L): model.isConnected is true
        flag 13 (0x2000L): model.isConnected is false
        flag 14 (0x4000L): connectionType id == 3
        flag 15 (0x8000L): connectionType id != 3
    flag mapping end*/
}
