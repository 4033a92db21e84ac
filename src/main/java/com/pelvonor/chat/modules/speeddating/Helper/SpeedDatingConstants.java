/*
 * Numeric state codes for the speed dating flow, from idle through room creation to an active
 * date, plus a static helper.
 */
package com.pelvonor.chat.modules.speeddating.Helper;

import android.content.Context;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.util.ToastUtils;

public class SpeedDatingConstants {
    public static final String TAG = "SpeedDatingConstants";

    public static final int STATE_IDLE = 0;//空闲状态
    public static final int STATE_START_CREATE_ROOM = 1;//创建房间中.......
    public static final int STATE_CREATED_ROOM = 2;//创建房间成功！
    public static final int STATE_START_DATING = 3;//开始约会

    /**
     * Only shows a toast: the audio-chat message when AVChatManager reports an audio chat,
     * otherwise the speed-dating message.
     */
    public static void endDating(Context context, SpeedDatingCallBack callBack) {
        ToastUtils.INSTANCE.showToast(AVChatManager.INSTANCE.isAudioChat() ? R.string.toast_has_in_audio_chat : R.string.toast_has_in_speed_dating);
    }
}
