/*
 * Binds a StatusInfoViewModel to a status layout: the model's description text goes into
 * textViewDescription, and its isFlag boolean shows or hides cardViewFlag. Setting the model, a
 * change in either observable, or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and re-reads only the
 * parts whose bits are set. Observable slot 0 tracks the description field and slot 1 tracks
 * isFlag; these numbers must agree across updateRegistration, onFieldChange and the constructor's
 * count of 2.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.BR;
import com.braralix.openvpn.R;

public class ViewStatusInfoBindingImpl extends ViewStatusInfoBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression are found by id. image_view_flag is put
        // in binding slot 4, after the tagged views in slots 0 to 3, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_flag, 4);
    }

    /**
     * Bit map of pending work: 0x1 description changed, 0x2 isFlag changed, 0x4 model replaced,
     * 0x8 full invalidation. It starts with every bit set, and the constructor's invalidateAll
     * then leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    public ViewStatusInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewStatusInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 2 is the number of observable slots this binding listens through, one for
        // description and one for isFlag.
        super(bindingComponent, roots[0], 2
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Space) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that marked these views for mapBindings.
        this.cardViewFlag.setTag(null);
        this.imageView.setTag(null);
        this.space.setTag(null);
        this.textViewDescription.setTag(null);
        setRootTag(roots);
        // Schedules the first bind so the views reflect the model, or its absence, before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone matches both masks in executeBindings, so
                // every view is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the model variable belongs to this layout; any other id returns false, telling the
        // caller it was not taken.
        if (BR.model == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 for the description
        // field, 1 for isFlag.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        // Only a whole-object notification, which is what ObservableField.set sends, marks the
        // description dirty; any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFlag(androidx.databinding.ObservableBoolean ModelIsFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 matches both masks, so a new model re-reads description and isFlag and moves
            // both listeners.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's model property that it changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change arriving during the bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String modelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsFlag = null;
        boolean modelIsFlagGet = false;
        int modelIsFlagGetViewVisibleViewInvisible = 0;

        // 0xf is the union of every pending bit; with none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers description change, new model or full invalidation. Example: with only
            // 0x1 pending, 0x1 & 0xd = 0x1 refreshes the text, while 0x1 & 0xe = 0 leaves the card
            // alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
                // Moves slot 0's listener to the current description field, dropping the one on a
                // previous model's field; with a null model or field the slot is left
                // unregistered.
                updateRegistration(0, modelDescription);


                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
            }
            // 0xe covers isFlag change, new model or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.isFlag
                    modelIsFlag = model.isFlag();
                }
                updateRegistration(1, modelIsFlag);


                if (modelIsFlag != null) {
                    // read model.isFlag.get()
                    modelIsFlagGet = modelIsFlag.get();
                }
                // A null model or null isFlag leaves false here, so the card becomes INVISIBLE,
                // which still keeps its space in the layout, unlike GONE.
                if(modelIsFlagGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }


                // read model.isFlag.get() ? View.VISIBLE : View.INVISIBLE
                modelIsFlagGetViewVisibleViewInvisible = ((modelIsFlagGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // Each view is written only when its own mask matched, so an unrelated change leaves it
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            this.cardViewFlag.setVisibility(modelIsFlagGetViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or null description field passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, modelDescriptionGet);
        }
    }
}
