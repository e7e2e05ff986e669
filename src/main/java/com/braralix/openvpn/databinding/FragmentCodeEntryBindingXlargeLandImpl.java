/*
 * Keeps the edit text of a code-entry layout in step with the code field of a
 * CodeEntryFragmentViewModel in both directions: the field's value is shown in the edit text, and
 * each edit is written back into the field. Pending work is held as bits in mDirtyFlags under the
 * object lock (0x1 field changed, 0x2 new model, 0x4 full refresh), and executeBindings takes and
 * clears those bits before it touches any view. The constructor ends with invalidateAll, so the
 * first pass both shows the code and attaches the text watcher.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel;
import com.braralix.vpn.gui.views.VpnStateInfoView;

public class FragmentCodeEntryBindingXlargeLandImpl extends FragmentCodeEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.image_view_hint, 4);
        sViewsWithIds.put(R.id.text_view_headline_hint, 5);
        sViewsWithIds.put(R.id.text_description, 6);
        sViewsWithIds.put(R.id.bottom_sheet, 7);
        sViewsWithIds.put(R.id.imageViewSend, 8);
        sViewsWithIds.put(R.id.text_view_forgot_code, 9);
        sViewsWithIds.put(R.id.vpn_state_info_view, 10);
        sViewsWithIds.put(R.id.button_action, 11);
    }

    // Inverse Binding Event Handlers

    private InverseBindingListener editTextCodeEntryandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the edit text into model.code; with no model, or a null field, the typed text is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of Model.code.get()
            //         is Model.code.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextCodeEntry);
            // localize variables for thread safety
            CodeEntryFragmentViewModel model = mModel;
            // Model.code
            final ObservableField<String> ModelCode = model != null ? model.getCode() : null;
            // Model.code.set((java.lang.String) callbackArg_0)
            if (ModelCode != null) {
                ModelCode.set(callbackArg_0);
            }
        }
    };

    public FragmentCodeEntryBindingXlargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 12-slot view array from the inflated root, with slots 2 to 11 found by the ids
        // in sViewsWithIds; the casts below throw ClassCastException if a slot holds another view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCodeEntryBindingXlargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (AppCompatButton) bindings[11]
            , (EditText) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (ImageView) bindings[4]
            , (ImageButton) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (VpnStateInfoView) bindings[10]
            );
        this.editTextCodeEntry.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first pass reads the
        // code and installs the watcher.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs; dropping pending 0x1 or 0x2 bits loses nothing, because 0x4 alone
     * passes the 0x7 test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 1 is accepted; any other id returns false and changes nothing.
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
     * The model is stored before bit 0x2 is set so the rebind sees it; null is allowed and makes
     * the next pass write null text and unregister the old field.
     */
    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.login.CodeEntryFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCode(androidx.databinding.ObservableField<java.lang.String> ModelCode, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set reports; other ids
            // schedule nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: after setModel with a model whose code holds "1234", the flags are 0x2; 0x2 & 0x7
     * is nonzero, so "1234" is read and shown, while 0x2 & 0x4 is zero, so the watcher is not
     * attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views update
        // sets bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCodeGet = null;
        CodeEntryFragmentViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // read Model.code
            final androidx.databinding.ObservableField<java.lang.String> ModelCode = model != null ? model.getCode() : null;
            // Slot 0 is re-pointed at the current model's field, so a swapped model stops feeding
            // this binding; onFieldChange relies on this slot number.
            updateRegistration(0
                    , ModelCode
                );


            // read Model.code.get()
            modelCodeGet = ModelCode != null ? ModelCode.get() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCodeEntry, modelCodeGet);
        }
        // Only a full refresh attaches the watcher; setModel and field changes leave 0x4 clear, so
        // the listener is not added again on each update.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCodeEntryandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model.code
        flag 1 (0x2L): Model
        flag 2 (0x4L): null
    flag mapping end*/

}
