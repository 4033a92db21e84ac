package com.pelvonor.chat.refactor

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.android.volley.NoConnectionError
import com.jiandanlangman.htmltextview.HTMLTextView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.intface.IRefactorBridge
import com.pelvonor.chat.refactor.intface.OnHandleOriginalHeartBeat
import com.pelvonor.chat.refactor.intface.OnHttpSign
import com.pelvonor.chat.refactor.intface.OnMsgServiceMsgArrivedListener
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.net.NewHttpDNS
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.net.uploadlog.HttpRequestLogHelper
import com.pelvonor.chat.refactor.util.ConnectivityUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.util.UploadActionUtils
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.net.URL
import java.util.Calendar
import java.util.SimpleTimeZone
import org.json.JSONException
import org.json.JSONObject

object RefactorLibrary {

    /**
     * 自定义http请求的toast显示开关参数
     * 值为NOT_SHOW_TOAST_VALUE时，请求错误时不显示错误toast提示
     */
    const val PARAM_SHOW_TOAST = "param_show_toast"

    /**
     * 禁用Toast
     */
    const val NOT_SHOW_TOAST_VALUE = "not_show"

    /**
     * 渠道名
     */
    var channel: String = ""

    /**
     * 版本名
     */
    var versionName: String = ""

    /**
     * oaid
     */
    var oaid: String = ""

    /**
     * 真实外部版本号
     */
    private var realVersion: String = ""

    /**
     * 智盟id
     */
    private var smId: String = ""

    /**
     * 智盟id
     */
    private var smeiId: String = ""

    /**
     * 统计打点开关状态
     */
    var wtEnabled: Boolean = false

    /**
     * 腾讯sdk的appId
     */
    var tencentAppId: String = ""

    /**
     * 微信sdk的appId
     */
    var wechatAppId: String = ""

    /** 针对特定错误码进行拦截处理
     * @param json 请求返回的json串
     * @param showToast 是否 Toast 提示错误信息
     * @param createFrom 描点信息,调用接口时传,可为空
     * @return true 表示该错误码并未被处理, 返回false表示该错误码已经被处理
     */
    var errorCodeHandle : ((json : JSONObject, showToast : Boolean, createFrom : String) -> Boolean)? = null


    private var msgServiceMsgArrivedListener: OnMsgServiceMsgArrivedListener? = null
    private var httpSign: OnHttpSign? = null
    internal var handleOriginalHeartBeat: OnHandleOriginalHeartBeat? = null
    private var bridgeListener: IRefactorBridge? = null
    internal val iBridgeListener get() = bridgeListener
    internal val onMsgServiceArrivedListener get() = msgServiceMsgArrivedListener

    internal lateinit var application: Application

    fun getApplication(): Application {
        if (application == null) throw NullPointerException("you must call RefactorLibrary.init() in your Application first!")
        return application!!
    }

    fun setApplication(application: Application) {
        this.application = application
    }
    /**
     * 初始化重构库,需要在Application调用
     * @param application 应用全局对象
     * @param channel 渠道号
     * @param smId SM盟验证的标识
     * @param smeiId SM盟的imei值
     * @param wtEnabled 统计打点开关,在Application全局,debug与测试用包建议设置成false
     */
    fun init(application: Application, channel: String, versionName: String, realV: String, smId: String?, smeiId: String, wtEnabled: Boolean, oaid: String) {
        // Runs before anything else, so the platform's hidden-API restriction is lifted before any
        // later setup that uses reflection.
        exemptionAllHiddenApis()
        this.application = application
        this.channel = channel
        this.realVersion = realV
        this.versionName = versionName
        // A null smId is stored as an empty string; the x-sm-id header is filled from this field.
        this.smId = smId ?: ""
        this.smeiId = smeiId
        this.oaid = oaid
        this.wtEnabled = wtEnabled
        // Preferences must be ready before updateDomains and initRequester, which both read
        // PreferenceManager.getInstance().
        PreferenceManager.init(application)
        PreferenceManager2.init(application)
        NewHttpDNS.init(application)
        UploadActionUtils.init()
        updateDomains()
        // Needs application, channel, versions, smId, smeiId and oaid already assigned, because
        // the global headers and params are built from them here.
        initRequester()
        initHTMLTextView()
        // Every background/foreground switch is rebroadcast to MsgCenter as
        // "appBackgroundStatusChanged", with the flag in the "background" extra.
        ActivityList.registerAppBackgroundStatusChangedCallback {
            val intent = Intent("appBackgroundStatusChanged").putExtra("background", it)
            MsgCenter.sendIntent(intent)
        }
    }

