/*
 * Keeps three text views in step with a VpnStateViewModel. Two ObservableField<String> values
 * (optimalServer, stateVpn) and one ObservableBoolean (isShowOptimalServer) are registered under
 * local ids 0 to 2. Each change sets a bit in a synchronized dirty mask. executeBindings takes the
 * mask, re-reads the marked values and pushes them into the text views. The boolean decides
 * visibility through two adapter calls.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewVpnStateInfoBindingImpl extends ViewVpnStateInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewVpnStateInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills three slots, indexes 0 to 2, which the private constructor then reads.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewVpnStateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is textViewConnectionInfo, 1 is textViewOptimalServer and 2 is textViewAVersion.
        // The 3 is the count of observable local fields.
        super(bindingComponent, roots[0]
            , 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.textViewAVersion.setTag(null);
        this.textViewConnectionInfo.setTag(null);
        this.textViewOptimalServer.setTag(null);
        // Links the root view back to this binding.
        setRootTag(roots);
        // Schedules a first full pass so the views show the model's values from the start.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 optimalServer, 0x2 stateVpn, 0x4 isShowOptimalServer, 0x8 model replaced,
     * 0x10 full invalidate. It starts with every bit set.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to every mask used when the views are written, so all bound views
                // are refreshed.
                mDirtyFlags = 0x10L;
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
        // Only id 1, the model, is accepted. Any other id returns false.
        boolean variableSet = true;
        // 1: model
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.VpnStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.VpnStateViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in the masks 0x19, 0x1a and 0x1c, so replacing the model re-reads all
            // three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 must match the ids passed to updateRegistration below. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOptimalServer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelStateVpn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelIsShowOptimalServer((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOptimalServer(androidx.databinding.ObservableField<java.lang.String> ModelOptimalServer, int fieldId) {
        // Only fieldId 0, which the observables send when their value is set, marks the view as
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateVpn(androidx.databinding.ObservableField<java.lang.String> ModelStateVpn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsShowOptimalServer(androidx.databinding.ObservableBoolean ModelIsShowOptimalServer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so changes arriving during the pass
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> modelOptimalServer = null;
        java.lang.String modelOptimalServerGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelStateVpn = null;
        java.lang.String modelStateVpnGet = null;
        androidx.databinding.ObservableBoolean modelIsShowOptimalServer = null;
        boolean modelIsShowOptimalServerGet = false;
        com.braralix.vpn.databinding.viewmodels.VpnStateViewModel model = mModel;

        // 0x1f covers every bit this class sets. An empty mask skips all reads.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: stateVpn changes and sets 0x2. 0x2 & 0x19 is 0, so this block is skipped,
            // while 0x2 & 0x1a is not 0, so only the connection text is re-read and written.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.optimalServer
                        modelOptimalServer = model.getOptimalServer();
                    }
                    // Re-points the listener for id 0. With no model, the id is left with no
                    // observable.
                    updateRegistration(0, modelOptimalServer);


                    if (modelOptimalServer != null) {
                        // read model.optimalServer.get()
                        modelOptimalServerGet = modelOptimalServer.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        // read model.stateVpn
                        modelStateVpn = model.getStateVpn();
                    }
                    updateRegistration(1, modelStateVpn);


                    if (modelStateVpn != null) {
                        // read model.stateVpn.get()
                        modelStateVpnGet = modelStateVpn.get();
                    }
            }
            // With no model or no observable, the flag stays false.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (model != null) {
                        // read model.isShowOptimalServer
                        modelIsShowOptimalServer = model.isShowOptimalServer();
                    }
                    updateRegistration(2, modelIsShowOptimalServer);


                    if (modelIsShowOptimalServer != null) {
                        // read model.isShowOptimalServer.get()
                        modelIsShowOptimalServerGet = modelIsShowOptimalServer.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Writes the state text, which is null when there is no model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConnectionInfo, modelStateVpnGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same flag drives both views. The connection text goes through visibleUntil and
            // the optimal-server text through goneUntil, both called with true.
            com.braralix.vpn.databinding.adapters.ViewBindingAdapter.visibleUntil(this.textViewConnectionInfo, modelIsShowOptimalServerGet, true);
            com.braralix.vpn.databinding.adapters.ViewBindingAdapter.goneUntil(this.textViewOptimalServer, modelIsShowOptimalServerGet, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Writes the optimal server name under mask 0x19, separately from the visibility
            // update above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOptimalServer, modelOptimalServerGet);
        }
    }
}
