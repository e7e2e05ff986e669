/*
 * Binds a proxy settings view model to the views of a settings layout, turning changes in the
 * model's observable fields into view visibility, checked states and adapter calls. The
 * constructor collects the layout's views into an array, passes them to the base binding and marks
 * everything dirty. setModel and the field-change handlers only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * model values whose bits are set, moves its observers onto the current fields and updates only
 * the views that depend on them.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Each dirty bit stands for one source (see the flag mapping at the end), so a change to one
 * field, such as the port, only touches the views fed by that field.
 */
public class FragmentProxySettingsBindingSw800dpLandImpl extends FragmentProxySettingsBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression but still need a field are found by id and put in
     * fixed slots: the title in slot 9 and the back button in slot 10; mapBindings fills slots 0
     * to 8 from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the view tree under root and returns an 11-slot array, indices 0 to 10,
     * which the private constructor unpacks.
     */
    public FragmentProxySettingsBindingSw800dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentProxySettingsBindingSw800dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable fields this binding can register, matching local field
        // ids 0 to 6 in onFieldChange; the casts must follow the base constructor's parameter
        // order.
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags used to find these views are cleared, so their tag slots no longer hold
        // layout markers after setup.
        this.rootLayout.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until then no view reflects the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 is flag 8, and it is part of the outer mask 0x1ff and of every section
            // mask in executeBindings (0x181, 0x182, 0x186 and the rest), so this single bit makes
            // every section run. Assigning instead of OR-ing is enough for that.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work is waiting, and this layout has no child bindings to ask as well.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id returns false, which tells the caller this
        // binding has no such variable.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets flag 7 (0x80), which every section mask includes, so all values are re-read and
     * observers move to the new model's fields. With a null model every local in executeBindings
     * keeps its default, so the dependent views become GONE, both switches are unchecked and the
     * adapters receive null fields.
     */
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration, and
        // each slot n maps to dirty bit 1 << n. Returning true asks the base class for a rebind,
        // and unknown slots return false.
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
        // fieldId 0 is the whole-value change an observable field sends from set(); any other id
        // is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTurnOnProxySettings(androidx.databinding.ObservableBoolean ModelIsTurnOnProxySettings, int fieldId) {
        // Sets bit 0x2. Both visibility sections depend on it, because login and password
        // visibility needs the proxy switch as well.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTurnOnAuthorization(androidx.databinding.ObservableBoolean ModelIsTurnOnAuthorization, int fieldId) {
        // Sets bit 0x4, which reaches the 0x186 and 0x184 sections.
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
        // The snapshot is taken and the field is zeroed under the lock, so a change that arrives
        // during this pass sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPortGet = null;
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        int modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        java.lang.String modelServerGet = null;
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        boolean modelIsTurnOnProxySettingsGet = false;
        boolean modelIsTurnOnAuthorizationGet = false;
        boolean modelIsTurnOnAuthorizationGetModelIsTurnOnProxySettingsGetBooleanFalse = false;
        java.lang.String modelPasswordGet = null;
        int modelIsTurnOnAuthorizationGetViewVISIBLEViewGONE2 = 0;
        java.lang.String modelLoginGet = null;

        // 0x1ff covers flags 0 to 8: any single field, a new model, or invalidateAll.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 is the proxy type bit plus the model bit plus the invalidate-all bit. The
            // other section masks follow the same pattern with their own field bit.
            if ((dirtyFlags & 0x181L) != 0) {

                if (model != null) {
                    // read model.proxyType
                    modelProxyType = model.getProxyType();
                }
                // Re-registering moves the listener in slot 0 to the current field object, and
                // passing null removes it, so the binding stops observing the old model's field.
                updateRegistration(0, modelProxyType);


                if (modelProxyType != null) {
                    // read model.proxyType.get()
                    modelProxyTypeGet = modelProxyType.get();
                }
            }
            // Runs for the proxy switch (0x2), a new model or invalidateAll. It computes the
            // visibility shared by the five proxy-dependent views.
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
                modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE = ((modelIsTurnOnProxySettingsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask 0x186 also contains 0x2, so a change to the proxy switch alone re-reads
            // authorization as well, because the login and password visibility needs both values.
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
                        // Bit 0x4000 is set only when authorization is true, so the block below
                        // reads the proxy switch only when its value matters.
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            }
            // The server, port, password and login sections each re-register and read one string
            // field under its own bit.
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
        // When only the authorization bit is dirty, the proxy section above did not run and
        // modelIsTurnOnProxySettingsGet would still be false. For example, authorization turns on
        // while the proxy is on: 0x4 is set, 0x4000 is added, this block reads true, and login and
        // password become visible.
        if ((dirtyFlags & 0x4000L) != 0) {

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
        // Login and password are visible only when both switches are on. With authorization false
        // the result is false without using the proxy value; with authorization true and proxy
        // false it is false as well, giving View.GONE.
        if ((dirtyFlags & 0x186L) != 0) {


                // read model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
                modelIsTurnOnAuthorizationGetModelIsTurnOnProxySettingsGetBooleanFalse = modelIsTurnOnAuthorizationGet ? modelIsTurnOnProxySettingsGet : false;
            if((dirtyFlags & 0x186L) != 0) {
                if(modelIsTurnOnAuthorizationGetModelIsTurnOnProxySettingsGetBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false ? View.VISIBLE : View.GONE
                modelIsTurnOnAuthorizationGetViewVISIBLEViewGONE2 = ((modelIsTurnOnAuthorizationGetModelIsTurnOnProxySettingsGetBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Port, type, server, check and authorization views are hidden or shown together, and the
        // turn-on switch mirrors the same boolean.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsGetViewVISIBLEViewGONE);
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettingsGet);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            this.settingsMenuItemLogin.setVisibility(modelIsTurnOnAuthorizationGetViewVISIBLEViewGONE2);
            this.settingsMenuItemPassword.setVisibility(modelIsTurnOnAuthorizationGetViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapters receive the observable field itself, or null, rather than its current
            // value.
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

            // The server row goes through a different helper that sets its description from the
            // field.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // 0x184 leaves out the proxy bit, because the authorization switch's checked state depends
        // only on its own field, the model and invalidateAll.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(modelIsTurnOnAuthorizationGet);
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
