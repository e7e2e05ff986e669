/*
 * Declares the typed view holder for the proxy settings layout, together with a bindable view
 * model. The views are the menu items for type, server, port, login, password and check, plus the
 * selection views for proxy and authorization. The model is held in mModel, and a concrete
 * subclass must implement setModel. The inflate overloads create the holder from
 * R.layout.fragment_proxy_settings, either with the default component or with one passed in. The
 * bind overloads wrap a tree that is already inflated.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.gui.view.SettingsMenuItemView;
import com.example.basemodule.gui.view.SettingsSelectionView;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.settings.ProxySettingsViewModel;

/**
 * The view fields are final and set once in the constructor. Only the model can change after
 * construction.
 */
public abstract class FragmentProxySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final SettingsMenuItemView settingsMenuItemCheckProxy;

  @NonNull
  public final SettingsMenuItemView settingsMenuItemLogin;

  @NonNull
  public final SettingsMenuItemView settingsMenuItemPassword;

  @NonNull
  public final SettingsMenuItemView settingsMenuItemPort;

  @NonNull
  public final SettingsMenuItemView settingsMenuItemProxyType;

  @NonNull
  public final SettingsMenuItemView settingsMenuItemServer;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewAuthorization;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewTurnOnProxy;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected ProxySettingsViewModel mModel;

  /**
   * The subclass passes the views already cast in parameter order. _localFieldCount sets how many
   * observable fields the superclass tracks.
   */
  protected FragmentProxySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton buttonBack, SettingsMenuItemView settingsMenuItemCheckProxy,
      SettingsMenuItemView settingsMenuItemLogin, SettingsMenuItemView settingsMenuItemPassword,
      SettingsMenuItemView settingsMenuItemPort, SettingsMenuItemView settingsMenuItemProxyType,
      SettingsMenuItemView settingsMenuItemServer,
      SettingsSelectionView settingsSelectionViewAuthorization,
      SettingsSelectionView settingsSelectionViewTurnOnProxy, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.settingsMenuItemCheckProxy = settingsMenuItemCheckProxy;
    this.settingsMenuItemLogin = settingsMenuItemLogin;
    this.settingsMenuItemPassword = settingsMenuItemPassword;
    this.settingsMenuItemPort = settingsMenuItemPort;
    this.settingsMenuItemProxyType = settingsMenuItemProxyType;
    this.settingsMenuItemServer = settingsMenuItemServer;
    this.settingsSelectionViewAuthorization = settingsSelectionViewAuthorization;
    this.settingsSelectionViewTurnOnProxy = settingsSelectionViewTurnOnProxy;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The concrete subclass decides how the model is stored and which bound views are refreshed.
   */
  public abstract void setModel(@Nullable ProxySettingsViewModel model);

  /**
   * Returns the last model stored, or null if none was set.
   */
  @Nullable
  public ProxySettingsViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * for the new tree.
   */
  @NonNull
  public static FragmentProxySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProxySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through the library and returns the new binding typed as this class.
    return ViewDataBinding.<FragmentProxySettingsBinding>inflateInternal(inflater, R.layout.fragment_proxy_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentProxySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProxySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProxySettingsBinding>inflateInternal(inflater, R.layout.fragment_proxy_settings, null, false, component);
  }

  /**
   * Binds a view that already exists, using the default component, instead of inflating a new
   * tree.
   */
  public static FragmentProxySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProxySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binding for this layout id is cast to this class before it is returned.
    return (FragmentProxySettingsBinding)bind(component, view, R.layout.fragment_proxy_settings);
  }
}
