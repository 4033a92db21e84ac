package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.databinding.RoomUserListBinding;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Wish;
import com.pelvonor.chat.modules.chatroom.adapter.AudienceAdapter;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKCancelEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKConnEntity;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.widgets.AnchorPerformanceDialog;
import com.pelvonor.chat.modules.room.widgets.RoomRankDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间顶部：主播信息与关注、积分与主播等级、在线观众、粉丝榜前三、地区/小时榜、许愿机、PK 连线提示。
 */
public class RoomUserList extends RelativeLayout {
    private final RoomUserListBinding binding;
    private final ArrayList<ChatRoomMemberList.ChatRoomMember> audience = new ArrayList<>();
    private final AudienceAdapter audienceAdapter;
    private final ArrayList<View> pages = new ArrayList<>();
    private LiveRoomPresenter liveRoomPresenter;
    private SlotMachine slotMachine;

    public RoomUserList(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = RoomUserListBinding.inflate(LayoutInflater.from(context), this, true);
        audienceAdapter = new AudienceAdapter(context, audience);
        audienceAdapter.setOnRecyclerViewListener(new AudienceAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                ChatRoomMemberList.ChatRoomMember member = audience.get(position);
                showUserInfo(String.valueOf(member.getId()), member.getNickname(), member.getAvatar());
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        binding.listViewAudience.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.listViewAudience.setAdapter(audienceAdapter);
        binding.slotAndGameViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.civHostAvatar.setOnClickListener(v -> {
            RoomStateInfo info = getRoomStateInfo();
            if (info != null) showUserInfo(String.valueOf(info.getId()), info.getNickname(), info.getAvatar());
        });
        binding.buttonFav.setOnClickListener(v -> doFav());
        binding.leftIconLayout.setOnClickListener(v -> showPerformance());
        binding.pkBtn.setOnClickListener(v -> RoomController.getInstance().getBaseRoomHelper().showPKDialog());
        binding.durationRankLayout.setOnClickListener(v -> showRank(0));
        binding.areaRankLayout.setOnClickListener(v -> showRank(1));
    }

    public void setLiveRoomPresenter(LiveRoomPresenter liveRoomPresenter) {
        this.liveRoomPresenter = liveRoomPresenter;
    }

    public void setOnFansClickListener(OnClickListener listener) {
        binding.fans.setOnClickListener(listener);
    }

    private RoomStateInfo getRoomStateInfo() {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        return manager == null ? null : manager.getRoomStateInfo();
    }

    private void showUserInfo(String uid, String nickname, String avatar) {
        if (liveRoomPresenter != null) liveRoomPresenter.getWidgetsHelper().showUserInfoPopWindow(uid, nickname, avatar);
    }

    /**
     * 按房间信息填充主播资料、积分、等级与观看人数，并拉取第一页在线观众
     */
    public void initData() {
        RoomStateInfo info = getRoomStateInfo();
        if (info == null) return;
        binding.civHostAvatar.setImageURI(OtherUtils.getFileUrl(info.getAvatar()));
        binding.textViewNickname.setText(info.getNickname());
        binding.tvIdHost.setText(String.valueOf(info.getId()));
        User anchor = info.getUser();
        String vip = anchor == null || anchor.getVip_data() == null ? null : anchor.getVip_data().getLevel();
        binding.ivVipHost.setVisibility(vip == null || "0".equals(vip) ? GONE : VISIBLE);
        if (vip != null && !"0".equals(vip)) binding.ivVipHost.setImageResource(ImageRes.getVipLevel(vip));
        refreshFavInfo(info.is_fav());
        updateRoomMoney(info.getIncome());
        updateLiveLevel(info.getLive_level(), info.getLive_level_percent());
        updateAllOnline(info.getView_count());
        loadAudience(String.valueOf(info.getId()));
    }

    public void clearData() {
        audienceAdapter.clear();
        binding.tvOnlineCount.setText("0");
        binding.tvAllCount.setText("0");
        binding.textViewNickname.setText("");
        binding.textViewJifenAudience.setText("");
        setFansRank(null);
        binding.pkConnView.setVisibility(GONE);
    }

    private void loadAudience(String roomId) {
        FastJsonRequest<ChatRoomMemberList> request = new FastJsonRequest<>(ApiUtils.getApiRoomUserList("&id=" + roomId), ChatRoomMemberList.class, (response, headers) -> {
            if (response == null) return;
            binding.tvOnlineCount.setText(String.valueOf(response.getCount()));
            audienceAdapter.clear();
            if (response.getData() != null) audienceAdapter.addAll(response.getData());
        }, error -> error.printStackTrace());
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 房间用户列表推送：count 为在线人数，message 的 data 为最新的在线观众
     */
    public void refreshUserList(int count, String message) {
        binding.tvOnlineCount.setText(String.valueOf(count));
        try {
            Object data = JSON.parseObject(message).get("data");
            String list = data instanceof String ? (String) data : JSON.toJSONString(data);
            List<ChatRoomMemberList.ChatRoomMember> members = JSON.parseArray(list, ChatRoomMemberList.ChatRoomMember.class);
            if (members != null) {
                audienceAdapter.clear();
                audienceAdapter.addAll(members);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAllOnline(String viewCount) {
        if (!TextUtils.isEmpty(viewCount)) binding.tvAllCount.setText(viewCount);
    }

    public void updateRoomMoney(long roomMoney) {
        binding.textViewJifenAudience.setText(OtherUtils.format3Num(roomMoney));
    }

    public void updateLiveLevel(int liveLevel, String percent) {
        binding.jifenAnchorLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.max(0, Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1))]);
        if (!TextUtils.isEmpty(percent)) {
            try {
                binding.roomLiveLevelProgress.setProgress((int) Double.parseDouble(percent));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 心跳返回的省榜、小时榜文字
     */
    public void updateRank(org.json.JSONObject response) {
        String area = response.optString("room_province_day_rank_text");
        String hour = response.optString("room_hour_rank_text");
        binding.areaRankTitle.setText(response.optString("room_province_zone"));
        binding.areaRankContent.setText(area);
        binding.durationRankContent.setText(hour);
        binding.areaRankLayout.setVisibility(TextUtils.isEmpty(area) ? GONE : VISIBLE);
        binding.durationRankLayout.setVisibility(TextUtils.isEmpty(hour) ? GONE : VISIBLE);
    }

    public void setFansRank(List<User> fans) {
        View[] layouts = {binding.roomUserFansFirst, binding.roomUserFansSecond, binding.roomUserFansThird};
        com.facebook.drawee.view.SimpleDraweeView[] avatars = {binding.roomUserFansFirstAvator, binding.roomUserFansSecondAvator, binding.roomUserFansThirdAvator};
        for (int i = 0; i < layouts.length; i++) {
            boolean show = fans != null && i < fans.size();
            layouts[i].setVisibility(show ? VISIBLE : GONE);
            if (show) avatars[i].setImageURI(OtherUtils.getFileUrl(fans.get(i).getAvatar()));
        }
    }

    public void setFav() {
        binding.buttonFav.setVisibility(GONE);
    }

    public void refreshFavInfo(boolean isFav) {
        binding.buttonFav.setVisibility(isFav || RoomController.getInstance().isAnchor() ? GONE : VISIBLE);
    }

    private void doFav() {
        String roomId = RoomController.getInstance().getRoomManager().getRoomId();
        String url = ApiUtils.getApiUserFavCreate("&fuid=" + roomId + "&roomid=" + roomId + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + roomId);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (MySingleton.showErrorCode(getContext(), response)) return;
            RoomStateInfo info = getRoomStateInfo();
            if (info != null) info.setIs_fav(true);
            RoomController.getInstance().getBaseRoomHelper().removeShowFavAnchorDialogMsg();
            setFav();
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    public void setMotion(String type, String data, String json) {
        binding.hostMotion.setMotion(type, data, json);
    }

    public PKButton getPKButton() {
        return binding.pkBtn;
    }

    public View getPerformanceLayout() {
        return binding.leftIconLayout;
    }

    public View getNewAnchorGiftView() {
        return binding.newAnchorGift;
    }

    /**
     * 才艺表演入口，只在非 PK 时显示
     */
    public void initPerformance() {
        binding.leftIconLayout.setVisibility(VISIBLE);
    }

    private void showPerformance() {
        RoomStateInfo info = getRoomStateInfo();
        if (info == null || !(getContext() instanceof FragmentActivity) || OtherUtils.isFastDoubleClick()) return;
        AnchorPerformanceDialog dialog = new AnchorPerformanceDialog();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("uid", info.getId());
        bundle.putString("name", info.getNickname());
        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
    }

    /** 房间榜：0 小时榜，1 地区榜 */
    private void showRank(int position) {
        RoomStateInfo info = getRoomStateInfo();
        if (info == null || !(getContext() instanceof FragmentActivity)) return;
        new RoomRankDialog().setData(String.valueOf(info.getId()), binding.areaRankTitle.getText().toString(), position)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "RoomRankDialog");
    }

    /**
     * 开播后主播可领取新人开播礼包时显示入口
     */
    public void updateNewAnchorGiftViewStatus(boolean isLive) {
        if (!isLive || !RoomController.getInstance().isAnchor()) {
            binding.newAnchorGift.setVisibility(GONE);
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("can_show_spree_task"), null, response -> {
            if (!MySingleton.showErrorCode(getContext(), response)) {
                binding.newAnchorGift.setVisibility(response.optBoolean("can_show_spree_task", false) ? VISIBLE : GONE);
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * 主播积分任务：3 表示没有任务，1 表示可领取（播放提示动画）
     */
    public void updateJifenTaskLayoutStatus(int status) {
        binding.jifenTaskLayout.setVisibility(status == 3 ? GONE : VISIBLE);
        binding.jifenTaskAnimation.setVisibility(status == 1 ? VISIBLE : GONE);
    }

    public void onRoomIn() {
        RoomStateInfo info = getRoomStateInfo();
        if (info == null) return;
        if (info.getShow_wish() == 1) {
            if (slotMachine == null) {
                slotMachine = new SlotMachine(getContext());
                pages.add(slotMachine);
                binding.slotAndGameViewpager.getAdapter().notifyDataSetChanged();
            }
            slotMachine.onRoomIn(String.valueOf(info.getId()), info.getWish());
        }
        binding.slotAndGameViewpager.setVisibility(pages.isEmpty() ? GONE : VISIBLE);
    }

    public void onRoomOut() {
        if (slotMachine != null) slotMachine.onRoomOut(RoomController.getInstance().getRoomManager().getRoomId());
    }

    public void onWishChanged(Wish wish) {
        if (slotMachine != null) slotMachine.onWishChanged(wish);
    }

    public void onWishProgressChanged(Wish wish) {
        if (slotMachine != null) slotMachine.onWishStatusChanged(wish.wid, wish.progress, wish.status);
    }

    public void pkConn(PKConnEntity entity) {
        binding.pkConnView.setData(entity);
        binding.pkConnView.setVisibility(VISIBLE);
    }

    public void pkCancel(PKCancelEntity entity) {
        if (entity.getFrom_user() != null && TextUtils.equals(binding.pkConnView.getUid(), entity.getFrom_user().getId())) {
            binding.pkConnView.setVisibility(GONE);
        }
    }

    /**
     * PK 时收起榜单、许愿机与才艺入口，显示 PK 区
     */
    public void switchPkMode() {
        binding.rankAreaAndHour.setVisibility(GONE);
        binding.slotAndGameViewpager.setVisibility(GONE);
        binding.leftIconLayout.setVisibility(GONE);
        binding.pkLayout.setVisibility(VISIBLE);
    }

    public void switchLiveMode() {
        binding.rankAreaAndHour.setVisibility(VISIBLE);
        binding.slotAndGameViewpager.setVisibility(pages.isEmpty() ? GONE : VISIBLE);
        binding.pkLayout.setVisibility(GONE);
    }
}
