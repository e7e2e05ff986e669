/*
 * Binds the code-recovery views to a CodeEntryFragmentViewModel with the same slot layout, dirty
 * bits and logic as FragmentCodeRecoveryBindingImpl. The edit text and model.code update each
 * other, and the action button is enabled from model.enableConnected. setModel, invalidateAll and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later turns
 * those bits into view updates, so view writes happen in that pass alone. Observable slot 0 holds
 * enableConnected and slot 1 holds code.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel;

public class FragmentCodeRecoveryBindingSw600dpLandImpl extends FragmentCodeRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 3 to 11 to views located by id. Slots 0 to 2 are found through their binding
     * tags instead; no included layouts are declared.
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
        // Triggered by the watcher that executeBindings attaches to the edit text. It copies the
        // current text into model.code when both the model and that field exist, and otherwise
        // does nothing.
        @Override
        public void onChange() {
            // write the edited text back into model.code
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // The local copy keeps the null check and the write on one model even if setModel
            // swaps mModel meanwhile.
            CodeEntryFragmentViewModel model = mModel;
            if (model != null) {
                androidx.databinding.ObservableField<java.lang.String> modelCode = model.getCode();
                if (modelCode != null) {
                    // This write fires slot 1's callback and a rebind that pushes the same text
                    // back. setText in TextViewBindingAdapter ignores unchanged content, so the
                    // edit is not reapplied.
                    modelCode.set(textString);
                }
            }
        }
    };

    public FragmentCodeRecoveryBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves twelve views into an array: indices 0 to 2 by tag and 3 to 11 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeRecoveryBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of observable slots this class registers.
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
        // Removes the tags by which views 0 to 2 were found.
        this.buttonAction.setTag(null);
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which installs the text watcher; the listener field is
        // already initialized here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the bits to 0x8 alone, since that bit is inside both masks 0xd and 0xe.
                // The next pass therefore refreshes the button, the text and the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled, the same id notifyPropertyChanged receives in setModel. Other ids
        // return false.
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
            // Bit 0x4 matches both masks, so a new model, or null, refreshes the button and the
            // text on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries enableConnected and slot 1 carries code. Other slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnableConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnableConnected(androidx.databinding.ObservableBoolean ModelEnableConnected, int fieldId) {
        // fieldId 0 signals that the observable's own value changed; only then is bit 0x1
        // recorded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
        // Records bit 0x2, which lies only inside mask 0xe, so just the edit text is refreshed.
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
            // Taking and clearing the bits under the lock lets a change during this pass start
            // another pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Without a model these defaults hold: the button is disabled and the text is set to null.
        boolean modelEnableConnectedGet = false;
        androidx.databinding.ObservableBoolean modelEnableConnected = null;
        java.lang.String modelCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCode = null;
        CodeEntryFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd selects bits 0x1, 0x4 and 0x8. For example, a code change sets 0x2; 0x2 &
            // 0xd is 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.enableConnected
                        modelEnableConnected = model.getEnableConnected();
                    }
                    // Rebinds slot 0 to the current observable; passing null clears the old
                    // listener.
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
                    // Moves slot 1 onto the current code field, so a replaced model's field no
                    // longer triggers rebinds here.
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
        // Only invalidateAll sets 0x8, so the watcher is attached once per full invalidation.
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
