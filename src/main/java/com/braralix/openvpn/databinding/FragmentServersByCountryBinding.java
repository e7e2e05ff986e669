/*
 * Exposes the views of the servers-by-country layout and holds its model for a subclass to bind.
 * The static inflate methods build that layout with an optional parent, and bind wraps a view that
 * has already been inflated. Both routes go through the library's default component unless the
 * deprecated overloads are given one. The subclass implements setModel and keeps mModel current.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.ServersByCountryFragmentViewModel;
import com.braralix.vpn.gui.views.SelectionView;

public abstract class FragmentServersByCountryBinding extends ViewDataBinding {
  @NonNull
  public final EditText actionView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final AppCompatImageButton imageButtonBack;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewAutoSelection;

  @NonNull
  public final SelectionView viewSelectionAutomatically;

  @NonNull
  public final SelectionView viewSelectionManually;

  @Bindable
  protected ServersByCountryFragmentViewModel mModel;

  /**
   * The subclass passes the views it found in the layout and its count of observable slots; the
   * fields are set once here and never reassigned.
   */
  protected FragmentServersByCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText actionView, EditText editTextSearch,
      AppCompatImageButton imageButtonBack, ConstraintLayout mainLayout, RecyclerView recyclerView,
      TextView textViewTitle, LinearLayout viewAutoSelection,
      SelectionView viewSelectionAutomatically, SelectionView viewSelectionManually) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.editTextSearch = editTextSearch;
    this.imageButtonBack = imageButtonBack;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.viewAutoSelection = viewAutoSelection;
    this.viewSelectionAutomatically = viewSelectionAutomatically;
    this.viewSelectionManually = viewSelectionManually;
  }

  public abstract void setModel(@Nullable ServersByCountryFragmentViewModel model);

  @Nullable
  public ServersByCountryFragmentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentServersByCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServersByCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant below, always with
    // R.layout.fragment_servers_by_country.
    return ViewDataBinding.<FragmentServersByCountryBinding>inflateInternal(inflater, R.layout.fragment_servers_by_country, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServersByCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServersByCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentServersByCountryBinding>inflateInternal(inflater, R.layout.fragment_servers_by_country, null, false, component);
  }

  public static FragmentServersByCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServersByCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view's binding is not a FragmentServersByCountryBinding.
    return (FragmentServersByCountryBinding)bind(component, view, R.layout.fragment_servers_by_country);
  }
}
