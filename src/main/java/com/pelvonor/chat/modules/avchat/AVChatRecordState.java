/*
 * Lists the outcomes stored for an audio/video call record, each with a fixed int code, and maps a
 * stored code back to its constant.
 */
package com.pelvonor.chat.modules.avchat;

/**
 * 记录消息状态
 */

public enum AVChatRecordState {
    Success(0), // 通话成功
    Missed(1), // 未接
    Rejected(2), // 拒绝
    Canceled(3),// 已取消、对方取消
    ;

    private int value;

    private AVChatRecordState(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Linear scan over values(). An unknown code such as 7 falls back to Success rather than null.
     */
    public static AVChatRecordState stateOfValue(int value) {
        for (AVChatRecordState state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return Success;
    }

}
