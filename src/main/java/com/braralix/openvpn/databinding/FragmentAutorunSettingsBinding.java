/*
 * Declares the abstract binding for the fragment_autorun_settings layout. It holds fixed
 * references to the back button, main layout, two server-choice items, four selection views and
 * title, plus the bindable AutorunSettingsFragmentViewModel. The static inflate and bind methods
 * create or attach an instance through ViewDataBinding using that layout id. A concrete subclass
 * must supply setViewModel.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.gui.view.SettingsSelectionView;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.settings.AutorunSettingsFragmentViewModel;
import com.braralix.vpn.gui.views.ChooseServerSettingsMenuItemSelectionView;
import com.braralix.vpn.gui.views.ChooseServerSettingsMenuItemView;

public abstract class FragmentAutorunSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ChooseServerSettingsMenuItemSelectionView settingsMenuItemSelectionViewChooseServer;

  @NonNull
  public final ChooseServerSettingsMenuItemView settingsMenuItemViewChooseServer;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewAutorun;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewConnectAfterRun;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewRunInBackground;

  @NonNull
  public final SettingsSelectionView settingsSelectionViewShowLastConnections;

  @NonNull
  public final TextView textViewTitle;

  /**
   * This is what getViewModel returns; it stays null until something assigns it.
   */
  @Bindable
  protected AutorunSettingsFragmentViewModel mViewModel;

  /**
   * Each view reference is assigned once here and cannot change afterward; _localFieldCount goes
   * to ViewDataBinding to size the observable slots.
   */
  protected FragmentAutorunSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonBack, ConstraintLayout layoutMain,
      ChooseServerSettingsMenuItemSelectionView settingsMenuItemSelectionViewChooseServer,
      ChooseServerSettingsMenuItemView settingsMenuItemViewChooseServer,
      SettingsSelectionView settingsSelectionViewAutorun,
      SettingsSelectionView settingsSelectionViewConnectAfterRun,
      SettingsSelectionView settingsSelectionViewRunInBackground,
      SettingsSelectionView settingsSelectionViewShowLastConnections, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.layoutMain = layoutMain;
    this.settingsMenuItemSelectionViewChooseServer = settingsMenuItemSelectionViewChooseServer;
    this.settingsMenuItemViewChooseServer = settingsMenuItemViewChooseServer;
    this.settingsSelectionViewAutorun = settingsSelectionViewAutorun;
    this.settingsSelectionViewConnectAfterRun = settingsSelectionViewConnectAfterRun;
    this.settingsSelectionViewRunInBackground = settingsSelectionViewRunInBackground;
    this.settingsSelectionViewShowLastConnections = settingsSelectionViewShowLastConnections;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Left to the concrete subclass; this base class never writes mViewModel itself.
   */
  public abstract void setViewModel(@Nullable AutorunSettingsFragmentViewModel viewModel);

  @Nullable
  public AutorunSettingsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAutorunSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutorunSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned binding's root
    // view to a parent itself.
    return ViewDataBinding.<FragmentAutorunSettingsBinding>inflateInternal(inflater, R.layout.fragment_autorun_settings, null, false, component);
  }

  @NonNull
  public static FragmentAutorunSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; if attachToRoot is true, the
    // inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutorunSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutorunSettingsBinding>inflateInternal(inflater, R.layout.fragment_autorun_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutorunSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutorunSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class that is created; the cast expects the view to come
    // from fragment_autorun_settings.
    return (FragmentAutorunSettingsBinding)bind(component, view, R.layout.fragment_autorun_settings);
  }
}
