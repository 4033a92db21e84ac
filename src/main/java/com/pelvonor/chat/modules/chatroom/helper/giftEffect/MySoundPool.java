/*
 * Extends SoundPool so each loaded sample id is recorded in mCachedMusicId under a caller-given
 * URL key, which MusicManager reads to replay loaded sounds and to map a finished load back to its
 * URL.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

public class MySoundPool extends SoundPool {
    public HashMap<String, Integer> mCachedMusicId = new HashMap<>();   // musicID

    public MySoundPool(int maxStreams, int streamType, int srcQuality) {
        super(maxStreams, streamType, srcQuality);
    }

    public int load(String path, int priority, String url) {
        int id = super.load(path, priority);
        // Loading the same key again overwrites the earlier id.
        mCachedMusicId.put(url, id);
        return id;
    }
    public int load(Context context, String url, int resId, int priority) {
        int id = super.load(context, resId, priority);
        mCachedMusicId.put(url, id);
        return id;
    }

}
