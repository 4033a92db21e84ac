/*
 * Sends a single staff photo as a chat message, either to a user or to a group. SelectPicture lets
 * the user pick one image and uploads it. The uploaded file name is posted through LkHandler,
 * which calls sendStaffPhoto on the handler's looper. sendStaffPhoto builds the request, chooses
 * the group or user endpoint based on setGroup, and records the outcome in the matching message
 * repository. The caller's callback runs after either outcome.
 */
package com.tencent.qcloud.timchat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torvalia.shengyue.R;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.im.IInterface.LKCallBack;
import com.pelvonor.chat.common.im.other.LkMessageUtil;
import com.pelvonor.chat.im.repository.GroupMessageRepository;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.im.vo.GroupInfo;
import com.pelvonor.chat.im.vo.MessageSendCreateIn;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffPhotoAction {
    /**
     * The message code LkHandler switches on to trigger sendStaffPhoto.
     */
    private static final int _HANDLER_SEND_STAFF_PHOTO_ = 0;
    private Context mContext;
    private Handler mHandler;
    private String uid;
    private String nickname;
    private String avatar;
    private boolean    mIsGroup     = false;
    private GroupInfo  groupInfo;
    private Function0<Unit> callBack;

    /**
     * The handler is created here with no looper argument, so it delivers on the looper of the
     * thread that constructs this object.
     */
    public StaffPhotoAction(BaseActivity activity, String uid, String nickname, String avatar, Function0<Unit> callBack){
        super();
        this.mContext = activity;
        this.mHandler = new LkHandler(activity);
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.callBack=callBack;
    }

    /**
     * Chooses the group endpoint and group repository instead of the user ones. It returns this so
     * calls can be chained.
     */
    public StaffPhotoAction setGroup(boolean group) {
        mIsGroup = group;
        return this;
    }


    /**
     * groupInfo is read only when a failed group message is written to the local store.
     */
    public StaffPhotoAction setGroupInfo(GroupInfo info) {
        groupInfo = info;
        return this;
    }

    public void SelectPicture(){
        // Allows at most one image.
        AppHelper.pickPhotos(mContext, 1, true, false, (imageItems, ossHeaders) -> {
            if(imageItems.size()>0){
                UploadFileUtil.UploadTask task = UploadFileUtil.INSTANCE.newUploadTask();
                for (ImageItem item:imageItems) {
                    task.addFile(item.path);
                }
                task.start(result -> {
                    // A null result means the upload failed; nothing is sent and the callback is
                    // not invoked.
                    if (result != null) {
                        if(mHandler != null) {
                            Message message = Message.obtain();
                            // Only the first returned name is used, which matches the one-image
                            // limit.
                            message.obj = result.getData().get(0);
                            message.what=_HANDLER_SEND_STAFF_PHOTO_;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.server_error_upload));
                    }
                    return null;
                });
            }
        });
    }

    private void sendStaffPhoto(String filename){
        // An empty uid or "0" aborts silently; no request is made and the callback does not run.
        if(TextUtils.isEmpty(uid)||TextUtils.equals(uid, "0")){
            return;
        }

        // The message content is a JSON object that marks the file as a picture and carries its
        // uploaded name.
        final JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type", "picture");
            jsonObject.put("filename", filename);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A query fragment that the ApiUtils helpers wrap into the full group or user endpoint
        // URL.
        String url=("&to_uid=" + uid + "&content=" + jsonObject+"&created_in="+ MessageSendCreateIn.CUSTOMER_IMG.getValue());
        if(mIsGroup)
            url = ApiUtils.getApiGroupText(url);
        else
            url = ApiUtils.getApiCoinText(url);
        LKCallBack callBack = new LKCallBack<JSONObject>() {
            @Override
            public void onError(int code, String message) {
                // On error, a failed picture message is stored locally so it can still appear in
                // the conversation.
                if (mIsGroup) {
                    GroupMessageRepository.Companion.getInstance().addFailedPicMessageToDb(filename, uid, groupInfo);
                } else {
                    MessageRepository.Companion.getInstance().addFailedPicMessageToDb(filename, uid, nickname, avatar);
                }
                if(StaffPhotoAction.this.callBack!=null){
                    StaffPhotoAction.this.callBack.invoke();
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // Hands the server's "msg" object to the repository, as if it were a newly
                    // arrived message. If "msg" is missing, the exception is printed and the
                    // callback still runs.
                    JSONObject msgObj = data.getJSONObject("msg");
                    if (mIsGroup) {
                        GroupMessageRepository.Companion.getInstance().newTextMessageArrived(msgObj.toString(), false);
                    } else {
                        MessageRepository.Companion.getInstance().newTextMessageArrived(msgObj.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(StaffPhotoAction.this.callBack!=null){
                    StaffPhotoAction.this.callBack.invoke();
                }
            }
        };
        LkMessageUtil.sendLKMessage(mContext, "", url, callBack);
    }

    /**
     * Holds the activity only weakly and drops messages once that activity is gone, so an upload
     * that finishes after the screen closes sends nothing.
     */
    @SuppressLint("HandlerLeak")
    private class LkHandler extends Handler {

        WeakReference<BaseActivity> chatActivity;

        LkHandler(BaseActivity activity) {
            chatActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (chatActivity.get() == null)
                return;
            switch (msg.what){
                case _HANDLER_SEND_STAFF_PHOTO_:
                    if(msg.obj!=null)
                        sendStaffPhoto(String.valueOf(msg.obj));
                    break;
            }
        }
    }

}
