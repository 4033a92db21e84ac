// Stand-in for the WT beauty SDK's native bridge: the native engine library is not in this build.
package com.brivivo.wutasdk.jni;

public class NativeBridge {
    public static boolean isAvailable() {
        return false;
    }

    /**
     * 向引擎发送指令；没有引擎时直接返回
     */
    public static void send(int module, int command, String args) {
    }
}
