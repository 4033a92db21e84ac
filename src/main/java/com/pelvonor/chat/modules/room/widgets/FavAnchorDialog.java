/*
 * Shows a bottom card with an anchor's avatar, nickname and a follow button. show(avatar,
 * nickname) fills the views before the dialog appears. The button sends one follow request for the
 * current room. On success it shows a toast, hides the button, marks the shared RoomStateInfo as
 * followed, asks the room user list to refresh its follow info and closes the card 400 ms later.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserList;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class FavAnchorDialog extends AppCompatDialog {

    private SimpleDraweeView sdv_avatar;
    private TextView tv_nickname;

    public FavAnchorDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_fav_anchor);
        setWindowAttributes();
        setCancelable(true);
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initView() {
        sdv_avatar = findViewById(R.id.sdv_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);

        findViewById(R.id.btn_fav).setOnClickListener(this::doFav);
        findViewById(R.id.iv_close_fav_card).setOnClickListener(v -> cancel());
    }

    public void show(String avatar, String nickname) {
        sdv_avatar.setImageURI(OtherUtils.getFileUrl(avatar));
        tv_nickname.setText(nickname);
        super.show();
    }

    private void doFav(View v) {

        // The room id, parsed as a long, is used for fuid, roomid and created_in_id alike; a
        // non-numeric id makes Long.valueOf throw before any request is built.
        long fuid = getRoomId();
        long roomid = fuid;
        long created_in_id = fuid;
        String apiUrl = ApiUtils.getApiUserFavCreate("&fuid=" + fuid + "&roomid=" + roomid + "&created_in=" +
                CreateInType.ROOM.getValue() + "&created_in_id=" + created_in_id);

        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    try {
                        // When showErrorCode returns true nothing changes and the card stays open.
                        if (MySingleton.showErrorCode(getContext(), response)) {
                            return;
                        }

                        ToastUtils.getInstance().showToast(getContext(),
                                getContext().getResources().getString(R.string.do_fav_tips_ok),
                                Toast.LENGTH_SHORT).show();

                        // The clicked button is hidden, so it cannot be tapped again while the
                        // card is still open.
                        v.setVisibility(View.GONE);
                        if (getRoomStateInfo() != null) {
                            getRoomStateInfo().setIs_fav(true);
                        }
                        refreshFavInfo();

                        // The delayed close checks isShowing() because the card may already have
                        // been closed by then.
                        v.postDelayed(() -> {
                            if (isShowing()) dismiss();
                        }, 400);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        // One attempt, no retries, 5000 ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private long getRoomId() {
        return Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
    }

    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    /**
     * Walks from the room helper to the presenter, the widgets helper and the user list, stopping
     * quietly at the first null. Any exception is printed and ignored, so a failed refresh leaves
     * the saved follow state as it is.
     */
    private void refreshFavInfo() {
        try {
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper == null) {
                return;
            }

            LiveRoomPresenter liveRoomPresenter = baseRoomHelper.getLiveRoomPresenter();
            if (liveRoomPresenter == null) {
                return;
            }

            WidgetsHelper widgetsHelper = liveRoomPresenter.getWidgetsHelper();
            if (widgetsHelper == null) {
                return;
            }

            RoomUserList roomUserList = widgetsHelper.getRoomUserList();
            if (roomUserList != null) {
                roomUserList.refreshFavInfo(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
