/*
 * Holds the servers-by-city screen's views and its ServersByCityFragmentViewModel, and offers
 * static inflate and bind methods that return a layout-specific binding. Subclasses give the
 * constructor the views found in the layout and implement setModel.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.servers.ServersByCityFragmentViewModel;

/**
 * Callers reach the list, the sort controls, the sheet and the title through these final fields.
 * They are set once in the constructor.
 */
public abstract class FragmentServersByCityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout actionView;
    @NonNull
    public final AppCompatImageButton imageButtonBack;
    @NonNull
    public final CoordinatorLayout layoutMain;
    @NonNull
    public final ConstraintLayout layoutSheet;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textViewSortBy;
    @NonNull
    public final CheckedTextView textViewSortByAlphabet;
    @NonNull
    public final CheckedTextView textViewSortByPing;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final View viewDividerLanguageBottom;

    /**
     * Read through getModel and written only by a subclass's setModel; it stays null until a model
     * is set.
     */
    @Bindable
    protected ServersByCityFragmentViewModel mModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass watches. Each view
     * is stored exactly as received.
     */
    protected FragmentServersByCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout actionView, AppCompatImageButton imageButtonBack,
        CoordinatorLayout layoutMain, ConstraintLayout layoutSheet, RecyclerView recyclerView,
        TextView textViewSortBy, CheckedTextView textViewSortByAlphabet,
        CheckedTextView textViewSortByPing, TextView textViewTitle, View viewDividerLanguageBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.imageButtonBack = imageButtonBack;
        this.layoutMain = layoutMain;
        this.layoutSheet = layoutSheet;
        this.recyclerView = recyclerView;
        this.textViewSortBy = textViewSortBy;
        this.textViewSortByAlphabet = textViewSortByAlphabet;
        this.textViewSortByPing = textViewSortByPing;
        this.textViewTitle = textViewTitle;
        this.viewDividerLanguageBottom = viewDividerLanguageBottom;
    }

    /**
     * Subclasses store the view model and schedule a rebind. Null is allowed.
     */
    public abstract void setModel(@Nullable ServersByCityFragmentViewModel Model);

    @Nullable
    public ServersByCityFragmentViewModel getModel() {
        return mModel;
    }

    /**
     * Same as the four-argument form, using the default component from DataBindingUtil.
     */
    @NonNull
    public static FragmentServersByCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServersByCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_servers_by_city, attaching the result to root only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentServersByCityBinding>inflateInternal(inflater, R.layout.fragment_servers_by_city, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentServersByCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, via the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServersByCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent means no layout parameters from a container are applied to the root
        // view.
        return ViewDataBinding.<FragmentServersByCityBinding>inflateInternal(inflater, R.layout.fragment_servers_by_city, null, false, component);
    }
    @NonNull
    public static FragmentServersByCityBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServersByCityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for views from R.layout.fragment_servers_by_city; other views
        // produce a different binding type or none.
        return (FragmentServersByCityBinding)bind(component, view, R.layout.fragment_servers_by_city);
    }
}
