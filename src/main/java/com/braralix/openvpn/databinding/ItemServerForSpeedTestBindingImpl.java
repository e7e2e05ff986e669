/*
 * Binds one speed-test row from a ServerForSpeedTestEntity, covering the refresh button's enabled
 * state and animation, the premium mark and server code on the country view, the city name and the
 * test result text. Setting the entity, or a change in its isEnabled observable, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then applies only the adapters whose inputs
 * changed. The bits are 0x1 for isEnabled changed, 0x2 for entity replaced and 0x4 for full
 * invalidation.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemServerForSpeedTestBindingImpl extends ItemServerForSpeedTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // refresh_area has no binding expression, so it is found by id at slot 5. Slots 0 to 4 are
        // located by tag.
        sViewsWithIds.put(R.id.refresh_area, 5);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ItemServerForSpeedTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 covers slots 0 to 5, the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemServerForSpeedTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, slot 0, holds the entity's isEnabled.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // refreshArea is absent from this list because it was found by id, not by tag.
        this.buttonRefresh.setTag(null);
        this.imageViewCountry.setTag(null);
        this.parentLayout.setTag(null);
        this.textViewCountry.setTag(null);
        this.textViewSpeedTestResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks (0x7 and 0x6), so every adapter runs.
                mDirtyFlags = 0x4L;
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
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setServerEntity((com.braralix.vpn.gui.adapters.server.ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServerEntity(@Nullable com.braralix.vpn.gui.adapters.server.ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity ServerEntity) {
        this.mServerEntity = ServerEntity;
        synchronized(this) {
            // 0x2 also lies in both masks, so a new entity refreshes every view and re-registers
            // isEnabled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeServerEntityIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServerEntityIsEnabled(androidx.databinding.ObservableBoolean ServerEntityIsEnabled, int fieldId) {
        // Only the whole-value notification (fieldId 0) marks the button for refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.gui.adapters.server.ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity serverEntity = mServerEntity;
        boolean serverEntityIsEnabledGet = false;
        boolean serverEntityIsPremiumServer = false;
        androidx.databinding.ObservableBoolean serverEntityIsEnabled = null;
        com.braralix.openvpn.entities.ConfigurationServersEntity serverEntityGetServer = null;

        // 0x7 includes every bit, so the button is refreshed on any change. With a null entity the
        // button is bound as disabled.
        if ((dirtyFlags & 0x7L) != 0) {



                if (serverEntity != null) {
                    // read serverEntity.isEnabled()
                    serverEntityIsEnabled = serverEntity.isEnabled();
                }
                // Passing null here drops the listener on a previous entity's isEnabled.
                updateRegistration(0, serverEntityIsEnabled);
                if (serverEntityIsEnabled != null) {
                    // read serverEntity.isEnabled().get()
                    serverEntityIsEnabledGet = serverEntityIsEnabled.get();
                }
        }
        // 0x6 leaves out the isEnabled bit. For example, if only isEnabled flips, dirtyFlags is
        // 0x1, so only the button's two updates run.
        if ((dirtyFlags & 0x6L) != 0) {

                if (serverEntity != null) {
                    // read serverEntity.isPremiumServer
                    serverEntityIsPremiumServer = serverEntity.isPremiumServer();
                    // read serverEntity.server
                    serverEntityGetServer = serverEntity.getServer();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.buttonRefresh.setEnabled(serverEntityIsEnabledGet);
            // Runs after setEnabled and receives the same boolean.
            com.braralix.vpn.databinding.adapters.ServersForSpeedTestDataBindingAdapter.serverForTestAnimateView(this.buttonRefresh, serverEntityIsEnabledGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.braralix.vpn.databinding.adapters.ServersForSpeedTestDataBindingAdapter.serverForTestPremium(this.imageViewCountry, serverEntityIsPremiumServer);
            // Runs after serverForTestPremium on the same view and receives the entity's server,
            // which is null when the entity is null.
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowServerCode(this.imageViewCountry, serverEntityGetServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowCityName(this.textViewCountry, serverEntityGetServer);
            // Receives the entity itself rather than a field of it, so it may get null.
            com.braralix.vpn.databinding.adapters.ServersForSpeedTestDataBindingAdapter.serverForSpeedTestShowTestResult(this.textViewSpeedTestResult, serverEntity);
        }
    }
}
