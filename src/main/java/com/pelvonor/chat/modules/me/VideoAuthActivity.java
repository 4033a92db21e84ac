/*
 * Drives a two-slot video verification screen: it loads the verification record, renders each slot
 * from the overall state and the per-slot state, lets the user record a new clip or play an
 * existing one, and submits the results. A recording comes back through onActivityResult, a worker
 * thread reads its duration and a frame as the cover, and two parallel uploads (cover and video)
 * each bump a shared counter. When both have reported, the uploaded names go into the id_ or show_
 * draft fields chosen by videoType. setData seeds that draft from the server, create, update and
 * change read it into query strings, and every successful submit reloads through initData.
 */
package com.pelvonor.chat.modules.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.io.File;
import java.io.IOException;

public class VideoAuthActivity extends BaseActivity {

    /**
     * Stays null until the first load parses; every click handler that reads it returns early
     * while it is null.
     */
    private VideoVerificationInfo info;

    private TextView title_1, title_2, content_1, content_2;
    private View videoLayout1, videoLayout2;
    private SimpleDraweeView video1, video2;
    private View videoPlayIcon1, videoPlayIcon2, reUpload1;
    private TextView reUpload2;
    private TextView tips;
    private ImageView btn;

    /**
     * Debounces the submit button and both video slots to one click per 1000 ms; back and the kf
     * view use plain listeners.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener(1000) {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn:
                    clickBtn();
                    break;
                case R.id.videoLayout1:
                    clickVideoLayout1();
                    break;
                case R.id.videoLayout2:
                    clickVideoLayout2();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setWindowAttributes, because that override looks up
        // topLine by id.
        setContentView(R.layout.activity_video_auth);
        hideStatusBar();
        setWindowAttributes();

        initView();

        initData();
    }

    @Override
    protected void setWindowAttributes() {
        // Lets content draw under the status bar. Lollipop and later use a transparent bar with
        // layout-fullscreen flags, while KitKat falls back to the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Replaces the flags set just above, adding the light-status-bar flag so the
                    // icons turn dark; the earlier flags are repeated because this call overwrites
                    // them all.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Content now starts under the status bar, so the topLine spacer is resized to the
            // bar's height to push the real content below it.
            View topLine = findViewById(R.id.topLine);
            ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
            topLayoutParams.height = OtherUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(topLayoutParams);
        }
    }

    private void initView() {
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.kf).setOnClickListener(view -> clickKF());

        title_1 = findViewById(R.id.title_1);
        content_1 = findViewById(R.id.content_1);
        videoLayout1 = findViewById(R.id.videoLayout1);
        videoLayout1.setOnClickListener(noDoubleClickListener);
        video1 = findViewById(R.id.video1);
        videoPlayIcon1 = findViewById(R.id.videoPlayIcon1);
        reUpload1 = findViewById(R.id.reUpload1);

        title_2 = findViewById(R.id.title_2);
        content_2 = findViewById(R.id.content_2);
        videoLayout2 = findViewById(R.id.videoLayout2);
        videoLayout2.setOnClickListener(noDoubleClickListener);
        video2 = findViewById(R.id.video2);
        videoPlayIcon2 = findViewById(R.id.videoPlayIcon2);
        reUpload2 = findViewById(R.id.reUpload2);

        tips = findViewById(R.id.tips);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(noDoubleClickListener);
    }

    private void initData() {
        // The loading popup is hidden in both the success and the error callback, so it never
        // outlives the request.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiVideoVerificationInfo();
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                // The response is parsed only when showErrorCode returns false; otherwise that
                // call has already reported the server error.
                if (!MySingleton.showErrorCode(this, response)) {
                    // The info member is read as a string and deserialized into
                    // VideoVerificationInfo, replacing any earlier record.
                    info = JSONUtil.fromJSON(response.optString("info"), VideoVerificationInfo.class);
                    setData();
                }
            } catch (Exception e) {
                // A parse or rendering failure is only printed; the popup was already hidden on
                // the line above, so the screen stays usable.
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(this, error);
        });
        // Allows 5000 ms and up to 3 retries; with multiplier 1 Volley doubles the timeout on each
        // retry: 5 s, 10 s, 20 s, 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Renders the record and resets the draft from it. State "0" keeps both placeholders, "1" and
     * "2" show both covers with play icons, and any other value shows the covers with a re-upload
     * marker on each slot whose own state is "-1".
     */
    private void setData() {
        title_1.setText(info.id_title);
        content_1.setText(info.id_intro);
        title_2.setText(info.show_title);
        content_2.setText(info.show_intro);
        tips.setText(info.state_text);

        // Copying the server values into the draft means a later update resends unchanged slots
        // along with the newly recorded one.
        id_filename = info.id_filename;
        id_cover_filename = info.id_cover_filename;
        id_length = info.id_length;
        show_filename = info.show_filename;
        show_cover_filename = info.show_cover_filename;
        show_length = info.show_length;

        // For state "0" the slots keep their layout backgrounds and no cover is loaded, because
        // nothing has been submitted yet.
        if (TextUtils.equals("0", info.state)) {
            btn.setImageResource(R.drawable.ss_queren_sc);
        } else if (TextUtils.equals("1", info.state)) {
            btn.setImageResource(R.drawable.ss_shz);
            videoLayout1.setBackground(null);
            video1.setImageURI(OtherUtils.getFileUrl(id_cover_filename));
            video1.setVisibility(View.VISIBLE);
            videoLayout2.setBackground(null);
            video2.setImageURI(OtherUtils.getFileUrl(show_cover_filename));
            video2.setVisibility(View.VISIBLE);
            videoPlayIcon1.setVisibility(View.VISIBLE);
            reUpload1.setVisibility(View.GONE);
            videoPlayIcon2.setVisibility(View.VISIBLE);
            reUpload2.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", info.state)) {
            btn.setImageResource(R.drawable.ss_change);
            videoLayout1.setBackground(null);
            video1.setImageURI(OtherUtils.getFileUrl(id_cover_filename));
            video1.setVisibility(View.VISIBLE);
            videoLayout2.setBackground(null);
            video2.setImageURI(OtherUtils.getFileUrl(show_cover_filename));
            video2.setVisibility(View.VISIBLE);
            videoPlayIcon1.setVisibility(View.VISIBLE);
            reUpload1.setVisibility(View.GONE);
            videoPlayIcon2.setVisibility(View.VISIBLE);
            reUpload2.setVisibility(View.GONE);
        } else {
            btn.setImageResource(R.drawable.ss_czsc);
            videoLayout1.setBackground(null);
            video1.setImageURI(OtherUtils.getFileUrl(id_cover_filename));
            video1.setVisibility(View.VISIBLE);
            videoLayout2.setBackground(null);
            video2.setImageURI(OtherUtils.getFileUrl(show_cover_filename));
            video2.setVisibility(View.VISIBLE);
            // Example: id_state "-1" and show_state "1" show re-upload on slot 1 and a play icon
            // on slot 2.
            if (TextUtils.equals("-1", info.id_state)) {
                reUpload1.setVisibility(View.VISIBLE);
                videoPlayIcon1.setVisibility(View.GONE);
            } else {
                reUpload1.setVisibility(View.GONE);
                videoPlayIcon1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals("-1", info.show_state)) {
                reUpload2.setVisibility(View.VISIBLE);
                reUpload2.setText(R.string.upload_again);
                videoPlayIcon2.setVisibility(View.GONE);
            } else {
                reUpload2.setVisibility(View.GONE);
                videoPlayIcon2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * videoType records which slot (1 or 2) the pending recording belongs to; uploadBothCompleted
     * reads it. isChange is the change mode entered by the first button tap in state "2".
     */
    private int videoType = 0;
    private boolean isChange = false;

    /**
     * Slot 1 records when nothing is submitted yet (state "0") or when its own state is "-1";
     * otherwise it plays the stored clip.
     */
    private void clickVideoLayout1() {
        if (info == null) {
            return;
        }
        if (TextUtils.equals("0", info.state)) {
            try {
                videoType = 1;
                // Creates an empty temp file in the video cache for the recorder to write into.
                // The third argument is the slot number, and onActivityResult accepts only request
                // codes 1 and 2.
                File file = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
                CaptureVideoActivity.start(this, file.getAbsolutePath(), 1, "staff");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("-1", info.id_state)) {
            try {
                videoType = 1;
                File file = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
                CaptureVideoActivity.start(this, file.getAbsolutePath(), 1, "staff");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            playVideo(this, video1, id_cover_filename, id_filename);
        }
    }

    /**
     * Slot 2 is checked in this order: state "0" records; state "2" records only in change mode
     * and otherwise plays; then show_state "-1" records; anything else plays. In state "2",
     * show_state is never consulted.
     */
    private void clickVideoLayout2() {
        if (info == null) {
            return;
        }
        if (TextUtils.equals("0", info.state)) {
            try {
                videoType = 2;
                File file = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
                CaptureVideoActivity.start(this, file.getAbsolutePath(), 2, "staff");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("2", info.state)) {
            if (isChange) {
                try {
                    videoType = 2;
                    File file = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
                    CaptureVideoActivity.start(this, file.getAbsolutePath(), 2, "staff");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                playVideo(this, video2, show_cover_filename, show_filename);
            }
        } else if (TextUtils.equals("-1", info.show_state)) {
            try {
                videoType = 2;
                File file = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
                CaptureVideoActivity.start(this, file.getAbsolutePath(), 2, "staff");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            playVideo(this, video2, show_cover_filename, show_filename);
        }
    }

    /**
     * Sends each state to its submit path: "0" creates, "1" does nothing, "2" runs the two-tap
     * change flow, and any other value, including a null state, updates.
     */
    private void clickBtn() {
        if (info == null) {
            return;
        }
        if (TextUtils.equals("0", info.state)) {
            create();
        } else if (TextUtils.equals("1", info.state)) {
            // under review: nothing to submit
        } else if (TextUtils.equals("2", info.state)) {
            change();
        } else {
            update();
        }
    }

    private void create() {
        // Builds a query fragment from the non-empty draft fields, each prefixed with "&".
        // Example: only slot 1 recorded gives "&id_filename=a&id_cover_filename=b&id_length=5000".
        StringBuilder params = new StringBuilder();
        if (!TextUtils.isEmpty(id_filename)) {
            params.append("&id_filename=").append(id_filename);
        }
        if (!TextUtils.isEmpty(id_cover_filename)) {
            params.append("&id_cover_filename=").append(id_cover_filename);
        }
        if (!TextUtils.isEmpty(id_length)) {
            params.append("&id_length=").append(id_length);
        }
        if (!TextUtils.isEmpty(show_filename)) {
            params.append("&show_filename=").append(show_filename);
        }
        if (!TextUtils.isEmpty(show_cover_filename)) {
            params.append("&show_cover_filename=").append(show_cover_filename);
        }
        if (!TextUtils.isEmpty(show_length)) {
            params.append("&show_length=").append(show_length);
        }
        // With nothing recorded no request is sent and no feedback is shown.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        String url = ApiUtils.getApiVideoVerificationCreate(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(this, response)) {
                // On success the record is reloaded, so the new state and its rendering come from
                // the server.
                initData();
            }
        }, error -> MySingleton.showVolleyError(this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void update() {
        // Same parameters as create, but sent to the update endpoint; clickBtn uses it for states
        // other than "0", "1" and "2".
        StringBuilder params = new StringBuilder();
        if (!TextUtils.isEmpty(id_filename)) {
            params.append("&id_filename=").append(id_filename);
        }
        if (!TextUtils.isEmpty(id_cover_filename)) {
            params.append("&id_cover_filename=").append(id_cover_filename);
        }
        if (!TextUtils.isEmpty(id_length)) {
            params.append("&id_length=").append(id_length);
        }
        if (!TextUtils.isEmpty(show_filename)) {
            params.append("&show_filename=").append(show_filename);
        }
        if (!TextUtils.isEmpty(show_cover_filename)) {
            params.append("&show_cover_filename=").append(show_cover_filename);
        }
        if (!TextUtils.isEmpty(show_length)) {
            params.append("&show_length=").append(show_length);
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        String url = ApiUtils.getApiVideoVerificationUpdate(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(this, response)) {
                initData();
            }
        }, error -> MySingleton.showVolleyError(this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Two taps. The first enters change mode, clears the show_ draft so slot 2 must be
     * re-recorded, and shows the click-to-change marker. The second sends only the show_ fields to
     * update.
     */
    private void change() {
        if (!isChange) {
            isChange = true;
            btn.setImageResource(R.drawable.ss_queren_sc);
            show_filename = null;
            show_cover_filename = null;
            show_length = null;
            reUpload2.setVisibility(View.VISIBLE);
            reUpload2.setText(R.string.click_to_change);
            videoPlayIcon2.setVisibility(View.GONE);
        } else {
            StringBuilder params = new StringBuilder();
            if (!TextUtils.isEmpty(show_filename)) {
                params.append("&show_filename=").append(show_filename);
            }
            if (!TextUtils.isEmpty(show_cover_filename)) {
                params.append("&show_cover_filename=").append(show_cover_filename);
            }
            if (!TextUtils.isEmpty(show_length)) {
                params.append("&show_length=").append(show_length);
            }
            // If slot 2 has not been re-recorded yet the fields are empty, so the tap returns
            // silently and change mode stays on.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            String url = ApiUtils.getApiVideoVerificationUpdate(params.toString());
            JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                if (!MySingleton.showErrorCode(this, response)) {
                    // Change mode is reset before the reload so that setData's state "2" rendering
                    // and slot 2's play behaviour apply again.
                    isChange = false;
                    initData();
                }
            }, error -> MySingleton.showVolleyError(this, error));
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
            MySingleton.getInstance().addToRequestQueue(request);
        }
    }

    private void clickKF() {
        H5.INSTANCE.customer(this);
    }

    /**
     * Opens the player with a shared-element transition from the tapped thumbnail; the Video
     * carries the cover and file names, and the like layout is turned off.
     */
    private void playVideo(Activity activity, ImageView imageView, String src, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The view's transition name must match the name passed to
            // makeSceneTransitionAnimation below, or the shared-element animation has no pair.
            imageView.setTransitionName("cover");
        }
        Video video = new Video();
        video.setCover_filename(src);
        video.setFilename(url);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "cover");
        Bundle optionsBundle = options.toBundle();
        Intent intent = new Intent(activity, VideoPlayerActivity.class).putExtra("video", video).putExtra("showLikeLayout", false);
        activity.startActivity(intent, optionsBundle);
    }

    /**
     * Acts only on a successful result for request code 1 or 2. A local_path extra wins and must
     * exist on disk, while the path extra is used without that check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getString("local_path") != null) {
                    String localPath = data.getExtras().getString("local_path");
                    if (!new File(localPath).exists()) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
                        Log.e("UploadTask", "file:" + localPath + "not exists!");
                        return;
                    }
                    isFromLocal = true;
                    videoPath = localPath;
                } else {
                    isFromLocal = false;
                    String path = data.getExtras().getString("path");
                    videoPath = path;
                }
                // The popup stays up until showToast or uploadCompleted hides it on the UI thread.
                PopLoading.INSTANCE.setText(getString(R.string.is_processing)).show(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getFrameAtTime();
                    }
                }).start();
            }
        }
    }

    private long videoLength;
    private String videoCoverPath;

    /**
     * Runs on the worker thread. It clears and recreates the covers folder, reads the duration in
     * milliseconds, writes a representative frame as a JPEG, and on success hands over to
     * uploadFile on the UI thread.
     */
    private void getFrameAtTime() {
        // The whole folder is deleted each time, so only the newest cover file survives.
        File coversDir = new File(AppHelper.getLBVideoCachePathDir() + File.separator + "covers");
        if (coversDir.exists()) {
            OtherUtils.deleteDirectory(coversDir.getAbsolutePath());
        }
        if (!coversDir.exists()) {
            coversDir.mkdirs();
        }

        String err = null;
        // Reset first so a cover path from an earlier recording can never be uploaded with this
        // video.
        this.videoCoverPath = null;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            //获取时长
            videoLength = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            //获取一帧作为封面
            Bitmap bitmap = mmr.getFrameAtTime();
            // The current time in the name makes each cover path unique, for example
            // cover-1700000000000.jpg.
            String videoCoverPath = coversDir.getAbsolutePath() + File.separator + "cover-" + System.currentTimeMillis() + ".jpg";
            File videoCoverFile = new File(videoCoverPath);
            ImageUtils.storeImage(bitmap, videoCoverFile.getAbsolutePath());
            bitmap.recycle();
            // A zero-length file means nothing was written, so videoCoverPath stays null and the
            // failure toast below is shown.
            if (videoCoverFile.length() > 0) {
                this.videoCoverPath = videoCoverFile.getAbsolutePath();
            }
        } catch (Exception e) {
            // Any failure, including a missing duration that makes parseLong throw, ends in one
            // generic error toast.
            err = getString(R.string.get_video_cover_failed);
        } finally {
            if (mmr != null) {
                // release is wrapped because it declares IOException; a failure there is ignored
                // since the result is already taken.
                try { mmr.release(); } catch (java.io.IOException ignored) { }
            }
        }
        if (!TextUtils.isEmpty(err)) {
            showToast(err);
            return;
        }
        if (!TextUtils.isEmpty(this.videoCoverPath)) {
            // uploadFile shows a popup, so it is moved back onto the UI thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadFile();
                }
            });
        } else {
            showToast(getString(R.string.get_video_cover_failed));
        }
    }

    /**
     * Can be called from the worker thread or from upload callbacks; it hides the popup before
     * toasting on the UI thread.
     */
    private void showToast(String msg) {
        runOnUiThread(() -> {
            PopLoading.INSTANCE.hide();
            ToastUtils.getInstance().showToast(msg);
        });
    }

    /**
     * isCompleted counts the finished uploads of the current batch. filename and cover_filename
     * hold the names the upload returned.
     */
    private int isCompleted = 0;
    private String filename;
    private String cover_filename;
    private long length;

    private boolean isFromLocal;
    private String videoPath;

    /**
     * Starts the cover and video uploads independently. Completion order does not matter because
     * each writes its own field before counting. If either one fails, it toasts and the count
     * never reaches 2, so the slot is left unchanged.
     */
    private void uploadFile() {
        // Reset so uploads from an earlier recording do not count toward this batch.
        isCompleted = 0;
        PopLoading.INSTANCE.setText(getString(R.string.pop_is_uploading)).isColours(false).show(this);
        UploadFileUtil.INSTANCE.newUploadTask()
                .addFile(videoCoverPath)
                .start(uploadBean -> {
                    if (uploadBean != null) {
                        // The first entry of the upload's data list is taken as the stored file
                        // name.
                        cover_filename = (String) uploadBean.getData().get(0);
                        uploadCompleted();
                    } else {
                        showToast(getString(R.string.save_error));
                    }
                    return null;
                });
        UploadFileUtil.INSTANCE.newUploadTask()
                .addFile(videoPath)
                .start(uploadBean -> {
                    if (uploadBean != null) {
                        filename = (String) uploadBean.getData().get(0);
                        uploadCompleted();
                    } else {
                        showToast(getString(R.string.save_error));
                    }
                    return null;
                });
    }

    /**
     * Only the second arrival proceeds. It copies the duration measured by getFrameAtTime, then
     * hides the popup and applies the result on the UI thread.
     */
    private void uploadCompleted() {
        isCompleted++;
        if (isCompleted == 2) {
            length = videoLength;
            runOnUiThread(() -> {
                PopLoading.INSTANCE.hide();
                uploadBothCompleted();
            });
        }
    }

    /**
     * Puts the uploaded names into the draft for the chosen slot and shows its cover. Example: a
     * length of 12345 becomes id_length "12345". Nothing reaches the server until the button is
     * pressed.
     */
    private void uploadBothCompleted() {
        if (videoType == 1) {
            id_filename = filename;
            id_cover_filename = cover_filename;
            id_length = String.valueOf(length);
            videoLayout1.setBackground(null);
            video1.setImageURI(OtherUtils.getFileUrl(id_cover_filename));
            video1.setVisibility(View.VISIBLE);
            reUpload1.setVisibility(View.GONE);
        } else if (videoType == 2) {
            show_filename = filename;
            show_cover_filename = cover_filename;
            show_length = String.valueOf(length);
            videoLayout2.setBackground(null);
            video2.setImageURI(OtherUtils.getFileUrl(show_cover_filename));
            video2.setVisibility(View.VISIBLE);
            reUpload2.setVisibility(View.GONE);
        }
    }

    /**
     * The submission draft: setData seeds it, change clears the show_ part, uploadBothCompleted
     * fills one slot, and create, update and change read it.
     */
    public String id_filename;
    public String id_cover_filename;
    public String id_length;
    public String show_filename;
    public String show_cover_filename;
    public String show_length;

    /**
     * Deserialization target for the info member, with every field a string. state selects the
     * screen mode, and id_state or show_state "-1" lets that slot record again.
     */
    public class VideoVerificationInfo {
        public String state;
        public String id_title;
        public String id_intro;
        public String id_filename;
        public String id_cover_filename;
        public String id_length;
        public String id_state;

        public String show_title;
        public String show_intro;
        public String show_filename;
        public String show_cover_filename;
        public String show_length;
        public String show_state;

        public String state_text;
    }
}
