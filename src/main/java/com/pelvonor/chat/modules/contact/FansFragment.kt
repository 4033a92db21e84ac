/*
 * Loads one page of followers from "user/info", asking for the follow_count and follow_list fields
 * that Model maps. The callback hides the loading popup, then fills the count label and list or
 * shows the error view. It finishes by reporting a load status to the base list.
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

class FansFragment : ContactsFragment() {

    override fun loadDataFromServer(page: Int) {
        post(this, "user/info")
            .addParam("infos", Apis.getApiUserInfo("follow_count", "follow_list"))
            .addParam("page", page)
            .start(Model::class.java) {
                PopLoading.hide()
                var status = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    // If status is not "ok", the list is null, or the fragment is not visible,
                    // nothing is shown and the status stays NORMAL.
                    if (it.parsedData.status == "ok" && it.parsedData.list != null && isVisible) {
                        setCount(getString(R.string.fans_num) + it.parsedData.count)
                        setListData(it.parsedData.list!!)
                        errorView.hide()
                        // A page with fewer than 20 items is treated as the last one: 12 items
                        // gives NO_MORE_DATA, while 20 stays NORMAL.
                        if (it.parsedData.list!!.size < 20) status = LoadStatus.STATUS_NO_MORE_DATA
                    }
                } else {
                    // On a request error, the empty view appears only when no list was parsed, and
                    // the status is always LOAD_FAILED.
                    if (it.parsedData.list == null) {
                        errorView.showEmptyView()
                    }
                    status = LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(status)
            }
    }


    /**
     * count is a string appended directly to the fans label, for example label + "35".
     */
    data class Model(
        @SerializedName("follow_count")
        val count: String,

        @SerializedName("follow_list")
        val list: ArrayList<User>?
    ) : BaseResponseMode()

}
