/*
 * Copies each checked change of the mic toggle straight into avChatAudioMicLiveData. It is a
 * stateless singleton, so every bottom bar shares it.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.widget.CompoundButton
import com.pelvonor.chat.refactor.module.avchat.AVChatManager

/**
 * 麦克风
 */
internal object AVChatBottomBarVoiceMicListener :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AVChatManager.avChatAudioMicLiveData.value = isChecked
    }
}
