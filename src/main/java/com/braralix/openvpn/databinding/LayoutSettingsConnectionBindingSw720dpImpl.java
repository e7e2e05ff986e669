/*
 * Binds a SettingsConnectionModel to the wide-screen connection settings layout, writing text,
 * drawables, visibility and error states to its views. Each observable on the model owns one dirty
 * bit. Change callbacks enter through onFieldChange, which routes a local field id from 0 to 10 to
 * a handler that sets that bit, while setModel and invalidateAll set two higher bits that every
 * view group responds to. executeBindings takes and clears mDirtyFlags under the instance lock,
 * then reads only the observables whose bits are set. Derived states such as the location error
 * and the contact-support button combine several observables, so their masks include every source
 * bit.
 */
package com.braralix.openvpn.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.basemodule.gui.view.SettingsAttributeView;
import com.example.basemodule.utils.DataUtils;
import com.example.basemodule.viewmodel.SettingsConnectionModel;
import com.braralix.openvpn.R;
import com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter;

/**
 * Extends LayoutSettingsConnectionBinding, which holds the public view fields and mModel used
 * below; this class adds the unnamed views and the dirty-bit logic for this layout.
 */
public class LayoutSettingsConnectionBindingSw720dpImpl extends LayoutSettingsConnectionBinding  {

