/*
 * Keeps one MQTT connection alive for a logged-in user and hands validated JSON messages to a
 * listener. Every connect request goes through connectHandler on the main looper into doConnect.
 * doConnect fetches server credentials over HTTP, builds a fresh MqttAsyncClient and, on success,
 * subscribes the server's topics plus externalTopics. Failures from the fetch, the connect, a
 * subscribe, a lost connection or a heartbeat timeout set the shared companion mqttState to
 * DISCONNECT, report onError and schedule another connect. subscribedTopics mirrors the current
 * client and is cleared by disconnect, while externalTopics survives so caller subscriptions are
 * replayed after each reconnect.
 */
package com.pelvonor.chat.refactor.net.msgservice.mqtt

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.ParsedData
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.ToastUtils
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

/**
 * 非Andorid组件相关mqtt封装
 */
class MqttConnector(context: Context) {

    private val TAG = "MqttConnector"

    /**
     * Message code for every queued connect; connect and connectionLost remove pending ones before
     * sending, so at most one connect is queued at a time.
     */
    private val HANDLER_CONNECT_WHAT = 200
    ///当前app是否在后台
    private var appIsBackground = false
    ///当前用户是否已登录
    private var isLogin = false
    ///mqtt连接对象
    var mqttClient: MqttAsyncClient? = null

    ///mqtt日志
    private val mqttLogWriter = MqttLogWriter(context)

    ///订阅操作是异步执行的, 避免频繁创建、销毁同一个topic
    val subscribedTopics = HashSet<String>()
    ///通过订阅接口订阅的连接, 这类订阅的需要始终执行订阅操作
    val externalTopics = HashSet<String>()

    ///自动连接工具
    private val connectHandler: Handler = Handler(Looper.getMainLooper()) {
        // Any message on this handler runs doConnect on the main thread; returning true marks it
        // handled.
        doConnect()
        true
    }

    ///监听到有新消息的回调, 第一个参数为topic, 第二个参数为纯文本消息包
    private var messageArrivedListener: (String, String) -> Unit = { _, _ -> }
    ///连接状态改变回调
    private var onStatusChangedListener: OnStatusChangedListener = object : OnStatusChangedListener {
        override fun onConnected() {
        }

        override fun onDisconnected() {
        }

        override fun onError(throwable: Throwable?) {
        }
    }
    ///最后收到的消息时间
    var lastMsgTime = 0L
    ///不为空时, 连接成功后通过它弹出提示
    var debugMainHandler: Handler? = null
    ///网络监听
    private val mqttNetworkListener = MqttNetworkListener.get()

