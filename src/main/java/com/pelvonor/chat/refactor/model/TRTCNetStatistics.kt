package com.pelvonor.chat.refactor.model

/**
 * Every field starts at zero, so unset values read as 0.
 */
class TRTCNetStatistics {
    var appCpu = 0 // 应用CPU使用率
    var systemCpu = 0 // 系统CPU使用率
    var rtt = 0 // 网络延迟
    var upLoss = 0 // 上行丢包率
    var downLoss = 0 // 下行丢包率
    var sendBytes: Long = 0 // 总发送字节数
    var receiveBytes: Long = 0 // 总接收字节数
}
