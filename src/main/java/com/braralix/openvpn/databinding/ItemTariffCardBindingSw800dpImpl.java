/*
 * Fills the tariff card from a VpnItem, for a layout that has a per-month label. setModel or
 * invalidateAll sets dirty bits and schedules a rebind. executeBindings then snapshots and clears
 * those bits, reads the model's fields once and derives texts and visibilities, including one from
 * the tariff's day count. It then writes everything to the views in one pass. Changes inside a
 * VpnItem are not observed, so the card refreshes only when setModel or invalidateAll is called
 * again.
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

import com.braralix.vpn.billing.model.VpnItem;
import com.braralix.vpn.billing.model.zerolevel.AdditionalInfo;
import com.braralix.vpn.billing.model.zerolevel.Banner;
import com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter;
import com.braralix.openvpn.R;

public class ItemTariffCardBindingSw800dpImpl extends ItemTariffCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The three views without bindings take slots 11 to 13 of the array that mapBindings builds; the
   * bound views fill slots 0 to 10.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // layoutPricePerMonth, layoutUnavailable and buttonOpenSite carry ids but no bindings
    sViewsWithIds.put(R.id.layout_price_per_month, 11);
    sViewsWithIds.put(R.id.layout_unavailable, 12);
    sViewsWithIds.put(R.id.button_open_site, 13);
  }

  /**
   * 0x1 means a new model and 0x2 a full refresh, and only these two bits make executeBindings
   * write the views. The all-ones start value keeps hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Stores the model and sets bit 0x1 under the lock, then notifies property 1 and schedules a
   * rebind. Null is accepted and yields the defaults described in executeBindings.
   */
  @Override
  public void setModel(@Nullable VpnItem Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public ItemTariffCardBindingSw800dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects 14 view slots, indices 0 to 13, from root and passes them to the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemTariffCardBindingSw800dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike the Sw400dp variant, textPerMonth comes from slot 5 here, so this binding can set its
    // visibility. Slot indices must match the layout and sViewsWithIds.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[8]
        , (AppCompatButton) bindings[13]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        );
    this.buttonBuyTariff.setTag(null);
    this.cardUnavailable.setTag(null);
    this.mainCard.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textCurrency.setTag(null);
    this.textDescriptionTariff.setTag(null);
    this.textFullPrice.setTag(null);
    // The per-month label is also a bound view here, so its tag is reset like the others.
    this.textPerMonth.setTag(null);
    this.textPricePerMonth.setTag(null);
    this.textSpecialOffer.setTag(null);
    this.textTariffTimeAction.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites pending bits with 0x2, which falls inside the 0x3 mask, so the next executeBindings
   * rewrites every view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Accepts only id 1 and routes it through setModel. Other ids return false, and a value that is
   * not a VpnItem throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (1 == variableId) {
        setModel((VpnItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * With zero local fields registered, no field change ever arrives here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Worked example: take a free model with 30 days, a banner whose text is null, and
   * isUnavailable() returning TRUE. The button gets text_try_tariff and the full price is
   * INVISIBLE. The per-month label is INVISIBLE because 30 is not above 31. cardUnavailable is
   * VISIBLE and mainCard is GONE. The special offer is VISIBLE but shows empty text.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the bits in one locked step means a setModel that lands during the pass
    // schedules a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelAdditionalInfoText = null;
    boolean modelIsFree = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable = false;
    AdditionalInfo modelAdditionalInfo = null;
    java.lang.Boolean modelIsUnavailable = null;
    VpnItem model = mModel;
    boolean modelAdditionalInfoNotNull = false;
    java.lang.String modelBannerText = null;
    boolean modelBannerTextIsNull = false;
    int modelDays = 0;
    java.lang.String stringValueOfModelBannerText = null;
    java.lang.String modelIsFreeBuyBtnText = null;
    int modelIsFreeINVISIBLEVISIBLE = 0;
    Banner modelBanner = null;
    boolean modelBannerNotNull = false;
    int modelDaysGREATER31VISIBLEINVISIBLE = 0;
    java.lang.String modelTitle = null;
    int safeUnboxModelIsUnavailableVISIBLEGONE = 0;
    int safeUnboxModelIsUnavailableGONEVISIBLE = 0;
    boolean modelDaysGREATER31 = false;
    int modelAdditionalInfoNotNullVISIBLEINVISIBLE = 0;
    int modelBannerNotNullVISIBLEINVISIBLE = 0;

    // Either trigger bit leads to a full recomputation. For a null model, days stays 0 and every
    // flag stays false, so the per-month label is INVISIBLE and the card shows as available.
    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
          // read model.additionalInfo
          modelAdditionalInfo = model.getAdditionalInfo();
          // read model.days
          modelDays = model.getDays();
          // read model.isFree()
          modelIsFree = model.isFree();
          // read model.banner
          modelBanner = model.getBanner();
          // read model.title
          modelTitle = model.getTitle();
          // read model.isUnavailable()
          modelIsUnavailable = model.isUnavailable();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(modelIsFree) {
                dirtyFlags |= 0xA000L;
          }
          else {
                dirtyFlags |= 0x5000L;
          }
        }

        // read model.additionalInfo.text
        modelAdditionalInfoText = modelAdditionalInfo != null ? modelAdditionalInfo.getText() : null;
        // read model.additionalInfo != null
        modelAdditionalInfoNotNull = (modelAdditionalInfo) != (null);
        // read model.days > 31
        modelDaysGREATER31 = (modelDays) > (31);
        // read model.isFree() ? View.INVISIBLE : View.VISIBLE
        modelIsFreeINVISIBLEVISIBLE = ((modelIsFree) ? (View.INVISIBLE) : (View.VISIBLE));
        // read model.isFree() ? trial button text : monthly price button text
        modelIsFreeBuyBtnText = ((modelIsFree) ? (buttonBuyTariff.getResources().getString(R.string.text_try_tariff)) : (buttonBuyTariff.getResources().getString(R.string.text_buy)));
        // read model.banner != null
        modelBannerNotNull = (modelBanner) != (null);
        // read safeUnbox(model.isUnavailable())
        androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable = ViewDataBinding.safeUnbox(modelIsUnavailable);
        if((dirtyFlags & 0x3L) != 0) {
          if(modelAdditionalInfoNotNull) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(modelDaysGREATER31) {
                dirtyFlags |= 0x20000L;
          }
          else {
                dirtyFlags |= 0x10000L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(modelBannerNotNull) {
                dirtyFlags |= 0x800L;
          }
          else {
                dirtyFlags |= 0x400L;
          }
        }
        // safeUnbox has already turned a null isUnavailable() into false, so only an explicit TRUE
        // switches to the unavailable card.
        if((dirtyFlags & 0x3L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable) {
                dirtyFlags |= 0x220L;
          }
          else {
                dirtyFlags |= 0x110L;
          }
        }

        // Without a banner its text stays null; a banner with null text ends up the same way, as
        // an empty string, but its label stays VISIBLE because visibility depends only on the
        // banner.
        if (modelBanner != null) {
          // read model.banner.text
          modelBannerText = modelBanner.getText();
        }
        // read (model.additionalInfo != null) ? View.VISIBLE : View.INVISIBLE
        modelAdditionalInfoNotNullVISIBLEINVISIBLE = ((modelAdditionalInfoNotNull) ? (View.VISIBLE) : (View.INVISIBLE));
        // read (model.days > 31) ? View.VISIBLE : View.INVISIBLE
        modelDaysGREATER31VISIBLEINVISIBLE = ((modelDaysGREATER31) ? (View.VISIBLE) : (View.INVISIBLE));
        // read (model.banner != null) ? View.VISIBLE : View.INVISIBLE
        modelBannerNotNullVISIBLEINVISIBLE = ((modelBannerNotNull) ? (View.VISIBLE) : (View.INVISIBLE));
        // read safeUnbox(model.isUnavailable()) ? View.VISIBLE : View.GONE
        safeUnboxModelIsUnavailableVISIBLEGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable) ? (View.VISIBLE) : (View.GONE));
        // read safeUnbox(model.isUnavailable()) ? View.GONE : View.VISIBLE
        safeUnboxModelIsUnavailableGONEVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable) ? (View.GONE) : (View.VISIBLE));
        // read model.banner.text == null
        modelBannerTextIsNull = (modelBannerText) == (null);
        if((dirtyFlags & 0x3L) != 0) {
          if(modelBannerTextIsNull) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
    }
    // Replaces null banner text with an empty string before it reaches setText.
    if ((dirtyFlags & 0x3L) != 0) {

          // read (model.banner.text == null) ? "" : model.banner.text
          stringValueOfModelBannerText = (modelBannerTextIsNull) ? ("") : (modelBannerText);
    }

    if ((dirtyFlags & 0x3L) != 0) {

      // In this layout the button text follows isFree(), while ItemTariffCardBindingSw400dpImpl
      // chooses it by isTrial().
      TextViewBindingAdapter.setText(this.buttonBuyTariff, modelIsFreeBuyBtnText);
      // Exactly one of the two containers is VISIBLE and the other is GONE, depending on the
      // unboxed unavailable flag.
      this.cardUnavailable.setVisibility(safeUnboxModelIsUnavailableVISIBLEGONE);
      this.mainCard.setVisibility(safeUnboxModelIsUnavailableGONEVISIBLE);
      TariffCardDataBindingAdapter.setCurrencySymbol(this.textCurrency, model);
      TextViewBindingAdapter.setText(this.textDescriptionTariff, modelAdditionalInfoText);
      // Missing additionalInfo makes the description INVISIBLE, so it keeps its space, and this
      // layout applies no padding change to the full price.
      this.textDescriptionTariff.setVisibility(modelAdditionalInfoNotNullVISIBLEINVISIBLE);
      this.textFullPrice.setVisibility(modelIsFreeINVISIBLEVISIBLE);
      // The price adapters take the whole model, possibly null, and compute the amounts
      // themselves.
      TariffCardDataBindingAdapter.setPriceAmount(this.textFullPrice, model);
      // The per-month label shows only for tariffs longer than 31 days: 31 gives INVISIBLE and 32
      // gives VISIBLE.
      this.textPerMonth.setVisibility(modelDaysGREATER31VISIBLEINVISIBLE);
      TariffCardDataBindingAdapter.setTariffPricePerMonth(this.textPricePerMonth, model);
      TextViewBindingAdapter.setText(this.textSpecialOffer, stringValueOfModelBannerText);
      this.textSpecialOffer.setVisibility(modelBannerNotNullVISIBLEINVISIBLE);
      TextViewBindingAdapter.setText(this.textTariffTimeAction, modelTitle);
    }
  }
}
