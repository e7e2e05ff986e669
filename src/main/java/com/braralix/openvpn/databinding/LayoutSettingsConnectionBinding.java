/*
 * Declares the binding for the settings-connection layout: public view references for its buttons,
 * containers and title, plus a bindable SettingsConnectionModel that subclasses apply through
 * setModel. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with layout_settings_connection. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.viewmodel.SettingsConnectionModel;
import com.braralix.openvpn.R;

public abstract class LayoutSettingsConnectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonCheckIpAddress;

  @NonNull
  public final AppCompatTextView buttonChooseIpAddress;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final AppCompatTextView buttonContactSupport;

  @NonNull
  public final LinearLayout buttonCopyIpAddress;

  @NonNull
  public final CheckedTextView buttonSaveToFavorites;

  @NonNull
  public final LinearLayout settingsButtons;

  @NonNull
  public final LinearLayout settingsConnectionInfo;

  @NonNull
  public final TextView titleLayout;

  @Bindable
  protected SettingsConnectionModel mModel;

  /**
   * Receives views the concrete subclass has already looked up and stores each one once;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected LayoutSettingsConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonCheckIpAddress, AppCompatTextView buttonChooseIpAddress,
      ImageView buttonClose, AppCompatTextView buttonContactSupport,
      LinearLayout buttonCopyIpAddress, CheckedTextView buttonSaveToFavorites,
      LinearLayout settingsButtons, LinearLayout settingsConnectionInfo, TextView titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheckIpAddress = buttonCheckIpAddress;
    this.buttonChooseIpAddress = buttonChooseIpAddress;
    this.buttonClose = buttonClose;
    this.buttonContactSupport = buttonContactSupport;
    this.buttonCopyIpAddress = buttonCopyIpAddress;
    this.buttonSaveToFavorites = buttonSaveToFavorites;
    this.settingsButtons = settingsButtons;
    this.settingsConnectionInfo = settingsConnectionInfo;
    this.titleLayout = titleLayout;
  }

  /**
   * Each concrete binding supplies how a new model reaches the views.
   */
  public abstract void setModel(@Nullable SettingsConnectionModel Model);

  @Nullable
  public SettingsConnectionModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with root as parent; when attachToRoot is false, root only supplies
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingsConnectionBinding>inflateInternal(inflater, R.layout.layout_settings_connection, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<LayoutSettingsConnectionBinding>inflateInternal(inflater, R.layout.layout_settings_connection, null, false, component);
  }

  @NonNull
  public static LayoutSettingsConnectionBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSettingsConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from layout_settings_connection, the layout id the
    // binding is looked up by.
    return (LayoutSettingsConnectionBinding)bind(component, view, R.layout.layout_settings_connection);
  }
}
