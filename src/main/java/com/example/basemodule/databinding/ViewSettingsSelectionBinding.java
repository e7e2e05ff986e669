/*
 * Provides the binding type for a settings row with a title, a description and an on/off switch,
 * exposing those views as final fields. Static factories either inflate
 * R.layout.view_settings_selection or bind an existing view of it. Overloads without a component
 * fetch DataBindingUtil's default component and delegate to the overloads that take one. A
 * subclass hands the views in through the protected constructor.
 */
package com.example.basemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.R;

public abstract class ViewSettingsSelectionBinding extends ViewDataBinding {

  public final Switch switcher;

  public final TextView textViewDescription;

  public final TextView textViewTitle;

  /**
   * The subclass passes 0 as the local field count because this layout has no observable fields.
   */
  protected ViewSettingsSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch switcher, TextView textViewDescription,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switcher = switcher;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ViewSettingsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers only supply the inflater, parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only if attachToRoot is true; otherwise root, if present, only
    // supplies layout params.
    return ViewDataBinding.<ViewSettingsSelectionBinding>inflateInternal(inflater, R.layout.view_settings_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ViewSettingsSelectionBinding>inflateInternal(inflater, R.layout.view_settings_selection, null, false, component);
  }

  public static ViewSettingsSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSettingsSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the cast holds only for views inflated from this layout.
    return (ViewSettingsSelectionBinding)bind(component, view, R.layout.view_settings_selection);
  }
}
