/*
 * Wires one WTRecorderMuxer to an audio and a video recorder that both report to it, and offers
 * start and stop for recording to a file. start() prepares the muxer for the destination, prepares
 * the video encoder, whose input Surface goes back to the caller, then starts audio. An exception
 * in any step reports E_START_FAILED to the given listener and returns null. Muxer events come
 * back through WTRecorderMuxerListener and are passed to the listener saved by a successful start.
 */
package com.solrorel.vshow.beautylibrary.media.record;

import android.view.Surface;

import com.brivivo.wutasdk.util.Size;

import java.io.File;

public class WTMediaRecorder implements WTRecorderMuxerListener {

	private static final String TAG = "WTMediaRecorder";

	/**
	 *  start failed while record
	 */
	public static final int E_START_FAILED = 19;

	/**
	 *  核心录制工具
	 */
	private final WTRecorderMuxer mRecorderMuxer;

	/**
	 *  Audio Encoder
	 */
	private final WTAudioRecorder mAudioRecorder;

	/**
	 *  Video Encoder
	 */
	private final WTVideoRecorder mVideoRecorder;

	/**
	 *  回调处理
	 */
	private WTMediaRecorderListener mListener;

	public WTMediaRecorder(){

		mRecorderMuxer = new WTRecorderMuxer(this);
		mAudioRecorder = new WTAudioRecorder(mRecorderMuxer);
		mVideoRecorder = new WTVideoRecorder(mRecorderMuxer);

	}

	/**
	 * Guards stop() and notifyVideoEncoder(); set only when every start step succeeded.
	 */
	private boolean mRecorderStarted = false;

	public Surface start(File dst, Size recordSize,
						 int recordBitRate, WTMediaRecorderListener listener){

		Surface ret = null;
		try {
			mRecorderMuxer.prepare(dst);
			//视频编码器
			ret = mVideoRecorder.prepare(recordSize.width, recordSize.height, recordBitRate);

			mAudioRecorder.start();

			// Saved only on success, so a failed start leaves earlier muxer callbacks going to any
			// previous listener.
			mListener = listener;
			mRecorderStarted = true;

		} catch (Exception e) {
			e.printStackTrace();
			listener.onRecordFailed(this, E_START_FAILED, e.getMessage());
			ret = null;
		}
		return ret;
	}

	public void stop() {
		if(mRecorderStarted) {
			//先停视频, 再停音频
			mVideoRecorder.stop();
			//再停音频
			mAudioRecorder.stop();
			//最后是Muxer Stop
			mRecorderMuxer.finish();
			// Cleared after the muxer finishes, so a repeated stop() does nothing.
			mRecorderStarted = false;
		}
	}

	public boolean isRecording(){
		return mRecorderStarted;
	}

	/**
	 *  尝试让编码器消费一帧视频
	 */
	public boolean notifyVideoEncoder(long nanoTime) {
		if(mRecorderStarted){
			return mVideoRecorder.notifyEncode();
		}else{
			return false;
		}
	}

	public long getRecordTime(){
		return mRecorderMuxer.getDuration();
	}

	public void clearRecordTime(){
		mRecorderMuxer.clearDuration();
	}

	@Override
	public void onMuxerStarted() {
		if(mListener != null){
			mListener.onRecordStarted(this);
		}
	}

	@Override
	public void onMuxerFinished(final File dst) {
		if(mListener != null){
			long duration = mRecorderMuxer.getDuration();
			mListener.onRecordFinished(this, dst, mRecorderMuxer.getVideoFrames(), duration);
		}
	}

	@Override
	public void onErrorHappen(String msg) {
		// Stops everything first, then reports the failure with code 0.
		stop();
		if(mListener != null){
			mListener.onRecordFailed(this, 0, msg);
		}
	}
}
