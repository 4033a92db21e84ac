/*
 * A bottom-anchored dialog with two swipeable tabs: the room's admins and a paged ranking of
 * wards. Each tab is its own ConstraintLayout subclass with a SwipeRefreshLayout and a
 * LoadMoreRecyclerView, and each loads its data with a Volley request whose JSON is mapped by
 * JSONUtil into AdminList or WardList. A tab click or a swipe moves the ViewPager, and the page
 * listener moves the indicator and restyles the tab labels. show(Activity, roomId) must be called
 * to display the dialog, because it stores the activity and room id that the request callbacks and
 * cancelAdmin read, and it starts both loads. Clicking a row opens HomepageActivity for that user,
 * and the cancel button on an admin row sends a set-admin request and then reloads the admin list.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Dialog that hosts the admin and ward tabs. The two list views are created once and reused for
 * the dialog's lifetime, so every show() refreshes the same instances.
 */
public class RoomAdminListDialog extends AppCompatDialog {
    private View indicator;
    private TextView adminTabView;
    private TextView wardTabView;
    private ViewPager viewPager;
    private AdminListView adminListView;
    private WardListView wardListView;
    /**
     * Set by show() and passed to MySingleton for error display, so it is null until the first
     * show().
     */
    private Activity activity;
    /**
     * Room id set by show() and sent by cancelAdmin.
     */
    private String roomId;
    /**
     * Current user's id as a string. The ward rows compare it with each entry id to highlight the
     * user's own row. It is evaluated once, when the dialog is constructed.
     */
    private String myUid = String.valueOf(PreferenceManager.getInstance().getUserId());
    private Typeface typeface;
    public RoomAdminListDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Field initializers, including the two click listener fields, run before this call. The
     * content view has to be set before initView, because findViewById only finds the tab,
     * indicator and pager views once the layout is inflated.
     */
    private void init() {
        typeface=Typeface.createFromAsset(getContext().getAssets(),"DINCondensedBold.woff.ttf");
        setContentView(R.layout.dialog_room_admin_list);
        setWindowAttributes();
        initView();
    }

    /**
     * Makes the window fill the screen width and sit at the bottom, with no background dim and a
     * transparent background, so only the layout's own shape shows. It also applies the dialog's
     * enter and exit animation style.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    /**
     * Builds both list pages, wires the pager to the tab labels and indicator, and hides the ward
     * tab when the channel check is not 0.
     */
    private void initView() {
        adminListView = new AdminListView(getContext());
        wardListView = new WardListView(getContext());
        adminTabView = findViewById(R.id.tabAdmin);
        wardTabView = findViewById(R.id.tabWard);
        indicator = findViewById(R.id.indicator);

        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The indicator step is the admin tab's layout width, read once when the listener is
            // created. Each page moves the indicator by exactly one tab width.
            float tabSize = adminTabView.getLayoutParams().width;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Lets the indicator follow the finger between tabs. For example, with tabSize 200
                // on page 0 at half a swipe (offset 0.5), the translation is 0*200 + 200*0.5 =
                // 100.
                indicator.setTranslationX(position * tabSize + tabSize * positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the indicator to the selected tab, then bolds the selected label at 16dip
                // and sets the other label to plain 14dip.
                indicator.setTranslationX(position * tabSize);
                if (position == 0) {
                    adminTabView.getPaint().setFakeBoldText(true);
                    adminTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    wardTabView.getPaint().setFakeBoldText(false);
                    wardTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }else if (position == 1){
                    adminTabView.getPaint().setFakeBoldText(false);
                    adminTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    wardTabView.getPaint().setFakeBoldText(true);
                    wardTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Channel check 0 gives both pages. Any other value gives only the admin page,
                // which matches the hidden ward tab further down.
                if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view;
                // Position 0 is always the admin list and every other position is the ward list.
                // The same two view instances are added each time, so a page keeps its loaded rows
                // and scroll state when the pager removes it and adds it back.
                if (position == 0) {
                    view = adminListView;
                } else {
                    view = wardListView;
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Detaches the page view without discarding it, so a later instantiateItem can
                // re-add the same instance.
                container.removeView((View) object);
            }
        });
        setOnClickListener();

        // Must agree with getCount. When there is only one page the ward tab is removed from
        // layout and the indicator is made fully transparent.
        if (PreferenceManager.getInstance().getChannelCheck() == 0) {
            wardTabView.setVisibility(View.VISIBLE);
            indicator.setAlpha(1);
        } else {
            wardTabView.setVisibility(View.GONE);
            indicator.setAlpha(0f);
        }

    }

