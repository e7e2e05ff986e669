/*
 * Binding for fragment_obtaining_test_code that holds eight views of that layout plus a bindable
 * VpnItem model. Static factories inflate the layout or attach to an existing view, using
 * DataBindingUtil's default component when none is passed. The model is written only through the
 * abstract setModel, which the concrete subclass implements to store it, mark it dirty and
 * schedule a rebind. getModel reads back the stored value, which is null until a model is set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.billing.model.VpnItem;

public abstract class FragmentObtainingTestCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final ImageView imageViewHint;

  @NonNull
  public final ImageButton imageViewSend;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTariffPrice;

  @NonNull
  public final TextView textTariffTimeAction;

  /**
   * Bindable makes this an observable property, so notifyPropertyChanged for it reaches registered
   * callbacks; it is protected so the subclass can assign it directly.
   */
  @Bindable
  protected VpnItem mModel;

  protected FragmentObtainingTestCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, AppCompatButton buttonAction,
      EditText editTextEmail, ImageView imageViewHint, ImageButton imageViewSend,
      TextView textDescription, TextView textTariffPrice, TextView textTariffTimeAction) {
    // The parameter order must match the order in which the subclass passes its bindings array
    // entries, since each argument lands in a field of a different view type.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.buttonAction = buttonAction;
    this.editTextEmail = editTextEmail;
    this.imageViewHint = imageViewHint;
    this.imageViewSend = imageViewSend;
    this.textDescription = textDescription;
    this.textTariffPrice = textTariffPrice;
    this.textTariffTimeAction = textTariffTimeAction;
  }

  /**
   * Callers should go through this rather than writing mModel, because the implementation also
   * flags the change and requests a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable VpnItem model);

  @Nullable
  public VpnItem getModel() {
    // Only reads the field, so calling it triggers no binding work and may return null.
    return mModel;
  }

  @NonNull
  public static FragmentObtainingTestCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout params and attachToRoot decides
    // whether the inflated view joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentObtainingTestCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and detached, so the fragment or caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentObtainingTestCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentObtainingTestCodeBinding>inflateInternal(inflater, R.layout.fragment_obtaining_test_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentObtainingTestCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentObtainingTestCodeBinding>inflateInternal(inflater, R.layout.fragment_obtaining_test_code, null, false, component);
  }

  public static FragmentObtainingTestCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentObtainingTestCodeBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast relies on view being the root of a fragment_obtaining_test_code inflation, matching
    // the layout id passed with it.
    return (FragmentObtainingTestCodeBinding)bind(component, view, R.layout.fragment_obtaining_test_code);
  }
}
