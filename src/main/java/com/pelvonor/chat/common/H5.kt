/*
 * Opens in-app web pages whose links come from the cached system skin configuration, either
 * full-screen or as a transparent dialog. Most entry points go through callBack, which reads the
 * skin from SystemSkinHelper and hands its pages to a lambda, or shows a "loading failed" toast
 * when no skin is available. Each lambda picks one page section and passes that section's link
 * plus a query fragment to url or urlDialog. url reads the link's own "transparent" parameter to
 * choose the launcher, and getParam puts a leading "&" on every non-empty fragment. Both launchers
 * start from the application's current top activity, not from a context the caller supplies.
 */
package com.pelvonor.chat.common

import android.content.Context
import android.content.Intent
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.webview.MyWebActivity
import com.pelvonor.chat.customview.webview.MyWebTransparentActivity
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.modules.index.SystemSkinHelper
import com.pelvonor.chat.modules.news.InterestToYouActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.module.avchat.PopChatHelper
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.NativeUtil

object H5 {
    private const val ACTION_URL = "url"

    @JvmOverloads
    fun url(url: String, params: String = "", isExternalUrl: Boolean = false) {

        // The mode comes from the link itself, not from params: a link carrying transparent=1
        // opens the dialog with height 0. Any other transparent value, or none at all, opens the
        // full web activity.
        val transparent = NativeUtil.getMapParams(url)["transparent"]
        if (transparent != null) {
            when (transparent) {
                "1" -> urlDialog(url, getParam(params), 0, isExternalUrl)
                else -> MyWebActivity.toWebView(
                    MyApplication.getInstance().topActivityStance,
                    url + getParam(params),
                    isExternalUrl
                )
            }
        } else {
            MyWebActivity.toWebView(
                MyApplication.getInstance().topActivityStance,
                url + getParam(params),
                isExternalUrl
            )
        }
    }

    @JvmOverloads
    fun urlDialog(
        url: String,
        params: String = "",
        dialogHeight: Int = 0,
        isExternalUrl: Boolean = false
    ) {
        MyWebTransparentActivity.show(
            url + getParam(params),
            MyApplication.getInstance().topActivityStance,
            dialogHeight,
            isExternalUrl
        )
    }

    // Prefixes "&" to a non-empty query fragment that doesn't start with it
    fun getParam(params: String): String {
        var result = params
        // The fragment is normalized only, never validated. For example, "type=level" becomes
        // "&type=level", "&a=1" is returned unchanged, and "" stays empty, so the url is opened as
        // is.
        if (params.length > 0 && params.substring(0, 1) != "&") result = "&$params"
        return result
    }

    fun callBack(call: (SystemSkinModel.Pages) -> Unit) {
        // invoke returns Unit, which is never null, so the toast shows only when getSystemSkin
        // returns null. It never shows because of anything the lambda does.
        SystemSkinHelper.getSystemSkin()?.let {
            call.invoke(it.pages)
        } ?: ToastUtils.showToast(R.string.loading_failed_try_it_later)
    }

    @JvmOverloads
    fun inviteFriend() {
        callBack {
            it.mime?.let { mime ->
                val topBar = mime.top_bar
                if (!topBar.isNullOrEmpty()) {
                    // Only the first top-bar entry is used; nothing opens when it has no link.
                    topBar[0].action?.params?.link?.let { link ->
                        url(link)
                    }
                }
            }
        }
    }

    @JvmOverloads
    fun store(type: String = "", roomId: String = "") {
        callBack {
            it.store?.let { data ->
                PopChatHelper.setInStore(true)
                url(data.main.action.params.link, "&type=${type}&to_guard_uid=${roomId}", false)
            }
        }
    }

    @JvmOverloads
    fun storeDialog(type: String = "", roomId: String) {
        callBack {
            it.store?.let { data ->

                PopChatHelper.setInStore(true)
                // The dialog is three quarters of the display height in pixels, so 2400 gives
                // 1800. Unlike store, this adds back=none, and it calls urlDialog directly, which
                // bypasses the transparent check in url.
                urlDialog(
                    data.main.action.params.link,
                    "&type=${type}&back=none&to_guard_uid=${roomId}",
                    ScreenUtil.getDisplayHeight() * 3 / 4,
                    false
                )
            }
        }
    }

