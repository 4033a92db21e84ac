package com.solrorel.vshow.beautylibrary.media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.solrorel.vshow.beautylibrary.media.MediaHelper;

import java.nio.ByteBuffer;

/**
 * H.264 编码器，画面从输入 Surface 进入；每画一帧调用 notifyEncode 把已编好的数据交给 muxer。
 */
class WTVideoRecorder {

	/**
	 * 结束时等待最后数据的单次超时（微秒）与次数
	 */
	private static final int EOS_TIME_OUT = 10000;
	private static final int EOS_TRIES = 50;

	private final WTRecorderMuxer mMuxer;
	private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
	private MediaCodec mEncoder;

	WTVideoRecorder(WTRecorderMuxer muxer) {
		mMuxer = muxer;
	}

	/**
	 * @param bitRate 大于 0 时覆盖默认码率
	 * @return 编码器的输入 Surface
	 */
	synchronized Surface prepare(int width, int height, int bitRate) throws Exception {
		MediaCodec encoder = MediaCodec.createEncoderByType(MediaHelper.Video.MIME_TYPE);
		mEncoder = encoder;
		MediaFormat format = MediaHelper.Video.getEncoderMediaFormat(encoder, width, height, null);
		if (bitRate > 0) {
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
		}
		encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		Surface surface = encoder.createInputSurface();
		encoder.start();
		return surface;
	}

	/**
	 * @return 有数据写入文件时为 true
	 */
	synchronized boolean notifyEncode() {
		return mEncoder != null && drain(false);
	}

	synchronized void stop() {
		if (mEncoder == null) {
			return;
		}
		try {
			mEncoder.signalEndOfInputStream();
			drain(true);
			mEncoder.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mEncoder.release();
		mEncoder = null;
	}

	private boolean drain(boolean endOfStream) {
		boolean written = false;
		int tries = EOS_TRIES;
		while (true) {
			int index = mEncoder.dequeueOutputBuffer(mBufferInfo, endOfStream ? EOS_TIME_OUT : 0);
			if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
				if (!endOfStream || --tries < 0) {
					break;
				}
			} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				mMuxer.onVideoOutputFormatChanged(mEncoder.getOutputFormat());
			} else if (index >= 0) {
				ByteBuffer buffer = mEncoder.getOutputBuffer(index);
				if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					mBufferInfo.size = 0;
				}
				if (buffer != null && mMuxer.onVideoOneFrameEncoded(buffer, mBufferInfo)) {
					written = true;
				}
				mEncoder.releaseOutputBuffer(index, false);
				if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					break;
				}
			}
		}
		return written;
	}
}
