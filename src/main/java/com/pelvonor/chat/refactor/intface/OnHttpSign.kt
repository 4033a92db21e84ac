package com.pelvonor.chat.refactor.intface

/**
 * 生成请求签名，param为即将发出的全部参数
 */
fun interface OnHttpSign {
    fun getSign(param: MutableMap<String, String>, uid: String, isPost: Boolean): String
}
