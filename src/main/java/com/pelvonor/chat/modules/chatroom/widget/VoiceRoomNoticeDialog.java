/*
 * Shows a centred dialog with the room's notice title and content, fetched over HTTP when the
 * dialog is constructed. The constructor sets the window attributes before loading the layout,
 * wires the ok button to dismiss, and then starts the request. The response fills the two text
 * views when it arrives. Without a current RoomManager no request is made, and the layout's own
 * texts stay.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 语音房公告弹窗
 */
public class VoiceRoomNoticeDialog extends AppCompatDialog {
    private TextView titleView;
    private TextView contentView;

    public VoiceRoomNoticeDialog(Context context) {
        super(context, 0);
        setWindowAttributes();
        setContentView(R.layout.dialog_voice_room_notice);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);

        setCancelable(true);
        findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
        initData();
    }

    private void initData() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        // The requested field list and the room id are appended as query text, with the room id
        // sent as uid.
        String url = ApiUtils.getApiUserInfo("room_notice|room_notice_content&uid=" + roomManager.getRoomId());
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                (response) -> {
                    try {
                        // When showErrorCode returns true the views are left untouched. Each text
                        // is replaced only when non-empty, so an empty notice keeps the layout's
                        // text.
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            User user = JSON.parseObject(response.toString(), User.class);
                            String noticeString = user.getRoom_notice();
                            if (noticeString != null && !noticeString.isEmpty()) {
                                titleView.setText(noticeString);
                            }

                            String noticeContentString = user.getRoom_notice_content();
                            if (noticeContentString != null && !noticeContentString.isEmpty()) {
                                contentView.setText(noticeContentString);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                },
                (error) -> {
                        MySingleton.showVolleyError(getContext(), error);
                }) ;
        //超时与重试策略
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        // The retry policy set just above gives each of up to four attempts a 5000 ms timeout,
        // because the 1.0 multiplier keeps the timeout from growing.
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void setWindowAttributes() {
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //距离两边40dp
        int margin = OtherUtils.dpToPx(40);
        // Padding on the decor view plus a MATCH_PARENT width makes the dialog the window width
        // minus 80 dp; for example, a 360 dp wide screen leaves 280 dp.
        window.getDecorView().setPadding(margin, 0, margin, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //铺满屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        // The area behind the dialog is dimmed by 0.4 on the 0 to 1 scale.
        window.setDimAmount(0.4f);
    }
}
