/*
 * Room counterpart of the chat list. It fetches "default_room_background_list" pages from
 * "user/info", and a tapped background is stored under "room_background". The loading popup from
 * initView is hidden here once the response arrives.
 */
package com.tencent.qcloud.timchat.ui

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class RoomBackgroundListFragment : BackgroundListFragment() {

    override val key: String
        get() = "room_background"

    /**
     * Maps the "default_room_background_list" response field. The value stays null if the server
     * leaves it out.
     */
    data class Model(
        @SerializedName("default_room_background_list")
        val list: ArrayList<Background>?
    ) : BaseResponseMode()

    override fun loadDataFromServer(page: Int) {
        post(this, "user/info")
            .addParam("infos", Apis.getApiUserInfo("default_room_background_list"))
            .addParam("page", page)
            .start(Model::class.java) {
                PopLoading.hide()
                var loadStatus = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    // Both checks must pass before the grid changes. Otherwise the old data and
                    // STATUS_NORMAL remain.
                    if (it.parsedData.status == "ok" && it.parsedData.list != null) {
                        setListData(it.parsedData.list!!)
                        errorView.hide()
                        // The 20-item threshold marks the last page: 19 items means no more data,
                        // and exactly 20 allows another load.
                        loadStatus =
                            if (it.parsedData.list!!.size < 20) LoadStatus.STATUS_NO_MORE_DATA else LoadStatus.STATUS_NORMAL
                    }
                } else {
                    // The empty view appears only if the failed response carries no list. Loading
                    // is still marked as failed.
                    if (it.parsedData.list == null)
                        errorView.showEmptyView()
                    loadStatus = LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(loadStatus)
            }
    }
}
