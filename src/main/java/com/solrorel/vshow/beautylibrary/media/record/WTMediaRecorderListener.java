/*
 * Callbacks a WTMediaRecorder user receives: start, failure with an error code and message, and
 * the finished file with frame count and duration.
 */
package com.solrorel.vshow.beautylibrary.media.record;

import java.io.File;

public interface WTMediaRecorderListener {

	void onRecordStarted(WTMediaRecorder recorder);

	void onRecordFailed(WTMediaRecorder recorder, int err_code, String err_msg);

	/**
	 * duration receives the muxer's getDuration() value.
	 */
	void onRecordFinished(WTMediaRecorder recorder, File dst,
						  long video_frames, long duration);

}
