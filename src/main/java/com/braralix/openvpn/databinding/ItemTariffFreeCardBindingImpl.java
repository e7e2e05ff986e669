/*
 * Binds a VpnItem model to the views of a free-tariff card. The constructor maps the inflated
 * layout into view fields, clears their tags and marks everything dirty. setModel or setVariable
 * stores the model and sets a dirty bit. executeBindings later reads those bits, works out texts
 * and visibilities from the model's additional info, days, sku and banner, and pushes them to the
 * views. The dirty-flag long is only read or written while holding the instance lock.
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
import com.braralix.vpn.databinding.adapters.TariffCardDataBindingAdapter;

public class ItemTariffFreeCardBindingImpl extends ItemTariffFreeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions that still need fields; each id is mapped to its slot in
     * the bindings array, here slots 8 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_card, 8);
        sViewsWithIds.put(R.id.layout_price_per_month, 9);
        sViewsWithIds.put(R.id.button_try_tariff, 10);
    }

    private final FrameLayout mboundView0;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full rebind; starting at -1 sets every
     * bit until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTariffFreeCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // mapBindings walks the view tree into an array of 11 slots; slots 0 to 7 come from tagged
        // views and slots 8 to 10 come from sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemTariffFreeCardBindingImpl(DataBindingComponent bindingComponent,
                                          View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[10],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags mapBindings used to find these views once each view is held in a field.
        this.mboundView0.setTag(null);
        this.textCurrency.setTag(null);
        this.textDescriptionTariff.setTag(null);
        this.textFullPrice.setTag(null);
        this.textPerMonth.setTag(null);
        this.textPricePerMonth.setTag(null);
        this.textSpecialOffer.setTag(null);
        this.textTariffTimeAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending model bit is dropped; 0x2 alone still passes
            // the 0x3 mask in executeBindings, so every view is rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted, the same id setModel announces through
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // handled.
        if (1 == variableId) {
            setModel((com.braralix.vpn.billing.model.VpnItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable com.braralix.vpn.billing.model.VpnItem Model) {
        this.mModel = Model;
        synchronized (this) {
            // Sets the model bit so the next executeBindings pass recomputes every value from the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and resets them under the lock, so a setModel that
            // arrives while the views are updating sets a fresh bit and causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.braralix.vpn.billing.model.VpnItem Model = mModel;
        String descriptionValue = null;
        String specialOfferValue = null;
        String tariffTitleValue = null;
        int descriptionVisibility = 0;
        int perMonthVisibility = 0;
        int specialOfferVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            com.braralix.vpn.billing.model.zerolevel.AdditionalInfo additionalInfo = null;
            int days = 0;
            com.braralix.vpn.billing.model.Sku sku = null;
            com.braralix.vpn.billing.model.zerolevel.Banner banner = null;
            // With a null model every derived value stays null, 0 or false, so the three optional
            // views end up invisible and their texts are cleared.
            if (Model != null) {
                additionalInfo = Model.getAdditionalInfo();
                days = Model.getDays();
                sku = Model.getSku();
                banner = Model.getBanner();
            }

            if (additionalInfo != null) {
                descriptionValue = additionalInfo.getText();
            }
            boolean hasDescription = additionalInfo != null;
            // Per-month price labels show only for tariffs longer than 31 days: 30 days hides
            // them, 90 days shows them.
            boolean longTariff = days > 31;
            boolean hasSpecialOffer = banner != null;

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDescription ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= longTariff ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasSpecialOffer ? 0x80L : 0x40L;
            }

            if (sku != null) {
                tariffTitleValue = sku.getTitle();
            }
            if (banner != null) {
                specialOfferValue = banner.getText();
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden views keep their space in the
            // card layout.
            descriptionVisibility = hasDescription ? 0 : 4;
            perMonthVisibility = longTariff ? 0 : 4;
            specialOfferVisibility = hasSpecialOffer ? 0 : 4;

            boolean specialOfferEmpty = specialOfferValue == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= specialOfferEmpty ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // A banner whose text is null shows an empty string instead of null.
                specialOfferValue = specialOfferEmpty ? "" : specialOfferValue;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter formats currency, full price and per-month price from the whole model,
            // not from the values computed above.
            TariffCardDataBindingAdapter.setCurrencySymbol(this.textCurrency, Model);
            TextViewBindingAdapter.setText(this.textDescriptionTariff, descriptionValue);
            this.textDescriptionTariff.setVisibility(descriptionVisibility);
            this.textFullPrice.setVisibility(perMonthVisibility);
            TariffCardDataBindingAdapter.setPriceAmount(this.textFullPrice, Model);
            this.textPerMonth.setVisibility(perMonthVisibility);
            TariffCardDataBindingAdapter.setTariffPricePerMonth(this.textPricePerMonth, Model);
            TextViewBindingAdapter.setText(this.textSpecialOffer, specialOfferValue);
            this.textSpecialOffer.setVisibility(specialOfferVisibility);
            TextViewBindingAdapter.setText(this.textTariffTimeAction, tariffTitleValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are registered
        // and there is nothing to react to.
        return false;
    }
}
