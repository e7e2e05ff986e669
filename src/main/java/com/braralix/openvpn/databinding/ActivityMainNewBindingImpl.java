package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views referenced only by ID take slots 5–13, and each index must match its bindings[]
        // cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 5);
        sViewsWithIds.put(R.id.frame_container, 6);
        sViewsWithIds.put(R.id.button_settings_menu, 7);
        sViewsWithIds.put(R.id.button_connection_settings, 8);
        sViewsWithIds.put(R.id.frame_servers_container, 9);
        sViewsWithIds.put(R.id.layout_action, 10);
        sViewsWithIds.put(R.id.connectionInfo, 11);
        sViewsWithIds.put(R.id.navigation_settings_connection, 12);
        sViewsWithIds.put(R.id.layout_settings_connection, 13);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 14 must exceed the highest slot in sViewsWithIds, which is 13. Slots 0–4
        // hold the views that carry bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldIds 0–3 in updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.braralix.vpn.gui.views.VpnStateInfoView) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.buttonAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewActivationStatus.setTag(null);
        this.textViewConnectionStatus.setTag(null);
        this.viewDividerBottom.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20, which still forces a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set, yet every mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38) includes it, so the next pass re-reads and rebinds all four observables.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 (the model) is accepted, and any other id returns false and changes
        // nothing. A value of another type throws ClassCastException.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.main.MainActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.braralix.vpn.databinding.viewmodels.main.MainActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in every mask, so any new model, null included, rebinds all views and
            // re-registers all four listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 actionState, 1 isUserAccess, 2
        // userAccessInfo, 3 mainStatusVpn. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelActionState((androidx.databinding.ObservableField<com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.Action>) object, fieldId);
            case 1 :
                return onChangeModelIsUserAccess((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelUserAccessInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMainStatusVpn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelActionState(androidx.databinding.ObservableField<com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.Action> ModelActionState, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any other fieldId returns false and
        // causes no rebind.
        if (fieldId == com.braralix.openvpn.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsUserAccess(androidx.databinding.ObservableBoolean ModelIsUserAccess, int fieldId) {
        if (fieldId == com.braralix.openvpn.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserAccessInfo(androidx.databinding.ObservableField<java.lang.String> ModelUserAccessInfo, int fieldId) {
        if (fieldId == com.braralix.openvpn.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMainStatusVpn(androidx.databinding.ObservableField<java.lang.String> ModelMainStatusVpn, int fieldId) {
        if (fieldId == com.braralix.openvpn.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives while views are being bound
            // sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.databinding.viewmodels.main.MainActivityModel model = mModel;
        int modelIsUserAccessViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelUserAccessInfo = null;
        androidx.databinding.ObservableField<com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.Action> modelActionState = null;
        com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.Action modelActionStateGet = null;
        androidx.databinding.ObservableBoolean modelIsUserAccess = null;
        boolean modelIsUserAccessGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelMainStatusVpn = null;
        java.lang.String modelUserAccessInfoGet = null;
        java.lang.String modelMainStatusVpnGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Each block runs when its own observable changed or when the model or a full
            // invalidation did (0x10, 0x20). Example: dirty 0x04 gives 0x04 & 0x34 = 0x04, so only
            // the activation status is re-read, while 0x31, 0x32 and 0x38 all give 0.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.getActionState()
                        modelActionState = model.getActionState();
                    }
                    // Register before reading so the listener follows whichever observable the
                    // model returns now. With a null model the slot is registered with null, so no
                    // listener stays.
                    updateRegistration(0, modelActionState);

                    if (modelActionState != null) {
                        // read model.getActionState().get()
                        modelActionStateGet = modelActionState.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.isUserAccess()
                        modelIsUserAccess = model.isUserAccess();
                    }
                    updateRegistration(1, modelIsUserAccess);

                    if (modelIsUserAccess != null) {
                        // read model.isUserAccess().get()
                        modelIsUserAccessGet = modelIsUserAccess.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(modelIsUserAccessGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read model.isUserAccess().get() ? View.VISIBLE : View.INVISIBLE
                modelIsUserAccessViewVISIBLEViewINVISIBLE = ((modelIsUserAccessGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.getUserAccessInfo()
                        modelUserAccessInfo = model.getUserAccessInfo();
                    }
                    updateRegistration(2, modelUserAccessInfo);

                    if (modelUserAccessInfo != null) {
                        // read model.getUserAccessInfo().get()
                        modelUserAccessInfoGet = modelUserAccessInfo.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.getMainStatusVpn()
                        modelMainStatusVpn = model.getMainStatusVpn();
                    }
                    updateRegistration(3, modelMainStatusVpn);

                    if (modelMainStatusVpn != null) {
                        // read model.getMainStatusVpn().get()
                        modelMainStatusVpnGet = modelMainStatusVpn.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // With a null model or a null actionState value, the adapter receives null.
            com.braralix.vpn.databinding.adapters.MainDataBindingAdapter.action(this.buttonAction, modelActionStateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewActivationStatus, modelUserAccessInfoGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConnectionStatus, modelMainStatusVpnGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null model or observable leaves modelIsUserAccessGet false, so the divider turns
            // INVISIBLE and keeps its layout space.
            this.viewDividerBottom.setVisibility(modelIsUserAccessViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.actionState
        flag 1 (0x2L): model.isUserAccess
        flag 2 (0x4L): model.userAccessInfo
        flag 3 (0x8L): model.mainStatusVpn
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): !model.isUserAccess ? View.INVISIBLE
        flag 7 (0x80L): model.isUserAccess ? View.VISIBLE
    flag mapping end*/
}
