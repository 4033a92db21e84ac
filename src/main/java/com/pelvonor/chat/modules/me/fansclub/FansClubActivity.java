/*
 * Lists the current user's fan clubs, fetched from the server page by page, with pull-to-refresh,
 * load-more and a help dialog whose text arrives with the list. The page counter, the fansList
 * backing list, the hasFansClubData flag and club_help are shared by the refresh and load-more
 * listeners, the response callbacks and the adapter. Each row can toggle wearing a club, renew it
 * after a confirmation, open the owner's homepage or enter the owner's voice room. After a
 * successful pick or renewal the list is reset and reloaded from page 1.
 */
package com.pelvonor.chat.modules.me.fansclub;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.AlertDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FansClubActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The page most recently requested, starting at 1; refresh and row actions reset it, load-more
     * raises it, and empty or failed later pages move it back.
     */
    private int page=1;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Backing list read by FansListAdapter; a non-empty page 1 replaces its contents and later
     * pages append to it.
     */
    private List<FansList.FansListBean> fansList = new ArrayList<>();
    private FansListAdapter fansListAdapter;
    private View emptyDataLayout;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Replaced by every successful response and null until the first one, which help() checks.
     */
    private FansList.ClubHelp club_help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_club);
        initView();
        getDataFromServer();
    }

    private void initView() {
        TextView titleView = findViewById(R.id.title);
        titleView.setText(R.string.fans_group);

        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        // The right top-bar image opens the help dialog; it is sized to 32x20dp and FIT_XY
        // stretches the icon to fill that box.
        ImageView topBarRightBtnImg = findViewById(R.id.topBarRightBtnImg);
        topBarRightBtnImg.setOnClickListener(this);
        topBarRightBtnImg.setImageResource(R.drawable.fst_gzsm_hui);
        topBarRightBtnImg.setPadding(0, 0, OtherUtils.dpToPx(12), 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBarRightBtnImg.getLayoutParams();
        layoutParams.width = OtherUtils.dpToPx(32);
        layoutParams.height = OtherUtils.dpToPx(20);
        topBarRightBtnImg.setLayoutParams(layoutParams);
        topBarRightBtnImg.setScaleType(ImageView.ScaleType.FIT_XY);
        topBarRightBtnImg.setVisibility(View.VISIBLE);

        View topBarRightBtnTxt = findViewById(R.id.topBarRightBtnTxt);
        topBarRightBtnTxt.setVisibility(View.GONE);

        emptyDataLayout = findViewById(R.id.emptyDataLayout);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the load-more status so an earlier
                // end-of-list state does not block later loads.
                page=1;
                recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                getDataFromServer();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setOnLoaMoreListener(new LoadMoreRecyclerView.OnLoaMoreListener() {
            @Override
            public void onLoadMore() {
                // The page only advances when more than one row is loaded; with zero or one row
                // the same page is requested again.
                if (fansList.size()>1){
                    page++;
                }
                getDataFromServer();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached once; later loads only notify it of changes to fansList.
        fansListAdapter = new FansListAdapter();
        recyclerView.setAdapter(fansListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.topBarRightBtnImg:
                help();
                break;
        }
    }

    private void help() {
        // The help text arrives with the list data; nothing to show before that
        if (club_help == null) {
            return;
        }
        // The flags overload of Html.fromHtml exists from API 24 (N), so older devices use the
        // single-argument form; toString drops the markup styling and the dialog gets plain text.
        String content = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(club_help.content,
                        Html.FROM_HTML_MODE_COMPACT).toString() :
                Html.fromHtml(club_help.content).toString();
        AlertDialog.Builder(this)
                .setTitle(club_help.title)
                .setMessageGravity(Gravity.START)
                .setMessage(content)
                .setButtonText(R.string.i_know)
                .build().show();
    }

    /**
     * Set true once page 1 returned rows. On a server or network failure the page is rolled back
     * only while this is true. The spinners are always stopped.
     */
    private boolean hasFansClubData = false;

    private void getDataFromServer() {
        // The page number is appended as a query parameter; for example page 3 gives "&page=3".
        String url = ApiUtils.getApiFansClubCardList("&page=" + page);
        // Captures the page this request was sent for, so the callback can compare it with the
        // current page.
        final int requestPage = page;
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    // A response for a page other than the current one is outdated and ignored.
                    if (requestPage != page) {
                        return;
                    }
                    // A true result from showErrorCode sends the response to the error branch
                    // below; only a false result is parsed.
                    if (!MySingleton.showErrorCode(FansClubActivity.this, response)) {
                        FansList baseObjectBean = JSONUtil.fromJSON(response, FansList.class);
                        club_help = baseObjectBean.club_help;
                        // Page 1 decides between the empty layout and the list: with no rows the
                        // refresh layout is hidden entirely and the existing list contents are not
                        // touched.
                        if (page == 1) {
                            if (baseObjectBean.data.isEmpty()) {
                                hasFansClubData = false;
                                emptyDataLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                refreshLayout.setRefreshing(false);
                                recyclerView.loadingComplete();
                            } else {
                                // Marks that rows exist, which lets later failures roll the page
                                // back.
                                hasFansClubData = true;
                                emptyDataLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    fansList.clear();
                                }
                                fansList.addAll(baseObjectBean.data);
                                // A page shorter than 20 rows ends the list: 20 rows keep
                                // load-more active, while 7 rows set NO_MORE_DATA.
                                if (baseObjectBean.data.size()<20){
                                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                                }else {
                                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                                }
                                fansListAdapter.notifyDataSetChanged();
                                refreshLayout.setRefreshing(false);
                                recyclerView.loadingComplete();
                            }
                        } else {
                            // Later pages only append, so the rows already shown stay in place.
                            if (!baseObjectBean.data.isEmpty()) {
                                fansList.addAll(baseObjectBean.data);
                                if (baseObjectBean.data.size()<20){
                                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                                }else {
                                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                                }
                                fansListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page moves the counter back to the last page that
                                // had rows, so an empty page 3 leaves page at 2, and stops further
                                // loads.
                                page--;
                                recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                            }
                            // The spinner and the load-more state are cleared whether or not rows
                            // arrived.
                            refreshLayout.setRefreshing(false);
                            recyclerView.loadingComplete();
                        }
                    } else {
                        // A server error rolls the page back only after a non-empty page 1 and
                        // only above page 1; a failed page 3 returns page to 2, so the next
                        // load-more asks for page 3 again.
                        if (hasFansClubData) {
                            if (page > 1) {
                                page--;
                            }
                        }
                        refreshLayout.setRefreshing(false);
                        recyclerView.loadingComplete();
                    }
                }, error -> {
            // Network failures follow the same rollback rule as server errors and also stop both
            // spinners.
            MySingleton.showVolleyError(FansClubActivity.this, error);
            if (hasFansClubData) {
                if (page > 1) {
                    page--;
                }
            }
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        });

        // 5000 ms first timeout and up to 3 retries; in Volley a backoff multiplier of 1.0 doubles
        // the timeout on each retry, giving 5, 10, 20 and 40 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Binds fansList rows directly by position, and getItemCount follows its size.
     */
    class FansListAdapter extends RecyclerView.Adapter<FansListViewHolder> {

        @NonNull
        @Override
        public FansListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FansListViewHolder(LayoutInflater.from(FansClubActivity.this).
                    inflate(R.layout.item_fans_club_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FansListViewHolder holder, int position) {
            FansList.FansListBean fansListBean = fansList.get(position);
            holder.data = fansListBean;
            holder.sdv_avatar.setImageURI(OtherUtils.getFileUrl(fansListBean.field_avatar));
            // club_level must be a numeric string, because Integer.valueOf throws
            // NumberFormatException otherwise.
            holder.fansGroupLevelView.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(fansListBean.club_level)));
            holder.fansGroupNameView.setText(fansListBean.club_name);
            holder.fansClubOwner.setText(fansListBean.nickname);
            holder.exp.setText(getString(R.string.fans_exp) + fansListBean.exp);
            // end_time is shown as received, wrapped in parentheses.
            holder.expire.setText("(" + fansListBean.end_time + ")");

            // A row counts as in a room when in_room is non-null, non-empty and not "0"; the row
            // click uses the same test to choose between entering the room and opening the
            // homepage.
            if (!"0".equals(fansListBean.in_room) && fansListBean.in_room != null && !fansListBean.in_room.isEmpty()) {
                holder.inLive.setText(fansListBean.in_room_text);
                holder.inLive.setVisibility(View.VISIBLE);
            } else {
                holder.inLive.setVisibility(View.GONE);
            }

            // The expired badge appears only when show_end is exactly "1"; TextUtils.equals also
            // accepts a null field.
            if (TextUtils.equals("1", fansListBean.show_end)) {
                holder.fansClubExpire.setVisibility(View.VISIBLE);
                holder.fansClubExpire.setImageResource(R.drawable.icon_fensituan_guoqi);
            } else {
                holder.fansClubExpire.setVisibility(View.GONE);
                // Clearing the drawable as well as hiding the view keeps a recycled holder from
                // carrying another row's icon.
                holder.fansClubExpire.setImageBitmap(null);
            }

            // A pick value of "1" marks the club being worn, so the badge shows and the button
            // offers removal in bold; otherwise the button offers wearing in normal weight.
            if (TextUtils.equals("1", fansListBean.pick)) {
                holder.fansClubPick.setVisibility(View.VISIBLE);
                holder.fansClubPick.setImageResource(R.drawable.icon_peidaizhong);
                holder.btnFansClubPick.setText(R.string.remove_from_wearing);
                holder.btnFansClubPick.getPaint().setFakeBoldText(true);
            } else {
                holder.fansClubPick.setVisibility(View.GONE);
                holder.fansClubPick.setImageBitmap(null);
                holder.btnFansClubPick.setText(R.string.wearing);
                holder.btnFansClubPick.getPaint().setFakeBoldText(false);
            }

        }

        @Override
        public int getItemCount() {
            return fansList.size();
        }
    }


    class FansListViewHolder extends RecyclerView.ViewHolder {
        /**
         * The bean last bound to this holder, read by onClickListener to learn which row was
         * tapped.
         */
        private FansList.FansListBean data;
        private SimpleDraweeView sdv_avatar;
        private ImageView fansGroupLevelView;
        private TextView fansGroupNameView;
        private ImageView fansClubPick;
        private ImageView fansClubExpire;
        private TextView fansClubOwner;
        private TextView inLive;
        private TextView exp;
        private TextView expire;
        private TextView btnFansClubPick;
        private TextView btnFansClubRenewals;

        FansListViewHolder(View itemView) {
            super(itemView);
            // The row, the avatar and both buttons share one listener and carry this holder as
            // their tag, which the listener reads back with getTag.
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);
            sdv_avatar = itemView.findViewById(R.id.sdv_avatar);
            sdv_avatar.setOnClickListener(onClickListener);
            sdv_avatar.setTag(this);
            fansGroupLevelView = itemView.findViewById(R.id.fansGroupLevel);
            fansGroupNameView = itemView.findViewById(R.id.fansGroupName);
            fansClubPick = itemView.findViewById(R.id.fansClubPick);
            fansClubExpire = itemView.findViewById(R.id.fansClubExpire);
            fansClubOwner = itemView.findViewById(R.id.fansClubOwner);
            inLive = itemView.findViewById(R.id.inLive);
            exp = itemView.findViewById(R.id.exp);
            expire = itemView.findViewById(R.id.expire);
            btnFansClubPick = itemView.findViewById(R.id.btnFansClubPick);
            btnFansClubPick.setOnClickListener(onClickListener);
            btnFansClubPick.setTag(this);
            btnFansClubRenewals = itemView.findViewById(R.id.btnFansClubRenewals);
            btnFansClubRenewals.setOnClickListener(onClickListener);
            btnFansClubRenewals.setTag(this);
        }
    }

    private View.OnClickListener onClickListener = v -> {
        FansListViewHolder viewHolder = (FansListViewHolder) v.getTag();
        // Taps are dispatched by view id; views with none of the three listed ids take the default
        // case, which opens the room or the homepage.
        switch (v.getId()) {
            case R.id.btnFansClubPick:
                pickFansGroup(viewHolder.data);
                break;
            case R.id.btnFansClubRenewals:
                fansGroupRenewals(viewHolder.data);
                break;
            case R.id.sdv_avatar:
                // to_uid is parsed as an int and throws NumberFormatException if it is not
                // numeric; the homepage is started with request code 1.
                Intent intent = new Intent(this, HomepageActivity.class)
                        .putExtra("uid", Integer.parseInt(viewHolder.data.to_uid))
                        .putExtra("avatar", viewHolder.data.field_avatar)
                        .putExtra("nickname", viewHolder.data.nickname);
                this.startActivityForResult(intent, 1);
                break;
            default:
                if (viewHolder.data.in_room != null && !viewHolder.data.in_room.isEmpty() && !"0".equals(viewHolder.data.in_room)) {
                    RoomController.getInstance().startVoiceRoom(this, viewHolder.data.in_room);
                } else {
                    Intent intent2 = new Intent(this, HomepageActivity.class)
                            .putExtra("uid", Integer.parseInt(viewHolder.data.to_uid))
                            .putExtra("avatar", viewHolder.data.field_avatar)
                            .putExtra("nickname", viewHolder.data.nickname);
                    this.startActivityForResult(intent2, 1);
                }
                break;
        }
    };


    /**
     * Sends the pick request for the row's owner; on success any club_pick value in the response
     * is stored in preferences and the list reloads from page 1, while errors only show a message
     * and leave the list as it was.
     */
    private void pickFansGroup(FansList.FansListBean model) {
        String url = ApiUtils.getApiFansClubPick("&to_uid=" + model.to_uid);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!MySingleton.showErrorCode(FansClubActivity.this, response)) {
                            if (response.has("club_pick")) {
                                String club_pick = response.optString("club_pick");
                                PreferenceManager.getInstance().setFansClubPick(club_pick);
                            }
                            // Cleared before the reload so that a failure during it does not roll
                            // the page back.
                            hasFansClubData = false;
                            page=1;
                            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                            getDataFromServer();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(FansClubActivity.this, error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Shows a confirmation with the row's renewal title and text, and sends the join request only
     * when the user confirms; on success a toast is shown, club_pick is stored when present and
     * the list reloads from page 1, as after a pick.
     */
    private void fansGroupRenewals(FansList.FansListBean model) {
        PopConfirmView
                .getInstance()
                .setTitle(model.renew_title)
                .setText(model.renew_content)
                .setYesClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = ApiUtils.getApiFansClubJoin("&to_uid=" + model.to_uid);
                        JsonObjectRequest request = new JsonObjectRequest(url, null,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        if (!MySingleton.showErrorCode(FansClubActivity.this, response, CreateInType.FANS_GROUP_ME.getValue(), true)) {
                                            ToastUtils.getInstance().showToast(getString(R.string.renewal_success));
                                            if (response.has("club_pick")) {
                                                String club_pick = response.optString("club_pick");
                                                PreferenceManager.getInstance().setFansClubPick(club_pick);
                                            }
                                            hasFansClubData = false;
                                            page=1;
                                            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                                            getDataFromServer();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                MySingleton.showVolleyError(FansClubActivity.this, error);
                            }
                        });
                        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                        MySingleton.getInstance().getRequestQueue().add(request);
                    }
                })
                .show(FansClubActivity.this);
    }

    /**
     * Target type for JSONUtil.fromJSON; every field is a String, including numeric ones such as
     * to_uid and club_level, which are parsed where needed.
     */
    class FansList {
        class FansListBean {
            String in_room_text;
            String in_room;
            String field_avatar;
            String to_uid;
            String nickname;
            String pick;
            String exp;
            String end_time;
            String club_level;
            String club_name;
            String show_end;
            String renew_title;
            String renew_content;
        }

        class ClubHelp {
            String title;
            String content;
        }

        /**
         * Read without a null check in the success branches, so each successful response is
         * expected to carry it.
         */
        List<FansListBean> data;
        ClubHelp club_help;
    }
}
