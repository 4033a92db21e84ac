/*
 * Declares the contract for room award views built on CustomBaseViewRelative: subclasses show a
 * GiftModel's award in showAwardInfo and return to an empty state in reset.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;

public abstract class RoomCommonAwardView extends CustomBaseViewRelative {
    public RoomCommonAwardView(Context context) {
        super(context);
    }

    public RoomCommonAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showAwardInfo(GiftModel giftModel);

    public abstract void reset();
}
