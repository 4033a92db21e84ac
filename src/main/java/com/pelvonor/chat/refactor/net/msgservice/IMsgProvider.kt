/*
 * Contract for a message transport: callers set one Listener, manage topic subscriptions, tune
 * heartbeat and timeout, and report login and background changes, while Listener receives messages
 * and connection events.
 */
package com.pelvonor.chat.refactor.net.msgservice

interface IMsgProvider {

    fun setListener(listener: Listener)
    fun subscribe(vararg topics: String)
    fun unSubscribe(vararg topics: String)
    fun updateHeartBeatMillis(heartBeatMillis: Long, timeoutMillis: Long)
    fun onUserLoginStatusChanged(isLogin: Boolean)

    fun onAppBackgroundStatusChanged(background: Boolean)


    interface Listener {
        fun onMsgAvailable(topic: String, msg: String)
        fun onConnected()
        fun onDisconnected()
        fun onError(tr: Throwable?)
    }
}