    /**
     * Runs only on SDK 28 and above. Every reflection failure is caught and printed, so init
     * always carries on.
     */
    private fun exemptionAllHiddenApis() {
        //android 9.0以上，屏蔽反射限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val forName =
                    Class::class.java.getDeclaredMethod("forName", String::class.java)

                val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                    "getDeclaredMethod", String::class.java,
                    arrayOf<Class<*>>()::class.java
                )

                // Reaches VMRuntime through reflected forName/getDeclaredMethod calls rather than
                // calling them directly.
                val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime")

                val setHiddenApiExemptions = getDeclaredMethod.invoke(
                    vmRuntimeClass,
                    "setHiddenApiExemptions",
                    arrayOf<Class<*>>(Array<String>::class.java)
                ) as Method

                val getRuntime =
                    getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as Method

                val vmRuntime = getRuntime.invoke(null)
                // The single exemption prefix "L" matches every class signature, so it covers all
                // hidden members.
                setHiddenApiExemptions.invoke(
                    vmRuntime, *(arrayOf<Any>(
                        arrayOf(
                            "L"
                        )
                    ))
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    fun setConstantConfig(tencentAppId: String, wechatAppId: String) {
        this.tencentAppId = tencentAppId
        this.wechatAppId = wechatAppId
    }

    /**设置请求签名生成接口,未设置时签名为空串*/
    fun setOnRequesterSign(httpSign: OnHttpSign) {
        this.httpSign = httpSign
    }

    /**设置原来的心跳逻辑代码接口*/
    fun setOnHandleOriginalHeartBeat(handleOriginalHeartBeat: OnHandleOriginalHeartBeat) {
        this.handleOriginalHeartBeat = handleOriginalHeartBeat
    }

    fun getHandleOriginalHeartBeat(): OnHandleOriginalHeartBeat? {
        return handleOriginalHeartBeat
    }

    /**初始化重构库的消息中心*/
    fun startMsgCenter() {
        initMsgCenter()
    }

    /**设置信息中心消息监听*/
    fun setOnMsgServiceArrivedListener(listener: OnMsgServiceMsgArrivedListener) {
        this.msgServiceMsgArrivedListener = listener
    }

    fun getOnMsgServiceArrivedListener(): OnMsgServiceMsgArrivedListener? {
        return msgServiceMsgArrivedListener
    }

    fun setIBridgeListener(listener: IRefactorBridge) {
        this.bridgeListener = listener
    }

    fun getIBridgeListener(): IRefactorBridge? {
        return bridgeListener
    }

    /**更新用户Id和Token*/
    fun updateUserInfo() {
        // uid and token are sent only while a user token exists; otherwise the header value is
        // null.
        Requester.updateGlobalHeader(
            "uid",
            if (PreferenceManager.getInstance().userToken.length > 0) PreferenceManager.getInstance().userId else null
        )
        Requester.updateGlobalHeader(
            "token",
            if (PreferenceManager.getInstance().userToken.length > 0) PreferenceManager.getInstance().userToken else null
        )
        Requester.updateGlobalHeader(
            "Authorization", "Bearer " + if (PreferenceManager.getInstance().accessToken.length > 0) PreferenceManager.getInstance().accessToken else null
        )
        // Logged in means userId > 0.
        MsgCenter.onUserLoginStatusChanged(PreferenceManager.getInstance().userId > 0)
    }

    /**更新全局参数*/
    fun updateRequesterGlobalParam(key: String, value: String?) {
        Requester.updateGlobalParam(key, value)
    }

    /**更新重构库请求器的全局header*/
    private fun updateRequesterGlobalHeader(key: String, value: String) {
        Requester.updateGlobalHeader(key, value)
    }

    private fun initMsgCenter() {
        MsgCenter.init()
    }

    private fun initRequester() {
        Requester.init(
            application!!, 4, RequesterHttpStackCreator(), NewHttpDNS
        )
        Requester.showLog(false)
        Requester.enableGZIP(true)
        updateRequesterGlobalHeadersAndParams()
        val timeZone = SimpleTimeZone.getTimeZone("GMT+8")
        // Runs before each request. _mtime is put into the params before signing, so the signature
        // covers it.
        Requester.setOnPreRequestCallback { _, method, header, param ->
            val sign: String

            val cal = Calendar.getInstance(timeZone)
            val currentTimeInMillis = cal.timeInMillis.toString()
            param!!["_mtime"] = currentTimeInMillis
            sign = if (httpSign == null) ""
            else httpSign!!.getSign(param, (header?.get("uid") ?: "0")!!, method == 1)
            header!!["sign"] = sign
        }
        // The value returned says whether the request succeeded. Passing PARAM_SHOW_TOAST =
        // NOT_SHOW_TOAST_VALUE suppresses every error toast.
        Requester.setOnResponseListener { response ->
            val showToast = response.params[PARAM_SHOW_TOAST] != NOT_SHOW_TOAST_VALUE
            var requestSuccess = true
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                try {
                    HttpRequestLogHelper.onResponse(response.requestTime, generateFullUrl(response.url, response.params), response.responseTime - response.requestTime, response.responseData)

                    val jsonObject = JSONObject(response.responseData)
                    if (jsonObject.has("code")) {
                        val errorCode = jsonObject.optInt("code")
                        // A response with a "code" field succeeds only on 200; any other code
                        // shows err_msg and fails.
                        if (errorCode != 200) {
                            if (showToast) {
                                val errorMsg = jsonObject.optString("err_msg", "")
                                ToastUtils.showToast(errorMsg)
                            }
                            requestSuccess = false
                        }
                    } else {
                        val status = jsonObject.optString("status")
                        when(status) {
                            "ok" ->{}
                            else-> {
                                // err_code "no_bottle" counts as success and shows no toast.
                                if ("no_bottle" == jsonObject.optString("err_code"))
                                    return@setOnResponseListener requestSuccess
                                errorCodeHandle.let {
                                    if (it != null) {
                                        // A set handler decides both the toast and the result: the
                                        // listener returns the negation of its return value.
                                        return@setOnResponseListener !it.invoke(jsonObject, showToast, response.params["dot_create_from"] ?: "")
                                    } else {
                                        if (showToast && jsonObject.has("err_msg") ) {
                                            val errorMsg = jsonObject.optString("err_msg", "")
                                            ToastUtils.showToast(errorMsg)
                                        }
                                    }
                                }
                                requestSuccess = false
                            }
                        }
                    }
                } catch (e: UnsupportedEncodingException) {
                    HttpRequestLogHelper.onError(response.requestTime, generateFullUrl(response.url, response.params), response.responseTime - response.requestTime, e)
                } catch (je: JSONException) {
                    HttpRequestLogHelper.onError(response.requestTime, generateFullUrl(response.url, response.params), response.responseTime - response.requestTime, je)
                }

            } else {
                val throwable = response.error
                if (throwable != null) {
                    HttpRequestLogHelper.onError(response.requestTime, generateFullUrl(response.url, response.params), response.responseTime - response.requestTime, throwable)
                    // Only when the device reports a network but the connection still failed is
                    // the DNS cache refreshed, and that refresh is logged as a second error.
                    if (throwable is NoConnectionError && ConnectivityUtil.isAvailable()) {
                        NewHttpDNS.refreshDNSCache()
                        HttpRequestLogHelper.onError(response.requestTime, generateFullUrl(response.url, response.params), response.responseTime - response.requestTime, Throwable("当前触发NoConnectionError,NewHttpDNS调用refreshDNSCache刷新dns"))
                    }
                }


            }
            requestSuccess
        }
    }

