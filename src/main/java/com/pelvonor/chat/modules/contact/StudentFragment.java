/*
 * Shows a paged, pull-to-refresh list of users read from the server's inviter_user field, with the
 * inviter_number total shown above it. Tapping a row opens that user's homepage. The row's status
 * button joins a voice room, starts a video call or opens a private chat. A toggle on the massView
 * supplied from outside switches the rows into a selection mode that collects up to 20 users in
 * selectedItems. The massLayout buttons then send text, or pick a photo or video first, each
 * through a MassMessagingDialogFragment whose callback reloads page 1. massViewState and
 * selectedItems are read by the click listener and by row binding, so every change to them is
 * followed by notifyDataSetChanged. setMassView must run before the fragment becomes visible,
 * because resetMassView uses massView without a null check.
 */
package com.pelvonor.chat.modules.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.massmessaging.MassMessagingDialogFragment;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three mass-send buttons; row clicks go through the separate
 * onClickListener field.
 */
public class StudentFragment extends BaseFragment implements View.OnClickListener {

    private TextView countView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;

    private View contentView;
    /**
     * Kept from onCreateView so the adapter can inflate row layouts later.
     */
    private LayoutInflater inflater;
    private Typeface typeface;
    /**
     * One-based page sent to the server. Load-more increments it, refresh and refreshData reset it
     * to 1, and a failed load rolls it back by one when above 1.
     */
    private int page = 1;
    /**
     * Rows in display order, kept free of duplicate uids by Model.Bean.equals.
     */
    private ArrayList<Model.Bean> datas = new ArrayList<>();

    private static final int REQUEST_CODE_PHOTO_LIST = 0x1;
    private static final int REQUEST_CODE_VIDEO_LIST = 0x2;

    private TextView massView;    // 主界面多人聊天按钮
    private View massLayout;

    /**
     * Shared by each row and its status button; both carry their ViewHolder as tag. In selection
     * mode a click on either toggles the row. Otherwise the clicked view id picks the action.
     */
    private View.OnClickListener onClickListener = view -> {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        Model.Bean bean = viewHolder.data;
        if (this.massViewState == 1) {
            // uid arrives as a string and is parsed so it can be compared with User.getUid; a
            // non-numeric uid throws NumberFormatException here.
            if (isSelected(Integer.parseInt(bean.uid))) {
                viewHolder.cb_mass_message.setChecked(false);
                removeSelected(Integer.parseInt(bean.uid));
            } else {
                // With 20 users already chosen, tapping a 21st shows the toast and returns before
                // its checkbox is ticked.
                if (this.selectedItems.size() >= 20) {
                    ToastUtils.getInstance().showToast(getActivity(), getString(R.string.toast_max_select_20));
                    return;
                }
                viewHolder.cb_mass_message.setChecked(true);
                addSelected(bean);
            }
        } else {
            if (view.getId() == R.id.btn_status) {
                // Checks live first, then dating, then falls back to chat, the same order
                // onBindViewHolder uses to choose the button icon.
                if (TextUtils.equals("1", bean.is_in_live)) {//语音直播   加入语音房间
                    RoomController.getInstance().startVoiceRoom(getContext(), bean.uid);
                } else if (TextUtils.equals("1", bean.is_in_dating)) {//约会(视频)
                    AVChatManager.INSTANCE.call(requireActivity(), Integer.parseInt(bean.uid), "video", CreateInType.UNKNOWN.getValue());
                } else {//不在约会和语音直播  需要进行私聊
                    ChatActivity.toChat(requireActivity(), bean.uid, bean.nickname, bean.avatar);
                }
            } else {
                requireActivity().startActivityForResult(new Intent(getActivity(), HomepageActivity.class).putExtra("uid", Integer.parseInt(bean.uid)).putExtra("avatar", bean.avatar).putExtra("nickname", bean.nickname), REQUEST_CODE_PHOTO_LIST);
            }
        }
    };

