/*
 * Shows a red packet dialog whose confirm button either claims the packet through a Volley request
 * to the data's gain_url or, when there is no data, goes straight to a gold coin animation. Every
 * outcome is sent to onGainListener through report, which clears the listener first, so the caller
 * hears at most one result. The dismissed flag and the handler protect against late work:
 * responses and the delayed close check the flag, and onDismiss sets it, cancels pending
 * callbacks, reports false if nothing was reported yet and uploads queued actions.
 */
package com.pelvonor.chat.modules.main

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Handler
import android.view.View

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.DialogMxRedPackeV2Binding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RedPacketModel
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils

import org.json.JSONObject

/**
 * data may be null; in that case no texts are filled and confirm plays the animation without any
 * request.
 */
class MengXinRedPacketDialogV2(data: RedPacketModel.DataModel? = null) : BaseDialogFragment() {
    private lateinit var binding: DialogMxRedPackeV2Binding
    var data = data

    override fun getRootView(): View {
        binding = DialogMxRedPackeV2Binding.inflate(layoutInflater, null, false)
        return binding.root
    }

    /**
     * Receives whether the packet was gained; it is cleared after its first use.
     */
    private var onGainListener: ((Boolean) -> Unit)? = null

    fun setOnGainListener(listener: (Boolean) -> Unit) {
        onGainListener = listener
    }

    override fun initView() {
        binding.llCancel.setOnClickListener {
            report(false)
            UploadActionUtils.addAction("message:new_girl_pop_close", action = "click")
            dismiss()
        }
        binding.ivConfirm.setOnClickListener {
            data?.let {
                // An empty gain_url means there is nothing to claim, so the dialog closes with a
                // false result and no animation.
                if (it.gain_url.isNotEmpty()) {
                    gain(it.gain_url)
                } else {
                    report(false)
                    dismiss()
                }
            } ?: let {
                playGoldAnimation()
            }
        }

        data?.let {
            binding.tvMoney.text = it.income_text
            binding.tvMoneyUnit.text = it.unit_text
            binding.tvInstructions.text = it.bottom_intro
        }
    }

    /**
     * Takes the listener and clears it before invoking, so any later call, such as the one in
     * onDismiss after a success, does nothing.
     */
    private fun report(result: Boolean) {
        val listener = onGainListener
        onGainListener = null
        listener?.invoke(result)
    }

    private fun gain(url: String) {
        val request = JsonObjectRequest(
            ApiUtils.getApiMiddle(url, ""),
            null,
            Response.Listener<JSONObject> { response ->
                val gain = !MySingleton.showErrorCode(context, response)
                report(gain)
                // Optional tracking payload; an event is sent only when it has both code and name.
                if (response.has("bury_data")) {
                    val burialPoint = response.getJSONObject("bury_data")
                    if (burialPoint.has("code") && burialPoint.has("name")) {
                        OtherUtils.onEvent(burialPoint.getString("name"), burialPoint.getString("code"))
                    }
                }
                // The dialog may already be closed when the response arrives, so dismissing is
                // skipped then.
                if (gain) {
                    playGoldAnimation()
                } else if (!dismissed) dismissAllowingStateLoss()
            },
            Response.ErrorListener { error ->
                report(false)
                if (!dismissed) dismissAllowingStateLoss()
                MySingleton.showVolleyError(context, error)
            }
        )
        // Volley starts at 5000 ms and, with multiplier 1, doubles the timeout on each of up to 3
        // retries: 5000, 10000, 20000, 40000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Set only in onDismiss; read by the animation, its delayed close and both response paths.
     */
    private var dismissed = false
    /**
     * Holds the delayed close so onDismiss can cancel it.
     */
    private val handler = Handler()

    private fun playGoldAnimation() {
        if (dismissed) return
        // The packet card is hidden and the coin frame animation is stretched to the full display
        // size.
        binding.clRedPacket.visibility = View.GONE
        binding.ivGoldAnimation.layoutParams.width = ScreenUtil.getDisplayWidth()
        binding.ivGoldAnimation.layoutParams.height = ScreenUtil.getDisplayHeight()
        binding.ivGoldAnimation.visibility = View.VISIBLE
        // The extra Fresco animation, loaded from a drawable resource id through a res scheme URI,
        // appears only when the host is not MainActivity.
        if (context !is MainActivity) {
            binding.animationViewIcon.visibility = View.VISIBLE
            val uri = Uri.Builder().scheme("res").path(R.drawable.zc_renwu.toString()).build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(binding.animationViewIcon.controller)
                .build()
            binding.animationViewIcon.controller = controller
        }
        // The layout must give this ImageView an AnimationDrawable, otherwise the cast throws.
        val animationDrawable = binding.ivGoldAnimation.drawable as AnimationDrawable
        animationDrawable.start()
        MusicManager.getInstance().startLocalMusic(
            MyApplication.getInstance().applicationContext,
            "red_packet_gold",
            R.raw.red_packet_gold,
            0
        )
        // After 740 ms the animation stops and the dialog closes, unless it was already dismissed.
        handler.postDelayed({
            if (dismissed) return@postDelayed

            animationDrawable.stop()
            dismissAllowingStateLoss()
        }, 740)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Set first so pending responses and callbacks see the dialog as closed.
        dismissed = true
        handler.removeCallbacksAndMessages(null)
        // Gives a false result only if none was reported before, because report clears the
        // listener.
        report(false)
        // Sends queued actions, including the close click recorded by the cancel button.
        UploadActionUtils.upload()
        super.onDismiss(dialog)
    }
}
