/*
 * Shows a tabbed list of voice rooms that are loaded page by page from the server. Tabs come
 * either from the "tabs" argument or as a single built-in recommended tab. setTabs seeds a cache
 * and a page number for each tab, keyed by tab name, then selects the picked tab. onTabChanged
 * swaps the layout style and either shows cached rooms or requests page 1. getDataFromServer
 * merges each response into that tab's cache and, if the tab is still selected, copies it into
 * datas, which both room adapters read. Refresh, back-to-top and tapping the selected tab reload
 * from page 1, load-more advances the page, and a failed request rolls the page back.
 */
package com.pelvonor.chat.modules.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BackTopView;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.MenuConfigModel;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MiniGameListDialogFragment;
import com.pelvonor.chat.modules.main.QuickGameDialogFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.TagUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fragment that owns the tab bar, the room list and its paging state. All of that state is kept in
 * fields and used only on the main thread by the listeners and callbacks below.
 */
public class VoiceChatFragment extends BaseFragment {
    public static final String TAG = "VoiceChatFragment";
    /**
     * Tab configs in display order. TabLayoutAdapter stores each tab's position as its view tag
     * and uses it to index this list.
     */
    private List<MenuConfigModel.Children> tabs = new ArrayList<>();
    private RecyclerView tabLayout;
    private TabLayoutAdapter tabLayoutAdapter;

    /**
     * Room lists keyed by tab name. getDataFromServer edits these lists in place, and onTabChanged
     * reuses them so that switching back to a tab shows its rooms without a new request. Two tabs
     * with the same name share one entry.
     */
    private Map<String, List<VoiceRoomListModel.VoiceRoomListBean>> cacheDatas = new HashMap<>();
    /**
     * Last requested page for each tab name. getDataFromServer reads it and falls back to 1 when
     * the tab has no entry.
     */
    private Map<String, Integer> cachePages = new HashMap<>();

    private LoadMoreRecyclerView recyclerView;
    private BackTopView backTopView;
    /**
     * Backing list for both room adapters. It always holds a copy of the current tab's cache
     * rather than the cache list itself, so clearing it never empties a cache.
     */
    private List<VoiceRoomListModel.VoiceRoomListBean> datas = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;

    /**
     * Name of the selected tab, used as the cache key and as the type query value. onTabChanged
     * replaces this initial value with the chosen tab's name.
     */
    private String currentType = "热门";
    /**
     * Taken from the selected tab; they decide what a tap on belowText opens.
     */
    private String currentBelowType, currentGameType;
    private TextView belowText;

    private View contentView;
    /**
     * "1" selects the single-column list and "2" the two-column grid. setStyle leaves the layout
     * unchanged for any other value.
     */
    private String currentStyle;

