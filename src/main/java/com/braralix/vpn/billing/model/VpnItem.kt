/*
 * Describes one purchasable VPN item, which Gson fills from JSON through the SerializedName keys
 * and which Android components pass to each other as a Parcelable. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together. Price,
 * colors, additionalInfo and banner are not parceled and come back null, so isFree is false on a
 * parceled copy.
 */
package com.braralix.vpn.billing.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.braralix.vpn.billing.model.zerolevel.AdditionalInfo
import com.braralix.vpn.billing.model.zerolevel.Banner
import com.braralix.vpn.billing.model.zerolevel.Colors
import com.braralix.vpn.billing.model.zerolevel.Price
import com.google.gson.annotations.SerializedName

data class VpnItem(
    var sku: Sku = Sku(),
    @SerializedName("days")
    var days: Int = 10,
    @SerializedName("price")
    var price: Price? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("colors")
    var colors: Colors? = null,
    @SerializedName("desc")
    var additionalInfo: AdditionalInfo? = null,
    @SerializedName("banner")
    var banner: Banner? = null,
    @SerializedName("isUnavailable")
    var isUnavailable: Boolean? = false,
    @SerializedName("android_sku")
    var productId: String? = null,
    @SerializedName("can_trial")
    var canTrial: Boolean? = false
) : Parcelable {
    // Only sku, days, title, isUnavailable, productId and canTrial travel through the parcel.
    constructor(parcel: Parcel) : this(
        ParcelCompat.readParcelable(parcel, Sku::class.java.classLoader, Sku::class.java) ?: Sku(),
        parcel.readInt(),
        null,
        parcel.readString(),
        null,
        null,
        null,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * True only when a price exists and its price_RUB is exactly 0.0; with a null price the
     * comparison becomes null == 0.0, which is false.
     */
    fun isFree() = price?.price_RUB == 0.0
    fun isTrial() = canTrial ?: false

    /**
     * Booleans go out as one byte, 1 or 0, so a null isUnavailable or canTrial is written as 0 and
     * read back as false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sku, flags)
        parcel.writeInt(days)
        parcel.writeString(title)
        parcel.writeByte(if (isUnavailable == true) 1.toByte() else 0.toByte())
        parcel.writeString(productId)
        parcel.writeByte(if (canTrial == true) 1.toByte() else 0.toByte())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VpnItem> {
        override fun createFromParcel(parcel: Parcel): VpnItem = VpnItem(parcel)
        override fun newArray(size: Int): Array<VpnItem?> = arrayOfNulls(size)
    }
}
