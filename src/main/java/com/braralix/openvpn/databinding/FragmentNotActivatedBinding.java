/*
 * Declares the typed view holder for the not-activated screen layout and the static entry points
 * that create it. The inflate overloads either use the default binding component or take one
 * explicitly. Each of them ends in inflateInternal with R.layout.fragment_not_activated. The bind
 * overloads wrap a view tree that has already been inflated. The concrete subclass supplies the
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Each public view field is final and is assigned exactly once, in the constructor, so it stays
 * fixed for the life of the binding.
 */
public abstract class FragmentNotActivatedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final Guideline guidelineVerticalLeft;

  @NonNull
  public final Guideline guidelineVerticalRight;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView textDescription;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks. The
   * views arrive already cast by the subclass.
   */
  protected FragmentNotActivatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, AppCompatButton buttonAction, Guideline guidelineVerticalLeft,
      Guideline guidelineVerticalRight, ConstraintLayout layoutMain, TextView textDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.buttonAction = buttonAction;
    this.guidelineVerticalLeft = guidelineVerticalLeft;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.layoutMain = layoutMain;
    this.textDescription = textDescription;
  }

  /**
   * Uses DataBindingUtil's default component and passes root and attachToRoot through unchanged.
   */
  @NonNull
  public static FragmentNotActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout itself. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentNotActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotActivatedBinding>inflateInternal(inflater, R.layout.fragment_not_activated, root, attachToRoot, component);
  }

  /**
   * Goes through the component overload below, so the result has no parent and is not attached.
   */
  @NonNull
  public static FragmentNotActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag make this a detached inflation.
    return ViewDataBinding.<FragmentNotActivatedBinding>inflateInternal(inflater, R.layout.fragment_not_activated, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one, using the default component.
   */
  public static FragmentNotActivatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotActivatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up or creates the binding for this layout id, and the result is cast to
    // this class.
    return (FragmentNotActivatedBinding)bind(component, view, R.layout.fragment_not_activated);
  }
}
