/*
 * Holds the two views of the view_selection layout, a plain description and a title with a checked
 * state. There is no model variable, so callers set the text and checked state directly. Each
 * static inflate or bind method ends in the library's inflateInternal or bind with view_selection,
 * using the default binding component unless one is passed in.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.braralix.openvpn.R;

public abstract class ViewSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewDescription;

  /**
   * CheckedTextView keeps a checked state alongside its text.
   */
  @NonNull
  public final CheckedTextView textViewTitle;

  /**
   * _localFieldCount is passed straight to the library base class; this class defines no variables
   * of its own.
   */
  protected ViewSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewDescription, CheckedTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from view_selection instead of creating a new one.
   */
  public static ViewSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectionBinding>inflateInternal(inflater, R.layout.view_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSelectionBinding>inflateInternal(inflater, R.layout.view_selection, null, false, component);
  }

  @Deprecated
  public static ViewSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSelectionBinding)bind(component, view, R.layout.view_selection);
  }
}
