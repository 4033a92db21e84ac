/*
 * Implements IMsgProvider by delegating every call to one MqttConnector built from the given
 * Context. The init block bridges the connector's message and status callbacks to whatever
 * IMsgProvider.Listener is set when each event fires. A listener replaced later by setListener
 * therefore takes over without any rewiring.
 */
package com.pelvonor.chat.refactor.net.msgservice

import android.content.Context
import com.pelvonor.chat.refactor.net.msgservice.mqtt.MqttConnector

class MQTTMsgProvider(val context: Context) : IMsgProvider {

    private var listener: IMsgProvider.Listener? = null
    private val mqttConnector = MqttConnector(context)

    init {
        // Each callback reads listener at call time through ?., so events that arrive before
        // setListener is called are dropped, not queued.
        mqttConnector.setMessageArrivedListener { topic, message ->
           listener?.onMsgAvailable(topic,message)
        }
        mqttConnector.setOnStatusChangedListener(object : MqttConnector.OnStatusChangedListener {
            override fun onConnected() {
                listener?.onConnected()
            }

            override fun onDisconnected() {
                listener?.onDisconnected()
            }

            override fun onError(throwable: Throwable?) {
                listener?.onError(throwable)
            }

        })
    }
    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    override fun setListener(listener: IMsgProvider.Listener) {
        this.listener = listener
    }

    override fun subscribe(vararg topics: String) {
        mqttConnector.subscribe(*topics)
    }

    override fun unSubscribe(vararg topics: String) {
        mqttConnector.unSubscribe(*topics)
    }

    override fun updateHeartBeatMillis(heartBeatMillis: Long, timeoutMillis: Long) {
        mqttConnector.updateHeartBeatMillis(heartBeatMillis,timeoutMillis)
    }

    override fun onUserLoginStatusChanged(isLogin: Boolean) {
        mqttConnector.onUserLoginStatusChanged(isLogin)
    }

    override fun onAppBackgroundStatusChanged(background: Boolean) {
        mqttConnector.onAppBackgroundStatusChanged(background)
    }
}
