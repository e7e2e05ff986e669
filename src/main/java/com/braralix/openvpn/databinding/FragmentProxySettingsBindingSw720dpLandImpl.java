/*
 * Keeps the views of the proxy settings screen in step with a ProxySettingsViewModel: the
 * switches, visibilities and menu item texts follow the model's observable fields. setModel and
 * the field listeners only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits, re-reads only the fields whose bits are set, and pushes the results
 * into the views. The bits are 0x1 proxy type, 0x2 proxy on, 0x4 authorization on, 0x8 password,
 * 0x10 server, 0x20 port, 0x40 login, 0x80 model and 0x100 full refresh. Bits 0x200 to 0x4000 are
 * only set on the local copy while one pass runs.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.BR;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel;

/**
 * Views sit at fixed indexes of the bindings array: 0 is the root ConstraintLayout, 1 to 8 are the
 * selection and menu item views the model drives, and 9 and 10 are plain views that are only
 * located by id.
 */
public class FragmentProxySettingsBindingSw720dpLandImpl extends FragmentProxySettingsBinding  {

    /**
     * With no included layouts, mapBindings only walks this layout's own view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views carry no binding expression, so they are found by id rather than by
        // binding tag, and land at indexes 9 and 10.
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x100.
     */
    private long mDirtyFlags = -1L;

    public FragmentProxySettingsBindingSw720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each index 0 to 10 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentProxySettingsBindingSw720dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can watch, matching local field ids 0
        // to 6 in onFieldChange and updateRegistration.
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
        // mapBindings found these views through their binding tags; the tags are cleared once the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // The root is tagged before the first rebind is requested, so the binding can be looked up
        // from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: every mask tested in executeBindings includes
                // 0x100, so this one bit forces every view to be refreshed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass of executeBindings is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setModel passes to notifyPropertyChanged. Any other id is left
        // unhandled and reported with false.
        if (1 == variableId) {
            setModel((ProxySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ProxySettingsViewModel Model) {
        // The field is written before the 0x80 bit is raised, so the pass that the bit triggers
        // reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave the observable in updateRegistration.
        // Each slot maps to its own dirty bit, from 0x1 for slot 0 up to 0x40 for slot 6.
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
        // Only a whole-value change, BR._all, marks the bit. Any other field id returns false, so
        // no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTurnOnProxySettings(androidx.databinding.ObservableBoolean ModelIsTurnOnProxySettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTurnOnAuthorization(androidx.databinding.ObservableBoolean ModelIsTurnOnAuthorization, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelServer(androidx.databinding.ObservableField<java.lang.String> ModelServer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPort(androidx.databinding.ObservableField<java.lang.String> ModelPort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLogin(androidx.databinding.ObservableField<java.lang.String> ModelLogin, int fieldId) {
        if (fieldId == BR._all) {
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLoginGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        java.lang.String modelPortGet = null;
        boolean modelIsTurnOnProxySettingsGet = false;
        int modelIsTurnOnProxySettingsViewVISIBLEViewGONE = 0;
        int modelAuthorizationViewVISIBLEViewGONE = 0;
        java.lang.String modelPasswordGet = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        boolean modelIsTurnOnAuthorizationGet = false;
        java.lang.String modelServerGet = null;

        // 0x1ff covers the nine request bits. The branch bits above them are never set on entry,
        // so nothing is read when no request is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask joins one field's bit with 0x80 and 0x100, so a new model or a full
            // refresh re-reads every field.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // The listener moves to the observable just read. When the model is null, the
                    // slot is registered with null and that value then stays at its default.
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
                // Always true inside this block; it records which branch of the ternary below was
                // taken.
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelIsTurnOnProxySettingsGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                    modelIsTurnOnProxySettingsViewVISIBLEViewGONE = ((modelIsTurnOnProxySettingsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The proxy bit 0x2 is part of this mask as well. A proxy change must re-read
            // authorization, because the login and password visibility at the combined step needs
            // both values.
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
                if((dirtyFlags & 0x186L) != 0) {
                    if(modelIsTurnOnAuthorizationGet) {
                            // 0x4000 marks authorization as on. The block after this section then
                            // needs the proxy value even when only authorization changed.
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
        // Example: only 0x4 is dirty and authorization turns on. The proxy block was skipped
        // because 0x182 & 0x4 is 0, so the proxy value is read here. Without this read the
        // combined value below would use the default false.
        if((dirtyFlags & 0x4000L) != 0) {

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
        }

        // Example: authorization on and proxy off gives false, so login and password become GONE;
        // only both on gives VISIBLE.
        if ((dirtyFlags & 0x186L) != 0) {
                // read model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
                boolean modelIsTurnOnAuthorizationAndProxy = ((modelIsTurnOnAuthorizationGet) ? (modelIsTurnOnProxySettingsGet) : (false));
            if((dirtyFlags & 0x186L) != 0) {
                if(modelIsTurnOnAuthorizationAndProxy) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // login and password are shown only when both proxy and authorization are on
                modelAuthorizationViewVISIBLEViewGONE = ((modelIsTurnOnAuthorizationAndProxy) ? ((android.view.View.VISIBLE)) : ((android.view.View.GONE)));
        }
        // When proxy is off, every proxy detail view is hidden, the authorization switch included,
        // while the proxy switch's checked state follows the same value.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettingsGet);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            // Login and password hang on the combined value, not on authorization alone, so they
            // stay hidden while the proxy is off.
            this.settingsMenuItemLogin.setVisibility(modelAuthorizationViewVISIBLEViewGONE);
            this.settingsMenuItemPassword.setVisibility(modelAuthorizationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapters receive the ObservableField itself rather than its value, and it is
            // null when there is no model.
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

            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // 0x184 leaves out the proxy bit: the authorization switch's checked state depends only on
        // the authorization value.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(modelIsTurnOnAuthorizationGet);
        }
    }
}
