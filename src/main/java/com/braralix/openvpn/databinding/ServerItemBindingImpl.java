/*
 * Binds the server_item ping and speed views to their result objects using dirty bits. Each result
 * setter stores its value, sets its bit under the instance lock and requests a rebind.
 * executeBindings later takes and clears all bits in one step, then calls
 * TestPingDataBindingAdapter or TestSpeedDataBindingAdapter for each result whose own bit or the
 * full-rebind bit is set. The constructor maps the inflated views into a seven-slot array and
 * hands them to the base class. It then calls invalidateAll, so the first pass updates both views.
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

public class ServerItemBindingImpl extends ServerItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view found by id to its slot in the mapBindings array (slots 3 to 6).
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Holds all bits set only until the constructor's invalidateAll replaces them with 8.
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

  public ServerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ServerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root ConstraintLayout and slots 1 and 2 are the ping and speed views; slots 3
    // to 6 come from sViewsWithIds.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[6], (LinearLayout)bindings[3], (ConstraintLayout)bindings[0], (TestPingView)bindings[1], (TestSpeedView)bindings[2], (TextView)bindings[5]);
    // Tags on the root and the two bound views are cleared after mapping, before setRootTag stores
    // this binding on root.
    this.mainLayout.setTag(null);
    this.testPingView.setTag(null);
    this.testSpeedView.setTag(null);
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
   * Stays true from construction until the first executeBindings, and again after any result
   * setter or invalidateAll.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
      return (this.mDirtyFlags != 0L);
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 3 and 4 match the ids the ping and speed setters pass to notifyPropertyChanged; any
    // other id except 5 returns false and stores nothing.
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
   * Only stores the value, setting no dirty bit and requesting no rebind.
   */
  public void setView(@Nullable View View) {
    this.mView = View;
  }

  public void setTestPingResult(@Nullable TestPingResult TestPingResult) {
    this.mTestPingResult = TestPingResult;
    synchronized (this) {
      // The bit is set under the same lock that executeBindings uses to take and clear the flags,
      // so the change is either seen by that pass or kept for the next.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setTestSpeedResult(@Nullable TestSpeedResult TestSpeedResult) {
    this.mTestSpeedResult = TestSpeedResult;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field exists to react to.
    return false;
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      // Copying and zeroing happen in one locked step; a setter that runs afterwards leaves a
      // fresh bit for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    TestPingResult testPingResult = this.mTestPingResult;
    TestSpeedResult testSpeedResult = this.mTestSpeedResult;
    // bit 8 marks a full rebind, bits 2 and 4 the ping and speed results
    long l = dirtyFlags & 0xCL;
    // Example: after only setTestPingResult the flags are 2; 2 & 0xA is nonzero, so the ping
    // adapter runs, while 2 & 0xC is 0, so the speed view is skipped. After invalidateAll the
    // flags are 8, which matches both masks.
    if ((dirtyFlags & 0xAL) != 0L)
      TestPingDataBindingAdapter.handlePingTest(this.testPingView, testPingResult);
    if (l != 0L)
      TestSpeedDataBindingAdapter.handleSpeedTest(this.testSpeedView, testSpeedResult);
  }

}
