/*
 * Opens the microphone as mono 16-bit PCM, trying 44100, 22050, 11025 and 8000 Hz in order and
 * keeping the first AudioRecord that initializes, with a read size derived from TIMER_INTERVAL.
 * The constructor starts recording and reads one chunk; init() then reads chunks in a loop on a
 * new thread until stop() sets mReqStop. mRecord is shared by both threads, and whichever of
 * stop() or the loop's end takes the object lock first stops and releases it and clears the field.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pelvonor.common.log.Log;

public class MixBackgroundMusic {
    private static String TAG = "JZJ";

    /**
     * Used as kTranslateSeconds in the buffer-size formula, where it is divided by 1000.
     */
    private static final int TIMER_INTERVAL = 120;

    /**
     * Set only when a recorder initializes, so it stays 0 if none does.
     */
    private int kFrameSize = 0;
    private static final int[] sampleRates = { 44100, 22050, 11025, 8000 };
    AudioRecord mRecord = null;
    /**
     * Volatile so that the reading thread sees the flag that stop() sets on another thread.
     */
    volatile boolean mReqStop = false;
    byte[] buffer = new byte[0];

    public MixBackgroundMusic() {
        findAudioRecord();
        if(mRecord != null){
            mRecord.startRecording();
            buffer = new byte[kFrameSize];
            int num = mRecord.read(buffer, 0, kFrameSize);
            Log.d(TAG, "buffer = " + buffer.toString() + ", num = " + num);
        }
    }

    private AudioRecord initAudioRecord(int source, int sampleRateInHz, int channelConfig, int audioFormat) {
        // bytesPerFrame holds 16 or 8, and the division by 8 at the end of the size formula turns
        // that into bytes.
        int bytesPerFrame = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8;
        int channels = channelConfig == AudioFormat.CHANNEL_CONFIGURATION_MONO ? 1 : 2;

        int bufferSize;
        int kTranslateSeconds = TIMER_INTERVAL;
        int frameSize;
        try {
            // At 44100 Hz mono: 44100*120/1000 = 5292, *2 = 10584, *16 = 169344, /8 = 21168 bytes;
            // at 8000 Hz the same steps give 3840.
            bufferSize = sampleRateInHz * kTranslateSeconds / 1000 * 2 * bytesPerFrame * channels / 8;
            // Raised to the platform minimum for these settings when the computed size is smaller.
            if (bufferSize < AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)) {
                bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
                //当前的点每帧大小为：bytesPerFrame * cnannel / 8，一次采集bufferSize大小，即（bufferSize/（bytesPerFrame*channel/8)）个点。
                int pointCount = bufferSize / (2 * bytesPerFrame * channels / 8);
            }
            frameSize = bufferSize;
            // A constructor that throws is caught below, and an instance that fails to initialize
            // is released; both return null so the caller tries the next rate.
            AudioRecord recordInstance = new AudioRecord(source, sampleRateInHz, channelConfig, audioFormat, bufferSize);
            if (recordInstance.getState() != AudioRecord.STATE_INITIALIZED) {
                recordInstance.release();
                return null;
            }

            kFrameSize = frameSize;
            return recordInstance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void findAudioRecord() {
        // mRecord is assigned on every attempt, so it is null if every rate fails.
        for (int rate : sampleRates) {
            AudioRecord recorder = initAudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            mRecord = recorder;
            if (recorder != null) {
                break;
            }
        }
    }

    public void init() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                recordAndPlay();
            }
        };
        thread.start();
    }

    /**
     * Returns at once if mRecord is null. A new buffer is allocated on each read, and the recorder is released
     * after the loop ends.
     */
    private void recordAndPlay() {
        AudioRecord record = mRecord;
        if (record == null) {
            return;
        }
        record.startRecording();
        try {
            while (!mReqStop) {
                buffer = new byte[kFrameSize];
                int num = record.read(buffer, 0, kFrameSize);
                Log.d(TAG, "buffer = " + buffer.toString() + ", num = " + num);
            }
            Log.d(TAG, "exit loop");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Dump PCM to file failed");
        }

        synchronized (this) {
            // Comparing against the local reference means a recorder that stop() has already
            // released and cleared is not released a second time.
            if (mRecord == record) {
                record.stop();
                record.release();
                mRecord = null;
            }
        }
        Log.d(TAG, "clean up");
    }

    public void stop() {
        // The flag is set before taking the lock so the reading loop ends on its next check.
        mReqStop = true;
        synchronized (this) {
            if (mRecord != null) {
                mRecord.stop();
                mRecord.release();
                mRecord = null;
            }
        }
    }
}
