/*
 * Binds the servers-by-city layout's views and keeps the sort-by text view in step with the model.
 * The constructor gathers the views into a ten-slot array, passes them to the parent and asks for
 * a first rebind. setModel and changes to the model's sortBy field mark bits in mDirtyFlags.
 * executeBindings snapshots and clears those bits, moves its listener to the current sortBy and
 * writes that string into textViewSortBy.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentServersByCityBindingSw800dpLandImpl extends FragmentServersByCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns view ids to slots 2 to 9 of the bindings array; slots 0 and 1 (root layout and
        // sort-by text) are absent here, and the constructor resets those two views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.action_view, 5);
        sViewsWithIds.put(R.id.layout_sheet, 6);
        sViewsWithIds.put(R.id.view_divider_language_bottom, 7);
        sViewsWithIds.put(R.id.text_view_sort_by_alphabet, 8);
        sViewsWithIds.put(R.id.text_view_sort_by_ping, 9);
    }

    // Dirty bits: 0x1 model.sortBy, 0x2 model, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentServersByCityBindingSw800dpLandImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentServersByCityBindingSw800dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives a single observable slot, the one executeBindings uses for model.sortBy; the
        // array indices must agree with the id map above, e.g. slot 4 is the RecyclerView.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.CheckedTextView) bindings[8]
                , (android.widget.CheckedTextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[7]
        );
        this.layoutMain.setTag(null);
        this.textViewSortBy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; any nonzero value still triggers the full pass because the
            // 0x7 mask covers every bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable handled; other ids return false, and a model of the wrong type
        // makes the cast throw.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.servers.ServersByCityFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.servers.ServersByCityFragmentViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelSortBy((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSortBy(androidx.databinding.ObservableField<java.lang.String> ModelSortBy, int fieldId) {
        // Id 0 is the whole-value notification from ObservableField.set; returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset under the lock, so updates made while this pass runs
            // set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSortByGet = null;
        com.braralix.vpn.databinding.viewmodels.servers.ServersByCityFragmentViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelSortBy = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.sortBy
                modelSortBy = model.getSortBy();
            }
            // Passing null when the model or its sortBy is missing removes the old listener;
            // otherwise the listener moves to the current field.
            updateRegistration(0, modelSortBy);


            if (modelSortBy != null) {
                // read model.sortBy.get()
                modelSortByGet = modelSortBy.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with a model whose sortBy holds "Ping", the pass after setModel (bit 0x2)
            // shows "Ping"; sortBy.set("Name") sets bit 0x1 and the next pass shows "Name"; with
            // no model the text is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSortBy, modelSortByGet);
        }
    }
}
