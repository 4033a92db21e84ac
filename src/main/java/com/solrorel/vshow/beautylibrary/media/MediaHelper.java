/*
 * Helpers for recording H.264 video and AAC audio with the Android media framework. Record sizes
 * are rounded to multiples of 16, codec capabilities are reported line by line through D.e,
 * encoder formats and encoders are chosen, and the first video and audio tracks of a file are
 * copied into a new MP4. Video.getEncoderMediaFormat calls dumpMediaCodec before it builds its
 * Surface-input format, and both read profile and level names from the AVC tables. The only shared
 * state is Video.recognizedFormats and the two AVC name maps, all filled once when their class
 * loads; every method is otherwise stateless and static except Audio.calculateVolume.
 */
package com.solrorel.vshow.beautylibrary.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Range;

import com.brivivo.wutasdk.util.Size;
import com.solrorel.vshow.beautylibrary.utils.D;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * 录音，录像辅助类库
 */

@SuppressWarnings("ALL")
public class MediaHelper {

    /**
     * Changes the given Size in place so that width and height become multiples of 16 while
     * keeping a 1:1, 3:4 or 9:16 ratio. Only the width is rounded down; the height is derived from
     * it, so the result never exceeds the input. Any other ratio leaves the values as they were,
     * but set is still called with them.
     */
    public static void correctRecordSize(Size input) {
        int out_w = input.width;
        int out_h = input.height;

        // Already aligned sizes return untouched, for example 720x960 (both divisible by 16), even
        // when their ratio is one of the three below.
        if(out_w % 16 == 0 && out_h % 16 == 0) {
            D.e("Record Size No need correct: " + input);
            return;
        }

        // Square case: 500x500 gives 500 / 16 * 16 = 496, so the result is 496x496.
        if(input.isRatio(1, 1)) {
            out_w = out_w / 16 * 16;
            out_h = out_w;
        } else if(input.isRatio(3, 4)) {
            // The width is rounded down to a multiple of 48 so the 4/3 height is a whole multiple
            // of 16. For 600x800: 600 / 16 = 37, / 3 = 12, * 3 * 16 = 576, and the height is 576 *
            // 4 / 3 = 768. Widths under 48 yield 0x0.
            out_w = (out_w / 16) / 3 * 3 * 16;
            out_h = out_w * 4 / 3;
        } else if(input.isRatio(9, 16)) {
            // The width is rounded down to a multiple of 144 so the 16/9 height is a multiple of
            // 16. For 540x960: 540 / 16 = 33, / 9 = 3, * 9 * 16 = 432, and the height is 432 * 16
            // / 9 = 768. Widths under 144 yield 0x0.
            out_w = (out_w / 16) / 9 * 9 * 16;
            out_h = out_w * 16 / 9;
        }

        D.e("Correct Record Size: Src " + input + " -> Down: (" + out_w + ", " + out_h + ")");
        // The caller's Size object is mutated; nothing is returned.
        input.set(out_w, out_h);
    }

    /**
     * Sends one text line per capability of the codec for the given MIME type to D.e: supported
     * types, encoder flag, bitrate modes, default format, audio and video limits, feature flags,
     * color formats and profile/levels. Each group sits behind the API level that introduced its
     * calls.
     */
    public static void dumpMediaCodec(MediaCodec mediaCodec, String mime) {

        MediaCodecInfo info = mediaCodec.getCodecInfo();
        String[] types = info.getSupportedTypes();
        for(String type : types) {
            D.e("MediaCodecInfo Supported Type: " + type);
        }
        D.e("Is Encoder: " + info.isEncoder());

        // Every query below reads this one capabilities object, so mime must be a type the codec
        // lists in getSupportedTypes.
        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mime);

