/*
 * Records mono 16-bit PCM at 44100 Hz from the first audio source that initializes, encodes it to
 * AAC with MediaCodec, and hands the output format and each encoded frame to a
 * WTAudioRecorderListener. start() launches a reader thread that copies each read chunk into a
 * shared queue and posts mEncodeRunnable to a separate HandlerThread, which takes one frame per
 * post and feeds the codec. stop() clears mIsRecording, which makes the reader queue a frame with
 * null data that becomes the codec's end-of-stream input. mStopLocker links stop() to the reader's
 * readiness and to the encoder reaching end of stream; afterwards the listener is told recording
 * finished and codec and recorder are released.
 */
package com.solrorel.vshow.beautylibrary.media.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.solrorel.vshow.beautylibrary.utils.D;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Deque;

class WTAudioRecorder {

	private static final String TAG = "AudioRecorder";
	private final Object mStopLocker = new Object();

	static final int E_INIT_AUDIO_FAILED = 0x111;
	static final int E_READ_AUDIO_DATA = 0x112;
	/**
	 * Microseconds, as MediaCodec timeouts are: up to 1 s waiting for an input buffer, and 5 ms
	 * per output poll below.
	 */
	private static final int QUEUE_TIME_OUT = 1000000;
	private static final int DEQUE_TIME_OUT = 5000;
	/**
	 * Tried in this order; the first AudioRecord that reaches STATE_INITIALIZED is kept.
	 */
	private static final int[] AUDIO_SOURCES = new int[] {
			MediaRecorder.AudioSource.MIC,
			MediaRecorder.AudioSource.DEFAULT,
			MediaRecorder.AudioSource.CAMCORDER,
			MediaRecorder.AudioSource.VOICE_COMMUNICATION,
			MediaRecorder.AudioSource.VOICE_RECOGNITION,
	};

	/**
	 * Frames queued by the reader, end-of-stream frame included, and frames taken by the encoder;
	 * only logged by stop().
	 */
	private int mReadCount = 0;
	private int mEncodeCount = 0;
	private final WTAudioRecorderListener mListener;
	/**
	 * Shared by the reader and encode threads; every access is synchronized on the deque itself.
	 */
	private final Deque<AudioRawData> mRawFrameQueue;

	WTAudioRecorder(WTAudioRecorderListener listener){
		mListener = listener;
		mRawFrameQueue = new ArrayDeque<>();
	}

	void start() throws Exception {
		mIsTracked = false;
		mIsRecording = false;
		// False until the reader finishes its first read or fails, so a stop() called right after
		// start() blocks instead of missing the end-of-stream handshake.
		mReaderReady = false;
		mRawFrameQueue.clear();
		mReadCount = 0;
		mEncodeCount = 0;

		//编码线程
		mEncodeThread = new HandlerThread("AudioEncode_" + System.currentTimeMillis());
		mEncodeThread.start();

		//编码Handler
		mEncodeHandler = new Handler(mEncodeThread.getLooper());

		//录制线程
		new Thread(new AudioReader()).start();
	}

