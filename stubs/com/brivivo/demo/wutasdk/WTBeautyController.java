// Stand-in for the WT beauty SDK demo's WTBeautyController (applies panel choices and gift stickers); the engine is not in this build.
package com.brivivo.demo.wutasdk;

import com.pelvonor.chat.modules.chatroom.fragment.BeautyDialogFragment;

public class WTBeautyController implements BeautyDialogFragment.BeautyCallback {

    public void set(BeautyDialogFragment fragment) {
    }

    @Override
    public void onBeautyChanged(int type, int index, int level) {
    }

    public void onStickerChanged(int giftId, String path) {
    }
}
