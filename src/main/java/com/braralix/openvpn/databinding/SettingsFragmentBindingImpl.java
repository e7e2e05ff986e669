/*
 * Implements SettingsFragmentBinding for a layout that has views but no bound variables. The
 * constructor maps thirty slots from the root: slot 0 is the NestedScrollView root and slots 1 to
 * 29 are views found by id. It passes the views to the base class in its parameter order, tags the
 * root with this binding and runs invalidateAll. Because nothing is bound, executeBindings only
 * clears the dirty flag, and setVariable accepts any id without storing a value.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.braralix.openvpn.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Each id maps to its slot in the thirty-entry array; slot 0 is missing here because it holds
   * the root.
   */
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * invalidateAll replaces this with 1 during construction.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlAutorun, 1);
    sViewsWithIds.put(R.id.llinAutorun, 2);
    sViewsWithIds.put(R.id.tv_auto_run_label, 3);
    sViewsWithIds.put(R.id.check_auto_run, 4);
    sViewsWithIds.put(R.id.llAutoconnect, 5);
    sViewsWithIds.put(R.id.tv_auto_conn_label, 6);
    sViewsWithIds.put(R.id.check_auto_conn, 7);
    sViewsWithIds.put(R.id.rlMinimize, 8);
    sViewsWithIds.put(R.id.text_view_collapse_after_connection, 9);
    sViewsWithIds.put(R.id.switch_collapse_after_connection, 10);
    sViewsWithIds.put(R.id.tv_label_server_dns, 11);
    sViewsWithIds.put(R.id.edit_text_server_dns, 12);
    sViewsWithIds.put(R.id.tvConnectionType, 13);
    sViewsWithIds.put(R.id.spConnectionType, 14);
    sViewsWithIds.put(R.id.llEncoding, 15);
    sViewsWithIds.put(R.id.tvEncoding, 16);
    sViewsWithIds.put(R.id.spEncoding, 17);
    sViewsWithIds.put(R.id.ll_chameleon, 18);
    sViewsWithIds.put(R.id.tv_chameleon_label, 19);
    sViewsWithIds.put(R.id.check_chameleon, 20);
    sViewsWithIds.put(R.id.layout_block_ipv6, 21);
    sViewsWithIds.put(R.id.text_view_block_ipv6_title, 22);
    sViewsWithIds.put(R.id.switch_button_block_ipv6, 23);
    sViewsWithIds.put(R.id.text_view_block_ipv6_description, 24);
    sViewsWithIds.put(R.id.space2, 25);
    sViewsWithIds.put(R.id.rlProxy, 26);
    sViewsWithIds.put(R.id.text_proxy_configuration, 27);
    sViewsWithIds.put(R.id.rlAllowedApps, 28);
    sViewsWithIds.put(R.id.text_allowed_apps, 29);
  }

  public SettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 is the array size: one root slot plus the twenty-nine id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The array slots are reordered to match the base constructor's alphabetical parameters, for
    // example slot 7 goes to checkAutoConn and slot 4 to checkAutoRun.
    super(bindingComponent, root, 0, (SwitchButton)bindings[7], (SwitchButton)bindings[4], (SwitchButton)bindings[20], (EditText)bindings[12], (ConstraintLayout)bindings[21], (LinearLayout)bindings[5], (LinearLayout)bindings[18], (LinearLayout)bindings[15], (LinearLayout)bindings[2], (RelativeLayout)bindings[28], (RelativeLayout)bindings[1], (RelativeLayout)bindings[8], (RelativeLayout)bindings[26], (Spinner)bindings[14], (Spinner)bindings[17], (Space)bindings[25], (SwitchButton)bindings[23], (SwitchButton)bindings[10], (TextView)bindings[29], (TextView)bindings[27], (TextView)bindings[24], (TextView)bindings[22], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[19], (TextView)bindings[13], (TextView)bindings[16], (TextView)bindings[11]);
    this.mboundView0 = (NestedScrollView)bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there is no variable to track separately.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true until the first executeBindings, and again after each invalidateAll.
      return (this.mDirtyFlags != 0L);
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id, yet no field changes.
    return true;
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so this never triggers a rebind.
    return false;
  }

  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the pass's only effect; there are no views to update from variables.
      this.mDirtyFlags = 0L;
    }
  }
}
