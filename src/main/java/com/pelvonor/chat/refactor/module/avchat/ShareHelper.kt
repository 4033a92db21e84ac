/*
 * Shares a web link with a title, summary and image to QQ friends or QZone, or to WeChat friends
 * or timeline, through the two platform SDKs. Each share call records a channel tag in the shared
 * type field, checks that the client app is present, builds the SDK request and sends it. The QQ
 * path passes the image URL to the SDK. The WeChat path downloads the image itself on a new thread
 * before sending, and falls back to the app launcher icon if the download throws.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.model.ShareInfo
import com.pelvonor.chat.refactor.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.ByteArrayOutputStream
import java.net.URL

object ShareHelper {

    /**
     * Holds the channel of the latest share call: "qq", "qqzone", "wx" or "moment". Flag values
     * other than 0 and 1 leave the previous value, and nothing resets it.
     */
    var type = ""

    /**
     * 分享到QQ好友或QQ空间
     * @param flag flag:是否分享到QQ空间，1：QQ空间 0:QQ好友
     * @param appName 手机QQ客户端顶部替换的文字
     */
    fun shareToQQ(flag: Int, appName: String?, shareInfo: ShareInfo.ShareInfoBean, context: Activity?) {
        // On a missing client this returns before type is set. The WeChat path, by contrast, sets
        // type before its own checks.
        if (!isQQClientAvailable()) {
            ToastUtils.showToast(RefactorLibrary.application.resources.getString(R.string.pls_install_qq_first))
            return
        }

        if (flag == 0) {
            type = "qq"
        } else if (flag == 1) {
            type = "qqzone"
        }
        // String keys read by the QQ SDK. cflag carries the flag argument unchanged.
        val params = Bundle()
        params.putString("targetUrl", shareInfo.link)
        params.putString("title", shareInfo.title)
        params.putString("imageUrl", shareInfo.image)
        params.putString("summary", shareInfo.intro)
        params.putString("appName", appName)
        params.putInt("cflag", flag)
        // A new SDK instance is created on each call, using the configured app id and the given
        // activity.
        val mTencent = Tencent.createInstance(RefactorLibrary.tencentAppId, context)
        // Every callback is empty, so the share's outcome is not reported to the caller.
        mTencent.shareToQQ(context, params, object : IUiListener {
            override fun onComplete(response: Any) {

            }

            override fun onError(uiError: UiError) {

            }

            override fun onCancel() {

            }

            override fun onWarning(code: Int) {

            }
        })
    }

    /**
     * 分享到微信好友或朋友圈
     * @param flag 0:分享到微信好友  1:分享到微信朋友圈
     */
    fun shareToWechat(context: Context, flag: Int,shareInfo:ShareInfo.ShareInfoBean) {
        if (flag == 0) {
            type = "wx"
        } else if (flag == 1) {
            type = "moment"
        }

        // A new API object is created per call. Its install and version checks below decide
        // whether anything is sent.
        val wxApi = WXAPIFactory.createWXAPI(context, RefactorLibrary.wechatAppId, true)

        when {
            !wxApi.isWXAppInstalled -> ToastUtils.showToast(context.getString(R.string.pls_install_wechat_first))
            // Clients reporting an API level below this constant get an update prompt instead of a
            // share.
            wxApi.wxAppSupportAPI < 0x22000001 -> ToastUtils.showToast(context.getString(R.string.pls_update_wechat_first))
            else -> {
                val req = SendMessageToWX.Req()
                // The transaction is "webpage" followed by the current time in milliseconds.
                req.transaction = buildTransaction("webpage")
                // Flag 0 goes to a chat session. Any other value, not only 1, goes to the
                // timeline.
                req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                val webpageObj = WXWebpageObject()
                webpageObj.webpageUrl = shareInfo.link
                val msg = WXMediaMessage(webpageObj)
                msg.title = shareInfo.title
                msg.description = shareInfo.intro
                // The image download runs off the calling thread, so sendReq is also called from
                // this new thread after the thumbnail is set.
                Thread(object : Runnable {
                    override fun run() {
                        val url = shareInfo.image
                        try {
                            val imageData: ByteArray
                            val connection = URL(url).openConnection()
                            connection.connect()
                            // Reads the whole response in 1 KB chunks and returns it as one byte
                            // array.
                            imageData = connection.getInputStream().use { inputStream ->
                                val buffer = ByteArray(1024)
                                val outputStream = ByteArrayOutputStream()
                                var hasRead = inputStream.read(buffer)
                                while (hasRead != -1) {
                                    outputStream.write(buffer, 0, hasRead)
                                    hasRead = inputStream.read(buffer)
                                }
                                outputStream.toByteArray()
                            }
                            msg.thumbData = imageData
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure, such as a bad or null URL or a network error, falls
                            // back to the launcher icon as the thumbnail, so the share is still
                            // sent.
                            val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                            msg.setThumbImage(thumb)
                        }

                        req.message = msg
                        wxApi.sendReq(req)
                    }
                }).start()
            }
        }
    }

    private fun buildTransaction(type: String?): String {
        // With a null prefix, only the millisecond timestamp is returned.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun isQQClientAvailable(): Boolean {
        // Scans the installed packages list for the mobile QQ package name. Flag 0 asks for no
        // extra package details.
        val packageInfos = RefactorLibrary.application.packageManager.getInstalledPackages(0)
        for (i in 0 until packageInfos.size) {
            if (packageInfos[i].packageName == "com.tencent.mobileqq") {
                return true
            }
        }
        return false
    }
}
