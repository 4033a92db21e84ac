/*
 * Builds the pre-broadcast setup panel inside a caller-supplied root view and wires its
 * share-target checkboxes, agreement checkbox, cover picker and close, camera and beauty buttons.
 * On construction it fetches the user's cover and pre-auth flags and an activity icon list.
 * Starting live needs the agreement box ticked and, when room state exists, a non-blank room
 * cover; it then optionally fires a share request and hands off to RoomController's base room
 * helper with the `from` value. The cover flow crops an image, writes it to the cache directory,
 * uploads it, posts the returned URL as `room_cover`, then updates the user, the room state and
 * the preview.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.ShareInfo;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.adapter.StarLiveActivityListAdapter;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.thridparty.ShareHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Handles clicks for the content area, agreement link, cover image, close, camera and beauty
 * buttons; the start button uses its own listener set in initViews.
 */
public class StartLiveLayout implements View.OnClickListener {
    public View contentLayout;
    public ImageView imageView_avatar;
    public TextView tv_agreement;
    public CheckBox checkbox_agreement;
    public TextView button_start;
    public ImageButton imageButton_close;
    public ImageButton imageButton_camera;
    public View imageButton_beauty;

    /**
     * When true, onStartLive skips showLoading and passes true to startLive; when false, the
     * loading view is shown first.
     */
    public boolean mSetCover = false;
    private Activity activity;
    private View mRootView;
    public TextView changeCoverHintView;
    public ImageView ivCamera;
    /**
     * Share target chosen by the four checkboxes; null means no share is sent when live starts.
     */
    private ShareTo shareTo;

    /**
     * "live" makes the close button close the room; any other value routes to closeFromVoice. The
     * value is also forwarded to startLive.
     */
    private String from = "live";
    private enum ShareTo {TIMELINE, WECHAT, QQ, QQ_ZONE}

    //活动列表
    private StarLiveActivityListAdapter starLiveActivityListAdapter;

    /**
     * initViews must run before the two requests, because their callbacks write into the views it
     * looks up.
     */
    public StartLiveLayout(Activity activity, View rootView) {
        this.activity = activity;
        // With a non-null root, inflate attaches the layout and returns the root itself, so
        // mRootView is rootView and setVisibility/getVisibility act on that whole container.
        mRootView = LayoutInflater.from(activity).inflate(R.layout.start_live_layout, (ViewGroup) rootView);
        initViews();
        getData();
        getActivityIconData();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    /**
     * Lookups are scoped to mRootView, so any id inside the container resolves, not only ids from
     * start_live_layout.
     */
    private View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    private void initViews() {
        contentLayout = findViewById(R.id.contentLayout);
        contentLayout.setOnClickListener(this);

        // 低版本系统或刘海屏时顶部留出状态栏高度
        int padTop = OtherUtils.getStatusBarHeight(contentLayout.getContext());
        // Top padding starts at the status bar height and is dropped to 0 on Lollipop and later
        // unless the screen has a notch. Example: with a 72px status bar, it is 72 below Lollipop,
        // 72 on a notched API 28 device and 0 on a plain API 28 device.
        int keyboardHeight = padTop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!OtherUtils.hasNotchScreen(activity)) {
                keyboardHeight = 0;
            }
        }
        contentLayout.setPadding(0, keyboardHeight, 0, 0);

        final CheckBox iv_moments = (CheckBox) findViewById(R.id.iv_moments);
        shareTo = ShareTo.TIMELINE;

        final CheckBox iv_wechat = (CheckBox) findViewById(R.id.iv_wechat);
        final CheckBox iv_qq = (CheckBox) findViewById(R.id.iv_qq);
        final CheckBox iv_qqzone = (CheckBox) findViewById(R.id.iv_qqzone);
        // Makes the four boxes behave like a radio group that can also be emptied. A CheckBox
        // toggles itself before onClick runs, so isChecked is the new state. Ticking one box
        // clears the other three and keeps the clicked one; unticking it sets shareTo to null.
        View.OnClickListener listener = v -> {
            CheckBox clickedBox = (CheckBox) v;
            if (clickedBox.isChecked()) {
                iv_moments.setChecked(false);
                iv_wechat.setChecked(false);
                iv_qq.setChecked(false);
                iv_qqzone.setChecked(false);
                clickedBox.setChecked(true);
                switch (v.getId()) {
                    case R.id.iv_moments:
                        shareTo = ShareTo.TIMELINE;
                        break;
                    case R.id.iv_wechat:
                        shareTo = ShareTo.WECHAT;
                        break;
                    case R.id.iv_qq:
                        shareTo = ShareTo.QQ;
                        break;
                    case R.id.iv_qqzone:
                        shareTo = ShareTo.QQ_ZONE;
                        break;
                    default:
                        shareTo = null;
                        break;
                }
            } else {
                shareTo = null;
                clickedBox.setChecked(false);
            }
        };
        iv_moments.setOnClickListener(listener);
        iv_wechat.setOnClickListener(listener);
        iv_qq.setOnClickListener(listener);
        iv_qqzone.setOnClickListener(listener);

