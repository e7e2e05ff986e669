/*
 * Binds a VpnItem model onto the views of a tariff card layout. The constructor finds the views,
 * passes them to the ItemTariffCardBinding base, clears their tags and schedules a first full
 * bind. setModel, or setVariable with id 1, stores the model and sets a dirty bit. executeBindings
 * then takes and clears the dirty bits under the object lock. When the model bit (0x1) or the
 * full-refresh bit (0x2) is set, it pushes title, description, banner text, visibilities and
 * prices to the views. mDirtyFlags is the state shared between the setters and the binding pass.
 */
package com.braralix.openvpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemTariffCardBindingSw600dpImpl extends ItemTariffCardBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound expression to slots 8 to 10 of the bindings array,
     * so mapBindings can find them by id; slots 0 to 7 are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_card, 8);
        sViewsWithIds.put(R.id.layout_price_per_month, 9);
        sViewsWithIds.put(R.id.button_buy_tariff, 10);
    }
    /**
     * Root FrameLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings fills an 11-slot array (indices 0 to 10) from the view tree before the private
     * constructor unpacks it.
     */
    public ItemTariffCardBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 11, sIncludes, sViewsWithIds));
    }
    private ItemTariffCardBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The argument order must match the base constructor's parameters: slot 10 is the button,
        // slots 9 and 8 are layouts, slots 1 to 7 are text views, and three positions receive
        // null.
        super(bindingComponent, views[0], 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , null
            , null
            , (android.widget.LinearLayout) bindings[9]
            , null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read these tags, so they are reset to null here.
        this.mboundView0.setTag(null);
        this.textCurrency.setTag(null);
        this.textDescriptionTariff.setTag(null);
        this.textFullPrice.setTag(null);
        this.textPerMonth.setTag(null);
        this.textPricePerMonth.setTag(null);
        this.textSpecialOffer.setTag(null);
        this.textTariffTimeAction.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(views);
        // Runs after every field is assigned, so the first pass sees all views; it also replaces
        // the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests the mask 0x3, so it treats
                // this bit like a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model"
        if (1 == variableId) {
            setModel((com.braralix.vpn.billing.model.VpnItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.billing.model.VpnItem Model) {
        // Only the dirty bit is guarded by the lock; mModel itself is written outside it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, then requestRebind schedules executeBindings instead
        // of running it at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setModel that runs during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.braralix.vpn.billing.model.zerolevel.Banner modelGetBanner = null;
        com.braralix.vpn.billing.model.zerolevel.AdditionalInfo modelGetAdditionalInfo = null;
        int modelDays = 0;
        boolean bannerTextIsNull = false;
        // mModel is read once into a local, so a concurrent setModel cannot swap the model halfway
        // through the pass.
        com.braralix.vpn.billing.model.VpnItem model = mModel;
        int textDescriptionTariffVisibility = 0;
        int textFullPriceVisibility = 0;
        int textSpecialOfferVisibility = 0;
        java.lang.String additionalInfoGetText = null;
        boolean additionalInfoNotNull = false;
        boolean daysLong = false;
        boolean bannerNotNull = false;
        java.lang.String tariffGetTitle = null;
        java.lang.String bannerText = null;

        // With a null model the getters are skipped, so title and texts stay null and days stays
        // 0, and every optional view ends up INVISIBLE while the adapters get null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.additionalInfo
                    modelGetAdditionalInfo = model.getAdditionalInfo();
                    // read model.days
                    modelDays = model.getDays();
                    // read model.banner
                    modelGetBanner = model.getBanner();
                    // read model.title
                    tariffGetTitle = model.getTitle();
                }


                // read model.additionalInfo.text
                additionalInfoGetText = modelGetAdditionalInfo != null ? modelGetAdditionalInfo.getText() : null;
                // read model.additionalInfo != null
                additionalInfoNotNull = modelGetAdditionalInfo != null;
                // read model.days > 31
                daysLong = modelDays > 31;
                // read model.banner != null
                bannerNotNull = modelGetBanner != null;
            // These bit pairs (0x4 to 0x200) only go into the local copy, recording which side
            // each condition took.
            if ((dirtyFlags & 0x3L) != 0) {
                if(additionalInfoNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(daysLong) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(bannerNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // bannerText stays null when there is no banner; it is also null when the banner's
                // text is null.
                if (modelGetBanner != null) {
                    // read model.banner.text
                    bannerText = modelGetBanner.getText();
                }


                // read model.additionalInfo != null ? View.VISIBLE : View.INVISIBLE
                textDescriptionTariffVisibility = additionalInfoNotNull ? View.VISIBLE : View.INVISIBLE;
                // read model.days > 31 ? View.VISIBLE : View.INVISIBLE
                textFullPriceVisibility = daysLong ? View.VISIBLE : View.INVISIBLE;
                // read model.banner != null ? View.VISIBLE : View.INVISIBLE
                textSpecialOfferVisibility = bannerNotNull ? View.VISIBLE : View.INVISIBLE;
                // read model.banner.text == null
                bannerTextIsNull = bannerText == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if(bannerTextIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        java.lang.String modelGetBannerTextJavaLangObjectEmptyStringModelGetBannerText = null;

        // Null banner text becomes "", so a banner with null text shows as a visible empty label
        // instead of passing null to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                // read model.banner.text == null ? "" : model.banner.text
                modelGetBannerTextJavaLangObjectEmptyStringModelGetBannerText = (bannerTextIsNull) ? "" : bannerText;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // These TariffCardDataBindingAdapter calls receive the whole model, which may be null,
            // and work out currency and prices themselves.
            com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter.setCurrencySymbol(this.textCurrency, model);
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescriptionTariff, additionalInfoGetText);
            this.textDescriptionTariff.setVisibility(textDescriptionTariffVisibility);
            com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter.setPriceAmount(this.textFullPrice, model);
            // Example: days 365 makes the full price and the per-month label visible; days 31 or 0
            // hides both. INVISIBLE still takes layout space, unlike GONE.
            this.textFullPrice.setVisibility(textFullPriceVisibility);
            // The per-month label shares the full-price visibility, so the two always appear
            // together.
            this.textPerMonth.setVisibility(textFullPriceVisibility);
            com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter.setTariffPricePerMonth(this.textPricePerMonth, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSpecialOffer, modelGetBannerTextJavaLangObjectEmptyStringModelGetBannerText);
            this.textSpecialOffer.setVisibility(textSpecialOfferVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTariffTimeAction, tariffGetTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
