/*
 * Gives typed access to the fragment_optimal_server_settings layout, exposing its back button,
 * progress bar, a RecyclerView, a SettingsSelectionView and a title TextView. The layout has no
 * bindable variables. Static factories inflate the layout through ViewDataBinding.inflateInternal
 * or attach to an already inflated view through ViewDataBinding's bind, falling back to
 * DataBindingUtil's default component. All five view fields are final and set once by the
 * constructor, so callers reach the views through them instead of searching by id.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.gui.view.SettingsSelectionView;
import com.braralix.openvpn.R;

public abstract class FragmentOptimalServerSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewServersByCountry;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewShowOptimalServerInStatus;

  @NonNull
  public final TextView textViewTitle;

  protected FragmentOptimalServerSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonBack, ProgressBar progressBar,
      RecyclerView recyclerViewServersByCountry,
      SettingsSelectionView settingsSelectionViewShowOptimalServerInStatus,
      TextView textViewTitle) {
    // Each view is stored once and never reassigned; the argument order must match the fields,
    // since the subclass passes views positionally.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.progressBar = progressBar;
    this.recyclerViewServersByCountry = recyclerViewServersByCountry;
    this.settingsSelectionViewShowOptimalServerInStatus = settingsSelectionViewShowOptimalServerInStatus;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static FragmentOptimalServerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout params, and attachToRoot set to
    // true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOptimalServerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates parentless and detached, so the caller sizes and attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOptimalServerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated and which binding subclass comes back; the component
    // is handed through unchanged.
    return ViewDataBinding.<FragmentOptimalServerSettingsBinding>inflateInternal(inflater, R.layout.fragment_optimal_server_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOptimalServerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentOptimalServerSettingsBinding>inflateInternal(inflater, R.layout.fragment_optimal_server_settings, null, false, component);
  }

  public static FragmentOptimalServerSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptimalServerSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for view and casts it, which requires view to be the root of
    // a fragment_optimal_server_settings inflation.
    return (FragmentOptimalServerSettingsBinding)bind(component, view, R.layout.fragment_optimal_server_settings);
  }
}
