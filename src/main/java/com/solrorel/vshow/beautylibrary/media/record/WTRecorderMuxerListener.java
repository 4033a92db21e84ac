package com.solrorel.vshow.beautylibrary.media.record;

import java.io.File;

/**
 * Callbacks come from the encoder threads or the caller of finish().
 */
interface WTRecorderMuxerListener {

	/**
	 * 音视频轨道都已加入，开始写文件
	 */
	void onMuxerStarted();

	void onMuxerFinished(File dst);

	void onErrorHappen(String msg);
}
