/*
 * Holds one mini-game entry that can pass between Android components as a Parcelable.
 * writeToParcel writes it field by field, and Creator rebuilds it in the same order.
 */
package com.pelvonor.chat.refactor.model

import android.os.Parcel
import android.os.Parcelable

data class MiniGameList(
    val title: String,
    val type: String,
    val icon: String,
    val link: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MiniGameList> = Creator()
    }

    class Creator : Parcelable.Creator<MiniGameList> {
        override fun createFromParcel(parcel: Parcel): MiniGameList {
            // Reads must follow writeToParcel's order. Only link may come back null, and the other
            // three are forced non-null with !!.
            return MiniGameList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MiniGameList?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(icon)
        parcel.writeString(link)
    }
}
