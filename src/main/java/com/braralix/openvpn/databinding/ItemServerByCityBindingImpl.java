/*
 * Binds one ServerByCityEntity to a root ConstraintLayout and four child views. A new entity sets
 * dirty bit 0x1 and a full invalidation sets 0x2, and each is followed by a rebind request.
 * executeBindings takes and clears the bits under the lock, then reads the premium flag, ping
 * result and server from the entity. It passes them to seven ServersByCityDataBindingAdapter
 * calls. Every binding depends on the entity alone, so either bit reruns all seven.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemServerByCityBindingImpl extends ItemServerByCityBinding {

    /**
     * Both are null: there are no included layouts and no views found by id alone, so mapBindings
     * fills the array from tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemServerByCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots: slot 0 is the root ConstraintLayout, and slots 1 to 4 are
        // the child views handed to the superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemServerByCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.braralix.vpn.gui.views.TestPingSignalView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view.
        this.imageViewCountry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewCountry.setTag(null);
        this.textViewPingTestResult.setTag(null);
        this.viewTestPingSignal.setTag(null);
        // setRootTag ties the root to this binding, so a later bind on that view returns this
        // instance; invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, since 0x2 alone already makes executeBindings redo
                // everything.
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
            // An object of another type under id 3 throws ClassCastException; any other id changes
            // nothing and returns false.
            setServerEntity((com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServerEntity(@Nullable com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity ServerEntity) {
        this.mServerEntity = ServerEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 3, serverEntity, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched here (the local field count is 0), so there is nothing
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a setter that runs during this bind sets a new bit
            // and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean serverEntityPremiumServer = false;
        com.braralix.openvpn.models.TestPingResult serverEntityPingResult = null;
        com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity serverEntity = mServerEntity;
        com.braralix.openvpn.entities.ConfigurationServersEntity serverEntityServer = null;

        // Example: after setServerEntity alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so
        // the entity is read again; a null entity leaves false and nulls for the adapters.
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
