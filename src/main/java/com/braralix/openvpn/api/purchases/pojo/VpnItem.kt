/*
 * VpnItem describes one purchasable VPN plan. Gson fills its fields from the keys in the
 * SerializedName annotations. As a Parcelable it can be passed between Android components, but
 * only sku, days, title, isUnavailable, productId and canTrial are written. Price, colors,
 * additionalInfo and banner therefore come back null after a parcel round trip.
 */
package com.braralix.openvpn.api.purchases.pojo

import android.os.Parcel
import android.os.Parcelable
import com.braralix.openvpn.api.purchases.pojo.zerolevel.AdditionalInfo
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Banner
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Colors
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Price
import com.google.gson.annotations.SerializedName

data class VpnItem(
        var sku: Sku = Sku(),
        @SerializedName("days") var days: Int = 10,
        @SerializedName("price") var price: Price? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("colors") var colors: Colors? = null,
        @SerializedName("desc") var additionalInfo: AdditionalInfo? = null,
        @SerializedName("banner") var banner: Banner? = null,
        @SerializedName("isUnavailable") var isUnavailable: Boolean? = false,
        @SerializedName("android_sku") var productId: String? = null,
        @SerializedName("can_trial") var canTrial: Boolean? = false) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, so any change to one must be
     * mirrored in the other. A null sku read back becomes a fresh Sku().
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Sku>(Sku::class.java.classLoader) ?: Sku(),
            parcel.readInt(),
            null,
            parcel.readString(),
            null,
            null,
            null,
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sku, flags)
        parcel.writeInt(days)
        parcel.writeString(title)
        // A null isUnavailable is written as 0, so it reads back as false rather than null.
        parcel.writeByte((if (isUnavailable == true) 1 else 0).toByte())
        parcel.writeString(productId)
        parcel.writeByte((if (canTrial == true) 1 else 0).toByte())
    }

    /**
     * Returns true only when price is present and price_RUB is exactly 0.0; a null price gives
     * null == 0.0, which is false.
     */
    fun isFree(): Boolean {
        return price?.price_RUB == 0.0
    }

    /**
     * A null canTrial counts as no trial.
     */
    fun isTrial(): Boolean {
        return canTrial ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VpnItem> {
        override fun createFromParcel(parcel: Parcel): VpnItem {
            return VpnItem(parcel)
        }

        override fun newArray(size: Int): Array<VpnItem?> {
            return arrayOfNulls(size)
        }
    }
}
