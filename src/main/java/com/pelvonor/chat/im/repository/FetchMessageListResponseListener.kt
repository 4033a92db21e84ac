/*
 * Handles one page of the group message list. It saves the page, records the server's sync_time in
 * shared preferences, and then either requests the next page from that time or ends the load and
 * refreshes the chat list with the last message. An empty page fetched from a nonzero sync time
 * starts a full refetch from 0 when nothing is stored locally.
 */
package com.pelvonor.chat.im.repository

import com.android.volley.Response
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.MessageCompat
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.refactor.manager.putSpValue
import com.pelvonor.chat.utils.JSONUtil

import org.json.JSONObject

internal class FetchMessageListResponseListener constructor(private val outer: FetchMessageListTask) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val data = response.optJSONObject("data")
        if (data != null) {
            val msgListJson = data.optString("list")
            val msgList =
                JSONUtil.fromJson2List(msgListJson, MessageCompat::class.java)

            // 重新拉取
            if ((msgList == null || msgList.size == 0) && outer.syncTime > 0) { // 没拉到消息且不是从头拉取时，本地无记录则从头重新拉
                // The emptiness check reads the database, so it runs on the disk executor. The
                // refetch from 0 carries no loadFinish.
                AppExecutors.diskIO().execute {
                    if (outer.repository.groupMessageDao().findListByUid(outer.uid).isEmpty()) {
                        outer.repository.fetchMessageListFromNetwork(outer.uid, 0, null)
                    }
                }
            }
            outer.repository.saveToDb(msgList)
            // optLong yields 0 when sync_time is missing, and that 0 is stored as is.
            val syncTime = data.optLong("sync_time")
            MyApplication.getInstance().putSpValue("group_chat_load_time", syncTime)
            if (data.optInt("over") == 1) { // 还有消息未拉取
                // The next page reuses the same loadFinish, so it runs only when the last page
                // arrives or when a request fails.
                outer.repository.fetchMessageListFromNetwork(outer.uid, syncTime, outer.loadFinish)
            } else {
                outer.loadFinish?.invoke()
                AppExecutors.diskIO().execute {
                    if (outer.uid != "0") {
                        val lastMessageEntity = outer.repository.getLastMessageNoTip(outer.uid)
                        if (lastMessageEntity != null) {
                            val lastMessage = outer.repository.createMessageCompat(lastMessageEntity)
                            outer.repository.updateChatList(outer.uid, lastMessage)
                        }
                    }
                }
            }
        } else {
            // Without a data object nothing is saved and the load just ends.
            outer.loadFinish?.invoke()
        }
    }
}
