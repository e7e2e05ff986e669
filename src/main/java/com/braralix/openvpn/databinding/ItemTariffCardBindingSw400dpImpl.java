/*
 * Fills the tariff card from a VpnItem, for a layout that has no per-month label. setModel or
 * invalidateAll sets dirty bits and requests a rebind. Later, executeBindings takes and clears
 * those bits under the lock and reads each value it needs from the model once. It turns them into
 * a button text, visibilities and a padding, then writes them all to the views in one pass. The
 * model's own fields are not observed, so a change inside a VpnItem reaches the screen only after
 * setModel or invalidateAll is called again.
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

public class ItemTariffCardBindingSw400dpImpl extends ItemTariffCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of the three views that have no bindings to slots 10 to 12 of the array built by
   * mapBindings; the bound views fill slots 0 to 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // layoutPricePerMonth, layoutUnavailable and buttonOpenSite carry ids but no bindings
    sViewsWithIds.put(R.id.layout_price_per_month, 10);
    sViewsWithIds.put(R.id.layout_unavailable, 11);
    sViewsWithIds.put(R.id.button_open_site, 12);
  }

  /**
   * Bit 0x1 marks a new model and bit 0x2 a full refresh, and executeBindings acts only when one
   * of them is set. The field starts with every bit set, so the binding counts as pending from the
   * start.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Sets bit 0x1 under the lock so a concurrent executeBindings cannot lose it, then notifies
   * listeners of property 1 and schedules a rebind. A null model is accepted and resets the card
   * to the defaults worked out in executeBindings.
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

  public ItemTariffCardBindingSw400dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemTariffCardBindingSw400dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the view type the base constructor expects, so the indices here must
    // match those in the layout and in sViewsWithIds. textPerMonth gets null because this layout
    // has no such view.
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
    // Once the slots are mapped, each bound view's tag is reset to null.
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
    // Links root to this binding, then forces a first full bind.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x2 instead of adding to them. This still passes the 0x3 check
   * in executeBindings, so every view is rewritten.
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
   * Only variable id 1, the model, is accepted. Any other id is ignored and reported with false,
   * and a value of another type fails the cast with ClassCastException.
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
   * No observable fields are registered, so there is no field change to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Worked example: take a model that is not free and not a trial, has additionalInfo but no
   * banner, and returns null from isUnavailable(). The button gets the text_buy string. mainCard
   * is VISIBLE and cardUnavailable is GONE. The full price is VISIBLE with padding 32, the
   * description is VISIBLE, and the special offer is INVISIBLE with empty text.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared together under the lock. A setModel that arrives during this
    // pass therefore sets fresh bits and triggers another pass instead of being wiped.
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
    java.lang.String stringValueOfModelBannerText = null;
    java.lang.String modelIsTrialBuyBtnText = null;
    int modelIsFreeINVISIBLEVISIBLE = 0;
    Banner modelBanner = null;
    boolean modelBannerNotNull = false;
    java.lang.String modelTitle = null;
    int safeUnboxModelIsUnavailableVISIBLEGONE = 0;
    int safeUnboxModelIsUnavailableGONEVISIBLE = 0;
    boolean modelIsTrial = false;
    int modelAdditionalInfoNotNullVISIBLEGONE = 0;
    int modelAdditionalInfoNotNullPadding = 0;
    int modelBannerNotNullVISIBLEINVISIBLE = 0;

    // A new model (0x1) and a full refresh (0x2) lead to the same full recomputation. With a null
    // model every value keeps its default of null, false or 0, so the card shows as available,
    // priced and without a banner.
    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
          // read model.additionalInfo
          modelAdditionalInfo = model.getAdditionalInfo();
          // read model.isFree()
          modelIsFree = model.isFree();
          // read model.banner
          modelBanner = model.getBanner();
          // read model.title
          modelTitle = model.getTitle();
          // read model.isUnavailable()
          modelIsUnavailable = model.isUnavailable();
          // read model.isTrial()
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

        // read model.additionalInfo.text
        modelAdditionalInfoText = modelAdditionalInfo != null ? modelAdditionalInfo.getText() : null;
        // read model.additionalInfo != null
        modelAdditionalInfoNotNull = (modelAdditionalInfo) != (null);
        // read model.isFree() ? View.INVISIBLE : View.VISIBLE
        modelIsFreeINVISIBLEVISIBLE = ((modelIsFree) ? (View.INVISIBLE) : (View.VISIBLE));
        // read model.banner != null
        modelBannerNotNull = (modelBanner) != (null);
        // read safeUnbox(model.isUnavailable())
        androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable = ViewDataBinding.safeUnbox(modelIsUnavailable);
        // read model.isTrial() ? trial button text : monthly price button text
        modelIsTrialBuyBtnText = buttonBuyTariff.getResources().getString((modelIsTrial) ? (R.string.text_try_tariff) : (R.string.text_buy));
        if((dirtyFlags & 0x3L) != 0) {
          if(modelAdditionalInfoNotNull) {
                dirtyFlags |= 0x2200L;
          }
          else {
                dirtyFlags |= 0x1100L;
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
        // isUnavailable() returns a Boolean that may be null, and safeUnbox has turned null into
        // false, so such a card counts as available.
        if((dirtyFlags & 0x3L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxModelIsUnavailable) {
                dirtyFlags |= 0x88L;
          }
          else {
                dirtyFlags |= 0x44L;
          }
        }

        // Banner text is read only when a banner exists; without one it stays null, and the steps
        // below turn that into empty text on an INVISIBLE label.
        if (modelBanner != null) {
          // read model.banner.text
          modelBannerText = modelBanner.getText();
        }
        // read (model.additionalInfo != null) ? View.VISIBLE : View.GONE
        modelAdditionalInfoNotNullVISIBLEGONE = ((modelAdditionalInfoNotNull) ? (View.VISIBLE) : (View.GONE));
        // read (model.additionalInfo != null) ? 32 : 64
        modelAdditionalInfoNotNullPadding = ((modelAdditionalInfoNotNull) ? (32) : (64));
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
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
    }
    // Replaces null banner text with an empty string, so setText never receives null for the
    // special offer.
    if ((dirtyFlags & 0x3L) != 0) {

          // read (model.banner.text == null) ? "" : model.banner.text
          stringValueOfModelBannerText = (modelBannerTextIsNull) ? ("") : (modelBannerText);
    }

    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.buttonBuyTariff, modelIsTrialBuyBtnText);
      // Exactly one of cardUnavailable and mainCard is VISIBLE and the other is GONE, so the
      // unavailable card takes the main card's place.
      this.cardUnavailable.setVisibility(safeUnboxModelIsUnavailableVISIBLEGONE);
      this.mainCard.setVisibility(safeUnboxModelIsUnavailableGONEVISIBLE);
      // The custom adapters receive the whole model, which may be null, and work out the currency,
      // price and per-month text themselves.
      TariffCardDataBindingAdapter.setCurrencySymbol(this.textCurrency, model);
      TextViewBindingAdapter.setText(this.textDescriptionTariff, modelAdditionalInfoText);
      // Without additionalInfo the description is GONE and leaves the layout, and the full price
      // then gets padding 64 instead of 32.
      this.textDescriptionTariff.setVisibility(modelAdditionalInfoNotNullVISIBLEGONE);
      // A free tariff hides the full price with INVISIBLE, which keeps its space, so the card's
      // layout does not shift.
      this.textFullPrice.setVisibility(modelIsFreeINVISIBLEVISIBLE);
      TariffCardDataBindingAdapter.setCustomPadding(this.textFullPrice, modelAdditionalInfoNotNullPadding);
      TariffCardDataBindingAdapter.setPriceAmount(this.textFullPrice, model);
      TariffCardDataBindingAdapter.setTariffPricePerMonth(this.textPricePerMonth, model);
      TextViewBindingAdapter.setText(this.textSpecialOffer, stringValueOfModelBannerText);
      this.textSpecialOffer.setVisibility(modelBannerNotNullVISIBLEINVISIBLE);
      TextViewBindingAdapter.setText(this.textTariffTimeAction, modelTitle);
    }
  }
}
