/*
 * Declares the views and model slot for the checking-step row layout, leaving setModel and the
 * binding work to a subclass. The static inflate and bind methods all resolve to ViewDataBinding
 * with R.layout.item_checking_step. The variants without a component argument fill in
 * DataBindingUtil's default one.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.models.CheckingStep;

public abstract class ItemCheckingStepBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textViewState;

  /**
   * Holds the step shown by the row; getModel returns it unchanged, null included.
   */
  @Bindable
  protected CheckingStep mModel;

  /**
   * The subclass pulls both text views out of its bindings array and passes its observable count
   * before this constructor stores them.
   */
  protected ItemCheckingStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewName, AppCompatTextView textViewState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewName = textViewName;
    this.textViewState = textViewState;
  }

  public abstract void setModel(@Nullable CheckingStep model);

  @Nullable
  public CheckingStep getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCheckingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ItemCheckingStepBinding>inflateInternal(inflater, R.layout.item_checking_step, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row has no parent layout parameters and stays
    // unattached.
    return ViewDataBinding.<ItemCheckingStepBinding>inflateInternal(inflater, R.layout.item_checking_step, null, false, component);
  }

  public static ItemCheckingStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckingStepBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds because the lookup is keyed on
    // item_checking_step.
    return (ItemCheckingStepBinding)bind(component, view, R.layout.item_checking_step);
  }
}
