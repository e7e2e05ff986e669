/*
 * Binds the code-recovery views to a CodeEntryFragmentViewModel with the same slots, dirty bits
 * and binding logic as the other two subclasses of FragmentCodeRecoveryBinding. model.code and the
 * edit text update each other, and model.enableConnected drives whether the action button is
 * enabled. Any setter or observable callback only records a bit in mDirtyFlags and requests a
 * rebind. executeBindings consumes the bits and touches only the views whose inputs changed. Slot
 * 0 watches enableConnected and slot 1 watches code.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel;

public class FragmentCodeRecoveryBindingSw720dpLandImpl extends FragmentCodeRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns the views found by id to array slots 3 to 11. Views 0 to 2 are found by tag, and
     * sIncludes is null because nothing is included.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 3);
        sViewsWithIds.put(R.id.text_view_title, 4);
        sViewsWithIds.put(R.id.image_view_hint, 5);
        sViewsWithIds.put(R.id.text_view_headline_hint, 6);
        sViewsWithIds.put(R.id.text_description, 7);
        sViewsWithIds.put(R.id.bottom_sheet, 8);
        sViewsWithIds.put(R.id.imageViewSend, 9);
        sViewsWithIds.put(R.id.text_view_forgot_code, 10);
        sViewsWithIds.put(R.id.vpn_state_info_view, 11);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextCodeEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Invoked through the watcher attached in executeBindings whenever the edit text's content
        // changes. The text reaches model.code only if the model and that field are non-null.
        @Override
        public void onChange() {
            // write the edited text back into model.code
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // A single read of mModel keeps the check and the write on the same model.
            CodeEntryFragmentViewModel model = mModel;
            if (model != null) {
                androidx.databinding.ObservableField<java.lang.String> modelCode = model.getCode();
                if (modelCode != null) {
                    // Setting code raises slot 1 and a rebind that writes the same text back.
                    // TextViewBindingAdapter.setText returns early on identical content, which
                    // ends the loop.
                    modelCode.set(textString);
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingSw720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 12-slot view array from the root: three tagged views and nine id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingSw720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots used by updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.braralix.vpn.gui.views.VpnStateInfoView) bindings[11]
            );
        // Drops the lookup tags from the three tagged views once they are resolved.
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass, where the watcher is attached; by now the listener field exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is kept, and both masks contain it, so the next pass re-reads
                // everything and reattaches the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending as long as any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model, matching notifyPropertyChanged(1); anything else returns
        // false.
        if (1 == variableId) {
            setModel((CodeEntryFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CodeEntryFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so swapping the model refreshes both bound views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a slot back to its handler: 0 for enableConnected, 1 for code. Other slots return
        // false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnableConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnableConnected(androidx.databinding.ObservableBoolean ModelEnableConnected, int fieldId) {
        // Bit 0x1 is recorded only when fieldId is 0, meaning the observable's value itself
        // changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
        // Bit 0x2 belongs only to mask 0xe, so a code change updates the text but not the button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the model or a field is null, the button is disabled and the text receives null.
        boolean modelEnableConnectedGet = false;
        androidx.databinding.ObservableBoolean modelEnableConnected = null;
        java.lang.String modelCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCode = null;
        CodeEntryFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setModel the bits are 0x4; 0x4 & 0xd and 0x4 & 0xe are both nonzero,
            // so both blocks run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.enableConnected
                        modelEnableConnected = model.getEnableConnected();
                    }
                    // Registers slot 0 on the current observable; null removes the listener from a
                    // previous one.
                    updateRegistration(0, modelEnableConnected);


                    if (modelEnableConnected != null) {
                        // read model.enableConnected.get()
                        modelEnableConnectedGet = modelEnableConnected.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.code
                        modelCode = model.getCode();
                    }
                    // Keeps slot 1 on the current model's code field so its changes are observed.
                    updateRegistration(1, modelCode);


                    if (modelCode != null) {
                        // read model.code.get()
                        modelCodeGet = modelCode.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonAction.setEnabled(modelEnableConnectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, modelCodeGet);
        }
        // 0x8 comes only from invalidateAll, so the watcher is attached on the first pass and
        // after full invalidations.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCodeEntryandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.enableConnected
        flag 1 (0x2L): model.code
        flag 2 (0x4L): model
        flag 3 (0x8L): text watcher setup
    flag mapping end*/
}