    @JvmOverloads
    fun rotaryTable(url: String, uid: String? = null) {
        // The link is trimmed before use. When uid is null, room_id falls back to the id of the
        // room RoomController currently manages.
        url(
            url.trim(),
            "&room_id=" + (uid ?: RoomController.getInstance().roomManager.getRoomId())
        )
    }

    @JvmOverloads
    fun goldDetails(type: String = "gold") {
        callBack {
            it.gold_details?.let { data ->
                url(data.main.action.params.link, "&type=${type}", false)
            }
        }
    }

    @JvmOverloads
    fun scoreExchange() {
        callBack {
            it.score_exchange?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun task() {
        callBack {
            it.task?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun grade() {
        callBack {
            it.grade?.let { data ->
                url(data.main.action.params.link, "type=level", false)
            }
        }
    }

    @JvmOverloads
    fun feedback(params: String = "") {
        callBack {
            it.feedback?.let { data ->
                url(data.main.action.params.link, params, false)
            }
        }
    }

    fun customer(context: Context) {
        callBack {
            it.customer?.let { data ->
                if (data.main.action.type == "url") {
                    url(data.main.action.params.link)
                } else {
                    ChatActivity.toChat(
                        context,
                        PreferenceManager.getInstance().staffUid,
                        "官方客服",
                        ApiUtils.getAssetHost() + "/assets/logo/512.png"
                    )
                }
            }
        }
    }

    fun rankFans(roomId: String) {
        callBack {
            it.rank_fans?.let { data ->
                url(data.main.action.params.link, "room_id=${roomId}", false)
            }
        }
    }

    fun rankMoney() {
        callBack {
            it.rank_money?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun rankArea(roomId: String, type: String = "") {
        callBack {
            it.rank_area?.let { data ->
                url(data.main.action.params.link, "room_id=${roomId}&type=${type}", false)
            }
        }
    }

    @JvmOverloads
    fun withDraw() {
        callBack {
            it.withdrawal?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun withDrawAddAli() {
        callBack {
            it.withdrawal_add_ali_pay?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun withDrawAddBank() {
        callBack {
            it.withdrawal_add_bank_card?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun receiveWages(params: String = "") {
        callBack {
            // The given value is appended straight after "type=", so the default "" yields
            // "&type=".
            it.receive_wages?.let { data ->
                url(data.main.action.params.link, "type=" + params, false)
            }
        }
    }

    @JvmOverloads
    fun help() {
        callBack {
            it.help?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun agreement() {
        callBack {
            it.agreement?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun agreementPay() {
        callBack {
            it.agreement_pay?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun agreementPrivacy() {
        callBack {
            it.agreement_privacy?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun agreementGirl() {
        callBack {
            it.agreement_girl?.let { data ->
                url(data.main.action.params.link)
            }
        }
    }

    @JvmOverloads
    fun notice() {
        callBack {
            it.message?.let { message ->
                val topBar = message.top_bar
                if (!topBar.isNullOrEmpty()) {
                    // Unlike inviteFriend, this requires the first top-bar action to have type
                    // "url". Any other type, or a missing link, opens nothing.
                    if (topBar[0].action?.type == ACTION_URL) {
                        topBar[0].action?.params?.link?.let { link ->
                            url(link)
                        }
                    }
                }
            }

        }
    }

    @JvmOverloads
    fun aggregate(context: Context) {
        // The click is logged before the skin lookup, so it is recorded even when callBack only
        // shows the failure toast.
        UploadActionUtils.addAction("message:interest_join", "消息-对你感兴趣", "click")
        callBack {
            // The activity fallback runs when the message section has no first list entry with a
            // link.
            it.message?.list?.firstOrNull()?.action?.params?.link?.let { link ->
                url(link)
            } ?: run {
                // The lambda's context is used here, not the top activity, so the caller must pass
                // one that can start activities.
                context.startActivity(Intent(context, InterestToYouActivity::class.java))
            }
        }
    }

    fun car() {
        callBack {
            it.my_car?.let { data ->
                if (data.main.action.type == "url") {
                    url(data.main.action.params.link)
                }
            }
        }
    }

    fun groupNotice(groupId: String) {
        callBack {
            it.group_notice?.let { data ->
                if (data.main.action.type == "url") {
                    // The group id is the only parameter; getParam adds the leading "&".
                    url(data.main.action.params.link, "group_id=$groupId", false)
                }
            }
        }
    }
}
