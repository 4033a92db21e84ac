/*
 * Callbacks through which WTAudioRecorder reports errors, the encoder's output format, each
 * encoded AAC frame and the end of recording.
 */
package com.solrorel.vshow.beautylibrary.media.record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

interface WTAudioRecorderListener {

	void onErrorHappen(int code, String msg);

	void onAudioOutputFormatChanged(MediaFormat format);
	void onAudioOneFrameEncoded(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);
	void onAudioRecordFinished();

}
