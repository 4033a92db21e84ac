/*
 * Holds one mini game entry, with a title, type, icon and an optional link, and makes it
 * Parcelable so lists of entries can travel in Intent extras.
 */
package com.pelvonor.chat.modules.main

import android.os.Parcel
import android.os.Parcelable

data class MiniGameList(val title: String, val type: String, val icon: String, val link: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the reads in Creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(icon)
        parcel.writeString(link)
    }

    class Creator : Parcelable.Creator<MiniGameList> {
        override fun createFromParcel(parcel: Parcel): MiniGameList {
            // The first three strings are asserted non-null; only link may be null.
            return MiniGameList(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<MiniGameList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniGameList> = Creator()
    }
}
