/*
 * Configures a WebView to show an in-app H5 page and routes the page's navigation, errors,
 * downloads and lifecycle events back to the caller. The full initWebViewSet first reads page
 * options from the URL's query parameters into fields of this singleton and reports them through
 * urlActionCallBack. It then installs the clients, download listener, settings, cookies and JS
 * bridge, and loads the URL last. Because the options live in shared fields, each setup overwrites
 * the previous one. The three shorter overloads pass null for the callbacks they omit.
 * onAppPageCallback sends lifecycle strings such as ON_PAUSE into the page's JavaScript.
 */
package com.pelvonor.chat.customview.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ishumei.smantifraud.SmAntiFraud
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.util.DownloadManager
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.NativeUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

import java.io.File
import java.net.URLDecoder

object WebViewUtils {
    /**
     * These are JavaScript object literals used as the argument of onAppPageCallback, so ON_PAUSE
     * produces "javascript:onAppPageCallback({action:'pause'})".
     */
    const val ON_PAUSE = "{action:'pause'}"
    const val ON_RESUME = "{action:'resume'}"
    /**
     * Every call shares these fields: handelUrlAction resets and fills them, and initWebViewSet
     * reads them right after, so they describe only the most recently set-up URL.
     */
    private var errorClose = false // 加载失败时是否关闭页面
    private var isTransparent = false // 是否透明 默认不透明
    private var showRefresh = false // 是否启用下拉刷新
    private var timeOut: Long = 0 // 加载超时 默认 0
    private var showTitle = true // 是否显示标题栏
    private var titleValue = "" // 标题名
    private var showLoadAnim = true // 是否显示加载进度条

    // 从 URL 参数中读取页面配置
    private fun handelUrlAction(url: String) {
        // The fields are reset first so that a parameter missing from this URL falls back to its
        // default instead of keeping the previous page's value.
        errorClose = false
        isTransparent = false
        showRefresh = false
        timeOut = 0
        showTitle = true
        titleValue = ""
        showLoadAnim = true

        // Each option below is read only when its key is present in the map; an absent key keeps
        // the default that was just set.
        val mapParams = NativeUtil.getMapParams(url)
        // The title is read only when show_title_bar is "1". Any other value hides the bar and
        // leaves titleValue empty. The title is URL-decoded, so "My%20Page" and "My+Page" both
        // become "My Page".
        mapParams["show_title_bar"]?.let {
            showTitle = it == "1"
            if (it == "1") {
                mapParams["title"]?.let { value ->
                    titleValue = URLDecoder.decode(value, "UTF-8")
                }
            }
        }

        // The flags compare against the exact string "1", so values such as "true" or "yes" also
        // give false.
        mapParams["show_progress"]?.let {
            showLoadAnim = it == "1"
        }

        mapParams["enable_pull_to_refresh"]?.let {
            showRefresh = it == "1"
        }

        mapParams["error_close_page"]?.let {
            errorClose = it == "1"
        }

        // toLong() throws NumberFormatException for a value such as "5s", and nothing here catches
        // it.
        mapParams["timeout"]?.let {
            timeOut = it.toLong()
        }

        mapParams["transparent"]?.let {
            isTransparent = it == "1"
        }
    }

    /**
     * Runs the whole setup in a fixed order. It parses and reports the URL options, shows a blank
     * page, and installs the callbacks. Then it applies the settings, writes cookies for
     * non-external URLs and registers the JS bridge. The real URL is loaded last, so the cookies
     * and bridge are already in place for the first request.
     */
    fun initWebViewSet(
        url: String,
        webView: WebView,
        context: Context,
        isExternalUrl: Boolean,
        webViewPage: IWebViewPage,
        httpHeader: String?,
        closeCallback: () -> Unit,
        progressCallBack: ((Int) -> Unit)? = null,
        errorCallback: (() -> Unit)? = null,
        loadFinishCallBack: (() -> Unit)? = null,
        urlActionCallBack: (showTitle: Boolean, titleValue: String?, showLoadAnim: Boolean, showRefresh: Boolean, errorClose: Boolean, timeOut: Long, isTransparent: Boolean) -> Unit
    ) {
        Log.e("zlj", url)
        handelUrlAction(url)
        // This runs synchronously before anything loads, so the caller can set up its title bar,
        // progress view and refresh state from the values that were just parsed.
        urlActionCallBack(
            showTitle,
            titleValue,
            showLoadAnim,
            showRefresh,
            errorClose,
            timeOut,
            isTransparent
        )
        //先加载空白内容
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        // newProgress is forwarded exactly as the WebView reports it, typically from 0 to 100, and
        // the caller receives it before the default handling runs.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressCallBack?.invoke(newProgress)
                super.onProgressChanged(view, newProgress)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // This fires for every page that finishes loading in this view, which can include the
            // blank data pages loaded by this class.
            override fun onPageFinished(view: WebView?, u: String?) {
                super.onPageFinished(view, u)
                loadFinishCallBack?.invoke()
                Log.e("zlj", (u + " " + view?.title + " "))
            }

            // The checks run in order: the weixin pay scheme, the mqqapi forward scheme, any other
            // non-http scheme, the tenpay check page, and finally an ordinary http(s) reload.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The parameter is copied into a var so that the tenpay and replaceUrlStr branches
                // can rewrite it.
                var url = url
                Log.e("zlj", url)
                if (url.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        context.startActivity(intent)
                        // The page is closed 5000 ms later only if startActivity succeeded. If no
                        // app handles the intent, the exception is ignored and the page stays
                        // open.
                        webView.postDelayed({ closeCallback.invoke() }, 5000L)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return false
                } else if (url.startsWith("mqqapi://forward/url?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return false
                } else if (!url.startsWith("http") && !url.startsWith("https")) {
                    toLoadInnerApp(url, context)
                    return false
                }
                if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    if (url.startsWith("https://")) {
                        url = url.substring(8)
                    } else if (url.startsWith("http://")) {
                        url = url.substring(7)
                    }
                    toLoadInnerApp(url, context)
                    return false
                }
                // Every other http(s) URL is rewritten and loaded in this same view. Returning
                // true stops the WebView from also loading the original URL.
                url = OtherUtils.replaceUrlStr(url)
                view.loadUrl(url)
                return true
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Every SSL error cancels the request, so a page with a certificate problem is
                // never shown.
                handler.cancel()
            }

