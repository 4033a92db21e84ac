/*
 * Applies each MessageAction emitted for the chat screen, treating every non-null part on its own.
 * The parts are a typing hint, a message not kept in the database, an authorization prompt, a gift
 * effect, coin balances and a relation score. One action can carry several parts, and they are
 * handled in that order. Every non-null action, even one with nothing else set, ends by posting
 * ActionDelayRunnable 500 ms later.
 */
package com.pelvonor.chat.im.ui.chat

import androidx.lifecycle.Observer
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.im.vo.MessageAction
import com.pelvonor.chat.model.Coin_log

internal class MessageActionObserver<T>(private val activity: ChatActivity) : Observer<MessageAction?> {
    override fun onChanged(messageAction: MessageAction?) {
        if (messageAction == null) return
        // The typing hint appears only when typingUid equals the screen's uid.
        if (messageAction.typingUid == activity.uid) {
            activity.typing()
        }
        val noDBMessage = messageAction.noDBMessage
        if (noDBMessage != null) {
            // While the screen is not running, the unsaved message is dropped and its delayed
            // runnable is not posted.
            if (activity.isRunning) {
                activity.viewModel.setMessage(noDBMessage)
                activity.binding.root.postDelayed(NoDbMessageRunnable(this), 500)
            }
        }
        if (messageAction.errorCode.length > 0) {
            // Only the no_auth code opens a prompt, and other error codes are ignored here.
            if ("no_auth" == messageAction.errorCode) {
                PopConfirmView.getInstance().setText(messageAction.errorMsg)
                    .setYesClickListener(AuthClickListener(this))
                    .setYesText(activity.getString(R.string.go_to_auth)).show(activity)
            }
        }
        val giftItem = messageAction.giftItem
        if (giftItem != null) {
            // An effect plays only if it has both a picture and a positive length. Its full-screen
            // flag is the inverse of isNeed_small_screen. Any other gift is shown as a local
            // message, but only while the gift dialog exists.
            if (giftItem.effect_pic.length > 0 && giftItem.effect_length > 0) {
                if (giftItem.isNeed_small_screen) {
                    activity.showGiftEffectView(giftItem, false)
                } else {
                    activity.showGiftEffectView(giftItem, true)
                }
            } else {
                //show local msg
                if (activity.chatGiftDialogFragment != null) {
                    activity.chatGiftDialogFragment?.showLocalMsg(giftItem.number, giftItem)
                }
            }
        }
        val coinLog: Coin_log? = messageAction.coinLog
        if (coinLog != null) {
            // A zero or negative balance leaves the shown value as it was.
            if (coinLog.has_money > 0) {
                activity.binding.coins.setText(coinLog.has_money.toString() + "")
            }
            if (coinLog.has_sys_money > 0) {
                activity.binding.tvSysMoney.setText(coinLog.has_sys_money.toString() + "")
            }
        }
        val relationScore: Int? = messageAction.relationScore
        if (relationScore != null) {
            activity.initHeartView(relationScore)
        }
        activity.binding.root.postDelayed(ActionDelayRunnable(this), 500)
    }
}
