/*
 * Declares the typed view holder for the proxy check layout: a back button, a title, a row with
 * save and cancel texts, and a RecyclerView of checking steps. Static inflate overloads create it
 * from R.layout.fragment_proxy_check. The bind overloads wrap a view tree that already exists.
 * Both paths reach ViewDataBinding with this one layout id, and a concrete subclass supplies the
 * views through the protected constructor.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;

/**
 * The fields are public and final and are set once in the constructor. Callers read the views
 * directly instead of calling findViewById.
 */
public abstract class FragmentProxyCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final TextView buttonCancelSaveSettings;

  @NonNull
  public final TextView buttonSaveSettings;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final RecyclerView recyclerViewCheckingSteps;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The views arrive already cast. _localFieldCount tells ViewDataBinding how many observable
   * fields to track.
   */
  protected FragmentProxyCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton buttonBack, TextView buttonCancelSaveSettings,
      TextView buttonSaveSettings, LinearLayout layoutActions, RecyclerView recyclerViewCheckingSteps,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonCancelSaveSettings = buttonCancelSaveSettings;
    this.buttonSaveSettings = buttonSaveSettings;
    this.layoutActions = layoutActions;
    this.recyclerViewCheckingSteps = recyclerViewCheckingSteps;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Takes the default component from DataBindingUtil. When attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentProxyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProxyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProxyCheckBinding>inflateInternal(inflater, R.layout.fragment_proxy_check, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attach flag, so the returned tree stays detached until the caller adds
   * it.
   */
  @NonNull
  public static FragmentProxyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProxyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProxyCheckBinding>inflateInternal(inflater, R.layout.fragment_proxy_check, null, false, component);
  }

  /**
   * Binds a view that has already been inflated, using the default component.
   */
  public static FragmentProxyCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for this layout id and casts the result to this class.
   */
  @Deprecated
  public static FragmentProxyCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProxyCheckBinding)bind(component, view, R.layout.fragment_proxy_check);
  }
}