	/**
	 * Clearing mIsRecording ends the reader loop, which queues the end-of-stream frame; the wait
	 * lasts until that frame is encoded or 1 s passes. It first waits until the reader has
	 * finished preparing and its first read, or has failed.
	 */
	void stop() {
		try{
			D.e("1ReadCount: " + mReadCount + ", EncodeCount: " + mEncodeCount);
			synchronized (mStopLocker){
				while(!mReaderReady){
					mStopLocker.wait();
				}
				if(mIsRecording){
					mIsRecording = false;
					mStopLocker.wait(1000);
				}
			}
			// Drops posts not yet run; frames still in the queue after this are never encoded.
			mEncodeHandler.removeCallbacks(mEncodeRunnable);
			mEncodeThread.quit();

			D.e("2ReadCount: " + mReadCount + ", EncodeCount: " + mEncodeCount);
		}catch (Exception e){
			e.printStackTrace();
		}

		//release encoder and recorder
		mListener.onAudioRecordFinished();
		try{
			releaseInternal();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Each release has its own try so a failure in one still frees the other.
	 */
	private void releaseInternal(){
		try {
			if(mEncoder != null){
				mEncoder.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(mAudioRecord != null){
				mAudioRecord.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mEncoder = null;
		mAudioRecord = null;
		mEncodeHandler = null;
		mEncodeThread = null;
	}

	boolean isTracked(){
		return mIsTracked;
	}

	/**
	 * Holds a copy of one read, so the reader can reuse its single buffer while the copy waits in
	 * the queue; null data marks end of stream.
	 */
	private static class AudioRawData {

		AudioRawData(ByteBuffer raw, int length){
			if(raw == null){
				data = null;
				return;
			}
			data = ByteBuffer.allocate(length);
			raw.position(0);
			// Position 0 and limit length make put() copy exactly the bytes read, e.g. a 2048-byte
			// read copies 2048 bytes.
			raw.limit(length);

			data.position(0);
			data.put(raw);
			data.position(0);
		}

		long pts;
		ByteBuffer data;
		{
			// Runs before the constructor body: the timestamp is the microsecond time the frame
			// was queued after its read, not when it is encoded.
			pts = System.nanoTime() / 1000;
		}
	}

	/**
	 * Each post handles one queued frame; the reader posts once per frame it adds, so posts and
	 * frames stay paired.
	 */
	private Runnable mEncodeRunnable = new Runnable() {
		@Override
		public void run() {
			AudioRawData data;
			synchronized (mRawFrameQueue){
				data = mRawFrameQueue.poll();
			}
			if(data != null && mEncoder != null){
				mEncodeCount++;
				try {
					encode(mEncoder, data.data, data.pts);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even if encode() threw, so stop() is still woken after the end-of-stream
				// frame.
				if(data.data == null){
					//音频编码结束
					D.e("Audio Encode Finished!");
					synchronized (mStopLocker) {
						mStopLocker.notifyAll();
					}
				}
			}
		}

		// Queues one input buffer, or the end-of-stream flag when the buffer is null, then drains
		// whatever output is ready.
		void encode(MediaCodec encoder, ByteBuffer byteBuffer, long pts){
			boolean endOfStream = byteBuffer == null;
			int ret = encoder.dequeueInputBuffer(QUEUE_TIME_OUT);
			// If no input buffer frees up within 1 s, this frame is dropped but output is still
			// drained.
			if(ret >= 0){
				if(endOfStream){
					encoder.queueInputBuffer(ret, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
				}else{
					ByteBuffer inputBuffer = encoder.getInputBuffers()[ret];
					inputBuffer.clear();

					byteBuffer.position(0);
					inputBuffer.put(byteBuffer);

					encoder.queueInputBuffer(ret, 0, byteBuffer.limit(), pts, 0);
				}
			}

			ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
			MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

			// Only spent while waiting for end of stream: up to 5 more empty polls, each a 5 ms
			// dequeue plus a 5 ms sleep, before giving up.
			int tries = 5;
			while (true){
				ret = encoder.dequeueOutputBuffer(bufferInfo, DEQUE_TIME_OUT);
				if(ret >= 0){
					ByteBuffer outputBufferEx = outputBuffers[ret];
					if(outputBufferEx == null){
						D.e(TAG, "Never comes here");
						break;
					}else{
						// Codec-config data is not passed on as a frame; the format reaches the
						// listener through onAudioOutputFormatChanged.
						if(((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)) {
							bufferInfo.size = 0;
						}
						if (bufferInfo.size > 0) {
							mListener.onAudioOneFrameEncoded(outputBufferEx, bufferInfo);
						}
						encoder.releaseOutputBuffer(ret, false);

						if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
							//录制结束
							D.e(TAG, "Audio End Of Stream!!!");
							break;
						}
					}
				}else if(ret == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
					MediaFormat format = encoder.getOutputFormat();
					mListener.onAudioOutputFormatChanged(format);
					// isTracked() reports true from here on, once the listener has the output
					// format.
					mIsTracked = true;
				}else if(ret == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED){
					// Buffer indexes refer to the new array, so the cached one must be replaced.
					outputBuffers = encoder.getOutputBuffers();
				}else if(ret == MediaCodec.INFO_TRY_AGAIN_LATER){
					//only keep waiting while expecting the end of stream flag
					if(endOfStream){
						if(tries > 0){
							tries--;
							D.e(TAG, "Waiting End of stream flag!");
							try {
								Thread.sleep(5);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							D.e(TAG, "Waiting Timeout! break");
							break;
						}
					}else break;
				}else{
					D.e(TAG, "Unexpected media codec status : " + ret);
					break;
				}
			}
		}

	};

	private class AudioReader implements Runnable{

		/**
		 * The first two reads without an error, even ones returning 0 bytes, are discarded rather
		 * than encoded.
		 */
		private int skipFrameCount = 2;

		@Override
		public void run() {
			D.e(TAG, "AudioThread:start audio recording");
			try{
				D.beg("prepareAudio");
				prepareInternal();
				D.end("prepareAudio");

				// 2048 bytes is 1024 mono 16-bit samples per read, about 23 ms at 44100 Hz.
				int DATA_LENGTH = 1024 * 2;
				final ByteBuffer buffer = ByteBuffer.allocateDirect(DATA_LENGTH).
						order(ByteOrder.nativeOrder());

				/*读首次数据*/
				readData(buffer);

				/*设置开始标志位*/
				synchronized (mStopLocker){
					// Set only after the first read succeeds; stop() waits until this point.
					if(!mIsRecording){
						mIsRecording = true;
					}
					mReaderReady = true;
					mStopLocker.notifyAll();
				}

				/*开始录制循环*/
				while (mIsRecording) {
					readData(buffer);
				}

				/*请求结束*/
				addRawFrameData(new AudioRawData(null, 0));
				mEncodeHandler.post(mEncodeRunnable);

			}catch (Exception e){
				e.printStackTrace();
				// Releases stop() from its wait; if the failure came after the first read, no
				// end-of-stream frame is queued and stop() returns only after its 1-second
				// timeout.
				synchronized (mStopLocker){
					mReaderReady = true;
					mStopLocker.notifyAll();
				}
				mListener.onErrorHappen(E_READ_AUDIO_DATA, e.getMessage());
			}
			D.e(TAG, "AudioThread:finished");
		}

		private int readData(ByteBuffer buffer) throws Exception{
			buffer.clear();
			int ret = mAudioRecord.read(buffer, buffer.limit());
			// Any of these error codes ends the reader through the catch in run(), which reports
			// E_READ_AUDIO_DATA.
			if (ret == AudioRecord.ERROR_INVALID_OPERATION
					|| ret == AudioRecord.ERROR_BAD_VALUE
					|| ret == AudioRecord.ERROR) {
				D.e("Audio Record: Error: " + ret);
				throw new Exception("Audio Read Data Error");
			}

			if(skipFrameCount > 0) {
				skipFrameCount--;
			}else if (ret > 0) {
				addRawFrameData(new AudioRawData(buffer, ret));
				mEncodeHandler.post(mEncodeRunnable);
			}
			return ret;
		}

		private void addRawFrameData(AudioRawData data){
			synchronized (mRawFrameQueue) {
				mRawFrameQueue.addLast(data);
			}
			// Incremented outside the lock; only the reader thread writes it.
			mReadCount++;
		}

	}

	boolean isRecording(){
		return mIsRecording;
	}

	/**
	 * Written by the thread calling stop() and read by the reader loop, hence volatile.
	 */
	private volatile boolean mIsRecording = false;
	private boolean mIsTracked = false;
	/** Guarded by mStopLocker; false while the reader is still preparing or doing its first read. */
	private boolean mReaderReady = true;

	/**
	 *  单独的音频编码线程
	 */
	private HandlerThread mEncodeThread;
	private Handler mEncodeHandler;

	private MediaCodec mEncoder;
	private AudioRecord mAudioRecord;

	private void prepareInternal() throws Exception {
		final int AUDIO_SAMPLE_RATE = 44100;
		final int minAudioBufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// Twice the minimum, used both as the AudioRecord buffer and as the codec's maximum input
		// size.
		final int MAX_AUDIO_BUFFER_SIZE = 2 * minAudioBufferSize;

		D.e("Min Buffer Size: " + minAudioBufferSize);

		AudioRecord audioRecord = null;
		for (final int source : AUDIO_SOURCES) {
			try {
				audioRecord = new AudioRecord(
						source, AUDIO_SAMPLE_RATE,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT,
						MAX_AUDIO_BUFFER_SIZE
				);
				// A recorder that fails to initialize is released and the next source is tried.
				if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
					audioRecord.release();
					audioRecord = null;
				}
			} catch (final Exception e) {
				e.printStackTrace();
				audioRecord = null;
			}
			if (audioRecord != null) break;
		}

		if(audioRecord == null){
			throw new Exception("Audio Recorder start failed!");
		}
		// Held from here on, so releaseInternal() also frees it when the encoder fails.
		mAudioRecord = audioRecord;

		//------init audio encoder------ //
		MediaFormat audioFormat = MediaFormat.createAudioFormat(
				MediaFormat.MIMETYPE_AUDIO_AAC,
				audioRecord.getSampleRate(),
				audioRecord.getChannelCount()
		);
		audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
				MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK,
				audioRecord.getChannelConfiguration());
		audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
				MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		//音频码率
		audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64 * 1000);
		//音频最大输入
		audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_AUDIO_BUFFER_SIZE);

		MediaCodec audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
		// Stored before configure() so releaseInternal() frees the codec even if configure() or
		// start() throws.
		mEncoder = audioEncoder;
		audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		audioEncoder.start();

		//----start recording----------- //
		D.i(TAG, "audio format: " + audioFormat);

		mAudioRecord.startRecording();
		D.e(TAG, "AudioRecordState: " + mAudioRecord.getState() + " : " +
				mAudioRecord.getRecordingState());

		// Thrown after both are held, so the reader's catch reports the error and stop() later
		// releases them.
		if(mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
			throw new Exception("Start Recording Failed");
		}
	}
}
