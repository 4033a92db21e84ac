/*
 * MsgCenter is a process-wide singleton that starts and binds MsgService, keeps the subscribed
 * topics and the message receivers for each type, and routes messages from the service to those
 * receivers. init must run before anything else because it sets context, binds the service and
 * starts a heartbeat thread. On connect, the binder is given the stored topics and the receiver.
 * Binder death, a failed heartbeat or a failed connect each post rebindService to the main thread.
 * serviceLock guards binder, service and the topics, while the object's own monitor guards the
 * receiver map and the connection callbacks.
 */
package com.pelvonor.chat.refactor.net.msgservice

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.content.ContextCompat

import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.util.Log

import org.json.JSONObject

object MsgCenter {
    private lateinit var context: Application
    /**
     * Stays null until the first connect, so every call made through it is skipped until then.
     */
    private var binder: MsgService.MsgServiceBinder? = null
    /**
     * Held apart from binder so that rebindService can unlink the death recipient from the old
     * binder.
     */
    private var service: IBinder?=null
    private val serviceLock = Object()

    /**
     * Kept locally so the topics survive a rebind and are replayed in onServiceConnected.
     */
    private val subscribedTopics = ArrayList<String>()
    /**
     * Keyed by the message's "type" field. Each value is a set, so the same lambda registered
     * twice for one type is stored once.
     */
    private val typeOfMsgReceiverListMap = HashMap<String, HashSet<(type: String, topic: String, JSONObject) -> Boolean>>()
    private val msgProviderConnectionStatusChangedCallbacks = HashSet<(connected: Boolean) -> Unit>()

