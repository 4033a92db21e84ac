/*
 * Displays award notices that arrive through MsgCenter while the view is attached. A receiver
 * registered for "draw_log" parses the first entry of the message's data array into an AwardModel.
 * It then posts the model to the main thread, where the inner AwardViewBig shows it. For awards
 * whose uid matches the current user, it also vibrates for 100 ms when the award sound setting is
 * 1, the award has effect audio and vibration is enabled.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.AwardModel
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.widget.AwardViewBig
import org.json.JSONObject

class SmallAwardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the main looper, so addAwardInfo touches views on the UI thread whatever thread
     * delivers the message.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    private var localAwardView: AwardViewBig? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_effect_view, this, true)
        // findViewById returns null if the id is absent. The safe calls below then make showing an
        // award a no-op.
        localAwardView = findViewById(R.id.localCommonAwardView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MsgCenter.registerMsgReceiver(msgReceiver, "draw_log")
    }

    /**
     * msgId and conversationId are unused. The lambda returns false after every message.
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean =
        { msgId: String, conversationId: String, json: JSONObject ->
            this@SmallAwardView.handleCustomMsg(json)
            false
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the registration in onAttachedToWindow.
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    private fun addAwardInfo(awardModel: AwardModel?) {
        awardModel?.let { award ->
            if (award.uid == PreferenceManager.getInstance().userId) {
                localAwardView?.showAwardInfo(award)
                if (PreferenceManager.getInstance().awardSound == 1
                    && !TextUtils.isEmpty(award.effectAudio)
                    && PreferenceManager.getInstance().useVibration()
                ) {
                    // API 26 and above use a 100 ms one-shot VibrationEffect with amplitude -1,
                    // which is the platform's default-amplitude constant. Older versions call
                    // vibrate(100).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context?.getSystemService(Context.VIBRATOR_SERVICE)
                            .let { (it as Vibrator).vibrate(VibrationEffect.createOneShot(100, -1)) }
                    } else {
                        context?.getSystemService(Context.VIBRATOR_SERVICE)
                            .let { (it as Vibrator).vibrate(100) }
                    }
                }
            } else {
                localAwardView?.showAwardInfo(award)
            }
        }
    }

    private fun handleCustomMsg(msg: JSONObject) {
        // Messages of any other type are ignored, even though the receiver is registered under
        // "draw_log".
        if (msg.optString("type") == "draw_log") {
            // A missing data key, or an empty array on the next line, throws here. Entries after
            // the first are ignored.
            val data = msg.getJSONArray("data")
            val awardBean = JSONUtil.fromJSON(data[0] as JSONObject, AwardModel::class.java)
            // Parsing happens on the delivering thread; only the view update is posted. A null
            // result is skipped by addAwardInfo.
            mHandler.post { addAwardInfo(awardBean) }
        }
    }
}
