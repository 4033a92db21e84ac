/*
 * Requests one page of friends with their total count and pushes the result into the
 * ContactsFragment base through setCount, setListData, errorView and setLoadStatus, ending every
 * response with a load status for paging.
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

class FriendFragment : ContactsFragment() {

    override fun loadDataFromServer(page: Int) {
        post("user/info")
            .addParam("infos",Apis.getApiUserInfo("friend_count","friend_list"))
            .addParam("page",page)
            .start(Model::class.java){

                // Hidden first so the loading popup closes whatever the outcome.
                PopLoading.hide()
                var status = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val friends = it.parsedData.list
                    // The UI is updated only with an ok status, a non-null list and a visible
                    // fragment; otherwise the status stays normal.
                    if (it.parsedData.status == "ok" && friends != null && isVisible) {
                        setCount(getString(R.string.dear_friend_num) + it.parsedData.count)
                        setListData(friends)
                        errorView.hide()
                        // Fewer than 20 items marks the last page: 12 friends gives no-more-data,
                        // while exactly 20 leaves paging open.
                        if (friends.size < 20) {
                            status = LoadStatus.STATUS_NO_MORE_DATA
                        }
                    }
                }else{
                    // On a request error the empty view shows only when no list was parsed.
                    if (it.parsedData.list == null) {
                        errorView.showEmptyView()
                    }
                    status = LoadStatus.STATUS_LOAD_FAILED

                }
                setLoadStatus(status)

            }
    }


    data class Model(
        /**好友数量*/
        @SerializedName("friend_count")
        val count:String,
        /**好友列表*/
        @SerializedName("friend_list")
        val list: java.util.ArrayList<User>?) : BaseResponseMode()
}
