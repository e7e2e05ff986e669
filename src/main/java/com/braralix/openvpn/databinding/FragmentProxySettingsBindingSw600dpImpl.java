/*
 * Binds a proxy settings view model to a ConstraintLayout screen, driving two on/off switches, the
 * visibility of the dependent menu items and the values shown by login, password, port, proxy type
 * and server items. Views are located once through mapBindings and handed to the parent binding
 * class. Setting the model or a change in any of its seven observables sets a bit in mDirtyFlags
 * under a lock and asks for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose inputs changed. The constructor must run invalidateAll so that
 * the first pass binds every view.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Each observable of the model owns one dirty bit matching its registration slot: 0x1 proxyType,
 * 0x2 isTurnOnProxySettings, 0x4 isTurnOnAuthorization, 0x8 password, 0x10 server, 0x20 port and
 * 0x40 login. 0x80 marks a new model and 0x100 a full invalidation, so each view mask in
 * executeBindings includes 0x180 plus the bits it depends on.
 */
public class FragmentProxySettingsBindingSw600dpImpl extends FragmentProxySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and back button are registered by id, at slots 9 and 10; the other views
        // are found by their binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProxySettingsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of 11 view slots (indexes 0 to 10), which covers the root
        // at 0 and the highest id slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable registration slots, one for each of localFieldId 0 to
        // 6 that updateRegistration and onFieldChange use. The casts depend on the slot order in
        // the layout, so changing the layout means changing these indexes.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[8]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[6]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[7]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[4]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[2]
            , (com.example.basemodule.gui.view.SettingsMenuItemView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[5]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views keeps them from being
        // matched again as binding markers.
        this.mboundView0.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        setRootTag(root);
        // Runs last, after all view fields are assigned, so the first executeBindings sees every
        // view and sets them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. The field's starting value of all ones is
                // narrowed to the single full-refresh bit 0x100, and 0x100 lies inside every mask
                // that executeBindings tests.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change. This includes
            // the full-refresh bit and the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            // The cast throws ClassCastException if the object is not a ProxySettingsViewModel;
            // null passes through and sets the model to null.
            setModel((com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel Model) {
        // The reference is stored before bit 0x80 is raised, so the rebind that follows reads the
        // new model. Observers of property 1 are notified before that rebind.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. A true return
        // makes the base class schedule a rebind; unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelProxyType((androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType>) object, fieldId);
            case 1 :
                return onChangeModelIsTurnOnProxySettings((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelIsTurnOnAuthorization((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelServer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelPort((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelLogin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProxyType(androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> ModelProxyType, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the bit. Any other id returns
        // false and the views are left as they are. The other six handlers below follow the same
        // rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTurnOnProxySettings(androidx.databinding.ObservableBoolean ModelIsTurnOnProxySettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTurnOnAuthorization(androidx.databinding.ObservableBoolean ModelIsTurnOnAuthorization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServer(androidx.databinding.ObservableField<java.lang.String> ModelServer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPort(androidx.databinding.ObservableField<java.lang.String> ModelPort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLogin(androidx.databinding.ObservableField<java.lang.String> ModelLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change that arrives while
            // views are being set raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isTurnOnProxySettingsGet = false;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        boolean isTurnOnAuthorizationGet = false;
        boolean isTurnOnAuthorizationAndProxy = false;
        int isTurnOnProxySettingsGetVISIBLEVISIBLEGONE = 0;
        int isTurnOnAuthorizationAndProxyVISIBLEVISIBLEGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;

        // 0x1ff covers all seven observable bits plus the model and full-refresh bits; the branch
        // bits 0x200 to 0x4000 lie outside it.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // Runs even when the model or field is null, so the slot follows the current
                    // observable. A null value leaves the slot with nothing to watch.
                    updateRegistration(0, modelProxyType);


                    if (modelProxyType != null) {
                        // read model.proxyType.get()
                        modelProxyType.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnProxySettings
                        modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                    }
                    updateRegistration(1, modelIsTurnOnProxySettings);


                    if (modelIsTurnOnProxySettings != null) {
                        // read model.isTurnOnProxySettings.get()
                        isTurnOnProxySettingsGet = modelIsTurnOnProxySettings.get();
                    }
                // These marks record which side of the switch was taken. They fall outside 0x1ff
                // and no later test reads them.
                if((dirtyFlags & 0x182L) != 0) {
                    if(isTurnOnProxySettingsGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            // With a null model the value stays false, so the dependent items
                            // below become GONE and the switch is unchecked.
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                    isTurnOnProxySettingsGetVISIBLEVISIBLEGONE = ((isTurnOnProxySettingsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The authorization value is needed when it changes itself (0x4) and also when the
            // proxy switch changes (0x2), because the login and password visibility uses both
            // values.
            if ((dirtyFlags & 0x186L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnAuthorization
                        modelIsTurnOnAuthorization = model.isTurnOnAuthorization();
                    }
                    updateRegistration(2, modelIsTurnOnAuthorization);


                    if (modelIsTurnOnAuthorization != null) {
                        // read model.isTurnOnAuthorization.get()
                        isTurnOnAuthorizationGet = modelIsTurnOnAuthorization.get();
                    }
                if((dirtyFlags & 0x186L) != 0) {
                    if(isTurnOnAuthorizationGet) {
                            // 0x4000 means authorization is on. The block at 324 tests it to
                            // decide whether the proxy value must also be read for the && result.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
                    updateRegistration(3, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.get()
                        modelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.server
                        modelServer = model.getServer();
                    }
                    updateRegistration(4, modelServer);


                    if (modelServer != null) {
                        // read model.server.get()
                        modelServer.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.port
                        modelPort = model.getPort();
                    }
                    updateRegistration(5, modelPort);


                    if (modelPort != null) {
                        // read model.port.get()
                        modelPort.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.login
                        modelLogin = model.getLogin();
                    }
                    updateRegistration(6, modelLogin);


                    if (modelLogin != null) {
                        // read model.login.get()
                        modelLogin.get();
                    }
            }
        }
        // Here authorization is on, so the proxy switch is read again before the && is worked out.
        // Example: if only 0x4 changed, the 0x182 block was skipped and isTurnOnProxySettingsGet
        // would still hold its default of false without this read.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (model != null) {
                    // read model.isTurnOnProxySettings
                    modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                }
                updateRegistration(1, modelIsTurnOnProxySettings);


                if (modelIsTurnOnProxySettings != null) {
                    // read model.isTurnOnProxySettings.get()
                    isTurnOnProxySettingsGet = modelIsTurnOnProxySettings.get();
                }
            // This reuses the 0x182 test, so the branch marks are only set when the proxy or model
            // bits are dirty. The visibility value itself does not depend on these marks.
            if((dirtyFlags & 0x182L) != 0) {
                if(isTurnOnProxySettingsGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Example: dirty bits 0x2 with the proxy off and authorization on give false && true,
        // which is false, so login and password become GONE even though authorization is checked.
        if ((dirtyFlags & 0x186L) != 0) {

                // read model.isTurnOnAuthorization.get() && model.isTurnOnProxySettings.get()
                isTurnOnAuthorizationAndProxy = isTurnOnAuthorizationGet && isTurnOnProxySettingsGet;
            if((dirtyFlags & 0x186L) != 0) {
                if(isTurnOnAuthorizationAndProxy) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (model.isTurnOnAuthorization.get() && model.isTurnOnProxySettings.get()) ? View.VISIBLE : View.GONE
                isTurnOnAuthorizationAndProxyVISIBLEVISIBLEGONE = ((isTurnOnAuthorizationAndProxy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: turning the proxy off sets 0x2, which matches 0x182, so check-proxy, port,
        // type, server and the authorization switch all become GONE and the main switch is
        // unchecked.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(isTurnOnProxySettingsGetVISIBLEVISIBLEGONE);
            this.settingsMenuItemPort.setVisibility(isTurnOnProxySettingsGetVISIBLEVISIBLEGONE);
            this.settingsMenuItemProxyType.setVisibility(isTurnOnProxySettingsGetVISIBLEVISIBLEGONE);
            this.settingsMenuItemServer.setVisibility(isTurnOnProxySettingsGetVISIBLEVISIBLEGONE);
            this.settingsSelectionViewAuthorization.setVisibility(isTurnOnProxySettingsGetVISIBLEVISIBLEGONE);
            this.settingsSelectionViewTurnOnProxy.setChecked(isTurnOnProxySettingsGet);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            // Login and password show only when both switches are on. Their visibility is decided
            // here, apart from the five items above.
            this.settingsMenuItemLogin.setVisibility(isTurnOnAuthorizationAndProxyVISIBLEVISIBLEGONE);
            this.settingsMenuItemPassword.setVisibility(isTurnOnAuthorizationAndProxyVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapter receives the ObservableField itself, which may be null, rather than its
            // value. The adapter calls below work the same way with their own fields.
            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setLogin(this.settingsMenuItemLogin, modelLogin);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setPassword(this.settingsMenuItemPassword, modelPassword);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setPort(this.settingsMenuItemPort, modelPort);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setProxyType(this.settingsMenuItemProxyType, modelProxyType);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The server item is filled through a helper class separate from
            // ProxySettingsDataBindingAdapter, which serves the other items.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // The mask 0x184 leaves out the proxy bit 0x2, so turning the proxy on or off does not
        // touch the authorization switch's checked state.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(isTurnOnAuthorizationGet);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
