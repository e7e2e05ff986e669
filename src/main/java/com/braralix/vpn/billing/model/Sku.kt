/*
 * Carries one product's store details and trial flag, and lets Android pass it between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back sequentially.
 */
package com.braralix.vpn.billing.model

import android.os.Parcel
import android.os.Parcelable

public final data class Sku(
    public var productId: String? = null,
    public var type: String? = null,
    public var price: String? = null,
    public var price_amount_micros: Long? = null,
    public var price_currency_code: String? = null,
    public var title: String? = null,
    public var description: String? = null,
    public var canTrial: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(type)
        parcel.writeString(price)
        // writeValue is used here instead of a primitive write so that a null price_amount_micros
        // survives; the constructor casts it back with as? Long.
        parcel.writeValue(price_amount_micros)
        parcel.writeString(price_currency_code)
        parcel.writeString(title)
        parcel.writeString(description)
        // The Boolean is stored as one byte, 1 or 0, and the constructor treats any non-zero byte
        // as true.
        parcel.writeByte(when (canTrial) { true -> 1; else -> 0 })
    }

    public override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<Sku> {

        public override fun createFromParcel(parcel: Parcel): Sku {
            return Sku(parcel)
        }

        public override fun newArray(size: Int): Array<Sku?> {
            return arrayOfNulls(size)
        }
    }
}