    /**
     * Side length in pixels of a square grid cover: half of the screen width after 28dp is taken
     * off. For example, on a 1080px screen at density 3, 28dp is 84px and the size is (1080 - 84)
     * / 2 = 498.
     */
    private int avatarSize;
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated and initView runs only once per fragment instance. Later calls
        // return the same view, so the listeners and adapters are not set up twice.
        if (contentView == null) {
            typeface = FontsUtil.INSTANCE.getCenturyGothicRegular();
            contentView = inflater.inflate(R.layout.fragment_voice_chat, container, false);
            avatarSize = (OtherUtils.getScreenWidth(requireContext()) - OtherUtils.dpToPx(28)) / 2;
            initView();
        }
        return contentView;
    }

    private void initView() {
        tabLayout = contentView.findViewById(R.id.tabLayout);

        // Adds 5dp on each side of every tab and widens the outer edge of the first and last tabs
        // to 12dp. With one tab, both sides are 12dp.
        tabLayout.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = ScreenUtil.dip2px(5);
            int firstLastPadding = ScreenUtil.dip2px(12);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(padding, 0, padding, 0);
                int childPos = parent.getChildAdapterPosition(view);
                if (childPos == 0) {
                    outRect.left = firstLastPadding;
                }
                // The adapter is set just below, before any layout pass, so getAdapter is not null
                // when offsets are measured.
                if (childPos == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                    outRect.right = firstLastPadding;
                }
            }
        });
        tabLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabLayoutAdapter = new TabLayoutAdapter();
        tabLayout.setAdapter(tabLayoutAdapter);

        belowText = contentView.findViewById(R.id.belowText);
        // "show_game" opens the mini-game list. "quick_game" opens the quick-game dialog, but only
        // when a game type is set. Any other value does nothing.
        belowText.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(currentBelowType)) {
                if (TextUtils.equals("show_game", currentBelowType)) {
                    MiniGameListDialogFragment.Companion.newInstance().show(getParentFragmentManager(), "MiniGameListDialogFragment");
                } else if (TextUtils.equals("quick_game", currentBelowType) && !TextUtils.isEmpty(currentGameType)) {
                    QuickGameDialogFragment.Companion.newInstance(currentGameType).show(getParentFragmentManager(), "QuickGameDialogFragment");
                }
            }
        });

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        initRefresh();

        recyclerView = contentView.findViewById(R.id.recyclerView);
        // The page advances only when the tab already has cached rooms; with an empty cache the
        // same page is requested again. For example, at page 2 with 20 rooms cached, page 3 is
        // requested.
        recyclerView.setOnLoaMoreListener(() -> {
            Integer page = cachePages.get(currentType);
            if (page == null) {
                page = 1;
            }
            if (cacheDatas.get(currentType) != null && !cacheDatas.get(currentType).isEmpty()) {
                cachePages.put(currentType, page + 1);
            }
            getDataFromServer(currentType);
        });
        backTopView = contentView.findViewById(R.id.backTopView);
        backTopView.setRecyclerView(recyclerView);
        // Returning to the top also reloads the current tab from page 1 and shows the refresh
        // indicator.
        backTopView.setOnBackTopListener(() -> {
            showRefresh();
            cachePages.put(currentType, 1);
            getDataFromServer(currentType);
        });
    }

    private void initRefresh() {
        // Pull-to-refresh reloads from page 1, and a page-1 response replaces the tab's cache
        // instead of adding to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            cachePages.put(currentType, 1);
            getDataFromServer(currentType);
        });
    }

    private void refreshFinish() {
        refreshLayout.finishRefresh();
    }

    private void showRefresh() {
        refreshLayout.autoRefresh();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getContext() != null) {
            avatarSize = (OtherUtils.getScreenWidth(getContext()) - OtherUtils.dpToPx(28)) / 2;
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Ensures load runs once per fragment instance even if onActivityCreated is called again.
     */
    private boolean onActivityCreated = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!onActivityCreated) {
            onActivityCreated = true;
            load();
        }
    }

    /**
     * Clears tabs and caches before rebuilding them; setTabs resets the page of each tab it adds.
     * Tabs come from the "tabs" argument only when arguments exist and the "VoiceChatActivityInto"
     * flag is false. If that argument is null, no tab is set up. Otherwise the single recommended
     * tab is used.
     */
    private void load() {
        tabs.clear();
        cacheDatas.clear();
        Bundle arguments = getArguments();
        if (arguments != null && !getArguments().getBoolean("VoiceChatActivityInto", false)) {
            // Unchecked cast of the serialized tab list passed in by the caller.
            List<MenuConfigModel.Children> tabs = (List<MenuConfigModel.Children>) arguments.getSerializable("tabs");
            if (tabs != null) {
                setTabs(tabs);
            }
        } else {
            loadHot();
        }
    }

    /**
     * Builds one tab with pick "1", named from a string resource. Because there is only one tab,
     * setTabs hides the tab bar.
     */
    private void loadHot() {
        List<MenuConfigModel.Children> children = new ArrayList<>();
        MenuConfigModel.Children children1 = new MenuConfigModel.Children();
        children1.setPick("1");
        children1.setName(getString(R.string.recommends));
        children.add(children1);
        setTabs(children);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setTabs(List<MenuConfigModel.Children> tabs) {
        this.tabs.addAll(tabs);
        tabLayout.setVisibility(this.tabs.size() >= 2 ? View.VISIBLE : View.GONE);
        int defaultIndex = 0;
        for (int i = 0; i < this.tabs.size(); i++) {
            MenuConfigModel.Children children = this.tabs.get(i);
            if (TextUtils.equals(children.getPick(), "1")) {
                defaultIndex = i;
            }
            // Every tab starts with an empty cache and page 1, so onTabChanged takes the request
            // branch the first time a tab is shown.
            cacheDatas.put(children.getName(), new ArrayList<>());
            cachePages.put(children.getName(), 1);
        }
        tabLayoutAdapter.notifyDataSetChanged();
        onTabChanged(this.tabs.get(defaultIndex));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onTabChanged(MenuConfigModel.Children children) {
        backTopView.reset();
        currentBelowType = children.getBelow_type();
        currentGameType = children.getGame_type();
        if (!TextUtils.isEmpty(currentBelowType)) {
            belowText.setVisibility(View.VISIBLE);
            String belowText = children.getBelow_text();
            if (!TextUtils.isEmpty(belowText)) {
                this.belowText.setText(belowText);
            }
        } else {
            this.belowText.setVisibility(View.GONE);
        }
        // currentType changes before the cache is read. Responses still arriving for the old tab
        // then only fill that tab's cache.
        currentType = children.getName();
        currentStyle = children.getStyle();
        if (TextUtils.isEmpty(currentStyle)) {
            currentStyle = "1";
        }
        List<VoiceRoomListModel.VoiceRoomListBean> beanList = cacheDatas.get(currentType);
        // A missing or empty cache means this tab has nothing to show, so page 1 is requested
        // behind a loading popup.
        if (beanList == null || beanList.size() == 0) {
            cachePages.put(currentType, 1);
            // Empties the old adapter before the style swap so it does not bind rows from the tab
            // being left.
            datas.clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // Posting runs the adapter swap and the request on a later pass of the main thread's
            // message queue, after the current click and notify have been handled.
            new android.os.Handler().post(() -> {
                setStyle(currentStyle);
                recyclerView.getAdapter().notifyDataSetChanged();
                PopLoading.INSTANCE.setText(getResources().getString(R.string.data_loading)).isColours(true).show(getContext());
                // The status stays neutral while the first page loads; the response then sets the
                // final status.
                recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                getDataFromServer(currentType);
            });
        } else {
            // Cached branch: the rows are shown again without a request.
            datas.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            new android.os.Handler().post(() -> {
                setStyle(currentStyle);
                // Copies the cached elements into datas; beanList itself remains the cache.
                datas.addAll(beanList);
                if (datas.size() == 0) {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                } else if (datas.size() < 10) {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                } else {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            });
        }
    }

    /**
     * Each call installs a new adapter. The grid decoration is removed before being added again,
     * so the grid never holds it twice and the list never keeps it.
     */
    private void setStyle(String style) {
        if (TextUtils.equals("1", style)) {
            // Drops the view pool so that holders from the other adapter, which also uses view
            // type 0, are not reused by the new one.
            recyclerView.setRecycledViewPool(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.removeItemDecoration(decor);
            recyclerView.setAdapter(new VoiceRoomListAdapter());
        } else if (TextUtils.equals("2", style)) {
            recyclerView.setRecycledViewPool(null);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.removeItemDecoration(decor);
            recyclerView.addItemDecoration(decor);
            recyclerView.setAdapter(new VoiceRoomListAdapter2());
        }
    }

    /**
     * Builds the request for the tab's current page. fPage keeps the page this request asked for,
     * so the callbacks use it even if cachePages changes while the request is in flight.
     */
    private void getDataFromServer(String type) {
        Integer page = cachePages.get(type);
        if (page == null) {
            page = 1;
        }
        String url = ApiUtils.getApiUserInfo("voice_room_list&type=" + type + "&page=" + page);
        final Integer fPage = page;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, jsonObject -> {
            // The loading popup is hidden on success, server error and network failure alike.
            PopLoading.INSTANCE.hide(getContext());
            // A true result from showErrorCode takes the failure path, which rolls the page back.
            if (!MySingleton.showErrorCode(getContext(), jsonObject)) {
                // Creates the cache if the type has none yet, so the response is never dropped.
                List<VoiceRoomListModel.VoiceRoomListBean> beanList = cacheDatas.get(type);
                if (beanList == null) {
                    beanList = new ArrayList<>();
                    cacheDatas.put(type, beanList);
                }
                VoiceRoomListModel model = JSONUtil.fromJSON(jsonObject, VoiceRoomListModel.class);
                if (model.voice_room_list != null) {
                    // A page-1 response replaces the cache; later pages are appended.
                    if (fPage == 1) {
                        beanList.clear();
                    }
                    boolean isAdded = false;
                    for (VoiceRoomListModel.VoiceRoomListBean bean : model.voice_room_list) {
                        // Duplicates are skipped using VoiceRoomListBean.equals, which compares
                        // uid only. For example, a room on page 2 with a uid already on page 1 is
                        // not added again.
                        if (!beanList.contains(bean)) {
                            isAdded = true;
                            beanList.add(bean);
                        }
                    }
                    if (!isAdded) {
                        // When a page brings no new rooms, the list is scrolled back up by 52dp.
                        recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52));
                    }
                }
                // A response for a tab that is no longer selected only fills that tab's cache,
                // since datas and the paging status mirror the current tab alone.
                if (type.equals(currentType)) {
                    // An empty room list from the server ends paging. A null list skips this check
                    // and falls through to the size test on the existing cache.
                    if (model.voice_room_list != null && model.voice_room_list.size() == 0) {
                        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                    } else if (beanList.size() < 10) {
                        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                    } else {
                        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                    }
                    datas.clear();
                    datas.addAll(beanList);

                    // Reports the ids of every room now cached for the tab, not only the ones
                    // added by this page.
                    UploadActionUtils.INSTANCE.addAction(getVoiceIdList(beanList), "voice:list#", "语音房-列表", "browse");

                    recyclerView.getAdapter().notifyDataSetChanged();
                }

            } else {
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, a load-more that moved to page 3 and failed returns to 2 and then
                // requests 3 again. Page 1 is never lowered.
                if (fPage > 1) {
                    cachePages.put(type, fPage - 1);
                }
                recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52));
            }
            // Both the refresh indicator and the load-more state are finished on every outcome, so
            // neither stays spinning.
            refreshFinish();
            recyclerView.loadingComplete();
        }, volleyError -> {
            PopLoading.INSTANCE.hide(getContext());
            if (fPage > 1) {
                cachePages.put(type, fPage - 1);
            }
            recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52));
            refreshFinish();
            recyclerView.loadingComplete();
        });
        // Starts with a 5000 ms timeout and allows up to 3 retries. Volley grows the timeout by
        // timeout × multiplier on each retry, so the attempts wait 5s, 10s, 20s and 40s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Collects the ids in the same order as the list; a null id becomes the text "null" through
     * String.valueOf.
     */
    private List<String> getVoiceIdList(List<VoiceRoomListModel.VoiceRoomListBean> beanList) {
        List<String> ids = new ArrayList<>();
        for (VoiceRoomListModel.VoiceRoomListBean bean : beanList) {
            ids.add(String.valueOf(bean.id));
        }

        return ids;
    }

    /**
     * Parsed shape of the room list response, filled by JSONUtil.fromJSON in getDataFromServer.
     */
    public static class VoiceRoomListModel {
        public List<VoiceRoomListBean> voice_room_list;

        public static class VoiceRoomListBean {
            public String id; //房间id
            public String uid;
            public String room_title; //房间名称
            public String room_cover; //房间封面
            public String room_enter_cover; //进房间的缩略图
            public int online_count; //当前房间在线人数
            public String nickname;
            public String avatar;
            public String room_lock;
            public List<String> tag;
            public String sign;
            public int gender;
            public String seat_count;
            public String roomid;
            public int age;
            public int live_level; //直播等级
            public String in_room,
                    in_room_text,
                    last_online_at_text, //最近上线时间
                    distance_text, //距离
                    city; //城市

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof VoiceRoomListBean) {
                    return uid.equals(((VoiceRoomListBean) obj).uid);
                }
                return false;
            }
        }
    }

    /**
     * Holder for the single-column style. Both the avatar and the row use onClickListener, which
     * tells them apart by view id.
     */
    private class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
        private CheckBox tagView;
        private TextView roomTitleView, onlineCountView, signView;
        private SimpleDraweeView avatarView;
        private View lockView;

        VoiceRoomListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            avatarView.setOnClickListener(onClickListener);
            roomTitleView = itemView.findViewById(R.id.roomTitle);
            onlineCountView = itemView.findViewById(R.id.onlineCount);
            onlineCountView.setTypeface(typeface, Typeface.BOLD);
            tagView = itemView.findViewById(R.id.tag);
            signView = itemView.findViewById(R.id.sign);
            lockView = itemView.findViewById(R.id.lock);
            itemView.setOnClickListener(onClickListener);
        }
    }

    private class VoiceRoomListViewHolder2 extends RecyclerView.ViewHolder {
        private final SimpleDraweeView avatarView;
        private final ImageView lockView;
        private final TextView statusView, nicknameView, signView;
        private final ImageView micIconView;
        private final TextView micCountView, onlineCountView;

        /**
         * Holder for the grid style. The cover is sized to an avatarSize square when the holder is
         * created, and the row click goes to onClickListener2.
         */
        VoiceRoomListViewHolder2(View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener2);
            avatarView = itemView.findViewById(R.id.avatar);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            avatarView.setLayoutParams(layoutParams);
            lockView = itemView.findViewById(R.id.lock);
            statusView = itemView.findViewById(R.id.status);
            nicknameView = itemView.findViewById(R.id.nickname);
            signView = itemView.findViewById(R.id.sign);
            micIconView = itemView.findViewById(R.id.micIcon);
            micCountView = itemView.findViewById(R.id.micCount);
            micCountView.setTypeface(typeface);
            onlineCountView = itemView.findViewById(R.id.onlineCount);
            onlineCountView.setTypeface(typeface);
            SimpleDraweeView animationView = itemView.findViewById(R.id.animationView);
            // Plays the bundled animation automatically in every grid item. setOldController lets
            // Fresco reuse the existing controller.
            animationView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(animationUri)
                    .setAutoPlayAnimations(true)
                    .setOldController(animationView.getController())
                    .build());
        }
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {
        /**
         * The CheckBox is the whole item view. Its button drawable is removed, so only the text
         * and the tag background show.
         */
        private CheckBox contentView;

        TabViewHolder(View itemView) {
            super(itemView);
            contentView = (CheckBox) itemView;
            contentView.setButtonDrawable(null);
        }

    }

    /**
     * Builds the tab chips. Checked state and bold text mark the tab whose name equals
     * currentType.
     */
    private class TabLayoutAdapter extends RecyclerView.Adapter<TabViewHolder> {
        private int leftRightPadding = ScreenUtil.dip2px(10);
        private int topBottomPadding = ScreenUtil.dip2px(4);

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox checkBox = new CheckBox(getContext());
            // The bottom padding is 5/4 of the top padding: 4dp on top and 5dp at the bottom,
            // which is 12px and 15px at density 3.
            checkBox.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, (int) (topBottomPadding / 4.0f * 5));
            checkBox.setMinHeight(0);
            checkBox.setMinWidth(0);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            checkBox.setFocusable(true);
            checkBox.setClickable(true);
            // The position comes from the tag set in onBindViewHolder. Tapping another tab
            // switches to it; tapping the selected tab reloads it from page 1 and scrolls to the
            // top. notifyDataSetChanged then rebinds every chip, because the CheckBox toggles its
            // own checked state on each click.
            checkBox.setOnClickListener(view -> {
                int position = (int) view.getTag();
                MenuConfigModel.Children children = tabs.get(position);
                if (!children.getName().equals(currentType)) {
                    onTabChanged(children);
                } else {
                    if (refreshLayout != null) {
                        showRefresh();
                    }
                    cachePages.put(currentType, 1);
                    getDataFromServer(currentType);
                    recyclerView.smoothScrollToPosition(0);
                }
                notifyDataSetChanged();
            });
            return new TabViewHolder(checkBox);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            MenuConfigModel.Children children = tabs.get(position);
            // The label is what the user sees, while the name stays the key for the caches and the
            // request.
            holder.contentView.setText(children.getLabel());
            holder.contentView.setBackground(TagUtils.getTagBackgroundDrawable(children.getLabel()));
            holder.contentView.setTextColor(TagUtils.getTagColors(children.getLabel()));
            holder.contentView.setTag(position);
            // Checked state comes from a name comparison, so a chip that toggled itself on a click
            // is corrected on rebind.
            if (children.getName().equals(currentType)) {
                holder.contentView.setChecked(true);
                holder.contentView.getPaint().setFakeBoldText(true);
            } else {
                holder.contentView.setChecked(false);
                holder.contentView.getPaint().setFakeBoldText(false);
            }
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    /**
     * Adapter for the single-column style, reading datas.
     */
    private class VoiceRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public int getItemViewType(int position) {
            return position == datas.size() ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceRoomListViewHolder(inflater.inflate(R.layout.voice_chat_voice_room_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds only holders of the list type.
            if (holder instanceof VoiceRoomListViewHolder) {
                VoiceRoomListModel.VoiceRoomListBean bean = datas.get(position);
                VoiceRoomListViewHolder viewHolder = (VoiceRoomListViewHolder) holder;
                viewHolder.avatarView.setImageURI(OtherUtils.getFileUrl(bean.avatar));
                viewHolder.roomTitleView.setText(bean.room_title);
                viewHolder.onlineCountView.setText(String.valueOf(bean.online_count));
                viewHolder.signView.setText(bean.sign);
                List<String> tags = bean.tag;
                // Only the first tag is shown; a null or empty tag list hides the tag view.
                if (tags == null || bean.tag.size() == 0) {
                    viewHolder.tagView.setVisibility(View.GONE);
                } else {

                    String tagString = bean.tag.get(0);
                    viewHolder.tagView.setText(tagString);
                    viewHolder.tagView.setBackground(TagUtils.getTagBackgroundDrawable(tagString));
                    viewHolder.tagView.setTextColor(TagUtils.getTagColors(tagString));
                    viewHolder.tagView.setVisibility(View.VISIBLE);

                }
                // The lock icon shows only when room_lock is "1".
                viewHolder.lockView.setVisibility("1".equals(bean.room_lock) ? View.VISIBLE : View.GONE);
                // The room is stored on both clickable views so onClickListener can read it back.
                holder.itemView.setTag(bean);
                viewHolder.avatarView.setTag(bean);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Adapter for the two-column grid style, reading datas.
     */
    private class VoiceRoomListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public int getItemViewType(int position) {
            return position == datas.size() ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceRoomListViewHolder2(inflater.inflate(R.layout.voice_chat_voice_room_list_item2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VoiceRoomListViewHolder2) {
                VoiceRoomListViewHolder2 viewHolder = (VoiceRoomListViewHolder2) holder;
                VoiceRoomListModel.VoiceRoomListBean bean = datas.get(position);
                viewHolder.itemView.setTag(bean);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.avatarView.getLayoutParams();
                // Resizes the cover only when its width differs from avatarSize, for example after
                // onConfigurationChanged has recomputed the size.
                if (layoutParams.width != avatarSize) {
                    layoutParams.width = avatarSize;
                    layoutParams.height = avatarSize;
                    viewHolder.avatarView.setLayoutParams(layoutParams);
                }
                // The grid shows the room cover here, where the list style shows the owner's
                // avatar.
                viewHolder.avatarView.setImageURI(OtherUtils.getFileUrl(bean.room_cover));

                viewHolder.lockView.setVisibility(TextUtils.equals("1", bean.room_lock) ? View.VISIBLE : View.GONE);

                if (bean.tag == null || bean.tag.size() == 0) {
                    viewHolder.statusView.setVisibility(View.GONE);
                } else {
                    String tag = bean.tag.get(0);
                    viewHolder.statusView.setText(tag);
                    // The first tag picks the status background and text shadow color; with no
                    // tags the status view is hidden.
                    viewHolder.statusView.setBackgroundResource(TagUtils.getTagBackgroundIcon(tag));
                    viewHolder.statusView.setShadowLayer(1f, 0f, 1f, TagUtils.getTagShadowColor(tag));
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                }

                // The mic icon and count show only when seat_count is neither empty nor "0". For
                // example, "3" shows both and "0" hides both.
                boolean hasSeat = !TextUtils.isEmpty(bean.seat_count) && !TextUtils.equals("0", bean.seat_count);
                int visibility = hasSeat ? View.VISIBLE : View.GONE;
                viewHolder.micIconView.setVisibility(visibility);
                viewHolder.micCountView.setVisibility(visibility);
                if (hasSeat) {
                    viewHolder.micCountView.setText(bean.seat_count);
                }
                viewHolder.onlineCountView.setText(String.valueOf(bean.online_count));
                viewHolder.nicknameView.setText(bean.nickname);
                viewHolder.signView.setText(bean.sign);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Tapping the avatar opens HomepageActivity with request code 1. uid is parsed as an Integer
     * there, so it must hold digits. Tapping the row records an action chosen by the entry route
     * and then starts the room.
     */
    private View.OnClickListener onClickListener = v -> {

        VoiceRoomListModel.VoiceRoomListBean bean = (VoiceRoomListModel.VoiceRoomListBean) v.getTag();
        if (v.getId() == R.id.avatar) {
            getActivity().startActivityForResult(new Intent(getContext(), HomepageActivity.class).putExtra("uid", Integer.valueOf(bean.uid)).putExtra("avatar", bean.avatar), 1);
        } else {

            // Reads the same entry flag that load uses to choose its tab source.
            if (getArguments() != null && getArguments().getBoolean("VoiceChatActivityInto", false)) {
                UploadActionUtils.INSTANCE.addAction("voice:voice_click#" + bean.uid, "语音房-列表-进入", "browse");

            } else {
                UploadActionUtils.INSTANCE.addAction("voice:room_join#" + bean.uid, "直播-语玩列表", "browse");
            }

            // The covers are set on the RoomController singleton before startVoiceRoom is called,
            // and a room_lock of "1" is passed as locked.
            RoomController.getInstance().setRoom_cover(bean.room_cover);
            RoomController.getInstance().setRoom_enter_cover(bean.room_enter_cover);
            RoomController.getInstance().startVoiceRoom(getContext(), bean.uid, "1".equals(bean.room_lock));
        }
    };

    /**
     * Row click for the grid style. It records no action and has no avatar branch.
     */
    private View.OnClickListener onClickListener2 = v -> {
        VoiceRoomListModel.VoiceRoomListBean bean = (VoiceRoomListModel.VoiceRoomListBean) v.getTag();
        RoomController.getInstance().setRoom_cover(bean.room_cover);
        RoomController.getInstance().setRoom_enter_cover(bean.room_enter_cover);
        RoomController.getInstance().startVoiceRoom(getContext(), bean.uid, "1".equals(bean.room_lock));
    };

    /**
     * Places grid items in two columns. Even positions go in the left column with 12dp outside and
     * 2dp toward the middle, odd positions mirror that, and each item gets 12dp on top. For
     * example, position 3 gets left 2dp and right 12dp.
     */
    private RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration() {
        int padding_2 = ScreenUtil.dip2px(2);
        int padding_12 = ScreenUtil.dip2px(12);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int pos = parent.getChildAdapterPosition(view);
            if (pos % 2 == 0) {
                outRect.set(padding_12, padding_12, padding_2, 0);
            } else {
                outRect.set(padding_2, padding_12, padding_12, 0);
            }
        }
    };

    /**
     * Points at the bundled animated drawable by putting its resource id in the path of a
     * res-scheme URI, which Fresco loads as a local resource.
     */
    private Uri animationUri = new Uri.Builder()
            .scheme("res")
            .path(String.valueOf(R.drawable.zb_1_1s_webp_maker))
            .build();
}
