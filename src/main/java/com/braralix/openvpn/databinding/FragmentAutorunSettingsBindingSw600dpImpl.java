/*
 * Enables or disables the autorun settings views from an AutorunSettingsFragmentViewModel's
 * isAccessSession ObservableBoolean. The view model is set through setVariable or setViewModel; an
 * observable change arrives through onFieldChange, and invalidateAll requests a full pass. Each
 * path only sets a bit in mDirtyFlags and requests a rebind. executeBindings then consumes the
 * bits, registers the current observable as observed field 0 and applies its value. In this layout
 * the choose-server item is a ChooseServerSettingsMenuItemView, and all five views, including that
 * item, are switched through AdditionallySettingsDataBindingHelper.setEnabled.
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
import com.braralix.vpn.gui.views.ChooseServerSettingsMenuItemView;

public class FragmentAutorunSettingsBindingSw600dpImpl extends FragmentAutorunSettingsBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the title and back-button ids to slots 6 and 7; neither view is bound to view model
        // data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 6);
        sViewsWithIds.put(R.id.button_back, 7);
    }

    /**
     * One bit per cause: 0x1 observable changed, 0x2 view model replaced, 0x4 invalidated. The
     * initial -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentAutorunSettingsBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an 8-element array of views from root; the private constructor casts each slot to
        // its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAutorunSettingsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots. Slot 5 goes to the menu-item argument and
        // the selection-type choose-server argument is null, so only
        // settingsMenuItemViewChooseServer is set here.
        super(bindingComponent, root, 1, (AppCompatImageButton) bindings[7], (ConstraintLayout) bindings[0], null, (ChooseServerSettingsMenuItemView) bindings[5], (SettingsSelectionView) bindings[1], (SettingsSelectionView) bindings[2], (SettingsSelectionView) bindings[3], (SettingsSelectionView) bindings[4], (TextView) bindings[6]);
        this.layoutMain.setTag(null);
        this.settingsMenuItemViewChooseServer.setTag(null);
        this.settingsSelectionViewAutorun.setTag(null);
        this.settingsSelectionViewConnectAfterRun.setTag(null);
        this.settingsSelectionViewRunInBackground.setTag(null);
        this.settingsSelectionViewShowLastConnections.setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no view model yet all five views are set to disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 on its own meets the 0x7 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the view model's variable id, matching notifyPropertyChanged(6). Other ids return
        // false.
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
        // Only the flag update is locked; the field is written before it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // The views are refreshed later by executeBindings, not synchronously here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isAccessSession observable registered in executeBindings; nothing
        // else is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAccessSession((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAccessSession(ObservableBoolean ViewModelIsAccessSession, int fieldId) {
        // Only field id 0, the id an ObservableBoolean uses when its value is set, marks bit 0x1;
        // other ids are ignored.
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
            // Reading and clearing together under the lock keeps a concurrent change: it sets
            // fresh bits after the clear. Example: an observable change alone leaves 0x1, and 0x1
            // & 0x7 is nonzero, so the pass runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Default when the view model or its observable is null: the views get false.
        boolean viewModelIsAccessSessionGet = false;
        AutorunSettingsFragmentViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsAccessSession = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAccessSession
                    viewModelIsAccessSession = viewModel.isAccessSession();
                }
                // Passing null unregisters whatever was observed before, such as the old view
                // model's observable, and a new observable replaces it.
                updateRegistration(0, viewModelIsAccessSession);


                if (viewModelIsAccessSession != null) {
                    // read viewModel.isAccessSession.get()
                    viewModelIsAccessSessionGet = viewModelIsAccessSession.get();
                }
        }
        // The mask covers all three bits, so every cause rewrites all five views at once.
        if ((dirtyFlags & 0x7L) != 0) {

            // Unlike a layout that uses the selection-type item, the choose-server item here is
            // enabled through the same helper as the selection views.
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsMenuItemViewChooseServer, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewAutorun, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewConnectAfterRun, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewRunInBackground, viewModelIsAccessSessionGet);
            AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewShowLastConnections, viewModelIsAccessSessionGet);
        }
    }

}
