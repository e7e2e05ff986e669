/*
 * Gives typed access to the views of the item_server_by_city layout and to the ServerByCityEntity
 * shown in it. Callers get an instance from inflate, which creates the layout, or from bind, which
 * wraps a view already inflated from it. The short overloads fill in DataBindingUtil's default
 * component and pass on to the deprecated ones that take it as an Object. The abstract
 * setServerEntity is left to the layout implementations, which store the entity and schedule the
 * views to be refreshed.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter.ServerByCityEntity;
import com.braralix.vpn.gui.views.TestPingSignalView;

public abstract class ItemServerByCityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckedTextView imageViewCountry;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewPingTestResult;

  @NonNull
  public final TestPingSignalView viewTestPingSignal;

  /**
   * Entity last passed to setServerEntity; it is null until then, and getServerEntity reads it
   * back unchanged.
   */
  @Bindable
  protected ServerByCityEntity mServerEntity;

  /**
   * The child views arrive already found and cast by the implementation's constructor;
   * _localFieldCount is how many observable fields that implementation watches.
   */
  protected ItemServerByCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckedTextView imageViewCountry, TextView textViewCountry,
      TextView textViewPingTestResult, TestPingSignalView viewTestPingSignal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCountry = imageViewCountry;
    this.textViewCountry = textViewCountry;
    this.textViewPingTestResult = textViewPingTestResult;
    this.viewTestPingSignal = viewTestPingSignal;
  }

  public abstract void setServerEntity(@Nullable ServerByCityEntity serverEntity);

  @Nullable
  public ServerByCityEntity getServerEntity() {
    return mServerEntity;
  }

  @NonNull
  public static ItemServerByCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root still supplies layout
    // params but the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @NonNull
  @Deprecated
  public static ItemServerByCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemServerByCityBinding>inflateInternal(inflater, R.layout.item_server_by_city, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemServerByCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @NonNull
  @Deprecated
  public static ItemServerByCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemServerByCityBinding>inflateInternal(inflater, R.layout.item_server_by_city, null, false, bindingComponent);
  }

  public static ItemServerByCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** Takes the binding component as an Object. */
  @Deprecated
  public static ItemServerByCityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns whichever implementation the view was inflated as, seen through this abstract type.
    return (ItemServerByCityBinding)bind(bindingComponent, view, R.layout.item_server_by_city);
  }
}
