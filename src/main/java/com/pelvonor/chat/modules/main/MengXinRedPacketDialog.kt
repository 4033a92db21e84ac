/*
 * Shows a full-screen red packet dialog that first plays a video effect or a static background,
 * then reveals the packet after 650 ms. Confirming calls `gain_url`. A successful response plays a
 * frame animation and a sound, then closes the dialog after 740 ms. Every path ends in
 * `dismiss()`, which sets `dismissed` so delayed tasks and late responses stop early. The gain
 * listener gets at most one result, because `report` clears it before invoking it.
 */
package com.pelvonor.chat.modules.main

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogMengxinRedPacketBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RedPacketModel
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager
import com.pelvonor.chat.modules.widgets.VideoEffectView
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject
import java.io.File

class MengXinRedPacketDialog constructor(
    context: Context,
    var data: RedPacketModel.DataModel?,
    private val loadSucceed: Boolean
) : AppCompatDialog(context) {

    private var dismissed = false
    /**
     * Invoked once through `report`; later reports find it null and do nothing.
     */
    private var onGainListener: ((Boolean) -> Unit)? = null
    private val binding: DialogMengxinRedPacketBinding = DialogMengxinRedPacketBinding.inflate(layoutInflater)
    private val handler = Handler()

    init {
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        window!!.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.windowAnimations = R.style.LongTimeDialogAnimationStyle
        }
        setContentView(binding.root)
        binding.videoEffectView.layoutParams.let {
            it.width = context.resources.displayMetrics.widthPixels
            // Keeps the effect at a 1080:1280 aspect ratio across the screen width, e.g. width 720
            // gives 720 / 1080 × 1280 + 0.5 = 853.8, truncated to 853.
            it.height = (it.width / 1080f * 1280f + 0.5f).toInt()
            binding.videoEffectView.layoutParams = it
        }
        binding.tvMxMoney.typeface = FontsUtil.getDINCondensedBoldWoff()
        binding.llCancel.setOnClickListener {
            report(false)
            UploadActionUtils.addAction("message:new_girl_pop_close", "", "click", false)
            dismiss()
        }
        data?.let {
            binding.tvMxMessage.text = it.intro
            binding.tvMxRules.text = it.bottom_intro
            binding.tvMxMoney.text = it.income_text
            binding.tvMxMoneyUnit.text = it.unit_text
        }
        binding.ivConfirm.setOnClickListener {
            // An empty `gain_url` reports failure and closes; null data just closes, and `dismiss`
            // then reports false.
            data?.let {
                if (it.gain_url.isNotEmpty()) {
                    gain(it.gain_url)
                } else {
                    report(false)
                    dismiss()
                }
            } ?: dismiss()
        }
        handler.postDelayed(
            {
                binding.clRedPacket.visibility = View.VISIBLE
            },
            650
        )
    }

    fun setOnGainListener(onGainListener: (Boolean) -> Unit) {
        this.onGainListener = onGainListener
    }

    private fun report(result: Boolean) {
        val listener = onGainListener
        onGainListener = null
        listener?.invoke(result)
    }

    private fun gain(url: String) {
        val request = JsonObjectRequest(ApiUtils.getApiMiddle(url, ""), null, { response: JSONObject ->
                val success = !MySingleton.showErrorCode(context, response)
                report(success)
                // The tracking event is sent only when `bury_data` carries both `code` and `name`.
                if (response.has("bury_data")) {
                    response.getJSONObject("bury_data").let { bury_data ->
                        if (bury_data.has("code") && bury_data.has("name")) OtherUtils.onEvent(bury_data.getString("name"), bury_data.getString("code"))
                    }
                }
                if (success) {
                    playGoldAnimation()
                } else {
                    dismiss()
                }
            }
        ) { error: VolleyError ->
            MySingleton.showVolleyError(context, error)
            // Without a network response (e.g. a timeout) the error is shown but nothing is
            // reported and the dialog stays open, so the user can tap confirm again.
            error.networkResponse?.let {
                report(false)
                dismiss()
            }
        }
        // 5000 ms timeout, 3 retries, backoff multiplier 1 so the timeout does not grow between
        // attempts.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun playGoldAnimation() {
        // The response can arrive after the user has closed the dialog; then no animation is
        // started.
        if (dismissed) return
        binding.clRedPacket.visibility = View.GONE
        binding.videoEffectView.visibility = View.GONE
        binding.ivGoldAnimation.visibility = View.VISIBLE
        // The extra animated icon is shown only when the dialog is not hosted by `MainActivity`;
        // Fresco loads it from a `res` URI whose path is the drawable id.
        if (context !is MainActivity) {
            binding.animationViewIcon.visibility = View.VISIBLE
            val uri = Uri.Builder()
                .scheme("res")
                .path(R.drawable.zc_renwu.toString())
                .build()
            val draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(binding.animationViewIcon.controller)
                .build()
            binding.animationViewIcon.controller = draweeController
        }

        val animationDrawable = binding.ivGoldAnimation.drawable as AnimationDrawable
        animationDrawable.start()
        MusicManager.getInstance().startLocalMusic(context, "red_packet_gold", R.raw.red_packet_gold, 0)
        handler.postDelayed(
            {
                // Skips the stop and second dismiss if the dialog was already closed during the
                // 740 ms.
                if (dismissed) return@postDelayed
                animationDrawable.stop()
                dismiss()
            },
            740
        )
    }

    override fun show() {
        super.show()
        // Screens narrower than 1080 px start with the 540p effect, e.g. width 720 gives
        // `red_heart_540p.mp4`.
        if (loadSucceed) {
            play(AssetName, context.resources.displayMetrics.widthPixels<1080)
        } else {
            binding.bg.setImageResource(R.drawable.mxlb_bg)
            binding.bg.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        // A dismiss reports false only when no result has been reported to the listener yet.
        dismissed = true
        report(false)
        binding.videoEffectView.stop()
        // Called on every close, whichever path led here.
        UploadActionUtils.upload()
        super.dismiss()
    }

    private fun play(assetName: String, lowResolution: Boolean) {
        // The file name is the asset name plus a resolution suffix and `.mp4`, resolved inside
        // `effectDir`.
        val actualAssetName = "${assetName}${if(lowResolution) "_540p" else "_1080p"}.mp4"
        val assetPath = File(effectDir, actualAssetName).absolutePath
        binding.videoEffectView.playVideoEffect(assetPath, true) {
            // When the player reports the video as oversized it is stopped and played again as the
            // 540p variant.
            if (it == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED) {
                binding.videoEffectView.stop()
                play(assetName,true)
            }
        }
    }

    companion object {
        const val AssetName = "red_heart"
        /**
         * Evaluated once, when the companion object is first initialised.
         */
        val effectDir = FileDirs.getRedHeartPath()
    }

}
