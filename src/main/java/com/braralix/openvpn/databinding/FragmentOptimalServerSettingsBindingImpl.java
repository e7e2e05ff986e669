/*
 * Maps the five id-bearing views of this fragment_optimal_server_settings copy into the typed
 * fields of its base class and runs the binding's dirty-flag cycle, with no variables to bind. The
 * public constructor has mapBindings fill a six-slot array, and the private constructor casts
 * slots 1 to 5 into the base fields. It then marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag. hasPendingBindings is true from construction until that
 * first executeBindings.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Binding for the layout-w720dp-land copy of fragment_optimal_server_settings. It declares no
 * variables and watches no observables.
 */
public class FragmentOptimalServerSettingsBindingImpl extends FragmentOptimalServerSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 5: button_back is 1 and
        // text_view_title is 5, hence the six slots asked of mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_back, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.recycler_view_servers_by_country, 3);
        sViewsWithIds.put(R.id.settings_selection_view_show_optimal_server_in_status, 4);
        sViewsWithIds.put(R.id.text_view_title, 5);
    }
    @NonNull
    private final View mboundView0;

    public FragmentOptimalServerSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOptimalServerSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which leaves onFieldChange nothing to
        // react to. Each cast must match the type stored in its slot, for example slot 4 must be a
        // SettingsSelectionView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root that carried the layout tag; the tag is cleared once it is read.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables; any nonzero value counts as a
                // pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock is the same one invalidateAll and hasPendingBindings take, so the flag is never
        // seen half-updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