    ///mqtt监听
    val mqttCallback = object : MqttCallback {

        // Paho calls this when an established connection drops; because isAutomaticReconnect is
        // false, the reconnect is scheduled here 2000 ms later, replacing any pending connect.
        override fun connectionLost(cause: Throwable?) {
            mqttState = MQTTState.DISCONNECT
            onStatusChangedListener.onError(cause)
            if (cause == null) {
                mqttLogWriter.writeLog("连接失败，原因未知，2秒后尝试重新连接", null)
            } else {
                mqttLogWriter.writeLog("连接失败，原因：抛出异常，2秒后尝试重新连接，异常如下", cause)
            }
            connectHandler.removeMessages(HANDLER_CONNECT_WHAT)
            connectHandler.sendEmptyMessageDelayed(HANDLER_CONNECT_WHAT, 2000)
        }

        override fun messageArrived(topic: String, message: MqttMessage) {
            // The global listener sees every raw message, even for topics that the check below
            // rejects.
            RefactorLibrary.onMsgServiceArrivedListener?.messageArrived(topic, message)
            // Only topics subscribed on the current client are delivered. For any other topic,
            // unSubscribe just drops it from externalTopics because it is not in subscribedTopics,
            // so the direct client call does the actual broker unsubscribe.
            if (subscribedTopics.contains(topic)) {
                val payload = String(message.payload, charset("utf-8"))
                val json = try {
                    JSONObject(payload)
                } catch (e: Throwable) {
                    // Payloads that are not JSON objects are dropped silently and do not update
                    // lastMsgTime.
                    return
                }
                // The time is updated before the validity check, so messages MsgChecker rejects
                // still count toward the heartbeat.
                updateLastMsgTime(json)
                if (MsgChecker.isValidMsg(json)) {
                    Log.d(MqttConnector::class.java.simpleName, "${Thread.currentThread().name}收到消息, [$topic], $payload")
                    messageArrivedListener(topic, payload)
                }
            } else {
                unSubscribe(topic)
                try {
                    mqttClient?.unsubscribe(topic)
                } catch (e: Exception) {

                }
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
        }

    }

    init {
        mqttLogWriter.clearLog()
        ///开启网络状态监听
        mqttNetworkListener.addNetworkChangedListener {
            ///网络重新连接后notify一下ws重连
            if (it && isLogin) {
                // Reconnects immediately when the network comes back while logged in; doConnect
                // ignores the call if an attempt is already CONNECTING.
                connect(0)
            }
        }
        if (isConnectable()) {
            connect(0)
        }
    }

    /**
     * 订阅话题，如需取消订阅，请使用[unSubscribe]
     */
    fun subscribe(vararg topics: String) {
        // Marks the topics external so they are re-subscribed after every reconnect, and sends
        // them now only if the client is connected.
        subscribe(true, *topics)
    }

    /**
     * 取消订阅某个，或某几个话题
     */
    fun unSubscribe(vararg topics: String) {
        // Removed even while disconnected, so these topics are not replayed on the next connect.
        externalTopics.removeAll(topics)
        if (mqttClient != null && mqttClient!!.isConnected) {
            val unSubTopics = ArrayList<String>().apply {
                for (topic in topics) {
                    // Only topics subscribed on this client are sent; unknown ones are skipped.
                    if (subscribedTopics.contains(topic)) {
                        add(topic)
                    }
                }
            }
            if (unSubTopics.isNotEmpty()) {
                val sb = StringBuilder()
                unSubTopics.forEach {
                    sb.append(it)
                    sb.append(",")
                }
                // Removed before the async result; a failure is only logged, so the set can differ
                // from the broker's view.
                subscribedTopics.removeAll(unSubTopics)
                mqttClient!!.unsubscribe(unSubTopics.toTypedArray(), null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        // sb ends with a trailing comma, and substring drops it, e.g. "a,b,"
                        // becomes "a,b".
                        mqttLogWriter.writeLog("话题[${sb.substring(0, sb.length - 1)}]取消订阅成功!", null)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        mqttLogWriter.writeLog("话题[${sb.substring(0, sb.length - 1)}]取消订阅失败，原因：抛出异常，异常如下", exception)
                    }

                })
            }
        }
    }


    fun setMessageArrivedListener(listener: (topic: String, message: String) -> Unit) {
        this.messageArrivedListener = listener
    }

    fun setOnStatusChangedListener(listener: OnStatusChangedListener) {
        this.onStatusChangedListener = listener
    }

    fun updateHeartBeatMillis(heartBeatMillis: Long, timeoutMillis: Long) {
        if (isConnectable()) {
            // heartBeatMillis is compared with created_at_ms values from messages. For example,
            // lastMsgTime 10000, heartBeatMillis 40000 and timeoutMillis 30000 give 30000 >=
            // 30000, which forces a reconnect. While lastMsgTime is 0 (no message since
            // connecting), no timeout is detected.
            if (lastMsgTime > 0 && heartBeatMillis - lastMsgTime >= timeoutMillis) {
                mqttState = MQTTState.DISCONNECT
                onStatusChangedListener.onError(RuntimeException("Heart beat timeout"))
                // Moving lastMsgTime to now stops the next heartbeat from triggering again before
                // the new connection resets it to 0.
                lastMsgTime = heartBeatMillis
                mqttLogWriter.writeLog("连接超时，即将重新连接", null)
                connect(0)
            }
        }
    }


    /// 登录状态变化
    fun onUserLoginStatusChanged(isLogin: Boolean) {
        this.isLogin = isLogin
        // Logout disconnects at once; login connects only if the network is available.
        if (!isLogin) {
            disconnect()
            mqttLogWriter.writeLog("已断开连接，原因：用户登出", null)
        } else {
            if (isConnectable()) {
                connect(0)
            }
        }
    }


    /// app前后台状态变化
    fun onAppBackgroundStatusChanged(background: Boolean) {
        // A repeated report of the same state is ignored, so the log shows only real switches.
        if (appIsBackground == background) return
        appIsBackground = background
        mqttLogWriter.writeLog(if (background) "App已切换到后台运行" else "App已切换回前台运行", null)
        // Either switch reconnects only when nothing is connected or connecting.
        if (mqttState == MQTTState.DISCONNECT && isConnectable()) {
            connect(0)
        }
    }


    fun connect(delayMillis: Long) {
        // Clears any queued connect first; even a zero delay runs doConnect asynchronously through
        // the handler.
        connectHandler.removeMessages(HANDLER_CONNECT_WHAT)
        if (delayMillis > 0) {
            connectHandler.sendEmptyMessageDelayed(HANDLER_CONNECT_WHAT, delayMillis)
        } else {
            connectHandler.sendEmptyMessage(HANDLER_CONNECT_WHAT)
        }
    }

    private fun doConnect() {
        // 1、 如果当前正在连接
        if (mqttState == MQTTState.CONNECTING) {
            // An attempt in flight blocks new ones until a callback or disconnect moves the state
            // out of CONNECTING.
            return
        }

        mqttLogWriter.writeLog("正在连接...", null)
        // 2、 防止重复连接
        connectHandler.removeMessages(HANDLER_CONNECT_WHAT)

        //判断当前是否登录，当前网络是否可用
        if (!isConnectable()) {
            if (!isLogin) {
                mqttLogWriter.writeLog("无法连接，原因：未登录", null)
            } else if (!mqttNetworkListener.hasNetwork()) {
                mqttLogWriter.writeLog("无法连接，原因：网络连接不可用", null)
            }
            // No retry is scheduled here; a later login, network, background or heartbeat event
            // calls connect again.
            return
        }

        // 3、如果没有在连接
        // 先置空之前旧的连接
        disconnect()
        // 新连接开始，所以置为正在连接
        mqttState = MQTTState.CONNECTING

        getChatServerData { serverData ->
            try {
                val server = if (serverData.wsServer.startsWith("wxs")) {
                    serverData.wsServer.replace("wxs", "wss")
                } else {
                    serverData.wsServer
                }
                val options = MqttConnectOptions()
                options.userName = serverData.username
                options.serverURIs = arrayOf(server)
                options.password = serverData.password.toCharArray()
                // With a clean session the broker keeps no subscriptions, which is why all topics
                // are re-sent after each connect. Automatic reconnect is off because this class
                // schedules its own retries.
                options.isCleanSession = true
                options.keepAliveInterval = 20
                options.connectionTimeout = 8
                options.isAutomaticReconnect = false

                mqttClient = MqttAsyncClient(server, serverData.clientId, MemoryPersistence())
                mqttClient!!.setCallback(mqttCallback)
                mqttClient!!.connect(options, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken) {
                        val client = asyncActionToken.client
                        // A client from an earlier attempt that connects after being replaced is
                        // closed and ignored, so it cannot change state or subscriptions.
                        if (client !== mqttClient) {
                            try {
                                client.disconnectForcibly()
                            } catch (e: Exception) {

                            }
                            try {
                                client.close()
                            } catch (e: Exception) {

                            }
                            return
                        }
                        //连接成功后，连接状态置为已连接
                        mqttState = MQTTState.CONNECTED
                        onStatusChangedListener.onConnected()
                        mqttLogWriter.writeLog("连接成功！", null)
                        /// 获取信息到连接的这段时间有个空隙，防止用户已经登出，如果登出了，就直接断开连接
                        if (isLogin) {
                            ///重置最后一条消息时间
                            lastMsgTime = 0L
                            debugMainHandler?.post {
                                ToastUtils.getInstance().showToast("Mqtt连接成功！")
                            }
                            // Subscriptions are posted to the main-looper handler instead of
                            // running on the callback's thread. Server topics are passed as not
                            // external, so they are not added to externalTopics.
                            connectHandler.post {
                                subscribe(false, *serverData.topics.toTypedArray())
                                subscribe(true, *externalTopics.toTypedArray())
                            }
                        } else {
                            mqttLogWriter.writeLog("连接无效，已断开连接，原因：此连接是在用户登出后才连接成功的", null)
                            disconnect()
                        }
                    }

                    // Asynchronous connect failures retry after 1000 ms, replacing any pending
                    // connect.
                    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
                        mqttState = MQTTState.DISCONNECT
                        onStatusChangedListener.onError(exception)
                        if (exception != null) {
                            mqttLogWriter.writeLog("连接失败，原因：抛出异常2，1秒后尝试重新连接，异常如下", exception)
                        } else {
                            mqttLogWriter.writeLog("连接失败，原因未知2，1秒后尝试重新连接", null)
                        }
                        connect(1000)
                    }

                })
            } catch (e: Exception) {
                // Exceptions thrown while building options or the client, such as a bad server
                // URI, follow the same 1-second retry path.
                android.util.Log.d(TAG, "Exception-$e")
                mqttState = MQTTState.DISCONNECT
                onStatusChangedListener.onError(e)
                mqttLogWriter.writeLog("连接失败，原因：抛出异常3，1秒后尝试重新连接，异常如下", e)
                connect(1000)
            }
        }
    }


    fun disconnect() {
        // Each teardown step is wrapped separately, so a throwing disconnect still lets close and
        // the reset below run.
        mqttState = MQTTState.DISCONNECT
        try {
            mqttClient?.disconnect()
        } catch (e: Exception) {

        }

        try {
            mqttClient?.close()
        } catch (e: Exception) {

        }

        mqttClient = null
        subscribedTopics.clear()
    }

    /**
     * Shared by the public subscribe and the post-connect replay; isExternal decides whether the
     * topics are remembered for later reconnects.
     */
    private fun subscribe(isExternal: Boolean, vararg topics: String) {
        if (isExternal) {
            externalTopics.addAll(topics)
        }
        if (mqttClient != null && mqttClient!!.isConnected) {
            val readySubTopic = ArrayList<String>().apply {
                for (topic in topics) {
                    // Topics already on this client are skipped, so repeated calls do not resend
                    // them.
                    if (!subscribedTopics.contains(topic)) {
                        add(topic)
                    }
                }
            }
            if (readySubTopic.isNotEmpty()) {
                // Added before the async result; on failure the reconnect clears the set and
                // subscribes everything again.
                subscribedTopics.addAll(readySubTopic)
                // Every topic is subscribed with QoS 0.
                val qos = IntArray(readySubTopic.size) { 0 }
                val sb = StringBuilder()
                readySubTopic.forEach {
                    sb.append(it)
                    sb.append(",")
                }
                mqttClient!!.subscribe(readySubTopic.toTypedArray(), qos, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        mqttState = MQTTState.CONNECTED
                        mqttLogWriter.writeLog("话题[${sb.substring(0, sb.length - 1)}]订阅成功!", null)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        mqttState = MQTTState.DISCONNECT
                        onStatusChangedListener.onError(exception)
                        mqttLogWriter.writeLog("话题[${sb.substring(0, sb.length - 1)}]订阅失败，原因：抛出异常，正在尝试重新连接后再次订阅，异常如下", exception)
                        // A failed subscribe rebuilds the whole connection rather than retrying
                        // just these topics.
                        connect(0)
                    }
                })

            }
        }
    }

    private fun getChatServerData(callback: (ChatServerDataResponseEntity.ChatServerData) -> Unit) {
        // The callback runs only on a successful response; the error branch resets CONNECTING and
        // schedules its own retry.
        Requester.post("user/info", "MqttConnector")
            .addParam("infos", Apis.getApiUserInfo("chat_server_data"))
            .start(ChatServerDataResponseEntity::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    callback(it.parsedData.chatServerData)
                } else {
                    mqttState = MQTTState.DISCONNECT
                    onStatusChangedListener.onError(RuntimeException("Get connection failed"))
                    mqttLogWriter.writeLog("连接失败，原因：获取连接信息错误，1秒后重试", null)
                    connect(1000)
                }
            }
    }


    /**
     * Keeps the largest created_at_ms seen. A missing field reads as 0 and never moves the time;
     * e.g. with 5000 stored, 4000 is ignored and 6000 replaces it.
     */
    fun updateLastMsgTime(msg: JSONObject) {
        val msgTime = msg.optLong("created_at_ms", 0)
        if (msgTime > lastMsgTime) {
            lastMsgTime = msgTime
        }
    }

    /**
     * Response body of the user/info request; only chatServerData is used by doConnect.
     */
    data class ChatServerDataResponseEntity(
        @SerializedName("chat_server_data")
        val chatServerData: ChatServerData
    ) : ParsedData {
        data class ChatServerData(
            @SerializedName("name")
            val name: String,
            @SerializedName("server")
            val server: String,
            @SerializedName("ws_server")
            val wsServer: String,
            @SerializedName("client_id")
            val clientId: String,
            @SerializedName("username")
            val username: String,
            @SerializedName("password")
            val password: String,
            @SerializedName("topic")
            val topics: ArrayList<String>
        )
    }

    private fun isConnectable(): Boolean {
        // Gate for every connect: both network availability and login are required.
        return mqttNetworkListener.hasNetwork() && isLogin
    }

    fun isLogin(): Boolean {
        return isLogin
    }

    enum class MQTTState {
        DISCONNECT,
        CONNECTING,
        CONNECTED
    }

    interface OnStatusChangedListener {
        fun onConnected()
        fun onDisconnected()
        fun onError(throwable: Throwable?)
    }

    companion object {
        /**
         * Kept in the companion, so the state is shared by all instances and readable without a
         * reference to one.
         */
        var mqttState = MQTTState.DISCONNECT
    }

}
