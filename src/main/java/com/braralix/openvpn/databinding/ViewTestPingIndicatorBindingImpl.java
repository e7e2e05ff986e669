/*
 * Drives the ping indicator's four views from a TestPingViewModel's three ObservableBoolean
 * fields. setModel or setVariable stores the model, sets bit 3 and requests a rebind. A change
 * inside execute, testFailed or noResult reaches onFieldChange and sets bit 0, 1 or 2
 * respectively. executeBindings takes and clears the bits under the lock, rereads only the fields
 * whose masks match, re-registers listeners on them and sets each view VISIBLE or INVISIBLE. While
 * execute is true the progress bar shows and the signal image hides, and the reverse happens when
 * it is false.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewTestPingIndicatorBindingImpl extends ViewTestPingIndicatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four views come from slots 0 to 3 of mapBindings.
        sViewsWithIds = null;
    }

    public ViewTestPingIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: the no-result image (0), signal image (1), speed alert image (2) and
        // progress bar (3), unpacked in that order below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewTestPingIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 3 matches the three observable fields, localFieldIds 0 to 2, handled in
        // onFieldChange.
        super(bindingComponent, roots[0]
            , 3, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[2], (android.widget.ProgressBar) bindings[3]
            );
        this.imagePingSignal.setTag(null);
        this.imagePingTestNoResult.setTag(null);
        this.imageTestSpeedAlert.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is in all three masks, 0x29, 0x2a and 0x2c, so the next pass updates every
                // view.
                mDirtyFlags = 0x20L;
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
        // Id 1 selects the model and id 5 the view; any other id returns false.
        if (1 == variableId) {
            setModel((com.braralix.openvpn.databinding.viewmodel.TestPingViewModel) variable);
        }
        else if (5 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.braralix.openvpn.databinding.viewmodel.TestPingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 3 is in every mask, so a new model rereads all three fields and moves the
            // listener registrations onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // No dirty bit is set and no rebind is requested here, and executeBindings never reads
        // mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is execute, 1 is testFailed and
        // 2 is noResult; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelExecute((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelTestFailed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelNoResult((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelExecute(androidx.databinding.ObservableBoolean ModelExecute, int fieldId) {
        // Only fieldId 0 marks execute dirty and returns true, which is what makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTestFailed(androidx.databinding.ObservableBoolean ModelTestFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNoResult(androidx.databinding.ObservableBoolean ModelNoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Reading and zeroing the bits together under the lock means a change that arrives
            // during this pass is left for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        int modelExecuteViewINVISIBLEViewVISIBLE = 0;
        boolean modelTestFailedGet = false;
        com.braralix.openvpn.databinding.viewmodel.TestPingViewModel Model = mModel;
        int modelExecuteViewVISIBLEViewINVISIBLE = 0;
        int modelTestFailedViewVISIBLEViewINVISIBLE = 0;
        int modelNoResultViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelNoResult = null;
        boolean modelNoResultGet = false;
        boolean modelExecuteGet = false;
        androidx.databinding.ObservableBoolean modelTestFailed = null;
        androidx.databinding.ObservableBoolean modelExecute = null;

        // 0x2f is any of bits 0, 1, 2, 3 and 5.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is execute, model or invalidate-all. Example: if only testFailed changed the
            // bits are 0x2, and 0x2 & 0x29 is 0, so execute is neither reread nor applied.
            if ((dirtyFlags & 0x29L) != 0) {

                if (Model != null) {
                    // read Model.execute
                    modelExecute = Model.getExecute();
                }
                // Registering a null field drops the listener on the field watched before, so an
                // old model stops triggering rebinds.
                updateRegistration(0, modelExecute);


                if (modelExecute != null) {
                    // read Model.execute.get()
                    modelExecuteGet = modelExecute.get();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelExecuteGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(!modelExecuteGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read Model.execute.get() ? View.VISIBLE : View.INVISIBLE
                    modelExecuteViewVISIBLEViewINVISIBLE = ((modelExecuteGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read !Model.execute.get() ? View.VISIBLE : View.INVISIBLE
                    modelExecuteViewINVISIBLEViewVISIBLE = ((!modelExecuteGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x2a is testFailed, model or invalidate-all.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (Model != null) {
                    // read Model.testFailed
                    modelTestFailed = Model.getTestFailed();
                }
                updateRegistration(1, modelTestFailed);


                if (modelTestFailed != null) {
                    // read Model.testFailed.get()
                    modelTestFailedGet = modelTestFailed.get();
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(modelTestFailedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read Model.testFailed.get() ? View.VISIBLE : View.INVISIBLE
                    modelTestFailedViewVISIBLEViewINVISIBLE = ((modelTestFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x2c is noResult, model or invalidate-all.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (Model != null) {
                    // read Model.noResult
                    modelNoResult = Model.getNoResult();
                }
                updateRegistration(2, modelNoResult);


                if (modelNoResult != null) {
                    // read Model.noResult.get()
                    modelNoResultGet = modelNoResult.get();
                }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(modelNoResultGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read Model.noResult.get() ? View.VISIBLE : View.INVISIBLE
                    modelNoResultViewVISIBLEViewINVISIBLE = ((modelNoResultGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // With a null model, execute reads as false: the signal image becomes VISIBLE and the
        // progress bar INVISIBLE. When execute is true the two swap.
        if ((dirtyFlags & 0x29L) != 0) {

            this.imagePingSignal.setVisibility(modelExecuteViewINVISIBLEViewVISIBLE);
            this.progressBar.setVisibility(modelExecuteViewVISIBLEViewINVISIBLE);
        }
        // noResult true shows the no-result image; false or a missing field hides it but keeps its
        // space in the layout.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.imagePingTestNoResult.setVisibility(modelNoResultViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The speed alert image shows only while testFailed reads true.
            this.imageTestSpeedAlert.setVisibility(modelTestFailedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    // bit 0: model.execute, bit 1: model.testFailed, bit 2: model.noResult, bit 3: model, bit 5: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
