/*
 * Runs the app's launch sequence and routes to the next screen. onCreate lets a subclass draw its
 * layout through showHandler and reads the stored user id. Once the window is attached, checkSign
 * gates everything on NativeUtil.checkSignature, and then on the agreement dialog when the
 * preference asks for it. checkOnlineApiHostAvailable waits for cached DNS, starts the startup
 * requests and hands off to migrationDb. For a logged-in uid, migrationDb initialises the database
 * before jumpPage picks the advertisement, main or login screen and finishes. The uid field is
 * shared state read by migrationDb and jumpPage.
 */
package com.pelvonor.chat.modules

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.shuzilm.core.DUListener

import com.alibaba.fastjson.JSON
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.AppHelper
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopInfoView
import com.pelvonor.chat.im.IMManager
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.model.SplashAd
import com.pelvonor.chat.modules.index.SystemSkinHelper
import com.pelvonor.chat.modules.login.LoginActivity
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.widgets.AgreementDialog
import com.pelvonor.chat.modules.widgets.PromptDialog
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.net.NewHttpDNS
import com.pelvonor.chat.refactor.util.AssetsPreLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.thridparty.miit.OAIDListener
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.NativeUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.resToString
import com.pelvonor.chatlibrary.util.ActivityFixO

abstract class BaseSplashActivity : AppCompatActivity() {
    /**
     * Stored user id; any value above 0 is treated as logged in by migrationDb and jumpPage. It is
     * read again in checkSign just before the startup chain begins.
     */
    private var uid = 0
    private var agreementDialog: AgreementDialog? = null
    /**
     * Per-instance guard: a second onCreate on the same object finishes instead of repeating the
     * setup.
     */
    private var onCreate = false
    override fun onCreate(savedInstanceState: Bundle?) {
        MyApplication.getInstance().timeConsuming("SplashActivity onCreate")
        if (!onCreate) {
            onCreate = true
        } else {
            super.finish()
            return
        }
        MyApplication.flag = 0
        ActivityFixO.hookOrientation(this)
        super.onCreate(savedInstanceState)
        // When another activity already sits below this one in the task, the splash closes rather
        // than running the launch sequence again.
        if (!isTaskRoot) {
            super.finish()
            return
        }
        // After a restore, the old launch intent is dropped, so jumpPage finds no identify extra
        // to forward.
        if (null != savedInstanceState) {
            intent = Intent()
        }
        // The subclass sets the content view here, after super.onCreate and before any dialog is
        // shown.
        showHandler()
        uid = PreferenceManager.getInstance().userId
        AppHelper.getLBRootCachePathDir()
        OtherUtils.onEvent("开屏界面", "init_screen")
        MyApplication.getInstance().timeConsuming("onCreate")
    }

