/*
 * Binds one country-group list row to a ServersGroupByCountry model for the w720dp landscape
 * layout, with the same flow as the other variants. Setting the group (bit 0x2), a change of its
 * observed enabledServers flag (bit 0x1) or invalidateAll (bit 0x4) marks mDirtyFlags and requests
 * a rebind. executeBindings takes a snapshot of the bits and clears them. It reruns the adapter
 * methods for bits 0x2 or 0x4, and it sets the row's alpha to 1f or 0.6f for any bit. The flag's
 * listener lives in local field slot 0 and moves to each new group on rebind.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class ItemServersGroupByCountryBindingW720dpLandImpl extends ItemServersGroupByCountryBinding  {

    /**
     * With no included layouts, only this row's own views are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 5 is filled by id lookup because card_view_flag carries no binding tag; tagged
        // views take slots 0 to 4, for 6 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_flag, 5);
    }

    public ItemServersGroupByCountryBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemServersGroupByCountryBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable-field slot is reserved, used for enabledServers.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageViewChevron.setTag(null);
        this.imageViewCountry.setTag(null);
        this.parentLayout.setTag(null);
        this.textViewCountry.setTag(null);
        this.textViewServers.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone falls inside both masks used in executeBindings, 0x7 and 0x6, so a
                // full invalidate refreshes everything.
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
        // 4 is the id of the serversGroup variable
        if (4 == variableId) {
            setServersGroup((com.braralix.openvpn.models.ServersGroupByCountry) variable);
        }
        else {
            // False reports that this binding does not own the variable id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServersGroup(@Nullable com.braralix.openvpn.models.ServersGroupByCountry ServersGroup) {
        this.mServersGroup = ServersGroup;
        synchronized(this) {
            // Bit 0x2 falls inside both masks, so the next bind reruns the adapters and reads
            // enabledServers from the new group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeServersGroupEnabledServers((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServersGroupEnabledServers(androidx.databinding.ObservableBoolean ServersGroupEnabledServers, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when its value is set; any other id is
        // ignored and no rebind is scheduled.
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
        // The snapshot-and-clear under the lock keeps bits set during the bind for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null group or flag, get stays false and the alpha becomes 0.6f.
        float serversGroupEnabledServersBooleanTrueFloat1Float06 = 0f;
        boolean serversGroupEnabledServersGet = false;
        com.braralix.openvpn.models.ServersGroupByCountry serversGroup = mServersGroup;
        androidx.databinding.ObservableBoolean serversGroupEnabledServers = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (serversGroup != null) {
                    // read ServersGroup.enabledServers
                    serversGroupEnabledServers = serversGroup.isEnabledServers();
                }
                // Registering with null drops the previous group's listener, so only the current
                // group's flag can trigger onFieldChange.
                updateRegistration(0, serversGroupEnabledServers);


                if (serversGroupEnabledServers != null) {
                    // read ServersGroup.enabledServers.get()
                    serversGroupEnabledServersGet = serversGroupEnabledServers.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(serversGroupEnabledServersGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ServersGroup.enabledServers.get() ? 1f : 0.6f
                serversGroupEnabledServersBooleanTrueFloat1Float06 = ((serversGroupEnabledServersGet) ? (1f) : (0.6f));
        }
        // Only a new group or a full invalidate reaches the adapters; a flag change alone, bit
        // 0x1, skips them and updates only the alpha.
        if ((dirtyFlags & 0x6L) != 0) {

                com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowCities(this.imageViewChevron, serversGroup);
                com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowFlag(this.imageViewCountry, serversGroup);
                com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryConnect(this.parentLayout, serversGroup);
                com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowPremiumOrTempColor(this.textViewCountry, serversGroup);
                com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowCountryName(this.textViewCountry, serversGroup);
                com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowCountServers(this.textViewServers, serversGroup);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Below API 11 the row's opacity is not changed.
            if (getBuildSdkInt() >= 11) {

                    this.parentLayout.setAlpha(serversGroupEnabledServersBooleanTrueFloat1Float06);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serversGroup.enabledServers
        flag 1 (0x2L): serversGroup
        flag 2 (0x4L): null
        flag 3 (0x8L): serversGroup.enabledServers.get() ? 1f : 0.6f
        flag 4 (0x10L): serversGroup.enabledServers.get() ? 1f : 0.6f
    flag mapping end*/
}