            // The failing content is replaced with a blank page before errorCallback runs, so the
            // WebView's default error page is not left visible.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                errorCallback?.invoke()
            }
        }

        // Download links are not opened in the page. A toast is shown, and the file is saved under
        // the cache directory in a "download" subfolder.
        webView.setDownloadListener { url, _, _, _, _ ->
            ToastUtils.getInstance().showToast(context.getString(R.string.start_download))
            url?.let {
                DownloadManager.download(
                    url, saveDir = File(
                        FileDirs.getCacheDir(), "download"
                    ),
                ) { status, _, _, file ->
                    if (status == DownloadManager.DownloadStatus.SUCCESS) {
                        ToastUtils.getInstance()
                            .showToast(context.getString(R.string.download_success) + file?.absolutePath)
                    }
                }
            }
        }
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.settings.setAppCacheEnabled(true)
        webView.settings.domStorageEnabled = true
        // 1024 * 1024 * 24 = 25,165,824 bytes, which is 24 MB for the app cache stored in the
        // context's cache directory.
        webView.settings.setAppCacheMaxSize((1024 * 1024 * 24).toLong())
        webView.settings.setAppCachePath(context.cacheDir.absolutePath)
        webView.settings.allowFileAccess = true
        // Session cookies are written only for in-app URLs, and this happens before the final
        // loadUrl so that the first request already carries them.
        if (!isExternalUrl) {
            setCookie(url,context)
        }
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, mixed-content handling is set to compatibility mode.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // LKJSObject is exposed to page scripts as the global APPJs, and it receives the context
        // and page so that it can act on them.
        webView.addJavascriptInterface(LKJSObject(context, webViewPage), "APPJs")

        // httpHeader is sent only as the Referer header of this first load; later navigations go
        // through shouldOverrideUrlLoading without it.
        if (httpHeader != null) {
            val extraHeaders: MutableMap<String, String> = HashMap()
            extraHeaders["Referer"] = httpHeader
            webView.loadUrl(url, extraHeaders)
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * 设置请求H5的时候Cookie
     *
     * @param url Web加载的H5的URL
     */
    private fun setCookie(url: String, context: Context) {
        // Cookies are keyed by host only. A URL with no host, such as "about:blank", writes
        // nothing and leaves the existing cookies untouched.
        val host = Uri.parse(url).host
        if (host != null) {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // All existing cookies, for every site, are removed before writing, so after setup the
            // store holds only the values below for this host.
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
            cookieManager.setCookie(host, "p=android")
            cookieManager.setCookie(host, "v=" + MyApplication.VERSION_CODE)
            cookieManager.setCookie(host, "c=" + MyApplication.CHANNEL_NAME)
            cookieManager.setCookie(host, "vs=" + MyApplication.VERSION_NAME)
            cookieManager.setCookie(host, "real_v=171")
            cookieManager.setCookie(host, "n=" + MyApplication.getInstance().packageNameEnum.n)
            cookieManager.setCookie(
                host,
                "_uid=" + PreferenceManager.getInstance().userId
            )
            cookieManager.setCookie(
                host,
                "token=" + PreferenceManager.getInstance().userToken
            )
            // _mtime is the epoch time in milliseconds at the moment of setup, so it goes stale
            // for long-lived pages.
            cookieManager.setCookie(host, "_mtime=" + System.currentTimeMillis())
            // sm_id and smei_id are filled only after agreeAgreement is true; until then they are
            // written as empty values, for example "sm_id=".
            cookieManager.setCookie(
                host,
                "sm_id=" + if (PreferenceManager.getInstance().agreeAgreement) ApiUtils.getSMID(
                    PreferenceManager.getInstance().userId.toString()
                ) else ""
            )
            cookieManager.setCookie(
                host,
                "smei_id=" + if (PreferenceManager.getInstance().agreeAgreement) SmAntiFraud.getDeviceId() else ""
            )
            cookieManager.setCookie(
                host,
                "x=" + PreferenceManager.getInstance().latitude
            )
            cookieManager.setCookie(
                host,
                "y=" + PreferenceManager.getInstance().longitude
            )
            cookieManager.setCookie(host, "device_id=" + MyApplication.getOAID())
            // env is "build" when online is true and "dev" otherwise.
            cookieManager.setCookie(
                host,
                "env=" + if (PreferenceManager.getInstance().online) "build" else "dev"
            ) //环境参数
            // Both bar heights are converted from px to dp, so the page receives values in the
            // same units as CSS pixels.
            cookieManager.setCookie(
                host,
                "status_bar_height=" + ScreenUtil.px2dp(ScreenUtil.getStatusBarHeight(MyApplication.getInstance()))
            ) //传递状态栏高度，针对webView方案
            cookieManager.setCookie(
                host,
                "bottom_bar_height=" + ScreenUtil.px2dp(ScreenUtil.getNavBarHeight(MyApplication.getInstance()))
            ) //传递底部虚拟导航高度，针对webView方案
            // sync() pushes the cookies written above to the WebView's store before the page is
            // loaded.
            CookieSyncManager.getInstance().sync()
        }
    }

    /**
     * 跳转到内容app
     */
    internal fun toLoadInnerApp(href: String, context: Context) {
        // Any failure, including ActivityNotFoundException when no app handles the scheme, is
        // swallowed, so an unsupported link simply does nothing.
        try {
            val intent = Intent("android.intent.action.VIEW")
            val content_url = Uri.parse(href)
            intent.data = content_url
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }


    /**
     * h5 生命周期回调
     */
    fun onAppPageCallback(webView: IWebViewPage, lifeCycle: String) {
        // lifeCycle is inserted verbatim into the script, so it must be a valid JavaScript
        // expression such as ON_PAUSE or ON_RESUME. The script goes through the page's own
        // loadUrl.
        webView.loadUrl("javascript:onAppPageCallback($lifeCycle)")
    }

    /**
     * 显示进度条，
     */
    fun initWebViewSet(
        url: String,
        webView: WebView,
        context: Context,
        isExternalUrl: Boolean,
        webViewPage: IWebViewPage,
        httpHeader: String?,
        closeCallback: () -> Unit,
        progressCallBack: ((Int) -> Unit)?,
        errorCallback: (() -> Unit)?,
        urlActionCallBack: (showTitle: Boolean, titleValue: String?, showLoadAnim: Boolean, showRefresh: Boolean, errorClose: Boolean, timeOut: Long, isTransparent: Boolean) -> Unit,
    ) {
        // This passes null as loadFinishCallBack and keeps the given progress and error callbacks.
        initWebViewSet(
            url,
            webView,
            context,
            isExternalUrl,
            webViewPage,
            httpHeader,
            closeCallback,
            progressCallBack,
            errorCallback,
            null,
            urlActionCallBack
        )
    }

    /**
     * 显示进度条，
     *
     * @param webView 加载h5后缀配置的WebView，如果没配置则默认显示
     */
    fun initWebViewSet(
        url: String,
        webView: WebView,
        context: Context,
        isExternalUrl: Boolean,
        webViewPage: IWebViewPage,
        httpHeader: String?,
        closeCallback: () -> Unit,
        progressCallBack: ((Int) -> Unit)?,
        urlActionCallBack: (showTitle: Boolean, titleValue: String?, showLoadAnim: Boolean, showRefresh: Boolean, errorClose: Boolean, timeOut: Long, isTransparent: Boolean) -> Unit,
    ) {
        // This passes null for both errorCallback and loadFinishCallBack, so load errors only
        // blank the page.
        initWebViewSet(
            url,
            webView,
            context,
            isExternalUrl,
            webViewPage,
            httpHeader,
            closeCallback,
            progressCallBack,
            null,
            null,
            urlActionCallBack
        )
    }

    /**
     * @param webView 加载h5后缀配置的WebView，如果没配置则默认显示
     */
    fun initWebViewSet(
        url: String,
        webView: WebView,
        context: Context,
        isExternalUrl: Boolean,
        webViewPage: IWebViewPage,
        httpHeader: String?,
        closeCallback: () -> Unit,
        urlActionCallBack: (showTitle: Boolean, titleValue: String?, showLoadAnim: Boolean, showRefresh: Boolean, errorClose: Boolean, timeOut: Long, isTransparent: Boolean) -> Unit,
    ) {
        // This passes null for all three optional callbacks; only closeCallback and
        // urlActionCallBack reach the caller.
        initWebViewSet(
            url,
            webView,
            context,
            isExternalUrl,
            webViewPage,
            httpHeader,
            closeCallback,
            null,
            null,
            null,
            urlActionCallBack
        )
    }

}
