/*
 * Defines the calls this chat module makes into features it does not implement itself: room state
 * and closing, gift, mall and recharge dialogs, fee settings, user home pages, sound playback, the
 * withdrawal page, activity icons and the private-letter fragment.
 */
package com.pelvonor.chat.refactor.intface

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.pelvonor.chat.refactor.model.ActivitiesListModel

interface IRefactorBridge {

    /**当前在房间中的状态.*/
    fun getInRoomState(): Int

    /**关闭房间.*/
    fun closeRoom()

    /**显示礼物面板.*/
    fun showGiftPickDialog(
        tag: String,
        uid: String,
        nickName: String,
        avatar: String
    )

    fun showMallStoreDialog(
        type: String,
        roomId: String
    )

    fun showQuicklyRecharge(
        title: String,
        price: Int,
        value: String
    )

    fun showRechargeDialog(
        context: Context
    )

    fun toFeeSettingActivity(context: Context)

    fun showOneKeyRecharge(
        title: String,
        value: String
    )

    fun showUserHomePage(
        activity: Activity,
        uid: String,
        roomId: String,
        createIn: String
    )

    fun playSound(
        assetUrl : String
    )

    fun showWithdrawH5()

    fun clickActivities(
        activity: Activity,
        action : ActivitiesListModel.DatingIcon
    )

    /**
     * Returns a Fragment for the caller to embed, where the other members show or open something
     * themselves.
     */
    fun getPrivateLetterFragment(): Fragment

}
