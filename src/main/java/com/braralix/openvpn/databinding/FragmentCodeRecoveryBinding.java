/*
 * Declares the abstract binding for the fragment_code_recovery layout. It holds one final
 * reference per view in that layout, a bindable CodeEntryFragmentViewModel slot, and static
 * factories that either inflate the layout or wrap a view that is already inflated. Subclasses
 * supply setModel and the code that pushes model values into the views. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, so callers get their instance from
 * these methods rather than from a constructor.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel;
import com.braralix.vpn.gui.views.VpnStateInfoView;

public abstract class FragmentCodeRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final EditText editTextCodeEntry;

  @NonNull
  public final AppCompatImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewHint;

  @NonNull
  public final ImageButton imageViewSend;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textViewForgotCode;

  @NonNull
  public final TextView textViewHeadlineHint;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final VpnStateInfoView vpnStateInfoView;

  /**
   * Current view model, read by getModel and by the subclass binding pass. It is assigned only
   * inside the subclass setModel, which also marks it dirty so that a rebind is scheduled.
   */
  @Bindable
  protected CodeEntryFragmentViewModel mModel;

  /**
   * Receives views the subclass has already located and stores them in the final fields.
   * _localFieldCount is the number of observable slots the subclass registers; each shown subclass
   * passes 2.
   */
  protected FragmentCodeRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, AppCompatButton buttonAction, EditText editTextCodeEntry,
      AppCompatImageButton imageButtonBack, ImageView imageViewHint, ImageButton imageViewSend,
      ConstraintLayout mainLayout, TextView textDescription, TextView textViewForgotCode,
      TextView textViewHeadlineHint, TextView textViewTitle,
      VpnStateInfoView vpnStateInfoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.buttonAction = buttonAction;
    this.editTextCodeEntry = editTextCodeEntry;
    this.imageButtonBack = imageButtonBack;
    this.imageViewHint = imageViewHint;
    this.imageViewSend = imageViewSend;
    this.mainLayout = mainLayout;
    this.textDescription = textDescription;
    this.textViewForgotCode = textViewForgotCode;
    this.textViewHeadlineHint = textViewHeadlineHint;
    this.textViewTitle = textViewTitle;
    this.vpnStateInfoView = vpnStateInfoView;
  }

  /**
   * The shown implementations store the model, set its dirty bit and request a rebind. A null
   * model is accepted: the button is then disabled and the edit text gets null text.
   */
  public abstract void setModel(@Nullable CodeEntryFragmentViewModel model);

  @Nullable
  public CodeEntryFragmentViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates into root with the default binding component by delegating to the four-argument
   * overload.
   */
  @NonNull
  public static FragmentCodeRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed here.
    return ViewDataBinding.<FragmentCodeRecoveryBinding>inflateInternal(inflater, R.layout.fragment_code_recovery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentCodeRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeRecoveryBinding>inflateInternal(inflater, R.layout.fragment_code_recovery, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_code_recovery, using the default binding
   * component.
   */
  public static FragmentCodeRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCodeRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (FragmentCodeRecoveryBinding)bind(component, view, R.layout.fragment_code_recovery);
  }
}
