/*
 * Records or picks a video and sends it as a chat message to a user or group. selectVideo opens
 * the capture screen with request code 110; the host activity must forward its result to
 * onActivityResult. A background thread then reads the duration and saves a cover frame.
 * uploadFile uploads the cover and the video in parallel, and uploadCompleted counts the finished
 * uploads. When both are done, sendStaffVideo posts the message and records the outcome in the
 * matching repository before invoking the callback.
 */
package com.tencent.qcloud.timchat.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvalia.shengyue.R;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.im.IInterface.LKCallBack;
import com.pelvonor.chat.common.im.other.LkMessageUtil;
import com.pelvonor.chat.im.repository.GroupMessageRepository;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.im.vo.GroupInfo;
import com.pelvonor.chat.modules.me.CaptureVideoActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffVideoAction{

    private BaseActivity activity;
    /**
     * cover_filename and filename hold the names returned by the uploads. sendStaffVideo then
     * replaces them with URL-encoded forms.
     */
    private String uid, nickname, avatar,videoPath, cover_filename, filename,uploadPrefix = "temp/chat/video",videoCoverPath;
    private boolean isFromLocal;
    /**
     * videoLength is the duration in milliseconds read from the file's metadata. length is copied
     * from it once both uploads finish.
     */
    private long length, videoLength;
    /**
     * Reaches 2 only when both the cover and the video have uploaded.
     */
    private int completedUploads = 0;
    private boolean    mIsGroup     = false;
    private GroupInfo groupInfo;
    private Function0<Unit> callBack;

    public StaffVideoAction(BaseActivity activity, String uid, String nickname, String avatar, Function0<Unit> callBack){
        super();
        this.activity = activity;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.callBack=callBack;
    }

    public StaffVideoAction setGroup(boolean group) {
        mIsGroup = group;
        return this;
    }

    public StaffVideoAction setGroupInfo(GroupInfo info) {
        groupInfo = info;
        return this;
    }

    public void selectVideo(){
        try {
            // An empty uid or "0" means there is no recipient, so capture is not started.
            if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0")) {
                return;
            }

            // An empty temp .mp4 in the video cache directory, whose path is handed to the capture
            // screen.
            File mRecord = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
            CaptureVideoActivity.start(activity, mRecord.getAbsolutePath(), 110, "staff");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK){
            // 110 must match the request code passed to CaptureVideoActivity.start.
            if (requestCode == 110) {
                if (data != null && data.getExtras() != null) {
                    // A "local_path" extra is checked for existence before use; otherwise the
                    // "path" extra is used as is.
                    if (data.getExtras().getString("local_path") != null) {
                        String localPath = data.getExtras().getString("local_path");
                        File uploadFile = localPath != null ? new File(localPath) : null;
                        if (localPath == null || !uploadFile.exists()) {
                            ToastUtils.getInstance().showToast(activity, MyApplication.getInstance().getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
                            Log.e("UploadTask", "file:" + localPath + "not exists!");
                            return;
                        }
                        isFromLocal = true;
                        videoPath = localPath;
                    } else {
                        isFromLocal = false;
                        videoPath = data.getExtras().getString("path");
                    }

                    PopLoading.INSTANCE.setText(activity.getString(R.string.is_processing)).show(activity);
                    // Metadata and frame extraction run off the UI thread, with the loading popup
                    // already shown.
                    new Thread(this::getFrameAtTime).start();
                }
            }
        }

    }

    private void getFrameAtTime() {
        File videoCoverDir = new File(AppHelper.getLBVideoCachePathDir() + File.separator + "covers");
        // Deleting and recreating the covers directory leaves only the cover made by this run.
        if (videoCoverDir.exists())
            OtherUtils.deleteDirectory(videoCoverDir.getAbsolutePath());
        if (!videoCoverDir.exists())
            videoCoverDir.mkdirs();

        String errorToast = null;
        videoCoverPath = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is in milliseconds; for example "12500" gives 12500. A null or
            // non-numeric value throws and lands in the catch below.
            videoLength = Long.parseLong(duration);

            Bitmap bitmap = mmr.getFrameAtTime();
            String videoCoverFilePath = videoCoverDir.getAbsolutePath() + File.separator + "cover-" + System.currentTimeMillis() + ".jpg";
            File videoCoverFile = new File(videoCoverFilePath);
            ImageUtils.storeImage(bitmap, videoCoverFile.getAbsolutePath());
            bitmap.recycle();
            // The cover is accepted only if a non-empty file was written.
            if (videoCoverFile.length() > 0)
                videoCoverPath = videoCoverFile.getAbsolutePath();
        } catch (Exception ex) {
            errorToast = MyApplication.getInstance().getString(R.string.get_video_cover_failed);
        } finally {
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }

        // Both failure routes hide the loading popup and show a toast, and no upload starts.
        if (!TextUtils.isEmpty(errorToast)) {
            showToast(errorToast);
        } else if (TextUtils.isEmpty(videoCoverPath)) {
            showToast(MyApplication.getInstance().getString(R.string.get_video_cover_failed));
        } else
            activity.runOnUiThread(this::uploadFile);
    }

    private void uploadFile() {
        // Reset so a second video does not inherit the count from the first.
        completedUploads = 0;
        PopLoading.INSTANCE.setText(activity.getString(R.string.pop_is_uploading)).isColours(false).show(activity);
        UploadFileUtil.INSTANCE.newUploadTask().addFile(videoCoverPath).start(result -> {
            if (result != null) {
                cover_filename = result.getData().get(0);
                StaffVideoAction.this.uploadCompleted();
            } else {
                // A failed upload only shows a toast. The counter then never reaches 2, so nothing
                // is sent and the callback does not run.
                StaffVideoAction.this.showToast(activity.getString(R.string.save_error_with_unknow));
            }
            return null;
        });
        UploadFileUtil.INSTANCE.newUploadTask().addFile(videoPath).start(result -> {
            if (result != null) {
                filename = result.getData().get(0);
                StaffVideoAction.this.uploadCompleted();
            } else {
                StaffVideoAction.this.showToast(activity.getString(R.string.save_error_with_unknow));
            }
            return null;
        });
    }

    private void showToast(String error) {
        activity.runOnUiThread(() -> {
            PopLoading.INSTANCE.hide();
            ToastUtils.getInstance().showToast(error);
        });
    }

    /**
     * Whichever upload finishes second triggers the send. For example, the cover finishes (count
     * 1), then the video finishes (count 2), and the message is sent.
     */
    private void uploadCompleted() {
        completedUploads++;
        if (completedUploads == 2) {
            length = videoLength;

            activity.runOnUiThread(() -> {
                PopLoading.INSTANCE.hide();
                sendStaffVideo();
            });

        }
    }

    private void sendStaffVideo(){
        try {
            // The fields are overwritten with encoded names, so the failure path also stores the
            // encoded forms.
            cover_filename = URLEncoder.encode(cover_filename, "utf-8");
            filename = URLEncoder.encode(filename, "utf-8");

            String url="";
            // For example, length 12500 gives "...&length=12500". The ApiUtils helpers then wrap
            // this fragment into the group or user endpoint.
            url="&to_uid=" + uid + "&cover=" + cover_filename + "&url=" + filename + "&length=" + (length);

            if (mIsGroup) {
                url = ApiUtils.getGroupVideoMessage(url);
            } else {
                url = ApiUtils.getApiUserSendVideo(url);
            }
            LKCallBack callBack = new LKCallBack<JSONObject>() {
                @Override
                public void onError(int code, String message) {
                    // On error, a failed video message is stored locally; both paths then invoke
                    // the callback.
                    if (StaffVideoAction.this.mIsGroup) {
                        GroupMessageRepository.Companion.getInstance().addFailedVideoMessageToDb(cover_filename, filename, String.valueOf(length), uid, groupInfo);
                    } else {
                        MessageRepository.Companion.getInstance().addFailedVideoMessageToDb(cover_filename, filename, String.valueOf(length), uid, nickname, avatar);
                    }
                    if(StaffVideoAction.this.callBack!=null){
                        StaffVideoAction.this.callBack.invoke();
                    }
                }

                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        // Hands the server's "msg" object to the repository as a newly arrived
                        // message. If "msg" is missing, the exception is printed and the callback
                        // still runs.
                        JSONObject msgObj = data.getJSONObject("msg");
                        if (mIsGroup) {
                            GroupMessageRepository.Companion.getInstance().newTextMessageArrived(msgObj.toString(), false);
                        } else {
                            MessageRepository.Companion.getInstance().newTextMessageArrived(msgObj.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(StaffVideoAction.this.callBack!=null){
                        StaffVideoAction.this.callBack.invoke();
                    }
                }
            };
            LkMessageUtil.sendLKMessage(activity, "", url, callBack);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