    /**
     * Returns this so the call can be chained after construction; the view's click toggles
     * selection mode.
     */
    public StudentFragment setMassView(TextView chatNumView) {
        this.massView = chatNumView;
        this.massView.setOnClickListener(view -> clickMassView());
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is cached, so only the first onCreateView inflates the layout, wires it and
        // loads page 1; later calls return the same view without fetching again.
        this.inflater = inflater;
        typeface = Typeface.createFromAsset(getContext().getAssets(), "DINCondensedBold.woff.ttf");
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_student, container, false);
            initView();
            getDataFromServer();
        }
        return contentView;
    }

    private void initView() {
        countView = contentView.findViewById(R.id.count);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(-177060, -22208, -16711681, -16776961);
        // Selection mode is cleared before page 1 reloads, because page 1 replaces every row.
        refreshLayout.setOnRefreshListener(() -> {
            resetMassView();
            page = 1;
            getDataFromServer();
        });

        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter());
        // page is raised before the request; the failure paths in getDataFromServer lower it
        // again.
        recyclerView.setOnLoaMoreListener(() -> {
            page++;
            getDataFromServer();
        });

        massLayout = contentView.findViewById(R.id.massLayout);
        contentView.findViewById(R.id.sendText).setOnClickListener(this);
        contentView.findViewById(R.id.sendPhoto).setOnClickListener(this);
        contentView.findViewById(R.id.sendVideo).setOnClickListener(this);
    }

    /**
     * Requests the current page, merges the new rows into datas, updates the load-more status, and
     * stops both loading indicators. Stale responses are ignored.
     */
    private void getDataFromServer() {
        String url = ApiUtils.getApiUserInfo("inviter_number|inviter_user&page=" + page);
        // Captures the page this request is for. If a refresh sets page to 1 while page 3 is still
        // loading, the page 3 reply is dropped, and the page 1 request stops the indicators
        // instead.
        final int requestPage = page;
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (requestPage != page) {
                return;
            }
            // A true result from showErrorCode is handled like a network failure in the else
            // branch.
            if (!MySingleton.showErrorCode(recyclerView.getContext(), response)) {
                Model model = JSONUtil.fromJSON(response, Model.class);
                if (!TextUtils.isEmpty(model.inviter_number)) {
                    countView.setText(countView.getContext().getString(R.string.student_num) + model.inviter_number);
                }
                if (model.inviter_user != null) {
                    // A page 1 reply replaces the list instead of extending it.
                    if (page == 1) {    // Swipe always clear datas
                        datas.clear();
                    }
                    // If no new uid arrived, the list is moved up by 52dp, the same amount used
                    // after a failed load.
                    boolean add = false;
                    for (Model.Bean bean : model.inviter_user) {
                        if (!datas.contains(bean)) {
                            datas.add(bean);
                            add = true;
                        }
                    }
                    if (!add) {
                        recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52));
                    }
                }
                /* 加载更多相关 */
                if (model.inviter_user != null && model.inviter_user.size() == 0) {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                } else if (datas.size() < 10) {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                } else {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                }
            } else {
                // Rolls back so the next load-more asks for the same page again: if page 3 fails,
                // page drops to 2, and the next scroll raises it to 3.
                if (page > 1) { page = page - 1; }
                recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52));
            }
            // Reached after success and after a server-reported error alike, so the indicators
            // stop in both cases.
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        }, error -> {
            if (requestPage != page) {
                return;
            }
            if (page > 1) { page = page - 1; }
            recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52));
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        });
        // 5000 ms timeout, up to 3 retries, and a backoff multiplier of 1.0, so each retry keeps
        // the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        resetMassView();
    }

    @Override
    public void onClick(View view) {
        // All three send buttons need at least one selected user.
        if (selectedItems.isEmpty()) {
            ToastUtils.getInstance().showToast(getString(R.string.toast_no_send_all));
            return;
        }
        switch (view.getId()) {
            case R.id.sendText: {
                MassMessagingDialogFragment dialog = new MassMessagingDialogFragment();
                // Type 0 sends text straight away; onActivityResult uses 1 for a photo and 2 for a
                // video.
                dialog.setType(0);
                dialog.setUids(getSelectedUidString());
                dialog.setList(selectedItems);
                dialog.setCallBack(() -> refreshData());
                dialog.show(getParentFragmentManager(), "MassMessagingDialogFragment");
                break;
            }
            // Photo and video sends pick the media first. The dialog then opens from
            // onActivityResult, using whatever is still in selectedItems.
            case R.id.sendPhoto: {
                Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                intent.putExtra("type", "select");
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                startActivityForResult(intent, REQUEST_CODE_PHOTO_LIST);
                break;
            }
            case R.id.sendVideo: {
                Intent intent1 = new Intent(getActivity(), VideoListActivity.class);
                intent1.putExtra("type", "select");
                intent1.putExtra("uid", PreferenceManager.getInstance().getUserId());
                startActivityForResult(intent1, REQUEST_CODE_VIDEO_LIST);
                break;
            }
        }
    }

    /*---------------------------------------------- choose to send -----------------------------------------------------*/
    private int massViewState = 0;      // 0:单聊  1：群聊
    /**
     * Users chosen in selection mode, in tap order, built from row beans and matched by uid. The
     * same list is passed to the dialog and joined by getSelectedUidString.
     */
    private List<User> selectedItems = new ArrayList<>();

    /**
     * 点击时
     */
    private void clickMassView() {
        // Entering mode 1 shows the "(0)" label through setChatNum. Leaving it clears the
        // selection, restores the plain label and hides the send buttons. Either way the redraw
        // switches each row between the status button with distance and the checkbox.
        if (massViewState == 0) {
            massViewState = 1;
            setChatNum();
        } else if (massViewState == 1) {
            massViewState = 0;
            selectedItems.clear();
            massView.setTextColor(getResources().getColor(R.color.black70));
            massView.setText(R.string.send_by_multi);
            if (massLayout != null) {
                massLayout.setVisibility(View.GONE);
            }
        }
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 回到初始状态
     */
    private void resetMassView() {
        // Unlike clickMassView, this always returns to mode 0. The context check only covers the
        // colour lookup; the label text is still set.
        massViewState = 0;
        selectedItems.clear();
        if (getContext() != null) {
            massView.setTextColor(getResources().getColor(R.color.black70));
        }
        massView.setText(R.string.send_by_multi);
        if (massLayout != null) {
            massLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取被选中的uid字符串
     */
    private String getSelectedUidString() {
        // Joins uids with commas and no trailing comma: uids 5, 8 and 13 give "5,8,13"; an empty
        // selection gives an empty string.
        StringBuilder uids = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++) {
            uids.append(selectedItems.get(i).getUid()).append(i + 1 == selectedItems.size() ? "" : ",");
        }
        return uids.toString();
    }

    /**
     * Linear scan over the selection, run for every bound row and every selection-mode click.
     */
    private boolean isSelected(int uid) {
        boolean isSelect = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getUid() == uid) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * Removes only the first match; the click path checks isSelected before adding, so a uid is
     * never listed twice.
     */
    private void removeSelected(int uid) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getUid() == uid) {
                selectedItems.remove(i);
                break;
            }
        }
        setChatNum();
    }

    /**
     * Copies the fields the dialog needs into a User; a non-numeric uid throws before anything is
     * added.
     */
    private void addSelected(Model.Bean bean) {
        User user = new User();
        user.setUid(Integer.parseInt(bean.uid));
        user.setAvatar(bean.avatar);
        user.setNickname(bean.nickname);
        selectedItems.add(user);
        setChatNum();
    }

    /**
     * 显示选中人数
     */
    private void setChatNum() {
        // Shows the count in the label, pink when above zero, for example "(3)". The send buttons
        // are visible only while at least one user is chosen.
        int num = selectedItems.size();
        if (massView != null) {
            String temp = getString(R.string.send_by_multi);
            if (num > 0) {
                temp = temp + "(" + num + ")";
                massView.setTextColor(getResources().getColor(R.color.pink_1));
            } else {
                temp = temp + "(0)";
                massView.setTextColor(getResources().getColor(R.color.black70));
            }
            massView.setText(temp);
        }
        if (massLayout != null) {
            massLayout.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_PHOTO_LIST) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                int[] ids = intent.getIntArrayExtra("ids");
                String pic = intent.getStringExtra("pic");
                if (pic != null && ids != null) {
                    MassMessagingDialogFragment dialog = new MassMessagingDialogFragment();
                    dialog.setType(1);
                    dialog.setUids(getSelectedUidString());
                    dialog.setList(selectedItems);
                    dialog.setPic(pic);
                    dialog.setPhoto_id(ids[0]);
                    dialog.setCallBack(() -> refreshData());
                    dialog.show(getParentFragmentManager(), "MassMessagingDialogFragment");
                }
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_LIST) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                int[] ids = intent.getIntArrayExtra("ids");
                String pic = intent.getStringExtra("pic");
                if (pic != null && ids != null) {
                    MassMessagingDialogFragment dialog = new MassMessagingDialogFragment();
                    dialog.setType(2);
                    dialog.setUids(getSelectedUidString());
                    dialog.setList(selectedItems);
                    dialog.setPic(pic);
                    dialog.setVideo_id(ids[0]);
                    dialog.setCallBack(() -> refreshData());
                    dialog.show(getParentFragmentManager(), "MassMessagingDialogFragment");
                }
            }
        }
    }

    /**
     * Used as the send dialog's callback. It shows the spinner itself, since no swipe started it,
     * then clears the selection and reloads page 1.
     */
    private void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        page = 1;
        resetMassView();
        getDataFromServer();
    }

    /**
     * Filled by JSONUtil from the whole response; the field names follow the response keys.
     */
    class Model {
        String inviter_number;
        List<Bean> inviter_user;

        class Bean {
            public String uid;
            public String nickname;
            public String avatar;
            public int gender;
            public int age;
            public String last_online_at_text;
            public String sign;
            public String distance_text;
            public String city;
            public String is_in_live;
            public String is_in_dating;
            public int live_level;
            public int wealth_level;

            /**
             * Equality is by uid only, which is what lets datas.contains skip rows already loaded.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof Bean) {
                    return uid.equals(((Bean) obj).uid);
                }
                return false;
            }
        }
    }

    /**
     * Binds rows straight from datas and lays each one out according to massViewState.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.student_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            Model.Bean data = datas.get(position);
            viewHolder.data = data;
            viewHolder.avatarView.setImageURI(OtherUtils.getFileUrl(data.avatar));
            viewHolder.nicknameView.setText(data.nickname);
            viewHolder.genderAgeView.setGenderAge(String.valueOf(data.gender), String.valueOf(data.age), 1);
            // Levels above the last image are clamped to it: with 10 images, level 99 uses index
            // 9.
            viewHolder.liveLevelView.setImageResource(ImageRes.imageLiveLevelRes[Math.min(data.live_level, ImageRes.imageLiveLevelRes.length - 1)]);
            viewHolder.wealthLevelView.setImageResource(ImageRes.imageWealthRes[Math.min(data.wealth_level, ImageRes.imageWealthRes.length - 1)]);
            viewHolder.signView.setText(data.sign);
            if (TextUtils.equals("1", data.is_in_live)) {//直播中
                viewHolder.btnStatusView.setImageResource(R.drawable.icon_kantazhibo);
            } else if (TextUtils.equals("1", data.is_in_dating)) {//约会中
                viewHolder.btnStatusView.setImageResource(R.drawable.icon_hetayuehui);
            } else {//在线聊天
                viewHolder.btnStatusView.setImageResource(R.drawable.icon_hetaliaotian);
            }
            // Falls back to city when distance_text is empty.
            viewHolder.distanceAndTimeView.setText(getString(R.string.distance_and_time, TextUtils.isEmpty(data.distance_text) ? data.city : data.distance_text, data.last_online_at_text));
            // Checkbox state is recomputed on every bind, because recycled holders keep the
            // previous row's state.
            viewHolder.cb_mass_message.setChecked(isSelected(Integer.parseInt(data.uid)));
            if (massViewState == 0) {
                viewHolder.btnStatusView.setVisibility(View.VISIBLE);
                viewHolder.distanceAndTimeView.setVisibility(View.VISIBLE);
                viewHolder.cb_mass_message.setVisibility(View.GONE);
            } else {
                viewHolder.btnStatusView.setVisibility(View.GONE);
                viewHolder.distanceAndTimeView.setVisibility(View.GONE);
                viewHolder.cb_mass_message.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * Sets itself as the tag on the row and on the status button so the shared listener can reach
     * the bound data and checkbox.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatarView;
        private TextView nicknameView;
        private GenderAgeView genderAgeView;
        private ImageView liveLevelView;
        private ImageView wealthLevelView;
        private TextView signView;
        private TextView distanceAndTimeView;
        private ImageView btnStatusView;
        private CheckBox cb_mass_message;

        /**
         * Set on each bind and read by onClickListener.
         */
        private Model.Bean data;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            liveLevelView = itemView.findViewById(R.id.liveLevel);
            wealthLevelView = itemView.findViewById(R.id.wealthLevel);
            signView = itemView.findViewById(R.id.sign);
            distanceAndTimeView = itemView.findViewById(R.id.distanceAndTime);
            btnStatusView = itemView.findViewById(R.id.btn_status);
            btnStatusView.setOnClickListener(onClickListener);
            btnStatusView.setTag(this);
            cb_mass_message = itemView.findViewById(R.id.cb_mass_message);
        }
    }
}