        imageView_avatar = (ImageView) findViewById(R.id.imageView_avatar);
        changeCoverHintView = (TextView) findViewById(R.id.changeCoverHint);
        ivCamera = (ImageView) findViewById(R.id.ivCamera);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.setOnClickListener(this);
        checkbox_agreement = (CheckBox) findViewById(R.id.checkbox_agreement);
        button_start = (TextView) findViewById(R.id.button_start);
        // Start goes through NoDoubleClickListener built with 1000 rather than through onClick,
        // and proceeds only when the agreement box is ticked; otherwise it shows a toast.
        button_start.setOnClickListener(new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View view) {
                if (checkbox_agreement.isChecked()) {
                    onStartLive();
                } else {
                    ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.start_live_agreement_toast));
                }
            }
        });
        imageView_avatar.setOnClickListener(this);
        imageButton_close = (ImageButton) findViewById(R.id.imageButton_close_room);
        imageButton_camera = (ImageButton) findViewById(R.id.imageButton_camera);
        imageButton_beauty = findViewById(R.id.imageButton_beauty);
        imageButton_close.setOnClickListener(this);
        imageButton_camera.setOnClickListener(this);
        imageButton_beauty.setOnClickListener(this);

        TextView tvBeauty = (TextView) findViewById(R.id.tv_beauty);
        // Without the beauty feature the label changes, and a beauty click goes to the version
        // check instead of opening the panel.
        if (!MyApplication.wtEnabled) {
            tvBeauty.setText(R.string.beauty_not_active);
        }
    }

    /**
     * Called only from the icon-data callback once data arrives, so starLiveActivityListAdapter
     * stays null until then, and each callback builds a fresh adapter.
     */
    private void initActivityListView() {
        RecyclerView rvRoomActivity = (RecyclerView) findViewById(R.id.rvRoomActivity);
        rvRoomActivity.setLayoutManager(new LinearLayoutManager(activity));
        starLiveActivityListAdapter = new StarLiveActivityListAdapter();
        rvRoomActivity.setAdapter(starLiveActivityListAdapter);
    }

    /**
     * Location starts before any check. The cover check runs only when RoomController has room
     * state; with null state it is skipped.
     */
    public void onStartLive() {
        MyApplication.locHelper.start();
        if (getRoomStateInfo() != null) {
            // A cover of null, "" or whitespace only, e.g. "  ", counts as missing and aborts the
            // start.
            if (getRoomStateInfo().getRoom_cover() == null || getRoomStateInfo().getRoom_cover().trim().isEmpty()) {
                ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.room_no_cover_warning));
                return;
            }
        }
        // share() only queues a request, so live starts right away without waiting for the share
        // to finish.
        if (shareTo != null) {
            share();
        }
        if (mSetCover) {
            startLive(true);
        } else {
            showLoading();
            startLive(false);
        }
    }

    /**
     * Fetches share_info for the current user and shares on the response. The switch reads shareTo
     * when the response arrives, not when the request was sent. The second argument 0 or 1
     * separates WECHAT from TIMELINE and QQ from QQ_ZONE. The QQ cases cast activity to
     * BaseRoomActivity. Network errors are ignored.
     */
    private void share() {
        final long uid = PreferenceManager.getInstance().getUserId();
        final String title = activity.getResources().getString(R.string.app_name);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo("share_info&uid=" + PreferenceManager.getInstance().getUserId()), null, response -> {
            try {
                ShareInfo shareInfo = JSON.parseObject(response.toString(), ShareInfo.class);
                if (shareInfo != null && shareInfo.getShare_info() != null) {
                    switch (shareTo) {
                        case WECHAT:
                            ShareHelper.shareToWechat(activity, uid, 0, shareInfo);
                            break;
                        case TIMELINE:
                            ShareHelper.shareToWechat(activity, uid, 1, shareInfo);
                            break;
                        case QQ:
                            ShareHelper.shareToQQ(((BaseRoomActivity) activity).getQqLoginHelper(), uid, 0, title, shareInfo);
                            break;
                        case QQ_ZONE:
                            ShareHelper.shareToQQ(((BaseRoomActivity) activity).getQqLoginHelper(), uid, 1, title, shareInfo);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });

        // Volley's DefaultRetryPolicy adds timeout × multiplier after each retry, so with 5000 ms,
        // 3 retries and 1.0 the attempts time out at 5 s, 10 s, 20 s and 40 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void pickAndCrop() {
        AndroidImagePicker.getInstance().pickAndCrop(activity, false, 0, onImageCropCompleteListener, true);
    }

    /**
     * The loading popup shown here is hidden on every ending path: server response, network error,
     * null upload result and the outer catch.
     */
    private final AndroidImagePicker.OnImageCropCompleteListener onImageCropCompleteListener = new AndroidImagePicker.OnImageCropCompleteListener() {
        @Override
        public void onImageCropComplete(Bitmap bmp, float ratio) {
            PopLoading.INSTANCE.setText(activity.getString(R.string.pop_is_uploading))
                    .isColours(false)
                    .show(activity);
            try {
                // The timestamp keeps each temp file name unique, so a new crop does not overwrite
                // a file that is still uploading.
                File imageFile = new File(contentLayout.getContext().getCacheDir(), "temp_edit_userinfo_room_cover" + System.currentTimeMillis() + ".png");
                FileOutputStream fos = new FileOutputStream(imageFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                // Flush and close errors are swallowed so the upload still starts with whatever
                // was written.
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                }
                UploadFileUtil.INSTANCE.newUploadTask()
                        .addFile(imageFile)
                        .start((data) -> {
                            // The temp file is deleted in the upload callback whatever the result,
                            // because it is needed only for the upload.
                            imageFile.delete();
                            if (data != null) {

                                // Only the first URL in the upload result is used, since a single
                                // file was added.
                                final String avatar = data.getData().get(0);

                                final HashMap<String, String> params = new HashMap<String, String>();
                                params.put("key", "room_cover");
                                params.put("value", avatar);

                                NormalPostRequest jsonObjectRequest = new NormalPostRequest(ApiUtils.getApiUserSet(), response -> {
                                    try {
                                        PopLoading.INSTANCE.hide();
                                        // On "ok" the new cover is written to the cached user and
                                        // to the room state, if present, so the cover check in
                                        // onStartLive passes without refetching.
                                        if (response.getString("status").equalsIgnoreCase("ok")) {
                                            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.set_live_room_cover_success));
                                            UserHelper.getInstance().getUser().setRoom_cover(avatar);
                                            if (getRoomStateInfo() != null)
                                                getRoomStateInfo().setRoom_cover(avatar);
                                            ImageLoader.INSTANCE.displayImage(imageView_avatar.getContext(), avatar, imageView_avatar, false);
                                            imageView_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            changeCoverHintView.setText(R.string.change_cover);
                                            ivCamera.setVisibility(View.GONE);
                                            UploadActionUtils.INSTANCE.addAction("live:cover_change_success","直播-开始直播-更换封面成功", "browse");
                                        } else {
                                            String err_code = response.getString("err_code");
                                            String err_msg = response.getString("err_msg");
                                            // An invalid uid or token gets no toast here; every
                                            // other error shows err_msg.
                                            if (!err_code.equalsIgnoreCase("uid_or_token_err")) {
                                                ToastUtils.getInstance().showToast(activity, err_msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }, error -> {
                                    PopLoading.INSTANCE.hide();
                                    MySingleton.showVolleyError(activity, error);
                                }, params);
                                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                                MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);

                            } else {
                                PopLoading.INSTANCE.hide();
                                ToastUtils.getInstance().showToast(activity, activity.getString(R.string.upload_file_failure));
                            }
                            return null;
                        });

            } catch (Throwable e) {
                PopLoading.INSTANCE.hide();
                ToastUtils.getInstance().showToast(activity, activity.getString(R.string.save_error_with_unknow));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_close_room:
                if ("live".equals(from)) {
                    closeRoom();
                } else {
                    closeFromVoice();
                }
                break;
            case R.id.tv_agreement:
                H5.INSTANCE.agreementGirl();
                break;
            case R.id.imageButton_beauty:
                if (!MyApplication.wtEnabled) {
                    // 检查美颜版本
                    CheckUpdateVersionHelper.checkBeautyVersion(activity);
                } else {
                    showBeautyPanel();
                    // The setup panel is hidden while the beauty panel is shown.
                    contentLayout.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.imageButton_camera:
                switchCamera();
                break;
            case R.id.imageView_avatar:
                // If a call is active, endDating runs first and pickAndCrop is passed as its
                // callback.
                if (AVChatManager.INSTANCE.isIdle()) {
                    UploadActionUtils.INSTANCE.addAction("live:cover_change", "直播-开始直播-更换封面", "click");
                    pickAndCrop();
                } else {
                    SpeedDatingConstants.endDating(activity, () -> pickAndCrop());
                }
                break;
        }
    }

    private void getData() {
        // Requests the three pipe-separated fields in one call. Retry count 0 means one attempt
        // with a 5 s timeout.
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo("room_cover|is_pre_auth|show_phone"), null, response -> {
            // When showErrorCode returns true, the views are left unchanged.
            if (MySingleton.showErrorCode(activity, response)) {
                return;
            }
            // optString returns "" for a missing key, so a missing cover takes the "add cover"
            // branch with the camera icon shown.
            String room_cover = response.optString("room_cover");
            if (room_cover == null || room_cover.isEmpty()) {
                ivCamera.setVisibility(View.VISIBLE);
                imageView_avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                changeCoverHintView.setText(R.string.add_cover);
            } else {
                ImageLoader.INSTANCE.displayImage(imageView_avatar.getContext(), room_cover, imageView_avatar, false);
                imageView_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                changeCoverHintView.setText(R.string.change_cover);
                ivCamera.setVisibility(View.GONE);
            }

            // The auth dialog is shown only when the panel is visible. A missing is_pre_auth
            // defaults to 1, so no dialog appears; a missing show_phone defaults to 0.
            if (getVisibility() == View.VISIBLE) {
                showAuthDialog(response.optInt("is_pre_auth", 1), response.optInt("show_phone", 0));
            }
        }, error -> MySingleton.showVolleyError(activity, error));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    //获取开播图标数据
    private void getActivityIconData() {
        // The list is set up only when the "live_room_start" query returns a main_bar. Returning
        // null satisfies the callback's return type.
        SystemSkinHelper.INSTANCE.getSystemSkinByParam(systemSkinModels -> {
            if (systemSkinModels != null && systemSkinModels.getMain_bar() != null) {
                initActivityListView();
                starLiveActivityListAdapter.setActivityList(systemSkinModels.getMain_bar());
                starLiveActivityListAdapter.notifyDataSetChanged();
            }
            return null;
        }, "live_room_start");
    }


    private void closeFromVoice() {
        RoomController.getInstance().getBaseRoomHelper().closeFromVoice();
    }

    /**
     * Read from RoomController on each call rather than cached, and may be null.
     */
    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    private void showLoading() {
        RoomController.getInstance().getBaseRoomHelper().showLoading();
    }

    /**
     * The start click is recorded before control passes to the room helper.
     */
    private void startLive(boolean isSetCover) {
        UploadActionUtils.INSTANCE.addAction("live:start", "直播-开始直播", "click");
        RoomController.getInstance().getBaseRoomHelper().startLive(isSetCover, from);
    }


    private void pauseCamera() {
        RoomController.getInstance().getRoomManager().pauseCamera();
    }

    /**
     * Acts only while the helper still holds an activity. It runs onClose, finishes that activity,
     * then clears the reference so a repeated click does nothing.
     */
    private void closeRoom() {
        if (RoomController.getInstance().getBaseRoomHelper().getActivity() != null) {
            RoomController.getInstance().getBaseRoomHelper().onClose();
            RoomController.getInstance().getBaseRoomHelper().getActivity().finish();
            RoomController.getInstance().getBaseRoomHelper().setActivity(null);
        }
    }

    private void showBeautyPanel() {
        RoomController.getInstance().getBaseRoomHelper().showBeautyPanel();
    }

    private void switchCamera() {
        RoomController.getInstance().getRoomManager().switchCamera();
    }

    /**
     * The dialog appears only when isPreAuth is exactly 0, and showPhone 1 becomes true for the
     * phone option.
     */
    private void showAuthDialog(int isPreAuth, int showPhone) {
        if (isPreAuth == 0) {
            new AuthDialog(activity).show(showPhone == 1);
        }
    }
}