        // EncoderCapabilities, AudioCapabilities, VideoCapabilities and getDefaultFormat exist
        // only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Encoder Capabilities
            MediaCodecInfo.EncoderCapabilities encoderCapabilities = capabilities.getEncoderCapabilities();
            D.e("Encoder Complexity Range: " + encoderCapabilities.getComplexityRange());
            D.e("VBR: "+ encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR));
            D.e("CBR: "+ encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR));
            D.e("CQ: "+ encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ));

            //Get Default Media Format
            MediaFormat defaultFormat = capabilities.getDefaultFormat();
            D.e("Default Media Format: " + defaultFormat);

            //Audio Capabilities
            MediaCodecInfo.AudioCapabilities audioCapabilities = capabilities.getAudioCapabilities();
            // getAudioCapabilities returns null for a non-audio codec, so this block is skipped
            // for video encoders.
            if(audioCapabilities != null) {
                D.e("---------------- Audio Capabilities -----------------");
                D.e("Audio Bitrate Range: " + audioCapabilities.getBitrateRange());

                D.e("Max Input Channel Count: " + audioCapabilities.getMaxInputChannelCount());
                Range<Integer>[] integerRanges = audioCapabilities.getSupportedSampleRateRanges();
                for (Range<Integer> integerRange : integerRanges) {
                    D.e("Audio Supported Range: " + integerRange);
                }

                int[] sample_rates = audioCapabilities.getSupportedSampleRates();
                for (int sample_rate : sample_rates) {
                    D.e("Audio Supported Sample Rate: " + sample_rate);
                }
            }

            //Video Capabilities
            D.e("----------------- Video Capabilities ------------------");
            MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();

            D.e("Video Bitrate Range: " + videoCapabilities.getBitrateRange());
            D.e("Video Supported Frame Rates: " + videoCapabilities.getSupportedFrameRates());
            D.e("Video Supported Widths: " + videoCapabilities.getSupportedWidths());
            D.e("Video Height Alignment: " + videoCapabilities.getHeightAlignment());
            D.e("Video Width Alignment: " + videoCapabilities.getWidthAlignment());
            D.e("Video Supported Heights: " + videoCapabilities.getSupportedHeights());

        }

        // getMaxSupportedInstances needs API 23, and the three features below need API 24.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            D.e("Max Supported Instances: " + capabilities.getMaxSupportedInstances());
        }

        D.e("FEATURE_AdaptivePlayback Supported: " + capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            D.e("FEATURE_IntraRefresh Supported: " + capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_IntraRefresh));
            D.e("FEATURE_SecurePlayback Supported: " + capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback));
            D.e("FEATURE_TunneledPlayback Supported: " + capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback));
        }

        // Each advertised color format is matched against a named constant; a value that no case
        // lists produces no line at all, because the switch has no default.
        for(int color : capabilities.colorFormats) {
            switch (color) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatMonochrome:
                    D.e("Support Color Format:  COLOR_FormatMonochrome");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format8bitRGB332:
                    D.e("Support Color Format:  COLOR_Format8bitRGB332");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format12bitRGB444:
                    D.e("Support Color Format:  COLOR_Format12bitRGB444");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format16bitARGB4444:
                    D.e("Support Color Format:  COLOR_Format16bitARGB4444");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format16bitARGB1555:
                    D.e("Support Color Format:  COLOR_Format16bitARGB1555");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format16bitRGB565:
                    D.e("Support Color Format:  COLOR_Format16bitRGB565");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format16bitBGR565:
                    D.e("Support Color Format:  COLOR_Format16bitBGR565");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format18bitRGB666:
                    D.e("Support Color Format:  COLOR_Format18bitRGB666");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format18bitARGB1665:
                    D.e("Support Color Format:  COLOR_Format18bitARGB1665");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format19bitARGB1666:
                    D.e("Support Color Format:  COLOR_Format19bitARGB1666");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format24bitRGB888:
                    D.e("Support Color Format:  COLOR_Format24bitRGB888");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format24bitBGR888:
                    D.e("Support Color Format:  COLOR_Format24bitBGR888");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format24bitARGB1887:
                    D.e("Support Color Format:  COLOR_Format24bitARGB1887");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format25bitARGB1888:
                    D.e("Support Color Format:  COLOR_Format25bitARGB1888");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format32bitBGRA8888:
                    D.e("Support Color Format:  COLOR_Format32bitBGRA8888");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format32bitARGB8888:
                    D.e("Support Color Format:  COLOR_Format32bitARGB8888");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV411Planar:
                    D.e("Support Color Format:  COLOR_FormatYUV411Planar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV411PackedPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV411PackedPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    D.e("Support Color Format:  COLOR_FormatYUV420Planar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV420PackedPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV420SemiPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV422Planar:
                    D.e("Support Color Format:  COLOR_FormatYUV422Planar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV422PackedPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV422PackedPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV422SemiPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV422SemiPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYCbYCr:
                    D.e("Support Color Format:  COLOR_FormatYCbYCr");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYCrYCb:
                    D.e("Support Color Format:  COLOR_FormatYCrYCb");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatCbYCrY:
                    D.e("Support Color Format:  COLOR_FormatCbYCrY");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatCrYCbY:
                    D.e("Support Color Format:  COLOR_FormatCrYCbY");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV444Interleaved:
                    D.e("Support Color Format:  COLOR_FormatYUV444Interleaved");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatRawBayer8bit:
                    D.e("Support Color Format:  COLOR_FormatRawBayer8bit");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatRawBayer10bit:
                    D.e("Support Color Format:  COLOR_FormatRawBayer10bit");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatRawBayer8bitcompressed:
                    D.e("Support Color Format:  COLOR_FormatRawBayer8bitcompressed");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatL2:
                    D.e("Support Color Format:  COLOR_FormatL2");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatL4:
                    D.e("Support Color Format:  COLOR_FormatL4");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatL8:
                    D.e("Support Color Format:  COLOR_FormatL8");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatL16:
                    D.e("Support Color Format:  COLOR_FormatL16");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatL24:
                    D.e("Support Color Format:  COLOR_FormatL24");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatL32:
                    D.e("Support Color Format:  COLOR_FormatL32");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV420PackedSemiPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV422PackedSemiPlanar:
                    D.e("Support Color Format:  COLOR_FormatYUV422PackedSemiPlanar");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format18BitBGR666:
                    D.e("Support Color Format:  COLOR_Format18BitBGR666");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format24BitARGB6666:
                    D.e("Support Color Format:  COLOR_Format24BitARGB6666");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_Format24BitABGR6666:
                    D.e("Support Color Format:  COLOR_Format24BitABGR6666");
                    break;

                case MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface:
                    D.e("Support Color Format:  COLOR_FormatSurface");
                    break;
                // These three raw values have no named constant in the framework, so they are
                // matched literally and reported under the names written in their strings.
                case 0x7FA30C00:
                    D.e("Support Color Format:  COLOR_QCOM_FormatYUV420SemiPlanar");
                    break;
                case 0x7F000100:
                    D.e("Support Color Format:  COLOR_TI_FormatYUV420PackedSemiPlanar");
                    break;
                case 0x7F00A000:
                    D.e("Support Color Format:  COLOR_Format32bitABGR8888");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatRGBAFlexible:
                    D.e("Support Color Format:  COLOR_FormatRGBAFlexible");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatRGBFlexible:
                    D.e("Support Color Format:  COLOR_FormatRGBFlexible");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
                    D.e("Support Color Format:  COLOR_FormatYUV420Flexible");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV422Flexible:
                    D.e("Support Color Format:  COLOR_FormatYUV422Flexible");
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV444Flexible:
                    D.e("Support Color Format:  COLOR_FormatYUV444Flexible");
                    break;
            }
        }

        // Names come from the AVC maps; a profile or level value missing from those maps prints as
        // null, since HashMap.get returns null for an absent key.
        MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
        for(MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
            D.e("Supported ProfileLevel: (Profile: " + AVC.getProfileName(profileLevel.profile) + " Level: " + AVC.getLevelName(profileLevel.level) + ")");
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Builds capabilities for the fixed pair High profile and Level22 with this MIME type,
            // a factory added in API 23.
            MediaCodecInfo.CodecCapabilities codecCapabilities = MediaCodecInfo.CodecCapabilities.createFromProfileLevel(mime, AVC.Profile.High, AVC.Level.Level22);
            D.e("Codec Capabilities: " + codecCapabilities);
        }
    }






    /**
     * Video encoder settings and codec selection for H.264. The MIME type and frame rate here also
     * drive the bit rate and the format built by getEncoderMediaFormat.
     */
    public static class Video {

        public static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video Coding
        /**
         * Used both as KEY_FRAME_RATE and as the fps factor in the bit rate, so changing it scales
         * the bit rate in proportion.
         */
        public static final int FRAME_RATE = 20;
        public static final int DEFAULT_BIT_RATE = 3145728;
        /**
         * Passed as KEY_I_FRAME_INTERVAL, which the framework reads in seconds between key frames.
         */
        public static final int DEFAULT_I_FRAME_INTERNAL = 10;

        //处理视频的颜色的数组
        private static int[] recognizedFormats;


        /**
         * Picks the bits-per-pixel factor for the quality level and computes the bit rate with the
         * float overload. A null quality counts as HIGH.
         */
        public static int calcBitRate(int width, int height, int frameRateFps, Quality quality) {

            if(quality == null)
                quality = Quality.HIGH;

            switch (quality) {
                case MEDIUM:
                    return calcBitRate(width, height, frameRateFps, MEDIUM_BIT_RATE_BPP);

                case LOW:
                    return calcBitRate(width, height, frameRateFps, LOW_BIT_RATE_BPP);

                case HIGH:
                    return calcBitRate(width, height, frameRateFps, HIGH_BIT_RATE_BPP);
            }

            // Reached only if the enum gains a value without a case; the compiler needs it because
            // a switch statement over an enum is not treated as exhaustive.
            return calcBitRate(width, height, frameRateFps, HIGH_BIT_RATE_BPP);
        }

        /**
         * Bit rate = BPP * fps * width * height, computed in float and truncated to int. For
         * 1280x720 at 20 fps with 0.4: 0.4 * 20 = 8, 8 * 921600 = 7372800. A product above
         * Integer.MAX_VALUE is clamped to it by the float-to-int cast.
         */
        public static int calcBitRate(int width, int height, int frameRateFps, float BPP) {
            return (int) (BPP * frameRateFps * width * height);
        }

        /**
         * Builds an H.264 encoder format that takes its input from a Surface, at FRAME_RATE with
         * the HIGH bit rate. It first reports the codec's capabilities and its highest
         * profile/level; width and height must suit the codec, for example after
         * correctRecordSize.
         */
        public static MediaFormat getEncoderMediaFormat(MediaCodec mediaCodec, int width, int height, MediaFormat user_config) {

            // The capability report is wrapped so that an exception thrown while querying
            // capabilities cannot stop the format from being built.
            try {
                MediaHelper.dumpMediaCodec(mediaCodec, MIME_TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MediaCodecInfo.CodecCapabilities capabilities = mediaCodec.getCodecInfo().getCapabilitiesForType(MIME_TYPE);

            //Profile Level
            int max_profile = 0;
            int max_level = 0;
            // Starts at Level.Level31 and only rises when a Baseline entry reports a higher
            // level.
            int baseline_level = AVC.Level.Level31;

            MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
            // Finds the numerically highest profile and the highest level listed for it. A higher
            // profile replaces max_level with its own level even if that is lower: entries
            // (Baseline, Level42) then (High, Level31) end as (High, Level31). max_profile and
            // max_level feed only the report line below.
            for(MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                if(profileLevel.profile == AVC.Profile.Baseline) {
                    if(baseline_level < profileLevel.level) {
                        baseline_level = profileLevel.level;
                    }
                }
                if(max_profile < profileLevel.profile) {
                    max_profile = profileLevel.profile;
                    max_level = profileLevel.level;
                } else if(max_profile == profileLevel.profile) {
                    if(max_level < profileLevel.level) {
                        max_level = profileLevel.level;
                    }
                }
            }
            D.e("Max Profile Level: (" + AVC.getProfileName(max_profile) + ", " + AVC.getLevelName(max_level) + ")");

            // The format carries no profile or level keys; it sets color format, bit rate, frame
            // rate, capture rate on API 21 and later, and key frame interval.
            MediaFormat encodeFormat = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
            // COLOR_FormatSurface tells the encoder its frames arrive through an input Surface
            // rather than through byte buffers.
            encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, calcBitRate(width, height, FRAME_RATE, Quality.HIGH));
            encodeFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                encodeFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, FRAME_RATE);
            }

            encodeFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, DEFAULT_I_FRAME_INTERNAL);

            D.e("Final Video Encode Media Format: " + encodeFormat);

            return encodeFormat;
        }

        public static MediaFormat getDecoderMediaFormat(MediaCodec mediaCodec, int width, int height, MediaFormat user_config) {
            return null;
        }

        /**
         * Returns the first encoder, in MediaCodecList order, that lists the MIME type (compared
         * case-insensitively) and offers a color format from recognizedFormats, or null when none
         * does.
         */
        public static MediaCodecInfo selectCodec(String mimeType) {
            int numCodecs = MediaCodecList.getCodecCount();
            for(int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (!codecInfo.isEncoder()) {
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                for(String type : types) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        D.i("Video", "codec:" + codecInfo.getName() + ",MIME=" + type);
                        int colorFormat = selectColorFormat(codecInfo, mimeType);
                        // selectColorFormat returns 0 when nothing matched, so a positive value
                        // means the codec offers a usable format.
                        if(colorFormat > 0) {
                            return codecInfo;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Returns the first of the codec's advertised color formats, in its own order, that
         * appears in recognizedFormats, or 0 when the capabilities are missing or none match.
         */
        private static int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {

            int colorFormat = 0;
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
            if(capabilities != null && capabilities.colorFormats != null) {
                for(int format : capabilities.colorFormats) {
                    if(isRecognizedColorFormat(format)) {
                        colorFormat = format;
                        break;
                    }
                }
            }

            if(colorFormat == 0) {
                D.e("Video", "couldn't find a good color format for " + codecInfo.getName() + " / " + mimeType);
            }

            return colorFormat;
        }

        /**
         * Linear search of recognizedFormats; a null array counts as empty, so the answer is then
         * false.
         */
        private static boolean isRecognizedColorFormat(int color) {
            D.i("Video", "isRecognizedColorFormat:colorFormat="+color);
            int number = recognizedFormats != null ? recognizedFormats.length : 0;
            for (int i=0; i<number; i++) {
                if(recognizedFormats[i] == color)
                    return true;
            }
            return false;
        }

        /**
         * Bits per pixel per frame for the three Quality levels used by calcBitRate.
         */
        private static final float HIGH_BIT_RATE_BPP = 0.4f;
        private static final float MEDIUM_BIT_RATE_BPP = 0.25f;
        private static final float LOW_BIT_RATE_BPP = 0.05f;

        static {
            // Holds only COLOR_FormatSurface, so Video.selectCodec accepts only encoders that can
            // take Surface input; add constants here to accept other input formats.
            recognizedFormats = new int[]{
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            };
        }
    }

    /**
     * AAC audio encoder constants and encoder lookup.
     */
    public static class Audio {
        public static final int SAMPLE_RATE = 44100;
        public static final int BIT_RATE = 64000;
        public static final int SAMPLES_PER_FRAME = 2048; // AAC, bytes/frame/channel
        public static final int FRAMES_PER_BUFFER = 22; // AAC, frame/buffer/sec
        /**
         * The framework's MIME type for AAC.
         */
        public static final String MIME_TYPE = "audio/mp4a-latm";

        /**
         * 选择音频编码器
         *
         * @param mimeType Audio Type
         * @return MediaCodecInfo，找不到时为 null
         */
        public static MediaCodecInfo selectCodec(String mimeType) {
            D.v("Audio", "selectAudioCodec:");
            final int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                final MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                // 不是编码器则直接进入下一次循环
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                // 如果是encoder，判断mine type是否支持
                final String[] types = codecInfo.getSupportedTypes();
                // Returns the first encoder in list order that lists the type; unlike
                // Video.selectCodec, no color or other capability check is made.
                for (int j = 0; j < types.length; j++) {
                    D.i("Audio", "supportedType:" + codecInfo.getName() + ",MIME=" + types[j]);
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
            return null;
        }


        //根据采样的平均绝对值计算音量(对数刻度)
        private double calculateVolume(final short[] buffer) {
            // Volume on a log scale from the mean absolute sample value: a mean of 999 gives
            // log10(1000) * 10 = 30. It is an instance method, so it needs an Audio object.
            final int n = buffer.length;
            double sum = 0;
            for (int i = 0; i < n; i++) {
                sum += Math.abs(buffer[i]);
            }
            // The + 1 makes silence give log10(1) * 10 = 0 rather than negative infinity. An empty
            // buffer makes sum / n equal 0.0 / 0, so the result is NaN.
            return Math.log10(sum / n + 1) * 10;
        }
    }

    /**
     * Reads the first video track and the first audio track from srcFile and writes an MP4 to
     * dstFile. Returns false when either track is missing or any step throws; exceptions are
     * only printed.
     */
    @Deprecated
    public static boolean trimVideo(File srcFile, File dstFile) {

        // Both handles are declared outside the try so that the finally block can release
        // whichever was created.
        MediaMuxer muxer = null;
        MediaExtractor videoExtractor = null;
        try {
            D.e("Append Video File: " + srcFile.getAbsolutePath());
            muxer = new MediaMuxer(dstFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            videoExtractor = new MediaExtractor();
            videoExtractor.setDataSource(srcFile.getAbsolutePath());
            int inVideoTrack = -1;
            int inAudioTrack = -1;
            int outVideoTrack = -1;
            int outAudioTrack = -1;
            // Buffer size used when the video track format has no KEY_MAX_INPUT_SIZE; one buffer
            // of this size serves both video and audio samples.
            int maxVideoInputSize = 4915200;

            int track_count = videoExtractor.getTrackCount();
            for(int i=0; i<track_count; i++) {
                MediaFormat format = videoExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                D.e("Extractor track " + i + " (" + mime + "): " + format);

                // Only the first video track and the first audio track are added to the muxer;
                // later ones are passed over.
                if(mime.startsWith("video/")) {
                    if(inVideoTrack < 0) {
                        outVideoTrack = muxer.addTrack(format);
                        inVideoTrack = i;

                        // A declared maximum input size from the source replaces the default, so
                        // each readSampleData call fits in the buffer.
                        if(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            maxVideoInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        }
                    }
                }
                if(mime.startsWith("audio/")) {
                    if(inAudioTrack < 0) {
                        outAudioTrack = muxer.addTrack(format);
                        inAudioTrack = i;
                    }
                }
            }

            boolean has_audio = inAudioTrack != -1;
            boolean has_video = inVideoTrack != -1;
            D.e("Has Audio: " + has_audio + "  Has Video: " + has_video);

            if(has_audio && has_video) {
                // MediaMuxer takes tracks only before start. That is why both tracks are added
                // during the scan above and start waits until both tracks are known to exist.
                muxer.start();

                D.e("Max Input Size: " + maxVideoInputSize);
                // Allocated once and cleared before each read; readSampleData fills it from offset
                // 0.
                ByteBuffer inputBuffer = ByteBuffer.allocate(maxVideoInputSize).order(ByteOrder.nativeOrder());
                MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo(); //视频缓存区信息
                // With only the video track selected, getSampleTrackIndex returns -1 after the
                // last video sample, which ends the loop below.
                videoExtractor.selectTrack(inVideoTrack);

                long presentationTimeUs = 0;
                int inVideoSampleCount = 0;
                while (videoExtractor.getSampleTrackIndex() == inVideoTrack) {
                    inputBuffer.clear();
                    int flags = videoExtractor.getSampleFlags();
                    // After the loop this holds the time of the last video sample, which becomes
                    // the cutoff for audio.
                    presentationTimeUs = videoExtractor.getSampleTime();
                    videoInfo.set(0, videoExtractor.readSampleData(inputBuffer, 0), presentationTimeUs, flags);
                    muxer.writeSampleData(outVideoTrack, inputBuffer, videoInfo);
                    ++ inVideoSampleCount;

                    videoExtractor.advance();
                }
                D.e("Append Sum Video Count: " + inVideoSampleCount);

                // The extractor now sits at the end of the data, so the audio track is selected
                // and the position is rewound to 0 before reading.
                videoExtractor.unselectTrack(inVideoTrack);
                videoExtractor.selectTrack(inAudioTrack);
                videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                int sum_audio_frameCount = 0;
                int sum_audio_count = 0;
                while(videoExtractor.getSampleTrackIndex() == inAudioTrack) {
                    inputBuffer.clear();
                    int flags = videoExtractor.getSampleFlags();
                    long sampleTimeUs = videoExtractor.getSampleTime();
                    // 只写入不晚于最后一个视频帧的音频
                    if(sampleTimeUs <= presentationTimeUs) {
                        videoInfo.set(0, videoExtractor.readSampleData(inputBuffer, 0), sampleTimeUs, flags);
                        muxer.writeSampleData(outAudioTrack, inputBuffer, videoInfo);
                        ++ sum_audio_count;
                    }
                    // Counts every audio sample, written or skipped; sum_audio_count counts only
                    // written ones. With the last video sample at 9950000 µs, an audio sample at
                    // 9984000 µs is skipped but still advanced past.
                    ++ sum_audio_frameCount;
                    videoExtractor.advance();
                }

                D.e("Append Sum Audio Count: " + sum_audio_count + "  Sum Audio Frames: " + sum_audio_frameCount);
                // stop finalizes the MP4 before the method returns true; the finally block then
                // releases both objects even on this path.
                muxer.stop();

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs on every path, including the early false return and exceptions; a
            // failure during release is only printed.
            try {
                if(videoExtractor != null) videoExtractor.release();
                if(muxer != null) muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when an exception was caught above; both success and missing-track paths
        // return inside the try.
        return false;
    }


    /**
     * H.264 profile and level constants with name tables, used to name values in reports and to
     * rank entries in getEncoderMediaFormat.
     */
    private static final class AVC {
        /**
         * Each value is a distinct power of two, and the values rise in declared order, so a <
         * comparison ranks profiles by that order; the same holds for Level.
         */
        interface Profile {
            int Baseline = 0x01;
            int Main = 0x02;
            int Extended = 0x04;
            int High = 0x08;
            int High10 = 0x10;
            int High422 = 0x20;
            int High444 = 0x40;
        }

        interface Level {
            int Level1 = 0x01;
            int Level1b = 0x02;
            int Level11 = 0x04;
            int Level12 = 0x08;
            int Level13 = 0x10;
            int Level2 = 0x20;
            int Level21 = 0x40;
            int Level22 = 0x80;
            int Level3 = 0x100;
            int Level31 = 0x200;
            int Level32 = 0x400;
            int Level4 = 0x800;
            int Level41 = 0x1000;
            int Level42 = 0x2000;
            int Level5 = 0x4000;
            int Level51 = 0x8000;
            int Level52 = 0x10000;
        }

        /**
         * Filled in the static block at class load; a lookup for any value not put there returns
         * null.
         */
        static final Map<Integer, String> profileMap = new HashMap<>();
        static final Map<Integer, String> levelMap;
        /**
         * The constants listed in ascending order; as instance fields they exist only on an AVC
         * object.
         */
        int[] profiles = {Profile.Baseline, Profile.Main, Profile.Extended, Profile.High, Profile.High10, Profile.High422, Profile.High444};
        int[] levels = {
                Level.Level1,
                Level.Level1b,
                Level.Level11,
                Level.Level12,
                Level.Level13,
                Level.Level2,
                Level.Level21,
                Level.Level22,
                Level.Level3,
                Level.Level31,
                Level.Level32,
                Level.Level4,
                Level.Level41,
                Level.Level42,
                Level.Level5,
                Level.Level51,
                Level.Level52
        };

        static {
            profileMap.put(Profile.Baseline, "AVCProfileBaseline");
            profileMap.put(Profile.Main, "AVCProfileMain");
            profileMap.put(Profile.Extended, "AVCProfileExtended");
            profileMap.put(Profile.High, "AVCProfileHigh");
            profileMap.put(Profile.High10, "AVCProfileHigh10");
            profileMap.put(Profile.High422, "AVCProfileHigh422");
            profileMap.put(Profile.High444, "AVCProfileHigh444");

            levelMap = new HashMap<>();

            levelMap.put(Level.Level1, "AVCLevel1");
            levelMap.put(Level.Level1b, "AVCLevel1b");
            levelMap.put(Level.Level11, "AVCLevel11");
            levelMap.put(Level.Level12, "AVCLevel12");
            levelMap.put(Level.Level13, "AVCLevel13");
            levelMap.put(Level.Level2, "AVCLevel2");
            levelMap.put(Level.Level21, "AVCLevel21");
            levelMap.put(Level.Level22, "AVCLevel22");
            levelMap.put(Level.Level3, "AVCLevel3");

            levelMap.put(Level.Level31, "AVCLevel31");
            levelMap.put(Level.Level32, "AVCLevel32");
            levelMap.put(Level.Level4, "AVCLevel4");
            levelMap.put(Level.Level41, "AVCLevel41");
            levelMap.put(Level.Level42, "AVCLevel42");
            levelMap.put(Level.Level5, "AVCLevel5");
            levelMap.put(Level.Level51, "AVCLevel51");
            levelMap.put(Level.Level52, "AVCLevel52");
        }

        /**
         * Returns the name for a profile value, or null when the value is not a key in profileMap.
         */
        static String getProfileName(int profile) {
            return profileMap.get(profile);
        }

        static String getLevelName(int level) {
            return levelMap.get(level);
        }
    }

    /**
     * Encoding quality levels mapped to bits-per-pixel factors in Video.calcBitRate.
     */
    public enum Quality {
        HIGH,
        MEDIUM,
        LOW;

        /**
         * Maps stored integers to levels: 1 gives MEDIUM, 2 gives LOW, and 0 or any other value
         * such as 7 or -1 gives HIGH. It overloads the enum's built-in valueOf(String).
         */
        public static Quality valueOf(int value) {
            switch (value) {
                case 1:
                    return MEDIUM;
                case 2:
                    return LOW;
                case 0:
                default:
                    return HIGH;
            }
        }
    }


}
