/*
 * Binds one country group row from a ServersGroupByCountry, covering the chevron, flag, click
 * handling, name colour and text, and server count, and fades the row when its servers are
 * disabled. Replacing the group, or a change in its enabledServers observable, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears those bits and runs only the
 * affected updates. The bits are 0x1 for enabledServers changed, 0x2 for group replaced and 0x4
 * for full invalidation.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemServersGroupByCountryBindingImpl extends ItemServersGroupByCountryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // card_view_flag is found by id at slot 5; slots 0 to 4 come from tags.
        sViewsWithIds.put(R.id.card_view_flag, 5);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ItemServersGroupByCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemServersGroupByCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds enabledServers.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x7 and 0x6.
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
        // Only variable id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setServersGroup((com.braralix.openvpn.models.ServersGroupByCountry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServersGroup(@Nullable com.braralix.openvpn.models.ServersGroupByCountry ServersGroup) {
        this.mServersGroup = ServersGroup;
        synchronized(this) {
            // 0x2 refreshes both the adapters and the row alpha.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable.
                return onChangeServersGroupEnabledServers((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServersGroupEnabledServers(androidx.databinding.ObservableBoolean ServersGroupEnabledServers, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps changes that arrive mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        float serversGroupEnabledServers1f = 0.0f;
        androidx.databinding.ObservableBoolean serversGroupEnabledServers = null;
        boolean serversGroupEnabledServers0 = false;
        com.braralix.openvpn.models.ServersGroupByCountry serversGroup = mServersGroup;

        // 0x7 includes every bit. For example, with enabledServers true the alpha is 1.0, and with
        // it false or no group it is 0.6.
        if ((dirtyFlags & 0x7L) != 0) {



                if (serversGroup != null) {
                    // read serversGroup.enabledServers
                    serversGroupEnabledServers = serversGroup.isEnabledServers();
                }
                // Passing null drops the listener on a previous group's observable.
                updateRegistration(0, serversGroupEnabledServers);
                if (serversGroupEnabledServers != null) {
                    // read serversGroup.enabledServers.get()
                    serversGroupEnabledServers0 = serversGroupEnabledServers.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(serversGroupEnabledServers0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read serversGroupEnabledServers ? 1.0f : 0.6f
                serversGroupEnabledServers1f = ((serversGroupEnabledServers0) ? (1.0f) : (0.6f));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowCities(this.imageViewChevron, serversGroup);
            // These adapters run only under 0x6 and each receives the whole group, which may be
            // null, so a change in enabledServers alone changes only the alpha.
            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowFlag(this.imageViewCountry, serversGroup);
            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryConnect(this.parentLayout, serversGroup);
            // Sets the colour before serversGroupByCountryShowCountryName runs on the same text
            // view.
            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowPremiumOrTempColor(this.textViewCountry, serversGroup);
            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowCountryName(this.textViewCountry, serversGroup);
            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversGroupByCountryShowCountServers(this.textViewServers, serversGroup);
        }
        // Runs for every bit, so the alpha tracks enabledServers even when the group is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                // Only applied when getBuildSdkInt() reports at least 11.
                this.parentLayout.setAlpha(serversGroupEnabledServers1f);
            }
        }
    }
}
