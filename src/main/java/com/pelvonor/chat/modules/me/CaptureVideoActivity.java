package com.pelvonor.chat.modules.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.file.AttachmentStore;
import com.pelvonor.chat.databinding.CaptureVideoActivityBinding;
import com.pelvonor.chat.utils.FileUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

import java.util.List;

/**
 * 录制短视频（最长 30 秒，至少 6 秒）或选一段本地视频。结果：录制的放在 "path"（同时 "local_path"）与 "duration"，
 * 本地选的放在 "local_path"。from 为 "staff"（认证）时只能拍摄。
 */
public class CaptureVideoActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final int VIDEO_TIMES = 30;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CaptureVideoActivityBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder surfaceHolder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private String filename;
    private String from;
    private boolean recording;
    private long start, duration;

    public static void start(Activity activity, String filename, int requestCode, String from) {
        Intent intent = new Intent(activity, CaptureVideoActivity.class);
        intent.putExtra("filename", filename);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            duration = System.currentTimeMillis() - start;
            int seconds = (int) (duration / 1000);
            binding.recordTimes.setText(seconds + "秒");
            binding.progress.setProgress(seconds);
            if (seconds > VIDEO_TIMES) {
                stopRecorder();
                sendVideo();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.permissionManifest = PERMISSIONS;
        super.onCreate(savedInstanceState);
        binding = CaptureVideoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        filename = getIntent().getStringExtra("filename");
        from = getIntent().getStringExtra("from");
        binding.wtTextureView.setVisibility(View.GONE);
        binding.ivBeauty.setVisibility(View.GONE);
        binding.progress.setMax(VIDEO_TIMES);
        binding.linearType.setVisibility("staff".equals(from) ? View.GONE : View.VISIBLE);
        binding.switchCameras.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
        binding.deleteBtn.setVisibility(View.GONE);
        binding.yesBtn.setVisibility(View.GONE);
        binding.tvTypeLocal.setOnClickListener(v -> selectSavedVideo());
        binding.backBtn.setOnClickListener(v -> onBackPressed());
        binding.switchCameras.setOnClickListener(v -> {
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera();
        });
        binding.recordBtn.setOnClickListener(v -> {
            if (!recording) {
                startRecorder();
            } else if (duration > 6000) {
                stopRecorder();
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.video_length_small_than_5s));
            }
        });
        binding.yesBtn.setOnClickListener(v -> sendVideo());
        binding.deleteBtn.setOnClickListener(v -> {
            AttachmentStore.delete(filename);
            binding.recordTimes.setText("");
            binding.progress.setProgress(0);
            binding.deleteBtn.setVisibility(View.GONE);
            binding.yesBtn.setVisibility(View.GONE);
            binding.linearType.setVisibility("staff".equals(from) ? View.GONE : View.VISIBLE);
        });
        binding.videoView.setVisibility(View.VISIBLE);
        binding.videoView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        releaseCamera();
    }

    private void openCamera() {
        releaseCamera();
        if (surfaceHolder == null) return;
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showToast(this, getString(R.string.start_camera_to_record_failed));
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startRecorder() {
        if (camera == null) return;
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setOutputFile(filename);
            recorder.setPreviewDisplay(surfaceHolder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            ToastUtils.getInstance().showToast(this, getString(R.string.start_camera_to_record_failed));
            return;
        }
        recording = true;
        start = System.currentTimeMillis();
        duration = 0;
        handler.postDelayed(ticker, 1000);
        binding.recordBtn.setBackgroundResource(R.drawable.shootvideo_zanting);
        binding.switchCameras.setVisibility(View.GONE);
        binding.linearType.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopRecorder() {
        handler.removeCallbacks(ticker);
        recording = false;
        try {
            if (recorder != null) recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseRecorder();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.recordBtn.setBackgroundResource(R.drawable.shootvideo_begin);
        binding.deleteBtn.setVisibility(View.VISIBLE);
        binding.yesBtn.setVisibility(View.VISIBLE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) camera.lock();
    }

    private void sendVideo() {
        Intent data = new Intent();
        data.putExtra("duration", duration);
        data.putExtra("path", filename);
        data.putExtra("local_path", filename);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 本地视频须 5 秒以上、50M 以内，动态限 30 秒，其余限 3 分钟
     */
    private void selectSavedVideo() {
        AndroidImagePicker.getInstance().pickSingleVideo(this, (items, photos) -> {
            try {
                String path = items.get(0).path;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long length;
                try {
                    retriever.setDataSource(path);
                    length = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    retriever.release();
                }
                int error = 0;
                if (length < 5 * 1000) error = R.string.video_length_cant_small_than_5s;
                else if ("dynamic".equals(from) && length > 30 * 1000) error = R.string.video_length_cant_large_than_30s;
                else if (length > 180 * 1000) error = R.string.video_length_cant_large_than_3min;
                else if (FileUtils.getFileSize(path) > 50 * 1024 * 1024) error = R.string.video_size_cant_large_than_50m;
                if (error != 0) {
                    ToastUtils.getInstance().showToast(this, getString(error), Toast.LENGTH_LONG).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("local_path", path));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recording) {
            stopRecorder();
            // 与手动停止一样须超过 6 秒，不足的丢掉
            if (duration > 6000) sendVideo();
            else binding.deleteBtn.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (recording) stopRecorder();
        setResult(RESULT_CANCELED);
        finish();
    }
}
