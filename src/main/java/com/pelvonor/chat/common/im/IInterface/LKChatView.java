/*
 * Declares what a chat screen exposes to other code: choosing a background, scrolling, reading the
 * chat identifier, setting input text, and sending gifts, emotions, help, photos, videos, voice,
 * video calls and text.
 */
package com.pelvonor.chat.common.im.IInterface;

import com.pelvonor.chat.model.EmotionList;

public interface LKChatView {
    void selectedBG(boolean cancel);

    void scrollToBttom();

    String getIdentify();

    void setInputText(String inputText);

    void sendGift();

    void sendEmotion(EmotionList.Data.DataList emotion);

    void sendHelp();

    void sendPrivatePhoto();

    void sendStaffPhoto();

    void sendPrivateVideo();

    void sendStaffVideo();

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void sendAVChatVideo();

    void sendText();

    void sending();
}
