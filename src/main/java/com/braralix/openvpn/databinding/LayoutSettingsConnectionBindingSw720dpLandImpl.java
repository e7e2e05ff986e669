/*
 * Keeps a connection settings screen in step with a SettingsConnectionModel whose values are
 * observable booleans, longs and strings. The constructor takes the views from a slot array filled
 * by mapBindings. setModel, or a change in any registered observable, sets a bit in the shared
 * mDirtyFlags word under a lock and asks for a rebind. executeBindings then takes and clears those
 * bits, reads the observables tied to them, derives visibilities, texts, icons and error states,
 * and writes them to the views. Some derived values need two observables, so extra bits above
 * 0x1000 are set on the local copy to pull in a second read before the view updates run.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

/**
 * Extends LayoutSettingsConnectionBinding, which holds the id-named view fields and mModel used
 * below; this class adds the views reached only by slot, plus all the binding logic.
 */
public class LayoutSettingsConnectionBindingSw720dpLandImpl extends LayoutSettingsConnectionBinding  {

    /**
     * Null because the layout pulls in no included layouts whose bindings must be created
     * alongside this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 14 to 18 of the bindings array for views found by id; executeBindings
     * writes to none of them, they are only handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The highest slot here is 18, which is why mapBindings is asked for a 19-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 14);
        sViewsWithIds.put(R.id.title_layout, 15);
        sViewsWithIds.put(R.id.button_copy_ip_address, 16);
        sViewsWithIds.put(R.id.button_check_ip_address, 17);
        sViewsWithIds.put(R.id.button_choose_ip_address, 18);
    }
    /**
     * Slot 0, the root. Bound views in slots 1 and 3 to 10 have no field in the base class, so
     * they are kept here under their slot number.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Status text: its wording follows isAvailableApi, and it is shown only while isConnected is
     * false.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Plain View, hidden when isAvailableApi is true and shown otherwise.
     */
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Receives the working time after DataUtils.toSimpleString has turned it into text.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView3;
    /**
     * Receives the country and the combined location/API error flag.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView4;
    /**
     * Receives the city; it is hidden when isDifferentLocation is true and flagged as an error
     * when isAvailableApi is false.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView5;
    /**
     * Receives sendPackagesSize through setHumanReadableByteCount.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView6;
    /**
     * Receives receivePackagesSize through setHumanReadableByteCount.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView7;
    /**
     * Receives the IP address and shares the error flag given to mboundView4.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView8;
    /**
     * Receives the connection type string.
     */
    @NonNull
    private final com.example.basemodule.gui.view.SettingsAttributeView mboundView9;

