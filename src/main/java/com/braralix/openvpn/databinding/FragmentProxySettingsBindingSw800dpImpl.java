/*
 * Keeps the proxy settings screen's views in step with a ProxySettingsViewModel. A model arrives
 * through setModel or setVariable, and each of its seven observable fields is registered under its
 * own local id. A change to one of those fields sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits under the object lock, re-reads only the fields
 * whose bits are set, and writes the results into the views. The proxy switch controls whether the
 * server, port, type, check and authorization rows are shown, and the login and password rows are
 * shown only when both switches are on.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentProxySettingsBindingSw800dpImpl extends FragmentProxySettingsBinding {

    /**
     * Null, so mapBindings resolves no included-layout bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, each given a fixed slot in the bindings array
     * after the root and the eight bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 and 10 are cast to TextView and AppCompatImageButton in the private constructor,
        // so a change to either number here needs the matching index change there.
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.button_back, 10);
    }
    /**
     * The root ConstraintLayout taken from slot 0, kept so that its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentProxySettingsBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array: the root at 0, the bound views at 1 to 8, and
        // the two id-only views at 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProxySettingsBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, which matches the registration ids 0 to 6
        // used by updateRegistration in executeBindings and by the switch in onFieldChange.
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
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings located each bound view by its tag, so the tags on the root and on slots 1
        // to 8 are cleared once the views are held in fields.
        this.rootView.setTag(null);
        this.settingsMenuItemCheckProxy.setTag(null);
        this.settingsMenuItemLogin.setTag(null);
        this.settingsMenuItemPassword.setTag(null);
        this.settingsMenuItemPort.setTag(null);
        this.settingsMenuItemProxyType.setTag(null);
        this.settingsMenuItemServer.setTag(null);
        this.settingsSelectionViewAuthorization.setTag(null);
        this.settingsSelectionViewTurnOnProxy.setTag(null);
        // Attaches this binding to the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules the first full bind; without this call the views keep their layout defaults
        // until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with bit 8 alone. Every
                // mask tested in executeBindings contains 0x100, so the next pass re-reads every
                // field and rewrites every view.
                mDirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; the views are not updated during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 8 on its own. Bits 9 to 14 are set only
            // on the local copy inside executeBindings and are never written back to this field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false so the caller
        // knows nothing was applied, and an object of another type fails the cast.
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
        // The field is written before bit 7 is raised, so a pass that sees the bit reads the new
        // model. On that pass the updateRegistration calls move the field listeners to the new
        // model's observables.
        this.mModel = Model;
        synchronized(this) {
            // Bit 7 is in every mask, so a new model refreshes all views. With a null model every
            // read is skipped: both booleans stay false, all rows become GONE, both switches are
            // unchecked, and the adapters receive null fields.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding that property 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the first argument that executeBindings passed to updateRegistration for
     * that observable, and the casts rely on that pairing. A new registration id therefore needs a
     * matching case and cast here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Ids outside 0 to 6 report no change, so no rebind is scheduled.
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed, and it is the only id that sets the field's
     * bit and returns true, which schedules a rebind. Any other id returns false.
     */
    private boolean onChangeModelProxyType(androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> ModelProxyType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x1 is flag 0, which appears only in masks 0x181 and 0x1ff, so a proxy type
                    // change reaches only the proxy type adapter.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is in both 0x182 and 0x186, so one change of the proxy switch updates both the proxy
     * rows and the login and password rows.
     */
    private boolean onChangeModelIsTurnOnProxySettings(androidx.databinding.ObservableBoolean ModelIsTurnOnProxySettings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 is in 0x186 and 0x184 but not in 0x182. For that reason an authorization-only change
     * reads the proxy switch only through the 0x4000 step.
     */
    private boolean onChangeModelIsTurnOnAuthorization(androidx.databinding.ObservableBoolean ModelIsTurnOnAuthorization, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For example, a password change sets only 0x8, so the only masks that match are 0x188 and
     * 0x1ff, and only the password adapter runs.
     */
    private boolean onChangeModelPassword(androidx.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelServer(androidx.databinding.ObservableField<java.lang.String> ModelServer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelPort(androidx.databinding.ObservableField<java.lang.String> ModelPort, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLogin(androidx.databinding.ObservableField<java.lang.String> ModelLogin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and zeroing them under the lock means that changes arriving during
            // this pass set fresh bits for a later pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to false, null and 0. They keep those defaults whenever the model
        // or a field is null or its mask is clear, and each write step below is guarded by the
        // same mask as the reads it uses.
        boolean modelIsTurnOnAuthorizationGetJavaLangBooleanFalse = false;
        java.lang.String modelLoginGet = null;
        java.lang.String modelPasswordGetJavaLangStringModelPasswordGetInt0 = null;
        boolean modelIsTurnOnProxySettingsGetJavaLangBooleanFalse = false;
        int modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8 = 0;
        int modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalseViewInt8 = 0;
        androidx.databinding.ObservableField<com.braralix.vpn.models.ProxySettingsModel.ProxyType> modelProxyType = null;
        boolean modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalse = false;
        com.braralix.vpn.models.ProxySettingsModel.ProxyType modelProxyTypeGet = null;
        // A snapshot of mModel used for the whole pass. A setModel call during the pass raises bit
        // 7, so a later pass picks the new model up.
        com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsTurnOnAuthorization = null;
        java.lang.String modelPortGetJavaLangStringModelPortGetInt0 = null;
        java.lang.String modelServerGetJavaLangStringModelServerGetInt0 = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> modelPort = null;
        androidx.databinding.ObservableBoolean modelIsTurnOnProxySettings = null;
        androidx.databinding.ObservableField<java.lang.String> modelLogin = null;
        androidx.databinding.ObservableField<java.lang.String> modelServer = null;

        // 0x1ff covers bits 0 to 8. When none of them is set, no field is read and none of the
        // later mask tests match.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is field bit 0 plus model bit 7 plus full-refresh bit 8. Each of the following
            // blocks uses the same pattern with its own field bit.
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (model != null) {
                        // read model.proxyType
                        modelProxyType = model.getProxyType();
                    }
                    // Runs even when the observable is null, so a model change to null drops the
                    // old listener for id 0, and a new observable replaces it.
                    updateRegistration(0, modelProxyType);


                    if (modelProxyType != null) {
                        // read model.proxyType.get()
                        modelProxyTypeGet = modelProxyType.get();
                    }
            }
            // A worked case: when the switch reads true the shared visibility value is VISIBLE
            // (0), and when it reads false, or the model is null, the value is GONE (8).
            if (((dirtyFlags & 0x182L) != 0)) {
                    if (model != null) {
                        // read model.isTurnOnProxySettings
                        modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                    }
                    updateRegistration(1, modelIsTurnOnProxySettings);


                    if (modelIsTurnOnProxySettings != null) {
                        // read model.isTurnOnProxySettings.get()
                        modelIsTurnOnProxySettingsGetJavaLangBooleanFalse = modelIsTurnOnProxySettings.get();
                    }
                // Records which branch of the visibility choice was taken, bit 12 for on and bit
                // 11 for off. The bit goes into the local copy only and is discarded when the
                // method returns.
                if((dirtyFlags & 0x182L) != 0) {
                    if(modelIsTurnOnProxySettingsGetJavaLangBooleanFalse) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
                    modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8 = ((modelIsTurnOnProxySettingsGetJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This mask includes the proxy bit as well as the authorization bit because the login
            // and password visibility depends on both. When only 0x4 is dirty, the proxy switch
            // was not read above.
            if (((dirtyFlags & 0x186L) != 0)) {
                    if (model != null) {
                        // read model.isTurnOnAuthorization
                        modelIsTurnOnAuthorization = model.isTurnOnAuthorization();
                    }
                    updateRegistration(2, modelIsTurnOnAuthorization);


                    if (modelIsTurnOnAuthorization != null) {
                        // read model.isTurnOnAuthorization.get()
                        modelIsTurnOnAuthorizationGetJavaLangBooleanFalse = modelIsTurnOnAuthorization.get();
                    }
                // Bit 14 records authorization on and bit 13 records it off. Bit 14 is what
                // triggers the extra proxy read below.
                if((dirtyFlags & 0x186L) != 0) {
                    if(modelIsTurnOnAuthorizationGetJavaLangBooleanFalse) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if (((dirtyFlags & 0x188L) != 0)) {
                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
                    updateRegistration(3, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.get()
                        modelPasswordGetJavaLangStringModelPasswordGetInt0 = modelPassword.get();
                    }
            }
            if (((dirtyFlags & 0x190L) != 0)) {
                    if (model != null) {
                        // read model.server
                        modelServer = model.getServer();
                    }
                    updateRegistration(4, modelServer);


                    if (modelServer != null) {
                        // read model.server.get()
                        modelServerGetJavaLangStringModelServerGetInt0 = modelServer.get();
                    }
            }
            if (((dirtyFlags & 0x1a0L) != 0)) {
                    if (model != null) {
                        // read model.port
                        modelPort = model.getPort();
                    }
                    updateRegistration(5, modelPort);


                    if (modelPort != null) {
                        // read model.port.get()
                        modelPortGetJavaLangStringModelPortGetInt0 = modelPort.get();
                    }
            }
            if (((dirtyFlags & 0x1c0L) != 0)) {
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

        // authorization is on, so the proxy switch state is needed for the combined check
        if ((dirtyFlags & 0x4000L) != 0) {

                if (model != null) {
                    // read model.isTurnOnProxySettings
                    modelIsTurnOnProxySettings = model.isTurnOnProxySettings();
                }
                // Registers id 1 in the authorization-only case, where the proxy block was
                // skipped. When that block did run, the same observable is passed again.
                updateRegistration(1, modelIsTurnOnProxySettings);


                if (modelIsTurnOnProxySettings != null) {
                    // read model.isTurnOnProxySettings.get()
                    modelIsTurnOnProxySettingsGetJavaLangBooleanFalse = modelIsTurnOnProxySettings.get();
                }
            // The branch bits 11 and 12 are recorded only when the proxy mask is also dirty. In
            // the authorization-only case the proxy-driven rows are not rewritten, because the
            // 0x182 write step is skipped.
            if((dirtyFlags & 0x182L) != 0) {
                if(modelIsTurnOnProxySettingsGetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x186L) != 0) {

                // read model.isTurnOnProxySettings.get() && model.isTurnOnAuthorization.get()
                modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalse = ((modelIsTurnOnProxySettingsGetJavaLangBooleanFalse) && (modelIsTurnOnAuthorizationGetJavaLangBooleanFalse));
            // Worked case: authorization is turned on while the proxy switch is on. The dirty bits
            // are 0x4, so this mask matches, bit 14 leads to proxy being read as true, the &&
            // yields true, bit 10 is set, and login and password become VISIBLE. With the proxy
            // switch off, those rows stay GONE even though authorization is checked.
            if((dirtyFlags & 0x186L) != 0) {
                if(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (model.isTurnOnProxySettings.get() && model.isTurnOnAuthorization.get()) ? View.VISIBLE : View.GONE
                modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalseViewInt8 = ((modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only this mask writes the four proxy rows, the authorization row's visibility and the
        // proxy switch, so an authorization-only change leaves them untouched.
        if ((dirtyFlags & 0x182L) != 0) {

            this.settingsMenuItemCheckProxy.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8);
            this.settingsMenuItemPort.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8);
            this.settingsMenuItemProxyType.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8);
            this.settingsMenuItemServer.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8);
            this.settingsSelectionViewAuthorization.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseViewInt8);
            this.settingsSelectionViewTurnOnProxy.setChecked(modelIsTurnOnProxySettingsGetJavaLangBooleanFalse);
        }
        // Login and password visibility is rewritten whenever either switch, the model or the
        // full-refresh bit is dirty.
        if ((dirtyFlags & 0x186L) != 0) {

            this.settingsMenuItemLogin.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalseViewInt8);
            this.settingsMenuItemPassword.setVisibility(modelIsTurnOnProxySettingsGetJavaLangBooleanFalseModelIsTurnOnAuthorizationGetJavaLangBooleanFalseViewInt8);
        }
        // Each adapter is handed the ObservableField itself rather than its value, and the field
        // is null when the model is null.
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

            // The server row goes through AdditionallySettingsDataBindingHelper.setDescription,
            // not through ProxySettingsDataBindingAdapter like the login, password, port and proxy
            // type rows.
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemServer, modelServer);
        }
        // The authorization switch's checked state depends only on its own bit, the model bit or
        // the full-refresh bit, and not on the proxy switch. Whether that row is visible is
        // decided in the 0x182 step.
        if ((dirtyFlags & 0x184L) != 0) {

            this.settingsSelectionViewAuthorization.setChecked(modelIsTurnOnAuthorizationGetJavaLangBooleanFalse);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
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
        flag 9 (0x200L): (model.isTurnOnProxySettings.get() && model.isTurnOnAuthorization.get()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (model.isTurnOnProxySettings.get() && model.isTurnOnAuthorization.get()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.isTurnOnProxySettings.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
        flag 14 (0x4000L): model.isTurnOnAuthorization.get() ? model.isTurnOnProxySettings.get() : false
    flag mapping end*/
}
