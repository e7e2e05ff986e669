/*
 * Connects the code-recovery views to a CodeEntryFragmentViewModel. The edit text mirrors
 * model.code in both directions, and the action button's enabled state follows
 * model.enableConnected. setModel, invalidateAll and the observable callbacks record changes as
 * bits in mDirtyFlags; each requestRebind leads to executeBindings. That pass reads the bits,
 * re-reads only the affected model values and pushes them into the views. Slot 0 observes
 * enableConnected and slot 1 observes code, while typed text returns to model.code through the
 * inverse listener.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel;

public class FragmentCodeRecoveryBindingImpl extends FragmentCodeRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 3 to 11 of the bindings
     * array; sIncludes is null because no nested bindings are declared.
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
        // Runs on each content change of the edit text, through the watcher attached in
        // executeBindings. If the model or its code field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // write the edited text back into model.code
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // mModel is read once into a local, so the null check and the write use the same model
            // even if setModel runs in between.
            CodeEntryFragmentViewModel model = mModel;
            if (model != null) {
                androidx.databinding.ObservableField<java.lang.String> modelCode = model.getCode();
                if (modelCode != null) {
                    // Setting the field notifies slot 1, so bit 0x2 is set and a rebind writes the
                    // text back. TextViewBindingAdapter.setText skips that write when the content
                    // is unchanged, which stops the round trip there.
                    modelCode.set(textString);
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-element array: tagged views land at indices 0
        // to 2 and the id-mapped views at 3 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two observable slots later used by updateRegistration.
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
        // Clears the tags that mapBindings used to find views 0 to 2, which have no entry in
        // sViewsWithIds.
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the watcher gets attached. The inverse listener and
        // mDirtyFlags field initializers have already run by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with bit 3 alone. Bits 0 to 2 are not needed, since the masks
                // 0xd and 0xe both include 0x8; the next pass re-reads both model values and
                // reattaches the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even bit 3 alone, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the id setModel passes to notifyPropertyChanged; any other id returns false and
        // sets nothing.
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
            // Bit 0x4 appears in both masks 0xd and 0xe, so the next pass re-reads enableConnected
            // and code from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for enableConnected and 1 for
        // code. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnableConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnableConnected(androidx.databinding.ObservableBoolean ModelEnableConnected, int fieldId) {
        // Only fieldId 0, a change of the observable's own value, marks bit 0x1; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
        // Marks bit 0x2 only, so the next pass refreshes the edit text and leaves the button
        // alone.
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
            // Bits are copied and cleared under the lock, so a change that arrives while views are
            // updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model or a field is null: the button ends up disabled and the
        // edit text receives null.
        boolean modelEnableConnectedGet = false;
        androidx.databinding.ObservableBoolean modelEnableConnected = null;
        java.lang.String modelCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCode = null;
        CodeEntryFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3. For example, an enableConnected change sets 0x1; 0x1 &
            // 0xd is 1 but 0x1 & 0xe is 0, so only the button path runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.enableConnected
                        modelEnableConnected = model.getEnableConnected();
                    }
                    // Points slot 0 at the current observable; passing null drops the listener
                    // left on the previous model's field.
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
                    // Re-registers slot 1 so that later changes come from the current model's code
                    // field rather than an older one.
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
        // Bit 0x8 is set only by invalidateAll, so the watcher is attached on the first pass and
        // after each full invalidation, not on every change.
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
