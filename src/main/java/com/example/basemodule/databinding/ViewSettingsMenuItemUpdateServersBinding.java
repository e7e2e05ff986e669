/*
 * Provides the binding type for the update-servers settings row, exposing its refresh button and
 * its description, timer and title text views as final fields. Static factories either inflate
 * R.layout.view_settings_menu_item_update_servers or bind an already inflated view of that layout.
 * Overloads without a component fetch DataBindingUtil's default component and pass it to the
 * overload that takes one. A subclass supplies the four views through the protected constructor.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.R;

public abstract class ViewSettingsMenuItemUpdateServersBinding extends ViewDataBinding {

  public final Button buttonRefresh;

  public final TextView textViewDescription;

  public final TextView textViewTimer;

  public final TextView textViewTitle;

  /**
   * The local field count goes to ViewDataBinding and sizes its observable-field tracking; the
   * subclass passes 0 because this layout observes nothing.
   */
  protected ViewSettingsMenuItemUpdateServersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonRefresh, TextView textViewDescription,
      TextView textViewTimer, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRefresh = buttonRefresh;
    this.textViewDescription = textViewDescription;
    this.textViewTimer = textViewTimer;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ViewSettingsMenuItemUpdateServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsMenuItemUpdateServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and attaches it to root only when attachToRoot is true; root may be
    // null, in which case the view is returned unattached.
    return ViewDataBinding.<ViewSettingsMenuItemUpdateServersBinding>inflateInternal(inflater, R.layout.view_settings_menu_item_update_servers, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingsMenuItemUpdateServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsMenuItemUpdateServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ViewSettingsMenuItemUpdateServersBinding>inflateInternal(inflater, R.layout.view_settings_menu_item_update_servers, null, false, component);
  }

  public static ViewSettingsMenuItemUpdateServersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingsMenuItemUpdateServersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's binding was created for this layout, since the lookup is keyed
    // by this layout id.
    return (ViewSettingsMenuItemUpdateServersBinding)bind(component, view, R.layout.view_settings_menu_item_update_servers);
  }
}
