/*
 * Keeps a code-entry view model and this layout's views in step: enableConnected sets whether the
 * action button is enabled, and the code string is bound both ways to the code edit field.
 * setModel and observable callbacks only record bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under a lock and refreshes just the views they
 * cover. Edits in the field return through the inverse listener into model.code, which marks the
 * code bit dirty again.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentCodeRecoveryBindingW720dpLandImpl extends FragmentCodeRecoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry no bound expressions and fill binding slots 3 to 11; slots 0, 1 and 2
        // are the root layout, the code field and the action button, cast from those slots in the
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
        // Fires when the code field's text changes and writes that text into model.code. A null
        // model, or a null getCode result, drops the text, so nothing is stored until setModel
        // provides a usable model.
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




                    // This set notifies the binding through onChangeModelCode, which schedules the
                    // text to be written back to the same field.
                    modelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots is the top index, 11, plus one; mapBindings fills them from the root view
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched observables: slot 0 is enableConnected and slot 1 is code,
        // matching onFieldChange and updateRegistration.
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
        // Tags on the bound views are cleared, and setRootTag associates the root view with this
        // binding.
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, which reads both observables and attaches the text watcher.
        invalidateAll();
    }

    /**
     * Assigns bit 3 alone instead of OR-ing it in. That bit is inside both 0xd and 0xe and is the
     * only one that attaches the watcher, so a pass after this re-reads both values: 0x8 & 0xd =
     * 0x8 and 0x8 & 0xe = 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * A non-zero value means a recorded change that executeBindings has not yet applied.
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
     * Accepts only variable id 1, the model, and returns false for any other id without changing
     * anything. A non-null value of the wrong type throws ClassCastException at the cast.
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
     * Bit 2 falls in both masks, so the next pass re-reads enableConnected and code from the new
     * model and re-registers on its observables. With a null model, the button ends up disabled
     * and the field gets a null text.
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
     * localFieldId matches the slot passed to updateRegistration: 0 is enableConnected, 1 is code.
     * Returning true makes the base class request a rebind; other slots return false.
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
     * An observable reports fieldId 0 when its whole value changes, and only that id sets bit 0.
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
     * Bit 1 is covered only by 0xe, so a code change rewrites the field and does not touch the
     * button.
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
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel Model = mModel;
        boolean ModelEnableConnectedGet = false;
        java.lang.String ModelCodeGet = null;

        // 0xd selects bits 0, 2 and 3, and 0xe selects bits 1, 2 and 3. For example,
        // enableConnected changing sets 0x1, so 0x1 & 0xd = 0x1 updates the button while 0x1 & 0xe
        // = 0 leaves the text alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                    // read Model.enableConnected
                    androidx.databinding.ObservableBoolean ModelEnableConnected = null;
                    if (Model != null) {
                        // read Model.enableConnected
                        ModelEnableConnected = Model.getEnableConnected();
                    }
                    // Points the slot-0 listener at the current model's observable, or drops it if
                    // that is null, so an old model's changes no longer arrive.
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
                    // ModelCodeGet remains null when there is no model or no code observable.
                    updateRegistration(1, ModelCode);
                    if (ModelCode != null) {
                        // read Model.code.get()
                        ModelCodeGet = ModelCode.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The value defaults to false, so a missing model or observable leaves the button
                // disabled.
                this.buttonAction.setEnabled(ModelEnableConnectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, ModelCodeGet);
        }
        // Bit 3 comes only from invalidateAll, so the inverse listener is attached once per full
        // invalidate, not on each code change.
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
