/*
 * Concrete binding for the dialogEntryValue layout that has no variables, so its only work is
 * locating views. mapBindings fills a three-slot array with the root at index 0 and the two id'd
 * views at the indices given in sViewsWithIds, and the constructor reads them back by those
 * positions.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.ModuleResources;
import com.google.android.material.textfield.TextInputLayout;

public class DialogEntryValueBindingImpl extends DialogEntryValueBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Values are array slots: the input layout lands at 1 and the edit text at 2, matching the
    // casts in the constructor.
    sViewsWithIds.put(ModuleResources.ViewIds.valueInputLayout, 1);
    sViewsWithIds.put(ModuleResources.ViewIds.valueEditText, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1L;
  public DialogEntryValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogEntryValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, since nothing in this layout is bound to data.
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[2]
        , (TextInputLayout) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared here and setRootTag then attaches this binding to the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only dirty bit; executeBindings clears it without touching any view.
        dirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
