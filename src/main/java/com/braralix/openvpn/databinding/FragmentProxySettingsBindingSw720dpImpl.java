/*
 * Connects a proxy settings view model to a settings screen's views and keeps them in step as the
 * model changes. The constructor gathers the views from the root into an eleven-slot array, hands
 * them to the superclass, and then calls invalidateAll so the first binding pass runs. Changes
 * reach the binding through setModel or through the observables registered in executeBindings,
 * whose notifications arrive at onFieldChange. Both paths set bits in the shared mDirtyFlags,
 * which is always read and written under a lock on this. executeBindings takes and clears those
 * bits, re-reads only the model parts they mark, and pushes the values to the views.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentProxySettingsBindingSw720dpImpl extends FragmentProxySettingsBinding {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the views that carry no binding expression to their slots in the bindings
     * array. The title goes to slot 9 and the back button to slot 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout boundView;

    public FragmentProxySettingsBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 11 covers slots 0 through 10, the last two being those named in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the seven observables tracked by updateRegistration ids 0 through 6. Each
        // cast below depends on the slot index, so reordering the layout without updating these
        // indices breaks the casts.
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
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag of each bound view is reset to null once the views have been mapped into the
        // array.
        this.boundView.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones initial value of the
                // field. Bit 0x100 is part of every group mask in executeBindings, for example
                // 0x181, so one pass refreshes everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit counts as pending work. The read happens under the same lock
        // that the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts, and it is the same id passed to
        // notifyPropertyChanged in setModel. Any other id leaves the binding unchanged and returns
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
    public void setModel(com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel Model) {
        // Bit 0x80 appears in every group mask. Replacing the model therefore re-reads and
        // re-registers all seven properties on the next pass. With a null model, every value falls
        // back to null, false or GONE.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for that
        // observable. Each case sets its own bit, from 0x1 for proxyType up to 0x40 for login. An
        // unknown id returns false, so no change is recorded.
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
        // Only a notification with fieldId 0 sets the bit. Returning true reports that something
        // changed, so the superclass can schedule a rebind.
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
        // The bits are copied and cleared atomically. A change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        java.lang.String modelPasswordGet = null;
        java.lang.String modelServerGet = null;
        java.lang.String modelPortGet = null;
        java.lang.String modelLoginGet = null;
        boolean modelIsTurnOnProxySettings = false;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettingsIsTurnOnProxySettings = null;
        boolean modelIsTurnOnAuthorization = false;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorizationIsTurnOnAuthorization = null;
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        int modelIsTurnOnProxySettingsViewVISIBLEViewGONE = 0;

        // 0x1ff covers flags 0 through 8, which are every property, the model and the full
        // invalidation.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the proxyType bit, the model bit and the invalidation bit. If only setModel
            // ran, the dirty value is 0x80, and this group and all the others below still run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // Registration runs even when the observable is null. A model swap therefore
                    // moves the observer from the old field to the new one.
                    updateRegistration(0, modelProxyType);


                    if (modelProxyType != null) {
                        // read model.proxyType.get()
                        modelProxyTypeGet = modelProxyType.get();
                    }
            }
            // 0x182 covers the proxy on/off flag together with the model and invalidation bits.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnProxySettings
                        modelIsTurnOnProxySettingsIsTurnOnProxySettings = model.isTurnOnProxySettings();
                    }
                    updateRegistration(1, modelIsTurnOnProxySettingsIsTurnOnProxySettings);


                    if (modelIsTurnOnProxySettingsIsTurnOnProxySettings != null) {
                        // read model.isTurnOnProxySettings.get()
                        modelIsTurnOnProxySettings = modelIsTurnOnProxySettingsIsTurnOnProxySettings.get();
                    }
            if((dirtyFlags & 0x182L) != 0) {
                if(modelIsTurnOnProxySettings) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                modelIsTurnOnProxySettingsViewVISIBLEViewGONE = ((modelIsTurnOnProxySettings) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This group also reads the authorization flag. Its mask 0x186 includes the proxy
            // flag's bit because the login and password visibility depends on both flags.
            if ((dirtyFlags & 0x186L) != 0) {

                    if (model != null) {
                        // read model.isTurnOnAuthorization
                        modelIsTurnOnAuthorizationIsTurnOnAuthorization = model.isTurnOnAuthorization();
                    }
                    updateRegistration(2, modelIsTurnOnAuthorizationIsTurnOnAuthorization);


                    if (modelIsTurnOnAuthorizationIsTurnOnAuthorization != null) {
                        // read model.isTurnOnAuthorization.get()
                        modelIsTurnOnAuthorization = modelIsTurnOnAuthorizationIsTurnOnAuthorization.get();
                    }
            if((dirtyFlags & 0x186L) != 0) {
                // Bit 0x4000 is set only when authorization is on. The block below checks that bit
                // to decide whether the proxy flag must be read again.
                if(modelIsTurnOnAuthorization) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            }
            // 0x188 selects the password group. The field is registered so that later edits mark
            // bit 0x8.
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
            // 0x190 selects the server group, tied to bit 0x10.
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
            // 0x1a0 selects the port group, tied to bit 0x20.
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
            // 0x1c0 selects the login group, tied to bit 0x40.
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
        // Here the proxy flag is read again when authorization is on. Suppose only authorization
        // changed, giving a dirty value of 0x4. The 0x182 group is then skipped and
        // modelIsTurnOnProxySettings would stay false. With authorization true, bit 0x4000 is set,
        // the proxy flag is re-read, and the combined condition below sees its real value.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (model != null) {
                    // read model.isTurnOnProxySettings
                    modelIsTurnOnProxySettingsIsTurnOnProxySettings = model.isTurnOnProxySettings();
                }
                updateRegistration(1, modelIsTurnOnProxySettingsIsTurnOnProxySettings);


                if (modelIsTurnOnProxySettingsIsTurnOnProxySettings != null) {
                    // read model.isTurnOnProxySettings.get()
                    modelIsTurnOnProxySettings = modelIsTurnOnProxySettingsIsTurnOnProxySettings.get();
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(modelIsTurnOnProxySettings) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        int modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalseViewVISIBLEViewGONE = 0;

        // Login and password are shown only when both flags are true. For example, authorization
        // true with the proxy off gives false, so both views become GONE.
        if ((dirtyFlags & 0x186L) != 0) {
                boolean modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse = false;
                // read model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
                if(modelIsTurnOnAuthorization) {
                    modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse = modelIsTurnOnProxySettings;
                }
            if((dirtyFlags & 0x186L) != 0) {
                if(modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalseViewVISIBLEViewGONE = ((modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // One visibility value drives the proxy type, server, port, check and authorization items,
        // so all five appear or hide together. The on/off switch mirrors the same flag.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsViewVISIBLEViewGONE);
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettings);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            // These two views can stay hidden while the proxy is on, if authorization is off.
            this.settingsMenuItemLogin.setVisibility(modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalseViewVISIBLEViewGONE);
            this.settingsMenuItemPassword.setVisibility(modelIsTurnOnAuthorizationModelIsTurnOnProxySettingsBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapters receive the ObservableField itself rather than its current value. The
            // field is null whenever the model is null.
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

            // The server item is filled by a helper from a different adapter class than the other
            // text items.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // The 0x184 mask is a subset of 0x186. Whenever this block runs,
        // modelIsTurnOnAuthorization has therefore already been read in the group above.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(modelIsTurnOnAuthorization);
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
        flag 8 (0x100L): null
        flag 9 (0x200L): model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false ? View.VISIBLE : View.GONE
        flag 10 (0x400L): model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
        flag 14 (0x4000L): model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
    flag mapping end*/
}
