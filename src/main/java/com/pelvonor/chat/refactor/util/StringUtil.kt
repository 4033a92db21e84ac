/*
 * Text helpers: a weighted character count and a whitespace stripper.
 */
package com.pelvonor.chat.refactor.util

import android.text.TextUtils

object StringUtil {

    // 计算字符串的长度
    /**
     * 中文和特殊字符长度计数为2,英文字符长度计数为1
     * @param str 字符串
     * @return int 字符长度
     */
    fun counterChars(str: String): Int {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        var iCount = 0
        for (element in str) {
            // \u0001-\u007e 范围内的字符计为1，其余计为2
            iCount += if (element < '\u0001' || element > '\u007e') 2 else 1
        }
        return iCount
    }

    fun removeBlanks(content: String?): String? {
        if (content == null) {
            return null
        }
        val buffer = StringBuilder()
        buffer.append(content)
        // Walking backwards means deleteCharAt only shifts characters already visited, so no index
        // is skipped. Spaces, newlines, tabs and carriage returns are all removed, including those
        // inside the text.
        var i = buffer.length - 1
        while (i >= 0) {
            if (' ' == buffer[i] || '\n' == buffer[i] || '\t' == buffer[i] || '\r' == buffer[i]) {
                buffer.deleteCharAt(i)
            }
            i--
        }
        return buffer.toString()
    }

}
