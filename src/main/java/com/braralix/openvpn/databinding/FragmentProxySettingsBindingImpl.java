/*
 * Binds the views of a proxy-settings screen to a ProxySettingsViewModel held in mModel. setModel
 * and the onFieldChange handlers record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, reads only the
 * affected observables, re-registers listeners on them and pushes the values into the views. The
 * proxy switch controls whether the server, port, type, check and authorization rows are visible,
 * while the login and password rows show only when both authorization and the proxy switch are on.
 * Text rows are filled through static adapter methods that receive the observable fields
 * themselves.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel;

/**
 * Extends FragmentProxySettingsBinding, whose fields receive the view references passed up by the
 * private constructor.
 */
public class FragmentProxySettingsBindingImpl extends FragmentProxySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only has to find views by their binding tags and by
        // the ids listed below.
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots in the bindings array: the
        // title at 9 and the back button at 10. Slots 0 to 8 hold the root and the tagged bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentProxySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-element array, one slot per
        // indexed view (0 to 10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding listens to, matching local field ids 0
        // to 6 in onFieldChange and updateRegistration. The cast order must match the superclass
        // constructor's parameter order.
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
        // The tag of each bound view is cleared once the view has been located; after this, views
        // are reached only through the fields.
        this.rootLayout.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Attaches this binding to root so it can be retrieved from that view later.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules executeBindings, which
        // reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR: it replaces the all-ones initial value and any
                // earlier bits with flag 8 (0x100) alone. Every mask tested in executeBindings
                // (0x1ff, 0x181, 0x182, 0x184, 0x186, 0x188, 0x190, 0x1a0, 0x1c0) contains 0x100,
                // so this one bit makes every block run.
                mDirtyFlags = 0x100L;
        }
        // Runs outside the lock because it only schedules work; executeBindings reads the flags
        // under the same lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the all-ones value the field
            // holds before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model"
        if (1 == variableId) {
            // A non-null object of another type passed with id 1 throws ClassCastException here;
            // null is accepted and clears the model.
            setModel((ProxySettingsViewModel) variable);
        }
        else {
            // Unknown ids are not an error; returning false tells the caller this binding has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ProxySettingsViewModel Model) {
        // The field is written before flag 7 is raised and the rebind requested, so the next
        // executeBindings reads the new model.
        this.mModel = Model;
        synchronized(this) {
            // 0x80 is in every mask, so a new model, or null, refreshes every view and moves all
            // listener registrations onto the new model's observables.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners on this binding of property id 1, the same id that setVariable uses
        // for model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each case
        // sets bit 1 << localFieldId. For example, slot 5 (port) sets 0x20.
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
        // Unknown slots are reported as unhandled, so no rebind is requested.
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeModelProxyType(androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> ModelProxyType, int fieldId) {
        // A value change on these observables arrives with fieldId 0. Any other id leaves the
        // flags alone and returns false, so the caller schedules no rebind. Each handler below
        // follows this pattern with its own bit.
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
            // The snapshot and the clear happen in one locked step, so a change that arrives while
            // the views are being updated sets fresh bits in mDirtyFlags and leads to another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false or 0. When model is null every getter is skipped, so the
        // views receive null observables and unchecked switches, and the rows whose visibility is
        // recomputed become GONE.
        java.lang.String modelPortGet = null;
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        int modelIsTurnOnAuthorizationAndProxySettingsViewGONEViewVISIBLE = 0;
        boolean modelIsTurnOnAuthorizationAndProxySettings = false;
        boolean modelIsTurnOnAuthorizationGet = false;
        int modelIsTurnOnProxySettingsViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        java.lang.String modelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        java.lang.String modelServerGet = null;
        boolean modelIsTurnOnProxySettingsGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        java.lang.String modelLoginGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;

        // 0x1ff covers flags 0 to 8; the derived bits 9 to 14 are only ever set on the local copy
        // during this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Each block's mask is its own observable bit plus 0x80 (model) and 0x100
                // (invalidateAll). For example, 0x181 = 0x100 | 0x80 | 0x1, so only a proxyType
                // change, a new model or a full invalidation re-reads proxyType.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (model != null) {
                            // read model.proxyType
                            modelProxyType = model.getProxyType();
                        }
                        // Called even when modelProxyType is null. A null observable drops the
                        // listener in slot 0; otherwise the listener moves to the current
                        // observable, and its later changes come back through onFieldChange with
                        // local id 0.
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
                        // Switch on gives VISIBLE; switch off or a missing observable gives GONE.
                        if(modelIsTurnOnProxySettingsGet) {
                            modelIsTurnOnProxySettingsViewGONEViewVISIBLE = android.view.View.VISIBLE;
                        }
                        else {
                            modelIsTurnOnProxySettingsViewGONEViewVISIBLE = android.view.View.GONE;
                        }
                }
                // The mask includes bit 0x2 as well as 0x4 because the login and password
                // visibility below also depends on the proxy switch, so a change to the switch
                // alone re-reads authorization too.
                if((dirtyFlags & 0x186L) != 0) {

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
                        // Raising 0x4000 when authorization is on makes the step after this block
                        // fetch the proxy switch state, which this pass has not read if only bit
                        // 0x4 was dirty.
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
        // authorization is on, so the proxy switch state is needed as well
        if ((dirtyFlags & 0x4000L) != 0) {
                // Example: only bit 0x4 is dirty and authorization is now true. The 0x182 block
                // was skipped, so modelIsTurnOnProxySettingsGet is still false; it is read here so
                // the AND below sees the switch's real value.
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
        if ((dirtyFlags & 0x186L) != 0) {
                // Short-circuit AND: with authorization off the result is false whatever the
                // switch holds. With authorization true and the switch false the result is also
                // false, so login and password become GONE.
                modelIsTurnOnAuthorizationAndProxySettings = modelIsTurnOnAuthorizationGet ? modelIsTurnOnProxySettingsGet : false;
            if((dirtyFlags & 0x186L) != 0) {
                if(modelIsTurnOnAuthorizationAndProxySettings) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                if(modelIsTurnOnAuthorizationAndProxySettings) {
                    modelIsTurnOnAuthorizationAndProxySettingsViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    modelIsTurnOnAuthorizationAndProxySettingsViewGONEViewVISIBLE = android.view.View.GONE;
                }
        }
        // The view writes use the same masks as the reads above, so a view is touched only when
        // one of its inputs changed in this pass.
        if ((dirtyFlags & 0x182L) != 0) {

            // The check, port, type, server and authorization rows share one visibility value;
            // login and password use the combined value set below.
            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsViewGONEViewVISIBLE);
            // setChecked gets the raw switch value, which is false when the model or its
            // observable is null.
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettingsGet);
        }
        if ((dirtyFlags & 0x186L) != 0) {

            this.settingsMenuItemLogin.setVisibility(modelIsTurnOnAuthorizationAndProxySettingsViewGONEViewVISIBLE);
            this.settingsMenuItemPassword.setVisibility(modelIsTurnOnAuthorizationAndProxySettingsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapters receive the observable itself (null when the model or field is null),
            // not its current value. modelLogin here is the one read above under the same mask
            // 0x1c0.
            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setLogin(this.settingsMenuItemLogin, modelLogin);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setPassword(this.settingsMenuItemPassword, modelPassword);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setPort(this.settingsMenuItemPort, modelPort);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The proxy type row is handed the ObservableField read under 0x181, not the ProxyType
            // value held in modelProxyTypeGet.
            com.braralix.vpn.databinding.adapters.ProxySettingsDataBindingAdapter.setProxyType(this.settingsMenuItemProxyType, modelProxyType);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The server row goes through setDescription on a different helper class, which is
            // also passed the observable.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // 0x184 leaves out bit 0x2, so unlike the 0x186 visibility update, a change to the proxy
        // switch alone does not reapply this checked state.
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
        flag 9 (0x200L): model.isTurnOnAuthorization && model.isTurnOnProxySettings ? View.VISIBLE : View.GONE
        flag 10 (0x400L): model.isTurnOnAuthorization && model.isTurnOnProxySettings ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.isTurnOnProxySettings ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.isTurnOnProxySettings ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.isTurnOnAuthorization ? model.isTurnOnProxySettings : false
        flag 14 (0x4000L): model.isTurnOnAuthorization ? model.isTurnOnProxySettings : false
    flag mapping end*/
}
