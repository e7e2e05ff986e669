/*
 * Base binding for the fragment_code_reset layout that holds final references to twelve of its
 * views. Its static factories either inflate that layout or bind a view already inflated from it.
 * Overloads without a component argument pass the default component from DataBindingUtil to the
 * deprecated overloads, which call the base class with the layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.gui.views.VpnStateInfoView;

public abstract class FragmentCodeResetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final EditText editTextEmail;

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
  public final TextView textViewHeadlineHint;

  @NonNull
  public final TextView textViewSupport;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final VpnStateInfoView vpnStateInfoView;

  /**
   * _localFieldCount goes to the base class as the number of observables a subclass will watch;
   * each view argument is stored unchanged in its public field.
   */
  protected FragmentCodeResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, AppCompatButton buttonAction, EditText editTextEmail,
      AppCompatImageButton imageButtonBack, ImageView imageViewHint, ImageButton imageViewSend,
      ConstraintLayout mainLayout, TextView textDescription, TextView textViewHeadlineHint,
      TextView textViewSupport, TextView textViewTitle, VpnStateInfoView vpnStateInfoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.buttonAction = buttonAction;
    this.editTextEmail = editTextEmail;
    this.imageButtonBack = imageButtonBack;
    this.imageViewHint = imageViewHint;
    this.imageViewSend = imageViewSend;
    this.mainLayout = mainLayout;
    this.textDescription = textDescription;
    this.textViewHeadlineHint = textViewHeadlineHint;
    this.textViewSupport = textViewSupport;
    this.textViewTitle = textViewTitle;
    this.vpnStateInfoView = vpnStateInfoView;
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned
   * binding's root view to a hierarchy.
   */
  @NonNull
  public static FragmentCodeResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false together with the given component.
   */
  @Deprecated
  @NonNull
  public static FragmentCodeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeResetBinding>inflateInternal(inflater, R.layout.fragment_code_reset, null, false, component);
  }

  /**
   * root supplies layout parameters for the inflated view and, when attachToRoot is true, also
   * receives it as a child.
   */
  @NonNull
  public static FragmentCodeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id, parent, attach choice and component straight to the base class's
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentCodeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCodeResetBinding>inflateInternal(inflater, R.layout.fragment_code_reset, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from fragment_code_reset instead of inflating a new one.
   */
  @NonNull
  public static FragmentCodeResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast, so the view must come from a layout whose binding is a
   * FragmentCodeResetBinding.
   */
  @Deprecated
  @NonNull
  public static FragmentCodeResetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCodeResetBinding)bind(component, view, R.layout.fragment_code_reset);
  }
}