    /**
     * One listener serves both tab labels and picks the pager page from the clicked view's id. The
     * pager's page listener then handles the restyling.
     */
    private void setOnClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tabAdmin:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tabWard:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        };
        adminTabView.setOnClickListener(onClickListener);
        wardTabView.setOnClickListener(onClickListener);
    }

    /**
     * Stores the activity and room id right after showing, and before either load starts, so the
     * request callbacks see them. If page 0 is already current, setCurrentItem(0) does not report
     * a selection, so the tab styles are reset here directly. Both lists reload on every show,
     * including the ward list when its tab is hidden.
     */
    public void show(Activity activity, String roomId) {
        super.show();
        this.activity = activity;
        this.roomId = roomId;
        viewPager.setCurrentItem(0);
        adminTabView.getPaint().setFakeBoldText(true);
        adminTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        wardTabView.getPaint().setFakeBoldText(false);
        wardTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        adminListView.initData();
        wardListView.initData();
    }


    /**
     * Admin tab page. It loads the whole admin list in one request, with no paging.
     */
    private class AdminListView extends ConstraintLayout {
        private SwipeRefreshLayout refreshLayout;
        private LoadMoreRecyclerView adminRecyclerView;
        /**
         * Backing list for AdminListAdapter. Each successful response replaces its contents
         * wholesale.
         */
        private ArrayList<User> adminList = new ArrayList<>();
        private AdminListAdapter adminListAdapter = new AdminListAdapter();

        public AdminListView(Context context) {
            super(context, null, 0);
            init();
        }

        private void init() {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.layout_room_admin_list, this, true);
            refreshLayout = findViewById(R.id.refreshLayout);
            // Colors cycled by the pull-to-refresh spinner.
            refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
            adminRecyclerView = findViewById(R.id.recyclerView);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull refresh resets the footer status before reloading the whole list.
                    adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                    getDataFromServer();
                }
            });


            adminRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adminRecyclerView.setAdapter(adminListAdapter);


        }


        /**
         * Called from show(). It turns the spinner on by hand, since no pull gesture started it,
         * and getDataFromServer switches it off in both the success and the error path.
         */
        private void initData() {
            refreshLayout.setRefreshing(true);
            adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        }

        /**
         * Fetches the room_admin field through the user-info API. A response that MySingleton
         * reports as an error code leaves the current list untouched. Either way the spinner and
         * the load-more state are reset, so the UI never stays stuck loading.
         */
        private void getDataFromServer() {
            String strApiUrl = ApiUtils.getApiUserInfo("room_admin");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(strApiUrl, null, response -> {
                if (!MySingleton.showErrorCode(activity, response)) {
                    AdminList adminList = JSONUtil.fromJSON(response, AdminList.class);
                    // The list is cleared before adding, because a refresh returns the complete
                    // admin set rather than a page.
                    this.adminList.clear();
                    this.adminList.addAll(adminList.room_admin);
                    // The whole set arrives at once, so the footer is marked as having no more
                    // data straight away.
                    adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                    // The admin tab label shows the count of admins just received.
                    adminTabView.setText(getContext().getString(R.string.admin_, String.valueOf(this.adminList.size())));
                    adminListAdapter.notifyDataSetChanged();
                }
                refreshLayout.setRefreshing(false);
                adminRecyclerView.loadingComplete();
            }, error -> {
                MySingleton.showVolleyError(activity, error);
                refreshLayout.setRefreshing(false);
                adminRecyclerView.loadingComplete();
            });
            // Volley retry policy: 5000 ms initial timeout, up to 3 retries, and a backoff
            // multiplier of 1.0, so each retry keeps the same timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
        }



        /**
         * Binds rows of the enclosing adminList. The list it reads is the same one that
         * getDataFromServer mutates before calling notifyDataSetChanged.
         */
        private class AdminListAdapter extends RecyclerView.Adapter<AdminListViewHolder> {
            private LayoutInflater inflater = LayoutInflater.from(getContext());

            @NonNull
            @Override
            public AdminListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_room_admin_list, parent, false);
                return new AdminListViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull AdminListViewHolder holder, int position) {
                User user = AdminListView.this.adminList.get(position);
                holder.avatarView.setImageURI(OtherUtils.getFileUrl(user.getAvatar()));
                holder.nicknameView.setText(user.getNickname());
                // A VIP level of the string "0" means no badge. Any other string is passed to
                // ImageRes.getVipLevel, and the image is cleared otherwise so a recycled row does
                // not keep an old badge.
                if (!TextUtils.equals("0", user.getVip_data().getLevel())) {
                    holder.vipLevelView.setImageResource(ImageRes.getVipLevel(user.getVip_data().getLevel()));
                } else {
                    holder.vipLevelView.setImageBitmap(null);
                }
                holder.genderAgeView.setGenderAge(String.valueOf(user.getGender()), String.valueOf(user.getAge()), 1);

                // Levels above the last index of the resource array are clamped to the last image.
                // For example, with 50 images a level of 99 shows index 49.
                holder.liveLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.min(user.getLive_level(), ImageRes.imageLiveLevelRes.length - 1)]);
                holder.wealthLevelView.setImageResource(ImageRes.imageWealthRes[Math.min(user.getWealth_level(), ImageRes.imageWealthRes.length - 1)]);
                holder.fansGroupNameView.setText(user.getClub_name());
                // A non-empty club level must parse as an integer, because Integer.valueOf throws
                // otherwise. The club name and level are shown or hidden together.
                if (!TextUtils.isEmpty(user.getClub_level())) {
                    holder.fansGroupLevelView.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(user.getClub_level())));
                    holder.fansGroupLevelView.setVisibility(View.VISIBLE);
                    holder.fansGroupNameView.setVisibility(View.VISIBLE);
                } else {
                    holder.fansGroupLevelView.setVisibility(View.GONE);
                    holder.fansGroupNameView.setVisibility(View.GONE);
                }
                holder.signView.setText(user.getSign());
                // The bound User is stored as a tag on both the row and the cancel button, because
                // the shared onItemClickListenerAdmin reads it back from whichever view was
                // clicked.
                holder.itemView.setTag(user);
                holder.tv_cancel_admin.setTag(user);
            }

            @Override
            public int getItemCount() {
                return adminList.size();
            }
        }

        /**
         * Caches the row's child views. Both the row and its cancel button get the dialog's admin
         * click listener, which tells them apart by view id.
         */
        private class AdminListViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView avatarView;
            TextView nicknameView;
            ImageView vipLevelView;
            GenderAgeView genderAgeView;
            ImageView liveLevel;
            ImageView wealthLevelView;
            TextView signView;
            ImageView fansGroupLevelView;
            TextView fansGroupNameView;
            View tv_cancel_admin;

            AdminListViewHolder(View itemView) {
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
                tv_cancel_admin = itemView.findViewById(R.id.tv_cancel_admin);
                tv_cancel_admin.setOnClickListener(onItemClickListenerAdmin);
                itemView.setOnClickListener(onItemClickListenerAdmin);
            }
        }

    }


    /**
     * Ward tab page. It is a paged ranking, fetched one page at a time with pull-to-refresh and
     * load-more.
     */
    private class WardListView extends ConstraintLayout {
        private SwipeRefreshLayout refreshLayout;
        private LoadMoreRecyclerView adminRecyclerView;
        /**
         * One-based page number sent with each request. Refresh resets it to 1, load-more may
         * advance it, and a failed load of a later page steps it back.
         */
        private int pageIndex = 1;
        private ArrayList<WardList.WardListBean> wardList = new ArrayList<>();
        private WardListAdapter wardListAdapter = new WardListAdapter();
        /**
         * Sent as the uid query value in every ward request. It is never reassigned here, so the
         * parameter is always empty.
         */
        private String uid = "";

        public WardListView(Context context) {
            super(context, null, 0);
            init();
        }

        private void init() {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.layout_room_admin_ward_list, this, true);
            refreshLayout = findViewById(R.id.refreshLayout);
            refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
            adminRecyclerView = findViewById(R.id.recyclerView);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Restarting at page 1 makes the next response clear the accumulated list
                    // rather than append to it.
                    pageIndex = 1;
                    adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                    getDataFromServer();
                }
            });

            adminRecyclerView.setOnLoaMoreListener(new LoadMoreRecyclerView.OnLoaMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page only advances once more than one ward is loaded. With 0 or 1
                    // entries, load-more requests the same page again.
                    if (wardList.size() > 1) {
                        pageIndex++;
                    }
                    getDataFromServer();
                }
            });
            adminRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adminRecyclerView.setAdapter(wardListAdapter);


        }


        /**
         * Same start-up sequence as the admin page. It shows the spinner by hand and loads
         * whatever page pageIndex currently holds.
         */
        private void initData() {
            refreshLayout.setRefreshing(true);
            adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        }

        private void getDataFromServer() {
            // Requests the ward count and one page of the ward list together. The uid and page are
            // appended to the field string as extra query parameters.
            String strApiUrl = ApiUtils.getApiUserInfo("ward_count|ward_list&uid=" + uid + "&page=" + pageIndex);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(strApiUrl, null, response -> {
                if (!MySingleton.showErrorCode(activity, response)) {
                    WardList wardList = JSONUtil.fromJSON(response, WardList.class);
                    // The tab label shows the server's total ward count, not the number of rows
                    // loaded so far.
                    wardTabView.setText(getContext().getString(R.string.ward_, String.valueOf(wardList.ward_count)));
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageIndex == 1) {
                        this.wardList.clear();
                    }
                    this.wardList.addAll(wardList.ward_list);
                    // Paging stops when the loaded total reaches ward_count or when a page holds
                    // fewer than 20 rows. For example, with ward_count 45 the pages of 20, 20 and
                    // 5 leave the status normal, normal, and then no-more-data at 45.
                    if (this.wardList.size() == wardList.ward_count || wardList.ward_list.size() < 20) {
                        adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                    } else {
                        adminRecyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                    }
                    wardListAdapter.notifyDataSetChanged();
                } else {
                    // A rejected response undoes the page advance, so the next load-more asks for
                    // the same page again. Page 1 is never decremented.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                refreshLayout.setRefreshing(false);
                adminRecyclerView.loadingComplete();
            }, error -> {
                MySingleton.showVolleyError(activity, error);
                // The network-error path rolls back the page in the same way, then clears the
                // spinner and the loading state.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.setRefreshing(false);
                adminRecyclerView.loadingComplete();
            });

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);

        }

        private class WardListAdapter extends RecyclerView.Adapter<WardListViewHolder> {
            private LayoutInflater inflater = LayoutInflater.from(getContext());

            @NonNull
            @Override
            public WardListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_room_admin_ward_list, parent, false);
                return new WardListViewHolder(view);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull WardListViewHolder holder, int position) {
                WardList.WardListBean wardListBean = WardListView.this.wardList.get(position);
                // The current user's own entry gets a tinted background. Other rows are reset to
                // transparent, because recycled holders keep their previous color.
                holder.itemView.setBackgroundColor(TextUtils.equals(wardListBean.id, myUid) ? 0xFFFFE2E8 : Color.TRANSPARENT);
                holder.avatarView.setImageURI(OtherUtils.getFileUrl(wardListBean.avatar));
                holder.nicknameView.setText(wardListBean.nickname);
                // The top three positions show a rank image with empty text. From the fourth row
                // on, the image is cleared and the one-based rank is shown as text, so position 3
                // shows "4".
                switch (position) {
                    case 0:
                        holder.rankImgView.setImageResource(R.drawable.icon_fst_qmd_1st);
                        holder.rankTextView.setText("");
                        break;
                    case 1:
                        holder.rankImgView.setImageResource(R.drawable.icon_fst_qmd_2st);
                        holder.rankTextView.setText("");
                        break;
                    case 2:
                        holder.rankImgView.setImageResource(R.drawable.icon_fst_qmd_3rd);
                        holder.rankTextView.setText("");
                        break;
                    default:
                        holder.rankImgView.setImageBitmap(null);
                        holder.rankTextView.setText(String.valueOf(position + 1));
                        break;
                }
                // Here the VIP level is an int, and any value of 0 or below clears the badge.
                if (wardListBean.vip_data.level > 0) {
                    holder.vipLevelView.setImageResource(ImageRes.getVipLevel(String.valueOf(wardListBean.vip_data.level)));
                } else {
                    holder.vipLevelView.setImageBitmap(null);
                }

                holder.genderAgeView.setGenderAge(String.valueOf(wardListBean.gender), String.valueOf(wardListBean.age), 1);
                holder.liveLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.min(wardListBean.live_level, ImageRes.imageLiveLevelRes.length - 1)]);
                holder.wealthLevelView.setImageResource(ImageRes.imageWealthRes[Math.min(wardListBean.wealth_level, ImageRes.imageWealthRes.length - 1)]);
                // A ward level of 0 clears both the icon and the name, so a recycled row shows
                // neither.
                if (wardListBean.ward_data.level != 0) {
                    holder.wardLevelIconView.setImageResource(ImageRes.getWardLevel(String.valueOf(wardListBean.ward_data.level)));
                    holder.wardLevelNameView.setText(wardListBean.ward_data.name);
                } else {
                    holder.wardLevelIconView.setImageBitmap(null);
                    holder.wardLevelNameView.setText("");
                }
                // Same club-level rule as the admin rows: when not empty the value must be
                // numeric, and the level and name views are shown or hidden together.
                if (!TextUtils.isEmpty(wardListBean.club_level)) {
                    holder.fansGroupLevelView.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(wardListBean.club_level)));
                    holder.fansGroupLevelView.setVisibility(View.VISIBLE);
                    holder.fansGroupNameView.setVisibility(View.VISIBLE);
                    holder.fansGroupNameView.setText(wardListBean.club_name);
                } else {
                    holder.fansGroupLevelView.setVisibility(View.GONE);
                    holder.fansGroupNameView.setVisibility(View.GONE);
                }
                // The hint is formatted from the sign_in_hint string resource using the ward's
                // signin count.
                holder.hintView.setText(getContext().getString(R.string.sign_in_hint, String.valueOf(wardListBean.ward_data.signin)));
                // The row's tag carries the bound entry for onItemClickListenerWard.
                holder.itemView.setTag(wardListBean);
            }


            @Override
            public int getItemCount() {
                return wardList.size();
            }
        }


        private class WardListViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView avatarView;
            TextView nicknameView;
            ImageView rankImgView;
            TextView rankTextView;
            ImageView vipLevelView;
            GenderAgeView genderAgeView;
            ImageView liveLevel;
            ImageView wealthLevelView;
            TextView hintView;
            ImageView wardLevelIconView;
            TextView wardLevelNameView;
            ImageView fansGroupLevelView;
            TextView fansGroupNameView;

            WardListViewHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.avatar);
                nicknameView = itemView.findViewById(R.id.nickname);
                rankImgView = itemView.findViewById(R.id.rankImg);
                rankTextView = itemView.findViewById(R.id.rankText);
                vipLevelView = itemView.findViewById(R.id.vipLevel);
                genderAgeView = itemView.findViewById(R.id.genderAgeView);
                liveLevel = itemView.findViewById(R.id.liveLevel);
                wealthLevelView = itemView.findViewById(R.id.wealthLevel);
                hintView = itemView.findViewById(R.id.hint);
                wardLevelIconView = itemView.findViewById(R.id.wardLevelIcon);
                wardLevelNameView = itemView.findViewById(R.id.wardLevelName);
                fansGroupLevelView = itemView.findViewById(R.id.fansGroupLevel);
                fansGroupNameView = itemView.findViewById(R.id.fansGroupName);
                // The rank number uses a font loaded from the app's assets, and it is loaded again
                // for every holder created.
                rankTextView.setTypeface(Typeface.createFromAsset(MyApplication.getInstance().getAssets(),"DINCondensedBold.woff.ttf"));

                itemView.setOnClickListener(onItemClickListenerWard);

            }
        }


    }

    /**
     * Asks the server to change the admin role of uid in the current room. On success the admin
     * list is reloaded. Network errors go to showVolleyError and the list is reloaded. roomId
     * comes from show().
     */
    private void cancelAdmin(final String uid) {
        // The user id and the room id stored by show() are appended as query parameters of the
        // set-admin API URL.
        String strApiUrl = ApiUtils.getApiRoomSetAdmin("&uid=" + uid + "&id=" + roomId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(strApiUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Any exception thrown while checking the response or starting the reload is only
                // printed, so the click has no further effect.
                try {
                    if (!MySingleton.showErrorCode(activity, response)) {
                        adminListView.getDataFromServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
                // The admin list is reloaded even after a network error, so the rows show the
                // server's current state whatever the outcome.
                adminListView.getDataFromServer();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Shared by every admin row and its cancel button. The cancel button's id triggers
     * cancelAdmin, and any other clicked view opens that user's homepage. Both branches read the
     * User from the clicked view's tag set in onBindViewHolder.
     */
    private View.OnClickListener onItemClickListenerAdmin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel_admin:
                    cancelAdmin(String.valueOf(((User) v.getTag()).getUid()));
                    break;
                default:

                    String uid =String.valueOf(((User) v.getTag()).getUid());

                    // The homepage activity receives the user id as a string extra named "uid".
                    getContext().startActivity(new Intent(getContext(), HomepageActivity.class).putExtra("uid", (uid)));
                    break;
            }
        }
    };


    /**
     * Opens the homepage for the ward entry stored on the clicked row's tag. The entry id is
     * passed unchanged as the "uid" extra.
     */
    private View.OnClickListener onItemClickListenerWard = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WardList.WardListBean wardListBean=(WardList.WardListBean)v.getTag();
            getContext().startActivity(new Intent(getContext(), HomepageActivity.class).putExtra("uid", wardListBean.id));
        }
    };


    /**
     * Holds the parsed ward response. The handlers read ward_count as the server's total and
     * ward_list as the current page's entries.
     */
    class WardList {
        private final int ward_count;
        private final ArrayList<WardListBean> ward_list;

        WardList(int ward_count, ArrayList<WardListBean> ward_list) {
            this.ward_count = ward_count;
            this.ward_list = ward_list;
        }

        /**
         * One ward entry as read by WardListAdapter. Its id is compared with myUid and passed to
         * the homepage, and vip_data and ward_data are dereferenced on every bind.
         */
        class WardListBean {
            String id;
            String nickname;
            String club_name;
            String club_level;
            int gender;
            String age;
            String avatar;
            int live_level;
            int wealth_level;
            WardDataBean ward_data;
            VipDataBean vip_data;

            WardListBean(String id, String nickname, String avatar, int wealth_level, VipDataBean vip_data, WardDataBean ward_data, String club_name, String club_level) {
                this.id = id;
                this.nickname = nickname;
                this.avatar = avatar;
                this.wealth_level = wealth_level;
                this.vip_data = vip_data;
                this.ward_data = ward_data;
                this.club_name = club_name;
                this.club_level = club_level;
            }

            /**
             * Per-entry ward details. A level of 0 means no ward badge, and signin fills the row's
             * hint text.
             */
            class WardDataBean {
                private final int level;
                private final String name;
                private final int fans_club_level;
                private final int signin;

                WardDataBean(int level, String name, int fans_club_level, int signin) {
                    this.level = level;
                    this.name = name;
                    this.fans_club_level = fans_club_level;
                    this.signin = signin;
                }
            }

            /**
             * VIP level of a ward entry. Values of 0 or below mean no badge.
             */
            class VipDataBean {
                private final int level;

                VipDataBean(int level) {
                    this.level = level;
                }
            }
        }
    }

    /**
     * Holds the parsed admin response. Only room_admin is read, and its contents are copied into
     * AdminListView's list on each load.
     */
    class AdminList {
        List<User> room_admin;
    }
}
