/*
 * Keeps the views of a speed-test panel in step with a TestSpeedViewModel. The model supplies four
 * ObservableBoolean values (result, noResult, execute, testFailed) and an ObservableField<String>
 * (speedValue). The binding subscribes to each one under a local id from 0 to 4, and each change
 * sets one bit in a shared dirty mask. executeBindings later takes that mask and re-reads only the
 * values whose bits are set. It then turns each boolean into VISIBLE or INVISIBLE on its view and
 * writes the speed text. Every access to the mask is synchronized on the binding.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds five views: two images, a progress bar and two text views. It does not keep any id table
 * of its own.
 */
public class ViewTestSpeedBindingImpl extends ViewTestSpeedBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-slot table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewTestSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The slot count of 5 must cover indexes 0 to 4, which the private constructor reads from
        // the returned array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewTestSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order differs from the field order. Slot 0 is imageSpeedTest, 2 is
        // imageTestSpeedAlert, 1 is progressBar, 4 is textViewForm and 3 is textViewValue. The 5
        // passed here is the number of observable local fields, which matches the cases in
        // onFieldChange.
        super(bindingComponent, roots[0]
            , 5
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each view once it has been mapped into its field.
        this.imageSpeedTest.setTag(null);
        this.imageTestSpeedAlert.setTag(null);
        this.progressBar.setTag(null);
        this.textViewForm.setTag(null);
        this.textViewValue.setTag(null);
        // Links the root view to this binding so the binding can be found again from the root.
        setRootTag(roots);
        // Schedules the first full pass, so every view is filled from the model before it is
        // shown.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 result, 0x2 noResult, 0x4 speedValue, 0x8 execute, 0x10 testFailed, 0x20
     * model replaced, 0x80 full invalidate. It starts with every bit set until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask that executeBindings tests, so this single bit
                // refreshes all views.
                mDirtyFlags = 0x80L;
        }
        // Asks for executeBindings to run. Several calls before that pass still produce one pass,
        // because they share the one mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means changes exist that have not been written to the views yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 2 are accepted. Any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 1: model, 2: view
        if (1 == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.TestSpeedViewModel) variable);
        }
        else if (2 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.TestSpeedViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 appears in all five masks, so a new model, or null, makes the next pass
            // re-read and re-register every observable.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of the binding about property id 1, the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids are the same ids given to updateRegistration in executeBindings. An id
        // outside 0 to 4 returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelResult((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelNoResult((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSpeedValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelExecute((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelTestFailed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelResult(androidx.databinding.ObservableBoolean ModelResult, int fieldId) {
        // fieldId 0 is what ObservableBoolean and ObservableField report when their value is set.
        // Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNoResult(androidx.databinding.ObservableBoolean ModelNoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpeedValue(androidx.databinding.ObservableField<java.lang.String> ModelSpeedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExecute(androidx.databinding.ObservableBoolean ModelExecute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTestFailed(androidx.databinding.ObservableBoolean ModelTestFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the mask and clears it under the lock. A change that arrives during this pass sets
        // new bits and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelResult = null;
        int modelResultViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelNoResult = null;
        int modelNoResultViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelSpeedValue = null;
        java.lang.String modelSpeedValueGet = null;
        androidx.databinding.ObservableBoolean modelExecute = null;
        int modelExecuteViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelTestFailed = null;
        int modelTestFailedViewVISIBLEViewINVISIBLE = 0;
        // The model is read once, so a setModel call made during this pass affects the next pass
        // only.
        com.braralix.vpn.databinding.viewmodels.TestSpeedViewModel model = mModel;

        // 0xbf covers bits 0x1 through 0x20 plus 0x80. If none of them is set, nothing is read and
        // none of the views below is touched.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Example: result is set, so onChangeModelResult sets 0x1. Here 0x1 & 0xa1 is not 0,
            // so this block runs, while 0x1 & 0xa2, 0xa4, 0xa8 and 0xb0 are all 0, so the other
            // blocks are skipped.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (model != null) {
                        // read model.result
                        modelResult = model.getResult();
                    }
                    // Moves the listener for local id 0 onto the current observable, which may be
                    // null when there is no model.
                    updateRegistration(0, modelResult);


                    // With no model or no observable the value stays false, so the two text views
                    // become INVISIBLE rather than GONE.
                    boolean modelResultGet = false;
                    if (modelResult != null) {
                        // read model.result.get()
                        modelResultGet = modelResult.get();
                    }
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(modelResultGet) {
                                // These higher bits go only into the local copy and record which
                                // branch the condition took. mDirtyFlags is not affected.
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read model.result.get() ? View.VISIBLE : View.INVISIBLE
                    modelResultViewVISIBLEViewINVISIBLE = ((modelResultGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (model != null) {
                        // read model.noResult
                        modelNoResult = model.getNoResult();
                    }
                    updateRegistration(1, modelNoResult);


                    boolean modelNoResultGet = false;
                    if (modelNoResult != null) {
                        // read model.noResult.get()
                        modelNoResultGet = modelNoResult.get();
                    }
                    if((dirtyFlags & 0xa2L) != 0) {
                        if(modelNoResultGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read model.noResult.get() ? View.VISIBLE : View.INVISIBLE
                    modelNoResultViewVISIBLEViewINVISIBLE = ((modelNoResultGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                    if (model != null) {
                        // read model.speedValue
                        modelSpeedValue = model.getSpeedValue();
                    }
                    updateRegistration(2, modelSpeedValue);


                    // With no model or no observable the text stays null.
                    if (modelSpeedValue != null) {
                        // read model.speedValue.get()
                        modelSpeedValueGet = modelSpeedValue.get();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                    if (model != null) {
                        // read model.execute
                        modelExecute = model.getExecute();
                    }
                    updateRegistration(3, modelExecute);


                    boolean modelExecuteGet = false;
                    if (modelExecute != null) {
                        // read model.execute.get()
                        modelExecuteGet = modelExecute.get();
                    }
                    if((dirtyFlags & 0xa8L) != 0) {
                        if(modelExecuteGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read model.execute.get() ? View.VISIBLE : View.INVISIBLE
                    modelExecuteViewVISIBLEViewINVISIBLE = ((modelExecuteGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                    if (model != null) {
                        // read model.testFailed
                        modelTestFailed = model.getTestFailed();
                    }
                    updateRegistration(4, modelTestFailed);


                    boolean modelTestFailedGet = false;
                    if (modelTestFailed != null) {
                        // read model.testFailed.get()
                        modelTestFailedGet = modelTestFailed.get();
                    }
                    if((dirtyFlags & 0xb0L) != 0) {
                        if(modelTestFailedGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read model.testFailed.get() ? View.VISIBLE : View.INVISIBLE
                    modelTestFailedViewVISIBLEViewINVISIBLE = ((modelTestFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each view is guarded by the same mask that computed its value, so a local is only
        // written to a view in the pass where it was filled.
        if ((dirtyFlags & 0xa2L) != 0) {

            // imageSpeedTest follows noResult.
            this.imageSpeedTest.setVisibility(modelNoResultViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The alert image follows testFailed.
            this.imageTestSpeedAlert.setVisibility(modelTestFailedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // The progress bar is shown only while execute is true.
            this.progressBar.setVisibility(modelExecuteViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Both text views follow result, so the label and the value appear together.
            this.textViewForm.setVisibility(modelResultViewVISIBLEViewINVISIBLE);
            this.textViewValue.setVisibility(modelResultViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Writes the speed string. A null string is passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewValue, modelSpeedValueGet);
        }
    }
}
