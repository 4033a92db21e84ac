package com.pelvonor.chat.common.util.string;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只有空白字符时为 true
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * 去掉所有空格、换行和制表符
     */
    public static String removeBlanks(String content) {
        return com.pelvonor.chat.refactor.util.StringUtil.INSTANCE.removeBlanks(content);
    }
}
