/*
 * Runs a drift-bottle screen whose background, throw and fish animations are video files unpacked
 * from a preloaded asset archive into effectDir. initView styles the screen for day or night and
 * wires the buttons. It then unzips the archive on an IO task and, back on the main thread, stores
 * the asset and starts the looping background video. Fishing chains three video steps while a
 * "bottle/find" request runs, and the third step's file and outcome depend on that response.
 * Throwing goes through EditBottleDialog and then a throw video. Each video first tries a 1080p
 * file and retries with the 540p file on an over-size or unknown play error.
 */
package com.pelvonor.chat.modules.drift_bottle

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.FragmentBottleBinding
import com.pelvonor.chat.model.DriftBottle
import com.pelvonor.chat.modules.widgets.VideoEffectView
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.base.withMainDispatcher
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject
import java.io.File

class BottleFragment : BaseFragment() {

    private lateinit var binding: FragmentBottleBinding

    /**
     * Root folder for the unzipped bg/, fish/ and throw/ subfolders; each play method resolves its
     * video path relative to it.
     */
    val effectDir: File = FileDirs.getBottleResPath()

    /**
     * Set once in initView and used to pick the day or night variant of every video; it is also
     * handed to both dialogs.
     */
    private var isDayTime = false

    /**
     * True between onResume and onPause, so a background video that reaches PLAYING while paused
     * is suspended at once in playBgEffect.
     */
    private var resume = false

    override fun onResume() {
        super.onResume()
        resume = true
        // The background view is touched only after the asset has arrived, because no video has
        // been started on it before then.
        if (videoEffect != null)
            binding.bgEffectView.resume()
    }

    override fun onPause() {
        super.onPause()
        resume = false
        if (videoEffect != null)
            binding.bgEffectView.suspend()
    }

