/*
 * Declares the typed view holder for the settings_fragment layout. It exposes twenty-nine non-null
 * view references, covering switches, spinners, an edit text, labels and their container layouts.
 * It declares no bindable variables. The static inflate and bind methods either create the layout
 * or attach to an existing one and cast the result to this type. The constructor stores each view
 * once, so every field refers to the same widget for the binding's whole life.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.braralix.openvpn.R;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton checkAutoConn;

  @NonNull
  public final SwitchButton checkAutoRun;

  @NonNull
  public final SwitchButton checkChameleon;

  /**
   * Nothing here reads or writes the text; callers read it directly.
   */
  @NonNull
  public final EditText editTextServerDns;

  @NonNull
  public final ConstraintLayout layoutBlockIpv6;

  @NonNull
  public final LinearLayout llAutoconnect;

  @NonNull
  public final LinearLayout llChameleon;

  @NonNull
  public final LinearLayout llEncoding;

  @NonNull
  public final LinearLayout llinAutorun;

  @NonNull
  public final RelativeLayout rlAllowedApps;

  @NonNull
  public final RelativeLayout rlAutorun;

  @NonNull
  public final RelativeLayout rlMinimize;

  @NonNull
  public final RelativeLayout rlProxy;

  /**
   * Neither spinner is given an adapter or a selection here; callers fill both.
   */
  @NonNull
  public final Spinner spConnectionType;

  @NonNull
  public final Spinner spEncoding;

  /**
   * Typed as androidx.legacy.widget.Space, so callers need that import rather than
   * android.widget.Space.
   */
  @NonNull
  public final Space space2;

  @NonNull
  public final SwitchButton switchButtonBlockIpv6;

  @NonNull
  public final SwitchButton switchCollapseAfterConnection;

  @NonNull
  public final TextView textAllowedApps;

  @NonNull
  public final TextView textProxyConfiguration;

  @NonNull
  public final TextView textViewBlockIpv6Description;

  @NonNull
  public final TextView textViewBlockIpv6Title;

  @NonNull
  public final TextView textViewCollapseAfterConnection;

  @NonNull
  public final TextView tvAutoConnLabel;

  @NonNull
  public final TextView tvAutoRunLabel;

  @NonNull
  public final TextView tvChameleonLabel;

  @NonNull
  public final TextView tvConnectionType;

  @NonNull
  public final TextView tvEncoding;

  @NonNull
  public final TextView tvLabelServerDns;

  /**
   * The parameters are in alphabetical field order, not layout order; a subclass must pass each
   * view in the matching position or the casts put widgets in the wrong fields.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton checkAutoConn, SwitchButton checkAutoRun, SwitchButton checkChameleon,
      EditText editTextServerDns, ConstraintLayout layoutBlockIpv6, LinearLayout llAutoconnect,
      LinearLayout llChameleon, LinearLayout llEncoding, LinearLayout llinAutorun,
      RelativeLayout rlAllowedApps, RelativeLayout rlAutorun, RelativeLayout rlMinimize,
      RelativeLayout rlProxy, Spinner spConnectionType, Spinner spEncoding, Space space2,
      SwitchButton switchButtonBlockIpv6, SwitchButton switchCollapseAfterConnection,
      TextView textAllowedApps, TextView textProxyConfiguration, TextView textViewBlockIpv6Description,
      TextView textViewBlockIpv6Title, TextView textViewCollapseAfterConnection,
      TextView tvAutoConnLabel, TextView tvAutoRunLabel, TextView tvChameleonLabel,
      TextView tvConnectionType, TextView tvEncoding, TextView tvLabelServerDns) {
    // The base constructor must run before any field is set; with no variables, subclasses pass 0
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAutoConn = checkAutoConn;
    this.checkAutoRun = checkAutoRun;
    this.checkChameleon = checkChameleon;
    this.editTextServerDns = editTextServerDns;
    this.layoutBlockIpv6 = layoutBlockIpv6;
    this.llAutoconnect = llAutoconnect;
    this.llChameleon = llChameleon;
    this.llEncoding = llEncoding;
    this.llinAutorun = llinAutorun;
    this.rlAllowedApps = rlAllowedApps;
    this.rlAutorun = rlAutorun;
    this.rlMinimize = rlMinimize;
    this.rlProxy = rlProxy;
    this.spConnectionType = spConnectionType;
    this.spEncoding = spEncoding;
    this.space2 = space2;
    this.switchButtonBlockIpv6 = switchButtonBlockIpv6;
    this.switchCollapseAfterConnection = switchCollapseAfterConnection;
    this.textAllowedApps = textAllowedApps;
    this.textProxyConfiguration = textProxyConfiguration;
    this.textViewBlockIpv6Description = textViewBlockIpv6Description;
    this.textViewBlockIpv6Title = textViewBlockIpv6Title;
    this.textViewCollapseAfterConnection = textViewCollapseAfterConnection;
    this.tvAutoConnLabel = tvAutoConnLabel;
    this.tvAutoRunLabel = tvAutoRunLabel;
    this.tvChameleonLabel = tvChameleonLabel;
    this.tvConnectionType = tvConnectionType;
    this.tvEncoding = tvEncoding;
    this.tvLabelServerDns = tvLabelServerDns;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses DataBindingUtil's default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal both inflates R.layout.settings_fragment and builds the binding, so the cast
    // result has its views resolved.
    return (SettingsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no parent layout params are applied to the root view.
    return (SettingsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    // Binds to a view already inflated from settings_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // No inflation happens; the view hierarchy must come from settings_fragment for the cast to
    // hold.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
