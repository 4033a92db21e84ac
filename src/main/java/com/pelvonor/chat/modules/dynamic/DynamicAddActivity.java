/*
 * Lets the user write a post with up to 250 characters of text plus either photos picked into a
 * grid or one captured video with a chosen cover, and publishes it. A captured video comes back
 * through two chained activity results: code 110 from capture, then code 111 from the cover
 * screen, which fills the video fields. send() picks a route. With a video it posts a Volley
 * request that carries the comment permission in the URL. Otherwise it uploads any photos first
 * and then starts the shared addRequest through post(). Choices returned from the visibility
 * screen rebuild addRequest and add permission parameters to it, and a successful publish ends
 * with RESULT_OK and finish().
 */
package com.pelvonor.chat.modules.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Request;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoScrollGridView;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleAllFriendItem;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleChildItem;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleParentItem;
import com.pelvonor.chat.modules.me.CaptureVideoActivity;
import com.pelvonor.chat.modules.me.VideoPlayerActivity;
import com.pelvonor.chat.modules.me.VideoSetCoverActivity;
import com.pelvonor.chat.modules.me.adapter.DynamicAddPhotoListAdaper;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.refactor.widget.BSheetDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;
import com.pelvonor.common.log.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The video fields, the picked-image adapter, the permission values and addRequest are all shared
 * between the click handlers, the activity results and the network callbacks, which run on later
 * turns of the UI thread.
 */
