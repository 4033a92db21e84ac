/*
 * Shows a ranking screen with a row of tabs, a main ranked list and a collapsible drawer that
 * holds a second list loaded from the main list's inner link; the drawer is shown only when
 * RoomController reports the user as anchor. Tabs come from the fragment arguments. Choosing one
 * looks up its RankModel in cacheData and either shows the cached list or calls getDataFromServer,
 * whose response updates the cache and updates the views only if that tab is still selected. The
 * code treats the last entry of every list as the current user's own row: setSelfData shows it in
 * a footer, and HeadItemViewHolder drops it before filling the top three slots. Claim buttons call
 * a click link with a rank parameter, show a RedPacketDialog when the reply carries a red packet,
 * and then refetch the selected tab.
 */
package com.pelvonor.chat.modules.rank;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.MenuConfigModel;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements OnClickListener so the intro label, the footer claim button, the drawer claim button
 * and the drawer handle all go through one onClick switch on the view id.
 */
public class RankChildrenFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Condensed font loaded from assets once in onCreateView, before any adapter exists, so
     * ListItemViewHolder can apply it to rank numbers and setDrawerData to numeric drawer ranks.
     */
    private Typeface typeface;
    /**
     * Inflated once and returned again on later onCreateView calls, so adapters, cache, listeners
     * and loaded data survive the fragment's view being requested again.
     */
    private View contentView;
    /**
     * Argument key for the room id; when the value is non-empty it is added as a room_id query
     * parameter to list and drawer requests, but not to claims.
     */
    public static final String ROOM_ID = "room_id";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rankListRecyclerView;
    private RankListAdapter rankListAdapter;
    private TextView tv_self_rank;
    private View ll_self;
    private TextView tv_self_rank_label;
    private TextView tv_self_text;
    private TextView tv_self_receive;
    private TabLayoutAdapter tabLayoutAdapter;

    /**
     * Latest RankModel per tab name. initView seeds an empty model for each tab, and
     * getDataFromServer replaces it with each parsed response. Tabs with the same name share one
     * entry.
     */
    private Map<String, RankModel> cacheData = new HashMap<>();
    /**
     * Tab definitions read from the arguments; a tab's index in this list is the adapter position
     * stored as its view's tag and read back on click.
     */
    private List<MenuConfigModel.Children> tabs = new ArrayList<>();
    /**
     * Model behind the main list. Its click_link serves the footer claim button, and its
     * inner_link is what a drawer pull-to-refresh reloads.
     */
    private RankModel mData = new RankModel();
    /**
     * Name of the selected tab. A response for any other name updates only the cache, and the tab
     * strip marks as checked the tab whose name equals this value.
     */
    private String name;
    /**
     * Empty means no room filter is added to requests.
     */
    private String mRoomId = "";
    private TextView tv_intro_name;
    private SwipeRefreshLayout drawerRefreshLayout;
    private RecyclerView drawerRecyclerView;
    private RankListAdapter drawerRankListAdapter;
    private View drawerBottomInfoShadow;
    private ConstraintLayout drawerBottomInfoLayout;
    private TextView tv_rank;
    private SimpleDraweeView sdv_avatar;
    private TextView tv_nickname;
    private ImageView iv_rank_vip_grade;
    private ImageView iv_level;
    private TextView tv_text;
    /**
     * Last drawer response that had a user entry; its click_link serves the drawer claim button,
     * so a claim there uses the drawer's link, not the main list's.
     */
    private RankModel mDrawerData = new RankModel();
    private TextView btn_receive_vip;
    private ConstraintLayout drawerTopHandleLayout;
    private TextView drawerTopHandleTitle;
    private ImageView drawerTopHandleIcon;
    private ConstraintLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Guard so the font, the layout and initView run only once for each fragment instance.
        if (null == contentView) {
            // requireNonNull throws if the fragment has no context at this point.
            typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "DINCondensedBold.woff.ttf");
            contentView = inflater.inflate(R.layout.fragment_rank_children2, container, false);
            initView();
        }
        return contentView;
    }

    private void initView() {

        // Horizontal tab strip. The decoration gives each tab 5dp on both sides and widens the
        // outer edge of the first and last tab to 12dp.
        RecyclerView tabLayout = contentView.findViewById(R.id.tabLayout);
        tabLayout.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = ScreenUtil.dip2px(5);
            int firstLastPadding = ScreenUtil.dip2px(12);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(padding, 0, padding, 0);
                int pos = parent.getChildAdapterPosition(view);
                // With a single tab, position 0 is both first and last, so that tab gets 12dp on
                // both sides.
                if (pos == 0) {
                    outRect.left = firstLastPadding;
                }
                if (pos == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                    outRect.right = firstLastPadding;
                }
            }
        });
        tabLayout.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tabLayout.setAdapter(tabLayoutAdapter = new TabLayoutAdapter());

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        // The spinner cycles through these four colors while a fetch runs.
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        // Pull-to-refresh refetches the selected tab with onTabClick false, so the drawer is not
        // reloaded by this gesture.
        refreshLayout.setOnRefreshListener(() -> getDataFromServer(name, false));
        rankListRecyclerView = contentView.findViewById(R.id.recyclerView);
        rankListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rankListRecyclerView.setAdapter(rankListAdapter = new RankListAdapter());


        tv_intro_name = contentView.findViewById(R.id.tv_intro_name);
        tv_intro_name.setOnClickListener(this);
        ll_self = contentView.findViewById(R.id.ll_self);
        tv_self_rank_label = contentView.findViewById(R.id.tv_self_rank_label);
        tv_self_rank = contentView.findViewById(R.id.tv_self_rank);
        tv_self_text = contentView.findViewById(R.id.tv_self_text);
        tv_self_receive = contentView.findViewById(R.id.tv_self_receive);
        tv_self_receive.setOnClickListener(this);

        drawerLayout = contentView.findViewById(R.id.drawerLayout);
        // Only visibility depends on the anchor check; the drawer views are wired and filled here
        // for every user.
        drawerLayout.setVisibility(RoomController.getInstance().isAnchor() ? View.VISIBLE : View.GONE);

        drawerTopHandleLayout = contentView.findViewById(R.id.drawerTopHandleLayout);
        drawerTopHandleLayout.setOnClickListener(this);
        drawerTopHandleTitle = contentView.findViewById(R.id.drawerTopHandleTitle);
        drawerTopHandleIcon = contentView.findViewById(R.id.drawerTopHandleIcon);

        drawerRefreshLayout = contentView.findViewById(R.id.drawerRefreshLayout);
        // A drawer pull of 50 (in pixels) is enough to trigger its refresh.
        drawerRefreshLayout.setDistanceToTriggerSync(50);
        drawerRefreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        drawerRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the inner link from mData at refresh time, so it reloads the drawer list
                // that belongs to the tab shown now.
                getDrawerDataFromServer(mData.getInner_link());
            }
        });
        // View.setOnScrollChangeListener exists only from API 23 (M), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            drawerRefreshLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only logs the scroll positions; no layout or state depends on this listener.
                    Log.e("滑动条监听", " " + view.getScrollY() + " " + oldScrollY + " " + scrollY);
                }
            });
        }


        drawerRecyclerView = contentView.findViewById(R.id.drawerRecyclerView);
        drawerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Second RankListAdapter instance, so the drawer list follows the same header, blank and
        // row layout rules as the main list.
        drawerRecyclerView.setAdapter(drawerRankListAdapter = new RankListAdapter());

        drawerBottomInfoShadow = contentView.findViewById(R.id.drawerBottomInfoShadow);
        drawerBottomInfoLayout = contentView.findViewById(R.id.drawerBottomInfoLayout);
        tv_rank = contentView.findViewById(R.id.tv_rank);
        sdv_avatar = contentView.findViewById(R.id.sdv_avatar);
        tv_nickname = contentView.findViewById(R.id.tv_nickname);
        iv_rank_vip_grade = contentView.findViewById(R.id.iv_rank_vip_grade);
        iv_level = contentView.findViewById(R.id.iv_level);
        tv_text = contentView.findViewById(R.id.tv_text);
        btn_receive_vip = contentView.findViewById(R.id.btn_receive_vip);
        btn_receive_vip.setOnClickListener(this);

        // Cleared before the arguments are read, so the tab list and cache hold only what this
        // call sets up.
        tabs.clear();
        cacheData.clear();

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Unchecked cast; the arguments are expected to hold the tabs as a Serializable list
            // of MenuConfigModel.Children under the key "tabs".
            List<MenuConfigModel.Children> dataList = (List<MenuConfigModel.Children>) bundle.getSerializable("tabs");
            String roomId = bundle.getString(ROOM_ID);

            if (!TextUtils.isEmpty(roomId)) {
                mRoomId = roomId;
            }

            // With no tab picked the first tab is selected; if several tabs have pick "1", the
            // last of them wins because the loop keeps overwriting the index.
            int defaultSelectIndex = 0;
            if (null != dataList) {
                tabs.addAll(dataList);
                for (int i = 0; i < tabs.size(); i++) {
                    MenuConfigModel.Children children = tabs.get(i);
                    String pick = children.getPick();
                    if (TextUtils.equals(pick, "1")) {
                        defaultSelectIndex = i;
                    }
                    // Empty placeholder per tab, so onTabChanged finds an empty list for a tab
                    // never loaded and fetches it.
                    cacheData.put(children.getName(), new RankModel());
                }
                // The strip is hidden only for a single tab with an empty label; one unlabelled
                // tab gives GONE, while one labelled tab or any two tabs give VISIBLE.
                tabLayout.setVisibility(tabs.size() == 1 && TextUtils.isEmpty(tabs.get(0).getLabel()) ? View.GONE : View.VISIBLE);
                tabLayoutAdapter.notifyDataSetChanged();

                // Selecting the default tab starts the first fetch, since its cached model is
                // still the empty placeholder.
                onTabChanged(tabs.get(defaultSelectIndex).getName());
            }

        }
    }

    /**
     * A tab whose cached list has entries is shown straight away. Otherwise the list is blanked,
     * the spinner is started and a fetch is made with onTabClick true, which also loads the
     * drawer. A tab shown from the cache reloads its drawer as well.
     */
    private void onTabChanged(String name) {
        this.name = name;
        RankModel data = cacheData.get(name);
        // Only a non-empty cached list counts as loaded; the empty placeholders from initView, or
        // a reply with no entries, lead to a fetch instead.
        if (null != data && null != data.getList() && data.getList().size() != 0) {
            mData = data;
            setSelfData(data);
            rankListAdapter.setData(data);
            rankListAdapter.notifyDataSetChanged();
            // Back to the top, since the adapter now shows another tab's rows in place of the
            // previous ones.
            rankListRecyclerView.scrollToPosition(0);
            drawerRefreshLayout.setRefreshing(true);
            getDrawerDataFromServer(data.getInner_link());
        } else {
            // Blanking mData and the adapter first keeps the previous tab's rows and claim link
            // from showing under the new tab while the fetch is in flight.
            mData = new RankModel();
            rankListAdapter.setData(new RankModel());
            rankListAdapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(true);
            getDataFromServer(name, true);
        }
    }

    /**
     * Fetches the ranking for one tab. The name is captured by the response handler, so a late
     * reply for a tab the user has left is cached but not shown. With onTabClick true the handler
     * also starts a drawer fetch from the new data's inner link.
     */
    private void getDataFromServer(String name, boolean onTabClick) {
        // Example: with mRoomId "12" the extra parameter is "&room_id=12"; with an empty id
        // nothing is added.
        String url = ApiUtils.getApiMiddle(name, TextUtils.isEmpty(mRoomId) ? "" : "&room_id=" + mRoomId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            // Nothing is touched once the host activity is gone or finishing, including the
            // spinner.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // When showErrorCode reports an error, cache and views stay as they were, but the
                // spinner below still stops.
                if (!MySingleton.showErrorCode(getContext(), response)) {
                    // Ensures the tab has a cache entry even if parsing fails, so the fallback
                    // below has a model to show.
                    RankModel holder = cacheData.get(name);
                    if (null == holder) {
                        holder = new RankModel();
                        cacheData.put(name, holder);
                    }
                    // A parsed model replaces the cache entry; when parsing yields null, the
                    // existing entry is shown again instead.
                    RankModel newData = JSONUtil.fromJSON(response, RankModel.class);
                    if (null != newData) {
                        cacheData.put(name, newData);
                    } else {
                        newData = holder;
                    }
                    // Compares the tab this request was made for with the tab selected now; only a
                    // match updates mData and the list.
                    if (name.equals(this.name)) {
                        mData = newData;
                        setSelfData(newData);
                        rankListAdapter.setData(newData);
                        rankListAdapter.notifyDataSetChanged();
                        if (onTabClick) {
                            drawerRefreshLayout.setRefreshing(true);
                            getDrawerDataFromServer(newData.getInner_link());
                        }
                    }
                }
                // Stops the spinner for both successful and error replies while the activity is
                // alive.
                refreshLayout.setRefreshing(false);
            }
        }, error -> refreshLayout.setRefreshing(false));

        // Volley adds the timeout times the multiplier after each try, so with 5000 ms, 3 retries
        // and multiplier 1 the four tries wait 5000, 10000, 20000 and 40000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Loads the drawer list from an inner link, with the same room_id parameter as list fetches.
     * It does not use cacheData, so every call goes to the network.
     */
    private void getDrawerDataFromServer(String innerLink) {
        String url = ApiUtils.getApiMiddle(innerLink, TextUtils.isEmpty(mRoomId) ? "" : "&room_id=" + mRoomId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!MySingleton.showErrorCode(getContext(), response)) {
                    RankModel data = JSONUtil.fromJSON(response, RankModel.class);
                    // Replies without a user entry are ignored, because setDrawerData reads that
                    // entry without a null check and the pinned row needs it.
                    if (null != data && null != data.getUser()) {
                        mDrawerData = data;
                        setDrawerData(data);
                        drawerRankListAdapter.setData(data);
                        drawerRankListAdapter.notifyDataSetChanged();
                    }
                }
                // The drawer spinner stops on every reply while the activity is alive, including
                // ignored or error replies.
                drawerRefreshLayout.setRefreshing(false);
            }
        }, error -> drawerRefreshLayout.setRefreshing(false));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Fills the intro label and the self footer from a list model. The intro text is kept as the
     * label's tag for the rules dialog; the footer shows the last list entry and stores its rank
     * as the button's tag, which onClick sends to getPrize.
     */
    private void setSelfData(RankModel data) {
        // An empty tag makes a later tap on the label do nothing in onClick.
        if (null == data || TextUtils.isEmpty(data.getIntro_name())) {
            tv_intro_name.setText("");
            tv_intro_name.setTag("");
            tv_intro_name.setVisibility(View.GONE);
        } else {
            tv_intro_name.setText(data.getIntro_name());
            tv_intro_name.setVisibility(View.VISIBLE);
            tv_intro_name.setTag(data.getIntro());
        }

        // The footer is shown only for a non-empty list; with no entries it is hidden and its tag
        // cleared.
        if (null != data && !data.getList().isEmpty()) {
            List<RankModel.ListBean> list = data.getList();
            // The final entry is read as the user's own row, the same entry HeadItemViewHolder
            // removes before filling the podium.
            RankModel.ListBean self = list.get(list.size() - 1);

            tv_self_rank_label.setText(R.string.text_my_rank);
            tv_self_rank.setText(self.getRank());
            tv_self_text.setText(self.getText());

            if (!TextUtils.isEmpty(self.getButton_text())) {
                tv_self_receive.setText(self.getButton_text());
                tv_self_receive.setVisibility(View.VISIBLE);
            } else {
                tv_self_receive.setVisibility(View.GONE);
            }
            // Enabled only when button_click is exactly "1"; any other value or null disables the
            // button while it may still be visible with its text.
            tv_self_receive.setEnabled(TextUtils.equals("1", self.getButton_click()));

            ll_self.setVisibility(View.VISIBLE);
            // The rank string becomes the tag that a footer tap sends as the rank parameter.
            tv_self_receive.setTag(self.getRank());
        } else {
            // Clearing the tag keeps a stale rank from being claimed by the now hidden footer
            // button.
            tv_self_receive.setTag("");
            ll_self.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the drawer's handle title and pinned user row from the reply's user entry; callers
     * only pass data whose user is non-null.
     */
    private void setDrawerData(RankModel data) {
        drawerTopHandleTitle.setText(data.getIntro_name());

        RankModel.ListBean self = data.getUser();

        tv_rank.setText(self.getRank());
        // The not-on-list text is drawn small and pink in the default font; any other rank string
        // uses the condensed font at 18sp in the darker color.
        if (TextUtils.equals(getString(R.string.not_at_list), self.getRank())) {
            tv_rank.setTextColor(getResources().getColor(R.color.pink_1));
            tv_rank.setTextSize(10);
            tv_rank.setTypeface(null);
        } else {
            tv_rank.setTextColor(getResources().getColor(R.color.black60));
            tv_rank.setTextSize(18);
            tv_rank.setTypeface(typeface);
        }

        sdv_avatar.setImageURI(OtherUtils.getFileUrl(self.getAvatar()));
        tv_nickname.setText(self.getNickname());
        // The VIP badge is hidden only when vip_level is exactly "0"; any other value, including
        // null, is passed to ImageRes.getVipLevel.
        if (!TextUtils.equals("0", self.getVip_level())) {
            iv_rank_vip_grade.setImageResource(ImageRes.getVipLevel(self.getVip_level()));
            iv_rank_vip_grade.setVisibility(View.VISIBLE);
        } else {
            iv_rank_vip_grade.setVisibility(View.GONE);
        }
        // Both levels are parsed although only one icon is shown; a non-numeric value throws
        // NumberFormatException here.
        int liveLevel = Integer.valueOf(self.getLive_level());
        int wealthLevel = Integer.valueOf(self.getWealth_level());
        // show_level decides which level icon shows: "wealth_level", "live_level", or neither,
        // which hides the icon.
        boolean isWealth = TextUtils.equals("wealth_level", data.getShow_level());
        boolean isLive = TextUtils.equals("live_level", data.getShow_level());
        if (isWealth) {
            // Math.min caps the index at the table's last icon; with a table of length n, any
            // level at or above n−1 shows icon n−1.
            OtherUtils.displayDrawable(getContext(), iv_level, ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)]);
            iv_level.setVisibility(View.VISIBLE);
        } else if (isLive) {
            OtherUtils.displayDrawable(getContext(), iv_level, ImageRes.imageLiveLevelRes[Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1)]);
            iv_level.setVisibility(View.VISIBLE);
        } else {
            iv_level.setVisibility(View.GONE);
        }

        tv_text.setText(self.getText());

        if (!TextUtils.isEmpty(self.getButton_text())) {
            btn_receive_vip.setText(self.getButton_text());
            btn_receive_vip.setVisibility(View.VISIBLE);
        } else {
            btn_receive_vip.setVisibility(View.GONE);
        }
        btn_receive_vip.setEnabled(TextUtils.equals("1", self.getButton_click()));
        // Tag holds the rank string that a drawer claim tap sends to getPrize together with
        // mDrawerData's click link.
        btn_receive_vip.setTag(self.getRank());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The list is null if the fragment becomes visible before onCreateView has built the
        // views.
        if (null != rankListRecyclerView) {
            rankListRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_intro_name: {
                // setSelfData stores the intro text here, or "" when the model has none.
                String introduce = (String) tv_intro_name.getTag();
                if (!TextUtils.isEmpty(introduce)) {
                    new RankRuleDialog(getContext(), introduce).show();
                }
                break;
            }

            case R.id.tv_self_receive: {
                String rank = (String) tv_self_receive.getTag();
                if (!TextUtils.isEmpty(rank)) {
                    // The footer claims through the main list's click link, with the rank stored
                    // by setSelfData.
                    getPrize(mData.getClick_link(), rank);
                }
                break;
            }
            case R.id.btn_receive_vip: {
                String rank = (String) btn_receive_vip.getTag();
                if (!TextUtils.isEmpty(rank)) {
                    // The drawer button claims through the drawer reply's link, not the main
                    // list's.
                    getPrize(mDrawerData.getClick_link(), rank);
                }
                break;
            }
            case R.id.drawerTopHandleLayout: {
                // Toggles the drawer list between collapsed and expanded by changing its height.
                if (null != drawerRefreshLayout) {
                    ViewGroup.LayoutParams rlvLayoutParam = drawerRefreshLayout.getLayoutParams();
                    ConstraintLayout.LayoutParams iconLayoutParam = ((ConstraintLayout.LayoutParams) drawerTopHandleIcon.getLayoutParams());
                    // Height 0 means collapsed. Expanding sets screen height minus status bar
                    // minus 200dp, e.g. 2000 − 60 − 600 = 1340 px on a 3x screen; collapsing puts
                    // 0 back.
                    if (rlvLayoutParam.height == 0) {
                        /*全屏 = 高度 - 状态栏高度 - 200dp*/
                        rlvLayoutParam.height = OtherUtils.getScreenHeight(getContext()) - OtherUtils.getStatusBarHeight(getContext()) - OtherUtils.dpToPx(200);
                        drawerTopHandleIcon.setImageResource(R.drawable.icon_paihang_jiantou_xiala);
                        // Bias 1 pushes the arrow icon to the end of its constraints when
                        // expanded, and bias 0 moves it back to the start.
                        iconLayoutParam.horizontalBias = 1;
                        // The bottom info shadow is shown only while the list is expanded above
                        // it.
                        drawerBottomInfoShadow.setVisibility(View.VISIBLE);
                    } else {
                        rlvLayoutParam.height = 0;
                        drawerTopHandleIcon.setImageResource(R.drawable.icon_paihang_jiantou_shangla);
                        iconLayoutParam.horizontalBias = 0;
                        drawerBottomInfoShadow.setVisibility(View.GONE);
                    }
                    // Setting the params again makes the views request a new layout with the
                    // changed height and bias.
                    drawerRefreshLayout.setLayoutParams(rlvLayoutParam);
                    drawerTopHandleIcon.setLayoutParams(iconLayoutParam);
                }
                break;
            }
        }
    }

    /**
     * Claims a prize: calls baseUrl with the rank added, shows a RedPacketDialog when the reply
     * carries a red_packet, and refetches the selected tab right away and again when the dialog
     * reports a gain. Does nothing when baseUrl is empty or null.
     */
    private void getPrize(String baseUrl, String rank) {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

        // Example: rank "3" gives the parameter "&rank=3".
        String dynParams = "&rank=" + rank;
        String url = ApiUtils.getApiMiddle(baseUrl, dynParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {

            if (getActivity() != null && !getActivity().isFinishing()) {
                // Exceptions from parsing or showing the dialog are printed and dropped, so this
                // response handler does not propagate them.
                try {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        // optString gives "" when red_packet is absent; a null parse result means
                        // no dialog and no refetch.
                        RedPacketMsgData redPacketMsgData = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                        if (redPacketMsgData != null) {
                            RedPacketDialog redPacketDialog = new RedPacketDialog();
                            redPacketDialog.setDataSet(redPacketMsgData);
                            redPacketDialog.show(requireActivity().getSupportFragmentManager(), "RedPacketDialog");
                            // The refetch uses onTabClick true, so the drawer is reloaded as well
                            // as the list.
                            redPacketDialog.setGainCallback(() -> {
                                getDataFromServer(name, true);
                                return null;
                            });
                            // A second refetch runs as soon as the dialog is shown, without
                            // waiting for the gain callback.
                            getDataFromServer(name, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Binds tabs to checkable text views; a tab shows as checked when its name equals the selected
     * name.
     */
    private class TabLayoutAdapter extends RecyclerView.Adapter<TabViewHolder> {

        /**
         * Paddings are converted from dp once, when the adapter is created.
         */
        private int leftRightPadding = ScreenUtil.dip2px(10);
        private int topBottomPadding = ScreenUtil.dip2px(4);

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A CheckBox is used for its checked state, which drives the selector background and
            // text color; TabViewHolder removes its box drawable.
            TextView textView = new CheckBox(getContext());
            // Bottom padding is five quarters of the top one, e.g. 4dp on top gives 5dp at the
            // bottom.
            textView.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, (int) (topBottomPadding / 4f * 5));
            textView.setMinHeight(0);
            textView.setMinWidth(0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setFocusable(true);
            textView.setClickable(true);
            textView.setOnClickListener(v -> {
                // Tag is the adapter position set in onBindViewHolder, used as the index into
                // tabs.
                int pos = (int) v.getTag();
                String nextName = tabs.get(pos).getName();
                if (!nextName.equals(name)) {//避免重复点击
                    onTabChanged(nextName);
                }
                // Rebinds the strip even when the tab did not change, because a CheckBox click
                // toggles its own checked state; rebinding restores every box from name.
                notifyDataSetChanged();
            });
            return new TabViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            MenuConfigModel.Children children = tabs.get(position);
            holder.contentView.setText(children.getLabel());
            holder.contentView.setBackgroundResource(R.drawable.selector_rank_tab_bg);
            holder.contentView.setTextColor(getResources().getColorStateList(R.color.selector_rank_tab_txt_color));
            // Position as tag lets the shared click listener find the tab without a per-holder
            // field.
            holder.contentView.setTag(position);
            if (children.getName().equals(name)) {
                holder.contentView.setChecked(true);
            } else {
                holder.contentView.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    /**
     * Wraps the CheckBox built by TabLayoutAdapter; setButtonDrawable(null) removes the check mark
     * so only text and background show.
     */
    private class TabViewHolder extends RecyclerView.ViewHolder {
        private CheckBox contentView;

        TabViewHolder(View itemView) {
            super(itemView);
            contentView = (CheckBox) itemView;
            contentView.setButtonDrawable(null);
        }
    }

    /**
     * Lays out one list model as a header at position 0 for the top three, blank views at
     * positions 1, 2 and at the last position, and normal rows in between. Positions index
     * data.getList() directly, so the row at position i shows entry i.
     */
    private class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        private RankModel data = new RankModel();

        RankListAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Does not notify; callers call notifyDataSetChanged after setting new data.
         */
        public void setData(RankModel data) {
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            //头head=0  empty=1  其他=2
            if (getItemCount() == 1) {
                // An empty list still gives one item, the header, which then shows three
                // placeholder slots.
                return ViewType.TYPE_HEAD_ITEM.ordinal();
            }
            // The last position is the user's own row, shown in the footer, so it gets a blank
            // view. Example: 6 entries give head, blank, blank, rows for entries 3 and 4, blank.
            if (position == getItemCount() - 1) {
                return ViewType.TYPE_EMPTY_ITEM.ordinal();
            } else {
                switch (position) {
                    case 0:
                        return ViewType.TYPE_HEAD_ITEM.ordinal();
                    case 1:
                    case 2:
                        return ViewType.TYPE_EMPTY_ITEM.ordinal();
                    default:
                        return ViewType.TYPE_LIST_ITEM.ordinal();
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The three view types map to three holders; the ordinal of ViewType is the type id.
            if (viewType == ViewType.TYPE_HEAD_ITEM.ordinal()) {
                return new HeadItemViewHolder(inflater.inflate(R.layout.ranking_list_head, parent, false));
            } else if (viewType == ViewType.TYPE_EMPTY_ITEM.ordinal()) {
                // Blank positions get a plain View with no content.
                return new EmptyItemViewHolder(new View(parent.getContext()));
            }
            return new ListItemViewHolder(inflater.inflate(R.layout.item_ranking_list,parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Blank holders need no binding, so only header and list holders receive data.
            if (holder instanceof HeadItemViewHolder) {
                ((HeadItemViewHolder) holder).setData(data);
            } else if (holder instanceof ListItemViewHolder) {
                ((ListItemViewHolder) holder).setData(data, position);
            }
        }

        @Override
        public int getItemCount() {
            // Never 0: an empty list still yields the header item.
            return data.getList().size() == 0 ? 1 : data.getList().size();
        }

    }

    /**
     * Podium header for the top three entries; each slot has an avatar, an animated frame,
     * nickname, level and VIP icons, text and a claim button.
     */
    private class HeadItemViewHolder extends RecyclerView.ViewHolder {//头
        private SimpleDraweeView civ_avatar_top1;
        private SimpleDraweeView civ_avatar_top_anima1;
        private TextView tv_nickname_top1;
        private ImageView iv_level_top1;
        private ImageView iv_rank_top1_vip_grade;
        private TextView tv_text_top1;
        private TextView btn_receive_vip1;
        private SimpleDraweeView civ_avatar_top2;
        private SimpleDraweeView civ_avatar_top_anima2;
        private TextView tv_nickname_top2;
        private ImageView iv_level_top2;
        private ImageView iv_rank_top2_vip_grade;
        private TextView tv_text_top2;
        private TextView btn_receive_vip2;
        private SimpleDraweeView civ_avatar_top3;
        private SimpleDraweeView civ_avatar_top_anima3;
        private TextView tv_nickname_top3;
        private ImageView iv_level_top3;
        private ImageView iv_rank_top3_vip_grade;
        private TextView tv_text_top3;
        private TextView btn_receive_vip3;

        /**
         * Users behind the three slots; a slot with no entry holds null, which makes a tap on its
         * avatar do nothing.
         */
        private RankModel.ListBean user1;
        private RankModel.ListBean user2;
        private RankModel.ListBean user3;
        /**
         * Click link of the model last bound, used by this holder's getPrize.
         */
        private String click_link;

        /**
         * Taps within 1000 ms of a previous tap are filtered by NoDoubleClickListener. Avatar taps
         * open HomepageActivity with the user's uid parsed to an int; claim buttons send the fixed
         * ranks 1 to 3.
         */
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener(1000) {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.civ_avatar_top1:
                        if (user1 != null) {
                            Intent intent = new Intent(getContext(), HomepageActivity.class);
                            intent.putExtra("uid", Integer.valueOf(user1.getUid()));
                            RankChildrenFragment2.this.startActivity(intent);
                        }
                        break;
                    case R.id.civ_avatar_top2:
                        if (user2 != null) {
                            Intent intent = new Intent(getContext(), HomepageActivity.class);
                            intent.putExtra("uid", Integer.valueOf(user2.getUid()));
                            RankChildrenFragment2.this.startActivity(intent);
                        }
                        break;
                    case R.id.civ_avatar_top3:
                        if (user3 != null) {
                            Intent intent = new Intent(getContext(), HomepageActivity.class);
                            intent.putExtra("uid", Integer.valueOf(user3.getUid()));
                            RankChildrenFragment2.this.startActivity(intent);
                        }
                        break;
                    case R.id.btn_receive_vip1:
                        // The rank is fixed by slot position, not read from the bound entry.
                        getPrize("1");
                        break;
                    case R.id.btn_receive_vip2:
                        getPrize("2");
                        break;
                    case R.id.btn_receive_vip3:
                        getPrize("3");
                        break;
                }
            }
        };

        /**
         * One listener instance serves all six clickable views; the switch on view id tells them
         * apart.
         */
        HeadItemViewHolder(View itemView) {
            super(itemView);
            civ_avatar_top1 = itemView.findViewById(R.id.civ_avatar_top1);
            civ_avatar_top_anima1 = itemView.findViewById(R.id.civ_avatar_top_anima1);
            tv_nickname_top1 = itemView.findViewById(R.id.tv_nickname_top1);
            iv_level_top1 = itemView.findViewById(R.id.iv_level_top1);
            iv_rank_top1_vip_grade = itemView.findViewById(R.id.iv_rank_top1_vip_grade);
            tv_text_top1 = itemView.findViewById(R.id.tv_text_top1);
            btn_receive_vip1 = itemView.findViewById(R.id.btn_receive_vip1);

            civ_avatar_top1.setOnClickListener(noDoubleClickListener);
            btn_receive_vip1.setOnClickListener(noDoubleClickListener);

            civ_avatar_top2 = itemView.findViewById(R.id.civ_avatar_top2);
            civ_avatar_top_anima2 = itemView.findViewById(R.id.civ_avatar_top_anima2);
            tv_nickname_top2 = itemView.findViewById(R.id.tv_nickname_top2);
            iv_level_top2 = itemView.findViewById(R.id.iv_level_top2);
            iv_rank_top2_vip_grade = itemView.findViewById(R.id.iv_rank_top2_vip_grade);
            tv_text_top2 = itemView.findViewById(R.id.tv_text_top2);
            btn_receive_vip2 = itemView.findViewById(R.id.btn_receive_vip2);

            civ_avatar_top2.setOnClickListener(noDoubleClickListener);
            btn_receive_vip2.setOnClickListener(noDoubleClickListener);

            civ_avatar_top3 = itemView.findViewById(R.id.civ_avatar_top3);
            civ_avatar_top_anima3 = itemView.findViewById(R.id.civ_avatar_top_anima3);
            tv_nickname_top3 = itemView.findViewById(R.id.tv_nickname_top3);
            iv_level_top3 = itemView.findViewById(R.id.iv_level_top3);
            iv_rank_top3_vip_grade = itemView.findViewById(R.id.iv_rank_top3_vip_grade);
            tv_text_top3 = itemView.findViewById(R.id.tv_text_top3);
            btn_receive_vip3 = itemView.findViewById(R.id.btn_receive_vip3);

            civ_avatar_top3.setOnClickListener(noDoubleClickListener);
            btn_receive_vip3.setOnClickListener(noDoubleClickListener);
        }

        private void setData(RankModel data) {
            click_link = data.getClick_link();
            // A copy, so removing the self row does not change the list shared with the adapter
            // and the cache.
            List<RankModel.ListBean> list = new ArrayList<>(data.getList());

            // the last entry is the current user's own rank
            if (list.size() > 0) {
                list.remove(list.size() - 1);
            }

            // Slot 1 takes list index 0 when it exists; otherwise it shows a placeholder avatar
            // and hides its details.
            user1 = list.size() > 0 ? list.get(0) : null;
            if (user1 != null) {
                civ_avatar_top1.setImageURI(OtherUtils.getFileUrl(user1.getAvatar()));//头像
                // The frame animation is attached in both branches, so it appears whether or not
                // the slot has a user.
                setAvatorAnimation(civ_avatar_top_anima1);
                tv_nickname_top1.setText(user1.getNickname());//昵称

                if (!TextUtils.equals("0", user1.getVip_level())) {
                    iv_rank_top1_vip_grade.setImageResource(ImageRes.getVipLevel(user1.getVip_level()));
                    iv_rank_top1_vip_grade.setVisibility(View.VISIBLE);
                } else {
                    iv_rank_top1_vip_grade.setVisibility(View.GONE);
                }
                // The level icon is made visible before the show_level check; when show_level
                // matches neither value the icon stays visible with its previous drawable.
                iv_level_top1.setVisibility(View.VISIBLE);
                int liveLevel = Integer.valueOf(user1.getLive_level());
                int wealthLevel = Integer.valueOf(user1.getWealth_level());
                boolean isWealth = TextUtils.equals("wealth_level", data.getShow_level());
                boolean isLive = TextUtils.equals("live_level", data.getShow_level());
                if (isWealth) {
                    OtherUtils.displayDrawable(getContext(), iv_level_top1, ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)]);
                } else if (isLive) {
                    OtherUtils.displayDrawable(getContext(), iv_level_top1, ImageRes.imageLiveLevelRes[Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1)]);
                }

                tv_text_top1.setVisibility(View.VISIBLE);
                tv_text_top1.setText(user1.getText());


                if (!TextUtils.isEmpty(user1.getButton_text())) {
                    btn_receive_vip1.setVisibility(View.VISIBLE);
                    btn_receive_vip1.setText(user1.getButton_text());
                } else {
                    btn_receive_vip1.setVisibility(View.GONE);
                }
                // Enabled only when button_click is exactly "1".
                btn_receive_vip1.setEnabled(TextUtils.equals("1", user1.getButton_click()));
            } else {
                user1 = null;
                // Slot 1 uses the large placeholder; slots 2 and 3 use the small one.
                civ_avatar_top1.setActualImageResource(R.drawable.rankings_noman_b);//头像
                tv_nickname_top1.setText("");//昵称
                tv_text_top1.setVisibility(View.GONE);
                iv_level_top1.setVisibility(View.GONE);
                btn_receive_vip1.setVisibility(View.GONE);
                iv_rank_top1_vip_grade.setVisibility(View.GONE);
                setAvatorAnimation(civ_avatar_top_anima1);
            }

            // Slot 2 takes list index 1, so it needs at least two entries after the self row is
            // removed.
            user2 = list.size() > 1 ? list.get(1) : null;
            if (user2 != null) {
                civ_avatar_top2.setImageURI(OtherUtils.getFileUrl(user2.getAvatar()));//头像
                setAvatorAnimation(civ_avatar_top_anima2);
                tv_nickname_top2.setText(user2.getNickname());//昵称
                if (!TextUtils.equals("0", user2.getVip_level())) {
                    iv_rank_top2_vip_grade.setImageResource(ImageRes.getVipLevel(user2.getVip_level()));
                    iv_rank_top2_vip_grade.setVisibility(View.VISIBLE);
                } else {
                    iv_rank_top2_vip_grade.setVisibility(View.GONE);
                }
                iv_level_top2.setVisibility(View.VISIBLE);
                int liveLevel = Integer.valueOf(user2.getLive_level());
                int wealthLevel = Integer.valueOf(user2.getWealth_level());
                boolean isWealth = TextUtils.equals("wealth_level", data.getShow_level());
                boolean isLive = TextUtils.equals("live_level", data.getShow_level());
                if (isWealth) {
                    OtherUtils.displayDrawable(getContext(), iv_level_top2, ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)]);
                } else if (isLive) {
                    OtherUtils.displayDrawable(getContext(), iv_level_top2, ImageRes.imageLiveLevelRes[Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1)]);
                }

                tv_text_top2.setVisibility(View.VISIBLE);
                tv_text_top2.setText(user2.getText());
                if (!TextUtils.isEmpty(user2.getButton_text())) {
                    btn_receive_vip2.setVisibility(View.VISIBLE);
                    btn_receive_vip2.setText(user2.getButton_text());
                } else {
                    btn_receive_vip2.setVisibility(View.GONE);
                }
                btn_receive_vip2.setEnabled(TextUtils.equals("1", user2.getButton_click()));
            } else {
                user2 = null;
                civ_avatar_top2.setActualImageResource(R.drawable.rankings_noman_s);//头像
                tv_nickname_top2.setText("");//昵称
                tv_text_top2.setVisibility(View.GONE);
                iv_level_top2.setVisibility(View.GONE);
                btn_receive_vip2.setVisibility(View.GONE);
                iv_rank_top2_vip_grade.setVisibility(View.GONE);
                setAvatorAnimation(civ_avatar_top_anima2);
            }

            // Slot 3 takes list index 2, so it needs at least three entries after the self row is
            // removed.
            user3 = list.size() > 2 ? list.get(2) : null;
            if (user3 != null) {
                civ_avatar_top3.setImageURI(OtherUtils.getFileUrl(user3.getAvatar()));//头像
                setAvatorAnimation(civ_avatar_top_anima3);
                tv_nickname_top3.setText(user3.getNickname());//昵称
                if (!TextUtils.equals("0", user3.getVip_level())) {
                    iv_rank_top3_vip_grade.setImageResource(ImageRes.getVipLevel(user3.getVip_level()));
                    iv_rank_top3_vip_grade.setVisibility(View.VISIBLE);
                } else {
                    iv_rank_top3_vip_grade.setVisibility(View.GONE);
                }
                iv_level_top3.setVisibility(View.VISIBLE);
                int liveLevel = Integer.valueOf(user3.getLive_level());
                int wealthLevel = Integer.valueOf(user3.getWealth_level());
                boolean isWealth = TextUtils.equals("wealth_level", data.getShow_level());
                boolean isLive = TextUtils.equals("live_level", data.getShow_level());
                if (isWealth) {
                    OtherUtils.displayDrawable(getContext(), iv_level_top3, ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)]);
                } else if (isLive) {
                    OtherUtils.displayDrawable(getContext(), iv_level_top3, ImageRes.imageLiveLevelRes[Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1)]);
                }
                tv_text_top3.setVisibility(View.VISIBLE);
                tv_text_top3.setText(user3.getText());
                if (!TextUtils.isEmpty(user3.getButton_text())) {
                    btn_receive_vip3.setVisibility(View.VISIBLE);
                    btn_receive_vip3.setText(user3.getButton_text());
                } else {
                    btn_receive_vip3.setVisibility(View.GONE);
                }
                btn_receive_vip3.setEnabled(TextUtils.equals("1", user3.getButton_click()));
            } else {
                user3 = null;
                civ_avatar_top3.setActualImageResource(R.drawable.rankings_noman_s);//头像
                tv_nickname_top3.setText("");//昵称
                tv_text_top3.setVisibility(View.GONE);
                iv_level_top3.setVisibility(View.GONE);
                btn_receive_vip3.setVisibility(View.GONE);
                iv_rank_top3_vip_grade.setVisibility(View.GONE);
                setAvatorAnimation(civ_avatar_top_anima3);
            }
        }

        /**
         * Attaches the auto-playing rank_animation through a Fresco controller, but only when the
         * view has no controller yet, so rebinding a recycled header keeps the running animation.
         */
        private void setAvatorAnimation(SimpleDraweeView avatarAnimation) {
            if (avatarAnimation.getController() == null) {
                // A local resource URI whose path is the drawable's numeric id, which Fresco loads
                // from the app's resources.
                Uri imageUri = new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.drawable.rank_animation))
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(imageUri)
                        .setAutoPlayAnimations(true)
                        .setOldController(avatarAnimation.getController())
                        .build();
                avatarAnimation.setController(controller);
            }
        }

        /**
         * Same claim flow as the fragment's getPrize, using this holder's click_link; the refetch
         * targets the tab selected at reply time.
         */
        public void getPrize(String rank) {
            if (TextUtils.isEmpty(click_link)) {
                return;
            }

            String dynParams = "&rank=" + rank;
            String url = ApiUtils.getApiMiddle(click_link, dynParams);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            RedPacketMsgData redPacketMsgData = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                            if (redPacketMsgData != null) {
                                RedPacketDialog redPacketDialog = new RedPacketDialog();
                                redPacketDialog.setDataSet(redPacketMsgData);
                                redPacketDialog.show(requireActivity().getSupportFragmentManager(), "RedPacketDialog");
                                redPacketDialog.setGainCallback(() -> {
                                    getDataFromServer(name, true);
                                    return null;
                                });
                                getDataFromServer(name, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, error -> MySingleton.showVolleyError(getContext(), error));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }


    /**
     * Row for entries after the top three. The bound ListBean is stored as the claim button's tag
     * and read back by both click handlers.
     */
    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_rank;
        private SimpleDraweeView mIv_icon;
        private TextView mTv_nickname;
        private ImageView mIv_lever;
        private ConstraintLayout mll;
        private TextView mTv_text;
        private TextView btn_receive_vip;
        private ImageView iv_vip_grade;

        private String click_link;
        /**
         * 2000 ms double-tap window. Row taps open the user's homepage; claim taps call getPrize
         * with the row's own rank.
         */
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_item_rankinglist:
                        // The row tap also reads the bean from the button's tag, which setData
                        // sets whether or not the button is visible.
                        RankModel.ListBean listBean2 = (RankModel.ListBean) btn_receive_vip.getTag();
                        Intent intent = new Intent(OtherUtils.scanForActivity(getContext()), HomepageActivity.class);
                        intent.putExtra("uid", Integer.valueOf(listBean2.getUid()));
                        RankChildrenFragment2.this.startActivity(intent);
                        break;
                    case R.id.btn_receive_vip:
                        RankModel.ListBean listBean = (RankModel.ListBean) btn_receive_vip.getTag();
                        getPrize(listBean.getRank());
                        break;
                }
            }
        };

        public ListItemViewHolder(View itemView) {
            super(itemView);
            mTv_rank = itemView.findViewById(R.id.tv_item_rankinglist_rank);
            // Rank numbers use the condensed font loaded in onCreateView.
            mTv_rank.setTypeface(typeface);
            mTv_nickname = itemView.findViewById(R.id.tv_item_rankinglist_nickname);
            mIv_icon = itemView.findViewById(R.id.iv_item_rankinglist_icon);
            mIv_lever = itemView.findViewById(R.id.iv_item_rankinglist_lever);
            mll = itemView.findViewById(R.id.ll_item_rankinglist);
            mTv_text = itemView.findViewById(R.id.tv_text);
            iv_vip_grade = itemView.findViewById(R.id.iv_rank_vip_grade);
            btn_receive_vip = itemView.findViewById(R.id.btn_receive_vip);

            mll.setOnClickListener(noDoubleClickListener);
            btn_receive_vip.setOnClickListener(noDoubleClickListener);
        }

        /**
         * Binds entry i of the model; click_link is copied so a claim uses the link of the model
         * that filled this row.
         */
        private void setData(RankModel data, int i) {
            click_link = data.getClick_link();
            // i is the adapter position, used directly as the list index; the adapter never binds
            // rows to position 0 or the last position.
            RankModel.ListBean bean = data.getList().get(i);

            mTv_rank.setText(bean.getRank());
            mIv_icon.setImageURI(OtherUtils.getFileUrl(bean.getAvatar()));
            mTv_nickname.setText(bean.getNickname());

            // The VIP badge is hidden only when vip_level is exactly "0".
            if (!TextUtils.equals("0", bean.getVip_level())) {
                iv_vip_grade.setImageResource(ImageRes.getVipLevel(bean.getVip_level()));
                iv_vip_grade.setVisibility(View.VISIBLE);
            } else {
                iv_vip_grade.setVisibility(View.GONE);
            }

            // Both levels are parsed for every row; a non-numeric value throws
            // NumberFormatException.
            int liveLevel = Integer.valueOf(bean.getLive_level());
            int wealthLevel = Integer.valueOf(bean.getWealth_level());
            boolean isWealth = TextUtils.equals("wealth_level", data.getShow_level());
            boolean isLive = TextUtils.equals("live_level", data.getShow_level());
            if (isWealth) {
                OtherUtils.displayDrawable(getContext(), mIv_lever, ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)]);
                mIv_lever.setVisibility(View.VISIBLE);
            } else if (isLive) {
                OtherUtils.displayDrawable(getContext(), mIv_lever, ImageRes.imageLiveLevelRes[Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1)]);
                mIv_lever.setVisibility(View.VISIBLE);
            } else {
                mIv_lever.setVisibility(View.GONE);
            }

            mTv_text.setText(bean.getText());
            if (!TextUtils.isEmpty(bean.getButton_text())) {
                btn_receive_vip.setText(bean.getButton_text());
                btn_receive_vip.setVisibility(View.VISIBLE);
            } else {
                btn_receive_vip.setVisibility(View.GONE);
            }
            // Enabled only when button_click is exactly "1"; any other value disables the button
            // while it may still be visible.
            btn_receive_vip.setEnabled(TextUtils.equals("1", bean.getButton_click()));
            // The whole bean is the tag, so the click handlers read both rank and uid from it.
            btn_receive_vip.setTag(bean);
            btn_receive_vip.setClickable(true);
        }

        /**
         * Same claim flow as the fragment's getPrize, using this row's click_link and the rank
         * from its bean.
         */
        private void getPrize(String rank) {
            if (TextUtils.isEmpty(click_link)) {
                return;
            }
            String dynParams = "&rank=" + rank;
            String url = ApiUtils.getApiMiddle(click_link, dynParams);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        if (!MySingleton.showErrorCode(getContext(), response)) {
                            RedPacketMsgData redPacketMsgData = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                            if (redPacketMsgData != null) {
                                RedPacketDialog redPacketDialog = new RedPacketDialog();
                                redPacketDialog.setDataSet(redPacketMsgData);
                                redPacketDialog.show(requireActivity().getSupportFragmentManager(), "RedPacketDialog");
                                redPacketDialog.setGainCallback(() -> {
                                    getDataFromServer(name, true);
                                    return null;
                                });
                                getDataFromServer(name, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, error -> MySingleton.showVolleyError(getContext(), error));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);

        }
    }

    /**
     * Holds the plain spacer views for the positions the adapter leaves blank.
     */
    private class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        EmptyItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Ordinals are the view type ids: 0 head, 1 empty, 2 list item; reordering the constants
     * changes those ids.
     */
    private enum ViewType {
        TYPE_HEAD_ITEM, TYPE_EMPTY_ITEM, TYPE_LIST_ITEM
    }

    /**
     * Ranking reply parsed by JSONUtil.fromJSON, used both for main lists and for drawer replies.
     */
    public static class RankModel implements Serializable {

        /**
         * "wealth_level" or "live_level" selects the level icon shown for every entry; any other
         * value hides the icon in rows and the drawer.
         */
        private String show_level;
        private String type;
        private String name;
        /**
         * Empty hides the intro label; its text also titles the drawer handle.
         */
        private String intro_name;
        /**
         * Base URL for claims; each claim adds "&rank=" and the rank.
         */
        private String click_link;
        /**
         * Link whose reply fills the drawer list.
         */
        private String inner_link;
        /**
         * Rules text shown by RankRuleDialog when the intro label is tapped.
         */
        private String intro;
        /**
         * Starts empty, so a new model reports no entries and an adapter bound to it shows only
         * the header.
         */
        private List<ListBean> list = new ArrayList<>();
        /**
         * Own row in drawer replies; a drawer reply without it is ignored.
         */
        private ListBean user;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro_name() {
            return intro_name;
        }

        public void setIntro_name(String intro_name) {
            this.intro_name = intro_name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getClick_link() {
            return click_link;
        }

        public void setClick_link(String click_link) {
            this.click_link = click_link;
        }

        public String getShow_level() {
            return show_level;
        }

        public void setShow_level(String show_level) {
            this.show_level = show_level;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getInner_link() {
            return inner_link;
        }

        public void setInner_link(String inner_link) {
            this.inner_link = inner_link;
        }

        public ListBean getUser() {
            return user;
        }

        public void setUser(ListBean user) {
            this.user = user;
        }

        /**
         * One ranking entry. Every field is a string; uid and the levels are parsed with
         * Integer.valueOf where they are used.
         */
        public static class ListBean implements Serializable {
            /**
             * "1" enables the claim button; any other value disables it.
             */
            private String button_click;
            /**
             * Empty or null hides the claim button.
             */
            private String button_text;
            private String uid;
            /**
             * Display string; also sent as the rank parameter of claims.
             */
            private String rank;
            private String avatar;
            private String nickname;
            private String wealth_level;
            private String live_level;
            /**
             * "0" hides the VIP badge; any other value selects it through ImageRes.getVipLevel.
             */
            private String vip_level;
            private String text;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getWealth_level() {
                return wealth_level;
            }

            public void setWealth_level(String wealth_level) {
                this.wealth_level = wealth_level;
            }

            public String getLive_level() {
                return live_level;
            }

            public void setLive_level(String live_level) {
                this.live_level = live_level;
            }

            public String getVip_level() {
                return vip_level;
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

            public String getButton_click() {
                return button_click;
            }

            public void setButton_click(String button_click) {
                this.button_click = button_click;
            }
        }
    }

}