    private val mainLooperHandler = Handler(Looper.getMainLooper())
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, _binder: IBinder) {
            Log.d("MsgCenter", "消息服务已绑定")
            try {
                synchronized(serviceLock) {
                    // The cast throws when the binder is not a MsgServiceBinder. The catch below
                    // then schedules a rebind.
                    binder = _binder as MsgService.MsgServiceBinder
                    binder!!.subscribe(subscribedTopics.toTypedArray())
                    binder!!.registerMsgReceiver(msgServiceMsgReceiver)
                    _binder.linkToDeath(deathRecipient, 0)
                    service = _binder
                    // Pushes the current background state and login status so that a freshly bound
                    // service matches the app.
                    val intent = Intent("appBackgroundStatusChanged")
                    intent.putExtra("background", ActivityList.appIsBackground())
                    sendIntent(intent)
                    onUserLoginStatusChanged(PreferenceManager.getInstance().userId > 0)
                }
            } catch (e: Throwable) {
                Log.d("MsgCenter", "消息服务已停止，准备重新绑定1")
                mainLooperHandler.post {
                    rebindService()
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {}
    }

    fun init() {
        context = RefactorLibrary.application
        bindMsgService()
        startMsgServiceHeartBeat()
    }

    private fun bindMsgService() {
        synchronized(serviceLock) {
            val intent = Intent(context, MsgService::class.java)
            intent.putExtra("receiverReference", msgServiceMsgReceiver.toString())
            // From API 26 a background app cannot start a service with startService, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ActivityList.appIsBackground()) {
                intent.putExtra("is_foreground", ActivityList.appIsBackground())
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
            // The service is started before it is bound, so it keeps running after the unbind in
            // rebindService.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * One call can register a receiver for several types. For example, registerMsgReceiver(r, "a",
     * "b") adds r to the sets for both "a" and "b".
     */
    fun registerMsgReceiver(receiver: (type: String, topic: String, JSONObject) -> Boolean, vararg types: String) {
        synchronized(this) {
            types.forEach {
                if (!typeOfMsgReceiverListMap.containsKey(it))
                    typeOfMsgReceiverListMap[it] = HashSet()
                typeOfMsgReceiverListMap[it]!!.add(receiver)
            }
        }
    }

    /**
     * Removes the receiver from every type's set. Sets that become empty stay in the map.
     */
    fun unRegisterMsgReceiver(receiver: (type: String, topic: String, JSONObject) -> Boolean) {
        synchronized(this) {
            typeOfMsgReceiverListMap.values.forEach {
                it.removeAll { it ->
                    it == receiver
                }
            }
        }
    }

    fun subscribe(vararg topics: String) {
        // Only topics not already stored are added and sent to the service.
        val tempTopics = ArrayList<String>()
        topics.forEach {
            if (!subscribedTopics.contains(it))
                tempTopics.add(it)
        }
        synchronized(serviceLock) {
            subscribedTopics.addAll(tempTopics)
            binder?.let {
                tryCatchRun {
                    it.subscribe(tempTopics.toTypedArray())
                }
            }
        }
    }

    /**
     * Returns the current binder, or null when the service is not bound.
     */
    fun unSubscribe(vararg topics: String): MsgService.MsgServiceBinder? {
        synchronized(serviceLock) {
            subscribedTopics.removeAll(topics)
            binder?.let {
                tryCatchRun {
                    it.unSubscribe(topics)
                }
            }
            return binder
        }
    }

    /**
     * Does nothing while unbound. onServiceConnected calls this again using the stored user id.
     */
    fun onUserLoginStatusChanged(loginStatus: Boolean) {
        binder?.onUserLoginStatusChanged(loginStatus)
    }

    val msgServiceMsgReceiver: IMsgServiceMsgReceiver = object : IMsgServiceMsgReceiver {
        override fun onReceived(topic: String, msg: String?): Boolean {
            // A msg that is not a JSON object makes the constructor throw, and the exception
            // reaches the service's caller.
            return distributeMsg(topic, JSONObject(msg))
        }

        override fun onMsgProviderConnected() {
            distributeMsgProviderConnectionStatusChanged(true)
        }

        override fun onMsgProviderDisconnected() {
            distributeMsgProviderConnectionStatusChanged(false)
        }
    }

    /**
     * any stops at the first receiver that returns true. With the set {r1, r2}, if r1 returns true
     * then r2 is never called, and HashSet iteration order is unspecified. The result tells the
     * service whether the message was handled.
     */
    private fun distributeMsg(topic: String, jsonObjectMsg: JSONObject): Boolean {
        val msgType = jsonObjectMsg.optString("type", "")
        // Messages without a type return false without reaching any receiver.
        if (msgType != "") {
            synchronized(this) {
                typeOfMsgReceiverListMap[msgType]?.let { set ->
                    return set.any {
                        it.invoke(msgType, topic, jsonObjectMsg)
                    }
                }
            }
        }
        return false
    }

    /**
     * Callbacks run under the object lock, on whichever thread the service uses to call in.
     */
    private fun distributeMsgProviderConnectionStatusChanged(connected: Boolean) {
        synchronized(this) {
            msgProviderConnectionStatusChangedCallbacks.forEach {
                it.invoke(connected)
            }
        }
    }

    /**
     * Returns HashSet.add's result, which is false if the callback was already registered.
     */
    fun registerMsgProviderConnectionStatusChangedCallback(callback: (connected: Boolean) -> Unit) =
        synchronized(this) {
            msgProviderConnectionStatusChangedCallbacks.add(callback)
        }

    fun unRegisterMsgProviderConnectionStatusChangedCallback(callback: (connected: Boolean) -> Unit) =
        synchronized(this) {
            msgProviderConnectionStatusChangedCallbacks.remove(callback)
        }

    // Checks the service every 3 seconds and rebinds it when the heartbeat fails
    private fun startMsgServiceHeartBeat() {
        // Runs forever on its own thread. wait(3000) releases serviceLock while waiting, and
        // nothing in this object calls notify, so each loop pauses about 3 seconds.
        Thread {
            while (true) {
                synchronized(serviceLock) {
                    tryCatchRun {
                        serviceLock.wait(3000)
                    }
                }
                try {
                    // When binder is null, the !! also throws, so an unbound state triggers a
                    // rebind on every loop.
                    binder!!.heartBeat()
                    Log.d("MsgCenter", "消息服务运行正常")
                } catch (e: Throwable) {
                    synchronized(serviceLock) {
                        Log.d("MsgCenter", "消息服务已停止，准备重新绑定3")
                        mainLooperHandler.post {
                            rebindService()
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * Linked in onServiceConnected, so it fires when the bound service's process dies.
     */
    private val deathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            Log.d("MsgCenter", "消息服务已停止，准备重新绑定2")
            mainLooperHandler.post {
                rebindService()
            }
        }
    }

    /**
     * Unlinks the old death recipient and unbinds before binding again. Errors such as unbinding
     * when not bound are swallowed.
     */
    internal fun rebindService() {
        synchronized(serviceLock) {
            Log.e("MsgCenter","rebindService")
            service?.let{
                tryCatchRun {
                    it.unlinkToDeath(deathRecipient, 0)
                }
            }
            service = null
            tryCatchRun {
                context.unbindService(serviceConnection)
            }
            bindMsgService()
        }
    }

    /**
     * Returns false when unbound or when the call throws.
     */
    fun isMsgProviderConnected() = synchronized(serviceLock) {
        binder?.let {
            try {
                it.isMsgProviderConnected()
            } catch (e: Throwable) {
                false
            }
        } ?: false
    }

    /**
     * Returns the binder, or null, so the caller can tell whether the intent was passed on.
     */
    fun sendIntent(intent: Intent): MsgService.MsgServiceBinder? =
        synchronized(serviceLock) {
            binder?.let {
                tryCatchRun { it.sendIntent(intent) }
            }
            binder
        }

    /**
     * Swallows any Throwable without logging it.
     */
    internal fun tryCatchRun(runnable: () -> Unit) {
        try {
            runnable.invoke()
        } catch (e: Throwable) { }
    }

    /**
     * Skipped while unbound.
     */
    fun updateHeartBeatInfo(heartBeatTotalTime:Long,heartBeatTimeout:Long) {
        binder?.updateHeartBeatInfo(heartBeatTotalTime,heartBeatTimeout)
    }
}
