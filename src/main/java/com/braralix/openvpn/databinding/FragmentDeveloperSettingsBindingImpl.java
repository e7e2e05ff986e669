/*
 * Keeps the developer settings screen in step with a DeveloperModel whose ws, padding and domain
 * values are ObservableField<String>. Calling setModel or changing an observed field sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits, re-reads only
 * the fields whose own bit or the model bit is set, re-registers listeners on them, and passes
 * each field to AdditionallySettingsDataBindingHelper.setDescription for its menu item.
 * onFieldChange routes a listener callback by its registration slot (0 ws, 1 padding, 2 domain) to
 * the handler that sets the matching bit.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.gui.view.SettingsMenuItemView;
import com.braralix.openvpn.R;
import com.braralix.vpn.database.models.DeveloperModel;
import com.braralix.vpn.databinding.adapters.AdditionallySettingsDataBindingHelper;

public class FragmentDeveloperSettingsBindingImpl extends FragmentDeveloperSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here; the padding, ws and domain items
        // in slots 1 to 3 are found through their tags.
        sViewsWithIds.put(R.id.settings_menu_item_reset_settings, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.button_back, 6);
    }

    public FragmentDeveloperSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the three bound menu items at 1 to 3 and the three id-only views
        // at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDeveloperSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one listener slot for each observable field: ws, padding and domain.
        super(bindingComponent, root, 3
            , (AppCompatImageButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (SettingsMenuItemView) bindings[4]
            , (SettingsMenuItemView) bindings[3]
            , (SettingsMenuItemView) bindings[1]
            , (SettingsMenuItemView) bindings[2]
            , (TextView) bindings[5]
            );
        this.layoutMain.setTag(null);
        // These three items were found by tag, so their tags are cleared once mapping is done.
        this.settingsMenuItemSetDomain.setTag(null);
        this.settingsMenuItemSetPadding.setTag(null);
        this.settingsMenuItemSetWs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all flag, and every mask in executeBindings includes it, so a
                // full invalidation refreshes all three items.
                mDirtyFlags = 0x10L;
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((DeveloperModel) variable);
        }
        else {
            // An unknown id returns false, so the caller knows this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DeveloperModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is the model bit and is part of all three masks (0x19, 0x1a, 0x1c), so a new
            // model re-reads every field.
            mDirtyFlags |= 0x8L;
        }
        // Reports property id 1, the model, to anything observing this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelWs((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelPadding((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelDomain((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelWs(ObservableField<String> ModelWs, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when its value changes, marks the item
        // dirty; any other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPadding(ObservableField<String> ModelPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDomain(ObservableField<String> ModelDomain, int fieldId) {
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
            // Copying and clearing under the lock means a field change during this pass sets fresh
            // bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelWsGet = null;
        ObservableField<String> ModelWs = null;
        DeveloperModel model = mModel;
        ObservableField<String> ModelPadding = null;
        ObservableField<String> ModelDomain = null;
        String modelPaddingGet = null;
        String modelDomainGet = null;

        // 0x1f covers all five flags; if none is set, no field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a padding change sets only 0x2. Since 0x2 & 0x19 is 0, ws is skipped, while
            // 0x2 & 0x1a is 0x2, so padding alone is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.ws
                        ModelWs = model.getWs();
                    }
                    // Registering even when ModelWs is null drops the listener left by a previous
                    // model, so that model's field stops causing rebinds.
                    updateRegistration(0, ModelWs);
                if (ModelWs != null) {
                    // read model.ws.get()
                    modelWsGet = ModelWs.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        // read model.padding
                        ModelPadding = model.getPadding();
                    }
                    // Slot 1 must match case 1 in onFieldChange so that a padding change sets bit
                    // 0x2.
                    updateRegistration(1, ModelPadding);
                if (ModelPadding != null) {
                    // read model.padding.get()
                    modelPaddingGet = ModelPadding.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (model != null) {
                        // read model.domain
                        ModelDomain = model.getDomain();
                    }
                    updateRegistration(2, ModelDomain);
                if (ModelDomain != null) {
                    // read model.domain.get()
                    modelDomainGet = ModelDomain.get();
                }
            }
        }
        // View updates come after all reads and reuse the read masks, so an item is set only when
        // its field was re-read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The helper receives the ObservableField itself, which is null when the model is
            // null.
            AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemSetDomain, ModelDomain);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemSetPadding, ModelPadding);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            AdditionallySettingsDataBindingHelper.setDescription(this.settingsMenuItemSetWs, ModelWs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.ws
        flag 1 (0x2L): model.padding
        flag 2 (0x4L): model.domain
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag mapping end
    */
}
