/*
 * Keeps the connection-settings views in step with a SettingsConnectionModel whose values sit in
 * ObservableBoolean, ObservableLong and ObservableField holders. setModel and the onChange
 * handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits, reads only the observables whose bits are set, re-registers a listener on
 * each one it reads, and writes the results into the views. Several outputs combine two
 * observables, so a change to one forces a read of the other. mDirtyFlags is the state shared
 * between threads and is touched only inside synchronized(this), and the constructor ends with
 * invalidateAll so the first pass binds every view.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.R;

public class LayoutSettingsConnectionBindingW720dpLandImpl extends LayoutSettingsConnectionBinding {

    /**
     * No included layouts are bound here, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression. They take slots 14 to 18, after slots 0 to 13, which are found through view tags
     * that the constructor clears afterwards; that makes 19 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 14);
        sViewsWithIds.put(R.id.title_layout, 15);
        sViewsWithIds.put(R.id.button_copy_ip_address, 16);
        sViewsWithIds.put(R.id.button_check_ip_address, 17);
        sViewsWithIds.put(R.id.button_choose_ip_address, 18);
    }
    /**
     * Views that receive bound values but have no public field; the number in each name is the
     * slot the view came from in the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Slots 3 to 9 are attribute rows that get their value or error state through
     * SettingsAttributeDataBindingAdapter in executeBindings: 3 running time, 4 country, 5 city, 6
     * sent bytes, 7 received bytes, 8 IP address, 9 connection type.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView3;
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView4;
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView5;
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView6;
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView7;
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView8;
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView9;
    /**
     * Bits 0x1 to 0x400 each stand for one observable slot, 0 to 10, in the order of
     * onFieldChange; 0x800 marks a new model and 0x1000 a full rebind. Bits above 0x1000 are set
     * only on the local copy inside executeBindings, to record which branch of a ternary was
     * taken. Starting with every bit set means a binding is pending from construction on.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and returns a 19-slot array of views, which the
     * private constructor then casts to their types.
     */
    public LayoutSettingsConnectionBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutSettingsConnectionBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots this binding watches, one for each case in
        // onFieldChange.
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
        // Clears the tag that marked this view for mapBindings; every bound view below gets the
        // same treatment.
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
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-rebind bit 0x1000 alone. That bit is part of every mask
     * over the low thirteen bits tested in executeBindings, so every view is refreshed on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The flag is set before the request so the pass that follows is sure to see it.
        requestRebind();
    }

    /**
     * True while any bit is left in mDirtyFlags; executeBindings clears them all at its start.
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
     * Only variable id 1, the model, is accepted; any other id returns false and changes nothing.
     * Passing an object that is not a SettingsConnectionModel for id 1 throws ClassCastException
     * at the cast.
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
     * A null model is allowed: executeBindings then treats every observable as absent and uses
     * false, 0 or null. With those values the server-unavailable text is shown and the buttons and
     * connection-info containers are hidden.
     */
    @Override
    public void setModel(@Nullable com.example.basemodule.viewmodel.SettingsConnectionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x800 is in every per-field mask, so a new model re-reads and re-registers all
            // eleven observables.
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners on this binding that property 1 changed, before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that was passed to updateRegistration for the observable
     * that changed. Each case forwards to a handler that marks that slot's dirty bit and reports
     * whether a rebind is needed; an unknown slot returns false.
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
     * fieldId 0 means the whole observable changed, so bit 0x1 is set and true is returned; any
     * other field id is ignored. The ten handlers below follow the same pattern, with bits 0x2 up
     * to 0x400 for slots 1 to 10.
     */
    private boolean onChangeModelIsDifferentLocation(androidx.databinding.ObservableBoolean ModelIsDifferentLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCity(androidx.databinding.ObservableField<java.lang.String> ModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAvailableApi(androidx.databinding.ObservableBoolean ModelIsAvailableApi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReceivePackagesSize(androidx.databinding.ObservableLong ModelReceivePackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSendPackagesSize(androidx.databinding.ObservableLong ModelSendPackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(androidx.databinding.ObservableBoolean ModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIpAddress(androidx.databinding.ObservableField<java.lang.String> ModelIpAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountry(androidx.databinding.ObservableField<java.lang.String> ModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectionType(androidx.databinding.ObservableField<java.lang.String> ModelConnectionType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAddedToFavorites(androidx.databinding.ObservableBoolean ModelIsAddedToFavorites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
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
     * Each block reads one observable only when a bit in its mask is set. A mask is the slot's own
     * bit plus 0x800 and 0x1000, plus the bits of any other value it is combined with.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at false, 0 or null, and that is what the views get when the model or
        // an observable is null.
        com.example.basemodule.viewmodel.SettingsConnectionModel model = mModel;
        java.lang.String modelIpAddressGet = null;
        java.lang.String modelCityGet = null;
        boolean modelIsAvailableApiGet = false;
        java.lang.String modelConnectionTypeGet = null;
        java.lang.String modelCountryGet = null;
        androidx.databinding.ObservableBoolean modelIsConnected = null;
        long modelSendPackagesSizeGet = 0;
        androidx.databinding.ObservableBoolean modelIsAvailableApi = null;
        long modelReceivePackagesSizeGet = 0;
        int modelIsConnectedViewVISIBLEViewGONE = 0;
        int modelIsConnectedViewGONEViewVISIBLE = 0;
        int modelIsDifferentLocationViewGONEViewVISIBLE = 0;
        int modelIsAvailableApiViewGONEViewVISIBLE = 0;
        java.lang.String modelWorkingTimeNumberToSimpleString = null;
        android.graphics.drawable.Drawable modelIsAddedToFavoritesDrawable = null;
        java.lang.String modelIsAddedToFavoritesText = null;
        java.lang.String modelIsAvailableApiText = null;
        boolean modelIsAvailableApiGetNot = false;
        boolean modelIsDifferentLocationGet = false;
        boolean modelIsConnectedGet = false;
        // 0x1fff covers all thirteen low bits; when none is set, no observable is read.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Mask 0x1805 takes in isAvailableApi (0x4) as well as isDifferentLocation (0x1),
            // because the error state of rows 4 and 8 depends on both.
            if ((dirtyFlags & 0x1805L) != 0) {

                    // read model != null ? model.isDifferentLocation : null
                    androidx.databinding.ObservableBoolean modelIsDifferentLocation = (model != null) ? model.isDifferentLocation() : null;
                    // Attaches this binding's listener to the observable in slot 0, replacing any
                    // earlier one, so later changes arrive in onFieldChange as case 0.
                    updateRegistration(0, modelIsDifferentLocation);
                    // read model.isDifferentLocation != null ? model.isDifferentLocation.get() : false
                    if (modelIsDifferentLocation != null) {
                        modelIsDifferentLocationGet = modelIsDifferentLocation.get();
                    }
                // The 0x40000000 and 0x20000000 pair records which branch the visibility of row 5
                // took; these bits live only on the local copy.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(modelIsDifferentLocationGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // 0x80000000 records a location that is not different, and that bit makes the
                // later block fetch isAvailableApi.
                if((dirtyFlags & 0x1805L) != 0) {
                    if(modelIsDifferentLocationGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x1801L) != 0) {
                        // read model.isDifferentLocation.get() ? View.GONE : View.VISIBLE
                        modelIsDifferentLocationViewGONEViewVISIBLE = ((modelIsDifferentLocationGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }

            // City feeds only the value of row 5.
            if ((dirtyFlags & 0x1802L) != 0) {

                    // read model != null ? model.city : null
                    androidx.databinding.ObservableField<java.lang.String> modelCity = (model != null) ? model.getCity() : null;
                    updateRegistration(1, modelCity);
                    // read model.city != null ? model.city.get() : null
                    if (modelCity != null) {
                        modelCityGet = modelCity.get();
                    }
            }

            // isAvailableApi is also read when isConnected (0x20) changes, because the
            // contact-support visibility is isAvailableApi OR isConnected.
            if ((dirtyFlags & 0x1824L) != 0) {

                    // read model != null ? model.isAvailableApi : null
                    modelIsAvailableApi = (model != null) ? model.isAvailableApi() : null;
                    updateRegistration(2, modelIsAvailableApi);
                    // read model.isAvailableApi != null ? model.isAvailableApi.get() : false
                    if (modelIsAvailableApi != null) {
                        modelIsAvailableApiGet = modelIsAvailableApi.get();
                    }
                // 0x1804 is the narrower mask for outputs of isAvailableApi alone: the text of
                // mboundView1, the visibility of mboundView10 and the error flag on row 5.
                if((dirtyFlags & 0x1804L) != 0) {
                    if(modelIsAvailableApiGet) {
                            dirtyFlags |= 0x1040000L;
                    }
                    else {
                            dirtyFlags |= 0x820000L;
                    }
                }
                // 0x2000000 marks an unavailable API, and that bit triggers the later read of
                // isConnected.
                if((dirtyFlags & 0x1824L) != 0) {
                    if(modelIsAvailableApiGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // Example: isAvailableApi true gives mboundView10 GONE, the not-activated text and
                // no error on row 5. False gives VISIBLE, the server-unavailable text and an error
                // on row 5.
                if((dirtyFlags & 0x1804L) != 0) {
                        // read model.isAvailableApi.get() ? View.GONE : View.VISIBLE
                        modelIsAvailableApiViewGONEViewVISIBLE = ((modelIsAvailableApiGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read model.isAvailableApi.get() ? mboundView1.getResources().getString(R.string.text_connection_info_not_activated) : mboundView1.getResources().getString(R.string.text_activation_server_unavailable)
                        modelIsAvailableApiText = ((modelIsAvailableApiGet) ? (mboundView1.getResources().getString(R.string.text_connection_info_not_activated)) : (mboundView1.getResources().getString(R.string.text_activation_server_unavailable)));
                        // read !(model.isAvailableApi.get())
                        modelIsAvailableApiGetNot = !(modelIsAvailableApiGet);
                }
            }

            // Byte counters; a null model or observable leaves 0.
            if ((dirtyFlags & 0x1808L) != 0) {

                    // read model != null ? model.receivePackagesSize : null
                    androidx.databinding.ObservableLong modelReceivePackagesSize = (model != null) ? model.getReceivePackagesSize() : null;
                    updateRegistration(3, modelReceivePackagesSize);
                    // read model.receivePackagesSize != null ? model.receivePackagesSize.get() : 0
                    if (modelReceivePackagesSize != null) {
                        modelReceivePackagesSizeGet = modelReceivePackagesSize.get();
                    }
            }

            if ((dirtyFlags & 0x1810L) != 0) {

                    // read model != null ? model.sendPackagesSize : null
                    androidx.databinding.ObservableLong modelSendPackagesSize = (model != null) ? model.getSendPackagesSize() : null;
                    updateRegistration(4, modelSendPackagesSize);
                    // read model.sendPackagesSize != null ? model.sendPackagesSize.get() : 0
                    if (modelSendPackagesSize != null) {
                        modelSendPackagesSizeGet = modelSendPackagesSize.get();
                    }
            }

            // isConnected drives three visibilities in opposite senses: mboundView1 is shown when
            // disconnected, and the buttons and info containers are shown when connected.
            if ((dirtyFlags & 0x1820L) != 0) {

                    // read model != null ? model.isConnected : null
                    modelIsConnected = (model != null) ? model.isConnected() : null;
                    updateRegistration(5, modelIsConnected);
                    // read model.isConnected != null ? model.isConnected.get() : false
                    if (modelIsConnected != null) {
                        modelIsConnectedGet = modelIsConnected.get();
                    }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(modelIsConnectedGet) {
                            dirtyFlags |= 0x10010000L;
                    }
                    else {
                            dirtyFlags |= 0x8008000L;
                    }
                }
                    // read model.isConnected.get() ? View.VISIBLE : View.GONE
                    modelIsConnectedViewVISIBLEViewGONE = ((modelIsConnectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.isConnected.get() ? View.GONE : View.VISIBLE
                    modelIsConnectedViewGONEViewVISIBLE = ((modelIsConnectedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // IP address, country and connection type each feed the value of one row and nothing
            // else; a null observable passes null to the adapter.
            if ((dirtyFlags & 0x1840L) != 0) {

                    // read model != null ? model.ipAddress : null
                    androidx.databinding.ObservableField<java.lang.String> modelIpAddress = (model != null) ? model.getIpAddress() : null;
                    updateRegistration(6, modelIpAddress);
                    // read model.ipAddress != null ? model.ipAddress.get() : null
                    if (modelIpAddress != null) {
                        modelIpAddressGet = modelIpAddress.get();
                    }
            }

            if ((dirtyFlags & 0x1880L) != 0) {

                    // read model != null ? model.country : null
                    androidx.databinding.ObservableField<java.lang.String> modelCountry = (model != null) ? model.getCountry() : null;
                    updateRegistration(7, modelCountry);
                    // read model.country != null ? model.country.get() : null
                    if (modelCountry != null) {
                        modelCountryGet = modelCountry.get();
                    }
            }

            if ((dirtyFlags & 0x1900L) != 0) {

                    // read model != null ? model.connectionType : null
                    androidx.databinding.ObservableField<java.lang.String> modelConnectionType = (model != null) ? model.getConnectionType() : null;
                    updateRegistration(8, modelConnectionType);
                    // read model.connectionType != null ? model.connectionType.get() : null
                    if (modelConnectionType != null) {
                        modelConnectionTypeGet = modelConnectionType.get();
                    }
            }

            // The favorites state picks both the icon and the label of the save button.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    // read model != null ? model.isAddedToFavorites : null
                    androidx.databinding.ObservableBoolean modelIsAddedToFavorites = (model != null) ? model.isAddedToFavorites() : null;
                    updateRegistration(9, modelIsAddedToFavorites);
                    // read model.isAddedToFavorites != null ? model.isAddedToFavorites.get() : false
                    boolean modelIsAddedToFavoritesGet = false;
                    if (modelIsAddedToFavorites != null) {
                        modelIsAddedToFavoritesGet = modelIsAddedToFavorites.get();
                    }
                // Example: true gives ic_heart_fill with text_delete_from_favorites, and false
                // gives ic_heart_empty with text_save_to_favorites. The drawable is resolved with
                // the button's own context.
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(modelIsAddedToFavoritesGet) {
                            dirtyFlags |= 0x500000L;
                    }
                    else {
                            dirtyFlags |= 0x280000L;
                    }
                }
                    // read model.isAddedToFavorites.get() ? R.drawable.ic_heart_fill : R.drawable.ic_heart_empty
                    modelIsAddedToFavoritesDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonSaveToFavorites.getContext(), ((modelIsAddedToFavoritesGet) ? (com.example.basemodule.R.drawable.ic_heart_fill) : (com.example.basemodule.R.drawable.ic_heart_empty)));
                    // read model.isAddedToFavorites.get() ? R.string.text_delete_from_favorites : R.string.text_save_to_favorites
                    modelIsAddedToFavoritesText = buttonSaveToFavorites.getResources().getString((modelIsAddedToFavoritesGet) ? (R.string.text_delete_from_favorites) : (R.string.text_save_to_favorites));
            }

            if ((dirtyFlags & 0x1c00L) != 0) {

                    // read model != null ? model.workingTimeNumber : null
                    androidx.databinding.ObservableLong modelWorkingTimeNumber = (model != null) ? model.getWorkingTimeNumber() : null;
                    // When the observable is missing, DataUtils.toSimpleString gets 0L, so row 3
                    // shows the string for zero.
                    updateRegistration(10, modelWorkingTimeNumber);
                    // read DataUtils.toSimpleString(model.workingTimeNumber != null ? model.workingTimeNumber.get() : 0)
                    modelWorkingTimeNumberToSimpleString = com.example.basemodule.utils.DataUtils.toSimpleString((modelWorkingTimeNumber != null) ? modelWorkingTimeNumber.get() : 0L);
            }
        }
        // isAvailableApi is needed for the error state when the location is not different
        if ((dirtyFlags & 0x80000000L) != 0) {

                // read model != null ? model.isAvailableApi : null
                if (model != null) {
                    // Reached only when isDifferentLocation was read as false. isAvailableApi is
                    // then fetched even if its own block was skipped, for instance when only the
                    // location bit was dirty.
                    modelIsAvailableApi = model.isAvailableApi();
                }
                // Registering slot 2 here keeps isAvailableApi watched even when only this path
                // read it.
                updateRegistration(2, modelIsAvailableApi);

                // read model.isAvailableApi != null ? model.isAvailableApi.get() : false
                if (modelIsAvailableApi != null) {
                    modelIsAvailableApiGet = modelIsAvailableApi.get();
                }
            // Repeats the branch bits of the main isAvailableApi block for the value read here.
            if((dirtyFlags & 0x1804L) != 0) {
                if(modelIsAvailableApiGet) {
                        dirtyFlags |= 0x1040000L;
                }
                else {
                        dirtyFlags |= 0x820000L;
                }
            }
            if((dirtyFlags & 0x1824L) != 0) {
                if(modelIsAvailableApiGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                // read !(model.isAvailableApi.get())
                modelIsAvailableApiGetNot = !(modelIsAvailableApiGet);
        }

        boolean modelIsDifferentLocationOrApiUnavailable = false;
        // Worked cases: a different location gives true whatever the API state; the same location
        // with the API unavailable gives true; the same location with the API available gives
        // false. The result is the error flag of rows 4 and 8.
        if ((dirtyFlags & 0x1805L) != 0) {

                // read model.isDifferentLocation.get() ? true : !(model.isAvailableApi.get())
                modelIsDifferentLocationOrApiUnavailable = ((modelIsDifferentLocationGet) ? true : modelIsAvailableApiGetNot);
        }
        // isConnected is needed for the support button when the API is not available
        if ((dirtyFlags & 0x2000000L) != 0) {

                // read model != null ? model.isConnected : null
                if (model != null) {
                    // Reached only when isAvailableApi was read as false. isConnected is then
                    // needed for the OR below, even if its own block was skipped.
                    modelIsConnected = model.isConnected();
                }
                updateRegistration(5, modelIsConnected);

                // read model.isConnected != null ? model.isConnected.get() : false
                if (modelIsConnected != null) {
                    modelIsConnectedGet = modelIsConnected.get();
                }
            if((dirtyFlags & 0x1820L) != 0) {
                if(modelIsConnectedGet) {
                        dirtyFlags |= 0x10010000L;
                }
                else {
                        dirtyFlags |= 0x8008000L;
                }
            }
        }

        int modelIsAvailableApiOrConnectedViewGONEViewVISIBLE = 0;
        // Example: API available gives true and hides the contact-support button; API unavailable
        // and connected gives true and hides it; API unavailable and disconnected gives false and
        // shows it.
        if ((dirtyFlags & 0x1824L) != 0) {

                // read model.isAvailableApi.get() ? true : model.isConnected.get()
                boolean modelIsAvailableApiOrConnected = ((modelIsAvailableApiGet) ? true : modelIsConnectedGet);
            // Bits 0x4000 and 0x2000 record the OR's result on the local copy only.
            if((dirtyFlags & 0x1824L) != 0) {
                if(modelIsAvailableApiOrConnected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read (model.isAvailableApi.get() ? true : model.isConnected.get()) ? View.GONE : View.VISIBLE
                modelIsAvailableApiOrConnectedViewGONEViewVISIBLE = ((modelIsAvailableApiOrConnected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Views are written only after every value is computed, and each write uses the same mask
        // as the value it shows, so views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x1824L) != 0) {

            this.buttonContactSupport.setVisibility(modelIsAvailableApiOrConnectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The same heart drawable is set at both the start and the left position of the
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.buttonSaveToFavorites, modelIsAddedToFavoritesDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.buttonSaveToFavorites, modelIsAddedToFavoritesDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSaveToFavorites, modelIsAddedToFavoritesText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelIsAvailableApiText);
            this.mboundView10.setVisibility(modelIsAvailableApiViewGONEViewVISIBLE);
            // Row 5 shows an error when the API is unavailable.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView5, modelIsAvailableApiGetNot);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Disconnected shows mboundView1 and hides the buttons and info containers; connected
            // does the reverse.
            this.mboundView1.setVisibility(modelIsConnectedViewGONEViewVISIBLE);
            this.settingsButtons.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
            this.settingsConnectionInfo.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView3, modelWorkingTimeNumberToSimpleString);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView4, modelCountryGet);
        }
        if ((dirtyFlags & 0x1805L) != 0) {

            // Rows 4 and 8 share one error flag, the location-or-API result.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView4, modelIsDifferentLocationOrApiUnavailable);
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView8, modelIsDifferentLocationOrApiUnavailable);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The visibility of row 5 follows location, its error state follows the API and its
            // value follows city, each under its own mask.
            this.mboundView5.setVisibility(modelIsDifferentLocationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView5, modelCityGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Rows 6 and 7 pass the raw long to setHumanReadableByteCount: row 6 gets the sent
            // count and row 7 the received count.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView6, modelSendPackagesSizeGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView7, modelReceivePackagesSizeGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView8, modelIpAddressGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Row 9 gets the connection type, which is passed on unchanged, null included.
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView9, modelConnectionTypeGet);
        }
    }
}
