/*
 * Keeps the allowed-apps selection view in this extra-large landscape layout in step with a
 * VpnAppsListSettingsFragmentViewModel's isAllowedApps ObservableBoolean. The constructor maps the
 * inflated tree into a six-slot array, passes the typed views to the superclass and forces a first
 * full bind. setViewModel and the observable's callback only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and pushes the boolean to
 * SettingsSelectionViewDataBindingAdapter. Every read and write of mDirtyFlags is synchronized on
 * the binding itself.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentVpnAppsListSettingsBindingXlargeLandImpl extends FragmentVpnAppsListSettingsBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id take slots 2 to 5 of the bindings array. Slots 0 and 1 are
        // the root container and the selection view, which are located through their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.button_back, 3);
        sViewsWithIds.put(R.id.recyclerViewVpnApps, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVpnAppsListSettingsBindingXlargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size mapBindings fills, one slot for each index 0 to 5 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVpnAppsListSettingsBindingXlargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding may register; local field 0 is the view
        // model's isAllowedApps.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root container and selection view only carried tags so they could be mapped, so the
        // tags are cleared once the views are held. setRootTag then stores this binding on the
        // root view, and invalidateAll runs last so the first bind sees every field assigned.
        this.mboundView0.setTag(null);
        this.settingsSelectionViewAllowedApps.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because flag 0x4 alone falls inside the 0x7
                // mask that executeBindings tests, so the allowed-apps value is re-read in full.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; this layout has no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable, the same id passed to notifyPropertyChanged. Any
        // other id returns false so the caller knows the value was not taken.
        if (6 == variableId) {
            setViewModel((com.braralix.vpn.databinding.viewmodels.VpnAppsListSettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.braralix.vpn.databinding.viewmodels.VpnAppsListSettingsFragmentViewModel ViewModel) {
        // Flag 0x2 marks a new model. notifyPropertyChanged(6) informs listeners on this binding,
        // then requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable registered, through updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAllowedApps((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAllowedApps(androidx.databinding.ObservableBoolean ViewModelIsAllowedApps, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, so a value change lands here. Returning
        // true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving while the views are
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsAllowedApps = null;
        com.braralix.vpn.databinding.viewmodels.VpnAppsListSettingsFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsAllowedApps1 = null;

        // 0x7 covers all three flags. For example, a model swap sets 0x2, and 0x2 & 0x7 is
        // nonzero, so isAllowedApps is read from the new model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAllowedApps
                    viewModelIsAllowedApps1 = viewModel.isAllowedApps();
                }
                // The listener is moved to the current observable. With null, for example when the
                // model was cleared, the old observable is unregistered and can no longer trigger
                // rebinds.
                updateRegistration(0, viewModelIsAllowedApps1);


                if (viewModelIsAllowedApps1 != null) {
                    // read viewModel.isAllowedApps.get()
                    viewModelIsAllowedApps = viewModelIsAllowedApps1.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null Boolean, from a missing model or observable, into false
            // before it reaches the adapter.
            com.braralix.vpn.databinding.adapters.SettingsSelectionViewDataBindingAdapter.setAllowedAppsCheck(this.settingsSelectionViewAllowedApps, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAllowedApps));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAllowedApps
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