public class DynamicAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = DynamicAddActivity.class.getSimpleName();
    private NoScrollGridView gridView_dynamic_photo;
    private DynamicAddPhotoListAdaper myGridViewAdaper;
    public AndroidImagePicker.OnImagePickCompleteListener listener;
    /**
     * Set only while the photo upload task runs and cleared in its callback, so a second tap on
     * send during an upload shows a toast instead of starting another upload.
     */
    public boolean isSending = false;
    /**
     * cover_filename and filename are both set from the cover screen's result; only when both are
     * non-empty is the draft treated as a video post by send() and back().
     */
    private String cover_filename;
    private String filename;
    /**
     * Video length from the cover screen, shown divided by 1000 as a time string, so 65000
     * displays as 65 seconds' worth.
     */
    private int length;
    private View iv_add;
    private Request addRequest;
    /**
     * Comment permission value 0, 1 or 2, read from and saved to preferences so the last choice
     * carries over to the next post.
     */
    private int permission;
    private View rl_video;
    /**
     * Stays false until loadData() gets a response with the flag set to "1", so until then the add
     * button goes straight to the photo picker.
     */
    private boolean dynamic_video_is_open;
    private ImageView iv_video_cover;
    private TextView tv_video_length;

    //可见设置
    private DynamicVisibleParentItem dynamicVisibleParentItem;
    private ImageView ivVisibleIcon;
    private TextView tvVisibleName;
    private TextView tvVisibleContent;
    /**
     * Sent as permission[type] by post(); setVisibleShow() sets it to one of the four values
     * listed, depending on the name of the chosen item.
     */
    private String paramVisibleType = "public"; // public private protected disabled
    private StringBuffer paramVisibleIds = new StringBuffer();
    /**
     * Request code for the visibility screen; its reply is recognised in onActivityResult by
     * VISIBLE_SET_RESULT_CODE instead.
     */
    public static final int VISIBLE_SET_REQUEST_CODE = 102;
    public static final int VISIBLE_SET_RESULT_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_add_activity);

        // Loaded before initView() because initView uses it to label the permission button.
        permission = PreferenceManager.getInstance().getCommentPermission();
        initView();
        // Picker callback: new images are appended to the ones already in the adapter, and the
        // grid replaces the add button once at least one image is present.
        listener = (images, paths) -> {
            myGridViewAdaper.addImageItems(images);
            if (myGridViewAdaper.getImageItems().size() > 0) {
                iv_add.setVisibility(View.GONE);
                gridView_dynamic_photo.setVisibility(View.VISIBLE);
            }
        };
        MyApplication.locHelper.start();
        // Fetches the video flag asynchronously; its answer only changes what addPhotosVideo()
        // offers later.
        loadData();
        // One request object is built here and rebuilt when the visibility choice changes.
        // getVisibleStr, sendPhoto and post all add parameters to it, and it is started only from post().
        addRequest = Requester.INSTANCE.post("dynamic/create", DynamicActivity.class.getName());
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.send_dynamic);

        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtnTxt).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topBarRightBtnTxt)).setText(R.string.dynamic_send);

        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);

        rl_video = findViewById(R.id.rl_video);
        ViewGroup.LayoutParams layoutParams = rl_video.getLayoutParams();
        // Makes the video box square, with its side equal to the screen width minus 20dp, for
        // example 1080 − 60 = 1020 pixels when 20dp is 60 pixels.
        layoutParams.height = layoutParams.width = OtherUtils.getScreenWidth(this) - OtherUtils.dpToPx(20);
        rl_video.setLayoutParams(layoutParams);
        rl_video.setOnClickListener(this);
        rl_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopMenuView.getInstance().addMenu(getString(R.string.dynamic_delete_video), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting the video clears all three fields, so send() and back() treat
                        // the draft as having no video; with length now 0 the label below always
                        // reads "00:00".
                        length = 0;
                        filename = null;
                        cover_filename = null;
                        iv_video_cover.setImageDrawable(null);
                        tv_video_length.setText(length > 0 ? OtherUtils.getTimeStr2(length / 1000) : "00:00");
                        iv_add.setVisibility(View.VISIBLE);
                        rl_video.setVisibility(View.GONE);
                    }
                }).show(DynamicAddActivity.this);
                // Returning true consumes the long press, so no tap that opens the video player
                // follows on release.
                return true;
            }
        });
        iv_video_cover = findViewById(R.id.iv_video_cover);
        tv_video_length = findViewById(R.id.tv_video_length);

        myGridViewAdaper = new DynamicAddPhotoListAdaper(this);
        gridView_dynamic_photo = findViewById(R.id.gridView_dynamic_photo);

        gridView_dynamic_photo.setAdapter(myGridViewAdaper);
        ((EditText) findViewById(R.id.content)).addTextChangedListener(new TextWatcher() {

            // Captured before each edit and read in afterTextChanged to get the length checked
            // against the 250 limit.
            private CharSequence temp;// 监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor position after the edit is read so that the character just typed can
                // be removed from before it.
                selectionStart = ((EditText) findViewById(R.id.content)).getSelectionStart();
                selectionEnd = ((EditText) findViewById(R.id.content)).getSelectionEnd();
                ((TextView) findViewById(R.id.strNum)).setText(temp.length() + "/250");
                // Example: with 250 characters already present, typing one more gives 251, which
                // triggers the toast and the removal of the character at index 250, the one just
                // before the cursor.
                if (temp.length() > 250) {
                    ToastUtils.getInstance().showToast(DynamicAddActivity.this, getString(R.string.no_more_than_250));
                    // Deletes from one character before the selection start to the selection end.
                    // Setting the text again and restoring the saved cursor position keeps the
                    // caret where the user was typing.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    ((EditText) findViewById(R.id.content)).setText(s);
                    ((EditText) findViewById(R.id.content)).setSelection(tempSelection);
                }
            }
        });

        TextView permissionButton = findViewById(R.id.permissionButton);
        setCommentPermissionText(permissionButton, permission);
        // The bottom sheet item values 0 to 2 match the cases in setCommentPermissionText. A
        // choice updates the field used by both send routes, the saved preference and the button
        // label together.
        permissionButton.setOnClickListener(v -> {
            new BSheetDialog.Builder(this)
                    .addItem(0, R.string.comment_permission_1)
                    .addItem(1, R.string.comment_permission_2)
                    .addItem(2, R.string.comment_permission_3)
                    .setOnItemClickListener(value -> {
                        permission = value;
                        PreferenceManager.getInstance().setCommentPermission(value);
                        setCommentPermissionText(permissionButton, value);
                        return null;
                    })
                    .build()
                    .show();

        });
        // When the app flag is set, the visibility row replaces the comment permission button, and
        // the permission value stays at whatever was loaded from preferences.
        if (MyApplication.show_dynamic_permission_setting) {
            permissionButton.setVisibility(View.GONE);
            findViewById(R.id.cl_visible_set).setVisibility(View.VISIBLE);
        } else {
            permissionButton.setVisibility(View.VISIBLE);
            findViewById(R.id.cl_visible_set).setVisibility(View.GONE);
        }

        ivVisibleIcon = findViewById(R.id.iv_visible_icon);
        tvVisibleName = findViewById(R.id.tv_visible_name);
        tvVisibleContent = findViewById(R.id.tv_visible_content);
        // The current choice is passed in, possibly null before the first selection, so the
        // visibility screen can show it; the reply arrives with VISIBLE_SET_RESULT_CODE.
        findViewById(R.id.cl_visible_set).setOnClickListener(v -> {
            Intent mIntent = new Intent(this, DynamicVisibleSetActivity.class);
            mIntent.putExtra("visibleItem", dynamicVisibleParentItem);
            startActivityForResult(mIntent, VISIBLE_SET_REQUEST_CODE);
        });
    }

    /**
     * Maps the permission values 0, 1 and 2 to their labels; any other value leaves the text as it
     * was.
     */
    private void setCommentPermissionText(TextView view, int type) {
        switch (type) {
            case 0:
                view.setText(R.string.comment_permission_1);
                break;
            case 1:
                view.setText(R.string.comment_permission_2);
                break;
            case 2:
                view.setText(R.string.comment_permission_3);
                break;
        }
    }

    /**
     * Toggles between the add button and the grid by image count, for when the adapter's list
     * changes outside the picker callback, for example when it becomes empty.
     */
    public void updateImages() {
        if (myGridViewAdaper.getImageItems().size() > 0) {
            iv_add.setVisibility(View.GONE);
            gridView_dynamic_photo.setVisibility(View.VISIBLE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
            gridView_dynamic_photo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the video box and the send button are dropped when they come too quickly after a
        // previous click, so a double tap cannot open two players or send the post twice.
        switch (v.getId()) {
            case R.id.backBtn:
                back(false);
                break;
            case R.id.iv_add:
                addPhotosVideo();
                break;
            case R.id.rl_video:
                if (OtherUtils.isFastDoubleClick()) {
                    return;
                }
                playVideo(DynamicAddActivity.this, iv_video_cover, cover_filename, filename);
                break;
            case R.id.topBarRightBtn:
                if (OtherUtils.isFastDoubleClick()) {
                    return;
                }
                send();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back(true);
    }

    /**
     * Asks for confirmation before discarding when the draft has any text, a complete video or at
     * least one picked image; an empty draft closes at once.
     */
    private void back(boolean isOnBackPressed) {
        boolean showConfirm = false;
        if (!((EditText) findViewById(R.id.content)).getText().toString().isEmpty()) showConfirm = true;
        if (cover_filename != null && filename != null && !cover_filename.isEmpty() && !filename.isEmpty())
            showConfirm = true;
        // The joined path string is only tested for being non-empty, which happens exactly when
        // the adapter holds at least one image.
        String picFiles = "";
        for (int i = 0; i < myGridViewAdaper.getImageItems().size(); i++) {
            picFiles += myGridViewAdaper.getImageItems().get(i).path + "|";
        }
        if (!picFiles.isEmpty()) showConfirm = true;
        if (showConfirm) {
            PopConfirmView.getInstance().setText(getString(R.string.text_confirm_give_up_all))
                    .setYesClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close(isOnBackPressed);
                        }
                    })
                    .show(DynamicAddActivity.this);
        } else {
            close(isOnBackPressed);
        }
    }

    /**
     * The system back key goes through the normal back handling, while the top bar back button
     * reports RESULT_OK before finishing.
     */
    private void close(boolean isOnBackPressed) {
        if (isOnBackPressed) {
            super.onBackPressed();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void playVideo(Activity activity, ImageView view, String cover_filename, String filename) {
        // The view's transition name must match the "cover" name given to
        // makeSceneTransitionAnimation so that the cover image animates into the player; the call
        // is skipped below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //使实现共享元素
            view.setTransitionName("cover");
        }
        Video video = new Video();
        video.setCover_filename(cover_filename);
        video.setFilename(filename);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "cover");
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class)
                .putExtra("video", video)
                .putExtra("showLikeLayout", false), options.toBundle());

    }

    /**
     * With video enabled the user chooses between photos and video. Recording starts directly only
     * when the audio and video call manager is idle; otherwise endDating runs first and is handed
     * uploadVideo to continue.
     */
    private void addPhotosVideo() {
        if (dynamic_video_is_open) {
            PopMenuView.getInstance().addMenu(getString(R.string.dynamic_add_pic), view -> pickPhotos())
                    .addMenu(getString(R.string.dynamic_add_video), view -> {
                        if (AVChatManager.INSTANCE.isIdle()) uploadVideo();
                        else SpeedDatingConstants.endDating(DynamicAddActivity.this, this::uploadVideo);
                    })
                    .show(DynamicAddActivity.this);
        } else {
            pickPhotos();
        }
    }

    private void pickPhotos() {
        AppHelper.pickPhotos(DynamicAddActivity.this, 9, true, false, listener);
    }

    public void uploadVideo() {
        try {
            // A fresh .mp4 file is created in the video cache directory, and its path is given to
            // the capture screen. That screen's reply uses request code 110, which
            // onActivityResult handles. If the file cannot be created, the trace is printed and no
            // capture starts.
            File outputFile = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
            CaptureVideoActivity.start(this, outputFile.getAbsolutePath(), 110, "dynamic");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void send() {
        UploadActionUtils.INSTANCE.addAction("dynamic:publish", "动态-发布", "click");
        // The video route is chosen only when both the cover and video names are non-empty;
        // anything else, including text alone, goes through sendPhoto().
        if (cover_filename != null && filename != null && !cover_filename.isEmpty() && !filename.isEmpty()) {
            sendVideo();
        } else {
            sendPhoto();
        }
    }

    /**
     * Builds its own form request instead of using addRequest, so the visibility parameters added
     * there are not part of a video post; only the comment permission travels, appended to the
     * URL.
     */
    private void sendVideo() {
        Map<String, String> sendParams = new HashMap<>();
        String content = ((EditText) findViewById(R.id.content)).getText().toString();
        // Content that OtherUtils.isSendJsonText rejects is cleared from the editor, and nothing
        // is sent.
        if (OtherUtils.isSendJsonText(content)) {
            ((EditText) findViewById(R.id.content)).setText("");
            return;
        }
        if (!content.isEmpty()) {
            sendParams.put("content", content);
        }

        if (cover_filename != null && filename != null && !cover_filename.isEmpty() && !filename.isEmpty()) {
            sendParams.put("video_cover", cover_filename);
            sendParams.put("video_url", filename);
            sendParams.put("video_length", String.valueOf(length));
        }

        if (sendParams.isEmpty()) {
            ToastUtils.getInstance().showToast(DynamicAddActivity.this, getString(R.string.can_not_be_empty));
            return;
        }
        // For example, permission 2 appends "&comment_permission=2" to the create URL built by
        // ApiUtils.
        String apiDynamicCreate = ApiUtils.getApiDynamicCreate("&comment_permission=" + permission);
        NormalPostRequest request = new NormalPostRequest(apiDynamicCreate, response -> {
            try {
                PopLoading.INSTANCE.hide();
                // Success is taken to mean that showErrorCode found no error to show; in that case
                // the activity closes with RESULT_OK, and in either case the loading popup is
                // hidden.
                if (!MySingleton.showErrorCode(DynamicAddActivity.this, response)) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, getString(R.string.dynamic_send_success));
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
        }, sendParams);
        // Volley policy: 5000 ms initial timeout, up to 3 retries, and a backoff multiplier of 1.
        // Each retry's timeout therefore grows to 10000, 20000 and then 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Text-only posts go straight to post(). With images, every local path is uploaded first, and
     * the returned names are added as "photos" before post() is called.
     */
    private void sendPhoto() {
        if (isSending) {
            ToastUtils.getInstance().showToast(DynamicAddActivity.this, getString(R.string.dynamic_is_uploading));
            return;
        }

        String content = ((EditText) findViewById(R.id.content)).getText().toString();
        if (OtherUtils.isSendJsonText(content)) {
            ((EditText) findViewById(R.id.content)).setText("");
            return;
        }
        List<ImageItem> images = myGridViewAdaper.getImageItems();
        // A post needs text or at least one image; with neither, a toast is shown and nothing is
        // uploaded or sent.
        if (content.isEmpty() && images.isEmpty()) {
            ToastUtils.getInstance().showToast(DynamicAddActivity.this, getString(R.string.pic_or_text_cant_be_empty));
            return;
        }
        String loadingText = "正在发布";
        boolean hasImgs = false;
        if (!images.isEmpty()) {
            hasImgs = true;
            loadingText = getString(R.string.pop_is_uploading);
        }
        // The loading popup stays visible until post() gets its response or the upload fails; each
        // failure path hides it.
        PopLoading.INSTANCE.setText(loadingText).isColours(false).show(this);
        if (hasImgs) {
            isSending = true;
            UploadFileUtil.UploadTask uploadTask = UploadFileUtil.INSTANCE.newUploadTask();
            for (ImageItem image : images) {
                uploadTask.addFile(image.path);
            }
            // A null response counts as an upload failure. The popup is hidden and a toast shown,
            // while isSending is already cleared, so the user can tap send again.
            uploadTask.start(response -> {
                isSending = false;
                if (response != null) {
                    // Joins the returned names with a trailing separator, so ["a", "b"] becomes
                    // "a|b|".
                    StringBuilder builder = new StringBuilder();
                    List<String> datas = response.getData();
                    for (String data : datas) {
                        builder.append(data).append("|");
                    }
                    // Content is added even when empty, so a photo-only post still sends an empty
                    // content parameter.
                    addRequest.addParam("content", content)
                            .addParam("photos", builder.toString());

                    post();
                } else {
                    PopLoading.INSTANCE.hide();
                    ToastUtils.getInstance().showToast(DynamicAddActivity.this, getString(R.string.save_error_with_unknow));
                }
                return null;
            });
        } else {
            addRequest.addParam("content", content);
            post();
        }
    }

    /**
     * Adds the comment permission and visibility type last and starts the request. Any per-user
     * visibility parameters were already added by getVisibleStr when the choice was made.
     */
    private void post() {
        addRequest.addParam("comment_permission", permission)
                .addParam("permission[type]", paramVisibleType)
                .start(response -> {
                    // Only ErrorCode.NO_ERROR counts as published; every other code hides the
                    // popup and shows the generic error toast, leaving the draft in place.
                    if (response.getRequestErrorCode() == ErrorCode.NO_ERROR) {
                        try {
                            PopLoading.INSTANCE.hide();
                            ToastUtils.getInstance().showToast(MyApplication.applicationContext, "发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        PopLoading.INSTANCE.hide();
                        ToastUtils.getInstance().showToast(DynamicAddActivity.this, getString(R.string.save_error_with_unknow));
                    }
                    return null;
                });
    }

    /**
     * Reports whether the photo upload task is in progress.
     */
    public boolean getIsSending() {
        return isSending;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 110) {
                if (data != null && data.getExtras() != null) {
                    // Capture returns either a local path, which must exist on disk before the
                    // cover screen opens, or a "path" extra, which goes to the cover screen
                    // without that check; both lead to request 111.
                    if (data.getExtras().getString("local_path") != null) {
                        checkFile(data.getExtras().getString("local_path"));
                    } else {
                        Intent intent = new Intent(this, VideoSetCoverActivity.class);
                        intent.putExtra("EXTRA_DATA_FROM", "dynamic");
                        intent.putExtra("path", data.getExtras().getString("path"));
                        startActivityForResult(intent, 111);
                    }
                }
            } else if (requestCode == 111) {
                // The cover screen's reply sets all three video fields at once, after which send()
                // takes the video route. The add button gives way to the video box, showing the
                // cover and the length in seconds.
                if (data != null && data.getExtras() != null) {
                    cover_filename = data.getStringExtra("cover_filename");
                    filename = data.getStringExtra("filename");
                    // The length arrives as a long and is narrowed to int for the field and the
                    // upload parameter.
                    length = (int) data.getLongExtra("length", 0);
                    Log.e(TAG, "onActivityResult: \n cover_filename " + cover_filename
                            + " \n filename " + filename
                            + " \n length " + length);
                    iv_add.setVisibility(View.GONE);
                    rl_video.setVisibility(View.VISIBLE);
                    OtherUtils.displayImage(this, cover_filename, iv_video_cover);
                    tv_video_length.setText(length > 0 ? OtherUtils.getTimeStr2(length / 1000) : "00:00");
                }
            }
        } else if (resultCode == VISIBLE_SET_RESULT_CODE) {
            // Reads the chosen item back; a null item leaves the current display and request
            // untouched.
            dynamicVisibleParentItem = (DynamicVisibleParentItem) data.getSerializableExtra("visibleItem");
            if (dynamicVisibleParentItem != null) {
                setVisibleShow();
            }
        }
    }


    /**
     * A missing file gets a long toast and a log entry, and the cover screen is not opened, so no
     * video is attached.
     */
    private void checkFile(String path) {
        if (!new File(path).exists()) {
            ToastUtils.getInstance().showToast(this, getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
            Log.e("UploadTask", "file:" + path + "not exists!");
            return;
        }
        Intent intent = new Intent(this, VideoSetCoverActivity.class);
        intent.putExtra("EXTRA_DATA_FROM", "dynamic");
        intent.putExtra("local_path", path);
        startActivityForResult(intent, 111);
    }


    /**
     * Matches the chosen item's display name against four string resources to set the type
     * parameter, label, colours and icon. A name matching none of them leaves the type unchanged
     * but still replaces the request.
     */
    private void setVisibleShow() {
        // Starting from a new request drops the permission parameters added for any earlier
        // choice, so only the latest selection is sent.
        addRequest = Requester.INSTANCE.post("dynamic/create", DynamicActivity.class.getName());
        if (getString(R.string.text_public).equals(dynamicVisibleParentItem.getName())) {
            paramVisibleType = "public";
            tvVisibleContent.setTextColor(getResources().getColor(R.color.black3));
            tvVisibleName.setTextColor(getResources().getColor(R.color.black3));
            ivVisibleIcon.setImageResource(R.drawable.icon_dy_person_black);
            tvVisibleContent.setText(dynamicVisibleParentItem.getName());
            tvVisibleName.setText(R.string.dynamic_who_can_see);
        } else if (getString(R.string.text_private).equals(dynamicVisibleParentItem.getName())) {
            paramVisibleType = "private";
            tvVisibleContent.setTextColor(getResources().getColor(R.color.black3));
            tvVisibleName.setTextColor(getResources().getColor(R.color.black3));
            ivVisibleIcon.setImageResource(R.drawable.icon_dy_person_black);
            tvVisibleContent.setText(dynamicVisibleParentItem.getName());
            tvVisibleName.setText(R.string.dynamic_who_can_see);
        } else if (getString(R.string.part_visible).equals(dynamicVisibleParentItem.getName())) {
            paramVisibleType = "protected";
            tvVisibleContent.setTextColor(getResources().getColor(R.color.dynamic_choose_green));
            tvVisibleName.setTextColor(getResources().getColor(R.color.dynamic_choose_green));
            ivVisibleIcon.setImageResource(R.drawable.icon_dy_person_green);
            tvVisibleName.setText(R.string.dynamic_who_can_see);
            tvVisibleContent.setText(getVisibleStr(true));
        } else if (getString(R.string.let_who_cant_see).equals(dynamicVisibleParentItem.getName())) {
            paramVisibleType = "disabled";
            tvVisibleContent.setTextColor(getResources().getColor(R.color.dynamic_choose_red));
            tvVisibleName.setTextColor(getResources().getColor(R.color.dynamic_choose_red));
            ivVisibleIcon.setImageResource(R.drawable.icon_dy_person_red);
            tvVisibleName.setText(R.string.dynamic_who_can_not_see);
            tvVisibleContent.setText(getVisibleStr(false));
        }
    }

    /**
     * Walks the chosen item's children and builds a comma-separated summary while adding one
     * request parameter per selected entry. A user list contributes its display ids; a checked
     * child contributes "permission[<typeValue>]" set to "*". isVisible only changes the suffix
     * written after each child's name.
     */
    private String getVisibleStr(boolean isVisible) {
        StringBuffer content = new StringBuffer();
        for (Object obj : dynamicVisibleParentItem.getChildItems()) {
            if (obj instanceof DynamicVisibleAllFriendItem) {
                DynamicVisibleAllFriendItem paramValueAllFriendItem = (DynamicVisibleAllFriendItem) obj;
                // The user-list entry counts only when at least one user is selected; otherwise it
                // adds neither text nor a parameter.
                if (paramValueAllFriendItem.getSelectUsers() != null && paramValueAllFriendItem.getSelectUsers().size() > 0) {
                    content.append(paramValueAllFriendItem.getDisplayName()).append(",");
                    addRequest.addParam("permission[fav_follow_friend_inviter_list]", paramValueAllFriendItem.getDisplayIds());
                }
            }
            if (obj instanceof DynamicVisibleChildItem) {
                DynamicVisibleChildItem item = (DynamicVisibleChildItem) obj;
                boolean isCheck = item.isCheck();
                if (isCheck) {
                    content.append(item.getName()).append(isVisible ? "可见," : "不可见,");
                    addRequest.addParam("permission[" + item.getTypeValue() + "]", "*");
                }

            }
        }
        // Strips the trailing comma, so "A,B," becomes "A,B". With nothing selected the result is
        // an empty string.
        return content.length() > 1 ? content.substring(0, content.length() - 1) : "";
    }

    /**
     * Requests the user info field that says whether video posts are allowed.
     */
    private void loadData() {
        String url = ApiUtils.getApiUserInfo("dynamic_video_is_open");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (JSONObject json) -> {
            if (!MySingleton.showErrorCode(DynamicAddActivity.this, json)) {
                if (json.has("dynamic_video_is_open")) {
                    // The flag changes only when the response has no error and contains the key;
                    // it becomes true only for the exact string "1".
                    dynamic_video_is_open = TextUtils.equals(json.optString("dynamic_video_is_open"), "1");
                }
            }
        }, error -> MySingleton.showVolleyError(DynamicAddActivity.this, error));
        // Uses the same retry policy as the video send: a 5000 ms start, up to 3 retries, and a
        // timeout that doubles on each retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
