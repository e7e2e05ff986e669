/*
 * Declares the typed holder for the server_item layout: seven non-null view references assigned
 * once in the constructor, plus three bindable variables. Callers get an instance through inflate,
 * which builds the layout with ViewDataBinding.inflateInternal, or through bind, which attaches to
 * a view already inflated from that layout. The concrete subclass supplies the setters, and the
 * getters here read the protected fields directly. A getter therefore returns whatever the
 * subclass setter last stored, or null before any set.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.openvpn.gui.view.TestPingView;
import com.braralix.openvpn.gui.view.TestSpeedView;
import com.braralix.openvpn.models.TestPingResult;
import com.braralix.openvpn.models.TestSpeedResult;

public abstract class ServerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView imageIsPremium;

  @NonNull
  public final LinearLayout layoutServer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TestPingView testPingView;

  @NonNull
  public final TestSpeedView testSpeedView;

  @NonNull
  public final TextView textViewLocation;

  /**
   * Written by setView in the subclasses; no binding step reads it, so it only carries a value for
   * callers of getView.
   */
  @Bindable
  protected View mView;

  /**
   * Passed unchanged, null included, to the speed adapter when a rebind handles the speed bit.
   */
  @Bindable
  protected TestSpeedResult mTestSpeedResult;

  @Bindable
  protected TestPingResult mTestPingResult;

  protected ServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFlag, ImageView imageIsPremium, LinearLayout layoutServer,
      ConstraintLayout mainLayout, TestPingView testPingView, TestSpeedView testSpeedView,
      TextView textViewLocation) {
    // The base class must receive the component, root and local field count first; the view
    // arguments must already be resolved from the inflated hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFlag = imageFlag;
    this.imageIsPremium = imageIsPremium;
    this.layoutServer = layoutServer;
    this.mainLayout = mainLayout;
    this.testPingView = testPingView;
    this.testSpeedView = testSpeedView;
    this.textViewLocation = textViewLocation;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setTestSpeedResult(@Nullable TestSpeedResult testSpeedResult);

  @Nullable
  public TestSpeedResult getTestSpeedResult() {
    return mTestSpeedResult;
  }

  public abstract void setTestPingResult(@Nullable TestPingResult testPingResult);

  @Nullable
  public TestPingResult getTestPingResult() {
    return mTestPingResult;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; a null root with attachToRoot false
    // yields a hierarchy with no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.server_item and creates the binding in one call, so the
    // returned object already holds its views.
    return (ServerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.server_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means no parent layout params are applied and nothing is attached.
    return (ServerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.server_item, null, false, component);
  }

  public static ServerItemBinding bind(@NonNull View view) {
    // Does not inflate anything; the view must already come from server_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind for the fixed server_item layout.
    return (ServerItemBinding)bind(component, view, R.layout.server_item);
  }
}
