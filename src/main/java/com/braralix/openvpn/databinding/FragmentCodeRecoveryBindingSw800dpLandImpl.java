/*
 * Binds a code-entry view model to this layout's views: the model's enableConnected flag sets
 * whether the action button is enabled, and its code string is kept in two-way sync with the code
 * edit field. Setting the model and observable notifications only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under a lock and updates
 * only the views whose bits are set. Text typed into the field goes back through the inverse
 * listener into model.code, which marks the code bit dirty in turn.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentCodeRecoveryBindingSw800dpLandImpl extends FragmentCodeRecoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views listed here have no bound expressions and fill binding slots 3 to 11; slots 0, 1
        // and 2 hold the root layout, the code field and the action button, which the constructor
        // casts from those slots.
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
        // Runs when the code field's text changes and copies that text into model.code. If the
        // model or its code observable is null, the text is dropped, so nothing reaches a model
        // until setModel supplies one whose getCode is non-null.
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




                    // Setting the observable notifies this binding through onChangeModelCode, so
                    // the text is scheduled to be written back to the same field.
                    modelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingSw800dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots is the highest index used, 11, plus one; mapBindings fills them from the
        // root view before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingSw800dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches: slot 0 for enableConnected and
        // slot 1 for code, the same ids used in onFieldChange and updateRegistration.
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
        // The bound views' tags are cleared, and setRootTag links the root view to this binding
        // object.
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which reads both observables and installs the text watcher.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 3 alone rather than OR-ing it in. Bit 3 lies inside both the 0xd
     * and 0xe masks and is the only bit that installs the watcher, so 0x8 & 0xd = 0x8 and 0x8 &
     * 0xe = 0x8 refresh both button and field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit is a change that has been recorded but not yet consumed by executeBindings.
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
     * Only variable id 1, the model, is accepted; any other id changes nothing and returns false.
     * A non-null value of the wrong type fails in the cast with ClassCastException.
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
     * Bit 2 lies in both the 0xd and 0xe masks, so the next pass re-reads enableConnected and code
     * from the new model and moves the listeners onto its observables. A null model leaves the
     * button disabled and gives the field a null text.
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
     * localFieldId is the slot given to updateRegistration: 0 for enableConnected, 1 for code.
     * Returning true tells the base class a rebind is needed; other slots return false.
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
     * fieldId 0 is what an observable reports when its whole value changes, so only that id sets
     * bit 0.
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
     * Bit 1 feeds only the 0xe mask, so a code change rewrites the field and leaves the button
     * alone.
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
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // new bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel Model = mModel;
        boolean ModelEnableConnectedGet = false;
        java.lang.String ModelCodeGet = null;

        // 0xd is bits 0, 2 and 3 (enableConnected, model, full invalidate), and 0xe is bits 1, 2
        // and 3. For example, a code edit sets only 0x2, so 0x2 & 0xd = 0 skips the button and 0x2
        // & 0xe = 0x2 refreshes the text.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                    // read Model.enableConnected
                    androidx.databinding.ObservableBoolean ModelEnableConnected = null;
                    if (Model != null) {
                        // read Model.enableConnected
                        ModelEnableConnected = Model.getEnableConnected();
                    }
                    // Moves the slot-0 listener to whatever observable the current model returns,
                    // or removes it when that is null, so a replaced model stops reporting here.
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
                    // With no model or no code observable, ModelCodeGet stays null.
                    updateRegistration(1, ModelCode);
                    if (ModelCode != null) {
                        // read Model.code.get()
                        ModelCodeGet = ModelCode.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Without a model or an enableConnected observable, the value stays false and the
                // button is disabled.
                this.buttonAction.setEnabled(ModelEnableConnectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, ModelCodeGet);
        }
        // Only a full invalidate sets bit 3, so the inverse listener is attached once per
        // invalidateAll rather than on every code change.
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
