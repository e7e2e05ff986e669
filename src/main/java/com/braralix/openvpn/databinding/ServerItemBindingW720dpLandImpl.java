/*
 * Implements ServerItemBinding with the same view slots, variable ids and dirty bits as
 * ServerItemBindingImpl. A result setter marks its bit and requests a rebind, and executeBindings
 * forwards the stored ping or speed result to its adapter when that bit or the full-rebind bit is
 * set. Construction maps seven slots from the root, assigns them through the base constructor and
 * forces one full pass with invalidateAll. setView only records its argument, and onFieldChange
 * never reports a change.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.adapter.TestPingDataBindingAdapter;
import com.braralix.openvpn.databinding.adapter.TestSpeedDataBindingAdapter;
import com.braralix.openvpn.gui.view.TestPingView;
import com.braralix.openvpn.gui.view.TestSpeedView;
import com.braralix.openvpn.models.TestPingResult;
import com.braralix.openvpn.models.TestSpeedResult;

public class ServerItemBindingW720dpLandImpl extends ServerItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Gives the id and the array slot for each view that is found by id alone (slots 3 to 6).
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Is replaced by 8 in the constructor, so the first rebind covers both results.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_server, 3);
    sViewsWithIds.put(R.id.image_flag, 4);
    sViewsWithIds.put(R.id.text_view_location, 5);
    sViewsWithIds.put(R.id.image_is_premium, 6);
  }

  public ServerItemBindingW720dpLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ServerItemBindingW720dpLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the ConstraintLayout root and slots 1 and 2 are the ping and speed views; the
    // order of the arguments must match the base constructor.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[6], (LinearLayout)bindings[3], (ConstraintLayout)bindings[0], (TestPingView)bindings[1], (TestSpeedView)bindings[2], (TextView)bindings[5]);
    this.mainLayout.setTag(null);
    this.testPingView.setTag(null);
    this.testSpeedView.setTag(null);
    // Runs after the tags are cleared, so the root ends up tagged with this binding.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  /**
   * A nonzero value means a setter or invalidateAll has run since the last executeBindings.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
      return (this.mDirtyFlags != 0L);
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id not handled here returns false without touching a field.
    if (5 == variableId) {
      setView((View)variable);
    } else if (3 == variableId) {
      setTestPingResult((TestPingResult)variable);
    } else if (4 == variableId) {
      setTestSpeedResult((TestSpeedResult)variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view only: nothing is marked dirty and executeBindings never reads it.
   */
  public void setView(@Nullable View View) {
    this.mView = View;
  }

  public void setTestPingResult(@Nullable TestPingResult TestPingResult) {
    this.mTestPingResult = TestPingResult;
    synchronized (this) {
      // Ping uses bit 2, which executeBindings tests through the mask 0xA.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setTestSpeedResult(@Nullable TestSpeedResult TestSpeedResult) {
    this.mTestSpeedResult = TestSpeedResult;
    synchronized (this) {
      // Speed uses bit 4, which executeBindings tests through the mask 0xC.
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed local fields there is never a change to report.
    return false;
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      // Taking and zeroing the flags under the lock lets setters on other threads mark new bits
      // safely while the adapters run.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    TestPingResult testPingResult = this.mTestPingResult;
    TestSpeedResult testSpeedResult = this.mTestSpeedResult;
    // bit 8 marks a full rebind, bits 2 and 4 the ping and speed results
    long l = dirtyFlags & 0xCL;
    // Example: after both result setters the flags are 6; 6 & 0xA is 2 and 6 & 0xC is 4, so both
    // adapters run once with the current fields.
    if ((dirtyFlags & 0xAL) != 0L)
      TestPingDataBindingAdapter.handlePingTest(this.testPingView, testPingResult);
    if (l != 0L)
      TestSpeedDataBindingAdapter.handleSpeedTest(this.testSpeedView, testSpeedResult);
  }
}
