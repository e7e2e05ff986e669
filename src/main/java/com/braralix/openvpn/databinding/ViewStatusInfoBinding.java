/*
 * Binds the view_status_info layout, a card with a flag image, a second image, a spacer and a
 * description text, to a StatusInfoViewModel. The static inflate and bind methods create an
 * instance with the view fields filled in. Callers then pass the model through setModel, which a
 * concrete subclass implements to store it and update the views. getModel only returns what
 * setModel stored.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel;
import com.braralix.openvpn.R;

public abstract class ViewStatusInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewFlag;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Holds the last model passed to setModel and is null before the first call, which getModel
   * returns unchanged.
   */
  @Bindable
  protected StatusInfoViewModel mModel;

  /**
   * Keeps each view passed in by the subclass, which supplies them in this order from the inflated
   * layout.
   */
  protected ViewStatusInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewFlag, ImageView imageView, ImageView imageViewFlag, Space space,
      TextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewFlag = cardViewFlag;
    this.imageView = imageView;
    this.imageViewFlag = imageViewFlag;
    this.space = space;
    this.textViewDescription = textViewDescription;
  }

  public abstract void setModel(@Nullable StatusInfoViewModel model);

  @Nullable
  public StatusInfoViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates view_status_info under root with the default component, attaching it only when
   * attachToRoot is true.
   */
  @NonNull
  public static ViewStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving it to the caller to place the root
   * view.
   */
  @NonNull
  public static ViewStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from view_status_info.
   */
  public static ViewStatusInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStatusInfoBinding>inflateInternal(inflater, R.layout.view_status_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewStatusInfoBinding>inflateInternal(inflater, R.layout.view_status_info, null, false, component);
  }

  @Deprecated
  public static ViewStatusInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewStatusInfoBinding)bind(component, view, R.layout.view_status_info);
  }
}
