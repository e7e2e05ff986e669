/*
 * Binds the autorun settings layout to an AutorunSettingsFragmentViewModel and enables or disables
 * five views together from the view model's isAccessSession ObservableBoolean: the choose-server
 * item and four settings selection views. Three things each set a bit in mDirtyFlags and request a
 * rebind: setting the view model, a change in that observable, or invalidateAll. executeBindings
 * later takes and clears those bits, reads the observable again, re-registers it as observed field
 * 0 and pushes one boolean to all five views. Here the choose-server view is a
 * ChooseServerSettingsMenuItemSelectionView and uses its own setEnabled, while the four selection
 * views go through AdditionallySettingsDataBindingHelper.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.gui.view.SettingsSelectionView;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper;
import com.braralix.vpn.databinding.viewmodels.settings.AutorunSettingsFragmentViewModel;
import com.braralix.vpn.gui.views.ChooseServerSettingsMenuItemSelectionView;

public class FragmentAutorunSettingsBindingImpl extends FragmentAutorunSettingsBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The title and the back button are found by id and go into slots 6 and 7 of the 8-slot
        // array; executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 6);
        sViewsWithIds.put(R.id.button_back, 7);
    }

    /**
     * Bit 0x1 means isAccessSession changed, 0x2 means a new view model, and 0x4 means a full
     * invalidation. Starting at -1 sets every bit, so the binding already counts as pending before
     * the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentAutorunSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views, indexed as the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAutorunSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which is local field 0 for isAccessSession. Slot
        // 5 fills the selection-type choose-server argument and the plain menu-item argument gets
        // null, so only settingsMenuItemSelectionViewChooseServer exists for this layout.
        super(bindingComponent, root, 1, (AppCompatImageButton) bindings[7], (ConstraintLayout) bindings[0], (ChooseServerSettingsMenuItemSelectionView) bindings[5], null, (SettingsSelectionView) bindings[1], (SettingsSelectionView) bindings[2], (SettingsSelectionView) bindings[3], (SettingsSelectionView) bindings[4], (TextView) bindings[6]);
        this.layoutMain.setTag(null);
        this.settingsMenuItemSelectionViewChooseServer.setTag(null);
        this.settingsSelectionViewAutorun.setTag(null);
        this.settingsSelectionViewConnectAfterRun.setTag(null);
        this.settingsSelectionViewRunInBackground.setTag(null);
        this.settingsSelectionViewShowLastConnections.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings apply state even when no view model is set; in that
        // case all five views get false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR, because 0x4 alone already passes the 0x7 mask
                // and forces every view to update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any flag change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the id that setViewModel announces through notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
        if (6 == variableId) {
            setViewModel((AutorunSettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AutorunSettingsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // This only schedules a rebind; the views change on the next executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAccessSession((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAccessSession(ObservableBoolean ViewModelIsAccessSession, int fieldId) {
        // ObservableBoolean signals a new value with field id 0. Other ids return false and
        // trigger no rebind.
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
            // Copying and zeroing under the lock means a change that arrives while the views
            // update sets new bits for the next pass instead of being lost. Example: invalidateAll
            // then setViewModel gives 0x4 | 0x2 = 0x6, which is taken here as one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays false when the view model or its observable is null, so all five views end up
        // disabled.
        boolean viewModelIsAccessSessionGet = false;
        AutorunSettingsFragmentViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsAccessSession = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAccessSession
                    viewModelIsAccessSession = viewModel.isAccessSession();
                }
                // Runs even with null, which stops observing a previous view model's observable.
                // With a non-null value it starts listening, so later set() calls reach
                // onFieldChange.
                updateRegistration(0, viewModelIsAccessSession);


                if (viewModelIsAccessSession != null) {
                    // read viewModel.isAccessSession.get()
                    viewModelIsAccessSessionGet = viewModelIsAccessSession.get();
                }
        }
        // Any of the three bits updates all five views; no view is updated on its own.
        if ((dirtyFlags & 0x7L) != 0) {

            // This view uses its own setEnabled rather than the helper used for the four selection
            // views.
            this.settingsMenuItemSelectionViewChooseServer.setEnabled(viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewAutorun, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewConnectAfterRun, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewRunInBackground, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewShowLastConnections, viewModelIsAccessSessionGet);
        }
    }

}
