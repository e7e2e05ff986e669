/*
 * Binds a ProxySettingsViewModel to the views of a proxy settings screen through the androidx data
 * binding library. The constructor maps eleven views from the layout, clears their tags and marks
 * everything dirty. setModel and changes in any of the model's seven observables set bits in
 * mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits under the instance
 * lock, reads only the observables whose bits are set, re-registers listeners on them, and then
 * pushes visibility, checked state and values into the views. Most items are shown only while the
 * proxy switch is on; login and password need both the authorization and proxy switches on.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentProxySettingsBindingSw600dpLandImpl extends FragmentProxySettingsBinding {

    /**
     * No included layouts, so mapBindings gets null here and resolves every view from the root
     * hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two plain view ids to their slots in the bindings array: the title goes to 9 and the
     * back button to 10; the other slots hold views that carry binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    /**
     * Root ConstraintLayout taken from slot 0 of the bindings array; it keeps its own reference
     * because the superclass constructor does not receive it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view and fills an array of 11 entries indexed by slot number;
     * that array feeds the private constructor.
     */
    public FragmentProxySettingsBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable registration slots (0 to 6), matching the cases in
        // onFieldChange; the casts must stay in the superclass parameter order, which is why the
        // slot numbers jump (10, 8, 6, 7, 4, 2, 3, 5, 1, 9).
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
        // Tags on bound views are cleared after lookup so they do not stay visible as ordinary
        // view tags.
        this.mboundView0.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Root tagging and invalidateAll come last so the first bind runs only after every view
        // field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x100 is inside the 0x1ff gate and inside every
                // per-field mask (0x181, 0x182, 0x186, 0x188, 0x190, 0x1a0, 0x1c0, 0x184), so it
                // alone forces every value to be re-read and every view to be updated.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether from construction, a new model or an observable
        // change; reading under the lock matches the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows it was not handled.
        boolean variableSet = true;
        // 1 is the variable id of "model"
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
        // Bit 0x80 is part of every per-field mask, so a new model (or null) makes the next pass
        // fetch all seven observables again and move their listener registrations to the new
        // instances.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding that property id 1 changed, then schedules the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // maps one slot to one dirty bit, e.g. slot 3 (password) sets 0x8 and slot 6 (login) sets
        // 0x40; unknown slots return false and request nothing.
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
    // fieldId 0 means the whole observable changed
    private boolean onChangeModelProxyType(androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> ModelProxyType, int fieldId) {
        // Any other fieldId is ignored and returns false; the same rule holds for the six handlers
        // below, which differ only in the bit they set.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2; this bit feeds both the proxy-driven visibility group and the login/password
     * visibility through masks 0x182 and 0x186.
     */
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
     * Sets 0x4, which is matched by mask 0x186 for login/password visibility and by mask 0x184 for
     * the authorization checked state.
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
        // Bits are copied and cleared in one locked step, so a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        java.lang.String modelPasswordGet = null;
        int modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE = 0;
        boolean modelIsTurnOnProxySettingsGet = false;
        boolean modelIsTurnOnAuthorizationGet = false;
        java.lang.String modelServerGet = null;
        java.lang.String modelPortGet = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        java.lang.String modelLoginGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        // The model is read once into a local; every read below is null-guarded, so with no model
        // all values fall back to null or false and the guarded views end up GONE and unchecked.
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;

        // 0x1ff covers flags 0 to 8, the seven observables plus the model and the full
        // invalidation.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each block's mask is its own observable bit plus 0x80 and 0x100; here 0x181 is
            // proxyType (0x1), so a change in another field skips this read.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // Registers slot 0 on the current observable, which moves the listener when
                    // the model changes and makes later proxyType changes arrive at onFieldChange
                    // case 0.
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
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelIsTurnOnProxySettingsGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE = ((modelIsTurnOnProxySettingsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x186 also includes the proxy bit 0x2, because login and password visibility
            // depend on both switches.
            if ((dirtyFlags & 0x186L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnAuthorization
                        modelIsTurnOnAuthorization = model.isTurnOnAuthorization();
                    }
                    updateRegistration(2, modelIsTurnOnAuthorization);


                    if (modelIsTurnOnAuthorization != null) {
                        // read model.isTurnOnAuthorization.get()
                        modelIsTurnOnAuthorizationGet = modelIsTurnOnAuthorization.get();
                    }
                // The true case sets local bit 0x4000, which triggers the block after this gate to
                // read the proxy switch when the 0x182 block did not run.
                if((dirtyFlags & 0x186L) != 0) {
                    if(modelIsTurnOnAuthorizationGet) {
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
        // authorization is on, so the proxy switch is needed for the login fields
        if ((dirtyFlags & 0x4000L) != 0) {

                if (model != null) {
                    // read model.isTurnOnProxySettings
                    modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                }
                // Registers the same slot 1 as the 0x182 path, so the listener stays on the
                // current proxy observable.
                updateRegistration(1, modelIsTurnOnProxySettings);


                if (modelIsTurnOnProxySettings != null) {
                    // read model.isTurnOnProxySettings.get()
                    modelIsTurnOnProxySettingsGet = modelIsTurnOnProxySettings.get();
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(modelIsTurnOnProxySettingsGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // These defaults are only used when 0x186 is set, since the login and password visibility
        // update below is gated by the same mask.
        boolean isTurnOnAuthorizationModelIsTurnOnProxySettingsGet = false;
        int isTurnOnAuthorizationModelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONEViewGONE = 0;
        if ((dirtyFlags & 0x186L) != 0) {

                // read isTurnOnAuthorization.get() ? isTurnOnProxySettings.get() : false
                isTurnOnAuthorizationModelIsTurnOnProxySettingsGet = ((modelIsTurnOnAuthorizationGet) ? (modelIsTurnOnProxySettingsGet) : (false));
            if((dirtyFlags & 0x186L) != 0) {
                if(isTurnOnAuthorizationModelIsTurnOnProxySettingsGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (isTurnOnAuthorization.get() ? isTurnOnProxySettings.get() : false) ? View.VISIBLE : View.GONE
                isTurnOnAuthorizationModelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONEViewGONE = ((isTurnOnAuthorizationModelIsTurnOnProxySettingsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All view writes come after all reads, and each one uses the same mask as the read it
        // depends on, so a view is touched only when its input may have changed.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONE);
            // The proxy switch's checked state tracks the same value that drives the visibility of
            // the items above.
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettingsGet);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            this.settingsMenuItemLogin.setVisibility(isTurnOnAuthorizationModelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONEViewGONE);
            this.settingsMenuItemPassword.setVisibility(isTurnOnAuthorizationModelIsTurnOnProxySettingsGetBooleanViewVISIBLEViewGONEViewGONE);
        }
        // The adapters receive the observable field itself rather than its value, and receive null
        // when there is no model.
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

            // The server item uses setDescription from a different helper than the other text
            // items, with the server observable as input.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // Mask 0x184 leaves out the proxy bit, so the authorization checked state is refreshed
        // only on its own change, a new model or a full invalidation.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(modelIsTurnOnAuthorizationGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.proxyType
        flag 1 (0x2L): model.isTurnOnProxySettings
        flag 2 (0x4L): model.isTurnOnAuthorization
        flag 3 (0x8L): model.password
        flag 4 (0x10L): model.server
        flag 5 (0x20L): model.port
        flag 6 (0x40L): model.login
        flag 7 (0x80L): model
        flag 8 (0x100L): null
        flag 9 (0x200L): isTurnOnAuthorization.get() ? isTurnOnProxySettings.get() : false is false
        flag 10 (0x400L): isTurnOnAuthorization.get() ? isTurnOnProxySettings.get() : false is true
        flag 11 (0x800L): isTurnOnProxySettings.get() is false
        flag 12 (0x1000L): isTurnOnProxySettings.get() is true
        flag 13 (0x2000L): isTurnOnAuthorization.get() is false
        flag 14 (0x4000L): isTurnOnAuthorization.get() is true
    flag mapping end*/
}
