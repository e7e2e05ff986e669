/*
 * Binds one selectable country row, in which a ServerByCountrySelectable model drives a checkbox,
 * a flag, the country name, a server count, a chevron, a top divider and a nested server list.
 * Setting the model, or a change in its isSelected or isExpanded observables, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The bits are 0x1 for isSelected changed, 0x2 for isExpanded
 * changed, 0x4 for model replaced and 0x8 for full invalidation.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemServerByCountrySelectableBindingImpl extends ItemServerByCountrySelectableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id and stored at slots 8 to
        // 10 of the bindings array. Slots 0 to 7 are located through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_layout, 8);
        sViewsWithIds.put(R.id.card_view_flag, 9);
        sViewsWithIds.put(R.id.divider_bottom, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ItemServerByCountrySelectableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 covers slots 0 to 10, the highest index the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemServerByCountrySelectableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 is isSelected and slot 1 is isExpanded, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only views located by tag have their tag cleared; the views listed in sViewsWithIds are
        // left untouched.
        this.checkBoxInclude.setTag(null);
        this.dividerTop.setTag(null);
        this.imageViewChevron.setTag(null);
        this.imageViewCountry.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewServers.setTag(null);
        this.textViewCountry.setTag(null);
        this.textViewServers.setTag(null);
        setRootTag(root);
        // Schedules the first complete bind of every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 lies in every mask that executeBindings
                // tests (0xc, 0xd and 0xe), so each view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Only variable id 1 is accepted. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (1 == variableId) {
            setModel((com.braralix.vpn.models.ServerByCountrySelectable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.models.ServerByCountrySelectable Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 lies in all three masks, so a new model refreshes every view and re-registers
            // both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelIsExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSelected(androidx.databinding.ObservableBoolean ModelIsSelected, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableBoolean sends when it is set.
        // Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsExpanded(androidx.databinding.ObservableBoolean ModelIsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelGetName = null;
        java.lang.String modelGetCountryCode = null;
        int modelGetItemCount = 0;
        com.braralix.vpn.models.ServerByCountrySelectable model = mModel;
        java.util.List<com.braralix.vpn.models.ServerByCitySelectable> modelGetServers = null;
        androidx.databinding.ObservableBoolean modelIsExpanded = null;
        boolean modelIsSelectedGet = false;
        boolean modelIsExpandedGet = false;
        androidx.databinding.ObservableBoolean modelIsSelected = null;

        // 0xc means the model was replaced or everything was invalidated. With a null model the
        // name, country code and servers stay null and the count stays 0.
        if ((dirtyFlags & 0xcL) != 0) {



                if (model != null) {
                    // read model.name
                    modelGetName = model.getName();
                    // read model.countryCode
                    modelGetCountryCode = model.getCountryCode();
                    // read model.itemCount
                    modelGetItemCount = model.getItemCount();
                    // read model.servers
                    modelGetServers = model.getServers();
                }
        }
        // 0xe adds the isExpanded bit. For example, if only isExpanded flips, dirtyFlags is 0x2:
        // this block and the divider, chevron and list updates run, while the 0xc and 0xd blocks
        // are skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.isExpanded()
                    modelIsExpanded = model.isExpanded();
                }
                // Registering even a null value drops the listener on the previous model's
                // observable, so an old model can no longer trigger rebinds of this row.
                updateRegistration(1, modelIsExpanded);
                if (modelIsExpanded != null) {
                    // read model.isExpanded().get()
                    modelIsExpandedGet = modelIsExpanded.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.isSelected()
                    modelIsSelected = model.isSelected();
                }
                // Same registration rule as for isExpanded, but in slot 0. Without a model the
                // checkbox is bound unchecked.
                updateRegistration(0, modelIsSelected);
                if (modelIsSelected != null) {
                    // read model.isSelected().get()
                    modelIsSelectedGet = modelIsSelected.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxInclude, modelIsSelectedGet);
        }
        // Without a model, or with isExpanded false, all three adapters receive false.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            com.braralix.vpn.databinding.adapters.ViewBindingAdapter.goneUntil(this.dividerTop, modelIsExpandedGet, false);
            com.braralix.vpn.databinding.adapters.ViewBindingAdapter.rotateAnimation(this.imageViewChevron, modelIsExpandedGet, 0x5a);
            com.braralix.vpn.databinding.adapters.ViewBindingAdapter.goneUntil(this.recyclerViewServers, modelIsExpandedGet, false);
        }
        // Runs only on a model change or full invalidation, so toggling the selection or the
        // expansion never reloads the flag, text or nested list.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serverCountryFlag(this.imageViewCountry, modelGetCountryCode);
            com.braralix.vpn.databinding.adapters.RecyclerViewBindingAdapter.data(this.recyclerViewServers, modelGetServers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCountry, modelGetName);
            com.braralix.vpn.databinding.adapters.ServersGroupByCountryDataBindingAdapter.serversCount(this.textViewServers, modelGetItemCount);
        }
    }
}
