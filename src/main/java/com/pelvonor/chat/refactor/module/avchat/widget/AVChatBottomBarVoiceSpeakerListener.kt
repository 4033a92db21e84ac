/*
 * Copies each checked change of the loudspeaker toggle into avChatSpeakerLiveData. It keeps no
 * state, so a single instance serves every bottom bar.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.widget.CompoundButton
import com.pelvonor.chat.refactor.module.avchat.AVChatManager

/**
 * 扬声器
 */
internal object AVChatBottomBarVoiceSpeakerListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AVChatManager.avChatSpeakerLiveData.value = isChecked
    }


}
