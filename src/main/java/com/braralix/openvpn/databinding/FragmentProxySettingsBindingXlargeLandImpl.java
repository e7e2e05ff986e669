/*
 * Keeps the proxy settings screen's views in step with a ProxySettingsViewModel held in mModel.
 * setModel and the onChange handlers only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads the observables whose bits are set,
 * moves its listeners onto them and pushes their values into the views. Each read mask in
 * executeBindings pairs a field's bit with the model bit 0x80 and the invalidateAll bit 0x100, so
 * a new model or a full invalidation refreshes every view. All of these methods depend on the bit
 * layout listed at the end of the class.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

/**
 * Binds the extra-large landscape variant of the proxy settings layout; the view fields it fills
 * are declared in FragmentProxySettingsBinding.
 */
public class FragmentProxySettingsBindingXlargeLandImpl extends FragmentProxySettingsBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing to resolve through includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the R.id of views that have no binding expressions to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The title text goes to slot 9 and the back button to slot 10; the super call reads them
        // from those slots.
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    /**
     * Slot 0 of the bindings array; it is kept only so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProxySettingsBindingXlargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-slot array, indices 0 to 10, from
        // the views' binding tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingXlargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields watched, local ids 0 to 6, matching the cases in
        // onFieldChange. Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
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
        // Clears the tags mapBindings used to find these views, now that each one is held in a
        // field.
        this.mboundView0.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled before the
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. This is enough because every mask in executeBindings
                // includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field, the model or invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the model variable. Any other id leaves the binding unchanged and reports
        // false.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 is in every read mask, so the next pass re-reads all seven observables of
            // the new model and re-registers on them.
            mDirtyFlags |= 0x80L;
        }
        // Lets anything observing this binding know that its model property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index an observable was given through updateRegistration in
        // executeBindings. The return value is true only when a dirty bit was set.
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
        // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report on
        // set. Other ids are ignored, so no rebind follows from them.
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
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelServerGet = null;
        java.lang.String modelPortGet = null;
        boolean modelIsTurnOnProxySettingsGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorizationGet = false;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        int modelIsTurnOnProxySettingsViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        java.lang.String modelPasswordGet = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        java.lang.String modelLoginGet = null;
        int modelIsTurnOnAuthorizationViewGONEViewVISIBLE = 0;
        boolean loginFieldsVisible = false;

        // All reads go through this local, so a null model leaves every observable null, every
        // string null and every boolean false. The proxy-dependent views then end up GONE and both
        // toggles unchecked.
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;

        // 0x1ff covers bits 0 to 8, which are all the bits the onChange handlers, setModel and
        // invalidateAll can set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is proxyType 0x1 plus model 0x80 plus invalidateAll 0x100. A change to only
            // the password, 0x8, gives 0 here, so this block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // Moves the listener for local id 0 onto the current proxyType observable, so
                    // a replaced model's old field stops reporting and a null one is no longer
                    // watched.
                    updateRegistration(0, modelProxyType);


                    if (modelProxyType != null) {
                        // read model.proxyType.get()
                        modelProxyTypeGet = modelProxyType.get();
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
                        modelIsTurnOnProxySettingsGet = modelIsTurnOnProxySettings.get();
                    }
                // Records the proxy value as bit 0x1000 when on and 0x800 when off.
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelIsTurnOnProxySettingsGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                    modelIsTurnOnProxySettingsViewGONEViewVISIBLE = ((modelIsTurnOnProxySettingsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x186 also contains the proxy bit 0x2. Login and password visibility depends on both
            // toggles, so a change to either one re-reads authorization.
            if ((dirtyFlags & 0x186L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnAuthorization
                        modelIsTurnOnAuthorization = model.isTurnOnAuthorization();
                    }
                    updateRegistration(2, modelIsTurnOnAuthorization);


                    if (modelIsTurnOnAuthorization != null) {
                        // read model.isTurnOnAuthorization.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorizationGet = modelIsTurnOnAuthorization.get();
                    }
                // Records the authorization value as bit 0x4000 when on and 0x2000 when off. A
                // true value drives the extra read below.
                if((dirtyFlags & 0x186L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorizationGet) {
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
                        modelPasswordGet = modelPassword.get();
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
                        modelServerGet = modelServer.get();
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
                        modelPortGet = modelPort.get();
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
                        modelLoginGet = modelLogin.get();
                    }
            }
        }
        // Covers a pass where only authorization changed. Take dirty 0x4 with authorization on:
        // 0x4 & 0x182 is 0, so the proxy block above was skipped, but 0x4000 is now set. This
        // block then reads the proxy value, so the login visibility below uses its current state.
        // With authorization off the proxy value is not needed, because the result is false either
        // way.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read model
                model = mModel;


                if (model != null) {
                    // read model.isTurnOnProxySettings
                    modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                }
                updateRegistration(1, modelIsTurnOnProxySettings);


                if (modelIsTurnOnProxySettings != null) {
                    // read model.isTurnOnProxySettings.get()
                    modelIsTurnOnProxySettingsGet = modelIsTurnOnProxySettings.get();
                }
            // Records the proxy value again under the same derived bits as before. The
            // proxy-related views below are still updated only under 0x182.
            if((dirtyFlags & 0x182L) != 0) {
                if(modelIsTurnOnProxySettingsGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x186L) != 0) {

                // login and password are shown only when both authorization and the proxy are on
                loginFieldsVisible = androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorizationGet ? modelIsTurnOnProxySettingsGet : false;
            if((dirtyFlags & 0x186L) != 0) {
                if(loginFieldsVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // Login and password share one visibility value.
                modelIsTurnOnAuthorizationViewGONEViewVISIBLE = loginFieldsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Runs when the proxy toggle, the model or invalidateAll is dirty. Turning the proxy off
        // gives GONE, so the check, port, type, server and authorization items are removed from
        // layout.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            // The turn-on switch mirrors the model's value; a null model or null observable leaves
            // it unchecked.
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettingsGet);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            this.settingsMenuItemLogin.setVisibility(modelIsTurnOnAuthorizationViewGONEViewVISIBLE);
            this.settingsMenuItemPassword.setVisibility(modelIsTurnOnAuthorizationViewGONEViewVISIBLE);
        }
        // The adapters receive the ObservableField itself, not its value, and may receive null
        // when the model or the field is null.
        if ((dirtyFlags & 0x1c0L) != 0) {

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

            // The server text goes to the menu item through AdditionallySettingsDataBindingHelper,
            // not through the proxy settings adapter.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // 0x184 leaves out the proxy bit 0x2, so toggling only the proxy does not re-apply the
        // authorization switch's checked state.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorizationGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.proxyType
        flag 1 (0x2L): model.isTurnOnProxySettings
        flag 2 (0x4L): model.isTurnOnAuthorization
        flag 3 (0x8L): model.password
        flag 4 (0x10L): model.server
        flag 5 (0x20L): model.port
        flag 6 (0x40L): model.login
        flag 7 (0x80L): model
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): login and password hidden
        flag 10 (0x400L): login and password shown
        flag 11 (0x800L): model.isTurnOnProxySettings.get() is false
        flag 12 (0x1000L): model.isTurnOnProxySettings.get() is true
        flag 13 (0x2000L): model.isTurnOnAuthorization.get() is false
        flag 14 (0x4000L): model.isTurnOnAuthorization.get() is true
    flag mapping end*/
}
