/*
 * Keeps a status card's flag visibility and description text in step with a StatusInfoViewModel
 * for the wide landscape layout. The model arrives through setModel or setVariable, which set a
 * dirty bit and request a rebind. Changes inside the model's observable description and isFlag
 * fields reach onFieldChange, which sets their own bits. executeBindings later takes and clears
 * all bits under the lock, rereads only the values whose bits are set, re-registers listeners on
 * the observables it read, and pushes the text and visibility to the views.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ViewStatusInfoBindingW720dpLandImpl extends ViewStatusInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.image_view_flag to slot 4, so mapBindings places that view in slot 4 of the
     * five-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view_flag, 4);
    }

    public ViewStatusInfoBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five slots, 0 to 4: the ImageView, CardView, description TextView, Space and flag
        // ImageView, unpacked in that index order by the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewStatusInfoBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, matching slots 0
        // (description) and 1 (isFlag) in onFieldChange.
        super(bindingComponent, roots[0]
            , 2, (androidx.cardview.widget.CardView) bindings[1], (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[4], (android.widget.Space) bindings[3], (android.widget.TextView) bindings[2]
            );
        this.cardViewFlag.setTag(null);
        this.imageView.setTag(null);
        this.space.setTag(null);
        this.textViewDescription.setTag(null);
        setRootTag(roots);
        // Bit 3 is in both the 0xd and 0xe masks, so the first executeBindings writes both the
        // text and the visibility even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 3 alone already forces every view update,
                // so other pending bits need not be kept.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id is reported back as not set
        // by returning false.
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 2 is in both masks, so a new model rereads both observables and moves the listener
        // registrations onto its fields.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        // Only fieldId 0 marks the description dirty and returns true, which makes the base class
        // schedule a rebind; other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFlag(androidx.databinding.ObservableBoolean ModelIsFlag, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits together under the lock means a change that lands
            // during this pass sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelDescriptionGet = null;
        com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel Model = mModel;
        int modelIsFlagViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        boolean modelIsFlagGet = false;
        androidx.databinding.ObservableBoolean modelIsFlag = null;

        // 0xf is any of bits 0 to 3; with none set there is nothing to read or write.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is description, model or invalidate-all. Example: if only isFlag changed the
            // bits are 0x2, and 0x2 & 0xd is 0, so the text is neither reread nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Model != null) {
                    // read Model.description
                    modelDescription = Model.getDescription();
                }
                // Registering even a null field drops the listener on the description field
                // watched before, so an old model's changes stop reaching this binding.
                updateRegistration(0, modelDescription);


                if (modelDescription != null) {
                    // read Model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
            }
            // 0xe is isFlag, model or invalidate-all.
            if ((dirtyFlags & 0xeL) != 0) {

                if (Model != null) {
                    // read Model.isFlag
                    modelIsFlag = Model.isFlag();
                }
                updateRegistration(1, modelIsFlag);


                if (modelIsFlag != null) {
                    // read Model.isFlag.get()
                    modelIsFlagGet = modelIsFlag.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(modelIsFlagGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read (Model.isFlag) ? (View.VISIBLE) : (View.INVISIBLE)
                    modelIsFlagViewVISIBLEViewINVISIBLE = ((modelIsFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // With no model or a null isFlag field, modelIsFlagGet stays false and the card is set
        // INVISIBLE, which keeps its space in the layout.
        if ((dirtyFlags & 0xeL) != 0) {

            this.cardViewFlag.setVisibility(modelIsFlagViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or null description field leaves modelDescriptionGet null, and that
            // null is what gets passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, modelDescriptionGet);
        }
    }
    // dirty flag
    // bit 0: model.description, bit 1: model.isFlag, bit 2: model, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
