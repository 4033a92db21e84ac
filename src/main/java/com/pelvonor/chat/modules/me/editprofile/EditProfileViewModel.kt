/*
 * Keeps the edit-profile screen's user fields as LiveData and refreshes them all from the server's
 * user/info endpoint. loadData parses the response into a User, copies the avatar and nickname
 * into PreferenceManager and IMManager, and then posts each field. userUpdate, userSet and
 * updateAvatars each send a write request and call loadData only on success, so observers see
 * server values rather than locally edited ones. Every update uses postValue, which may be called
 * from any thread.
 */
package com.pelvonor.chat.modules.me.editprofile

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.im.IMManager
import com.pelvonor.chat.model.Photo
import com.pelvonor.chat.model.Tag
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.manager.PreferenceManager

class EditProfileViewModel : ViewModel() {
    val avatar_list = MutableLiveData<ArrayList<Photo>?>()
    val room_background = MutableLiveData<String?>()
    val nickname = MutableLiveData<String?>()
    val gender = MutableLiveData<Int?>()
    val birthdayPair = MutableLiveData<Pair<Int?, Int?>>()
    val detail_height = MutableLiveData<String?>()
    val detail_weight = MutableLiveData<String?>()
    val tag_list = MutableLiveData<ArrayList<Tag>>()
    val job = MutableLiveData<String?>()
    val provinceCityPair = MutableLiveData<Pair<String?, String?>>()
    val sign = MutableLiveData<String?>()
    val introduction = MutableLiveData<String>()
    val detail_mate = MutableLiveData<String?>()
    val detail_love = MutableLiveData<String?>()
    val detail_mate_require = MutableLiveData<String?>()

    fun loadData() {
        // The infos parameter names the fields to return as one pipe-separated string. Each name
        // listed there feeds the User fields posted below.
        Requester.post("user/info", EditProfileViewModel::class.java.name)
            .addParam(
                "infos",
                "avatar|avatar_list|room_background|nickname|gender|birthday|birthday_type|detail_height|detail_weight|tag_list|job|province|city|sign|introduction|detail_mate|detail_love|detail_mate_require"
            )
            .start<BaseParsedData?> { res ->
                if (res.requestErrorCode == ErrorCode.NO_ERROR) {
                    // Runs only on NO_ERROR. A failed request leaves every LiveData at its
                    // previous value.
                    val user = JSON.parseObject(res.responseData, User::class.java)
                    PreferenceManager.getInstance().userAvatar = user.avatar
                    PreferenceManager.getInstance().userNickName = user.nickname
                    IMManager.setAvatar(user.avatar)
                    IMManager.setNickname(user.nickname)
                    avatar_list.postValue(user.avatar_list)
                    room_background.postValue(user.room_background)
                    nickname.postValue(user.nickname)
                    gender.postValue(user.gender)
                    // Birthday and birthday_type are posted together as one Pair, so an observer
                    // receives both in a single update. Province and city are paired the same way
                    // below.
                    birthdayPair.postValue(Pair<Int?, Int?>(user.birthday, user.birthday_type))
                    detail_height.postValue(user.detail_height)
                    detail_weight.postValue(user.detail_weight)
                    tag_list.postValue(user.tag_list)
                    job.postValue(user.job)
                    provinceCityPair.postValue(Pair<String?, String?>(user.province, user.city))
                    sign.postValue(user.sign)
                    introduction.postValue(user.introduction)
                    detail_mate.postValue(user.detail_mate)
                    detail_love.postValue(user.detail_love)
                    detail_mate_require.postValue(user.detail_mate_require)
                }
            }
    }

    /**
     * Both key/value pairs go in one user/update request, with the keys used directly as parameter
     * names. On failure nothing is reloaded.
     */
    fun userUpdate(key: String, value: Any, key2: String, value2: Any) {
        Requester.post("user/update", EditProfileViewModel::class.java.name)
            .addParam(key, value).addParam(key2, value2)
            .start<BaseParsedData?> { res ->
                if (res.requestErrorCode == ErrorCode.NO_ERROR) loadData()
            }
    }

    /**
     * Unlike userUpdate, the field name and value are sent under the fixed parameter names "key"
     * and "value".
     */
    fun userSet(key: String, value: String) {
        Requester.post("user/set", EditProfileViewModel::class.java.name)
            .addParam("key", key).addParam("value", value)
            .start<BaseParsedData?> { res ->
                if (res.requestErrorCode == ErrorCode.NO_ERROR) loadData()
            }
    }

    fun updateAvatars(avatars: SparseArray<Photo?>) {
        val array: ArrayList<Photo> = toArrayList(avatars)
        // ArrayList equality compares elements in order, so an unchanged avatar set sends no
        // request. A change is posted locally right away, and loadData replaces it once the server
        // accepts it.
        if (array != avatar_list.getValue()) {
            avatar_list.postValue(array)
            // Filenames are joined in list order. For example, photos with filenames a, b and c
            // are sent as "a|b|c".
            Requester.post("avatar/create", EditProfileViewModel::class.java.name).addParam(
                "avatars",
                array.joinToString("|") { it.filename }
            ).start<BaseParsedData?> { res ->
                if (res.requestErrorCode == ErrorCode.NO_ERROR) loadData()
            }
        }
    }

    // Entries are read in ascending key order; null values are skipped.
    private fun toArrayList(avatars: SparseArray<Photo?>): ArrayList<Photo> {
        // Example: keys {0, 2, 5} give size 3, so the entries at keys 0, 2 and 5 are read in that
        // order.
        val array: ArrayList<Photo> = ArrayList<Photo>()
        // index counts positions from 0 to size-1, not keys, which is why valueAt is used instead
        // of get.
        var index = 0
        val size = avatars.size()
        while (index < size) {
            avatars.valueAt(index)?.let {
                array.add(it)
            }
            index++
        }
        return array
    }
}
