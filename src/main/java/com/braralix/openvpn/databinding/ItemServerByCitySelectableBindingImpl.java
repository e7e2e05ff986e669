/*
 * Binds a ServerByCitySelectable to the selectable city row. The checkbox follows the model's
 * ObservableBoolean isSelected, while the flag view and city text follow model.server. Three dirty
 * bits drive it: 0x1 when the observable fires, 0x2 when the model is replaced, and 0x4 on a full
 * invalidation. Each bind re-registers the current observable in slot 0, so a later flip of the
 * flag comes back through onFieldChange, sets 0x1 and refreshes just the checkbox.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemServerByCitySelectableBindingImpl extends ItemServerByCitySelectableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemServerByCitySelectableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemServerByCitySelectableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds the isSelected observable.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only tagged views are cleared; the divider, found by id, is left as it is.
        this.checkBoxInclude.setTag(null);
        this.imageViewCountry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewCountry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x7 and 0x6, so the next bind redoes the checkbox and
                // the server views.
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
        // 1: model variable id
        if (1 == variableId) {
            setModel((com.braralix.vpn.models.ServerByCitySelectable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.braralix.vpn.models.ServerByCitySelectable Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 is also in both masks, so a new model rereads both the selection flag and the
            // server.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered; changes from any other slot are ignored.
                return onChangeModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSelected(androidx.databinding.ObservableBoolean ModelIsSelected, int fieldId) {
        // 0: change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true makes the base class request a rebind; only 0x1 is set, since
                    // the server views do not depend on the flag.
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelIsSelected = null;
        com.braralix.vpn.models.ServerByCitySelectable model = mModel;
        boolean modelIsSelectedGet = false;
        com.braralix.openvpn.entities.ConfigurationServersEntity modelServer = null;

        // Example: flags of 0x1 pass 0x7, but 0x1 & 0x6 is 0, so only this block and setChecked
        // run and model.server is not read.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                }
                // Replaces whatever observable slot 0 listened to before; a null here, from a null
                // model, just drops that listener.
                updateRegistration(0, modelIsSelected);


                // A null model or null observable leaves the box unchecked through the default
                // false.
                if (modelIsSelected != null) {
                    // read model.isSelected.get()
                    modelIsSelectedGet = modelIsSelected.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model passes a null server to both adapters.
                if (model != null) {
                    // read model.server
                    modelServer = model.getServer();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The library setter only calls setChecked when the state differs, so rebinding the
            // same value does not fire check listeners again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxInclude, modelIsSelectedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowServerCode(this.imageViewCountry, modelServer);
            com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter.serversByCityShowCityName(this.textViewCountry, modelServer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isSelected
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
