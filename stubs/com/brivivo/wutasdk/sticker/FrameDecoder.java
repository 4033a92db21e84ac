// Stand-in for the WT beauty SDK's sticker frame decoder (decodes into native buffers); no engine in this build.
package com.brivivo.wutasdk.sticker;

class FrameDecoder {
    final Buffer buffer = new Buffer();

    FrameDecoder(String resKey) {
    }

    /**
     * 没有引擎，无可解码
     */
    void decode(int timeBudgetMs) {
    }

    static final class Buffer {
        void release() {
        }
    }
}