    /**
     * Walks the root's view tree once through mapBindings into a 19-slot array (indices 0 to 18),
     * using sViewsWithIds for the id-only views, then hands the array to the private constructor.
     */
    public LayoutSettingsConnectionBindingSw720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to the base is the number of local observable ids, 0 to 10, used by
     * updateRegistration and onFieldChange. The casts expect each view type at the slot shown; if
     * the layout disagrees, this throws a ClassCastException.
     */
    private LayoutSettingsConnectionBindingSw720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tag each bound view carried for mapBindings, now that the view is held in a
        // field.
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
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the views get values even before
        // setModel is called. With mModel still null, every read below falls back to false, 0 or
        // null.
        invalidateAll();
    }

    /**
     * Sets bit 0x1000, which is part of every mask tested in executeBindings (0x1805, 0x1824,
     * 0x1a00 and so on), so the next pass recomputes and rewrites every view. It assigns rather
     * than ORs, dropping any pending bits, which 0x1000 covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules a binding pass, called after the lock is released.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings, which clears the word
     * at its start.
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
     * Accepts only variable id 1, the same id setModel announces. The object is cast to
     * SettingsConnectionModel, so a wrong type under that id throws; any other id returns false
     * and leaves the binding untouched.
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
     * Stores the model, then sets bit 0x800, which every executeBindings mask includes. Every
     * observable is then read again from the new model and its registration moves to the new
     * observable; null is allowed and resets the views to their defaults.
     */
    @Override
    public void setModel(@Nullable com.example.basemodule.viewmodel.SettingsConnectionModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners of this binding that variable 1 changed, before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the first argument of the updateRegistration call that registered the
     * observable. Returning true makes the base request a rebind, false ignores the change;
     * unknown ids fall through to false.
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
     * Each handler below follows the same pattern: a notification with fieldId 0 sets the
     * observable's own bit (here 0x1, flag 0) and returns true; any other fieldId is ignored and
     * returns false.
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
    /**
     * City string, bit 0x2; it feeds only the value of mboundView5.
     */
    private boolean onChangeModelCity(androidx.databinding.ObservableField<java.lang.String> ModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * isAvailableApi, bit 0x4. This bit is in masks 0x1805, 0x1804 and 0x1824, so it refreshes the
     * status text, the error flags and the contact button.
     */
    private boolean onChangeModelIsAvailableApi(androidx.databinding.ObservableBoolean ModelIsAvailableApi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Received byte count, bit 0x8.
     */
    private boolean onChangeModelReceivePackagesSize(androidx.databinding.ObservableLong ModelReceivePackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sent byte count, bit 0x10.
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
     * isConnected, bit 0x20. Masks 0x1820 and 0x1824 contain it, covering the status text
     * visibility, the two connected-only sections and the contact button.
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
     * IP address string, bit 0x40.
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
     * Country string, bit 0x80.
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
     * Connection type string, bit 0x100.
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
     * isAddedToFavorites, bit 0x200; it drives both the icon and the label of
     * buttonSaveToFavorites.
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
     * Working time, bit 0x400; it is formatted by DataUtils.toSimpleString before display.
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
     * Works in two phases: first it reads observables and derives values for each bit group that
     * is set, then it pushes only those groups into the views. Locals start at false, 0 or null,
     * and that is what the views receive whenever the model or an observable is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int modelIsAvailableApiViewGONEViewVISIBLE = 0;
        boolean notModelIsAvailableApi = false;
        boolean modelIsAvailableApiGetValue = false;
        long modelReceivePackagesSizeGetValue = 0;
        int modelIsConnectedViewGONEViewVISIBLE = 0;
        int modelIsConnectedViewVISIBLEViewGONE = 0;
        boolean modelIsConnectedGetValue = false;
        boolean modelIsAvailableApiOrModelIsConnected = false;
        int modelIsAvailableApiOrModelIsConnectedViewGONEViewVISIBLE = 0;
        java.lang.String stringTextActivationServerUnavailableStringTextConnectionInfoNotActivated = null;
        java.lang.String modelIpAddressGet = null;
        boolean modelIsDifferentLocation = false;
        java.lang.String modelCityGet = null;
        long modelSendPackagesSizeGetValue = 0;
        boolean modelIsDifferentLocationOrNotModelIsAvailableApi = false;
        android.graphics.drawable.Drawable modelIsAddedToFavoritesSaveToFavoritesButtonAndroidContextGetDrawableModelIsAddedToFavoritesGetValueIcHeartFillViewGetContextGetDrawableIcHeartEmpty = null;
        int modelIsDifferentLocationViewGONEViewVISIBLE = 0;
        java.lang.String modelCountryGet = null;
        java.lang.String modelIsAddedToFavoritesSaveToFavoritesButtonAndroidStringDeleteFromFavoritesSaveToFavoritesButtonAndroidStringSaveToFavorites = null;
        java.lang.String modelConnectionTypeGet = null;
        boolean modelIsAddedToFavoritesGetValue = false;
        long modelWorkingTimeNumberGetValue = 0;
        androidx.databinding.ObservableLong modelWorkingTimeNumber = null;
        androidx.databinding.ObservableField<java.lang.String> modelConnectionType = null;
        java.lang.String modelWorkingTimeUtilsToSimpleStringModelWorkingTimeNumberGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> modelCity1 = null;
        androidx.databinding.ObservableLong modelSendPackagesSize = null;
        androidx.databinding.ObservableBoolean modelIsConnected2 = null;
        androidx.databinding.ObservableField<java.lang.String> modelCountry = null;
        androidx.databinding.ObservableBoolean modelIsDifferentLocation1 = null;
        androidx.databinding.ObservableBoolean modelIsAddedToFavorites = null;
        androidx.databinding.ObservableField<java.lang.String> modelIpAddress = null;
        androidx.databinding.ObservableBoolean modelIsAvailableApi2 = null;
        androidx.databinding.ObservableLong modelReceivePackagesSize = null;

        // Takes and clears the pending bits in one locked step. A change that arrives while this
        // pass runs sets a new bit in mDirtyFlags and gets its own later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once so the whole pass works on one model, even if setModel runs meanwhile.
        com.example.basemodule.viewmodel.SettingsConnectionModel model = mModel;
        // 0x1fff covers bits 0 to 12: the eleven observables, the model and the full-invalidate
        // bit. The reads below run only if one of them is set.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // The location flag is read not only when it changes (0x1) but also when
            // isAvailableApi changes (0x4), because the error flag computed later combines the
            // two.
            if ((dirtyFlags & 0x1805L) != 0) {

                    if (model != null) {
                        // read model.isDifferentLocation()
                        modelIsDifferentLocation1 = model.isDifferentLocation();
                    }
                    // Registers a listener under local id 0, moving it if the model handed back a
                    // different observable; a null observable leaves id 0 without a listener.
                    updateRegistration(0, modelIsDifferentLocation1);


                    if (modelIsDifferentLocation1 != null) {
                        // read model.isDifferentLocation().get()
                        modelIsDifferentLocation = modelIsDifferentLocation1.get();
                    }
                // Bits 0x2000 and above exist only in this local copy; they record which way a
                // condition went, so later steps know whether they need a further read.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(modelIsDifferentLocation) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Only the false case, 0x80000000, is acted on below: the error flag then depends
                // on isAvailableApi, which has to be read.
                if((dirtyFlags & 0x1805L) != 0) {
                    if(modelIsDifferentLocation) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read modelIsDifferentLocation ? View.GONE : View.VISIBLE
                    modelIsDifferentLocationViewGONEViewVISIBLE = ((modelIsDifferentLocation) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // City is read only for its own bit, the model bit or a full invalidation.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (model != null) {
                        // read model.city
                        modelCity1 = model.getCity();
                    }
                    updateRegistration(1, modelCity1);


                    if (modelCity1 != null) {
                        // read model.city.get()
                        modelCityGet = modelCity1.get();
                    }
            }
            // isAvailableApi is also read when isConnected changes (0x20), because the contact
            // support button depends on both.
            if ((dirtyFlags & 0x1824L) != 0) {

                    if (model != null) {
                        // read model.isAvailableApi()
                        modelIsAvailableApi2 = model.isAvailableApi();
                    }
                    updateRegistration(2, modelIsAvailableApi2);


                    if (modelIsAvailableApi2 != null) {
                        // read model.isAvailableApi().get()
                        modelIsAvailableApiGetValue = modelIsAvailableApi2.get();
                    }
                // 0x2000000 marks the API as unavailable. A later step then reads isConnected,
                // which this pass may not have read yet if only bit 0x4 was set.
                if((dirtyFlags & 0x1824L) != 0) {
                    if(modelIsAvailableApiGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(modelIsAvailableApiGetValue) {
                            dirtyFlags |= 0x1040000L;
                    }
                    else {
                            dirtyFlags |= 0x820000L;
                    }
                }

                // Worked case: isAvailableApi true gives mboundView10 GONE, the not-activated text
                // and no city error. False gives VISIBLE, the server-unavailable text and
                // notModelIsAvailableApi true.
                if((dirtyFlags & 0x1804L) != 0) {
                        // read modelIsAvailableApi ? View.GONE : View.VISIBLE
                        modelIsAvailableApiViewGONEViewVISIBLE = ((modelIsAvailableApiGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read modelIsAvailableApi ? @string/text_connection_info_not_activated : @string/text_activation_server_unavailable
                        stringTextActivationServerUnavailableStringTextConnectionInfoNotActivated = ((modelIsAvailableApiGetValue) ? (mboundView1.getResources().getString(R.string.text_connection_info_not_activated)) : (mboundView1.getResources().getString(R.string.text_activation_server_unavailable)));
                        // read !modelIsAvailableApi
                        notModelIsAvailableApi = (!modelIsAvailableApiGetValue);
                }
            }
            // Byte counters are read as primitive longs; a missing observable leaves 0 for the
            // adapter.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (model != null) {
                        // read model.receivePackagesSize
                        modelReceivePackagesSize = model.getReceivePackagesSize();
                    }
                    updateRegistration(3, modelReceivePackagesSize);


                    if (modelReceivePackagesSize != null) {
                        // read model.receivePackagesSize.get()
                        modelReceivePackagesSizeGetValue = modelReceivePackagesSize.get();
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
                        modelSendPackagesSizeGetValue = modelSendPackagesSize.get();
                    }
            }
            // isConnected yields two opposite visibilities. Connected shows settingsButtons and
            // settingsConnectionInfo and hides mboundView1; disconnected does the reverse.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (model != null) {
                        // read model.isConnected()
                        modelIsConnected2 = model.isConnected();
                    }
                    updateRegistration(5, modelIsConnected2);


                    if (modelIsConnected2 != null) {
                        // read model.isConnected().get()
                        modelIsConnectedGetValue = modelIsConnected2.get();
                    }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(modelIsConnectedGetValue) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read modelIsConnected ? View.VISIBLE : View.GONE
                    modelIsConnectedViewVISIBLEViewGONE = ((modelIsConnectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read modelIsConnected ? View.GONE : View.VISIBLE
                    modelIsConnectedViewGONEViewVISIBLE = ((modelIsConnectedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (model != null) {
                        // read model.ipAddress
                        modelIpAddress = model.getIpAddress();
                    }
                    updateRegistration(6, modelIpAddress);


                    if (modelIpAddress != null) {
                        // read model.ipAddress.get()
                        modelIpAddressGet = modelIpAddress.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (model != null) {
                        // read model.country
                        modelCountry = model.getCountry();
                    }
                    updateRegistration(7, modelCountry);


                    if (modelCountry != null) {
                        // read model.country.get()
                        modelCountryGet = modelCountry.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (model != null) {
                        // read model.connectionType
                        modelConnectionType = model.getConnectionType();
                    }
                    updateRegistration(8, modelConnectionType);


                    if (modelConnectionType != null) {
                        // read model.connectionType.get()
                        modelConnectionTypeGet = modelConnectionType.get();
                    }
            }
            // The favorites state picks both a heart drawable and a label from the resources of
            // buttonSaveToFavorites, so icon and text are computed in the same step.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (model != null) {
                        // read model.isAddedToFavorites()
                        modelIsAddedToFavorites = model.isAddedToFavorites();
                    }
                    updateRegistration(9, modelIsAddedToFavorites);


                    if (modelIsAddedToFavorites != null) {
                        // read model.isAddedToFavorites().get()
                        modelIsAddedToFavoritesGetValue = modelIsAddedToFavorites.get();
                    }
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(modelIsAddedToFavoritesGetValue) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read AppCompatResources.getDrawable(buttonSaveToFavorites.getContext(), modelIsAddedToFavorites ? R.drawable.ic_heart_fill : R.drawable.ic_heart_empty)
                    modelIsAddedToFavoritesSaveToFavoritesButtonAndroidContextGetDrawableModelIsAddedToFavoritesGetValueIcHeartFillViewGetContextGetDrawableIcHeartEmpty = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonSaveToFavorites.getContext(), ((modelIsAddedToFavoritesGetValue) ? (com.example.basemodule.R.drawable.ic_heart_fill) : (com.example.basemodule.R.drawable.ic_heart_empty)));

                    // read modelIsAddedToFavorites ? @string/text_delete_from_favorites : @string/text_save_to_favorites
                    modelIsAddedToFavoritesSaveToFavoritesButtonAndroidStringDeleteFromFavoritesSaveToFavoritesButtonAndroidStringSaveToFavorites = ((modelIsAddedToFavoritesGetValue) ? (buttonSaveToFavorites.getResources().getString(R.string.text_delete_from_favorites)) : (buttonSaveToFavorites.getResources().getString(R.string.text_save_to_favorites)));
            }
            // Working time is turned into text here, so a null model or observable still formats
            // the default 0.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (model != null) {
                        // read model.workingTimeNumber
                        modelWorkingTimeNumber = model.getWorkingTimeNumber();
                    }
                    updateRegistration(10, modelWorkingTimeNumber);


                    if (modelWorkingTimeNumber != null) {
                        // read model.workingTimeNumber.get()
                        modelWorkingTimeNumberGetValue = modelWorkingTimeNumber.get();
                    }


                    // read DataUtils.toSimpleString(model.workingTimeNumber.get())
                    modelWorkingTimeUtilsToSimpleStringModelWorkingTimeNumberGetValue = com.example.basemodule.utils.DataUtils.toSimpleString(modelWorkingTimeNumberGetValue);
            }
        }
        // the location is not different, so the error state depends on the API availability
        if ((dirtyFlags & 0x80000000L) != 0) {

                // Example: only bit 0x1 is set and isDifferentLocation is false. Mask 0x1824 did
                // not match, so isAvailableApi was not read above; without this read,
                // notModelIsAvailableApi would stay false whatever the model says.
                if (model != null) {
                    // read model.isAvailableApi()
                    modelIsAvailableApi2 = model.isAvailableApi();
                }
                // Registering id 2 again with the same observable keeps the existing listener in
                // place.
                updateRegistration(2, modelIsAvailableApi2);


                if (modelIsAvailableApi2 != null) {
                    // read model.isAvailableApi().get()
                    modelIsAvailableApiGetValue = modelIsAvailableApi2.get();
                }
            if((dirtyFlags & 0x1804L) != 0) {
                if(modelIsAvailableApiGetValue) {
                        dirtyFlags |= 0x1040000L;
                }
                else {
                        dirtyFlags |= 0x820000L;
                }
            }
            if((dirtyFlags & 0x1824L) != 0) {
                if(modelIsAvailableApiGetValue) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read !modelIsAvailableApi
                notModelIsAvailableApi = (!modelIsAvailableApiGetValue);
        }
        // Worked case: isDifferentLocation true gives true whatever the API state. False with
        // isAvailableApi false gives true, and false with it true gives false. The result marks
        // both mboundView4 and mboundView8 as errors.
        if ((dirtyFlags & 0x1805L) != 0) {

                // read modelIsDifferentLocation ? true : !modelIsAvailableApi
                modelIsDifferentLocationOrNotModelIsAvailableApi = ((modelIsDifferentLocation) ? (true) : (notModelIsAvailableApi));
        }
        // the API is not available, so the contact button visibility depends on the connection state
        if ((dirtyFlags & 0x2000000L) != 0) {

                // Example: only bit 0x4 is set, with isAvailableApi now false. Mask 0x1820 did not
                // match, so isConnected was not read above and is fetched here for the contact
                // button.
                if (model != null) {
                    // read model.isConnected()
                    modelIsConnected2 = model.isConnected();
                }
                updateRegistration(5, modelIsConnected2);


                if (modelIsConnected2 != null) {
                    // read model.isConnected().get()
                    modelIsConnectedGetValue = modelIsConnected2.get();
                }
            if((dirtyFlags & 0x1820L) != 0) {
                if(modelIsConnectedGetValue) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Worked case: the contact support button is VISIBLE only when isAvailableApi and
        // isConnected are both false; either one being true hides it.
        if ((dirtyFlags & 0x1824L) != 0) {

                // read modelIsAvailableApi ? true : modelIsConnected
                modelIsAvailableApiOrModelIsConnected = ((modelIsAvailableApiGetValue) ? (true) : (modelIsConnectedGetValue));
            if((dirtyFlags & 0x1824L) != 0) {
                if(modelIsAvailableApiOrModelIsConnected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read (modelIsAvailableApi ? true : modelIsConnected) ? View.GONE : View.VISIBLE
                modelIsAvailableApiOrModelIsConnectedViewGONEViewVISIBLE = ((modelIsAvailableApiOrModelIsConnected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Phase two: each group writes its views only when one of its own bits, the model bit or
        // the full-invalidate bit is set.
        if ((dirtyFlags & 0x1824L) != 0) {

            this.buttonContactSupport.setVisibility(modelIsAvailableApiOrModelIsConnectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // The same drawable is passed as both the start and the left compound drawable of the
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.buttonSaveToFavorites, modelIsAddedToFavoritesSaveToFavoritesButtonAndroidContextGetDrawableModelIsAddedToFavoritesGetValueIcHeartFillViewGetContextGetDrawableIcHeartEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.buttonSaveToFavorites, modelIsAddedToFavoritesSaveToFavoritesButtonAndroidContextGetDrawableModelIsAddedToFavoritesGetValueIcHeartFillViewGetContextGetDrawableIcHeartEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSaveToFavorites, modelIsAddedToFavoritesSaveToFavoritesButtonAndroidStringDeleteFromFavoritesSaveToFavoritesButtonAndroidStringSaveToFavorites);
        }
        // These three writes share mask 0x1804, so a change of isConnected alone leaves them as
        // they are.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringTextActivationServerUnavailableStringTextConnectionInfoNotActivated);
            this.mboundView10.setVisibility(modelIsAvailableApiViewGONEViewVISIBLE);
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView5, notModelIsAvailableApi);
        }
        // mboundView1 gets the opposite visibility of the two connected-only sections.
        if ((dirtyFlags & 0x1820L) != 0) {

            this.mboundView1.setVisibility(modelIsConnectedViewGONEViewVISIBLE);
            this.settingsButtons.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
            this.settingsConnectionInfo.setVisibility(modelIsConnectedViewVISIBLEViewGONE);
        }
        // The value passed is the formatted text, not the raw long.
        if ((dirtyFlags & 0x1c00L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView3, modelWorkingTimeUtilsToSimpleStringModelWorkingTimeNumberGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView4, modelCountryGet);
        }
        // The country and IP address rows carry the same combined error flag.
        if ((dirtyFlags & 0x1805L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView4, modelIsDifferentLocationOrNotModelIsAvailableApi);
            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.showError(this.mboundView8, modelIsDifferentLocationOrNotModelIsAvailableApi);
        }
        // Mask 0x1801 leaves out 0x4, so the city row's visibility is rewritten only for a
        // location, model or full change.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.mboundView5.setVisibility(modelIsDifferentLocationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView5, modelCityGet);
        }
        // Sent and received counts go to separate rows, each updated only for its own bit or a
        // model or full change.
        if ((dirtyFlags & 0x1810L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView6, modelSendPackagesSizeGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView7, modelReceivePackagesSizeGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView8, modelIpAddressGet);
        }
        // Connection type is shown as the plain string, null when the model or observable is
        // missing.
        if ((dirtyFlags & 0x1900L) != 0) {

            com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView9, modelConnectionTypeGet);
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
    flag mapping end*/
}
