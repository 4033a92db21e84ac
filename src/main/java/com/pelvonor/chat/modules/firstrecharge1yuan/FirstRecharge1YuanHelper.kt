/*
 * Tracks whether the user still qualifies for the one-time first recharge offer and drives the
 * tips bubble and offer dialog from that. firstMai queries "user/info", caches the answer in
 * hasFirstRecharge1Yuan and firstRecharge1YuanText, and posts it to
 * showFirstRecharge1YuanLiveData. The tips and dialog entry points act only inside its callback,
 * while showFirstRecharge1YuanDialog reads the cached flag directly, so it depends on an earlier
 * firstMai. The bubble is shown through firstRecharge1YuanTipsLiveData and hidden 5000 ms later by
 * messages on a main-looper handler. Showing the dialog registers one "pop" receiver, whose
 * "FirstMaiSuccess" message hides the tips, shows a result dialog and re-queries the status.
 */
package com.pelvonor.chat.modules.firstrecharge1yuan

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.modules.main.AddFansGroupDialog
import com.pelvonor.chat.modules.main.FirstRechargeDialog
import com.pelvonor.chat.modules.main.FirstRechargeResultDialog
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.model.PopIndex
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.JSONUtil
import org.json.JSONObject

object FirstRecharge1YuanHelper {
    //位置key
    private const val KEY = "position"

    private const val FIRST_MAI = "first_mai"

    //首充弹窗
    private const val FIRST_PAY = "first_pay"


    /**
     * Written only by firstMai and false until a successful response carries first_mai, so
     * showFirstRecharge1YuanDialog does nothing before then.
     */
    private var hasFirstRecharge1Yuan = false

    /**
     * Holds mai_text from the last successful firstMai and is shown as the success tips.
     */
    var firstRecharge1YuanText = ""

    val showFirstRecharge1YuanLiveData = MutableLiveData<Boolean>()
    /**
     * A GONE value with empty text means the bubble is hidden.
     */
    val firstRecharge1YuanTipsLiveData = MutableLiveData<FirstRechargeTips>()


    data class FirstRechargeTips(val visibility: Int, val tips: String)

    /**
     * The two codes let each timer be queued and removed separately, but both hide the bubble the
     * same way.
     */
    private const val MSG_WHAT_FIRST_RECHARGE_TIPS_CLOSE = 1
    private const val MSG_WHAT_FIRST_RECHARGE_TIPS_SUCCESS_CLOSE = 2

    /**
     * This runs on the main looper, so handleMessage can assign value directly instead of posting
     * it.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_WHAT_FIRST_RECHARGE_TIPS_CLOSE,
                MSG_WHAT_FIRST_RECHARGE_TIPS_SUCCESS_CLOSE -> {
                    firstRecharge1YuanTipsLiveData.value = FirstRechargeTips(View.GONE, "")
                }
            }
        }
    }

    /**
     * This acts only when the preference flag is false, while initFirstRechargeDialog acts only
     * when it is true, so the flag picks between the tips path and the dialog path.
     */
    fun initFirstRechargeTips() {
        if (!PreferenceManager.getInstance().showFirstRecharge1YuanGift) {
            firstMai {
                if (hasFirstRecharge1Yuan) {
                    popBubble { text ->
                        firstRecharge1YuanTipsLiveData.postValue(FirstRechargeTips(View.VISIBLE, text))
                        // Each call queues another hide message, and hideFirstRechargeTips removes
                        // all of them.
                        handler.sendEmptyMessageDelayed(
                            MSG_WHAT_FIRST_RECHARGE_TIPS_CLOSE,
                            5000
                        )
                    }
                }
            }
        }
    }