    /**
     * 更新心跳
     * @param heartBeatMillis 正常发送心跳间隔
     * @param timeoutMillis 接收不到服务器返回包设置超时逻辑
     */
    fun updateHeartBeatInfo(heartBeatMillis: Long, timeoutMillis: Long) {
        MsgCenter.updateHeartBeatInfo(heartBeatMillis, timeoutMillis)
    }

    /**更新api和file服务器地址*/
    fun updateDomains() {
        // The asset host is the same for every environment; only the API host changes.
        val assetHost = "https://asset.chat.example/"
        // When not online, the test host is used, or the pre host if pro is set, since that second
        // setting overrides the first.
        if (!PreferenceManager.getInstance().online) {
            Apis.setHosts("https://test-api.chat.example/", assetHost)
            Requester.setDefaultRouting("https://test-api.chat.example/")
            if (PreferenceManager.getInstance().pro) {
                Apis.setHosts("https://pre-api.chat.example/", assetHost)
                Requester.setDefaultRouting("https://pre-api.chat.example/")
            }
        } else {
            // Cached domains from a logged-in session are added to NewHttpDNS by host name only. A
            // URL that cannot be parsed is skipped.
            if(PreferenceManager.getInstance().userId != 0) {
                val liveDomain = PreferenceManager.getInstance().domain
                if(!liveDomain.isNullOrEmpty()) {
                    try {
                        val host = URL(liveDomain).host
                        NewHttpDNS.addApiDomain(host)
                    } catch (e : Throwable) {
                        //域名无效时忽略
                    }
                }
                val fileDomain = PreferenceManager.getInstance().fileDomain
                if(!fileDomain.isNullOrEmpty()) {
                    try {
                        val host = URL(fileDomain).host
                        NewHttpDNS.addAssetDomain(host)
                    } catch (e : Throwable) {
                        //域名无效时忽略
                    }
                }
            }
            Apis.setHosts("https://api.chat.example/", assetHost)
            Requester.setDefaultRouting("https://api.chat.example/")
        }
        // Always runs, so a change of host takes effect in DNS right away.
        NewHttpDNS.refreshDNSCache()
    }

