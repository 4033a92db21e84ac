/*
 * Lets the user pick a video cover frame, then uploads the cover and the video. When the window
 * first gains focus, a background thread extracts frames into an emptied covers cache folder: ten
 * spaced frames through the FFmpeg retriever, or one frame through the platform retriever when the
 * single-frame extra is set. The main-thread handler shows the frames in a large-image pager and a
 * thumbnail strip that share one selection. Saving, or the single-frame path by itself, uploads
 * the cover and then the video, and after both succeed the names go back to the caller or to the
 * video-create API.
 */
package com.pelvonor.chat.modules.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.modules.me.adapter.BigImgVpagerAdp;
import com.pelvonor.chat.modules.me.adapter.VideoSetCoverAdapter;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ShareObjectInstaller;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.image.ImageSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoSetCoverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Caller tag read by uploadCompleted: "dynamic" and "staff" get the uploaded names back as the
     * activity result, and any other value, null included, posts them to the video-create API.
     */
    public static final String EXTRA_DATA_FROM = "EXTRA_DATA_FROM";
    /**
     * 设置封面指定的上传路径
     */
    public static final String EXTRA_DATA_UPLOAD_PREFIX = "EXTRA_DATA_UPLOAD_PREFIX";
    /**
     * 设置封面只取第一帧，不取10帧
     */
    public static final String EXTRA_DATA_SINGLE_FRAME = "EXTRA_DATA_SINGLE_FRAME";
    /**
     * Video to extract frames from and to upload; onCreate takes the "local_path" extra when it is
     * present, otherwise the "path" extra.
     */
    private String videoPath = "";

    /**
     * SHOW_PHOTO only displays the extracted frames; SHOW_PHOTO_UPLOAD displays them and then
     * starts the upload without waiting for the save button.
     */
    private static final int MESSAGE_WHAT_SHOW_PHOTO = 0;
    private static final int MESSAGE_WHAT_SHOW_PHOTO_UPLOAD = 1;


    private RecyclerView recyclerView;
    private ViewPager big_img_vpager;
    private VideoSetCoverAdapter imgCoverRvAdp;
    /**
     * Shared by the thumbnail adapter and each new pager adapter; after extraction its contents
     * are only replaced through handler.post, so adapters see changes on the main thread.
     */
    private ArrayList<Image> imgList = new ArrayList<>();
    /**
     * Index into imgList of the chosen cover; both the pager and the strip listeners move it and
     * keep the selected flags in step.
     */
    private int selectedPosition = 0;
    /**
     * Cleared on the first focus gain so extraction and the loading popup start only once.
     */
    private boolean firstLoad = true;
    private boolean isFromLocal = false;
    private String from;
    private String uploadPrefix;
    private String cover_filename = "";
    private String filename = "";
    private boolean singleFrame = false;
    /**
     * Duration in milliseconds from the video metadata, later sent as "length".
     */
    private long videoLength;
    /**
     * Pixel size of the selected cover, filled by the getImageSize callback and appended as width
     * and height to the create URL; 0 by 0 until that callback sets it.
     */
    private ImageSize imageSize = new ImageSize(0, 0);
    /**
     * Counts finished uploads; uploadCompleted acts when it reaches 2, once for the cover and once
     * for the video.
     */
    private int isCompleted = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_video_set_cover_activity);

        Bundle bundle;
        // With no extras at all, isFromLocal stays false and the path comes from the "path" extra.
        if ((bundle = getIntent().getExtras()) != null) {
            isFromLocal = bundle.get("local_path") != null;
        }

        if (isFromLocal) {
            videoPath = getIntent().getStringExtra("local_path");
        } else {
            videoPath = getIntent().getStringExtra("path");
        }

        from = getIntent().getStringExtra(EXTRA_DATA_FROM);
        if (getIntent().hasExtra(EXTRA_DATA_UPLOAD_PREFIX)) {
            this.uploadPrefix = getIntent().getStringExtra(EXTRA_DATA_UPLOAD_PREFIX);
        }

        if (getIntent().hasExtra(EXTRA_DATA_SINGLE_FRAME)) {
            singleFrame = getIntent().getBooleanExtra(EXTRA_DATA_SINGLE_FRAME, false);
        }

        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.set_video_cover);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);

        big_img_vpager = findViewById(R.id.big_img_vpager);
        big_img_vpager.setOffscreenPageLimit(1);
        big_img_vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // When a thumbnail click calls setCurrentItem, this listener fires with
                // selectedPosition already equal to position, so it returns early and the two
                // views do not trigger each other in a loop.
                if (selectedPosition != position) {
                    imgList.get(selectedPosition).setSelected(false);
                    imgCoverRvAdp.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    imgList.get(selectedPosition).setSelected(true);
                    imgCoverRvAdp.notifyItemChanged(position);

                    // The layout manager is set in this method, but the null check keeps the
                    // scroll from throwing if it is ever absent.
                    if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        imgCoverRvAdp = new VideoSetCoverAdapter(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the selected thumbnail, or any click before frames are loaded, change
                // nothing.
                if (selectedPosition != position && imgList != null && imgList.size() > 0) {

                    imgList.get(selectedPosition).setSelected(false);
                    imgCoverRvAdp.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    imgList.get(selectedPosition).setSelected(true);
                    imgCoverRvAdp.notifyItemChanged(position);

                    if (recyclerView.getLayoutManager() != null) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
                    }

                    // Keeps the large preview on the clicked frame; the resulting onPageSelected
                    // call does nothing because selectedPosition is already updated.
                    big_img_vpager.setCurrentItem(position, true);

                }
            }
        }, imgList);

        recyclerView.setAdapter(imgCoverRvAdp);

        findViewById(R.id.info_save).setOnClickListener(this);
    }

    private String getFilePath() {
        return videoPath;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Frame extraction waits until the window has focus, and the loading popup is shown on
        // this activity first.
        if (hasFocus && firstLoad) {
            PopLoading.INSTANCE.setText(getString(R.string.is_processing)).isColours(false).show(VideoSetCoverActivity.this);
            firstLoad = false;
            // Extraction does file and decoding work, so it runs on a plain thread and reports
            // back only through handler.
            new Thread(() -> {
                if (singleFrame) {
                    getFrameAtTime();
                } else {
                    checkSOFile();
                }
            }).start();
        }
    }

    /**
     * The FFmpeg native library is installed on demand, and success is remembered in preferences.
     * When installation reports false, no frames are extracted and the failure message is sent.
     */
    private void checkSOFile() {
        if (PreferenceManager.getInstance().isFmmrSoLoaded()) {
            getBitmapsFromVideo();
        } else {
            ShareObjectInstaller.INSTANCE.installFmmr(this, b -> {
                if (b) {
                    try {
                        PreferenceManager.getInstance().setFmmrSoLoaded(true);
                        // Extraction runs on its own thread rather than inside the install
                        // callback; the flag is saved first so later screens skip the install.
                        new Thread(() -> getBitmapsFromVideo()).start();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a failed install the failure text is sent as the message object, so the
                    // handler hides the popup and shows a toast.
                    handler.obtainMessage(MESSAGE_WHAT_SHOW_PHOTO, getString(R.string.get_video_cover_failed)).sendToTarget();
                }
                return null;
            });
        }
    }

    private void getBitmapsFromVideo() {
        Bitmap bitmap;
        File imgFile;
        String dir = AppHelper.getLBVideoCachePathDir();
        // Uses the app's video cache folder, or the app cache directory when that path is empty,
        // with a "covers" subfolder.
        File outDir = new File((dir.isEmpty() ? getCacheDir().getAbsolutePath() : dir) + File.separator + "covers");
        // Old cover files are deleted and the folder recreated, so only this run's frames are left
        // in it.
        if (outDir.exists()) {
            OtherUtils.deleteDirectory(outDir.getAbsolutePath());
        }
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        String errorMsg = null;
        final ArrayList<Image> frames = new ArrayList<>();
        long duration;
        String rotate;
        try {
            mediaMetadataRetriever.setDataSource(getFilePath());
            // Duration is in milliseconds; if the value is missing or not a number, parseLong
            // throws and the catch turns it into the failure message.
            videoLength = duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));
            mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            rotate = mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATE);
            // The duration is split into 12 parts and frames 1 to 10 are taken. For a 120000 ms
            // video each part is 10000 ms, so frames come from 10 s to 100 s and the start and end
            // are skipped.
            int duration2 = (int) (duration / 12);
            for (int j = 1; j < 11; j++) {
                String imgName = outDir.getAbsolutePath() + File.separator + "cover-" + System.currentTimeMillis() + ".jpg";
                imgFile = new File(imgName);
                // time is in microseconds, computed as long so long videos do not overflow
                bitmap = mediaMetadataRetriever.getFrameAtTime((long) duration2 * j * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                // A missing or non-numeric rotation value throws here and ends in the failure
                // message; a non-zero angle saves a rotated copy, which is recycled once stored.
                if (Integer.valueOf(rotate) != 0) {
                    Bitmap rotateBitmap = ImageUtils.photoRotation(bitmap, Integer.valueOf(rotate));
                    ImageUtils.storeImage(rotateBitmap, imgFile.getAbsolutePath());
                    rotateBitmap.recycle();
                } else {
                    ImageUtils.storeImage(bitmap, imgFile.getAbsolutePath());
                }
                // A frame whose JPEG came out empty is left out of the list rather than failing
                // the whole run.
                if (imgFile.length() > 0) {
                    frames.add(new Image(imgFile.getAbsolutePath()));
                }
                // The decoded frame is recycled on each pass, rotated or not, so at most one or
                // two full bitmaps are held at a time.
                bitmap.recycle();
            }

        } catch (Exception e) {
            errorMsg = getString(R.string.get_video_cover_failed);
        } finally {
            // The native retriever is released even when extraction throws.
            mediaMetadataRetriever.release();
        }

        // The list swap is queued before the message on the same main-thread queue, so
        // handleMessage always sees the new frames. After a failure part way through, the frames
        // saved so far are still posted, but the error text keeps them from being shown.
        handler.post(() -> {
            imgList.clear();
            imgList.addAll(frames);
        });
        handler.obtainMessage(MESSAGE_WHAT_SHOW_PHOTO, errorMsg).sendToTarget();

    }


    /**
     * Single-frame mode: the platform retriever needs no FFmpeg library, and its result message
     * starts the upload automatically.
     */
    private void getFrameAtTime() {
        Bitmap bitmap;
        File imgFile;
        String dir = AppHelper.getLBVideoCachePathDir();
        File outDir = new File((dir.isEmpty() ? getCacheDir().getAbsolutePath() : dir) + File.separator + "covers");
        if (outDir.exists()) {
            OtherUtils.deleteDirectory(outDir.getAbsolutePath());
        }
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String errorMsg = null;
        final ArrayList<Image> frames = new ArrayList<>();
        try {
            mediaMetadataRetriever.setDataSource(getFilePath());
            videoLength = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The no-argument call lets the platform choose the frame, with no rotation applied,
            // unlike the multi-frame path.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
            String imgName = outDir.getAbsolutePath() + File.separator + "cover-" + System.currentTimeMillis() + ".jpg";
            imgFile = new File(imgName);
            ImageUtils.storeImage(bitmap, imgFile.getAbsolutePath());
            bitmap.recycle();
            if (imgFile.length() > 0) {
                frames.add(new Image(imgFile.getAbsolutePath()));
            }

        } catch (Exception e) {
            errorMsg = getString(R.string.get_video_cover_failed);
        } finally {
            try {
                // On newer platform versions release declares IOException, which is rethrown
                // unchecked here.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        handler.post(() -> {
            imgList.clear();
            imgList.addAll(frames);
        });
        handler.obtainMessage(MESSAGE_WHAT_SHOW_PHOTO_UPLOAD, errorMsg).sendToTarget();
    }


    /**
     * Created when the activity is constructed on the main thread, so it uses the main looper; the
     * extraction threads post to it.
     */
    private Handler handler = new MyHandler();

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_SHOW_PHOTO:
                    PopLoading.INSTANCE.hide();
                    // A non-null obj is always an error text, and in that case nothing is bound to
                    // the views.
                    if (msg.obj != null) {
                        showToast(msg.obj.toString());
                    } else if (imgList.size() > 0) {
                        selectedPosition = 0;
                        // A new pager adapter is made on each delivery, and selection restarts at
                        // the first frame to match it.
                        BigImgVpagerAdp vpagerAdp = new BigImgVpagerAdp(getSupportFragmentManager(), imgList);
                        big_img_vpager.setAdapter(vpagerAdp);

                        imgList.get(0).setSelected(true);
                        imgCoverRvAdp.notifyDataSetChanged();

                    }
                    break;
                case MESSAGE_WHAT_SHOW_PHOTO_UPLOAD:
                    PopLoading.INSTANCE.hide();
                    if (msg.obj != null) {
                        showToast(msg.obj.toString());
                    } else if (imgList.size() > 0) {
                        selectedPosition = 0;
                        BigImgVpagerAdp vpagerAdp = new BigImgVpagerAdp(getSupportFragmentManager(), imgList);
                        big_img_vpager.setAdapter(vpagerAdp);

                        imgList.get(0).setSelected(true);
                        imgCoverRvAdp.notifyDataSetChanged();
                        // Upload starts at once with the only frame as the cover.
                        uploadFile();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.info_save:
                // Saving needs a selected frame with a file path and a video path; when either is
                // missing the screen closes after the toast instead of staying open.
                if (imgList == null || imgList.size() == 0 || TextUtils.isEmpty(imgList.get(selectedPosition).getFilename())) {
                    showToast(getString(R.string.get_video_cover_failed));
                    finish();
                } else if (TextUtils.isEmpty(getFilePath())) {
                    showToast(getString(R.string.get_video_failed));
                    finish();
                } else {
                    uploadFile();
                }
                break;
        }
    }

    private void uploadFile() {
        // Reset before every attempt so a retried save counts its two uploads from zero.
        isCompleted = 0;
        PopLoading.INSTANCE.setText(getString(R.string.pop_is_uploading)).isColours(false).show(this);
        if (imgList != null && imgList.size() > 0) {
            OtherUtils.getImageSize(this, imgList.get(selectedPosition).getFilename(), imgSize -> {
                imageSize = imgSize;
                return null;
            });
            // The cover is uploaded first; the video upload starts only from the cover's success
            // callback.
            uploadCover("");
        }
    }

    private void uploadCover(String prefix) {
        UploadFileUtil.INSTANCE.newUploadTask()
                .addFile(imgList.get(selectedPosition).getFilename())
                .start(result -> {
                    if (result != null) {
                        // The first entry of the result data is taken as the stored name of the
                        // uploaded cover.
                        cover_filename = result.getData().get(0);
                        uploadCompleted();
                        // The cover counts as done before the video upload starts, so the counter
                        // reads 1 while the video is sent.
                        uploadVideo(prefix);
                    } else {
                        PopLoading.INSTANCE.hide();
                        showToast(getString(R.string.save_error_with_unknow));
                    }
                    return null;
                });
    }

    private void uploadVideo(String prefix) {
        UploadFileUtil.INSTANCE.newUploadTask()
                .addFile(getFilePath())
                .start(result -> {
                    if (result != null) {
                        // The stored video name is recorded and counts as the second completion.
                        filename = result.getData().get(0);
                        uploadCompleted();
                    } else {
                        PopLoading.INSTANCE.hide();
                        showToast(getString(R.string.save_error_with_unknow));
                    }
                    return null;
                });

    }


    private void uploadCompleted() {
        // Example: cover success makes it 1 and nothing happens; video success makes it 2 and the
        // result is sent. A failed upload never increments, so the step is never reached.
        isCompleted++;
        if (isCompleted == 2) {
            // For these two callers no API call is made here; the uploaded names and length go
            // back to the caller.
            if (TextUtils.equals(getFrom(), "dynamic") || TextUtils.equals(getFrom(), "staff")) {
                PopLoading.INSTANCE.hide();
                Intent data = new Intent();
                data.putExtra("cover_filename", cover_filename);
                data.putExtra("filename", filename);
                data.putExtra("length", videoLength);
                setResult(RESULT_OK, data);
                finish();
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("cover_filename", cover_filename);
                params.put("filename", filename);
                // Length is sent as a decimal string of milliseconds.
                params.put("length", videoLength + "");
                params.put("created_in", CreateInType.VIDEO_LIST_ACTIVITY.getValue());

                // Cover dimensions go in the query string, not in the form parameters.
                String url = ApiUtils.getApiVideoCreate() + "&width=" + imageSize.width + "&height=" + imageSize.height;
                NormalPostRequest uploadSoundRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            PopLoading.INSTANCE.hide();
                            // showErrorCode returning true means the response carried an error
                            // code, so the screen stays open.
                            if (!MySingleton.showErrorCode(VideoSetCoverActivity.this, response)) {
                                setResult(RESULT_OK, new Intent(VideoSetCoverActivity.this, VideoListActivity.class));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PopLoading.INSTANCE.hide();
                        showToast(getString(R.string.save_error_with_unknow));
                    }
                }, params);
                // 5000 ms timeout, up to 3 retries, and a backoff multiplier of 1.0, so every
                // attempt waits the same 5 s.
                uploadSoundRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                MySingleton.getInstance().getRequestQueue().add(uploadSoundRequest);
            }
        }
    }

    private void showToast(String toast) {
        // Posts to the UI thread so the extraction threads and upload callbacks can call it
        // directly.
        runOnUiThread(() -> ToastUtils.getInstance().showToast(toast));
    }
}
