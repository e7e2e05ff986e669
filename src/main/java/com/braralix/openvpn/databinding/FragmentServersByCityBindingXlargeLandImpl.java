/*
 * Binds the servers-by-city layout's views and keeps textViewSortBy matching the model's sortBy
 * field. The constructor collects the views into a ten-slot array, hands them to the parent and
 * schedules a first pass. setModel and sortBy changes record bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears the bits, re-subscribes to the current sortBy and
 * writes its string into the text view.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentServersByCityBindingXlargeLandImpl extends FragmentServersByCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Places view ids in array slots 2 to 9; slots 0 (root layout) and 1 (sort-by text) are
        // not mapped here, and the constructor resets those views' tags.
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

    public FragmentServersByCityBindingXlargeLandImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentServersByCityBindingXlargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, the one holding model.sortBy; indices must
        // agree with the id map, e.g. slot 2 is the back AppCompatImageButton.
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
            // Overwrites the flags; a full pass still follows because the 0x7 mask includes every
            // bit.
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
        // Only id 1 is bound; other ids return false, and a wrong-typed value makes the cast
        // throw.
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
        // Id 0 is the whole-value change from ObservableField.set; returning true has the base
        // class schedule a rebind.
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
            // The snapshot and reset happen under the lock, so changes made during this pass set
            // new bits and lead to another pass.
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
            // Registering null when the model or sortBy is missing drops the old listener;
            // otherwise the listener follows the current field.
            updateRegistration(0, modelSortBy);


            if (modelSortBy != null) {
                // read model.sortBy.get()
                modelSortByGet = modelSortBy.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a model whose sortBy holds "Ping" shows "Ping" after setModel (bit 0x2);
            // sortBy.set("Name") sets 0x1 and the next pass shows "Name"; a null model sets null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSortBy, modelSortByGet);
        }
    }
}
