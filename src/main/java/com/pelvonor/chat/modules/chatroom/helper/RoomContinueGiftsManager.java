/*
 * Forwards continuous-gift calls to a listener held through a WeakReference, so this manager does
 * not keep the listener alive. When no listener was set or it has been collected, show and reset
 * do nothing and both space queries return false.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import com.pelvonor.chat.modules.chatroom.model.GiftModel;

import java.lang.ref.WeakReference;

public class RoomContinueGiftsManager {
    private WeakReference<ContinueGiftListener> mContinueGiftListener;

    public static RoomContinueGiftsManager newInstance() {
        return new RoomContinueGiftsManager();
    }

    public void showGift(GiftModel model, boolean is_local) {
        if (mContinueGiftListener != null && mContinueGiftListener.get() != null)
            mContinueGiftListener.get().showGift(model, is_local);
    }

    public void setContinueGiftListener(ContinueGiftListener continueGiftListener) {
        // Each call replaces the previous listener; a null argument leaves a reference whose get()
        // is null, so calls become no-ops.
        mContinueGiftListener = new WeakReference<>(continueGiftListener);
    }

    public boolean hasAnSpace(GiftModel model) {
        if (mContinueGiftListener != null && mContinueGiftListener.get() != null)
            return mContinueGiftListener.get().hasAnSpace(model);

        // Without a live listener no space is reported, so callers treat the slot as unavailable.
        return false;
    }

    public boolean hasVoidSpace() {
        if (mContinueGiftListener != null && mContinueGiftListener.get() != null)
            return mContinueGiftListener.get().hasVoidSpace();

        return false;
    }

    public void reset() {
        if (mContinueGiftListener != null && mContinueGiftListener.get() != null)
            mContinueGiftListener.get().reset();
    }

    public interface ContinueGiftListener {
        void reset();

        boolean hasAnSpace(GiftModel model);

        boolean hasVoidSpace();

        void showGift(GiftModel model, boolean isSelf);
    }
}
