/*
 * Shows a reward dialog whose background is either a video effect picked by screen width or a
 * static image, and whose text and title icon come from the optional RedPacketModel.DataModel.
 * getRootView inflates the binding and starts the background, then initView fills the views and
 * wires the buttons. When gain_url is set, confirming sends a Volley GET through gain; on success,
 * or on an error that carries a network response, it goes through doDismiss, which runs
 * next_action via toAction before closing. The dismissed flag is set by the dismiss override and
 * stops doDismiss from acting once the dialog has closed.
 */
package com.pelvonor.chat.modules.main

import android.content.Intent
import android.view.View
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.DialogAgainGivingBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RedPacketModel
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity
import com.pelvonor.chat.modules.me.BindPhoneActivity
import com.pelvonor.chat.modules.me.PhotoListActivity
import com.pelvonor.chat.modules.me.VideoAuthActivity
import com.pelvonor.chat.modules.me.VideoListActivity
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.widgets.VideoEffectView
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.log.Log
import java.io.File

//再次赠送红包弹窗
class AgainGiving20Dialog(var data: RedPacketModel.DataModel? = null, private val loadSucceed: Boolean = false) :
    BaseDialogFragment() {

    /**
     * Assigned only in getRootView, so initView, gain and initBg must not run before it.
     */
    private lateinit var binding: DialogAgainGivingBinding
    /**
     * Set by the dismiss override, so it also covers the cancel button and failed gain requests.
     */
    private var dismissed = false

    companion object {
        val effectDir = FileDirs.againRed20Path
        const val AssetName = "again_red_20"
    }

    override fun getRootView(): View {
        binding = DialogAgainGivingBinding.inflate(
                layoutInflater,
                null,
                false
        )
        // loadSucceed picks the background: the video effect from effectDir, or the bundled
        // rwjl_bg image when it is false.
        if (loadSucceed) {
            initBg(
                    AssetName,
                    context?.resources?.displayMetrics?.widthPixels!! < 1080
            )
        } else {
            binding.bg.setImageResource(R.drawable.rwjl_bg)
            binding.bg.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun getAnimationStyle(): Int {
        return R.style.LongTimeDialogAnimationStyle
    }

    override fun initView() {
        binding.tvMoney.typeface = FontsUtil.getDINCondensedBoldWoff();
        binding.videoEffectView.layoutParams.width = ScreenUtil.getDisplayWidth()
        binding.llCancel.setOnClickListener {
            dismiss()
        }

        binding.ivConfirm.setOnClickListener {
            if (OtherUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // A missing data or an empty gain_url skips the request and closes straight through
            // doDismiss, so next_action still runs when data has one.
            data?.let {
                if (data!!.gain_url.isNotEmpty()) {
                    gain(data!!.gain_url)
                } else {
                    doDismiss()
                }
            } ?: doDismiss()


        }

        data?.let {
            binding.tvMoney.text = data!!.income_text
            binding.tvMoneyUnit.text = data!!.unit_text
            binding.tvInstructions.text = data!!.intro

            // title and open_title set the same image view, so when both are present the icon
            // chosen from open_title is the one shown.
            data!!.title?.let { title ->
                if (title == MyApplication.getInstance().getString(R.string.withdrawal_reward)){
                    binding.ivFreeGiving.setImageResource(R.drawable.icon_title_withdraw)
                }else{
                    binding.ivFreeGiving.setImageResource(R.drawable.icon_withdraw_reward)
                }
            }
            data!!.open_title?.let { openTitle ->
                if (openTitle == MyApplication.getInstance().getString(R.string.withdrawal_reward)){
                    binding.ivFreeGiving.setImageResource(R.drawable.icon_title_withdraw)
                }else{
                    binding.ivFreeGiving.setImageResource(R.drawable.icon_withdraw_reward)
                }
            }
        }

        // The content stays hidden and only appears 650 ms after initView runs.
        binding.clContent.postDelayed({
            binding.clContent.visibility = View.VISIBLE
        }, 650)


    }

    /**
     * Called with the request outcome for every server response, before the dialog closes. A
     * network error never calls it.
     */
    var onGainListener: ((Boolean) -> Unit)? = null
    private fun gain(url: String) {
        val jsonObjectRequest = JsonObjectRequest(
                ApiUtils.getApiMiddle(url, ""),
                null,
                Response.Listener { response ->
                    val succeed = !MySingleton.showErrorCode(context, response)
                    onGainListener?.invoke(succeed)
                    if (succeed) {
                        // The analytics event is sent only when bury_data has both code and name.
                        // Otherwise it is skipped silently.
                        if (response.has("bury_data")) {
                            val bury_data = response.getJSONObject("bury_data")
                            if (bury_data.has("code") && bury_data.has("name")) {
                                val code = bury_data.getString("code")
                                val name = bury_data.getString("name")
                                Log.d("埋点参数 ", " $code  $name")
                                OtherUtils.onEvent(name, code)
                            }
                        }
                        doDismiss()
                    } else {
                        // A refused reward closes the dialog without running next_action.
                        dismiss()
                    }
                },
                Response.ErrorListener { error ->
                    MySingleton.showVolleyError(
                            context,
                            error
                    )
                    // An HTTP error with a response body still runs next_action. A timeout or lost
                    // connection has no networkResponse, so the dialog stays open and the user can
                    // tap again.
                    if (error.networkResponse != null) {
                        doDismiss()
                    }
                }
        )
        // The first attempt waits 5000 ms, and up to 3 retries follow. With a backoff of 1 each
        // timeout doubles: 5000, 10000, 20000, 40000 ms.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }

    private fun doDismiss() {
        // Returns when the dialog has already closed or is no longer attached, since startActivity
        // and dismiss need an attached fragment.
        if (dismissed || !isAdded) return
        data?.next_action?.let {
            this.toAction(it)
        }
        dismiss()
    }

    /**
     * Maps the server's next_action string to a screen or web page. Any string not listed does
     * nothing.
     */
    private fun toAction(action: String) {
        when (action) {
            //修改资料
            "edit_info" -> startActivity(Intent(activity, EditProfileActivity::class.java))
            //视频列表
            "video_list" -> startActivity(
                    Intent(
                            activity,
                            VideoListActivity::class.java
                    ).putExtra("uid", PreferenceManager.getInstance().userId)
            )
            //去消息
            "msg_list" -> startActivity(
                    Intent(
                            activity,
                            MainActivity::class.java
                    ).putExtra("tab", "msg_list")
            )
            //去开播
            "to_live" -> RoomController.getInstance().startLiveRoom(activity)
            //提现
            "withdraw" -> H5.withDraw()
            //相册
            "photo_list" -> startActivity(
                    Intent(
                            activity,
                            PhotoListActivity::class.java
                    ).putExtra("uid", PreferenceManager.getInstance().userId)
            )
            //发布动态
            "public_dynamic" -> startActivity(Intent(activity, DynamicAddActivity::class.java))
            "index_city" -> startActivity(
                    Intent(
                            activity,
                            MainActivity::class.java
                    ).putExtra("tab", "index_city")
            )
            //绑定手机号
            "bind_phone" -> startActivity(Intent(activity, BindPhoneActivity::class.java))
            //视频认证
            "video_verification" -> {
                // Video verification opens only when RoomController reports neither a floating
                // room nor an existing room. Otherwise it shows a toast.
                if (!RoomController.getInstance().isNeedFloat && !RoomController.getInstance().isExistZegoRoom) {
                    startActivity(
                            Intent(
                                    activity,
                                    VideoAuthActivity::class.java
                            ).putExtra("staff_uid", PreferenceManager.getInstance().staffUid)
                    )
                } else {
                    ToastUtils.getInstance().showToast(getString(R.string.out_room_ann))
                }
            }
            //去邀请
            "inviter" -> H5.inviteFriend()
        }
    }


    private fun initBg(
            assetName: String,
            lowResolution: Boolean
    ) {
        // For example, AssetName with lowResolution true resolves to again_red_20_540p.mp4 inside
        // effectDir.
        val fileName = if (lowResolution) {
            "${assetName}_540p.mp4"
        } else {
            "${assetName}_1080p.mp4"
        }
        val filePath = File(effectDir, fileName).absolutePath

        binding.videoEffectView.playVideoEffect(filePath, true) { playState ->
            if (playState == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED) {
                binding.videoEffectView.stop()
                initBg(
                        assetName,
                        true
                )
            }
        }
    }

    override fun dismiss() {
        // The flag is raised before super.dismiss so that doDismiss calls arriving later see it.
        dismissed = true
        super.dismiss()
    }
}
