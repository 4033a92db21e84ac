/*
 * Records a short video through the WTBeauty engine, or lets the user pick a saved one, and
 * returns the file path to the caller as an activity result. onCreate reads the extras and binds
 * the views. If RoomController reports an active room, it skips all camera setup and opens the
 * picker at once. Starting a recording arms a one-second ticker that updates the elapsed time and
 * progress bar, and auto-stops and sends once past the limit. The recording, canRecord and isFirst
 * flags decide which buttons show, and lifecycle callbacks are forwarded to WTBeauty when it
 * exists.
 */
package com.pelvonor.chat.modules.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.brivivo.demo.wutasdk.WTBeauty;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.file.AttachmentStore;
import com.pelvonor.chat.modules.chatroom.fragment.BeautyDialogFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.FileUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.Photo;
import com.pelvonor.common.log.Log;

import java.util.Date;
import java.util.List;

public class BeautyCaptureVideoActivity extends BaseActivity {
    private static final String TAG = "video";
    private static final String EXTRA_DATA_FILE_NAME = "EXTRA_DATA_FILE_NAME";
    private static final String EXTRA_DATA_FROM_AUTH = "EXTRA_DATA_FROM_AUTH";
    /**
     * Recording limit in seconds; the ticker auto-stops once 31 whole seconds (VIDEO_TIMES + 1)
     * have elapsed.
     */
    private static final int VIDEO_TIMES = 30;// 单位:s
    /**
     * Posts the once-per-second ticker; stopRecorder removes any pending tick.
     */
    public Handler handler = new Handler();
    private TextView recordingTimeTextView;
    private ProgressBar progressBar;
    private ImageView recordBtn;
    /**
     * True until the first non-recording UI update, so the delete and confirm buttons stay hidden
     * on the initial screen and appear only after a recording stops.
     */
    private boolean isFirst = true;
    private boolean isFromAuth = false;
    private boolean recording = false;
    private ImageView switchCamera;
    /**
     * Milliseconds, written only by the ticker, so it lags real time by up to a second and stays 0
     * if recording stops before the first tick.
     */
    private long duration = 0; // 摄像时长
    /**
     * Cleared when a recording starts and set again only by cancelRecord, so a second take
     * requires discarding the first.
     */
    private boolean canRecord = true;
    private String filename;
    private long start, end;
    /**
     * Set by onPause and never cleared; onResume uses it to tell a return to this screen from the
     * first start.
     */
    private boolean isOnPause = false;

    private String from;

    private TextView tv_type_local;

    private TextView tv_type_camera;

    private DialogFragment mBeautyDialogFragment;

    private WTBeauty mWTBeauty;

    /**
     * Handed to BaseActivity in onCreate and checked again in onResume before the beauty engine is
     * resumed.
     */
    private static final String[] permissionManifest = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            end = new Date().getTime();
            duration = end - start;
            // Truncated to whole seconds, e.g. 4900 ms shows as 4.
            int time = (int) (duration / 1000);
            recordingTimeTextView.setText(time + "秒");
            progressBar.setProgress(time);
            // With VIDEO_TIMES at 30, a tick at 30 s reposts and the tick where time reaches 31
            // stops and returns the clip.
            if (time >= VIDEO_TIMES + 1) {
                stopRecorder();
                sendVideo();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.permissionManifest = permissionManifest;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_video_activity);
        parseIntent();
        findViews();

        // While in a room, no listeners are set and WTBeauty is never created, so mWTBeauty stays
        // null; the null checks in the lifecycle methods depend on this.
        if (RoomController.getInstance().isNeedFloat() || RoomController.getInstance().isExistZegoRoom()) {
            selectSavedVideo();// 进房中，无法拍摄，直接返回选择视频页面
            return;
        }

        initActionBar();
        setViewsListener();
        updateRecordUI();

        mWTBeauty = new WTBeauty();
        mWTBeauty.initData(this);

