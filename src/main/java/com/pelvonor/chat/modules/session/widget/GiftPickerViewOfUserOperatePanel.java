package com.pelvonor.chat.modules.session.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.databinding.LayoutGiftPickerViewOfUserOperatePanelBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼面板里对麦上用户的管理操作：禁麦、封麦、抱下麦、禁言、踢出、屏蔽视频
 */
public class GiftPickerViewOfUserOperatePanel {
    private final LayoutGiftPickerViewOfUserOperatePanelBinding binding;
    private final Activity activity;
    private final TextView[] cells;
    private int cellCount;
    private TalkUserList.SeatData seatData;
    private OnOperateListener onOperateListener;
    private boolean openOperatePanel;

    /**
     * 踢人和视频开关交给房间处理
     */
    public interface OnOperateListener {
        void onDoRequestKickOutByList(long uid);

        void onClickVideoIcon(int seat);
    }

    public GiftPickerViewOfUserOperatePanel(View view, Activity activity) {
        this.binding = LayoutGiftPickerViewOfUserOperatePanelBinding.bind(view);
        this.activity = activity;
        cells = new TextView[]{binding.tv11, binding.tv12, binding.tv13, binding.tv14, binding.tv21, binding.tv22,
                binding.tv23, binding.tv24, binding.tv31, binding.tv32, binding.tv33, binding.tv34};
        binding.setAdmin.setVisibility(View.GONE);
        binding.Homepage.setOnClickListener(v -> {
            if (seatData != null) {
                activity.startActivity(new Intent(activity, HomepageActivity.class).putExtra("uid", String.valueOf(seatData.getUid())));
            }
        });
    }

    public void setData(long roomId, TalkUserList.SeatData seatData) {
        this.seatData = seatData;
        binding.Location.setText((seatData.getSeat() + 1) + "号麦");
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        final int seat = seatData.getSeat();
        final long uid = seatData.getUid();
        labels.add(activity.getString(seatData.getMute() == 1 ? R.string.voice_room_unseal_mic : R.string.voice_room_ban_mic));
        actions.add(() -> request(seatData.getMute() == 1 ? ApiUtils.getApiRoomOpenMic("&id=" + roomId + "&seat=" + seat) : ApiUtils.getApiRoomCloseMic("&id=" + roomId + "&seat=" + seat)));
        labels.add("封麦");
        actions.add(() -> request(ApiUtils.getApiRoomCloseSeat("&id=" + roomId + "&seat=" + seat)));
        labels.add(activity.getString(R.string.off_mic));
        actions.add(() -> {
            BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
            if (helper != null) helper.closeUserMic(uid);
        });
        labels.add(activity.getString(R.string.gag_set));
        actions.add(() -> request(ApiUtils.getApiRoomShutUp("&uid=" + uid + "&id=" + roomId)));
        labels.add(activity.getString(R.string.kick_room));
        actions.add(() -> {
            if (onOperateListener != null) onOperateListener.onDoRequestKickOutByList(uid);
            else request(ApiUtils.getApiRoomKick("&uid=" + uid + "&id=" + roomId));
        });
        if (seatData.getVideo() == 1) {
            labels.add(activity.getString(R.string.block_video));
            actions.add(() -> {
                if (onOperateListener != null) onOperateListener.onClickVideoIcon(seat);
            });
        }
        cellCount = Math.min(labels.size(), cells.length);
        for (int i = 0; i < cellCount; i++) {
            Runnable action = actions.get(i);
            cells[i].setText(labels.get(i));
            cells[i].setOnClickListener(v -> action.run());
        }
        setOpenOperatePanel(openOperatePanel);
    }

    private void request(String url) {
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> MySingleton.showErrorCode(activity, response),
                error -> MySingleton.showVolleyError(activity, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    public boolean isOpenOperatePanel() {
        return openOperatePanel;
    }

    /**
     * 展开时显示操作格子，收起时只保留用户信息行
     */
    public void setOpenOperatePanel(boolean openOperatePanel) {
        this.openOperatePanel = openOperatePanel;
        binding.operatePanelLayout.setVisibility(openOperatePanel ? View.VISIBLE : View.GONE);
        for (int i = 0; i < cells.length; i++) {
            cells[i].setVisibility(!openOperatePanel ? View.GONE : i < cellCount ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
    }
}
