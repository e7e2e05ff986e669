/*
 * Binds the servers screen to a ServersFragmentViewModel: two text views show a start or a stop
 * label, chosen from the model's pingTest and speedTest ObservableBooleans. Setting the model, or
 * a change in either observable, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and rewrites only the labels whose inputs changed. While doing
 * so it moves the observable listeners onto whatever observables the current model returns, so
 * swapping the model also moves the listeners.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class FragmentServersBindingImpl extends FragmentServersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are reached only by id fill binding slots 3 to 5. Slots 0 to 2 are the tagged
        // views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_test_ping, 3);
        sViewsWithIds.put(R.id.layout_test_speed, 4);
        sViewsWithIds.put(R.id.rc_show_servers, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentServersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in all: tagged views 0 to 2 plus the three id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentServersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can watch. Slot 0 is speedTest and slot
        // 1 is pingTest, the same numbers that onFieldChange and updateRegistration use.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view by its slot index.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with the single full-refresh bit,
        // so the first pass binds both labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 speedTest changed, 0x2 pingTest changed, 0x4 model replaced, 0x8
                // full refresh. Both masks in executeBindings, 0xd and 0xe, include 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any bit is still set, that is, until executeBindings has
            // cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; any other id leaves the binding untouched and returns false.
        if (1 == variableId) {
            setModel((com.braralix.openvpn.databinding.viewmodel.ServersFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.openvpn.databinding.viewmodel.ServersFragmentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model makes both labels recompute and
            // re-register their observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the casts match what was
        // registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSpeedTest((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelPingTest((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSpeedTest(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // ObservableBoolean reports a value change with field id 0. Any other id returns false,
        // and no rebind is flagged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPingTest(androidx.databinding.ObservableBoolean Model, int fieldId) {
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
            // Reads and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelSpeedTest = null;
        boolean modelSpeedTestGet = false;
        androidx.databinding.ObservableBoolean modelPingTest = null;
        boolean modelPingTestGet = false;
        java.lang.String modelSpeedTestBoolean0StartTextViewJavaLangObjectNullModelSpeedTestBooleanIsTrueTextViewStopTextViewStart = null;
        java.lang.String modelPingTestBoolean0StartTextViewJavaLangObjectNullModelPingTestBooleanIsTrueTextViewStopTextViewStart = null;
        com.braralix.openvpn.databinding.viewmodel.ServersFragmentViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is speedTest 0x1, model 0x4 and full 0x8. For example, after only pingTest fires
            // the flags are 0x2, and this block is skipped.
            if((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.speedTest
                        modelSpeedTest = model.getSpeedTest();
                    }
                    // Moves listener slot 0 to the current speedTest. With a null model it
                    // receives null, the listener is dropped, the value stays false and the start
                    // label is shown.
                    updateRegistration(0, modelSpeedTest);

                    if (modelSpeedTest != null) {
                        // read model.speedTest.get()
                        modelSpeedTestGet = modelSpeedTest.get();
                    }
                if(modelSpeedTestGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                    // read model.speedTest.get() ? @string/text_fragment_servers_speed_test_stop : @string/text_fragment_servers_speed_test_start
                    modelSpeedTestBoolean0StartTextViewJavaLangObjectNullModelSpeedTestBooleanIsTrueTextViewStopTextViewStart = ((modelSpeedTestGet) ? (mboundView2.getResources().getString(R.string.text_fragment_servers_speed_test_stop)) : (mboundView2.getResources().getString(R.string.text_fragment_servers_speed_test_start)));
            }
            // 0xe is pingTest 0x2, model 0x4 and full 0x8; the ping label is rebuilt the same way
            // from mboundView1's resources.
            if((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.pingTest
                        modelPingTest = model.getPingTest();
                    }
                    updateRegistration(1, modelPingTest);

                    if (modelPingTest != null) {
                        // read model.pingTest.get()
                        modelPingTestGet = modelPingTest.get();
                    }
                if(modelPingTestGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                    // read model.pingTest.get() ? @string/text_fragment_servers_ping_test_stop : @string/text_fragment_servers_ping_test_start
                    modelPingTestBoolean0StartTextViewJavaLangObjectNullModelPingTestBooleanIsTrueTextViewStopTextViewStart = ((modelPingTestGet) ? (mboundView1.getResources().getString(R.string.text_fragment_servers_ping_test_stop)) : (mboundView1.getResources().getString(R.string.text_fragment_servers_ping_test_start)));
            }
        }
        // Each label is written only under the mask that computed its string, so an untouched
        // label keeps its current text.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelPingTestBoolean0StartTextViewJavaLangObjectNullModelPingTestBooleanIsTrueTextViewStopTextViewStart);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSpeedTestBoolean0StartTextViewJavaLangObjectNullModelSpeedTestBooleanIsTrueTextViewStopTextViewStart);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
