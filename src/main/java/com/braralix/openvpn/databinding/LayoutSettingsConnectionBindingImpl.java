/*
 * Binds a connection-settings layout to a SettingsConnectionModel. It copies eleven observable
 * values (status flags, location strings, traffic counters and working time) into text,
 * visibility, error state and an icon on the views. Observable changes arrive through
 * onFieldChange, which only sets bits in mDirtyFlags; setModel and invalidateAll set the model and
 * invalidate-all bits. Each of these paths then asks the base class to rebind. executeBindings
 * later snapshots and clears the bits under the lock, recomputes only the expressions whose mask
 * meets the snapshot, re-registers listeners on the observables the model now returns, and writes
 * the results to the views. The bit layout is listed in the flag mapping at the end of the class,
 * and every mask built from field bits also contains 0x800 and 0x1000.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * The abstract parent holds the view fields handed to its constructor, such as
 * buttonContactSupport, buttonSaveToFavorites, settingsButtons and settingsConnectionInfo. This
 * class adds the views that only its own bindings write to.
 */
public class LayoutSettingsConnectionBindingImpl extends LayoutSettingsConnectionBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 14 to 18 for views that have an id but no binding
     * expression, so mapBindings finds them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, button_close lands in bindings[14], which the private constructor passes to
        // the parent as its ImageView argument.
        sViewsWithIds.put(R.id.button_close, 14);
        sViewsWithIds.put(R.id.title_layout, 15);
        sViewsWithIds.put(R.id.button_copy_ip_address, 16);
        sViewsWithIds.put(R.id.button_check_ip_address, 17);
        sViewsWithIds.put(R.id.button_choose_ip_address, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows a status message chosen by isAvailableApi and is visible only while isConnected is
     * false. The number in each of these field names is the bindings-array slot the view was read
     * from.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Its visibility follows isAvailableApi: GONE (8) when the API is available, VISIBLE (0)
     * otherwise.
     */
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Shows the working time, formatted from the long in workingTimeNumber.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView3;
    /**
     * Shows the country and carries the combined error flag it shares with mboundView8.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView4;
    /**
     * Shows the city, is hidden when isDifferentLocation is true, and shows an error when
     * isAvailableApi is false.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView5;
    /**
     * Shows sendPackagesSize as a byte count.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView6;
    /**
     * Shows receivePackagesSize as a byte count.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView7;
    /**
     * Shows the IP address and carries the same error flag as mboundView4.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView8;
    /**
     * Shows the connection type string.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView9;

    /**
     * mapBindings walks the view tree under root and fills an array of 19 slots. Slots 0 to 13
     * come from views tagged in the layout, and slots 14 to 18 come from the ids in sViewsWithIds.
     */
    public LayoutSettingsConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to the parent is the number of local observable ids, 0 through 10, that the
     * base class tracks. These match the cases in onFieldChange and the ids given to
     * updateRegistration in executeBindings.
     */
    private LayoutSettingsConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // Each setTag(null) clears the layout tag that mapBindings used to locate the bound view,
        // which leaves the view's tag free.
        this.buttonContactSupport.setTag(null);
        this.buttonSaveToFavorites.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.example.basemodule.gui.view.SettingsAttributeView) bindings[9];
        this.mboundView9.setTag(null);
        this.settingsButtons.setTag(null);
        this.settingsConnectionInfo.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Comes last so every view field is assigned before the first rebind is requested; that
        // first pass writes every bound view.
        invalidateAll();
    }

    /**
     * Assigns 0x1000 rather than OR-ing it in. Every field mask contains 0x1000, so this single
     * bit makes the next executeBindings recompute and write all views, and any earlier pending
     * bits are already covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change, setModel or invalidateAll until executeBindings clears the
     * bits. It reads under the same lock the writers hold.
     */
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
     * Accepts only variable id 1, the same id setModel announces through notifyPropertyChanged,
     * and routes it to setModel. Any other id returns false and leaves the binding unchanged. A
     * value of the wrong type for id 1 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setModel((com.example.basemodule.viewmodel.SettingsConnectionModel) variable);
            }
        
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 0x800 so the rebind reads the new object. Bit 0x800
     * makes every block re-read through the new model and re-register listeners, which moves
     * listening off the old model's observables. A null model is accepted: every read is guarded,
     * so the views get the defaults false, zero and null. For example, isConnected false and
     * isAvailableApi false leave mboundView1 and buttonContactSupport VISIBLE and settingsButtons
     * GONE.
     */
    @Override
    public void setModel(@Nullable com.example.basemodule.viewmodel.SettingsConnectionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners on this binding that variable 1 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable reports a change, with localFieldId
     * equal to the id given to updateRegistration. Field id n is handled by a method that sets
     * dirty bit 1 << n; for example, id 6, the IP address, sets 0x40. Ids outside 0 to 10 return
     * false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDifferentLocation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelIsAvailableApi((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelReceivePackagesSize((androidx.databinding.ObservableLong) object, fieldId);
            case 4 :
                return onChangeModelSendPackagesSize((androidx.databinding.ObservableLong) object, fieldId);
            case 5 :
                return onChangeModelIsConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelIpAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelCountry((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelConnectionType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelIsAddedToFavorites((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeModelWorkingTimeNumber((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that ObservableBoolean, ObservableField and
     * ObservableLong report from set, marks the bit. Returning true lets the base class schedule a
     * rebind, while any other fieldId returns false and is ignored. Bit 0x01 drives mboundView5
     * visibility (mask 0x1801) and the mboundView4 and mboundView8 error flag (mask 0x1805).
     */
    private boolean onChangeModelIsDifferentLocation(androidx.databinding.ObservableBoolean ModelIsDifferentLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x02 re-reads city in the 0x1802 block and updates mboundView5's value.
     */
    private boolean onChangeModelCity(androidx.databinding.ObservableField<java.lang.String> ModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x04 feeds three masks. 0x1804 covers the status text, mboundView10 and the mboundView5
     * error. 0x1805 covers the mboundView4 and mboundView8 error, and 0x1824 covers
     * buttonContactSupport visibility.
     */
    private boolean onChangeModelIsAvailableApi(androidx.databinding.ObservableBoolean ModelIsAvailableApi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x08 refreshes the received byte count on mboundView7.
     */
    private boolean onChangeModelReceivePackagesSize(androidx.databinding.ObservableLong ModelReceivePackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the sent byte count on mboundView6.
     */
    private boolean onChangeModelSendPackagesSize(androidx.databinding.ObservableLong ModelSendPackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds mask 0x1820, which drives the visibility of mboundView1, settingsButtons and
     * settingsConnectionInfo, and mask 0x1824, which drives buttonContactSupport.
     */
    private boolean onChangeModelIsConnected(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the IP value on mboundView8.
     */
    private boolean onChangeModelIpAddress(androidx.databinding.ObservableField<java.lang.String> ModelIpAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the country value on mboundView4.
     */
    private boolean onChangeModelCountry(androidx.databinding.ObservableField<java.lang.String> ModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the connection type on mboundView9.
     */
    private boolean onChangeModelConnectionType(androidx.databinding.ObservableField<java.lang.String> ModelConnectionType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the icon and text of buttonSaveToFavorites.
     */
    private boolean onChangeModelIsAddedToFavorites(androidx.databinding.ObservableBoolean ModelIsAddedToFavorites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the formatted working time on mboundView3.
     */
    private boolean onChangeModelWorkingTimeNumber(androidx.databinding.ObservableLong ModelWorkingTimeNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it computes locals for each block whose mask meets the snapshot.
     * Then it writes views under the same masks. Locals start at false, 0 or null, and that
     * default is what a view receives when the model or one of its observables is null. Bits above
     * 0x1000 are only ever set on the local dirtyFlags copy; they record which side of a
     * conditional was taken so later blocks know which extra value to read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a change that arrives while binding runs
        // sets bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.basemodule.viewmodel.SettingsConnectionModel model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResContextCompatGetDrawableButtonSaveToFavoritesGetContextModelIsAddedToFavoritesGetC = null;
        long modelReceivePackagesSizeGet = 0;
        long modelSendPackagesSizeGet = 0;
        java.lang.String modelValueWorkingTime = null;
        long modelWorkingTimeNumberGet = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelCityGet = null;
        java.lang.String buttonSaveToFavoritesResourcesGetStringModelIsAddedToFavoritesGetStringText_delete = null;
        java.lang.String mboundView1ResourcesGetStringModelIsAvailableApi = null;
        int modelIsAvailableApiViewGONEViewVISIBLE = 0;
        boolean notModelIsAvailableApiGet = false;
        boolean modelIsDifferentLocationGetBooleanTrueNotModelIsAvailableApiGet = false;
        int modelIsDifferentLocationViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsDifferentLocationGet = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelCountryGet = null;
        androidx.databinding.ObservableBoolean modelIsDifferentLocation = null;
        androidx.databinding.ObservableField<java.lang.String> modelCity = null;
        androidx.databinding.ObservableBoolean modelIsAvailableApi = null;
        androidx.databinding.ObservableLong modelReceivePackagesSize = null;
        androidx.databinding.ObservableLong modelSendPackagesSize = null;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        androidx.databinding.ObservableField<java.lang.String> modelIpAddress = null;
        androidx.databinding.ObservableField<java.lang.String> modelCountry = null;
        androidx.databinding.ObservableField<java.lang.String> modelConnectionType = null;
        androidx.databinding.ObservableBoolean modelIsAddedToFavorites = null;
        int modelIsConnectedViewVISIBLEViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelIpAddressGet = null;
        androidx.databinding.ObservableLong modelWorkingTimeNumber = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGet = null;
        int modelIsConnectedViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsAddedToFavoritesGet = false;
        int modelIsAvailableApiGetBooleanTrueModelIsConnectedGetViewGONEViewVISIBLE = 0;

        // 0x1fff spans bits 0 to 12; if none is set, the whole compute phase is skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // This block also runs when only isAvailableApi (0x4) changed. The mboundView4 and
            // mboundView8 error is isDifferentLocation ? true : !isAvailableApi, which needs
            // isDifferentLocation in hand.
            if ((dirtyFlags & 0x1805L) != 0) {
                    if (model != null) {
                        // read model.isDifferentLocation()
                        modelIsDifferentLocation = model.isDifferentLocation();
                    }
                    // Listens to the observable just read and replaces any earlier listener under
                    // id 0. With a null model it passes null and stops listening.
                    updateRegistration(0, modelIsDifferentLocation);


                    if (modelIsDifferentLocation != null) {
                        // read model.isDifferentLocation().get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsDifferentLocationGet = modelIsDifferentLocation.get();
                    }
                // Records the branch for the visibility expression. The visibility value itself is
                // computed only when 0x1801 is set, so a change to isAvailableApi alone leaves it
                // 0 and mboundView5 is not written.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsDifferentLocationGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // A false result sets 0x80000000. The block after the compute phase tests that bit
                // to fetch isAvailableApi for the false side of the error expression.
                if((dirtyFlags & 0x1805L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsDifferentLocationGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read (model.isDifferentLocation()) ? (View.GONE) : (View.VISIBLE)
                    modelIsDifferentLocationViewGONEViewVISIBLE = (((dirtyFlags & 0x1801L) != 0) && androidxDatabindingViewDataBindingSafeUnboxModelIsDifferentLocationGet) ? (8) : (0);
            }

            // City is read only when city, the model or everything changed; a null observable
            // leaves the value null.
            if ((dirtyFlags & 0x1802L) != 0) {


                    if (model != null) {
                        // read model.city
                        modelCity = model.getCity();
                    }
                    updateRegistration(1, modelCity);


                    if (modelCity != null) {
                        // read model.city.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelCityGet = modelCity.get();
                    }
            }
            // Runs when isAvailableApi or isConnected changed, because buttonContactSupport
            // visibility depends on both.
            if ((dirtyFlags & 0x1824L) != 0) {


                    if (model != null) {
                        // read model.isAvailableApi()
                        modelIsAvailableApi = model.isAvailableApi();
                    }
                    updateRegistration(2, modelIsAvailableApi);


                    if (modelIsAvailableApi != null) {
                        // read model.isAvailableApi().get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet = modelIsAvailableApi.get();
                    }
                    // Narrower mask 0x1804: these branch bits track the expressions that depend on
                    // isAvailableApi alone, not on isConnected.
                    if((dirtyFlags & 0x1804L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) {
                                dirtyFlags |= 0x1040000L;
                        }
                        else {
                                dirtyFlags |= 0x820000L;
                        }
                    }
                    // A false result sets 0x2000000, which later triggers the read of isConnected
                    // for the false side of isAvailableApi ? true : isConnected.
                    if((dirtyFlags & 0x1824L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }

                // If isAvailableApi is true, mboundView10 becomes GONE (8), the message is
                // text_connection_info_not_activated and the mboundView5 error is false. If it is
                // false, mboundView10 becomes VISIBLE (0), the message is
                // text_activation_server_unavailable and the error is true.
                if ((dirtyFlags & 0x1804L) != 0) {
                    // read (model.isAvailableApi()) ? (View.GONE) : (View.VISIBLE)
                    modelIsAvailableApiViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) ? (8) : (0));
                    // read (model.isAvailableApi()) ? (@string/text_connection_info_not_activated) : (@string/text_activation_server_unavailable)
                    mboundView1ResourcesGetStringModelIsAvailableApi = ((androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) ? (this.mboundView1.getResources().getString(R.string.text_connection_info_not_activated)) : (this.mboundView1.getResources().getString(R.string.text_activation_server_unavailable)));
                    // read !(model.isAvailableApi())
                    notModelIsAvailableApiGet = !androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet;
                }
            }
            // The counters stay 0 when the model or the observable is null.
            if ((dirtyFlags & 0x1808L) != 0) {


                    if (model != null) {
                        // read model.receivePackagesSize
                        modelReceivePackagesSize = model.getReceivePackagesSize();
                    }
                    updateRegistration(3, modelReceivePackagesSize);


                    if (modelReceivePackagesSize != null) {
                        // read model.receivePackagesSize.get()
                        modelReceivePackagesSizeGet = modelReceivePackagesSize.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {


                    if (model != null) {
                        // read model.sendPackagesSize
                        modelSendPackagesSize = model.getSendPackagesSize();
                    }
                    updateRegistration(4, modelSendPackagesSize);


                    if (modelSendPackagesSize != null) {
                        // read model.sendPackagesSize.get()
                        modelSendPackagesSizeGet = modelSendPackagesSize.get();
                    }
            }
            // These visibilities use the real isConnected value, captured here before that local
            // is reused further down.
            if ((dirtyFlags & 0x1820L) != 0) {


                    if (model != null) {
                        // read model.isConnected()
                        modelIsConnected = model.isConnected();
                    }
                    updateRegistration(5, modelIsConnected);


                    if (modelIsConnected != null) {
                        // read model.isConnected().get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = modelIsConnected.get();
                    }
                    // Records the isConnected branch in the local copy only.
                    if((dirtyFlags & 0x1820L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) {
                                dirtyFlags |= 0x10010000L;
                        }
                        else {
                                dirtyFlags |= 0x8008000L;
                        }
                    }


                    // read (model.isConnected()) ? (View.VISIBLE) : (View.GONE)
                    modelIsConnectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) ? (0) : (8));
                    // read (model.isConnected()) ? (View.GONE) : (View.VISIBLE)
                    modelIsConnectedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) ? (8) : (0));
            }
            // A null model or observable leaves the IP string null.
            if ((dirtyFlags & 0x1840L) != 0) {


                    if (model != null) {
                        // read model.ipAddress
                        modelIpAddress = model.getIpAddress();
                    }
                    updateRegistration(6, modelIpAddress);


                    if (modelIpAddress != null) {
                        // read model.ipAddress.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIpAddressGet = modelIpAddress.get();
                    }
            }
            // A null model or observable leaves the country string null.
            if ((dirtyFlags & 0x1880L) != 0) {


                    if (model != null) {
                        // read model.country
                        modelCountry = model.getCountry();
                    }
                    updateRegistration(7, modelCountry);


                    if (modelCountry != null) {
                        // read model.country.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelCountryGet = modelCountry.get();
                    }
            }
            // A null model or observable leaves the connection type null.
            if ((dirtyFlags & 0x1900L) != 0) {


                    if (model != null) {
                        // read model.connectionType
                        modelConnectionType = model.getConnectionType();
                    }
                    updateRegistration(8, modelConnectionType);


                    if (modelConnectionType != null) {
                        // read model.connectionType.get()
                        androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGet = modelConnectionType.get();
                    }
            }
            // The icon is resolved through AppCompatResources against the button's own context.
            // True gives ic_heart_fill with text_delete_from_favorites, and false gives
            // ic_heart_empty with text_save_to_favorites.
            if ((dirtyFlags & 0x1a00L) != 0) {


                    if (model != null) {
                        // read model.isAddedToFavorites()
                        modelIsAddedToFavorites = model.isAddedToFavorites();
                    }
                    updateRegistration(9, modelIsAddedToFavorites);


                    if (modelIsAddedToFavorites != null) {
                        // read model.isAddedToFavorites().get()
                        androidxDatabindingViewDataBindingSafeUnboxModelIsAddedToFavoritesGet = modelIsAddedToFavorites.get();
                    }
                    if((dirtyFlags & 0x1a00L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelIsAddedToFavoritesGet) {
                                dirtyFlags |= 0x500000L;
                        }
                        else {
                                dirtyFlags |= 0x280000L;
                        }
                    }


                    // read AppCompatResources.getDrawable(buttonSaveToFavorites.getContext(), (model.isAddedToFavorites()) ? (com.example.basemodule.R.drawable.ic_heart_fill) : (com.example.basemodule.R.drawable.ic_heart_empty))
                    androidxAppcompatContentResContextCompatGetDrawableButtonSaveToFavoritesGetContextModelIsAddedToFavoritesGetC = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonSaveToFavorites.getContext(), (androidxDatabindingViewDataBindingSafeUnboxModelIsAddedToFavoritesGet) ? (com.example.basemodule.R.drawable.ic_heart_fill) : (com.example.basemodule.R.drawable.ic_heart_empty));
                    // read (model.isAddedToFavorites()) ? (@string/text_delete_from_favorites) : (@string/text_save_to_favorites)
                    buttonSaveToFavoritesResourcesGetStringModelIsAddedToFavoritesGetStringText_delete = this.buttonSaveToFavorites.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxModelIsAddedToFavoritesGet) ? (R.string.text_delete_from_favorites) : (R.string.text_save_to_favorites));
            }
            // When the observable is null the value stays 0 and is still passed to
            // DataUtils.toSimpleString, so mboundView3 gets that formatting of 0 rather than null.
            if ((dirtyFlags & 0x1c00L) != 0) {


                    if (model != null) {
                        // read model.workingTimeNumber
                        modelWorkingTimeNumber = model.getWorkingTimeNumber();
                    }
                    updateRegistration(10, modelWorkingTimeNumber);


                    if (modelWorkingTimeNumber != null) {
                        // read model.workingTimeNumber.get()
                        modelWorkingTimeNumberGet = modelWorkingTimeNumber.get();
                    }


                    // read DataUtils.toSimpleString(model.workingTimeNumber.get())
                    modelValueWorkingTime = com.example.basemodule.utils.DataUtils.toSimpleString(modelWorkingTimeNumberGet);
            }
        }

        // Runs when isDifferentLocation was false in a 0x1805 pass. If only bit 0x1 changed, the
        // 0x1824 block was skipped and isAvailableApi was never read, so it is read and
        // re-registered under id 2 here. For example, with dirty bit 0x1, isDifferentLocation
        // false and isAvailableApi true, the negated value is false.
        if ((dirtyFlags & 0x80000000L) != 0) {

                if (model != null) {
                    // read model.isAvailableApi()
                    modelIsAvailableApi = model.isAvailableApi();
                }
                updateRegistration(2, modelIsAvailableApi);


                if (modelIsAvailableApi != null) {
                    // read model.isAvailableApi().get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet = modelIsAvailableApi.get();
                }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) {
                            dirtyFlags |= 0x1040000L;
                    }
                    else {
                            dirtyFlags |= 0x820000L;
                    }
                }
                if((dirtyFlags & 0x1824L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read !(model.isAvailableApi())
                notModelIsAvailableApiGet = !androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet;
        }

        // The error is true when the location differs, otherwise it is true when the API is
        // unavailable. For example, false and false give !false, which is true.
        if ((dirtyFlags & 0x1805L) != 0) {
            // read (model.isDifferentLocation()) ? (true) : (!(model.isAvailableApi()))
            modelIsDifferentLocationGetBooleanTrueNotModelIsAvailableApiGet = ((androidxDatabindingViewDataBindingSafeUnboxModelIsDifferentLocationGet) ? (true) : (notModelIsAvailableApiGet));
        }
        // Runs when isAvailableApi was false under 0x1824. If only 0x4 changed, the isConnected
        // block was skipped, so isConnected is read and registered under id 5 here.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (model != null) {
                    // read model.isConnected()
                    modelIsConnected = model.isConnected();
                }
                updateRegistration(5, modelIsConnected);


                if (modelIsConnected != null) {
                    // read model.isConnected().get()
                    androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = modelIsConnected.get();
                }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) {
                            dirtyFlags |= 0x10010000L;
                    }
                    else {
                            dirtyFlags |= 0x8008000L;
                    }
                }
        }
        // Reuses the isConnected local to hold isAvailableApi ? true : isConnected. This must stay
        // after the isConnected visibilities above are computed, or those would read the
        // overwritten value. For example, API false and connected false gives VISIBLE (0), while
        // API true gives GONE whatever the connection state.
        if ((dirtyFlags & 0x1824L) != 0) {

                // read (model.isAvailableApi()) ? (true) : (model.isConnected())
                if(androidxDatabindingViewDataBindingSafeUnboxModelIsAvailableApiGet) {
                        androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet = true;
                }
            if((dirtyFlags & 0x1824L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read ((model.isAvailableApi()) ? (true) : (model.isConnected())) ? (View.GONE) : (View.VISIBLE)
            modelIsAvailableApiGetBooleanTrueModelIsConnectedGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsConnectedGet) ? (8) : (0));
        }

        // From here each view write is guarded by the mask of its own inputs, so an unrelated
        // change leaves the view untouched.
        if ((dirtyFlags & 0x1824L) != 0) {

            this.buttonContactSupport.setVisibility(modelIsAvailableApiGetBooleanTrueModelIsConnectedGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The same icon is set both as the start and as the left drawable.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.buttonSaveToFavorites, androidxAppcompatContentResContextCompatGetDrawableButtonSaveToFavoritesGetContextModelIsAddedToFavoritesGetC);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.buttonSaveToFavorites, androidxAppcompatContentResContextCompatGetDrawableButtonSaveToFavoritesGetContextModelIsAddedToFavoritesGetC);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSaveToFavorites, buttonSaveToFavoritesResourcesGetStringModelIsAddedToFavoritesGetStringText_delete);
        }
        // All three writes depend only on isAvailableApi, the model or invalidate-all.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1ResourcesGetStringModelIsAvailableApi);
            this.mboundView10.setVisibility(modelIsAvailableApiViewGONEViewVISIBLE);
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView5, notModelIsAvailableApiGet);
        }
        // When connected, mboundView1 hides while settingsButtons and settingsConnectionInfo show;
        // when disconnected, the reverse.
        if ((dirtyFlags & 0x1820L) != 0) {

            this.mboundView1.setVisibility(modelIsConnectedViewGONEViewVISIBLE);
            this.settingsButtons.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
            this.settingsConnectionInfo.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
        }
        // Receives the formatted working-time string computed in the 0x1c00 block.
        if ((dirtyFlags & 0x1c00L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView3, modelValueWorkingTime);
        }
        // A null country string is passed through to the adapter unchanged.
        if ((dirtyFlags & 0x1880L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxModelCountryGet);
        }
        // mboundView4 and mboundView8 share the combined error flag computed above.
        if ((dirtyFlags & 0x1805L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView4, modelIsDifferentLocationGetBooleanTrueNotModelIsAvailableApiGet);
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView8, modelIsDifferentLocationGetBooleanTrueNotModelIsAvailableApiGet);
        }
        // mboundView5 is GONE while the location differs.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.mboundView5.setVisibility(modelIsDifferentLocationViewGONEViewVISIBLE);
        }
        // A null city is passed through to the adapter unchanged.
        if ((dirtyFlags & 0x1802L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxModelCityGet);
        }
        // Passes the raw long byte count, 0 when the model or observable is null.
        if ((dirtyFlags & 0x1810L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView6, modelSendPackagesSizeGet);
        }
        // Same as the sent count, for receivePackagesSize on mboundView7.
        if ((dirtyFlags & 0x1808L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView7, modelReceivePackagesSizeGet);
        }
        // A null IP string is passed through to the adapter unchanged.
        if ((dirtyFlags & 0x1840L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxModelIpAddressGet);
        }
        // A null connection type is passed through to the adapter unchanged.
        if ((dirtyFlags & 0x1900L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxModelConnectionTypeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isDifferentLocation
        flag 1 (0x2L): model.city
        flag 2 (0x4L): model.isAvailableApi
        flag 3 (0x8L): model.receivePackagesSize
        flag 4 (0x10L): model.sendPackagesSize
        flag 5 (0x20L): model.isConnected
        flag 6 (0x40L): model.ipAddress
        flag 7 (0x80L): model.country
        flag 8 (0x100L): model.connectionType
        flag 9 (0x200L): model.isAddedToFavorites
        flag 10 (0x400L): model.workingTimeNumber
        flag 11 (0x800L): model
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
}
