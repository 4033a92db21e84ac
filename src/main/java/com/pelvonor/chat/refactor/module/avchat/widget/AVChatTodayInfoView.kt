/*
 * Shows the user's balance, today's earnings and a dating tip during speed dating, or while idle
 * before speed dating starts, and offers a withdraw action. While attached, the view follows the
 * manager's status LiveData. Each qualifying status starts a fresh user/info request, and
 * attaching also requests once, so one attach can issue two requests. The response fills three
 * text views from HTML strings. The withdraw button asks for confirmation in a dialog, then opens
 * the withdraw page and closes the chat activity.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.databinding.LayoutAvchatWidgetChatInfoBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.widget.SelectDialog
import org.json.JSONObject

class AVChatTodayInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAvchatWidgetChatInfoBinding.inflate(LayoutInflater.from(context), this)

    // Shown during speed dating or while idle waiting for it to start
    private val observer = Observer<AVChatManager.Status> {
        if (it == AVChatManager.Status.SPEED_DATING || (it == AVChatManager.Status.IDLE && AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING)) {
            getDataFromServer()
            visibility = VISIBLE
        } else visibility = GONE
    }

    init {
        binding.tvWithdraw.setOnClickListener {
            toWithdraw()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This must come before the lookup, which resolves the activity from the context this call
        // leaves on the view. If no AppCompatActivity is found, the view never observes status and
        // keeps the visibility it started with.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.apply {
            AVChatManager.avChatStatusLiveData.observe(this, observer)
        }
        getDataFromServer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.avChatStatusLiveData.removeObserver(observer)
    }

    private fun toWithdraw() {
        // topActivity must be non-null when the button is tapped, or the !! throws.
        SelectDialog.Builder(ActivityList.topActivity!!)
            .setTitle(resources.getString(R.string.warm_tips))
            .setMessage(resources.getString(R.string.pop_withdraw_title))
            .setNegativeButtonText(resources.getString(R.string.cancel))
            .setPositiveButtonText(resources.getString(R.string.text_continue))
            .setListener { index, _ ->
                if (index == 0) {
                    // Index 0 counts as the confirm choice. If no bridge listener is set, the page
                    // is skipped but the activity is still closed.
                    RefactorLibrary.iBridgeListener?.showWithdrawH5()
                    closeActivity()
                }

            }.build().show()
    }

    /**
     * This does nothing when the view's context does not lead to an AVChatNewActivity.
     */
    private fun closeActivity() {
        (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.actionCloseClick()
    }

    /**
     * Fetches the three text keys in one request and parses responseData separately for each key.
     * optString returns an empty string for an absent key, and the empty checks then keep the text
     * already shown. For example, a response with only total_money_text updates tvIntegralBalance
     * and leaves the other two views unchanged.
     */
    private fun getDataFromServer() {
        post("user/info")
            .addParam("infos", Apis.getApiUserInfo("total_money_text","today_money_text","today_dating_tips") )
            .start { response: Response<BaseParsedData> ->
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    val todayMoneyText =
                        JSONObject(response.responseData).optString("today_money_text")
                    val totalMoneyText =
                        JSONObject(response.responseData).optString("total_money_text")
                    val todayDatingTips =
                        JSONObject(response.responseData).optString("today_dating_tips")
                    if (totalMoneyText.isNotEmpty()) {
                        binding.tvIntegralBalance.text =
                            HtmlCompat.fromHtml(totalMoneyText, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                    if (todayMoneyText.isNotEmpty()) {
                        binding.tvTodayMoney.text =
                            HtmlCompat.fromHtml(todayMoneyText, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                    if (todayDatingTips.isNotEmpty()){
                        binding.tvTodayDatingTips.text =
                            HtmlCompat.fromHtml(todayDatingTips, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
            }
    }

}
