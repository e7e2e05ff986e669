/*
 * Binds a VpnItem model onto the views of a free-tariff card whose root is a FrameLayout. The
 * constructor collects the inflated views into an indexed array, passes them to the base class,
 * clears their tags and schedules a first bind. setModel (or setVariable with id 1) stores the
 * model, sets a dirty bit and requests a rebind. executeBindings later takes and clears the dirty
 * flags under the instance lock, derives texts and visibilities from the model and pushes them to
 * the views, so mDirtyFlags is the state the setters and the bind pass share.
 */
package com.braralix.openvpn.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public class ItemTariffFreeCardBindingSw600dpImpl extends ItemTariffFreeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three ids fill slots 8 to 10 of the bindings array; they carry no bound
        // expressions but the base constructor still needs them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_card, 8);
        sViewsWithIds.put(R.id.layout_price_per_month, 9);
        sViewsWithIds.put(R.id.button_try_tariff, 10);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ItemTariffFreeCardBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] views) {
        // 11 is the bindings array size: slot 0 is the root, slots 1 to 7 are bound text views,
        // slots 8 to 10 are the id-only views above.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 11, sIncludes, sViewsWithIds));
    }
    private ItemTariffFreeCardBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, e.g. slot 10 is the
        // try button and slot 1 becomes textTariffTimeAction.
        super(bindingComponent, views[0], 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already found these views, so their tags are cleared before setRootTag
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        this.textCurrency.setTag(null);
        this.textDescriptionTariff.setTag(null);
        this.textFullPrice.setTag(null);
        this.textPerMonth.setTag(null);
        this.textPricePerMonth.setTag(null);
        this.textSpecialOffer.setTag(null);
        this.textTariffTimeAction.setTag(null);
        setRootTag(views);
        // Sets bit 0x2 so the first executeBindings pass runs in full even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is harmless here because executeBindings tests both
                // bits together with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setModel and executeBindings use when changing
        // mDirtyFlags.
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
        // Only id 1 (the model) is consumed; other ids return false. A value of the wrong type
        // fails in the cast with ClassCastException.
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
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; with invalidateAll's 0x2 these are the only bits
            // the setters raise.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting together means a setModel arriving mid-bind raises fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralix.vpn.billing.model.VpnItem model = mModel;
        java.lang.String modelTextSpecialOfferJavaLangStringEmpty = null;
        java.lang.String modelAdditionalInfoText = null;
        boolean textSpecialOfferTextNull = false;
        com.braralix.vpn.billing.model.zerolevel.Banner modelBanner = null;
        java.lang.String modelBannerText = null;
        com.braralix.vpn.billing.model.zerolevel.AdditionalInfo modelAdditionalInfo = null;
        int modelDays = 0;
        com.braralix.vpn.billing.model.Sku modelSku = null;
        int modelAdditionalInfoTextVisibility = 0;
        java.lang.String modelSkuTitle = null;
        boolean modelDaysGreaterThan31 = false;
        boolean modelAdditionalInfoAndroidVisibilityBooleanTrueboolean0 = false;
        boolean modelBannerAndroidVisibilityBooleanTrueboolean2 = false;
        int textSpecialOfferVisibility = 0;
        int modelDays31 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every derived value keeps its default: null texts and
                // INVISIBLE for all three conditional views.
                if (model != null) {
                    // read model.additionalInfo
                    modelAdditionalInfo = model.getAdditionalInfo();
                    // read model.days
                    modelDays = model.getDays();
                    // read model.sku
                    modelSku = model.getSku();
                    // read model.banner
                    modelBanner = model.getBanner();
                }


                if (modelAdditionalInfo != null) {
                    // read model.additionalInfo.text
                    modelAdditionalInfoText = modelAdditionalInfo.getText();
                }


                // read model.additionalInfo != null
                modelAdditionalInfoAndroidVisibilityBooleanTrueboolean0 = (modelAdditionalInfo) != (null);
                // read model.days > 31
                modelDaysGreaterThan31 = (modelDays) > (31);


                // read model.banner != null
                modelBannerAndroidVisibilityBooleanTrueboolean2 = (modelBanner) != (null);
            // Bits 0x4 to 0x200 record which branch each condition took; they only change this
            // local copy and nothing later in the method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAdditionalInfoAndroidVisibilityBooleanTrueboolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The test is strict: days 31 gives INVISIBLE for the full price and per-month
                // labels, while days 365 gives VISIBLE.
                if(modelDaysGreaterThan31) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelBannerAndroidVisibilityBooleanTrueboolean2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                if (modelSku != null) {
                    // read model.sku.title
                    modelSkuTitle = modelSku.getTitle();
                }
                if (modelBanner != null) {
                    // read model.banner.text
                    modelBannerText = modelBanner.getText();
                }
            // read model.additionalInfo != null ? View.VISIBLE : View.INVISIBLE
            modelAdditionalInfoTextVisibility = ((modelAdditionalInfoAndroidVisibilityBooleanTrueboolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read model.days > 31 ? View.VISIBLE : View.INVISIBLE
            modelDays31 = ((modelDaysGreaterThan31) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read model.banner != null ? View.VISIBLE : View.INVISIBLE
            textSpecialOfferVisibility = ((modelBannerAndroidVisibilityBooleanTrueboolean2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read model.banner.text == null
                textSpecialOfferTextNull = (modelBannerText) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textSpecialOfferTextNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.banner.text == null ? "" : model.banner.text
                modelTextSpecialOfferJavaLangStringEmpty = ((textSpecialOfferTextNull) ? ("") : (modelBannerText));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Currency, full price and per-month price are set by TariffCardDataBindingAdapter
            // from the whole model, which may be null here.
            com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter.setCurrencySymbol(this.textCurrency, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescriptionTariff, modelAdditionalInfoText);
            this.textDescriptionTariff.setVisibility(modelAdditionalInfoTextVisibility);
            com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter.setPriceAmount(this.textFullPrice, model);
            this.textFullPrice.setVisibility(modelDays31);
            // The full price and its per-month label share one visibility, both driven by the days
            // test.
            this.textPerMonth.setVisibility(modelDays31);
            com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter.setTariffPricePerMonth(this.textPricePerMonth, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSpecialOffer, modelTextSpecialOfferJavaLangStringEmpty);
            this.textSpecialOffer.setVisibility(textSpecialOfferVisibility);
            // Shows the sku title; null when the model or its sku is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTariffTimeAction, modelSkuTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
