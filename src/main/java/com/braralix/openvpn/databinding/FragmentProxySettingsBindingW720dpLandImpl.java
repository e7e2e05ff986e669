/*
 * Keeps the views of a proxy settings screen in step with a ProxySettingsViewModel. Setting the
 * model, or a change to any of its seven observables, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The proxy rows show or hide with the proxy switch, and the login and password
 * rows need both the proxy and authorization switches on. Text rows get their values through
 * static adapter methods. mDirtyFlags is only touched inside synchronized(this), so a change that
 * arrives during a bind is kept for the next pass.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProxySettingsBindingW720dpLandImpl extends FragmentProxySettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views that carry ids but no binding expression are given fixed slots 9 and 10 here,
        // so mapBindings can place them in the bindings array. The other slots are filled by
        // mapBindings on its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braralix.openvpn.R.id.textViewTitle, 9);
        sViewsWithIds.put(com.braralix.openvpn.R.id.button_back, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProxySettingsBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an 11-slot array. Slot 0 is the root
        // ConstraintLayout, slots 1 to 8 are the bound settings views, and slots 9 and 10 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable registration slots, matching localFieldId 0 to 6 in
        // onFieldChange. The bindings indexes passed here must follow the parameter order the
        // superclass constructor expects.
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
        // Clears the tag the layout used so mapBindings could locate each bound view, leaving the
        // tag free for other use.
        this.mboundView0.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The first bind is scheduled here, so every view gets its value from the model, or its
        // empty default while the model is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask tested in executeBindings, so it forces a full
                // rebind. It replaces rather than ORs, because all views will be refreshed anyway.
                // Bits: 0x1 proxyType, 0x2 proxy switch, 0x4 authorization, 0x8 password, 0x10
                // server, 0x20 port, 0x40 login, 0x80 model.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings for later instead of running it now, so several invalidations
        // in a row cost one bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with before the
            // constructor runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is this layout's model variable. Any other id returns false, telling the caller the
        // variable does not belong to this layout, and nothing is changed.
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
        // mModel is assigned before the flag is set, so the bind that the flag triggers reads the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x80 is in every mask, so a new model, or null, refreshes all views and
            // re-registers all seven observables against the new model's fields.
            mDirtyFlags |= 0x80L;
        }
        // Tells property listeners on this binding that the model variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 proxyType, 1
        // proxy switch, 2 authorization, 3 password, 4 server, 5 port, 6 login. Returning true
        // reports that a rebind is needed; an unknown slot returns false.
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
        // Only fieldId 0, which an observable sends when its whole value is set, marks the field
        // dirty. Any other property id is ignored and returns false.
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
    /**
     * Bit 0x4 feeds both the authorization switch (mask 0x184) and the login and password
     * visibility (mask 0x186).
     */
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
            // The flags are copied and cleared in one locked step. A change that lands while views
            // are being set raises fresh bits and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        int modelIsTurnOnProxySettingsVisibleGoneVisibilityGone = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings = false;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorization = false;
        boolean modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        int modelIsTurnOnAuthorizationVisibleGoneVisibilityGone = 0;

        // 0x1ff covers the seven field bits plus model and full-invalidate. If none are set, no
        // model getters run and the values keep their null, false or zero defaults.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the proxyType bit 0x1 plus model 0x80 plus full 0x100. Each section below
            // uses the same pattern with its own field bit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // Points slot 0's listener at the current observable, or at null when the
                    // model is null, so later changes reach onFieldChange case 0.
                    updateRegistration(0, modelProxyType);


                    if (modelProxyType != null) {
                        // read model.proxyType.get()
                        modelProxyType.get();
                    }
            }
            // The proxy switch value is read when its own bit, the model or a full invalidate is
            // dirty.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnProxySettings
                        modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                    }
                    updateRegistration(1, modelIsTurnOnProxySettings);


                    if (modelIsTurnOnProxySettings != null) {
                        // read model.isTurnOnProxySettings.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings = modelIsTurnOnProxySettings.get();
                    }
                // Records which branch the proxy switch took: 0x1000 when on, 0x800 when off.
                if((dirtyFlags & 0x182L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                    modelIsTurnOnProxySettingsVisibleGoneVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask includes 0x2 as well as 0x4, because the login and password visibility
            // computed later uses both switches. Reading authorization again keeps that result
            // current when only the proxy switch changed.
            if ((dirtyFlags & 0x186L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnAuthorization
                        modelIsTurnOnAuthorization = model.isTurnOnAuthorization();
                    }
                    updateRegistration(2, modelIsTurnOnAuthorization);


                    if (modelIsTurnOnAuthorization != null) {
                        // read model.isTurnOnAuthorization.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorization = modelIsTurnOnAuthorization.get();
                    }
                if((dirtyFlags & 0x186L) != 0) {
                    // 0x4000 marks authorization as on, which makes the block further down read
                    // the proxy switch too.
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorization) {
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
        // If only authorization changed (dirty 0x4), the 0x182 block did not run and the proxy
        // value is still its false default. With authorization on, this block reads the proxy
        // switch so the combined result below is right. With authorization off, the result is
        // false regardless, so no read is needed.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (model != null) {
                    // read model.isTurnOnProxySettings
                    modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                }
                updateRegistration(1, modelIsTurnOnProxySettings);


                if (modelIsTurnOnProxySettings != null) {
                    // read model.isTurnOnProxySettings.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings = modelIsTurnOnProxySettings.get();
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Login and password are visible only when both switches are on. For example,
        // authorization true with proxy false gives false, so both rows become GONE.
        if ((dirtyFlags & 0x186L) != 0) {

                // read (model.isTurnOnAuthorization.get())?(model.isTurnOnProxySettings.get()):(false)
                modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse = (androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorization) ? (androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings) : (false);
            if((dirtyFlags & 0x186L) != 0) {
                if(modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (model.isTurnOnAuthorization.get())?(model.isTurnOnProxySettings.get()):(false) ? View.VISIBLE : View.GONE
                modelIsTurnOnAuthorizationVisibleGoneVisibilityGone = ((modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The proxy switch drives the visibility of five rows and the checked state of the switch
        // view itself. The values come from the 0x182 section above.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsVisibleGoneVisibilityGone);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsVisibleGoneVisibilityGone);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsVisibleGoneVisibilityGone);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsVisibleGoneVisibilityGone);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsVisibleGoneVisibilityGone);
            this.settingsSelectionViewTurnOnProxy.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnProxySettings);
        }
        // Uses the combined visibility, so turning the proxy off also hides login and password
        // even when authorization stays on.
        if ((dirtyFlags & 0x186L) != 0) {

            this.settingsMenuItemLogin.setVisibility(modelIsTurnOnAuthorizationVisibleGoneVisibilityGone);
            this.settingsMenuItemPassword.setVisibility(modelIsTurnOnAuthorizationVisibleGoneVisibilityGone);
        }
        // The adapters receive the observable itself, not its current value, and get null when the
        // model is null.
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
        // The server row is filled through a different helper class than the other text rows, via
        // its setDescription method.
        if ((dirtyFlags & 0x190L) != 0) {

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // 0x184 leaves out 0x2, so flipping the proxy switch leaves the authorization switch's
        // checked state alone, unlike its visibility, which uses 0x182.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsTurnOnAuthorization);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