    /**
     * The callback runs only on a successful request with is_show equal to 1 and non-empty text;
     * in every other case nothing happens.
     */
    internal fun popBubble(callback: ((String) -> Unit)? = null) {
        Requester.post("pop/bubble", tag = "pop/bubble")
            .start(PopBubbleModel::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    if (it.parsedData.is_show == 1) {
                        if (!it.parsedData.text.isNullOrEmpty()) {
                            callback?.invoke(it.parsedData.text!!)
                        }
                    }
                }
            }
    }

    fun initFirstRechargeDialog(callback: (() -> Unit)? = null) {
        if (PreferenceManager.getInstance().showFirstRecharge1YuanGift) {
            firstMai {
                if (hasFirstRecharge1Yuan) {
                    callback?.invoke()
                }
            }
        }
    }

    /**
     * The callback and the state change happen only on success with a non-null first_mai; on
     * failure the cached values stay as they were.
     */
    fun firstMai(callback: (() -> Unit)? = null) {
        Requester.post("user/info", tag = FIRST_MAI)
            .addParam("infos", Apis.getApiUserInfo(FIRST_MAI))
            .start(FirstMaiModel::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    it.parsedData.firstMai?.let { firstMaiBean ->
                        hasFirstRecharge1Yuan = firstMaiBean.isFirstMai == 1
                        firstRecharge1YuanText = firstMaiBean.maiText
                        showFirstRecharge1YuanLiveData.postValue(hasFirstRecharge1Yuan)
                        callback?.invoke()
                    }
                }
            }
    }

    fun showFirstRecharge1YuanDialog(manager: FragmentManager, dismiss: (() -> Unit)? = null) {
        if (hasFirstRecharge1Yuan) {
            Requester.post("pop/list", FIRST_PAY)
                .addParam(KEY, FIRST_PAY)
                .start(PopListData2::class.java) { request ->
                    if (request.requestErrorCode == ErrorCode.NO_ERROR) {
                        val data = request.parsedData.data
                        // For a null or empty list this returns before registering the receiver or
                        // clearing the flag, so a later call can try again.
                        if (data.isNullOrEmpty()) return@start
                        try {
                            // The receiver is registered before the dialog appears so pop messages
                            // sent during it reach handlePopMsg; repeated calls register only
                            // once.
                            addMsgReceiver()
                            // Only the first entry of the list is shown and reported.
                            FirstRechargeDialog.show(manager, data[0], dismiss)
                            Requester.get("pop/notify", "pop/notify")
                                .addParam("name", data[0].name)
                                .start()
                            // Clearing the flag moves later init calls from the dialog path to the
                            // tips path.
                            PreferenceManager.getInstance().showFirstRecharge1YuanGift = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    /**
     * This is non-null while a receiver is registered, which is how addMsgReceiver detects a
     * repeat call.
     */
    private var receiver: ((type: String, dataJson: String, msg: JSONObject) -> Boolean)? = null

    internal fun addMsgReceiver() {
        if (receiver != null) return
        // Every pop message is handed to handlePopMsg, and the lambda returns true.
        val msgReceiver =
            { _: String, _: String, msg: JSONObject ->
                handlePopMsg(msg)
                true
            }
        receiver = msgReceiver
        MsgCenter.registerMsgReceiver(msgReceiver, "pop")
    }

    private fun removeMsgReceiver() {
        // The same lambda instance is unregistered and the field is cleared, so addMsgReceiver can
        // register again.
        receiver?.let {
            MsgCenter.unRegisterMsgReceiver(it)
            receiver = null
        }
    }

    fun handlePopMsg(msg: JSONObject) {
        // The broadCast field of the parsed "data" string picks the action; any value other than
        // the two cases below is ignored.
        val bean = JSONUtil.fromJSON(msg.optString("data"), PopIndex::class.java)
        when (bean.broadCast) {
            "FansGroupCard" -> {
                // The dialog is shown from the main-looper handler and only when the top activity
                // is a FragmentActivity.
                handler.post {
                    val topActivity = ActivityList.topActivity
                    if (topActivity is FragmentActivity) {
                        AddFansGroupDialog.show(topActivity.supportFragmentManager, bean)
                    }
                }
            }
            "FirstMaiSuccess" -> {
                // hideFirstRechargeTips uses postValue, so it can be called before the work is
                // posted to the handler.
                hideFirstRechargeTips()
                handler.post {
                    val topActivity = ActivityList.topActivity
                    if (topActivity is FragmentActivity) {
                        FirstRechargeResultDialog.show(topActivity.supportFragmentManager, bean) {
                            // Status is re-queried only when the result dialog runs its callback.
                            initFirstRechargeTipsSuccess()
                        }
                    }
                }
            }
        }
    }

    /**
     * maiText is shown only once the server reports the user no longer qualifies, for example
     * isFirstMai 0 after paying.
     */
    internal fun initFirstRechargeTipsSuccess() {
        firstMai {
            if (!hasFirstRecharge1Yuan) {
                firstRecharge1YuanTipsLiveData.postValue(
                    FirstRechargeTips(
                        View.VISIBLE,
                        firstRecharge1YuanText
                    )
                )
                handler.sendEmptyMessageDelayed(
                    MSG_WHAT_FIRST_RECHARGE_TIPS_SUCCESS_CLOSE,
                    5000
                )
            }
        }
    }

    fun hideFirstRechargeTips() {
        // This acts only while the current value is VISIBLE and cancels both pending timers so an
        // old hide message cannot fire later.
        firstRecharge1YuanTipsLiveData.value?.let {
            if (it.visibility == View.VISIBLE) {
                handler.removeMessages(MSG_WHAT_FIRST_RECHARGE_TIPS_CLOSE)
                handler.removeMessages(MSG_WHAT_FIRST_RECHARGE_TIPS_SUCCESS_CLOSE)
                firstRecharge1YuanTipsLiveData.postValue(FirstRechargeTips(View.GONE, ""))
            }
        }
    }

    /**
     * An is_show of 1 together with non-empty text is what lets popBubble invoke its callback.
     */
    data class PopBubbleModel(val is_show: Int, val text: String?) : BaseResponseMode()

    data class FirstMaiModel(@SerializedName("first_mai") val firstMai: FirstMai?) :
        BaseResponseMode()

    data class FirstMai(
        @SerializedName("is_first_mai") val isFirstMai: Int,
        @SerializedName("mai_text") val maiText: String
    )
}
