/*
 * Declares typed handles to the thirteen views of activity_main_new and a slot for its
 * MainActivityModel, shared by every layout-folder subclass. Callers get an instance in one of two
 * ways: inflate creates the tree from R.layout.activity_main_new, and bind wraps a tree that is
 * already inflated. Both hand the work to ViewDataBinding. The view fields are fixed once in the
 * constructor, while the model arrives later through setModel and is read back through getModel.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel;
import com.braralix.vpn.gui.views.VpnStateInfoView;
import com.google.android.material.navigation.NavigationView;

/**
 * Typed view handles and the model of activity_main_new. A concrete subclass, one per layout
 * folder, supplies the views from the inflated layout and binds the model.
 */
public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final AppCompatImageView buttonConnectionSettings;

  @NonNull
  public final AppCompatImageView buttonSettingsMenu;

  @NonNull
  public final VpnStateInfoView connectionInfo;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameServersContainer;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final FrameLayout layoutSettingsConnection;

  @NonNull
  public final NavigationView navigationSettingsConnection;

  @NonNull
  public final TextView textViewActivationStatus;

  @NonNull
  public final TextView textViewConnectionStatus;

  @NonNull
  public final View viewDividerBottom;

  @Bindable
  protected MainActivityModel mModel;

  /**
   * Each view is assigned once here and never changes. _localFieldCount is how many observable
   * fields the subclass tracks.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonAction, AppCompatImageView buttonConnectionSettings,
      AppCompatImageView buttonSettingsMenu, VpnStateInfoView connectionInfo,
      DrawerLayout drawerLayout, FrameLayout frameContainer, FrameLayout frameServersContainer,
      LinearLayout layoutAction, FrameLayout layoutSettingsConnection,
      NavigationView navigationSettingsConnection, TextView textViewActivationStatus,
      TextView textViewConnectionStatus, View viewDividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored exactly as passed, so each argument must already be the matching view from
    // the inflated tree; none is looked up again.
    this.buttonAction = buttonAction;
    this.buttonConnectionSettings = buttonConnectionSettings;
    this.buttonSettingsMenu = buttonSettingsMenu;
    this.connectionInfo = connectionInfo;
    this.drawerLayout = drawerLayout;
    this.frameContainer = frameContainer;
    this.frameServersContainer = frameServersContainer;
    this.layoutAction = layoutAction;
    this.layoutSettingsConnection = layoutSettingsConnection;
    this.navigationSettingsConnection = navigationSettingsConnection;
    this.textViewActivationStatus = textViewActivationStatus;
    this.textViewConnectionStatus = textViewConnectionStatus;
    this.viewDividerBottom = viewDividerBottom;
  }

  /**
   * Implemented per layout folder, since only the subclass knows how the model feeds its views.
   */
  public abstract void setModel(@Nullable MainActivityModel model);

  @Nullable
  public MainActivityModel getModel() {
    // Stays null until a subclass stores a model in mModel.
    return mModel;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; with attachToRoot false the parent only
    // supplies layout params and the root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is keyed by the layout resource id; the component is untyped and may be null.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned tree detached for the caller to
    // place.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    // Wraps a view tree inflated elsewhere, for example through setContentView, without inflating
    // it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_main_new; the layout id tells the
    // library which binding to build.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
