/*
 * A second implementation of ItemServerByCityBinding, with the same view mapping and binding steps
 * as ItemServerByCityBindingImpl. The entity setter raises dirty bit 0x1 and invalidateAll raises
 * 0x2, and each is followed by a rebind request. On rebind, executeBindings snapshots and resets
 * the bits under the lock and pulls the premium flag, ping result and server out of the entity. It
 * hands them to seven ServersByCityDataBindingAdapter methods that update the root, the flag view,
 * the city text, the ping text and the signal view.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemServerByCityBindingSw800dpImpl extends ItemServerByCityBinding {

    /**
     * There are no included layouts and no id-only views, so every view is found through its
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemServerByCityBindingSw800dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: index 0 is the root ConstraintLayout, and indexes 1 to 4 are the
        // views passed up to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemServerByCityBindingSw800dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.braralix.vpn.gui.views.TestPingSignalView) bindings[4]
            );
        // The binding tags are no longer needed once mapping is done, so each mapped view gets a
        // null tag.
        this.imageViewCountry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewCountry.setTag(null);
        this.textViewPingTestResult.setTag(null);
        this.viewTestPingSignal.setTag(null);
        // Links the root view to this binding, then requests the first bind of every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 by itself passes the 0x3 mask in executeBindings, so no other bit needs
                // setting.
                mDirtyFlags = 0x2L;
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
        // 3: serverEntity variable id
        if (3 == variableId) {
            // Id 3 is the only variable here; a value that is not a ServerByCityEntity throws
            // ClassCastException.
            setServerEntity((com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServerEntity(@Nullable com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity ServerEntity) {
        // The field is written before the lock is taken; the dirty bit set after it makes the
        // queued rebind pick up this value.
        this.mServerEntity = ServerEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this returns false for every slot.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a bit raised while binding runs
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean serverEntityPremiumServer = false;
        com.braralix.openvpn.models.TestPingResult serverEntityPingResult = null;
        com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity serverEntity = mServerEntity;
        com.braralix.openvpn.entities.ConfigurationServersEntity serverEntityServer = null;

        // Mask 0x3 spans the entity bit and the invalidate bit. Example: after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so the entity is read even if it was never set; a
        // null entity yields false and nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (serverEntity != null) {
                    // read serverEntity.premiumServer
                    serverEntityPremiumServer = serverEntity.isPremiumServer();
                    // read serverEntity.pingResult
                    serverEntityPingResult = serverEntity.getPingResult();
                    // read serverEntity.server
                    serverEntityServer = serverEntity.getServer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityPremium(this.imageViewCountry, serverEntityPremiumServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowServerCode(this.imageViewCountry, serverEntityServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCitySelected(this.mboundView0, serverEntityServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowEnabled(this.mboundView0, serverEntityServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowCityName(this.textViewCountry, serverEntityServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowPingResultInfo(this.textViewPingTestResult, serverEntityPingResult);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityHandlePingResult(this.viewTestPingSignal, serverEntityPingResult);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serverEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
