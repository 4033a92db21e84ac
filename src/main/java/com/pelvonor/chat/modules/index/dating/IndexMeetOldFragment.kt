/*
 * Shows a stack of four swipeable meet cards and keeps a camera-when-calling checkbox in step with
 * a magisk_state value on the server, where 0 means checked. getMagiskState reads the server value
 * and setMagiskState writes one; when they differ, the locally saved avChatOpenMask wins. Swipe
 * progress reported by slideSwitchCardLayout drives nextAnim on the next or call icon, iconReset
 * puts the icon back, and a full right swipe calls the card. onResume and onPause toggle
 * keep-screen-on and forward the lifecycle to every card.
 */
package com.pelvonor.chat.modules.index.dating

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.FragmentIndexMeetOldBinding
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.utils.clickWithTrigger
import org.json.JSONObject

class IndexMeetOldFragment : BaseFragment() {

    private lateinit var binding: FragmentIndexMeetOldBinding

    /**
     * Tag attached to both server requests, taken from this fragment's own string form.
     */
    private val requestTag: String = toString()

    private val meetCards = arrayListOf<MeetCardOldView>()

    /**
     * Last value read from or confirmed by the server; it starts at 1, which the checkbox shows as
     * unchecked.
     */
    private var magiskState: Int = 1

    override fun initView() {
        binding = FragmentIndexMeetOldBinding.bind(layout!!)

        // -1 in the preference means nothing is saved yet, so the server value is fetched to seed
        // it.
        if (PreferenceManager2.getInstance().avChatOpenMask == -1) {
            getMagiskState()
        }

        binding.cameraCheck.clickWithTrigger {
            // Unchecked sends 1 and checked sends 0; the box is set again from the server reply.
            setMagiskState(if (!binding.cameraCheck.isChecked) 1 else 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a local value that differs from the server is pushed back
        // each time.
        getMagiskState()
        val params = binding.topLine.layoutParams as ConstraintLayout.LayoutParams
        // Keeps the top line below the status bar with a 28dp gap.
        params.topMargin = ScreenUtil.getStatusBarHeight(activity) + ScreenUtil.dp2px(28)
        binding.topLine.layoutParams = params
        // The screen stays on only between onResume and onPause.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        meetCards.forEach { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        meetCards.forEach { it.onPause() }
    }

    private fun getMagiskState() {
        Requester.post("user/info", requestTag)
            .addParam("infos", "magisk_state")
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val data = JSONObject(it.responseData)
                    magiskState = data.optInt("magisk_state")

                    var avChatOpenMask = PreferenceManager2.getInstance().avChatOpenMask
                    if (avChatOpenMask == -1) {
                        avChatOpenMask = magiskState
                        PreferenceManager2.getInstance().avChatOpenMask = magiskState
                    }

                    // The local value wins: with 0 saved and 1 on the server, setMagiskState(0) is
                    // sent and the box shows checked.
                    if (avChatOpenMask != magiskState) {
                        setMagiskState(avChatOpenMask)
                    }

                    binding.cameraCheck.isChecked = avChatOpenMask == 0
                }
            }
    }

    private fun setMagiskState(magiskStateValue: Int) {
        Requester.post("user/info", requestTag)
            .addParam("infos", "magisk_change")
            .addParam("open_magisk", magiskStateValue)
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val data = JSONObject(it.responseData)
                    // The value the server reports back, not the one sent, becomes both the state
                    // and the saved preference.
                    magiskState = data.optInt("magisk_change")
                    PreferenceManager2.getInstance().avChatOpenMask = magiskState
                    binding.cameraCheck.isChecked = magiskState == 0
                    // The toast text is picked from the box state just set, so it matches the
                    // server's value.
                    ToastUtils.getInstance().showToast(context,
                        getString(if (!binding.cameraCheck.isChecked) R.string.close_camera_when_calling else R.string.open_camera_when_calling))
                }
            }
    }


    override fun onLazyLoad() {
        // Cleared first so that repeated lazy loads leave only the four new cards in the list.
        meetCards.clear()
        context?.let {
            initCardListener()
            for (i in 0 until 4) {
                val newRecommend = MeetCardOldView(it)
                meetCards.add(newRecommend)
            }
            binding.slideSwitchCardLayout.setCards(*meetCards.toTypedArray())
        }
    }

    private var flyIntoDistance: Int = 0

    private fun initCardListener() {
        // Computed once; post waits for layout so measuredWidth is no longer 0, e.g. a 1080
        // display and 120 icon give 540 + 60 = 600.
        if (flyIntoDistance == 0) {
            binding.ivNextAction.post {
                flyIntoDistance = ScreenUtil.getDisplayWidth() / 2 + binding.ivNextAction.measuredWidth / 2
            }
        }
        binding.slideSwitchCardLayout.onSoonInActiveCallBack = setOnSoonInActiveCallBack@{ offsetPercent, toLeftSlide, card ->
            if (!card.canAction()) return@setOnSoonInActiveCallBack
            // 0 and 1 are the ends of a swipe: both reset the icon, and only a full right swipe
            // (toLeftSlide false) triggers card.call().
            if (offsetPercent == 0f) {
                iconReset(toLeftSlide)
            } else if (offsetPercent == 1f) {
                iconReset(toLeftSlide)
                if (!toLeftSlide) {
                    card.call()
                }
            } else {
                // A left swipe moves the next icon right, a right swipe moves the call icon left;
                // the other icon is hidden.
                if (toLeftSlide) {
                    binding.ivCallAction.visibility = View.INVISIBLE
                    nextAnim(flyIntoDistance, offsetPercent, binding.ivNextAction)
                } else {
                    binding.ivNextAction.visibility = View.INVISIBLE
                    nextAnim(-flyIntoDistance, offsetPercent, binding.ivCallAction)
                }
            }
        }
    }

    private fun nextAnim(distance: Int, percent: Float, view: ImageView) {
        view.visibility = View.VISIBLE
        // Translation reaches the full distance at half way and stays there; scale runs from 0.5
        // to 1.5 and alpha from 0.2 up. E.g. distance 600 and percent 0.25 give translation 300,
        // scale 0.75 and alpha 0.45.
        view.translationX = distance * (if (2 * percent > 1) 1f else 2 * percent)
        view.scaleX = 0.5f + 1f * percent
        view.scaleY = 0.5f + 1f * percent
        view.alpha = 0.2f + percent
    }

    private fun iconReset(toLeftSlide: Boolean) {
        // Animates only this direction's icon back to rest and fully transparent; the other icon
        // was already made invisible in the callback.
        if (toLeftSlide) {
            binding.ivNextAction.animate()
                .translationX(0f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
        } else {
            binding.ivCallAction.animate()
                .translationX(0f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_index_meet_old
    }

}
