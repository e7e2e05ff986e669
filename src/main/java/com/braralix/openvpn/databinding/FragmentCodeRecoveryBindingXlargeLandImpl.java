/*
 * Connects a code-entry view model to this layout's views: enableConnected drives whether the
 * action button is enabled, and the code string is two-way bound to the code edit field. Assigning
 * the model and observable change callbacks just set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under a lock and updates only the views they
 * mark. Typing in the field flows back through the inverse listener into model.code, which then
 * marks the code bit dirty.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentCodeRecoveryBindingXlargeLandImpl extends FragmentCodeRecoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views mapped here have no bound expressions and take binding slots 3 to 11; slots 0, 1
        // and 2 are the root layout, code field and action button, cast from those slots by the
        // constructor.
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
    private InverseBindingListener editTextCodeEntryandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in the code field and stores the text in model.code. If the
        // model is null, or its getCode returns null, the text is discarded, so no value is kept
        // until setModel supplies a usable model.
        @Override
        public void onChange() {
            // Inverse of model.code.get()
            //         is model.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel model = mModel;
            // model.code != null
            boolean modelCodeJavaLangObjectNull = false;
            // model.code
            androidx.databinding.ObservableField<java.lang.String> modelCode = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCode = model.getCode();

                modelCodeJavaLangObjectNull = (modelCode) != (null);
                if (modelCodeJavaLangObjectNull) {




                    // The set notifies this binding via onChangeModelCode, so the text is queued
                    // to be written back to the field.
                    modelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingXlargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots is index 11 plus one; mapBindings fills them from the root view before the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingXlargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables are watched: slot 0 for enableConnected and slot 1 for
        // code, as used by onFieldChange and updateRegistration.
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
        // Tags on the bound views are cleared, and setRootTag ties the root view to this binding.
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, which reads both observables and installs the text watcher.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 3 alone rather than OR-ing it in. Bit 3 sits in both the 0xd
     * and 0xe masks and alone installs the watcher, so the next pass refreshes everything: 0x8 &
     * 0xd = 0x8 and 0x8 & 0xe = 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * A set bit means a change was recorded that executeBindings has not yet handled.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the model, is handled; other ids return false and leave the binding as
     * it was. A wrong-typed non-null value throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 is in both masks, so the next pass reads enableConnected and code from the new model
     * and re-registers the listeners on them. A null model disables the button and gives the field
     * a null text.
     */
    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the updateRegistration slot: 0 is enableConnected and 1 is code. A true
     * result makes the base class schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnableConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Observables report fieldId 0 for a whole-value change, and only that id sets bit 0.
     */
    private boolean onChangeModelEnableConnected(androidx.databinding.ObservableBoolean ModelEnableConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 is matched only by 0xe, so a code change updates the field but not the button.
     */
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
        // The copy and clear happen under the lock, so changes made while this pass runs set new
        // bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel Model = mModel;
        boolean ModelEnableConnectedGet = false;
        java.lang.String ModelCodeGet = null;

        // 0xd means bits 0, 2 and 3, and 0xe means bits 1, 2 and 3. For example, setModel sets
        // 0x4, which gives 0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4, so both values are re-read from
        // the new model.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                    // read Model.enableConnected
                    androidx.databinding.ObservableBoolean ModelEnableConnected = null;
                    if (Model != null) {
                        // read Model.enableConnected
                        ModelEnableConnected = Model.getEnableConnected();
                    }
                    // Registers slot 0 on the current model's observable, or clears it if that is
                    // null, so a previous model's changes stop arriving.
                    updateRegistration(0, ModelEnableConnected);
                    if (ModelEnableConnected != null) {
                        // read Model.enableConnected.get()
                        ModelEnableConnectedGet = ModelEnableConnected.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read Model.code
                    androidx.databinding.ObservableField<java.lang.String> ModelCode = null;
                    if (Model != null) {
                        // read Model.code
                        ModelCode = Model.getCode();
                    }
                    // When the model or its code observable is null, ModelCodeGet keeps its null
                    // default.
                    updateRegistration(1, ModelCode);
                    if (ModelCode != null) {
                        // read Model.code.get()
                        ModelCodeGet = ModelCode.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The value defaults to false, so without a model or observable the button is
                // disabled.
                this.buttonAction.setEnabled(ModelEnableConnectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, ModelCodeGet);
        }
        // Bit 3 is set only by invalidateAll, so the inverse listener is attached once per full
        // invalidate rather than on each code change.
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
        flag 3 (0x8L): null
    flag mapping end*/
}
