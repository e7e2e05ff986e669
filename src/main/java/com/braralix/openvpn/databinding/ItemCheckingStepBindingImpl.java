/*
 * Fills a checking-step row from a CheckingStep. The step name goes in one text view, and the
 * state view shows an ok or no string in a success or error colour according to isSuccess. The
 * model is a plain object with no registered observables, so the row changes only when setModel or
 * invalidateAll sets a bit in mDirtyFlags and executeBindings runs. Bit 0x1 marks a new model and
 * 0x2 a full refresh, and both fall under the 0x3 mask that guards every update.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braralix.openvpn.R;
import com.braralix.vpn.models.CheckingStep;

public class ItemCheckingStepBindingImpl extends ItemCheckingStepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id alone; the root and both text views are all found through their
    // binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemCheckingStepBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root ConstraintLayout in slot 0 and the name and state text views in slots
    // 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemCheckingStepBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, because nothing in this layout is observed, which is why onFieldChange
    // never matches.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewName.setTag(null);
    this.textViewState.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Also overwrites the initial -1, leaving only the refresh bit for executeBindings to
      // consume.
      mDirtyFlags = 0x2L;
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
    if (1 == variableId) {
      setModel((CheckingStep) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CheckingStep Model) {
    this.mModel = Model;
    synchronized(this) {
      // Setting the model, even to the same object or to null, always forces a rebind of both text
      // views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so a setModel during the bind leaves its own bit for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelIsSuccessTextViewStateAndroidStringStateOkTextViewStateAndroidStringStateNo = null;
    int colorValueOfTextViewStateAndroidColorColorSuccessStateColorValueOfTextViewStateAndroidColorColorErrorState = 0;
    CheckingStep model = mModel;
    java.lang.String modelName = null;
    boolean modelIsSuccess = false;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null model the name stays null and isSuccess stays false, so the row shows the
      // state_no text in the error colour.
      if (model != null) {
        // read model.name
        modelName = model.getName();
        // read model.isSuccess
        modelIsSuccess = model.isSuccess();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelIsSuccess) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }


      // read model.isSuccess ? @string/state_ok : @string/state_no
      modelIsSuccessTextViewStateAndroidStringStateOkTextViewStateAndroidStringStateNo = ((modelIsSuccess) ? (textViewState.getResources().getString(R.string.state_ok)) : (textViewState.getResources().getString(R.string.state_no)));
      // read model.isSuccess ? @color/colorSuccessState : @color/colorErrorState
      colorValueOfTextViewStateAndroidColorColorSuccessStateColorValueOfTextViewStateAndroidColorColorErrorState = ((modelIsSuccess) ? (getColorFromResource(textViewState, R.color.colorSuccessState)) : (getColorFromResource(textViewState, R.color.colorErrorState)));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.textViewName, modelName);
      TextViewBindingAdapter.setText(this.textViewState, modelIsSuccessTextViewStateAndroidStringStateOkTextViewStateAndroidStringStateNo);
      this.textViewState.setTextColor(colorValueOfTextViewStateAndroidColorColorSuccessStateColorValueOfTextViewStateAndroidColorColorErrorState);
    }
  }
}
