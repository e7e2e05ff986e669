/*
 * Fills a paid tariff card from a VpnItem: title, button label, description, special-offer banner,
 * currency, full price and monthly price, plus which of the main and unavailable cards is visible.
 * Nothing in the model is observed, so updates happen only when setModel (bit 0x1) or
 * invalidateAll (bit 0x2) marks mDirtyFlags and executeBindings runs. executeBindings reads every
 * model property in one pass and turns presence checks and flags into visibility, text and padding
 * values. It then writes all views together, leaving currency, price and monthly-price output to
 * TariffCardDataBindingAdapter, which receives the whole model.
 */
package com.braralix.openvpn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braralix.openvpn.R;
import com.braralix.vpn.billing.model.VpnItem;
import com.braralix.vpn.billing.model.zerolevel.AdditionalInfo;
import com.braralix.vpn.billing.model.zerolevel.Banner;
import com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter;

public class ItemTariffCardBindingImpl extends ItemTariffCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These three views have ids but no expressions; they take slots 10 to 12, after the tagged
    // slots 0 to 9.
    sViewsWithIds.put(R.id.layout_price_per_month, 10);
    sViewsWithIds.put(R.id.layout_unavailable, 11);
    sViewsWithIds.put(R.id.button_open_site, 12);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemTariffCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots cover the root FrameLayout, the nine tagged bound views and the three id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ItemTariffCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base class constructor order, not slot order; the one null argument
    // leaves its base-class field null whenever this implementation is used.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[7]
        , (AppCompatButton) bindings[12]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , null
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        );
    // Clearing the binding tags once mapBindings has located the views frees them for other use.
    this.buttonBuyTariff.setTag(null);
    this.cardUnavailable.setTag(null);
    this.mainCard.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textCurrency.setTag(null);
    this.textDescriptionTariff.setTag(null);
    this.textFullPrice.setTag(null);
    this.textPricePerMonth.setTag(null);
    this.textSpecialOffer.setTag(null);
    this.textTariffTimeAction.setTag(null);
    setRootTag(root);
    // Runs a first full bind, so with no model yet the card already shows the null-model state
    // worked out in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the initial -1 with the refresh bit, the only other bit the 0x3 mask accepts.
      mDirtyFlags = 0x2L;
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
    // Variable id 1 is the model; other ids return false and change nothing.
    if (1 == variableId) {
      setModel((VpnItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable VpnItem Model) {
    this.mModel = Model;
    synchronized(this) {
      // Any setModel call, including a null or unchanged model, reruns every view update.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered, so no observable change can reach this switch.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the bits under the lock lets a setModel that lands mid-bind schedule
      // its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VpnItem model = mModel;
    java.lang.String modelIsTrialButtonText = null;
    java.lang.String modelAdditionalInfoText = null;
    java.lang.String modelBannerText = null;
    java.lang.String modelBannerTextOrEmpty = null;
    java.lang.String modelTitle = null;
    AdditionalInfo modelAdditionalInfo = null;
    Banner modelBanner = null;
    java.lang.Boolean modelIsUnavailable = null;
    boolean modelIsUnavailableUnboxed = false;
    boolean modelIsFree = false;
    boolean modelIsTrial = false;
    boolean modelAdditionalInfoNotNull = false;
    boolean modelBannerNotNull = false;
    boolean modelBannerTextNull = false;
    int textFullPricePadding = 0;
    int textFullPriceVisibility = 0;
    int textDescriptionTariffVisibility = 0;
    int specialOfferVisibility = 0;
    int cardUnavailableVisibility = 0;
    int mainCardVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null model every value keeps its default: flags false, banner and additional info
      // null, isUnavailable null.
      if (model != null) {
        // read model.AdditionalInfo
        modelAdditionalInfo = model.getAdditionalInfo();
        // read model.isFree
        modelIsFree = model.isFree();
        // read model.banner
        modelBanner = model.getBanner();
        // read model.title
        modelTitle = model.getTitle();
        // read model.isUnavailable
        modelIsUnavailable = model.isUnavailable();
        // read model.isTrial
        modelIsTrial = model.isTrial();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelIsFree) {
          dirtyFlags |= 0x20000L;
        }
        else {
          dirtyFlags |= 0x10000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelIsTrial) {
          dirtyFlags |= 0x8000L;
        }
        else {
          dirtyFlags |= 0x4000L;
        }
      }

      if (modelAdditionalInfo != null) {
        // read model.AdditionalInfo.text
        modelAdditionalInfoText = modelAdditionalInfo.getText();
      }
      // read model.AdditionalInfo != null
      modelAdditionalInfoNotNull = modelAdditionalInfo != null;
      // read model.isFree ? View.INVISIBLE : View.VISIBLE
      textFullPriceVisibility = ((modelIsFree) ? (View.INVISIBLE) : (View.VISIBLE));
      // read model.banner != null
      modelBannerNotNull = modelBanner != null;
      // read ViewDataBinding.safeUnbox(model.isUnavailable)
      modelIsUnavailableUnboxed = ViewDataBinding.safeUnbox(modelIsUnavailable);
      // read model.isTrial ? @string/text_try_tariff : @string/text_buy
      modelIsTrialButtonText = ((modelIsTrial) ? (buttonBuyTariff.getResources().getString(R.string.text_try_tariff)) : (buttonBuyTariff.getResources().getString(R.string.text_buy)));
      if((dirtyFlags & 0x3L) != 0) {
        if(modelAdditionalInfoNotNull) {
          dirtyFlags |= 0x808L;
        }
        else {
          dirtyFlags |= 0x404L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelBannerNotNull) {
          dirtyFlags |= 0x2000L;
        }
        else {
          dirtyFlags |= 0x1000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelIsUnavailableUnboxed) {
          dirtyFlags |= 0x220L;
        }
        else {
          dirtyFlags |= 0x110L;
        }
      }

      if (modelBanner != null) {
        // read model.banner.text
        modelBannerText = modelBanner.getText();
      }
      // read model.AdditionalInfo != null ? 16 : 32
      textFullPricePadding = modelAdditionalInfoNotNull ? 16 : 32;
      // read model.AdditionalInfo != null ? View.VISIBLE : View.GONE
      textDescriptionTariffVisibility = modelAdditionalInfoNotNull ? View.VISIBLE : View.GONE;
      // read model.banner != null ? View.VISIBLE : View.INVISIBLE
      specialOfferVisibility = modelBannerNotNull ? View.VISIBLE : View.INVISIBLE;
      // read ViewDataBinding.safeUnbox(model.isUnavailable) ? View.VISIBLE : View.GONE
      cardUnavailableVisibility = modelIsUnavailableUnboxed ? View.VISIBLE : View.GONE;
      // read ViewDataBinding.safeUnbox(model.isUnavailable) ? View.GONE : View.VISIBLE
      mainCardVisibility = modelIsUnavailableUnboxed ? View.GONE : View.VISIBLE;
      // read model.banner.text == null
      modelBannerTextNull = modelBannerText == null;
      if((dirtyFlags & 0x3L) != 0) {
        if(modelBannerTextNull) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // read model.banner.text == null ? "" : model.banner.text
      modelBannerTextOrEmpty = modelBannerTextNull ? "" : modelBannerText;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.buttonBuyTariff, modelIsTrialButtonText);
      this.cardUnavailable.setVisibility(cardUnavailableVisibility);
      this.mainCard.setVisibility(mainCardVisibility);
      // These adapter calls receive the whole model, null included, and work out their text from
      // it.
      TariffCardDataBindingAdapter.setCurrencySymbol(this.textCurrency, model);
      TextViewBindingAdapter.setText(this.textDescriptionTariff, modelAdditionalInfoText);
      this.textDescriptionTariff.setVisibility(textDescriptionTariffVisibility);
      // A free item makes the full-price view INVISIBLE, so it keeps its place, while its padding
      // still follows AdditionalInfo.
      this.textFullPrice.setVisibility(textFullPriceVisibility);
      TariffCardDataBindingAdapter.setCustomPadding(this.textFullPrice, textFullPricePadding);
      TariffCardDataBindingAdapter.setPriceAmount(this.textFullPrice, model);
      TariffCardDataBindingAdapter.setTariffPricePerMonth(this.textPricePerMonth, model);
      TextViewBindingAdapter.setText(this.textSpecialOffer, modelBannerTextOrEmpty);
      this.textSpecialOffer.setVisibility(specialOfferVisibility);
      TextViewBindingAdapter.setText(this.textTariffTimeAction, modelTitle);
    }
  }
}
