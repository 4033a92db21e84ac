/*
 * Loads one page of the "viewed" user list through the same user/info request as the "view" list,
 * but with type "viewed" and isView set to false. On a successful "ok" response with a list, it
 * passes the rows to setListData and hides the error view. A page shorter than 20 marks the end of
 * paging. A failed request marks the load failed and shows the empty view if there is no list.
 */
package com.pelvonor.chat.modules.me.fragment

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class ViewedViewListFragment : ViewListFragment() {

    override var isView = false

    override fun loadDataFromServer(page: Int) {
        post(this, "user/info")
            .addParam("infos", Apis.getApiUserInfo("is_vip", "view_list"))
            .addParam("type", "viewed")
            .addParam("page", page)
            .start(Model::class.java) {
                PopLoading.hide()
                var s = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    // A successful call without "ok" status or without a list leaves the screen as
                    // it was and keeps STATUS_NORMAL.
                    if(it.parsedData.status == "ok" && it.parsedData.list != null) {
                        setListData(it.parsedData.list!!)
                        errorView.hide()
                        // For example, a page of 7 users ends paging, while a full page of 20
                        // keeps further pages loadable.
                        if(it.parsedData.list!!.size < 20)
                            s = LoadStatus.STATUS_NO_MORE_DATA
                    }
                } else {
                    if(it.parsedData.list == null)
                        errorView.showEmptyView()
                    s = LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(s)
            }
    }

    /**
     * The nullable view_list field is how the callbacks detect an absent list, both on success and
     * on failure.
     */
    data class Model(@SerializedName("is_vip") val isVip: Int, @SerializedName("view_list") val list: ArrayList<User>?): BaseResponseMode()

}