    abstract fun showHandler()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checks start once the window is attached, so the dialogs they may show have a window to
        // sit on.
        checkSign()
    }

    /**
     * 显示协议窗口
     */
    fun showAgreementDialog() {
        agreementDialog = AgreementDialog(this)
        agreementDialog?.setOnCallBack(object : AgreementDialog.OnCallBack {
            override fun onCallBack(callBackEnum: AgreementDialog.CallBackEnum) {
                // Agreeing initialises the application, then after 1000 ms logs the pop and agree
                // actions and continues to the DNS check.
                if (callBackEnum == AgreementDialog.CallBackEnum.AGREE) {
                    MyApplication.getInstance().init()
                    AppExecutors.mainThread()
                        .executeDelay(1000L, Runnable {
                            UploadActionUtils.addAction("launch:privacy_policy_pop", "弹出隐私协议", "browse")
                            UploadActionUtils.addAction("launch:privacy_policy_agree", "同意隐私协议", "click")
                            checkOnlineApiHostAvailable()
                        })
                } else {
                    // Refusing shows a non-cancelable prompt. Button id 0 reopens the agreement;
                    // any other id starts nothing further here.
                    PromptDialog.show(supportFragmentManager, cancelable = false) { id: Int ->
                        if (id == 0) {
                            showAgreementDialog()
                        }
                    }
                }
            }
        })
        // agreementDialog was assigned just above, so the !! cannot fail at this point.
        if (!agreementDialog!!.isShowing) {
            agreementDialog!!.show()
        }
    }

    /**
     * 退出客户端
     */
    private fun exit() {
        MyApplication.getInstance().exit()
    }

    private fun checkSign() {
        uid = PreferenceManager.getInstance().userId
        try {
            // A false result shows the apk_malicious_modification notice and exits when it is
            // dismissed. The agreement dialog is shown only while isShowAgreementDialog is true;
            // otherwise the DNS check runs directly.
            if (NativeUtil.checkSignature()) {
                //验证通过；未同意协议时先弹协议
                if (com.pelvonor.chat.PreferenceManager.getInstance().isShowAgreementDialog) showAgreementDialog() else checkOnlineApiHostAvailable()
            } else {
                PopInfoView.getInstance()
                    .setText(resToString(R.string.apk_malicious_modification))
                    .setOnDismissListener { exit() }
                    .show(this)
            }
        } catch (e: Throwable) {
            // Any Throwable from the check or from showing either dialog also closes the client.
            exit()
        }
    }

    fun checkOnlineApiHostAvailable() {
        // The callback gets false when cached DNS could not be obtained. The non-dismissable
        // dialog then lets the user retry through NewHttpDNS.httpNotify or finish the splash.
        NewHttpDNS.waitCacheDNSSuccess { b ->
            if (!b) {
                PopConfirmView.getInstance()
                    .setText(getString(R.string.get_domain_error))
                    .setTitle(getString(R.string.set_clear_title))
                    .setYesText(getString(R.string.retry))
                    .isCancelOut(false)
                    .setYesClickListener { v: View? -> NewHttpDNS.httpNotify() }
                    .setOnNoClickListener { v: View? -> finish() }
                    .show(this)
            } else {
                // migrationDb runs last because it leads to jumpPage, which finishes this
                // activity.
                RefactorLibrary.startMsgCenter()
                getMenuConfig()
                recordVisitSMID()
                refreshDevice()
                AssetsPreLoader.init(this)
                migrationDb()
            }
        }
    }

    fun getMenuConfig() {
        SystemSkinHelper.getSystemSkinByServer(null)
    }

    fun recordVisitSMID() {
        // With a cached SMID for the user, the visit is posted at once. Otherwise it is posted
        // from the DUListener callback, whatever result string arrives.
        if (!TextUtils.isEmpty(ApiUtils.getSMID(PreferenceManager.getInstance().userId.toString()))) {
            getVisitSMID()
        } else {
            ApiUtils.getSMID(PreferenceManager.getInstance().userId.toString(), object: DUListener.Stub(){
                override fun handle(result: String?){
                    getVisitSMID()
                }
            })
        }
    }

    private fun getVisitSMID() {
        // Fire-and-forget POST; no response handler is attached here.
        Requester.post("user/visit", "SplashActivity").start()
    }

    fun refreshDevice() {
        // The device report waits for the OAID to arrive asynchronously.
        MyApplication.getInstance().asyncGetOaid(object : OAIDListener {
            override fun oaid(oaid: String) {
                requestRefreshDevice(oaid)
            }
        })
    }

    private fun requestRefreshDevice(oaid: String) {
        // Posts device, build and stored longitude and latitude details along with the OAID.
        Requester.post("client/collect", "SplashActivity")
            .addParam("device_id", oaid)
            .addParam("device_name", Build.BRAND + " " + Build.MODEL)
            .addParam("android_id", oaid)
            .addParam("oaid", oaid)
            .addParam("imei", oaid)
            .addParam("idfa", "")
            .addParam("brand", Build.BRAND)
            .addParam("model", Build.MODEL)
            .addParam("longitude", PreferenceManager.getInstance().longitude)
            .addParam("latitude", PreferenceManager.getInstance().latitude)
            .addParam("os_version", Build.VERSION.SDK_INT)
            .addParam("v", MyApplication.VERSION_NAME)
            .addParam("p", "android")
            .addParam("c", MyApplication.CHANNEL_NAME)
            .addParam("n",MyApplication.getInstance().packageNameEnum.n)
            .start()
    }

    fun migrationDb() {
        // Logged-in users refresh IM user info and wait for AppDBHelper.init to complete before
        // navigating. With uid 0, navigation is immediate.
        if (uid > 0) {
            IMManager.updateUserInfo()
            AppDBHelper.init(object : AppDBHelper.Callback{
                override fun onComplete() {
                    jumpPage()
                }

            })
        } else {
            jumpPage()
        }
    }

    private fun jumpPage() {
        if (uid > 0) {
            // Example: uid 12, a stored splashAd of {"is_show":"1"} and a network connection open
            // AdvertisementActivity. An is_show of "0", no network, an empty string or a parse
            // error fall back to MainActivity.
            val splashAd = PreferenceManager.getInstance().splashAd
            var intent: Intent? = null
            try {
                if (splashAd.isNotEmpty()) {
                    if (OtherUtils.isNetworkAvailable(this)) {
                        val ad = JSON.parseObject(splashAd, SplashAd::class.java)
                        if (ad.is_show != null && "1" == ad.is_show) {
                            intent = Intent(this, AdvertisementActivity::class.java)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (intent == null) {
                intent = Intent(this, MainActivity::class.java)
            }
            // Forwards identify and type from the launching intent, so the next screen receives
            // what the splash was started with.
            if (this.intent != null && this.intent.hasExtra("identify")) {
                intent.putExtra("identify", this.intent.getStringExtra("identify"))
                intent.putExtra("type", this.intent.getSerializableExtra("type"))
            }
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and removes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // Every branch finishes the splash after starting the next screen.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps the newest intent so that jumpPage forwards its extras.
        setIntent(intent)
    }

    override fun finish() {
        super.finish()
        // Dismisses a still-showing agreement dialog so it does not outlive the finished activity.
        // Clearing the field makes repeated finish calls skip this block.
        agreementDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            agreementDialog = null
        }
        MyApplication.getInstance().timeConsuming("SplashActivity finish")
        // Zero animations switch to the next screen without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getInstance().timeConsuming("SplashActivity onDestroy")
    }
}
