/*
 * Loads one page of the users in the fav list from "user/info", using the fav_count and fav_list
 * fields instead of the follower fields. The callback hides the loading popup and updates the
 * count label, the list and the error view. It then reports the load status to the base list,
 * including a no-more-data status for short pages.
 */
package com.pelvonor.chat.modules.contact

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class FavFragment : ContactsFragment() {

    override fun loadDataFromServer(page: Int) {
        post(this, "user/info")
            .addParam("infos", Apis.getApiUserInfo("fav_count", "fav_list"))
            .addParam("page", page)
            .start(Model::class.java) {
                PopLoading.hide()
                var status = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    // All three checks must pass: a response that is not "ok", a null list, or a
                    // hidden fragment leaves the screen unchanged with a NORMAL status.
                    if (it.parsedData.status == "ok" && it.parsedData.list != null && isVisible) {
                        setCount(getString(R.string.fav_num) + it.parsedData.count)
                        setListData(it.parsedData.list!!)
                        errorView.hide()
                        // Fewer than 20 items ends paging: 7 items gives NO_MORE_DATA.
                        if (it.parsedData.list!!.size < 20) status = LoadStatus.STATUS_NO_MORE_DATA
                    }
                } else {
                    // A failed request shows the empty view only when no list was parsed.
                    if (it.parsedData.list == null) errorView.showEmptyView()
                    status = LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(status)
            }
    }

    /**
     * The JSON keys fav_count and fav_list map to count and list, and list may be null.
     */
    data class Model(
        @SerializedName("fav_count")
        val count: String,

        @SerializedName("fav_list")
        val list: ArrayList<User>?
    ) : BaseResponseMode()


}
