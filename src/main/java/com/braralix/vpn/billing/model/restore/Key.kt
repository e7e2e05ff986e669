/*
 * Holds a restore key's numeric data, which Gson reads from JSON and which moves between
 * components as a Parcelable. Only the five numeric fields are parceled, so productID always comes
 * back as its empty default after a round trip.
 */
package com.braralix.vpn.billing.model.restore

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Key(
    @SerializedName("code")
    var code: Long = 10,
    @SerializedName("days")
    var days: Int = 10,
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("generated")
    var generated: Long = 10,
    @SerializedName("activated")
    var activated: Long = 10,
    var productID: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Key> {
            override fun createFromParcel(source: Parcel): Key = Key(source)
            override fun newArray(size: Int): Array<Key?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the five values in the same order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readInt(),
        source.readLong(),
        source.readLong(),
        source.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(code)
        writeInt(days)
        writeLong(duration)
        writeLong(generated)
        writeLong(activated)
    }

    override fun describeContents() = 0
}
