/*
 * Binds the shop-history settings screen to two models. A ShopHistorySettingsModel drives the two
 * EditTexts and the state-dependent views through its email, code and currentState observables. A
 * NetworkConnectionViewModel drives the progress bar and the lost-connection text through its
 * isConnected and isDataLoaded flags. Setters and observable callbacks set bits in mDirtyFlags and
 * request a rebind; executeBindings reads and clears the bits and refreshes only the views tied to
 * them. Text typed into either EditText flows back through an inverse listener into model.code or
 * model.email, which in turn marks that field dirty.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentShopHistorySettingsBindingImpl extends FragmentShopHistorySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 10 to 15; tagged views that receive bound values take slots 0
        // to 9.
        sViewsWithIds.put(R.id.recycler_view_code_list, 10);
        sViewsWithIds.put(R.id.textViewTitle, 11);
        sViewsWithIds.put(R.id.button_back, 12);
        sViewsWithIds.put(R.id.recoveryAccessLayout, 13);
        sViewsWithIds.put(R.id.layout_code_entry, 14);
        sViewsWithIds.put(R.id.view_divider_bottom, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextCodeEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the code EditText's text changes, once executeBindings has attached it as that
        // view's text watcher on a full refresh.
        @Override
        public void onChange() {
            // Inverse of model.code.get()
            //         is model.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // localize variables for thread safety
            // model
            com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.code
            androidx.databinding.ObservableField<java.lang.String> modelCode = null;



            // Writes back only when both the model and its code field exist; otherwise the typed
            // text lives in the view alone. The set fires onChangeModelCode (bit 0x4), and the
            // rebind writes that same string back into the view.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCode = model.getCode();

                if (modelCode != null) {
                    modelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editTextEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip as the code listener, but for editTextEmail and model.email, which flags
        // bit 0x2.
        @Override
        public void onChange() {
            // Inverse of model.email.get()
            //         is model.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmail);
            // localize variables for thread safety
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;
            // model
            com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel model = mModel;
            // model.email
            androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEmail = model.getEmail();

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {




                    modelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentShopHistorySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the tagged views 0 to 9 plus the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentShopHistorySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of watched observables. Slot 0 is isConnected, 1 is email, 2 is
        // code, 3 is isDataLoaded and 4 is currentState, matching onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[15]
            , (com.braralix.vpn.gui.views.VpnStateInfoView) bindings[9]
            );
        // Clears the tags that mapBindings used to find each bound view by index.
        this.editTextCodeEntry.setTag(null);
        this.editTextEmail.setTag(null);
        this.imageViewSend.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textViewDismissCode.setTag(null);
        this.textViewHint.setTag(null);
        this.textViewLostConnection.setTag(null);
        this.textViewUpdatePurchaseHistory.setTag(null);
        this.vpnStateInfoView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the full-refresh bit only. That bit is the
        // one that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 isConnected, 0x2 email, 0x4 code, 0x8 isDataLoaded, 0x10
                // currentState, 0x20 model set, 0x40 network model set, 0x80 full refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the settings model and 2 is the network model; other ids return false.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel) variable);
        }
        else if (2 == variableId) {
            setNetworkConnectionModel((com.example.basemodule.viewmodel.NetworkConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x20 is in the email, code and state masks (0xa2, 0xa4, 0xb0), so a new model
            // refreshes all of those views and moves their listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setNetworkConnectionModel(@Nullable com.example.basemodule.viewmodel.NetworkConnectionViewModel NetworkConnectionModel) {
        this.mNetworkConnectionModel = NetworkConnectionModel;
        synchronized(this) {
            // 0x40 appears only in 0xc9, so a new network model refreshes just the progress bar
            // and the lost-connection text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type registered in that slot by executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkConnectionModelIsConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNetworkConnectionModelIsDataLoaded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelCurrentState((androidx.databinding.ObservableField<com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkConnectionModelIsConnected(androidx.databinding.ObservableBoolean NetworkConnectionModelIsConnected, int fieldId) {
        // Observable types report a value change with field id 0; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkConnectionModelIsDataLoaded(androidx.databinding.ObservableBoolean NetworkConnectionModelIsDataLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentState(androidx.databinding.ObservableField<com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState> ModelCurrentState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel model = mModel;
        com.example.basemodule.viewmodel.NetworkConnectionViewModel networkConnectionModel = mNetworkConnectionModel;
        androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
        java.lang.String modelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCode = null;
        java.lang.String modelCodeGet = null;
        androidx.databinding.ObservableField<com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState> modelCurrentState = null;
        com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState modelCurrentStateGet = null;
        androidx.databinding.ObservableBoolean networkConnectionModelIsConnected = null;
        boolean networkConnectionModelIsConnectedGet = false;
        androidx.databinding.ObservableBoolean networkConnectionModelIsDataLoaded = null;
        boolean networkConnectionModelIsDataLoadedGet = false;
        boolean networkConnectionModelIsDataLoadedNot = false;
        boolean networkConnectionModelIsDataLoadedNotAndIsConnected = false;
        boolean networkConnectionModelIsConnectedOrIsDataLoaded = false;
        int networkConnectionModelIsDataLoadedNotAndIsConnectedVISIBLEGONE = 0;
        int networkConnectionModelIsConnectedOrIsDataLoadedGONEVISIBLE = 0;

        // 0xb6 is the union of the three model masks, so the settings-model reads are skipped when
        // only network bits are set.
        if ((dirtyFlags & 0xb6L) != 0) {
                // 0xa2 is email 0x2, model 0x20 and full 0x80. For example, typing an email sets
                // 0x2 and refreshes only the email text.
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
                    // Moves listener slot 1 to the current email field. A null model or field
                    // drops the listener, and the text becomes null.
                    updateRegistration(1, modelEmail);

                    if (modelEmail != null) {
                        // read model.email.get()
                        modelEmailGet = modelEmail.get();
                    }
                }
                // 0xa4 is code 0x4, model 0x20 and full 0x80.
                if ((dirtyFlags & 0xa4L) != 0) {
                    if (model != null) {
                        // read model.code
                        modelCode = model.getCode();
                    }
                    updateRegistration(2, modelCode);

                    if (modelCode != null) {
                        // read model.code.get()
                        modelCodeGet = modelCode.get();
                    }
                }
                // 0xb0 is currentState 0x10, model 0x20 and full 0x80. A null state is passed on
                // to the adapters as is.
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (model != null) {
                        // read model.currentState
                        modelCurrentState = model.getCurrentState();
                    }
                    updateRegistration(4, modelCurrentState);

                    if (modelCurrentState != null) {
                        // read model.currentState.get()
                        modelCurrentStateGet = modelCurrentState.get();
                    }
                }
        }

        // 0xc9 is isConnected 0x1, isDataLoaded 0x8, network model 0x40 and full 0x80. Both flags
        // are read together because each visibility below depends on both.
        if ((dirtyFlags & 0xc9L) != 0) {
                if (networkConnectionModel != null) {
                    // read networkConnectionModel.isConnected
                    networkConnectionModelIsConnected = networkConnectionModel.isConnected();
                    // read networkConnectionModel.isDataLoaded
                    networkConnectionModelIsDataLoaded = networkConnectionModel.isDataLoaded();
                }
                // With a null network model both registrations receive null and both flags stay
                // false.
                updateRegistration(0, networkConnectionModelIsConnected);
                updateRegistration(3, networkConnectionModelIsDataLoaded);


                if (networkConnectionModelIsConnected != null) {
                    // read networkConnectionModel.isConnected.get()
                    networkConnectionModelIsConnectedGet = networkConnectionModelIsConnected.get();
                }
                if(networkConnectionModelIsConnectedGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if (networkConnectionModelIsDataLoaded != null) {
                    // read networkConnectionModel.isDataLoaded.get()
                    networkConnectionModelIsDataLoadedGet = networkConnectionModelIsDataLoaded.get();
                }
                // read !networkConnectionModel.isDataLoaded.get()
                networkConnectionModelIsDataLoadedNot = !networkConnectionModelIsDataLoadedGet;
                if(networkConnectionModelIsDataLoadedNot) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read !networkConnectionModel.isDataLoaded.get() && networkConnectionModel.isConnected.get()
                networkConnectionModelIsDataLoadedNotAndIsConnected = (networkConnectionModelIsDataLoadedNot) && (networkConnectionModelIsConnectedGet);
                // read networkConnectionModel.isConnected.get() || networkConnectionModel.isDataLoaded.get()
                networkConnectionModelIsConnectedOrIsDataLoaded = (networkConnectionModelIsConnectedGet) || (networkConnectionModelIsDataLoadedGet);
                if(networkConnectionModelIsDataLoadedNotAndIsConnected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                if(networkConnectionModelIsConnectedOrIsDataLoaded) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // read !networkConnectionModel.isDataLoaded.get() && networkConnectionModel.isConnected.get() ? visible : gone
                networkConnectionModelIsDataLoadedNotAndIsConnectedVISIBLEGONE = ((networkConnectionModelIsDataLoadedNotAndIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read networkConnectionModel.isConnected.get() || networkConnectionModel.isDataLoaded.get() ? gone : visible
                networkConnectionModelIsConnectedOrIsDataLoadedGONEVISIBLE = ((networkConnectionModelIsConnectedOrIsDataLoaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, modelCodeGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // Each view is passed to the adapter together with a target RecoveryState and the
            // current state; the hint view gets setTextForState instead.
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setVisibilityFor(this.editTextCodeEntry, com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState.CODE, modelCurrentStateGet);
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setVisibilityFor(this.editTextEmail, com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState.EMAIL, modelCurrentStateGet);
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setVisibilityNotFor(this.imageViewSend, com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState.DEFAULT, modelCurrentStateGet);
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setVisibilityFor(this.textViewDismissCode, com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState.CODE, modelCurrentStateGet);
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setTextForState(this.textViewHint, modelCurrentStateGet);
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setVisibilityFor(this.textViewUpdatePurchaseHistory, com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState.DEFAULT, modelCurrentStateGet);
            com.braralix.vpn.databinding.adapters.ShopHistorySettingsDataBindingAdapter.setVisibilityNotFor(this.vpnStateInfoView, com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState.CODE, modelCurrentStateGet);
        }
        // Attached only on a full refresh, which the constructor triggers, so the watchers are not
        // replaced on every text or model change.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCodeEntryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, modelEmailGet);
        }
        // Both visibilities come from the 0xc9 block above, which always runs under the same mask.
        if ((dirtyFlags & 0xc9L) != 0) {
            this.progressBar.setVisibility(networkConnectionModelIsDataLoadedNotAndIsConnectedVISIBLEGONE);
            this.textViewLostConnection.setVisibility(networkConnectionModelIsConnectedOrIsDataLoadedGONEVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
