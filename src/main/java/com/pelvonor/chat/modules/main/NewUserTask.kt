/*
 * Holds one task record of eighteen non-null string properties and makes it Parcelable so it can
 * travel between Android components. writeToParcel writes the properties in declaration order, and
 * Creator.createFromParcel reads them back in that same order straight into the constructor. The
 * two sequences must stay aligned property for property.
 */
package com.pelvonor.chat.modules.main

import android.os.Parcel
import android.os.Parcelable

data class NewUserTask(
    var id: String,
    var code: String,
    var title: String,
    var intro: String,//描述
    var type_number: String,
    var money: String,
    var user_current_number: String,
    var user_finish_at: String,
    var action: String,
    var is_finish: String,
    var button_type: String,
    var button_text: String,
    var style: String,
    var get_url: String,
    var can_show: String,
    var count_all: String,
    var count_finish: String,
    var url: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each property as a string in constructor order. Adding, removing or reordering a
     * property means changing both this method and createFromParcel, or values land in the wrong
     * properties without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeString(type_number)
        parcel.writeString(money)
        parcel.writeString(user_current_number)
        parcel.writeString(user_finish_at)
        parcel.writeString(action)
        parcel.writeString(is_finish)
        parcel.writeString(button_type)
        parcel.writeString(button_text)
        parcel.writeString(style)
        parcel.writeString(get_url)
        parcel.writeString(can_show)
        parcel.writeString(count_all)
        parcel.writeString(count_finish)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserTask> = Creator()
    }

    class Creator : Parcelable.Creator<NewUserTask> {
        override fun createFromParcel(parcel: Parcel): NewUserTask {
            // Reads eighteen strings purely by position. Each !! throws if a read yields null, for
            // example when the parcel was written with a null or with fewer strings than expected.
            return NewUserTask(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewUserTask?> {
            return arrayOfNulls<NewUserTask>(size)
        }
    }

}
