// Stand-in for FFmpegMediaMetadataRetriever (served only with native FFmpeg libraries): the platform MediaMetadataRetriever.
package wseemann.media;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class FFmpegMediaMetadataRetriever extends MediaMetadataRetriever {
    public static final int METADATA_KEY_VIDEO_ROTATE = METADATA_KEY_VIDEO_ROTATION;

    @Override
    public void release() {
        try {
            super.release();
        } catch (IOException ignored) {
        }
    }
}
