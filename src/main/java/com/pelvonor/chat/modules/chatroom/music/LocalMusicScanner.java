/*
 * Scans the device's MediaStore audio collections for MP3 files at or above a given size and
 * duration, on a single background thread, and posts the result to the main thread. Rows from the
 * internal and external collections are merged, duplicates by path are removed, and the list is
 * sorted by title. Music is the serializable record built from each row, and its path-based
 * equality drives both the de-duplication and the playlist lookups elsewhere.
 */
package com.pelvonor.chat.modules.chatroom.music;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalMusicScanner {

    /**
     * Placeholders are duration first and size second; innerQuery passes its arguments in that
     * same order.
     */
    private static final String SELECTIONS = "duration >= ? AND _size >= ?";
    private static final String[] QUERY_FIELDS;
    private static final Handler MAIN_LOOPER_HANDLER;
    private static final ExecutorService THREAD_POOL;

    static {
        MAIN_LOOPER_HANDLER = new Handler(Looper.getMainLooper());
        // One worker thread, so overlapping requests run one after another.
        THREAD_POOL = Executors.newSingleThreadExecutor();
        QUERY_FIELDS = new String[]{"_id", "_data", "title", "_size", "artist", "duration"};
    }

    public static void getMusicList(Context context, final long sizeLimit, final long durationLimit, final OnResponseListener onResponseListener) {
        // Without a listener no scan is started.
        if (onResponseListener != null) {
            LocalMusicScanner.THREAD_POOL.execute(() -> {
                List<Music> list = new ArrayList<>();
                list.addAll(innerQuery(context, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, sizeLimit, durationLimit));
                list.addAll(innerQuery(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, sizeLimit, durationLimit));
                List<Music> uniqueList = new ArrayList<>();
                for (Music music : list) {
                    // contains relies on Music.equals, so two rows with the same path count as one
                    // song.
                    if (!uniqueList.contains(music)) {
                        uniqueList.add(music);
                    }
                }
                // String.compareTo is case-sensitive, so for example "Zebra" sorts before "apple".
                Collections.sort(uniqueList, (m1, m2) -> m1.title.compareTo(m2.title));
                MAIN_LOOPER_HANDLER.post(() -> onResponseListener.onResponse(uniqueList));
            });
        }
    }

    private static List<Music> innerQuery(Context context, Uri uri, long sizeLimit, long durationLimit) {
        List<Music> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, QUERY_FIELDS, SELECTIONS, new String[]{String.valueOf(durationLimit), String.valueOf(sizeLimit)}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each column is in QUERY_FIELDS, so getColumnIndex finds it.
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                long size = cursor.getLong(cursor.getColumnIndex("_size"));
                String artist = cursor.getString(cursor.getColumnIndex("artist"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                // Every upper- and lower-case spelling of ".mp3" is accepted; other formats are
                // left out.
                if (path.endsWith(".mp3") || path.endsWith(".MP3") || path.endsWith(".Mp3") || path.endsWith(".mP3")) {
                    list.add(new Music(id, title, artist, path, size, duration));
                }
            }
            cursor.close();
        }
        return list;
    }

    public interface OnResponseListener {
        void onResponse(List<Music> musics);
    }

    public static class Music implements Serializable {

        public int id;
        public String title;
        public String artist;
        public String path;
        public long size;
        public long duration;

        private Music(int id, String title, String artist, String path, long size, long duration) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.path = path;
            this.size = size;
            this.duration = duration;
            // A missing artist becomes "unknown".
            if (this.artist == null) {
                this.artist = "unknown";
            }
            if (this.title == null || "".equals(this.title)) {
                // A blank title falls back to the file name minus its last four characters;
                // "/music/song.mp3" gives "song".
                this.title = this.path.substring(this.path.lastIndexOf("/") + 1, this.path.length() - 4);
            }
        }

        /**
         * Equality uses path alone; id, title and size are ignored.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Music music = (Music) obj;
            return this.path != null ? this.path.equals(music.path) : music.path == null;
        }
    }
}
