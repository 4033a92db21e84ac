package com.tencent.qcloud.timchat.utils;

import android.media.MediaRecorder;
import android.util.Log;

import com.pelvonor.chat.MyApplication;

import java.io.File;

/**
 * 录制语音消息（AAC / m4a），每次录音写到缓存目录的新文件。
 */
public class RecorderUtil {
    private static final String TAG = "RecorderUtil";

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    public void startRecording() {
        stopRecording();
        filePath = new File(MyApplication.applicationContext.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        timeInterval = 0;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncodingBitRate(32000);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "startRecording failed", e);
            mediaRecorder.release();
        }
    }

    /**
     * 停止录音并算出时长；未在录音时不改变上次的结果
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有有效数据
            timeInterval = 0;
        }
        recorder.release();
        recorder = null;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * @return 录音时长，秒
     */
    public long getTimeInterval() {
        return timeInterval;
    }
}
