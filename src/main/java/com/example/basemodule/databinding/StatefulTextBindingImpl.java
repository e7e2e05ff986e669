/*
 * Drives one label from an ItemDialogSelectionViewModel held in the inherited item field. setItem
 * or setVariable replaces the model and marks bit 2, and the model's selected ObservableBoolean is
 * observed through local field 0 so that a toggle marks bit 1. executeBindings copies the bits and
 * chooses what to refresh: the icon on both sides of the label follows the selected state, while
 * the label text is reread only when the model changes or everything is invalidated.
 */
package com.example.basemodule.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.basemodule.BindingVariables;
import com.example.basemodule.ModuleResources;
import androidx.appcompat.content.res.AppCompatResources;
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel;

/**
 * Binds one label to an ItemDialogSelectionViewModel. Dirty bits: 1 means item.selected changed, 2 means the item
 * was replaced, 4 means a full invalidation.
 */
public class StatefulTextBindingImpl extends ItemDialogSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;

    public StatefulTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is filled, holding the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StatefulTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the one observable slot used for the selected state.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
        );
        this.label.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so bits set by setItem or onFieldChange during
            // the pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model even if setItem assigns a new one
        // meanwhile.
        ItemDialogSelectionViewModel item = this.item;
        String itemText = null;
        ObservableBoolean itemEnabled = null;
        boolean itemEnabledGet = false;
        android.graphics.drawable.Drawable tvLabelAndroidDrawableRightLabelAndroidDrawableLeft = null;

        // Bits 1, 2 or 4 all reach here. Example: a toggle leaves flags at 1, and 1 & 7 = 1, so
        // the icon is rechosen.
        if ((dirtyFlags & 7) != 0) {


                if (item != null) {
                    // read item.selected
                    itemEnabled = item.isSelected();
                }
                // Moves the local field 0 listener to the current item's observable, or passes
                // null when there is no item, which leaves the state unselected.
                updateRegistration(0, itemEnabled);
                if (itemEnabled != null) {
                    itemEnabledGet = itemEnabled.get();
                }
            if((dirtyFlags & 7) != 0) {
                if(itemEnabledGet) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }


                // icon depends on the enabled state
                tvLabelAndroidDrawableRightLabelAndroidDrawableLeft = itemEnabledGet ?
                        AppCompatResources.getDrawable(label.getContext(), ModuleResources.Drawables.ENABLED_ICON) :
                        AppCompatResources.getDrawable(label.getContext(), ModuleResources.Drawables.DISABLED_ICON);
        }
        // Text is read only when the item is replaced or on a full invalidation, because item.value
        // is not observed.
        if ((dirtyFlags & 6) != 0) {


                if (item != null) {
                    // read item.value
                    itemText = item.getValue();
                }
        }
        // The same drawable goes on the left and then the right; DISABLED_ICON is used whenever
        // the state is unselected or item is null.
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.label, tvLabelAndroidDrawableRightLabelAndroidDrawableLeft);
            TextViewBindingAdapter.setDrawableRight(this.label, tvLabelAndroidDrawableRightLabelAndroidDrawableLeft);
        }
        // Runs for flags 2 or 4 but not 1 (1 & 6 = 0); itemText stays null when item is null.
        if ((dirtyFlags & 6) != 0) {

            TextViewBindingAdapter.setText(this.label, itemText);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 4 passes every test in executeBindings, so the next pass refreshes icon
            // and text.
            mDirtyFlags = 4;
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
        // Any other id returns false and leaves item unchanged. An object that is not an
        // ItemDialogSelectionViewModel throws ClassCastException.
        if (BindingVariables.MODEL == variableId) {
            setItem((ItemDialogSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemDialogSelectionViewModel Item) {
        // The field is assigned before bit 2 is set, so the scheduled pass reads the new item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        // Notifies listeners of the MODEL property and then schedules executeBindings.
        notifyPropertyChanged(BindingVariables.MODEL);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Only local field 0, the selected observable, is handled; any other id returns false.
        switch (localFieldId) {
        case 0 :
            return ServerEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean ServerEnable(ObservableBoolean ServerEnable, int fieldId) {
        // Bit 1 is set only for BindingVariables.ALL; returning true makes the superclass request
        // a rebind, and other field ids are ignored.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
