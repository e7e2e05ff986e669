/*
 * Binds a code-recovery screen's views to a CodeEntryFragmentViewModel. model.Code drives the
 * EditText text both ways, and model.EnableConnected decides whether the action button is enabled.
 * setModel and changes to either observable set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and re-reads only the fields whose masks match.
 * Typed text returns to model.Code through editTextCodeEntryandroidTextAttrChanged, and the
 * constructor's invalidateAll sets bit 0x8, the only bit that attaches that watcher.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentCodeRecoveryBindingSw600dpImpl extends FragmentCodeRecoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings-array slots. Slots 0 to 2 (root, EditText and action button)
        // are tagged views instead, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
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
        // Runs after the EditText's text changes and writes that text into model.Code.
        @Override
        public void onChange() {
            // Inverse of model.Code.get()
            //         is model.Code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // localize variables for thread safety
            // model.Code != null
            boolean modelCodeJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.Code
            androidx.databinding.ObservableField<java.lang.String> modelCode = null;
            // model
            com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel model = mModel;



            // If there is no model, or its Code field is null, the typed text is not stored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelCode = model.getCode();

                modelCodeJavaLangObjectNull = (modelCode) != (null);
                if (modelCodeJavaLangObjectNull) {




                    // This set notifies with field id 0, which reaches onChangeModelCode (bit
                    // 0x2). The rebind writes the same text back, which
                    // TextViewBindingAdapter.setText skips when the contents match.
                    modelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for EnableConnected and 1 for Code. Each cast
        // follows sViewsWithIds; for example, bottom_sheet at 8 is the LinearLayout.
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
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x8 in place of the all-ones initial value, so the first pass binds
        // everything and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model re-reads both EnableConnected and
            // Code. The watcher is tied to 0x8 and is left as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls in executeBindings; unknown
                // slots are ignored.
                return onChangeModelEnableConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnableConnected(androidx.databinding.ObservableBoolean ModelEnableConnected, int fieldId) {
        // Field id 0 is the whole-value notification from ObservableBoolean.set. It marks bit 0x1
        // and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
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
            // The flags are copied and cleared under the lock so that bits raised by another
            // thread during this pass survive to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.Code
        androidx.databinding.ObservableField<java.lang.String> modelCode = null;
        // model.EnableConnected
        androidx.databinding.ObservableBoolean modelEnableConnected = null;
        // model
        com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel model = mModel;
        // model.EnableConnected.get()
        boolean modelEnableConnectedGet = false;
        // model.Code.get()
        java.lang.String modelCodeGet = null;

        // 0xf is all four bits, and the two inner masks then pick which fields to refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, meaning a full rebind, a new model or an EnableConnected
            // change. A Code-only change (dirty 0x2) gives 0x2 & 0xd = 0 and skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.EnableConnected
                    modelEnableConnected = model.getEnableConnected();
                }
                // Moves the slot 0 observer to the current field. When that field is null, nothing
                // is observed and the button is disabled through the default false.
                updateRegistration(0, modelEnableConnected);


                if (modelEnableConnected != null) {
                    // read model.EnableConnected.get()
                    modelEnableConnectedGet = modelEnableConnected.get();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2, meaning a full rebind, a new model or a Code change. An
            // EnableConnected-only change gives 0x1 & 0xe = 0 and leaves the text alone.
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.Code
                    modelCode = model.getCode();
                }
                // Slot 1 observes Code. When it is null, nothing is watched and the text becomes
                // null.
                updateRegistration(1, modelCode);


                if (modelCode != null) {
                    // read model.Code.get()
                    modelCodeGet = modelCode.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

                // This uses the same mask as the read, so the default false is never applied when
                // the read was skipped.
                this.buttonAction.setEnabled(modelEnableConnectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, modelCodeGet);
        }
        // Only full invalidation attaches the watcher, so it is not added again on each change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCodeEntryandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.EnableConnected
        flag 1 (0x2L): model.Code
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
