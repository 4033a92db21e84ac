package com.pelvonor.chat.refactor.constants

/**
 * 各马甲包的包名，n为接口公共参数n的取值(包名最后一段)
 */
enum class PackageNameEnum(val n: String) {
    COM_PELVONOR_CHAT("chat"),
    COM_TORVALIA_QINGSHU("qingshu"),
    COM_TORVALIA_XIAOXINDONG("xiaoxindong"),
    COM_TORVALIA_SHENGLIAO("shengliao"),
    COM_TORVALIA_SHENGYUE("shengyue"),
    COM_TORVALIA_LIAOKE("liaoke"),
    COM_TORVALIA_LIAOKE2("liaoke2")
}
