/*
 * Concrete binding for BUTTON_TEXTS, built from an array of root views: it collects the four views
 * into a four-slot array and hands them to the superclass. It has no variables and observes no
 * fields, so a binding pass only clears the dirty flag. invalidateAll sets the flag to 1 and
 * requests a rebind, and hasPendingBindings reports whether that pass is still outstanding.
 */
package com.example.basemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonTextsBindingImpl extends ButtonTextsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 with all bits set; the constructor's invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public ButtonTextsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings searches the views under every root and fills 4 slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ButtonTextsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: slot 0 is the button, 3 firstText, 1 secondText and
        // 2 thirdText; changing these indices would bind the wrong views.
        super(bindingComponent, roots[0], 0
            , (Button) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        // Resets the tags on each located view once it is held in a field.
        this.button.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // Tags every root with this binding so the library can map those views back to it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only marks the binding clean under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A fixed 1 is enough because only zero versus non-zero is ever tested.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a pending invalidation is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
        }
        // No observed fields exist, so every change report returns false and requests no rebind.
        return false;
    }
}
