/*
 * Keeps a purchased-code list item in step with a CodeModel. It shows the model's current code
 * text, hides the share icon and switches the time label once the model reports it is determined,
 * and hands activation state and remaining days to SettingsAttributeDataBindingAdapter. setModel,
 * the two observable callbacks and invalidateAll only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose bits are set. Bit 0x1 marks an isDetermined change, 0x2 a currentCode
 * change, 0x4 a new model and 0x8 a full refresh.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.basemodule.gui.view.SettingsAttributeView;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter;
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel;

public class ItemBoughtCodeBindingW720dpLandImpl extends ItemBoughtCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no expression, so it is found by id and lands in slot 5 of the
        // six-slot bindings array, after the tagged bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.divider, 5);
    }

    private long mDirtyFlags = -1L;
    public ItemBoughtCodeBindingW720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, four bound views and the divider; the private constructor
        // casts each slot to the type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBoughtCodeBindingW720dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable registrations: slot 0 for model.isDetermined and slot 1
        // for model.currentCode.
        super(bindingComponent, root, 2
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (SettingsAttributeView) bindings[3]
            , (SettingsAttributeView) bindings[4]
            , (TextView) bindings[2]
            );
        // Bound views carry tags only so mapBindings can find them; clearing the tags afterwards
        // leaves them free for other use.
        this.imageViewShareCode.setTag(null);
        this.itemConstraintLayout.setTag(null);
        this.settingsAttributeViewActivationState.setTag(null);
        this.settingsAttributeViewLeftTime.setTag(null);
        this.textViewCode.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, including the initial -1, with the full-refresh bit,
                // which every mask in executeBindings includes.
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
        // Variable id 1 is the model; any other id leaves the binding untouched and returns false
        // so the caller knows it was not accepted.
        if (1 == variableId) {
            setModel((CodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks a model swap, which refreshes every view because 0x4 is in the 0xd, 0xe and
            // 0xc masks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration slots used in executeBindings; an
        // unknown id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDetermined((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCurrentCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsDetermined(ObservableBoolean ModelIsDetermined, int fieldId) {
        // Field id 0 is the whole-object notification an ObservableBoolean sends when set; other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentCode(ObservableField<String> ModelCurrentCode, int fieldId) {
        // The same rule applies to the code string: only a whole-object change marks bit 0x2,
        // which the 0xe mask picks up to reset the code text.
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
            // Taking and zeroing the bits in one locked step means a change arriving during the
            // bind sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeModel model = mModel;
        ObservableBoolean modelIsDetermined = null;
        boolean modelIsDeterminedGet = false;
        String modelIsDeterminedLeftTimeText = null;
        int modelIsDeterminedImageViewShareCodeAndroidVisibility = 0;
        ObservableField<String> modelCurrentCode = null;
        String modelCurrentCodeGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers an isDetermined change, a new model or a full refresh; a currentCode
            // change alone skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.isDetermined
                    modelIsDetermined = model.isDetermined();
                }
                // Re-registers the listener on the current observable, so a replaced model stops
                // notifying through the old one; with a null model the registration is dropped and
                // the value stays false.
                updateRegistration(0, modelIsDetermined);

                if (modelIsDetermined != null) {
                    // read model.isDetermined.get()
                    modelIsDeterminedGet = modelIsDetermined.get();
                }

                if((dirtyFlags & 0xdL) != 0) {
                    if(modelIsDeterminedGet) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                // read model.isDetermined.get() ? @string/text_date_determinated : @string/text_left
                modelIsDeterminedLeftTimeText = settingsAttributeViewLeftTime.getResources().getString(modelIsDeterminedGet ? R.string.text_date_determinated : R.string.text_left);
                // read model.isDetermined.get() ? View.INVISIBLE : View.VISIBLE
                modelIsDeterminedImageViewShareCodeAndroidVisibility = ((modelIsDeterminedGet) ? (View.INVISIBLE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.currentCode
                    modelCurrentCode = model.getCurrentCode();
                }
                // As with slot 0, a null model or a null field leaves modelCurrentCodeGet null,
                // and that null is passed on to the code text view.
                updateRegistration(1, modelCurrentCode);

                if (modelCurrentCode != null) {
                    // read model.currentCode.get()
                    modelCurrentCodeGet = modelCurrentCode.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageViewShareCode.setVisibility(modelIsDeterminedImageViewShareCodeAndroidVisibility);
            SettingsAttributeDataBindingAdapter.settingsAttributeShowKey(this.settingsAttributeViewLeftTime, modelIsDeterminedLeftTimeText);
        }
        // These adapter calls take the whole model, so they rerun only on a new model or a full
        // refresh (0xc), not when one of its observables fires.
        if ((dirtyFlags & 0xcL) != 0) {
            SettingsAttributeDataBindingAdapter.settingsAttributeShowState(this.settingsAttributeViewActivationState, model);
            SettingsAttributeDataBindingAdapter.settingsAttributeShowDaysLeft(this.settingsAttributeViewLeftTime, model);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.textViewCode, modelCurrentCodeGet);
        }
    }
}
