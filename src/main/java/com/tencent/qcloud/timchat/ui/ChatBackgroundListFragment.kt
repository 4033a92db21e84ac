/*
 * Fills the background grid with the default chat backgrounds and saves a choice under
 * "chat_background". Each page is requested from "user/info" and parsed into Model. The result
 * sets the list data and the pager's load status.
 */
package com.tencent.qcloud.timchat.ui

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class ChatBackgroundListFragment : BackgroundListFragment() {

    override val key: String
        get() = "chat_background"

    /**
     * Gson fills list from the "default_chat_background_list" field. It is null when the response
     * lacks that field.
     */
    data class Model(
        @SerializedName("default_chat_background_list")
        val list: ArrayList<Background>?
    ) : BaseResponseMode()

    override fun loadDataFromServer(page: Int) {
        post(this, "user/info")
            .addParam("infos", Apis.getApiUserInfo("default_chat_background_list"))
            .addParam("page", page)
            .start(Model::class.java) {
                PopLoading.hide()
                var loadStatus = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    // If status is not "ok" or list is null, nothing is set and the status stays
                    // STATUS_NORMAL.
                    if (it.parsedData.status == "ok" && it.parsedData.list != null) {
                        setListData(it.parsedData.list!!)
                        errorView.hide()
                        // A short page ends paging: 12 items gives STATUS_NO_MORE_DATA, while 20
                        // or more keeps STATUS_NORMAL.
                        loadStatus =
                            if (it.parsedData.list!!.size < 20) LoadStatus.STATUS_NO_MORE_DATA else LoadStatus.STATUS_NORMAL
                    }
                } else {
                    // On a failed request, the empty view is shown only when no list was parsed.
                    // The status becomes STATUS_LOAD_FAILED either way.
                    if (it.parsedData.list == null)
                        errorView.showEmptyView()
                    loadStatus = LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(loadStatus)
            }
    }
}
