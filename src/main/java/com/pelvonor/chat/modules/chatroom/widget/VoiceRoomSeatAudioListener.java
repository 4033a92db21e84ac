/*
 * Forwards audio effect and microphone actions from the audio effect dialog to the room
 * controller.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import com.pelvonor.chat.modules.room.manager.RoomController;

class VoiceRoomSeatAudioListener implements AudioEffectDialog.OnPlayAudioEffectListener {
    final VoiceRoomSeatView seatView;

    VoiceRoomSeatAudioListener(VoiceRoomSeatView voiceRoomSeatView) {
        this.seatView = voiceRoomSeatView;
    }

    @Override
    public void onPlayAudioEffect(int type, String path) {
        // Type and path pass unchanged to the room manager.
        RoomController.getInstance().getRoomManager().playAudioEffect(type, path);
    }

    @Override
    public void onChangeMic(boolean isOpen) {
        // isOpen is passed straight through, so the same call both opens and closes the mic.
        RoomController.getInstance().getBaseRoomHelper().toggleMic(isOpen);//开启麦
    }
}
