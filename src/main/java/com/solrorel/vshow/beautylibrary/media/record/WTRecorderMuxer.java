package com.solrorel.vshow.beautylibrary.media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.solrorel.vshow.beautylibrary.utils.D;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 把音频、视频编码器的输出写进一个 MP4。两条轨道都加入后才开始写，之前到达的数据被丢弃。
 */
class WTRecorderMuxer implements WTAudioRecorderListener {

	private static final String TAG = "WTRecorderMuxer";

	private final WTRecorderMuxerListener mListener;
	private MediaMuxer mMuxer;
	private File mDst;
	private int mVideoTrack;
	private int mAudioTrack;
	private boolean mStarted;
	private long mVideoFrames;
	/**
	 * 已写入数据的起止时间戳，微秒
	 */
	private long mFirstPts;
	private long mLastPts;

	WTRecorderMuxer(WTRecorderMuxerListener listener) {
		mListener = listener;
	}

	synchronized void prepare(File dst) throws IOException {
		mDst = dst;
		mMuxer = new MediaMuxer(dst.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		mVideoTrack = -1;
		mAudioTrack = -1;
		mStarted = false;
		mVideoFrames = 0;
		clearDuration();
	}

	/**
	 * 写完并关闭文件；从未开始写的文件被删除，不回调完成
	 */
	synchronized void finish() {
		if (mMuxer == null) {
			return;
		}
		boolean started = mStarted;
		try {
			if (started) {
				mMuxer.stop();
			}
			mMuxer.release();
		} catch (Exception e) {
			e.printStackTrace();
			started = false;
		}
		mMuxer = null;
		mStarted = false;
		if (started) {
			mListener.onMuxerFinished(mDst);
		} else {
			D.e(TAG, "Muxer never started, drop " + mDst);
			mDst.delete();
		}
	}

	/**
	 * 已录制时长，毫秒
	 */
	synchronized long getDuration() {
		return mFirstPts < 0 ? 0 : (mLastPts - mFirstPts) / 1000;
	}

	synchronized void clearDuration() {
		mFirstPts = -1;
		mLastPts = 0;
	}

	synchronized long getVideoFrames() {
		return mVideoFrames;
	}

	synchronized void onVideoOutputFormatChanged(MediaFormat format) {
		if (mMuxer != null && mVideoTrack < 0) {
			mVideoTrack = mMuxer.addTrack(format);
			startIfReady();
		}
	}

	/**
	 * @return 写入文件时为 true
	 */
	synchronized boolean onVideoOneFrameEncoded(ByteBuffer buffer, MediaCodec.BufferInfo info) {
		if (write(mVideoTrack, buffer, info)) {
			mVideoFrames++;
			return true;
		}
		return false;
	}

	private void startIfReady() {
		if (!mStarted && mVideoTrack >= 0 && mAudioTrack >= 0) {
			mMuxer.start();
			mStarted = true;
			mListener.onMuxerStarted();
		}
	}

	private boolean write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
		if (!mStarted || info.size <= 0) {
			return false;
		}
		buffer.position(info.offset);
		buffer.limit(info.offset + info.size);
		mMuxer.writeSampleData(track, buffer, info);
		if (mFirstPts < 0) {
			mFirstPts = info.presentationTimeUs;
		}
		mLastPts = Math.max(mLastPts, info.presentationTimeUs);
		return true;
	}

	@Override
	public void onErrorHappen(int code, String msg) {
		mListener.onErrorHappen(code + ": " + msg);
	}

	@Override
	public synchronized void onAudioOutputFormatChanged(MediaFormat format) {
		if (mMuxer != null && mAudioTrack < 0) {
			mAudioTrack = mMuxer.addTrack(format);
			startIfReady();
		}
	}

	@Override
	public synchronized void onAudioOneFrameEncoded(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
		write(mAudioTrack, buffer, bufferInfo);
	}

	@Override
	public void onAudioRecordFinished() {
		D.e(TAG, "Audio record finished");
	}
}