        doGetAudioRecordPermission();
    }


    /**
     * Tries each audio source in order at 44.1 kHz mono 16-bit and keeps the first one whose
     * recorder reaches STATE_INITIALIZED. That recorder is started, stopped and released straight
     * away, so nothing is captured. If no source initialises, the method does nothing.
     */
    private void doGetAudioRecordPermission() {
        // Buffer is twice the platform minimum for this format.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        ) * 2;

        int[] audioSources = new int[]{
                MediaRecorder.AudioSource.MIC,
                MediaRecorder.AudioSource.DEFAULT,
                MediaRecorder.AudioSource.CAMCORDER,
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                MediaRecorder.AudioSource.VOICE_RECOGNITION
        };
        AudioRecord mAudioRecorder = null;
        for (int as : audioSources) {
            try {
                mAudioRecorder = new AudioRecord(as, 44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
                // A source that fails to initialise is released at once, so at most one
                // AudioRecord is held at a time.
                if (mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mAudioRecorder = null;
            }

            if (mAudioRecorder != null) {
                break;
            }
        }
        if (mAudioRecorder != null) {
            mAudioRecorder.startRecording();
            mAudioRecorder.stop();
            mAudioRecorder.release();
        }
    }

    public void showBeautyPanel() {
        // Shows the dialog only when it was created (not in auth mode) and is not already
        // attached, so repeated taps don't add it twice.
        if (mBeautyDialogFragment != null && !mBeautyDialogFragment.isAdded()) {
            mBeautyDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    public DialogFragment getBeautyDialogFragment() {
        return mBeautyDialogFragment;
    }

    public WTBeauty getWTBeauty() {
        return mWTBeauty;
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; without them filename and from stay null and isFromAuth stays
        // false.
        if (bundle != null) {
            filename = bundle.getString(EXTRA_DATA_FILE_NAME);
            isFromAuth = bundle.getBoolean(EXTRA_DATA_FROM_AUTH, false);
            from = bundle.getString("EXTRA_DATA_FROM");
        }
    }

    private void findViews() {
        recordingTimeTextView = findViewById(R.id.record_times);
        progressBar = findViewById(R.id.progress);
        recordBtn = findViewById(R.id.record_btn);
        switchCamera = findViewById(R.id.switch_cameras);

        //视频预览窗口
        findViewById(R.id.videoView).setVisibility(View.GONE);

        //选择本地视频
        tv_type_local = findViewById(R.id.tv_type_local);
        tv_type_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSavedVideo();
            }
        });

        //拍摄视频
        tv_type_camera = findViewById(R.id.tv_type_camera);
        tv_type_camera.setTextColor(getResources().getColor(R.color.global_color));

        // Auth mode hides the type switcher and beauty button and never creates the beauty dialog,
        // so mBeautyDialogFragment stays null and showBeautyPanel does nothing.
        if (isFromAuth) {
            findViewById(R.id.linear_type).setVisibility(View.GONE);
            findViewById(R.id.iv_beauty).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_beauty).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_beauty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBeautyPanel();
                }
            });
            mBeautyDialogFragment = new BeautyDialogFragment();
        }
    }

    private void selectSavedVideo() {
        AndroidImagePicker.getInstance().pickSingleVideo(this, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items, List<Photo> photos) {
                try {
                    // An empty selection throws here and is swallowed by the catch below, leaving
                    // the screen open unless in a room.
                    String path = items.get(0).path;
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    int duration;
                    try {
                        retr.setDataSource(path);
                        // Duration in milliseconds; missing metadata makes Integer.valueOf throw,
                        // which the outer catch also absorbs.
                        duration = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } finally {
                        retr.release();
                    }
                    long size = FileUtils.getFileSize(path);
                    // Clips "from" dynamic must be 5 to 30 s, and all others 5 to 180 s. Both are
                    // capped at 50 MB, which is 52,428,800 bytes. For example, a 40 s clip is
                    // rejected here but accepted in the else branch.
                    if ("dynamic".equals(from)) {
                        if (duration < 5 * 1000) {
                            ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_length_cant_small_than_5s), Toast.LENGTH_LONG).show();
                            return;
                        } else if (duration > 30 * 1000) {
                            ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_length_cant_large_than_30s), Toast.LENGTH_LONG).show();
                            return;
                        } else if (size > 50 * 1024 * 1024) {
                            ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_size_cant_large_than_50m), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        if (duration < 5 * 1000) {
                            ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_length_cant_small_than_5s), Toast.LENGTH_LONG).show();
                            return;
                        } else if (duration > 180 * 1000) {
                            ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_length_cant_large_than_3min), Toast.LENGTH_LONG).show();
                            return;
                        } else if (size > 50 * 1024 * 1024) {
                            ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_size_cant_large_than_50m), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    Intent data = new Intent();
                    data.putExtra("local_path", path);
                    // Only local_path is set here, unlike sendVideo, which also returns duration
                    // and path.
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after an early return or an exception, so while in a room the
                    // screen closes whatever the pick result, since it has nothing to record.
                    if (RoomController.getInstance().isNeedFloat() || RoomController.getInstance().isExistZegoRoom()) {
                        finish();
                    }
                }
            }
        });
    }


    private void initActionBar() {
        checkMultiCamera();
    }

    private void setViewsListener() {
        recordBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (recording) { // 停止录制
                    // Stopping is refused until the ticker has measured more than 6000 ms, which
                    // happens at about the sixth tick because duration updates once a second.
                    if (duration > 6000) {
                        stopRecorder();
                    } else {
                        ToastUtils.getInstance().showToast(BeautyCaptureVideoActivity.this, getString(R.string.video_length_small_than_5s));
                    }
                } else { // 开始录制
                    // startRecorder itself returns without effect while canRecord is false, i.e.
                    // until the previous take is discarded.
                    startRecorder();
                }
            }
        });

        findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVideo();
            }
        });

        findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord();
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, unlike onBackPressed, which sets
                // RESULT_CANCELED.
                getWTBeauty().onDestroy();
                finish();
            }
        });

        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
    }

    private void switchCamera(){
        mWTBeauty.switchCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return after a pause closes the screen here; on first start onCreate has already
        // handled the room case.
        if (isOnPause && (RoomController.getInstance().isNeedFloat() || RoomController.getInstance().isExistZegoRoom())) {
            finish();//暂停后回到本页时若在房间中，直接关闭
        } else {
            // The engine resumes only when the permissions hold, while keep-screen-on is set
            // regardless.
            if (permissionCheck(permissionManifest, 1)) {
                if (null != mWTBeauty) {
                    mWTBeauty.onResume();
                }
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        // A zero value under the KEEP_SCREEN_ON mask clears that flag.
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Leaving mid-recording keeps the partial clip and returns it as a successful result
        // rather than discarding it.
        if (recording) {
            stopRecorder();
            sendVideo();
        }

        if (null != mWTBeauty) {
            mWTBeauty.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mWTBeauty) {
            mWTBeauty.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops an active recording but reports RESULT_CANCELED, so the recorded file is not
        // deleted here and is not returned.
        if (recording) {
            stopRecorder();
        }

        if (null != mWTBeauty) {
            mWTBeauty.onDestroy();
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Restores the pre-recording state after a discard; the type switcher comes back only outside
     * auth mode.
     */
    public void recoveryUI() {
        recordBtn.setBackgroundResource(R.drawable.shootvideo_begin);
        findViewById(R.id.delete_btn).setVisibility(View.GONE);
        findViewById(R.id.yes_btn).setVisibility(View.GONE);
        progressBar.setProgress(0);

        if (!isFromAuth) {
            findViewById(R.id.linear_type).setVisibility(View.VISIBLE);
        }
    }

    public void updateRecordUI() {
        // isFirst is cleared only in the idle branch: the call from onCreate hides delete and
        // confirm, and each later stop shows them.
        if (recording) {
            recordBtn.setBackgroundResource(R.drawable.shootvideo_zanting);
            findViewById(R.id.delete_btn).setVisibility(View.GONE);
            findViewById(R.id.yes_btn).setVisibility(View.GONE);
        } else {
            recordBtn.setBackgroundResource(R.drawable.shootvideo_begin);
            if (isFirst) {
                findViewById(R.id.delete_btn).setVisibility(View.GONE);
                findViewById(R.id.yes_btn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.delete_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.yes_btn).setVisibility(View.VISIBLE);
            }
            isFirst = false;
        }
    }

    private void startRecorder() {
        if (!canRecord) {
            return;
        }

        // If the engine throws, no flags change and the ticker is not armed, so the user can press
        // record again.
        try {
            switchCamera.setVisibility(View.GONE);
            findViewById(R.id.linear_type).setVisibility(View.GONE);
            // The filename from the extras is the output path, and the same path is returned by
            // sendVideo and deleted by cancelRecord.
            mWTBeauty.startRecordFile(filename);
        } catch (Exception ex) {
            Log.e(TAG, "start MediaRecord failed: " + ex);
            ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(R.string.start_camera_to_record_failed));
            return;
        }

        recording = true;
        start = new Date().getTime();
        // The first tick comes after one second; the label is cleared now, so it stays blank until
        // then.
        handler.postDelayed(runnable, 1000);
        recordingTimeTextView.setText("");
        updateRecordUI();
        // Cleared only after a successful start, blocking further starts until cancelRecord.
        canRecord = false;
    }

    private void stopRecorder() {
        mWTBeauty.stopRecordFile();
        // Removing the pending tick keeps it from firing after the stop and triggering another
        // stop and send.
        handler.removeCallbacks(runnable);
        recording = false;
        updateRecordUI();
    }

    /**
     * Returns filename under both path and local_path, with the last measured duration in
     * milliseconds, which may trail the real length by up to a second.
     */
    private void sendVideo() {
        Intent data = new Intent();
        data.putExtra("duration", duration);
        data.putExtra("path", filename);
        data.putExtra("local_path", filename);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Deletes the take, shows the switch-camera button again that startRecorder hid, resets the UI
     * and re-enables recording. It is reachable only from the delete button, which shows only
     * while idle, so recording is already false.
     */
    private void cancelRecord() {
        AttachmentStore.delete(filename);
        recordingTimeTextView.setText("");
        checkMultiCamera();
        recoveryUI();
        canRecord = true;
    }

    public void checkMultiCamera(){
        // Camera.getNumberOfCameras needs API 9, so older devices always hide the switch button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (Camera.getNumberOfCameras() > 1) {
                switchCamera.setVisibility(View.VISIBLE);
            } else {
                switchCamera.setVisibility(View.GONE);
            }
        }else{
            switchCamera.setVisibility(View.GONE);
        }
    }

}
