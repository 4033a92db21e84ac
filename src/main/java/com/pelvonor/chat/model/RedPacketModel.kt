/*
 * Describes a red-packet item as a type string plus a DataModel of display texts, URLs and flags.
 * Only DataModel is Parcelable: writeToParcel writes its thirteen strings in a fixed order, and
 * the nested Creator, exposed through CREATOR, reads them back in that same order to rebuild it.
 */
package com.pelvonor.chat.model

import android.os.Parcel
import android.os.Parcelable

data class RedPacketModel(
    var type : String,
    var data : DataModel
) {
    data class DataModel(
        var is_open: String, // 是否已经领取
        var next_action: String?,
        var income_text: String, // 收益文案
        var unit_text: String,
        var close_title: String, // 标题
        var open_title : String?, // 打开文字
        var title: String?,
        var bottom_text: String, // 底部文字
        var bottom_intro: String, // 底部文案
        var intro: String, // 中间文字
        var gain_url: String, // 图片
        var sound_url: String,
        var code: String? // 状态码
    ) : Parcelable {

        /**
         * The write order is the whole format, since a Parcel stores no field names, so any added
         * or reordered field must be matched in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(is_open)
            parcel.writeString(next_action)
            parcel.writeString(income_text)
            parcel.writeString(unit_text)
            parcel.writeString(close_title)
            parcel.writeString(open_title)
            parcel.writeString(title)
            parcel.writeString(bottom_text)
            parcel.writeString(bottom_intro)
            parcel.writeString(intro)
            parcel.writeString(gain_url)
            parcel.writeString(sound_url)
            parcel.writeString(code)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<DataModel> {
            // Fields are read back in the order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): DataModel {
                // Values map to constructor parameters by position. Fields declared non-null use
                // !!, so a parcel holding null in one of those slots throws NullPointerException.
                return DataModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DataModel?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataModel> = Creator()
        }

    }
}