    override fun initView() {
        // layout!! requires the view inflated from getLayoutId() to exist by the time initView
        // runs.
        binding = FragmentBottleBinding.bind(layout!!)
        val layoutParams = binding.topLine.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight()
        binding.topLine.layoutParams = layoutParams
        ImageLoader.displayAnimatedWebp(this, R.drawable.icon_bottle_throw, binding.throwButtonIcon)
        val fishEffectViewLayoutParams =
            binding.fishEffectView.layoutParams as ConstraintLayout.LayoutParams
        // Example: if 360dp is 720 px, the height is 720 / 1080 * 608 + 0.5 = 405.83, which is
        // truncated to 405 px; the added 0.5 makes this round to nearest.
        fishEffectViewLayoutParams.width = ScreenUtil.dp2px(360)
        fishEffectViewLayoutParams.height =
            // 宽高比例是1080:608
            (fishEffectViewLayoutParams.width / 1080f * 608f + 0.5f).toInt()
        binding.fishEffectView.layoutParams = fishEffectViewLayoutParams

        binding.ivBack.onClick {
            onBackPressed()
        }

        if (OtherUtils.getTimeState()) {
            isDayTime = true
            val textColor = Color.parseColor("#B87749")
            binding.throwButtonText.setTextColor(textColor)
            binding.tvFish.setTextColor(textColor)
            binding.bg.setImageResource(R.drawable.bottle_bg_day)
        } else {
            isDayTime = false
            val textColor = ResourcesCompat.getColor(resources, R.color.white, null)
            binding.throwButtonText.setTextColor(textColor)
            binding.tvFish.setTextColor(textColor)
            binding.bg.setImageResource(R.drawable.bottle_bg_night)
        }
        PressEffectUtil.addPressEffect(
            binding.ivBack,
            binding.tvManage,
            binding.throwButton,
            binding.tvFish
        )
        binding.throwButton.onClick {
            throwBottle()
        }
        binding.tvFish.onClick {
            fish()
        }
        binding.tvManage.onClick {
            manage()
        }

        // A null asset skips unpacking and leaves videoEffect null, so no background video starts
        // and the throw callbacks skip their animation; fishing does not check it.
        AssetsPreLoader.getAsset("bottle_res_v2") {
            it?.apply {
                AsyncTaskUtil.executeIOIntensiveTask {
                    OtherUtil.unzipFile(File(localPath), effectDir.absolutePath)
                    // videoEffect is assigned only after the unzip returns, so a non-null value
                    // means the video files are on disk.
                    withMainDispatcher {
                        videoEffect = it
                        if (binding.bgEffectView != null) {
                            playBgEffect(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Non-null only after the archive is unpacked; onResume, onPause and both throw callbacks
     * check it before driving effect views.
     */
    private var videoEffect: AssetsPreLoader.Asset? = null

    fun onBackPressed() {
        // All three video views are released before the activity finishes with its transition.
        binding.bgEffectView.release()
        binding.throwEffectView.release()
        binding.fishEffectView.release()
        activity?.supportFinishAfterTransition()
    }

    private fun throwBottle() {
        UploadActionUtils.addAction(
            "message:bottle_send", "消息-漂流瓶-扔", "click"
        )
        val dialog = EditBottleDialog().apply {
            isDayTime = this@BottleFragment.isDayTime
            // Invoked after a bottle is thrown; the buttons stay hidden until playThrowEffect ends
            // and calls showBottomBottle.
            throwOutCallBack = {
                if (videoEffect != null) {
                    hideBottomBottle()
                    playThrowEffect(false)
                }
            }
        }
        dialog.show(childFragmentManager, "EditBottleDialog")
    }

    /**
     * Holds the "bottle/find" result from its arrival until a fishing round ends, then is reset to
     * null for the next round. Step 3 dereferences it with !!, so it must be set before step 3
     * plays.
     */
    private var bottleFindResponse: Response<BaseResponseMode>? = null

    /**
     * Set when step 2 completes before the response has arrived; the response callback then starts
     * step 3 in its place.
     */
    private var fishStep2PlayError = false

    private fun playFishVideoEffect(lowResolution: Boolean, step: Int) {
        val dayPrefix = if (isDayTime) "day" else "night"
        // Example: step 3 at night with errCode "no_bottle" at high resolution gives
        // "fish/fish_step3_aquatic_night_1080p.mp4", and step 1 by day at low resolution gives
        // "fish/fish_step1_day_540p.mp4".
        val path = "fish/${
            "fish_step${step}${
                if (step == 3) "_${
                    if (bottleFindResponse!!.parsedData.errCode == "no_bottle") "aquatic" else "bottle"
                }" else ""
            }"
        }_${dayPrefix}${
            if (lowResolution) "_540p.mp4"
            else "_1080p.mp4"
        }"
        val stepUrl = File(effectDir, path).absolutePath
        // Runs when a step's video completes, and also when it fails at 540p, so a failed step
        // still advances the chain.
        fun onVideoEffectCompletion() {
            when (step) {
                1 -> {
                    // Step 2 always starts at 1080p with looping on, and the request goes out at
                    // the same moment, so the loop covers the wait for the server.
                    playFishVideoEffect(false, 2)
                    post("bottle/find").start(BaseResponseMode::class.java) {
                        bottleFindResponse = it
                        // Step 2 already ended, so the step-3 decision is made here. The
                        // lowResolution passed on is the one step 1 used.
                        if (fishStep2PlayError) {
                            fishStep2PlayError = false
                            if (bottleFindResponse!!.requestErrorCode == ErrorCode.NO_ERROR) {
                                playFishVideoEffect(lowResolution, 3)
                            } else {
                                binding.fishEffectView.visibility = View.GONE
                                showBottomBottle()
                                bottleFindResponse = null
                            }
                        } else {
                            // Step 2 is still looping; the response is only stored and the loop is
                            // stopped, and the step-2 branch reads the stored value.
                            binding.fishEffectView.stop(true)
                        }
                    }
                }

                2 -> {
                    // A null response means the request is still pending, so the flag hands the
                    // next move to the request callback.
                    if (bottleFindResponse != null) {
                        if (bottleFindResponse!!.requestErrorCode == ErrorCode.NO_ERROR) {
                            playFishVideoEffect(lowResolution, 3)
                        } else {
                            // A failed request ends the round without step 3 and restores the
                            // buttons.
                            binding.fishEffectView.visibility = View.GONE
                            showBottomBottle()
                            bottleFindResponse = null
                        }
                    } else {
                        fishStep2PlayError = true
                    }
                }

                else -> {
                    // Handles step 3 and ends the round. A "no_bottle" reply shows the server's
                    // message; anything else opens the bottle dialog from the raw response JSON.
                    binding.fishEffectView.visibility = View.GONE
                    showBottomBottle()
                    if ("no_bottle" == bottleFindResponse!!.parsedData.errCode) {
                        ToastUtils.showToast(bottleFindResponse!!.parsedData.errMsg)
                    } else {
                        openBottleDialog(JSONObject(bottleFindResponse!!.responseData))
                    }
                    bottleFindResponse = null
                }
            }
        }
        // Step 1 starts transparent and turns opaque only on PLAYING, hiding the view until a
        // frame is ready; steps 2 and 3 reuse the already visible view.
        if (step == 1) {
            binding.fishEffectView.alpha = 0f
            binding.fishEffectView.visibility = View.VISIBLE
        }
        binding.fishEffectView.playVideoEffect(stepUrl, step == 2) {
            if (it == VideoEffectView.PlayState.PLAYING) {
                if (step == 1) {
                    binding.fishEffectView.alpha = 1f
                }
            } else if (it == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED || it == VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN) {
                // A 1080p failure retries the same step at 540p, and a 540p failure counts as
                // completion so the chain never stalls.
                if (!lowResolution) {
                    playFishVideoEffect(true, step)
                } else {
                    onVideoEffectCompletion()
                }
            } else if (it == VideoEffectView.PlayState.PLAY_COMPLETION) {
                onVideoEffectCompletion()
            }
        }
    }

    private fun fish() {
        UploadActionUtils.addAction(
            "message:bottle_find", "消息-漂流瓶-捞", "click"
        )
        // Buttons stay locked for the whole round; each path that ends the round calls
        // showBottomBottle.
        hideBottomBottle()
        playFishVideoEffect(false, 1)
    }

    private fun manage() {
        startActivity(Intent(requireContext(), MyBottleActivity::class.java))
    }

    private fun playBgEffect(lowResolution: Boolean) {
        val dayPrefix = if (isDayTime) "day" else "night"
        val path = "bg/bg_${dayPrefix}${
            if (lowResolution) "_540p.mp4"
            else "_1080p.mp4"
        }"
        val url = File(effectDir, path).absolutePath
        // The background loops. A 1080p error retries once at 540p, and that call passes
        // lowResolution true, so it cannot retry again.
        binding.bgEffectView.playVideoEffect(url, true) {
            if (!lowResolution && (it == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED || it == VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN)) {
                playBgEffect(true)
            }
            if (it == VideoEffectView.PlayState.PLAYING && !resume) {
                binding.bgEffectView.suspend()
            }
        }
    }

    private fun playThrowEffect(lowResolution: Boolean) {
        val dayPrefix = if (isDayTime) "day" else "night"
        val path = "throw/throw_bottle_${dayPrefix}${
            if (lowResolution) "_540p.mp4"
            else "_1080p.mp4"
        }"
        val url = File(effectDir, path).absolutePath
        // Kept transparent until PLAYING, the same way as fish step 1.
        binding.throwEffectView.alpha = 0f
        binding.throwEffectView.visibility = View.VISIBLE
        binding.throwEffectView.playVideoEffect(url, false) {
            if (it == VideoEffectView.PlayState.PLAYING) {
                binding.throwEffectView.alpha = 1f
                return@playVideoEffect
            } else if (!lowResolution && (it == VideoEffectView.PlayState.PLAY_ERROR_OVER_SIZED || it == VideoEffectView.PlayState.PLAY_ERROR_UNKNOWN)) {
                playThrowEffect(true)
                return@playVideoEffect
            } else if (it == VideoEffectView.PlayState.PREPARING) {
                return@playVideoEffect
            }
            // Reached on completion or on any error at 540p: the view is hidden and the buttons
            // come back.
            binding.throwEffectView.visibility = View.GONE
            showBottomBottle()
        }
    }

    private fun hideBottomBottle() {
        // Both actions are hidden and disabled together; showBottomBottle undoes exactly these
        // four settings.
        binding.throwButton.visibility = View.INVISIBLE
        binding.tvFish.visibility = View.INVISIBLE
        binding.throwButton.isEnabled = false
        binding.tvFish.isEnabled = false
    }

    private fun showBottomBottle() {
        binding.throwButton.visibility = View.VISIBLE
        binding.tvFish.visibility = View.VISIBLE
        binding.throwButton.isEnabled = true
        binding.tvFish.isEnabled = true
    }

    private fun openBottleDialog(jsonObject: JSONObject) {
        // After a 100 ms delay posted on fishEffectView, the device vibrates for 100 ms. API 26
        // and later use VibrationEffect; older versions use vibrate(long).
        binding.fishEffectView.postDelayed({
            (activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(
                        VibrationEffect.createOneShot(
                            100,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    vibrate(100)
                }
            }
        }, 100)
        // The dialog is filled from the find response's fields, and "user" is parsed as a nested
        // JSON string into DriftBottle.UserBean.
        OpenBottleDialog().apply {
            // Throwing the found bottle back reuses the throw animation, guarded by videoEffect
            // like throwBottle.
            onThrowBack = {
                if (videoEffect != null) {
                    hideBottomBottle()
                    playThrowEffect(false)
                }
            }
            // Closing the dialog unlocks the buttons that fish() disabled.
            onDismissCallBack = {
                binding.tvFish.isEnabled = true
                showBottomBottle()
            }
            isDayTime = this@BottleFragment.isDayTime
            id = jsonObject.optString("id")
            content = jsonObject.optString("content")
            user = JSONUtil.fromJSON(jsonObject.optString("user"), DriftBottle.UserBean::class.java)
        }.show(childFragmentManager, "OpenBottleDialog")
    }

    /**
     * Supplies the layout that initView binds through FragmentBottleBinding.bind.
     */
    override fun getLayoutId(): Int {

        return R.layout.fragment_bottle
    }

}