    /**
     * Null because the layout has no included layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array built by mapBindings; only slots 14 to 18
     * are reached by id, and slots 0 to 13 are filled from the tagged views in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_close, 14);
        sViewsWithIds.put(R.id.title_layout, 15);
        sViewsWithIds.put(R.id.button_copy_ip_address, 16);
        sViewsWithIds.put(R.id.button_check_ip_address, 17);
        sViewsWithIds.put(R.id.button_choose_ip_address, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View mboundView10;
    @NonNull
    private final SettingsAttributeView mboundView3;
    @NonNull
    private final SettingsAttributeView mboundView4;
    @NonNull
    private final SettingsAttributeView mboundView5;
    @NonNull
    private final SettingsAttributeView mboundView6;
    @NonNull
    private final SettingsAttributeView mboundView7;
    @NonNull
    private final SettingsAttributeView mboundView8;
    @NonNull
    private final SettingsAttributeView mboundView9;

    /**
     * Bit map: 0x1 isDifferentLocation, 0x2 city, 0x4 isAvailableApi, 0x8 receivePackagesSize,
     * 0x10 sendPackagesSize, 0x20 isConnected, 0x40 ipAddress, 0x80 country, 0x100 connectionType,
     * 0x200 isAddedToFavorites, 0x400 workingTimeNumber, 0x800 model variable, 0x1000 full
     * invalidation. The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public LayoutSettingsConnectionBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, so valid slots run from 0 to 18, and each index
        // cast below must match the view at that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutSettingsConnectionBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 tells the base class how many observable slots to track, matching the local field ids
        // 0 to 10 handled in onFieldChange; the cast views are passed in the order the superclass
        // constructor expects.
        super(bindingComponent, root, 11
            , (TextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (ImageView) bindings[14]
            , (AppCompatTextView) bindings[11]
            , (LinearLayout) bindings[16]
            , (CheckedTextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[15]
            );
        // The tag only served to locate the view while mapBindings filled the array, so it is
        // cleared once the view is stored.
        this.buttonContactSupport.setTag(null);
        this.buttonSaveToFavorites.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (SettingsAttributeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SettingsAttributeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SettingsAttributeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SettingsAttributeView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (SettingsAttributeView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SettingsAttributeView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (SettingsAttributeView) bindings[9];
        this.mboundView9.setTag(null);
        this.settingsButtons.setTag(null);
        this.settingsConnectionInfo.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // afterwards.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view from the model, even
        // while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x1000 is part of every mask tested in
                // executeBindings, so this single bit already refreshes every view and any finer
                // bits are covered.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules a pass; executeBindings runs later, so several invalidations before it
        // collapse into one refresh.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one left only by setModel, so a caller waiting for
            // bindings to settle sees them as pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: model variable id
        if (1 == variableId) {
            // A non-null object of another type throws ClassCastException here; null is accepted
            // and clears the model.
            setModel((SettingsConnectionModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id, so
            // nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SettingsConnectionModel Model) {
        // Registrations on the old model's observables are not touched here; the next
        // executeBindings re-reads every getter and updateRegistration swaps the listeners to the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            // 0x800 is in every mask, so a new model refreshes all views just as invalidateAll
            // does.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number equals the first argument of an updateRegistration call in
        // executeBindings, so renumbering one side without the other would set the wrong dirty
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDifferentLocation((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCity((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelIsAvailableApi((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelReceivePackagesSize((ObservableLong) object, fieldId);
            case 4 :
                return onChangeModelSendPackagesSize((ObservableLong) object, fieldId);
            case 5 :
                return onChangeModelIsConnected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelIpAddress((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelCountry((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeModelConnectionType((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeModelIsAddedToFavorites((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeModelWorkingTimeNumber((ObservableLong) object, fieldId);
        }
        return false;
    }
    /**
     * The observable types used here report a value change with field id 0; any other id returns
     * false so no rebind is requested. The handlers below differ only in the bit they set.
     */
    private boolean onChangeModelIsDifferentLocation(ObservableBoolean ModelIsDifferentLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCity(ObservableField<String> ModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAvailableApi(ObservableBoolean ModelIsAvailableApi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelReceivePackagesSize(ObservableLong ModelReceivePackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSendPackagesSize(ObservableLong ModelSendPackagesSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsConnected(ObservableBoolean ModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIpAddress(ObservableField<String> ModelIpAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountry(ObservableField<String> ModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectionType(ObservableField<String> ModelConnectionType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAddedToFavorites(ObservableBoolean ModelIsAddedToFavorites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWorkingTimeNumber(ObservableLong ModelWorkingTimeNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a change that arrives
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model even if setModel runs on another thread
        // meanwhile.
        SettingsConnectionModel model = mModel;
        Drawable modelIsAddedToFavoritesDrawable;
        int mboundView1Visibility;
        String modelConnectionTypeGet;
        String modelCityGet;
        String modelIsAvailableApiText;
        int settingsVisibility;
        boolean modelIsConnectedGet;
        String modelCountryGet;
        String workingTimeText;
        boolean modelIsAvailableApiGet;
        boolean modelIsDifferentLocationGet;
        int modelIsDifferentLocationVisibility;
        int modelIsAvailableApiVisibleGone;
        String modelIsAddedToFavoritesText;
        String modelIpAddressGet;
        ObservableBoolean modelIsAvailableApi;
        long modelReceivePackagesSizeGet;
        boolean showCityError;
        ObservableBoolean modelIsConnected;
        long modelSendPackagesSizeGet;

        // 0x1fff covers bits 0x1 through 0x1000; when none is set no observable or variable
        // changed and all locals take their defaults.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1805 adds the availability bit 0x4 because showLocationError combines
            // isDifferentLocation with the availability state, so either change needs this value
            // read.
            if ((dirtyFlags & 0x1805L) != 0) {
                // read model.isDifferentLocation
                ObservableBoolean modelIsDifferentLocation;
                if (model != null) {
                    modelIsDifferentLocation = model.isDifferentLocation();
                } else {
                    modelIsDifferentLocation = null;
                }
                // Registers the listener for slot 0 on the current observable and drops any
                // earlier one; a null observable removes the listener for that slot.
                updateRegistration(0, modelIsDifferentLocation);
                if (modelIsDifferentLocation != null) {
                    modelIsDifferentLocationGet = modelIsDifferentLocation.get();
                } else {
                    modelIsDifferentLocationGet = false;
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    // Bits above 0x1000 exist only in this local copy and record which branch a
                    // value took, so later blocks can read the inputs that branch needs.
                    dirtyFlags |= modelIsDifferentLocationGet ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x1805L) != 0) {
                    if (modelIsDifferentLocationGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            // 0x80000000 marks "not a different location", which makes the block
                            // after the read section fetch the availability value even when only
                            // bit 0x1 triggered this pass.
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // the city row is hidden for a different location
                modelIsDifferentLocationVisibility = (dirtyFlags & 0x1801L) != 0 && modelIsDifferentLocationGet ? View.GONE : View.VISIBLE;
            } else {
                // Defaults when the location bits are clear; the visibility is only written under
                // mask 0x1801, so this default never reaches a view.
                modelIsDifferentLocationGet = false;
                modelIsDifferentLocationVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read model.city
                ObservableField<String> modelCity;
                if (model != null) {
                    modelCity = model.getCity();
                } else {
                    modelCity = null;
                }
                updateRegistration(1, modelCity);
                if (modelCity != null) {
                    modelCityGet = modelCity.get();
                } else {
                    modelCityGet = null;
                }
            } else {
                modelCityGet = null;
            }
            // 0x1824 includes the isConnected bit 0x20 because the contact-support visibility
            // needs the availability value even when only the connection state changed.
            if ((dirtyFlags & 0x1824L) != 0) {
                // read model.isAvailableApi
                if (model != null) {
                    modelIsAvailableApi = model.isAvailableApi();
                } else {
                    modelIsAvailableApi = null;
                }
                updateRegistration(2, modelIsAvailableApi);
                if (modelIsAvailableApi != null) {
                    modelIsAvailableApiGet = modelIsAvailableApi.get();
                } else {
                    modelIsAvailableApiGet = false;
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (modelIsAvailableApiGet) {
                            dirtyFlags |= 0x1040000L;
                    }
                    else {
                            dirtyFlags |= 0x820000L;
                    }
                }
                if ((dirtyFlags & 0x1824L) != 0) {
                    if (modelIsAvailableApiGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    // The view in slot 10 is hidden while the activation server is available and
                    // shown otherwise.
                    modelIsAvailableApiVisibleGone = modelIsAvailableApiGet ? View.GONE : View.VISIBLE;
                    // Available picks the not-activated message and unavailable picks the
                    // server-unavailable message for the status text in slot 1.
                    modelIsAvailableApiText = mboundView1.getResources().getString(modelIsAvailableApiGet
                            ? R.string.text_connection_info_not_activated
                            : R.string.text_activation_server_unavailable);
                    // The city row shows an error exactly when the activation server is
                    // unavailable.
                    showCityError = !modelIsAvailableApiGet;
                } else {
                    modelIsAvailableApiText = null;
                    showCityError = false;
                    // 0 equals View.VISIBLE; these defaults are only reached when bit 0x4 and the
                    // model bits are clear, and the setters using them are guarded by the same
                    // 0x1804 mask.
                    modelIsAvailableApiVisibleGone = 0;
                }
            } else {
                modelIsAvailableApi = null;
                modelIsAvailableApiText = null;
                showCityError = false;
                modelIsAvailableApiGet = false;
                modelIsAvailableApiVisibleGone = 0;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read model.receivePackagesSize
                ObservableLong modelReceivePackagesSize;
                if (model != null) {
                    modelReceivePackagesSize = model.getReceivePackagesSize();
                } else {
                    modelReceivePackagesSize = null;
                }
                updateRegistration(3, modelReceivePackagesSize);
                if (modelReceivePackagesSize != null) {
                    modelReceivePackagesSizeGet = modelReceivePackagesSize.get();
                } else {
                    // A missing model or observable counts as zero bytes.
                    modelReceivePackagesSizeGet = 0L;
                }
            } else {
                modelReceivePackagesSizeGet = 0L;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read model.sendPackagesSize
                ObservableLong modelSendPackagesSize;
                if (model != null) {
                    modelSendPackagesSize = model.getSendPackagesSize();
                } else {
                    modelSendPackagesSize = null;
                }
                updateRegistration(4, modelSendPackagesSize);
                if (modelSendPackagesSize != null) {
                    modelSendPackagesSizeGet = modelSendPackagesSize.get();
                } else {
                    modelSendPackagesSizeGet = 0L;
                }
            } else {
                modelSendPackagesSizeGet = 0L;
            }
            // 0x1820 means the connection state itself, the model or a full invalidation changed.
            long connectedFlags = dirtyFlags & 0x1820L;
            if (connectedFlags != 0) {
                // read model.isConnected
                if (model != null) {
                    modelIsConnected = model.isConnected();
                } else {
                    modelIsConnected = null;
                }
                updateRegistration(5, modelIsConnected);
                if (modelIsConnected != null) {
                    modelIsConnectedGet = modelIsConnected.get();
                } else {
                    modelIsConnectedGet = false;
                }
                if (connectedFlags != 0) {
                    dirtyFlags |= modelIsConnectedGet ? 0x10010000L : 0x8008000L;
                }
                // Connected shows both settings groups and hides the status text; disconnected
                // does the reverse, so exactly one of the two is visible after a pass.
                settingsVisibility = modelIsConnectedGet ? View.VISIBLE : View.GONE;
                mboundView1Visibility = modelIsConnectedGet ? View.GONE : View.VISIBLE;
            } else {
                modelIsConnected = null;
                settingsVisibility = 0;
                modelIsConnectedGet = false;
                mboundView1Visibility = 0;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // read model.ipAddress
                ObservableField<String> modelIpAddress;
                if (model != null) {
                    modelIpAddress = model.getIpAddress();
                } else {
                    modelIpAddress = null;
                }
                updateRegistration(6, modelIpAddress);
                if (modelIpAddress != null) {
                    modelIpAddressGet = modelIpAddress.get();
                } else {
                    modelIpAddressGet = null;
                }
            } else {
                modelIpAddressGet = null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read model.country
                ObservableField<String> modelCountry;
                if (model != null) {
                    modelCountry = model.getCountry();
                } else {
                    modelCountry = null;
                }
                updateRegistration(7, modelCountry);
                if (modelCountry != null) {
                    modelCountryGet = modelCountry.get();
                } else {
                    modelCountryGet = null;
                }
            } else {
                modelCountryGet = null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // read model.connectionType
                ObservableField<String> modelConnectionType;
                if (model != null) {
                    modelConnectionType = model.getConnectionType();
                } else {
                    modelConnectionType = null;
                }
                updateRegistration(8, modelConnectionType);
                if (modelConnectionType != null) {
                    modelConnectionTypeGet = modelConnectionType.get();
                } else {
                    modelConnectionTypeGet = null;
                }
            } else {
                modelConnectionTypeGet = null;
            }
            // 0x1a00 means the favorites state, the model or a full invalidation changed.
            long favoritesFlags = dirtyFlags & 0x1a00L;
            if (favoritesFlags != 0) {
                // read model.isAddedToFavorites
                ObservableBoolean modelIsAddedToFavorites;
                if (model != null) {
                    modelIsAddedToFavorites = model.isAddedToFavorites();
                } else {
                    modelIsAddedToFavorites = null;
                }
                updateRegistration(9, modelIsAddedToFavorites);
                boolean modelIsAddedToFavoritesGet;
                if (modelIsAddedToFavorites != null) {
                    modelIsAddedToFavoritesGet = modelIsAddedToFavorites.get();
                } else {
                    modelIsAddedToFavoritesGet = false;
                }
                if (favoritesFlags != 0) {
                    dirtyFlags |= modelIsAddedToFavoritesGet ? 0x500000L : 0x280000L;
                }
                // A filled heart is used when the server is already in favorites and an empty one
                // otherwise, loaded through the button's own context.
                modelIsAddedToFavoritesDrawable = AppCompatResources.getDrawable(buttonSaveToFavorites.getContext(),
                        modelIsAddedToFavoritesGet
                                ? com.example.basemodule.R.drawable.ic_heart_fill
                                : com.example.basemodule.R.drawable.ic_heart_empty);
                // The label offers the opposite action: delete when already added, save when not.
                modelIsAddedToFavoritesText = buttonSaveToFavorites.getResources()
                        .getString(modelIsAddedToFavoritesGet ? R.string.text_delete_from_favorites : R.string.text_save_to_favorites);
            } else {
                modelIsAddedToFavoritesDrawable = null;
                modelIsAddedToFavoritesText = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read model.workingTimeNumber
                ObservableLong modelWorkingTimeNumber;
                if (model != null) {
                    modelWorkingTimeNumber = model.getWorkingTimeNumber();
                } else {
                    modelWorkingTimeNumber = null;
                }
                updateRegistration(10, modelWorkingTimeNumber);
                // A missing model or observable is formatted as 0, so the working-time row always
                // gets a string during this branch.
                workingTimeText = DataUtils.toSimpleString(modelWorkingTimeNumber != null ? modelWorkingTimeNumber.get() : 0L);
            } else {
                workingTimeText = null;
            }
        } else {
            // Defaults for a pass with no source bits set; every setter below is guarded by a mask
            // inside 0x1fff, so none of these values is written.
            modelReceivePackagesSizeGet = 0L;
            modelSendPackagesSizeGet = 0L;
            modelIsAddedToFavoritesDrawable = null;
            workingTimeText = null;
            modelIsAddedToFavoritesText = null;
            modelIsAvailableApiText = null;
            modelCountryGet = null;
            settingsVisibility = 0;
            modelCityGet = null;
            modelIpAddressGet = null;
            mboundView1Visibility = 0;
            modelIsDifferentLocationVisibility = 0;
            modelIsAvailableApiVisibleGone = 0;
            modelIsConnectedGet = false;
            modelIsDifferentLocationGet = false;
            modelIsConnected = null;
            modelIsAvailableApi = null;
            showCityError = false;
            modelIsAvailableApiGet = false;
            modelConnectionTypeGet = null;
        }

        // not a different location: the error state depends on the activation server
        if ((dirtyFlags & 0x80000000L) != 0) {
                // When the location bit alone triggered the pass, the read section skipped
                // availability and modelIsAvailableApi is still null, so it is fetched here and
                // the same branch bits are recorded.
                if (model != null) {
                    modelIsAvailableApi = model.isAvailableApi();
                }
                updateRegistration(2, modelIsAvailableApi);
                if (modelIsAvailableApi != null) {
                    modelIsAvailableApiGet = modelIsAvailableApi.get();
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (modelIsAvailableApiGet) {
                            dirtyFlags |= 0x1040000L;
                    }
                    else {
                            dirtyFlags |= 0x820000L;
                    }
                }
                if ((dirtyFlags & 0x1824L) != 0) {
                    if (modelIsAvailableApiGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // Example: different location false and server unavailable gives showCityError
                // true, which then drives showLocationError below.
                showCityError = !modelIsAvailableApiGet;
        }
        boolean showLocationError;
        if ((dirtyFlags & 0x1805L) != 0) {
            // Example: different location true gives an error regardless of availability; false
            // falls back to showCityError, which is !available when read and false otherwise.
            showLocationError = modelIsDifferentLocationGet ? true : showCityError;
        } else {
            showLocationError = false;
        }
        // 0x2000000 is set when the server is unavailable; the connection state then decides the
        // support button, and it may not have been read yet if bit 0x20 was clear in this pass.
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (model != null) {
                    modelIsConnected = model.isConnected();
                }
                updateRegistration(5, modelIsConnected);
                if (modelIsConnected != null) {
                    modelIsConnectedGet = modelIsConnected.get();
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    dirtyFlags |= modelIsConnectedGet ? 0x10010000L : 0x8008000L;
                }
        }
        long contactSupportFlags = dirtyFlags & 0x1824L;
        int buttonContactSupportVisibility;
        // Example: available true hides the button at once; available false and connected true
        // hides it; both false shows it.
        if (contactSupportFlags != 0) {
            // support button is hidden when the api is available or the connection is up
            if (modelIsAvailableApiGet) {
                // The status text and settings groups were already computed from the real
                // connection value, so overwriting the local here only affects the support button.
                modelIsConnectedGet = true;
            }
            if (contactSupportFlags != 0) {
                dirtyFlags |= modelIsConnectedGet ? 0x4000L : 0x2000L;
            }
            buttonContactSupportVisibility = modelIsConnectedGet ? View.GONE : View.VISIBLE;
        } else {
            buttonContactSupportVisibility = 0;
        }

        if ((dirtyFlags & 0x1824L) != 0) {
            this.buttonContactSupport.setVisibility(buttonContactSupportVisibility);
        }
        // Drawable and label are written together under one mask so the icon and text always
        // describe the same favorites state.
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.buttonSaveToFavorites, modelIsAddedToFavoritesDrawable);
            TextViewBindingAdapter.setDrawableLeft(this.buttonSaveToFavorites, modelIsAddedToFavoritesDrawable);
            TextViewBindingAdapter.setText(this.buttonSaveToFavorites, modelIsAddedToFavoritesText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelIsAvailableApiText);
            this.mboundView10.setVisibility(modelIsAvailableApiVisibleGone);
            // The city error only refreshes under 0x1804, so a change of isDifferentLocation alone
            // leaves it as it was.
            SettingsAttributeDataBindingAdapter.showError(this.mboundView5, showCityError);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // Status text and settings groups change together under the connection mask, keeping
            // their visibilities opposite.
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.settingsButtons.setVisibility(settingsVisibility);
            this.settingsConnectionInfo.setVisibility(settingsVisibility);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView3, workingTimeText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView4, modelCountryGet);
        }
        if ((dirtyFlags & 0x1805L) != 0) {
            // The country row in slot 4 and the IP address row in slot 8 carry the same location
            // error flag.
            SettingsAttributeDataBindingAdapter.showError(this.mboundView4, showLocationError);
            SettingsAttributeDataBindingAdapter.showError(this.mboundView8, showLocationError);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The city row's visibility follows only the location bit, the model and full
            // invalidation, not its own city value.
            this.mboundView5.setVisibility(modelIsDifferentLocationVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView5, modelCityGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // The raw byte count is passed as a long; the adapter formats it, and a missing
            // observable shows as 0.
            SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView6, modelSendPackagesSizeGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            SettingsAttributeDataBindingAdapter.setHumanReadableByteCount(this.mboundView7, modelReceivePackagesSizeGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // A null address from a missing model or observable is passed straight to the adapter.
            SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView8, modelIpAddressGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            SettingsAttributeDataBindingAdapter.settingsAttributeShowValue(this.mboundView9, modelConnectionTypeGet);
        }
    }
}
