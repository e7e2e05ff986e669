/*
 * Binds the landscape autorun settings layout for this width to an
 * AutorunSettingsFragmentViewModel; its observable isAccessSession decides whether five settings
 * views are enabled. setViewModel and changes to that boolean set bits in mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings consumes the bits, rereads the boolean
 * and re-registers its observer. It then applies the value to the server selection view directly
 * and to the four other views through AdditionallySettingsDataBindingHelper.setEnabled.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentAutorunSettingsBindingW720dpLandImpl extends FragmentAutorunSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title text and back button have ids but no expressions; they occupy slots 6 and 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 6);
        sViewsWithIds.put(R.id.button_back, 7);
    }

    public FragmentAutorunSettingsBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: layoutMain and the five bound views in 0 to 5, and the two id-only views in 6
        // and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAutorunSettingsBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is declared for slot 0. Unlike the menu item layouts, bindings[5]
        // is the ChooseServerSettingsMenuItemSelectionView, and the
        // ChooseServerSettingsMenuItemView field is null.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.braralix.vpn.gui.views.ChooseServerSettingsMenuItemSelectionView) bindings[5]
            , (com.braralix.vpn.gui.views.ChooseServerSettingsMenuItemView) null
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[1]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[2]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[3]
            , (com.example.basemodule.gui.view.SettingsSelectionView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.layoutMain.setTag(null);
        this.settingsMenuItemSelectionViewChooseServer.setTag(null);
        this.settingsSelectionViewAutorun.setTag(null);
        this.settingsSelectionViewConnectAfterRun.setTag(null);
        this.settingsSelectionViewRunInBackground.setTag(null);
        this.settingsSelectionViewShowLastConnections.setTag(null);
        setRootTag(root);
        // Queues an initial pass; before a view model is set, the boolean is false and the views
        // start disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 2 suffices, because executeBindings treats any bit in 0x7 the
                // same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the all-ones starting value, report pending work. There are
            // no included layouts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 6 maps to the view model. Other ids return false, and a value of another type
        // for id 6 fails the cast.
        boolean variableSet = true;
        // 6: viewModel
        if (6 == variableId) {
            setViewModel((com.braralix.vpn.databinding.viewmodels.settings.AutorunSettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.braralix.vpn.databinding.viewmodels.settings.AutorunSettingsFragmentViewModel ViewModel) {
        // Null is permitted and leads to all five views being disabled on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAccessSession((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0x1 and returns true only for fieldId 0, the whole-value change, so a rebind
     * follows.
     */
    private boolean onChangeViewModelIsAccessSession(androidx.databinding.ObservableBoolean ViewModelIsAccessSession, int fieldId) {
        // 0: any property changed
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
            // The flags are snapshotted and zeroed together under the lock, so a change during the
            // pass sets new bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet = false;
        com.braralix.vpn.databinding.viewmodels.settings.AutorunSettingsFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsAccessSession = null;

        // Example: a new view model gives a snapshot of 0x2; 0x2 & 0x7 is nonzero, so the boolean
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isAccessSession
                        viewModelIsAccessSession = viewModel.isAccessSession();
                    }
                    // A null argument just drops the listener from the previous observable. A
                    // non-null one is observed, and its changes arrive as local id 0.
                    updateRegistration(0, viewModelIsAccessSession);


                    // The value remains false if the view model or its observable is null.
                    if (viewModelIsAccessSession != null) {
                        // read viewModel.isAccessSession.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet = viewModelIsAccessSession.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The selection view takes the value through its own setEnabled, while the four other
            // views go through the helper. Example: true enables all five, and a later set(false)
            // disables them on the next pass.
            this.settingsMenuItemSelectionViewChooseServer.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewAutorun, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewConnectAfterRun, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewRunInBackground, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet);
            com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper.setEnabled(this.settingsSelectionViewShowLastConnections, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAccessSessionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAccessSession
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
