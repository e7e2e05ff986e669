/*
 * Keeps textView in step with an ItemIpAddressViewModel. setViewModel stores the model and marks
 * it replaced, while the model's selected ObservableBoolean is watched through local field 0 and
 * reported back through onFieldChange. executeBindings turns the pending bits into view updates. A
 * selection change only swaps the icon drawn on both sides of the text; replacing the model or a
 * full invalidation also reapplies the text through ServerTextBindings.setPrivateServerText.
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
import com.example.basemodule.gui.adapter.ServerTextBindings;
import androidx.appcompat.content.res.AppCompatResources;
import com.example.basemodule.viewmodel.ItemIpAddressViewModel;

/**
 * Binds textView to a ItemIpAddressViewModel. Dirty bits: 1 means viewModel.selected changed, 2 means the
 * view model was replaced, 4 means a full invalidation.
 */
public class SingleTextBindingImpl extends SingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Begins at -1; the constructor's invalidateAll replaces it with 4, so the first pass updates
     * everything.
     */
    private long mDirtyFlags = -1;

    public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot, for the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that updateRegistration(0, ...)
        // uses.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
        );
        this.textView.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives while views are
            // being updated sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        ItemIpAddressViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable tvLabelAndroidDrawableRightLabelAndroidDrawableLeft = null;

        // Any of bits 1, 2 or 4 forces a fresh read of the selected state. Example: after a
        // selection change the flags are 1 and 1 & 7 = 1, so this block runs; after setViewModel
        // they are 2 and 2 & 7 = 2.
        if ((dirtyFlags & 7) != 0) {


                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelEnabled = viewModel.isSelected();
                }
                // Points local field 0 at the current model's ObservableBoolean, which follows a
                // replaced model. With a null model null is passed and the state counts as not
                // selected.
                updateRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            if((dirtyFlags & 7) != 0) {
                if(viewModelEnabledGet) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }


                // icon depends on the enabled state
                tvLabelAndroidDrawableRightLabelAndroidDrawableLeft = viewModelEnabledGet ?
                        AppCompatResources.getDrawable(textView.getContext(), ModuleResources.Drawables.ENABLED_ICON) :
                        AppCompatResources.getDrawable(textView.getContext(), ModuleResources.Drawables.DISABLED_ICON);
        }
        // The same drawable goes on the right and then the left side; a null model or an
        // unselected state gives DISABLED_ICON.
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.textView, tvLabelAndroidDrawableRightLabelAndroidDrawableLeft);
            TextViewBindingAdapter.setDrawableLeft(this.textView, tvLabelAndroidDrawableRightLabelAndroidDrawableLeft);
        }
        // Only bits 2 and 4 pass: a bare selection change (1 & 6 = 0) leaves the text alone, while
        // a new model (2 & 6 = 2) or a full invalidation (4 & 6 = 4) reapplies it, passing the
        // model even if null.
        if ((dirtyFlags & 6) != 0) {

            ServerTextBindings.setPrivateServerText(this.textView, viewModel);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 4 rather than OR-ing; 4 passes both the & 7 and & 6 tests, so no update is
            // skipped.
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
        // Only BindingVariables.MODEL is accepted and other ids return false; a value of another
        // type throws ClassCastException at the cast.
        if (BindingVariables.MODEL == variableId) {
            setViewModel((ItemIpAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemIpAddressViewModel ViewModel) {
        // The field is set before bit 2, so the pass that the request causes reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        // Tells listeners of this binding's MODEL property, then schedules executeBindings.
        notifyPropertyChanged(BindingVariables.MODEL);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Local field 0 is the selected ObservableBoolean registered during binding; other ids
        // return false.
        switch (localFieldId) {
        case 0 :
            return ServerEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean ServerEnable(ObservableBoolean ServerEnable, int fieldId) {
        // Only a report with BindingVariables.ALL sets bit 1; returning true asks the superclass
        // for a rebind, and any other field id is ignored.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
