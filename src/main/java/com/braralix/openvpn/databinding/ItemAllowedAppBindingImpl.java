/*
 * Binds one allowed-app row to an AllowedAppViewModel. Name, package name and icon flow one way
 * into the views, while the checkbox both shows and writes back the model's isAllowed
 * ObservableBoolean. A model swap sets flag 0x2, an isAllowed change sets 0x1 and invalidateAll
 * sets 0x4. executeBindings reads and clears these bits and picks which views to update by mask. A
 * checkbox click runs the inverse listener, which calls isAllowed.set. That fires onFieldChange
 * and a rebind that writes the same value back to the checkbox.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemAllowedAppBindingImpl extends ItemAllowedAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, at slot 5; slots 0 to 4 are the tagged views read in
        // the private constructor.
        sViewsWithIds.put(R.id.divider, 5);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener chbAppAllowedandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the checkbox's new state into the model. If the model or its isAllowed is null,
        // nothing is written, and the next rebind sets the box to false through safeUnbox.
        @Override
        public void onChange() {
            // Inverse of viewModel.isAllowed
            //         is viewModel.isAllowed(androidx.databinding.ObservableBoolean)
            boolean callbackArg_0 = chbAppAllowed.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isAllowed
            androidx.databinding.ObservableBoolean viewModelIsAllowed = null;
            // viewModel
            com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelIsAllowed = viewModel.isAllowed();

                // set notifies registered callbacks, including this binding's registration at
                // local field 0, so flag 0x1 is raised and a rebind follows.
                if (viewModelIsAllowed != null) {
                    // read viewModelIsAllowed.set(callbackArg_0)
                    viewModelIsAllowed.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ItemAllowedAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAllowedAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means a single observable slot, local field 0, used for isAllowed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckBox) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Every bound view had a tag only for mapping, so all are cleared; the divider, found by
        // id, is not among them.
        this.ConstraintLayout.setTag(null);
        this.chbAppAllowed.setTag(null);
        this.ivAppIcon.setTag(null);
        this.tvAppName.setTag(null);
        this.tvPackageName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes all three tests in executeBindings (0x7, 0x4 and 0x6), so a full
                // invalidation also re-attaches the checkbox listener.
                mDirtyFlags = 0x4L;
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
        // 6 is the viewModel variable id, matching notifyPropertyChanged(6).
        if (6 == variableId) {
            setViewModel((com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes the 0x7 and 0x6 masks but not 0x4, so a model swap refreshes all values
            // without re-attaching the checkbox listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllowed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllowed(androidx.databinding.ObservableBoolean ViewModelAllowed, int fieldId) {
        // Field id 0 is what ObservableBoolean.set sends; other ids are ignored and cause no
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPackageName = null;
        java.lang.Boolean viewModelAllowed = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelName = null;
        com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelAllowed1 = null;

        // 0x6 selects the plain getters and 0x7 selects the checked state. For example, a toggle
        // sets only 0x1, and 0x1 & 0x6 is 0, so name, package name and icon are neither re-read
        // nor re-set.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.packageName
                    viewModelPackageName = viewModel.getPackageName();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }


                // isAllowed is fetched again on every pass, so the registration below always
                // follows the current model's observable.
                if (viewModel != null) {
                    // read viewModel.allowed
                    viewModelAllowed1 = viewModel.isAllowed();
                }
                // Moves the listener to this observable; null unregisters the previous one.
                updateRegistration(0, viewModelAllowed1);


                if (viewModelAllowed1 != null) {
                    // read viewModel.allowed.get()
                    viewModelAllowed = viewModelAllowed1.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only touches the box when the value differs.
            // The rebind that follows a user click therefore does not change it again or loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chbAppAllowed, androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllowed));
        }
        // Only a full invalidation sets 0x4, so the inverse listener is attached on the first bind
        // and then stays in place. No plain OnCheckedChangeListener is set.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chbAppAllowed, (android.widget.CompoundButton.OnCheckedChangeListener)null, chbAppAllowedandroidCheckedAttrChanged);
        }
        // These values come from plain getters that are not observed. A change inside the same
        // model shows only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAppIcon, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageName, viewModelPackageName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.allowed
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
