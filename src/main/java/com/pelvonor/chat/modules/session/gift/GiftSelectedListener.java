package com.pelvonor.chat.modules.session.gift;

import com.pelvonor.chat.model.GiftList;

/**
 * 礼物选中回调：先回调礼物说明，再回调礼物本身；tabPageIndex 为所在页签
 */
public interface GiftSelectedListener {
    void onGiftSelected(int tabPageIndex, String giftIntro);

    void onGiftSelected(int tabPageIndex, GiftList.GiftItem giftItem);
}
