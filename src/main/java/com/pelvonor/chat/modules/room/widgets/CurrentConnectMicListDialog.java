/*
 * Shows a bottom panel listing users who have asked to join the mic in the current room, and lets
 * the host accept or refuse each one or open their homepage. show(Activity) stores the activity,
 * sets the mic toggle label from the shared RoomStateInfo and fetches the list. Each successful
 * fetch, accept or refuse stores the parsed TalkUserList in the room helper through setMicList.
 * updateMicList then copies that list into want_talk_list for the adapter. Swipe-to-refresh only
 * re-reads the stored list and sends no request, and the toggle does nothing until show(Activity)
 * has set the activity.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrentConnectMicListDialog extends AppCompatDialog {

    private Typeface typeface;

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView adminRecyclerView;
    /**
     * Created in a field initializer, which runs after the AppCompatDialog constructor, so the
     * adapter's constructor can already call getContext(); init() runs later still, once the
     * constructor body reaches it.
     */
    private ConnectMicListAdapter connectMicListAdapter = new ConnectMicListAdapter();
    /**
     * Local copy that the adapter binds from; updateMicList replaces its whole contents rather
     * than editing single items.
     */
    private List<TalkUserList.TalkUser> want_talk_list = new ArrayList<>();

    /**
     * Stays null until show(Activity) runs; the toggle click returns early while it is null, and
     * request callbacks pass it to MySingleton's handlers.
     */
    private Activity activity;

    public CurrentConnectMicListDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "DINCondensedBold.woff.ttf");

        // setContentView must come before initView, since every findViewById there reads from this
        // layout.
        setContentView(R.layout.dialog_current_connect_mic_list);
        setWindowAttributes();
        initView();
    }

    /**
     * Makes the dialog a full-width, content-height panel pinned to the bottom, with no dimming
     * behind it and a transparent window background.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setDimAmount(0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private TextView tv_switch_mic;

    private void initView() {
        tv_switch_mic = findViewById(R.id.tv_switch_mic);
        tv_switch_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both are required: the activity supplies the label strings and the room state
                // holds the current mic state.
                if (activity == null || getRoomStateInfo() == null) {
                    return;
                }

                // State 1 is treated as mic on and the click flips it: the presenter is told
                // first, then the cached state and the label change, using the same mapping as
                // show() (state 1 shows room_mic_order_close, state 0 shows room_mic_order_open).
                if (getRoomStateInfo().getRoom_talk_state() == 1) {
                    setMicState(false);
                    getRoomStateInfo().setRoom_talk_state(0);
                    tv_switch_mic.setText(activity.getString(R.string.room_mic_order_open));
                } else {
                    setMicState(true);
                    getRoomStateInfo().setRoom_talk_state(1);
                    tv_switch_mic.setText(activity.getString(R.string.room_mic_order_close));
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);

        adminRecyclerView = findViewById(R.id.recyclerView);
        // Refresh sends no request; it redisplays whatever list the room helper holds and stops
        // the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateMicList();
            }
        });
        adminRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adminRecyclerView.setAdapter(connectMicListAdapter);

    }

    /**
     * super.show() runs before the activity is stored, but the request is only queued after the
     * assignment, so its callbacks see the new activity.
     */
    public void show(Activity activity) {
        super.show();
        this.activity = activity;

        if (activity != null && getRoomStateInfo() != null) {
            if (getRoomStateInfo().getRoom_talk_state() == 1) {
                tv_switch_mic.setText(activity.getString(R.string.room_mic_order_close));
            } else {
                tv_switch_mic.setText(activity.getString(R.string.room_mic_order_open));
            }
        }

        getMicList(RoomController.getInstance().getRoomManager().getRoomId());
    }

    /**
     * Sets the no-more-data status because the whole list arrives in one response with no paging.
     * If the helper holds no list, the current rows stay, and the spinner and load-more state are
     * cleared either way. getWant_talk_user() must not be null, since addAll of null throws.
     */
    private void updateMicList() {
        if (getMicList() != null) {
            adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
            want_talk_list.clear();
            want_talk_list.addAll(getMicList().getWant_talk_user());
            connectMicListAdapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(false);
        adminRecyclerView.loadingComplete();
    }

    private void getMicList(String room_id) {
        String apiUrl = ApiUtils.getApiRoomTalkUserList("&id=" + room_id);
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    try {
                        // When showErrorCode returns true the response is dropped and nothing is
                        // stored.
                        if (MySingleton.showErrorCode(activity, response)) {
                            return;
                        }

                        if (response.get("data") != null) {
                            // The list is read from the response's data field, whereas accept and
                            // refuse parse the whole response object.
                            TalkUserList talkUserList = JSON.parseObject(response.getString("data"), TalkUserList.class);
                            if (talkUserList != null) {
                                setMicList(talkUserList);
                                updateMicList();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(activity, error));
        // 5000 ms timeout, up to 3 retries and a backoff multiplier of 1.0, so at most four
        // attempts of 5000 ms each.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Asks the server to put the user on the mic; on success the reply is stored as the new list,
     * and an empty list closes the dialog.
     */
    private void agreeUserMic(long userId) {
        String apiUrl = ApiUtils.getApiRoomStartTalk("&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&uid=" + userId + "&created_from=agree");
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    try {
                        if (!MySingleton.showErrorCode(activity, response)) {
                            // Parses the whole response object, not a data field, as the
                            // TalkUserList.
                            TalkUserList talkUserList = JSON.parseObject(response.toString(), TalkUserList.class);
                            if (talkUserList != null) {
                                setMicList(talkUserList);
                                updateMicList();
                                if (connectMicListAdapter.getItemCount() == 0) {
                                    dismiss();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(activity, error));
        // Zero retries: the accept request is sent once with a 5000 ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Same flow as agreeUserMic but against the refuse endpoint; it is public, so callers outside
     * the dialog can also remove a user.
     */
    public void closeUserMic(long userId) {
        String apiUrl = ApiUtils.getApiRoomRefuseTalk("&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&uid=" + userId);
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    try {
                        if (!MySingleton.showErrorCode(activity, response)) {
                            TalkUserList talkUserList = JSON.parseObject(response.toString(), TalkUserList.class);
                            if (talkUserList != null) {
                                setMicList(talkUserList);
                                updateMicList();
                                if (connectMicListAdapter.getItemCount() == 0) {
                                    dismiss();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(activity, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads from the room manager on each call, so the toggle and show() always act on the
     * manager's current state object.
     */
    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    private void setMicList(TalkUserList talkUserList) {
        RoomController.getInstance().getBaseRoomHelper().setMicList(talkUserList);
    }

    private TalkUserList getMicList() {
        return RoomController.getInstance().getBaseRoomHelper().getMicList();
    }

    private void setMicState(boolean on) {
        RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().setMicState(on);
    }

    /**
     * One listener serves both buttons and the whole row. The clicked view's id chooses the
     * action, and its tag, set in onBindViewHolder, supplies the user.
     */
    private View.OnClickListener onItemClickListener = v -> {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tv_accept:

                TalkUserList.TalkUser talkUser = (TalkUserList.TalkUser) v.getTag();
                // switchMicMod on the room manager runs before the accept request is queued.
                RoomController.getInstance().getRoomManager().switchMicMod();
                // Accept and refuse send getId(), while the row click below opens the homepage
                // with getUid().
                agreeUserMic(talkUser.getId());

                break;

            case R.id.tv_refuse:

                TalkUserList.TalkUser talkUser_refuse = (TalkUserList.TalkUser) v.getTag();
                closeUserMic(talkUser_refuse.getId());

                break;
            // Any other id is the row itself, since only itemView, tv_accept and tv_refuse get
            // this listener.
            default:

                TalkUserList.TalkUser talkUser_list = (TalkUserList.TalkUser) v.getTag();
                String uid = String.valueOf(talkUser_list.getUid());
                getContext().startActivity(new Intent(getContext(), HomepageActivity.class).putExtra("uid", uid));
                break;
        }
    };

    /**
     * The constructor attaches the shared click listener once per row, so rebinding only has to
     * refresh the tags.
     */
    class ConnectMicListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarView;
        TextView nicknameView;
        ImageView vipLevelView;
        GenderAgeView genderAgeView;
        ImageView liveLevel;
        ImageView wealthLevelView;

        TextView signView;
        ImageView fansGroupLevelView;
        TextView fansGroupNameView;

        View tv_accept;
        View tv_refuse;

        ConnectMicListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            vipLevelView = itemView.findViewById(R.id.vipLevel);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            liveLevel = itemView.findViewById(R.id.liveLevel);
            wealthLevelView = itemView.findViewById(R.id.wealthLevel);

            signView = itemView.findViewById(R.id.tv_sign);
            fansGroupLevelView = itemView.findViewById(R.id.fansGroupLevel);
            fansGroupNameView = itemView.findViewById(R.id.fansGroupName);

            tv_accept = itemView.findViewById(R.id.tv_accept);
            tv_accept.setOnClickListener(onItemClickListener);

            tv_refuse = itemView.findViewById(R.id.tv_refuse);
            tv_refuse.setOnClickListener(onItemClickListener);

            itemView.setOnClickListener(onItemClickListener);
        }
    }

    class ConnectMicListAdapter extends RecyclerView.Adapter<ConnectMicListViewHolder> {
        private LayoutInflater inflater;

        ConnectMicListAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public ConnectMicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConnectMicListViewHolder(inflater.inflate(R.layout.item_connect_mic_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final ConnectMicListViewHolder holder, int position) {
            TalkUserList.TalkUser user = want_talk_list.get(position);

            holder.avatarView.setImageURI(OtherUtils.getFileUrl(user.getAvatar()));

            holder.nicknameView.setText(user.getNickname());

            // A VIP level of exactly "0" clears the badge, and any other value is mapped through
            // ImageRes; getVip_data() must not be null.
            if (!TextUtils.equals("0", user.getVip_data().getLevel())) {
                holder.vipLevelView.setImageResource(ImageRes.getVipLevel(user.getVip_data().getLevel()));// 会员的等级
            } else {
                holder.vipLevelView.setImageBitmap(null);
            }

            holder.genderAgeView.setGenderAge(String.valueOf(user.getGender()), user.getAge(), 1);

            // Levels above the table are clamped to its last entry: with a 10-entry table, live
            // level 15 gives index min(15, 9) = 9.
            holder.liveLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.min(user.getLive_level(), ImageRes.imageLiveLevelRes.length - 1)]);
            holder.wealthLevelView.setImageResource(ImageRes.imageWealthRes[Math.min(user.getWealth_level(), ImageRes.imageWealthRes.length - 1)]);

            holder.fansGroupNameView.setText(user.getClub_name());
            // A non-empty club level must be numeric text for Integer.valueOf; when it is empty,
            // both the level badge and the club name are hidden.
            if (!TextUtils.isEmpty(user.getClub_level())) {
                holder.fansGroupLevelView.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(user.getClub_level())));
                holder.fansGroupLevelView.setVisibility(View.VISIBLE);
                holder.fansGroupNameView.setVisibility(View.VISIBLE);
            } else {
                holder.fansGroupLevelView.setVisibility(View.GONE);
                holder.fansGroupNameView.setVisibility(View.GONE);
            }

            holder.signView.setText(user.getSign());

            // Tags on all three views let the shared click listener find the bound user.
            holder.itemView.setTag(user);
            holder.tv_accept.setTag(user);
            holder.tv_refuse.setTag(user);
        }

        @Override
        public int getItemCount() {
            return want_talk_list.size();
        }
    }
}
