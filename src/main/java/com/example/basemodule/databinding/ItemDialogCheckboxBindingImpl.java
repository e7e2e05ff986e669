/*
 * Concrete binding for the itemDialogCheckbox layout, whose root view is the label itself. It
 * tracks three dirty bits: 0x1 when the model's selected flag fires, 0x2 when a new model is set,
 * and 0x4 from invalidateAll. executeBindings consumes the bits, re-registers the listener on
 * selected, sets the checked or unchecked drawable on any change, and re-sets the text only when
 * the model itself was replaced or everything was invalidated.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.basemodule.BindingVariables;
import com.example.basemodule.ModuleResources;

public class ItemDialogCheckboxBindingImpl extends ItemDialogCheckboxBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private  long dirtyFlags = -1L;
  public ItemDialogCheckboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No ids are mapped, so the one-slot array holds just the root, which is the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemDialogCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, the selected flag registered in slot 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[0]
        );
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Only MODEL is accepted; any other id returns false and leaves item untouched.
        if (BindingVariables.MODEL == variableId) {
            setItem((com.example.basemodule.viewmodel.ItemDialogSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable com.example.basemodule.viewmodel.ItemDialogSelectionViewModel Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x2 alone causes both the drawable and the text to be refreshed in executeBindings,
      // since it falls inside both the 0x7 and 0x6 masks.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.MODEL);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Slot 0 is the registration made for item.selected in executeBindings.
        case 0 :
            return onChangeItemChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
    // An ObservableBoolean reports its changes with field id 0, so this is the path taken when
    // selected is set.
    if (fieldId == BindingVariables.ALL) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then clearing under the lock means a change arriving mid-bind sets fresh bits for
      // the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        // Stays false when item or its selected flag is null, which selects the UNCHECKED
        // drawable.
        boolean itemChecked = false;
        com.example.basemodule.viewmodel.ItemDialogSelectionViewModel item = this.item;
        ObservableBoolean itemChecked0 = null;
        String itemLabel = null;
        Drawable iDrawableLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.selected
                    itemChecked0 = item.isSelected();
                }
                // Passing null when item is null drops any listener left on a previous model's
                // selected flag.
                updateRegistration(0, itemChecked0);

                if (itemChecked0 != null) {
                    // read item.selected.get()
                    itemChecked = itemChecked0.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // checked or unchecked drawable, depending on item.selected
                int itemCheckedCheckbox_on_cntrolBackgroundResource = itemChecked ? ModuleResources.Drawables.CHECKED : ModuleResources.Drawables.UNCHECKED;

                // Example: toggling selected sets only 0x1, and 0x1 & 0x6 is 0, so the text is
                // left as it was while the drawable is redone.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.value
                        itemLabel = item.getValue();
                    }
                }

                iDrawableLabel = AppCompatResources.getDrawable(label.getContext(), itemCheckedCheckbox_on_cntrolBackgroundResource);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the left side receives the drawable; the right side is cleared.
            TextViewBindingAdapter.setDrawableLeft(this.label, iDrawableLabel);
            TextViewBindingAdapter.setDrawableRight(this.label, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemLabel);
        }
  }
}