    private fun updateRequesterGlobalHeadersAndParams() {
        var headers = HashMap<String, String>()
        if (PreferenceManager.getInstance().userToken.toString().isNotEmpty()) {
            headers["uid"] = PreferenceManager.getInstance().userId.toString()
            headers["token"] = PreferenceManager.getInstance().userToken.toString()
            headers["Authorization"] = "Bearer " + PreferenceManager.getInstance().accessToken
        headers["x-sm-id"] = smId
        headers["x-smei-id"] = smeiId
        }
        Requester.setGlobalHeaders(headers)

        val params = HashMap<String, String>()
        val packageInfo = application!!.packageManager.getPackageInfo(application!!.packageName, PackageManager.GET_META_DATA)
        params.put("p", "android")
        params.put("v", packageInfo.versionCode.toString())
        params.put("c", channel)
        params.put("vs", versionName)
        params.put("real_v", realVersion)
        // Keeps the part after the last dot, e.g. "com.a.chat" gives "chat". A name with no dot is
        // kept whole.
        val packageName = application!!.packageName.substring(application!!.packageName.lastIndexOf(".") + 1)
        params.put("n", packageName)
        params.put("x", PreferenceManager.getInstance().latitude)
        params.put("y", PreferenceManager.getInstance().longitude)
        params.put("device_id", oaid)
        Requester.setGlobalParams(params)
    }


    /**
     * Builds the URL used only for logging. Params are appended with "?" or "&", and the trailing
     * separator is cut off. Example: "u?a=1" with {b=2} gives "u?a=1&b=2". With no params, the "&"
     * added is removed again, so the url comes back unchanged. Values are not URL-encoded.
     */
    internal fun generateFullUrl(url : String, param : Map<String, String>) : String {
        val sb = StringBuilder()
        sb.append(url)
        val isEmpty = param.isEmpty()
        if(!isEmpty) {
            sb.append(if(sb.contains("?")) "&" else "?")
            param.forEach { sb.append("${it.key}=${it.value}").append("&") }
        }else {
            sb.append("&")
        }
        return sb.substring(0, sb.length - 1)
    }

    /**
     * 初始化HtmlTextView
     */
    private fun initHTMLTextView() {
        // Matches URLs ending in ".9.png" or ".webp", in any letter case, optionally followed by
        // "?" or a backslash and then anything.
        val reg9Regex = "^[\\S\\s]*\\.9\\.[Pp][Nn][Gg]($|([\\\\?][\\S\\s]*$))".toRegex()
        val regWebpRegex = "^[\\S\\s]*\\.[Ww][Ee][Bb][Pp]($|([\\\\?][\\S\\s]*$))".toRegex()
        HTMLTextView.setResourcesProvider(HtmlResourcesProvider(regWebpRegex, reg9Regex))
    }
}
