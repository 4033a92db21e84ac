/*
 * Shows a swipeable deck of four meet cards and keeps the camera on/off choice in step between
 * local preferences and the server. Each resume fetches the server state. If the stored local
 * choice differs, it is posted back, and every card is told whether the camera is on (state 0).
 * Slide progress from the deck animates two action icons, and a completed right slide calls the
 * card. Cards exist only after onLazyLoad, so earlier responses update no cards.
 */
package com.pelvonor.chat.modules.index.dating

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.FragmentIndexMeetBinding
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.utils.ToastUtils

import org.json.JSONObject

class IndexMeetFragment : BaseFragment() {
    private lateinit var binding: FragmentIndexMeetBinding
    /**
     * Pixels an action icon travels at full slide. It stays 0, so icons do not move, until it is
     * measured once after layout.
     */
    private var flyIntoDistance = 0
    private val meetCards: MutableList<MeetCardView> = ArrayList()

    private val requestTag = this.toString()
    /**
     * Last camera state reported by the server, where 0 means the cards show the camera as on.
     */
    private var magiskState: Int = 1

    override fun initView() {
        binding = FragmentIndexMeetBinding.bind(layout!!)
        // A value of -1 means no local choice is stored yet, so the server value is fetched early
        // to seed it.
        if (PreferenceManager2.getInstance().avChatOpenMask == -1) {
            getMagiskState()
        }
    }

    override fun onResume() {
        super.onResume()
        getMagiskState()
        // Places the top line below the status bar: status bar height plus 28dp.
        binding.topLine.layoutParams = (binding.topLine.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ScreenUtil.getStatusBarHeight(activity) + ScreenUtil.dp2px(28)
        }
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        meetCards.forEach { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        meetCards.forEach { it.onPause() }
    }

    // 获取镜头状态
    private fun getMagiskState() {
        Requester.post("user/info", requestTag)
                .addParam("infos", "magisk_state")
                .start {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        val obj = JSONObject(it.responseData)
                        magiskState = obj.optInt("magisk_state")
                        var mask = PreferenceManager2.getInstance().avChatOpenMask
                        // On first use, the server value becomes the local choice.
                        if (mask == -1) {
                            mask = magiskState
                            PreferenceManager2.getInstance().avChatOpenMask = magiskState
                        }
                        // The local choice wins. For example, local 0 and server 1 posts 0 to the
                        // server.
                        if (mask != magiskState) {
                            setMagiskState(mask)
                        }
                        // Cards follow the local choice, not the raw server value.
                        meetCards.forEach { it.setCameraState(mask == 0) }
                    }
                }
    }

    // 开关镜头
    private fun setMagiskState(magiskStateValue: Int) {
        Requester.post("user/info", requestTag)
                .addParam("infos", "magisk_change")
                .addParam("open_magisk", magiskStateValue)
                .start {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        val obj = JSONObject(it.responseData)
                        // The server answers with the applied state under magisk_change. That
                        // state is saved locally, so the next resume finds no mismatch.
                        magiskState = obj.optInt("magisk_change")
                        PreferenceManager2.getInstance().avChatOpenMask = magiskState
                        meetCards.forEach { view -> view.setCameraState(magiskState == 0) }
                        ToastUtils.getInstance().showToast(context, getString(if (magiskState == 1) R.string.close_camera_when_calling else R.string.open_camera_when_calling))
                    }
                }
    }

    override fun onLazyLoad() {
        // Clearing first keeps repeated lazy loads from stacking extra cards.
        meetCards.clear()
        val context: Context? = context
        if (context != null) {
            initCardListener()
            for (i in 0..3) {
                meetCards.add(MeetCardView(context))
            }
            binding.slideSwitchCardLayout.setCards(*meetCards.toTypedArray())
            meetCards.forEach {
                // A cover of true maps to state 0 and false to state 1, the same mapping that
                // setCameraState reads.
                it.setSetMagiskStateCallBack { cover ->
                    setMagiskState(if (cover) 0 else 1)
                }
            }
        }
    }

    private fun initCardListener() {
        if (flyIntoDistance == 0) {
            // Posting waits until measurement so measuredWidth is set. For example, a 1080 px
            // screen and a 120 px icon give 540 + 60 = 600.
            binding.ivNextAction.post { flyIntoDistance = ScreenUtil.getDisplayWidth() / 2 + binding.ivNextAction.measuredWidth / 2 }
        }
        binding.slideSwitchCardLayout.onSoonInActiveCallBack = setOnSoonInActiveCallBack@{ percent, toLeftSlide, card ->
            if (!card.canAction()) {
                return@setOnSoonInActiveCallBack
            }
            // A percent of 0 means the slide returned to rest, and 1 means it completed. Both
            // reset the icon, but only a completed right slide calls.
            if (percent == 0F) iconReset(toLeftSlide)
            else if (percent == 1F) {
                iconReset(toLeftSlide)
                if (!toLeftSlide) {
                    card.call()
                }
            } else {
                if (toLeftSlide) {
                    binding.ivCallAction.visibility = View.INVISIBLE
                    nextAnim(flyIntoDistance, percent, binding.ivNextAction)
                } else {
                    binding.ivNextAction.visibility = View.INVISIBLE
                    nextAnim(-flyIntoDistance, percent, binding.ivCallAction)
                }
            }
        }
    }

    private fun nextAnim(distance: Int, percent: Float, view: ImageView) {
        view.visibility = View.VISIBLE
        // Translation reaches the full distance at half the slide. A percent of 0.25 moves half
        // the distance, and 0.5 or more moves all of it.
        view.translationX = distance * (if (percent * 2 > 1) 1F else percent * 2)
        // Scale grows from 0.5 at rest to 1.5 at full slide.
        view.scaleX = 0.5F + percent * 1
        view.scaleY = 0.5F + percent * 1
        view.alpha = 0.2F + percent * 1
    }

    private fun iconReset(toLeftSlide: Boolean) {
        if (toLeftSlide) {
            // Animates the icon back to rest: no offset, half scale, fully transparent.
            binding.ivNextAction.animate().translationX(0F).scaleX(0.5F).scaleY(0.5F).alpha(0F)
        } else {
            binding.ivCallAction.animate().translationX(0F).scaleX(0.5F).scaleY(0.5F).alpha(0F)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_index_meet
    }
}
