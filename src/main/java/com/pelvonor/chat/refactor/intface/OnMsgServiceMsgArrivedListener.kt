package com.pelvonor.chat.refactor.intface

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * 消息服务收到的原始MQTT消息
 */
fun interface OnMsgServiceMsgArrivedListener {
    fun messageArrived(topic: String, message: MqttMessage)
}
