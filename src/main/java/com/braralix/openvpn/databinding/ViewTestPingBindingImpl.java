/*
 * Implements the ping-test binding: four ObservableBoolean values from TestPingViewModel each
 * switch one view between VISIBLE and INVISIBLE. result drives textViewResult, execute drives
 * progressBar, testFailed drives imageTestSpeedAlert, and noResult drives imagePingTest. Setting
 * the model, a change in any of the four booleans, or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the bits under the lock and refreshes only the
 * views whose masks match. The view variable is stored by setView but not read while binding.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.BR;

public class ViewTestPingBindingImpl extends ViewTestPingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings finds all four views through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 result, 0x2 execute, 0x4 testFailed, 0x8 noResult, 0x10 model replaced, 0x40 full
     * invalidation. It starts with every bit set, and the constructor's invalidateAll then leaves
     * only 0x40.
     */
    private long mDirtyFlags = -1L;

    public ViewTestPingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewTestPingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Four observable slots, numbered as in onFieldChange: 0 result, 1 execute, 2 testFailed,
        // 3 noResult. Binding slots do not follow the argument order: progressBar comes from slot
        // 1 and imageTestSpeedAlert from slot 2.
        super(bindingComponent, roots[0], 4
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.imagePingTest.setTag(null);
        this.imageTestSpeedAlert.setTag(null);
        this.progressBar.setTag(null);
        this.textViewResult.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of all four masks, so every view is recomputed.
                mDirtyFlags = 0x40L;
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
        // Accepts the model and view variables; any other id returns false.
        if (BR.model == variableId) {
            setModel((com.braralix.vpn.databinding.viewmodels.TestPingViewModel) variable);
            return true;
        }
        if (BR.view == variableId) {
            setView((View) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the reference: it sets no dirty bit, requests no rebind, and executeBindings
        // does not read mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each cast must match what was
        // registered there; all four slots hold ObservableBoolean.
        switch (localFieldId) {
            case 0 :
                return onChangeModelResult((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelExecute((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelTestFailed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelNoResult((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelResult(androidx.databinding.ObservableBoolean ModelResult, int fieldId) {
        // Only a whole-object notification, which ObservableBoolean.set sends, marks the field
        // dirty. The four handlers differ only in the bit they set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExecute(androidx.databinding.ObservableBoolean ModelExecute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTestFailed(androidx.databinding.ObservableBoolean ModelTestFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNoResult(androidx.databinding.ObservableBoolean ModelNoResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.databinding.viewmodels.TestPingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in all four masks, so a new model re-reads every boolean and moves all four
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step lets a change that arrives mid-bind
            // set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.databinding.ObservableBoolean modelResult = null;
        boolean modelResultGet = false;
        com.braralix.vpn.databinding.viewmodels.TestPingViewModel model = mModel;
        int modelNoResultGetViewVisibleViewInvisible = 0;
        androidx.databinding.ObservableBoolean modelExecute = null;
        boolean modelExecuteGet = false;
        androidx.databinding.ObservableBoolean modelTestFailed = null;
        boolean modelTestFailedGet = false;
        int modelResultGetViewVisibleViewInvisible = 0;
        int modelTestFailedGetViewVisibleViewInvisible = 0;
        androidx.databinding.ObservableBoolean modelNoResult = null;
        int modelExecuteGetViewVisibleViewInvisible = 0;
        boolean modelNoResultGet = false;

        // 0x5f is the union of the four masks; with no match nothing is read.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 covers result change, new model or full invalidation. Example: if only execute
            // flips, the bits are 0x2; 0x2 & 0x51 = 0 skips result, while 0x2 & 0x52 = 0x2
            // refreshes just progressBar.
            if ((dirtyFlags & 0x51L) != 0) {

                if (model != null) {
                    // read model.result
                    modelResult = model.getResult();
                }
                // Re-points slot 0's listener at the current result field; a null model or field
                // leaves the slot without a listener.
                updateRegistration(0, modelResult);


                if (modelResult != null) {
                    // read model.result.get()
                    modelResultGet = modelResult.get();
                }
                // A null model or field leaves false, which maps to INVISIBLE, keeping the view's
                // space in the layout.
                if(modelResultGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }


                // read model.result.get() ? View.VISIBLE : View.INVISIBLE
                modelResultGetViewVisibleViewInvisible = ((modelResultGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x52 covers execute change, new model or full invalidation.
            if ((dirtyFlags & 0x52L) != 0) {

                if (model != null) {
                    // read model.execute
                    modelExecute = model.getExecute();
                }
                updateRegistration(1, modelExecute);


                if (modelExecute != null) {
                    // read model.execute.get()
                    modelExecuteGet = modelExecute.get();
                }
                if(modelExecuteGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }


                // read model.execute.get() ? View.VISIBLE : View.INVISIBLE
                modelExecuteGetViewVisibleViewInvisible = ((modelExecuteGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x54 covers testFailed change, new model or full invalidation.
            if ((dirtyFlags & 0x54L) != 0) {

                if (model != null) {
                    // read model.testFailed
                    modelTestFailed = model.getTestFailed();
                }
                updateRegistration(2, modelTestFailed);


                if (modelTestFailed != null) {
                    // read model.testFailed.get()
                    modelTestFailedGet = modelTestFailed.get();
                }
                if(modelTestFailedGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }


                // read model.testFailed.get() ? View.VISIBLE : View.INVISIBLE
                modelTestFailedGetViewVisibleViewInvisible = ((modelTestFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x58 covers noResult change, new model or full invalidation.
            if ((dirtyFlags & 0x58L) != 0) {

                if (model != null) {
                    // read model.noResult
                    modelNoResult = model.getNoResult();
                }
                updateRegistration(3, modelNoResult);


                if (modelNoResult != null) {
                    // read model.noResult.get()
                    modelNoResultGet = modelNoResult.get();
                }
                if(modelNoResultGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }


                // read model.noResult.get() ? View.VISIBLE : View.INVISIBLE
                modelNoResultGetViewVisibleViewInvisible = ((modelNoResultGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each view is written only when its own mask matched, so a view whose boolean did not
        // change keeps its current visibility.
        if ((dirtyFlags & 0x58L) != 0) {

            this.imagePingTest.setVisibility(modelNoResultGetViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.imageTestSpeedAlert.setVisibility(modelTestFailedGetViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.progressBar.setVisibility(modelExecuteGetViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.textViewResult.setVisibility(modelResultGetViewVisibleViewInvisible);
        }
    }
}
