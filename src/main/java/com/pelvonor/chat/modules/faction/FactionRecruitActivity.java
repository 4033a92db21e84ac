/*
 * Shows the faction's recruiting screen: the editable faction description and a paged list of join
 * requests that can be accepted or refused. onCreate builds the views, then fires two independent
 * Volley requests, one for the faction detail and one for the request list. Both the list and the
 * adapter read the shared datas list, which the network callbacks replace, append to or shrink
 * before calling notifyDataSetChanged. Row buttons carry their request bean as a view tag, and one
 * shared click listener dispatches on the view id. Accepting any request sets dataChanged, and
 * leaving through back then sends a local broadcast so other screens can reload.
 */
package com.pelvonor.chat.modules.faction;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SquadDetailModel;
import com.pelvonor.chat.model.SquadJoinListModel;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.widgets.InputDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FactionRecruitActivity extends BaseActivity {

    /**
     * Action of the local broadcast sent from onBackPressed, and only after at least one request
     * was accepted on this screen.
     */
    public static final String ACTION_DATA_CHANGED = "factionRecruitDataChanged";
    private static final int PAGE_SIZE = 50;

    private TextView factionDescView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView applyListView;
    /**
     * Page number sent to the server; the response callback clears the list only when it equals 1,
     * and pull-to-refresh resets it to 1.
     */
    private int pageIndex;

    private ApplyListAdapter adapter;
    private List<SquadJoinListModel.SquadJoinRequestBean> datas = new ArrayList<>();
    /**
     * Set only by a successful accept; refusing or editing the description leaves it false.
     */
    private boolean dataChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        custom_status_bar = false;
        super.onCreate(savedInstanceState);

        if (mainView != null){
            mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();

        setContentView(R.layout.activity_faction_recruit);
        initView();
        // Shows the spinner for the first list load; only the getDataFromServer callbacks turn it
        // off, never the detail request.
        refreshLayout.setRefreshing(true);
        getFactionDetailFromServer();
        getDataFromServer();
    }

    @Override
    public void onBackPressed() {
        // The broadcast happens only on this path (hardware back or the back button); when
        // finish() is called from getFactionDetailFromServer, nothing is sent.
        if (dataChanged) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_DATA_CHANGED));
        }
        super.onBackPressed();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View topLine = findViewById(R.id.topLine);
            // Stretches the spacer view to the status bar height so content starts below it, since
            // this screen does its own status bar handling.
            topLine.getLayoutParams().height = OtherUtils.getStatusBarHeight(this);
        }

        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());

        factionDescView = findViewById(R.id.factionDesc);
        findViewById(R.id.editFactionDescButton).setOnClickListener(view -> InputDialog.Builder(this)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .setInputHint(R.string.input_faction_desc_hint)
                .setMaxLength(40)
                .setMinLines(4)
                .setText(factionDescView.getText())
                .setMaxLines(4)
                .setTitle(R.string.faction_desc)
                .setPositiveButtonText(R.string.commit)
                .setOnSelectedListener((which, value) -> {
                    // Only which == 1 with non-empty text submits; clearing the text and
                    // confirming leaves the description as it was.
                    if (which == 1 && !value.isEmpty()) {
                        changeDesc(value);
                    }
                }).build().show());

        refreshLayout = findViewById(R.id.refreshLayout);
        // 设置下拉的转圈颜色
        refreshLayout.setColorSchemeColors(0xfffd4c5c, 0xffffa940, 0xff00ffff, 0xff0000ff);
        // Resets paging and the load-more footer, so the response callback sees page 1 and clears
        // the old rows before adding new ones.
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            applyListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        });

        applyListView = findViewById(R.id.applyList);
        applyListView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        adapter = new ApplyListAdapter();
        applyListView.setAdapter(adapter);

        // 只有AppBar完全展开时才允许下拉刷新
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so
            // the ratio runs from 0 to -1; with a scroll range of 200 and offset -50 it is -0.25,
            // which disables refresh.
            float offsetPer = (float) verticalOffset / appBarLayout.getTotalScrollRange();
            if (offsetPer >= 0f) {
                if (!refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(true);
                }
            } else {
                if (refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Accepts one join request by event_id. On a success response the bean is removed by object
     * rather than position, so the right row disappears even if positions shifted, and dataChanged
     * is set for the back broadcast. The loading popup is hidden on every outcome.
     */
    private void agreeApply(SquadJoinListModel.SquadJoinRequestBean data) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String request = "&event_id=" + data.event_id;
        String url = ApiUtils.getApiSquadAcceptReq(request);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(this, response)) {
                        datas.remove(data);
                        adapter.notifyDataSetChanged();
                        dataChanged = true;
                    }
                    PopLoading.INSTANCE.hide();
                },
                error -> {
                    MySingleton.showVolleyError(this, error);
                    PopLoading.INSTANCE.hide();
                });
        // Volley's DefaultRetryPolicy with multiplier 1.0 doubles the timeout on each retry: 5 s,
        // then 10, 20 and 40 s over the three retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Same flow as agreeApply against the reject endpoint, but it does not set dataChanged, so
     * refusing alone triggers no broadcast on back.
     */
    private void refuseApply(SquadJoinListModel.SquadJoinRequestBean data) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String request = "&event_id=" + data.event_id;
        String url = ApiUtils.getApiSquadRejectReq(request);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(this, response)) {
                        datas.remove(data);
                        adapter.notifyDataSetChanged();
                    }
                    PopLoading.INSTANCE.hide();
                },
                error -> {
                    MySingleton.showVolleyError(this, error);
                    PopLoading.INSTANCE.hide();
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Updates the view optimistically before the request and keeps the old text to restore it if
     * the server returns an error code or the request fails.
     */
    private void changeDesc(@NonNull String value) {
        PopLoading.INSTANCE.setText(getString(R.string.is_setting)).show(this);
        String oldDescValue = factionDescView.getText().toString();
        factionDescView.setText(value);
        // Uri.encode escapes the free text for the query string, so "a b&c" is sent as "a%20b%26c"
        // and cannot split into extra parameters.
        String request = "&desc=" + Uri.encode(value);
        String url = ApiUtils.getApiSquadUpdateDesc(request);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (MySingleton.showErrorCode(this, response)) {
                        factionDescView.setText(oldDescValue);
                    } else {
                        ToastUtils.getInstance().showToast(this, getString(R.string.set_success));
                    }
                    PopLoading.INSTANCE.hide();
                },
                error -> {
                    MySingleton.showVolleyError(this, error);
                    PopLoading.INSTANCE.hide();
                    factionDescView.setText(oldDescValue);
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private void getFactionDetailFromServer() {
        // Fetches only the faction detail to fill the description; it does not touch the refresh
        // spinner or the list.
        String url = ApiUtils.getApiUserInfo("squad_detail");
        JsonObjectRequest jObjRequest = new JsonObjectRequest(url, null,
            response -> {
                if (!MySingleton.showErrorCode(this, response)) {
                    SquadDetailModel model = JSONUtil.fromJSON(response, SquadDetailModel.class);
                    // A response without squad_detail closes the screen.
                    if (model.squad_detail == null) {
                        finish();
                    } else {
                        factionDescView.setText(model.squad_detail.desc);
                    }
                }
            },error -> {
                MySingleton.showVolleyError(this, error);
            });
        jObjRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jObjRequest);
    }

    private void getDataFromServer() {
        // For page 1 this builds "&page=1&pageSize=50", appended after the squad_join_request key.
        String request = "&page=" + pageIndex + "&pageSize=" + PAGE_SIZE;
        String url = ApiUtils.getApiUserInfo("squad_join_request" + request);
        JsonObjectRequest jObjRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(this, response)) {
                        SquadJoinListModel model = JSONUtil.fromJSON(response, SquadJoinListModel.class);
                        if (pageIndex == 1) {
                            datas.clear();
                        }

                        LoadMoreRecyclerView.Status status = LoadMoreRecyclerView.Status.STATUS_NORMAL;
                        // A page shorter than PAGE_SIZE, or an empty or missing list, ends paging:
                        // 30 rows give STATUS_NO_MORE_DATA, exactly 50 keep STATUS_NORMAL.
                        if (model.squad_join_request != null && model.squad_join_request.size() > 0) {
                            datas.addAll(model.squad_join_request);
                            if (model.squad_join_request.size() < PAGE_SIZE) {
                                status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                            }
                        } else {
                            status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                        }
                        applyListView.setStatus(status);
                        adapter.notifyDataSetChanged();
                    } else {
                        // 请求失败，回退页码
                        if (pageIndex > 1) {
                            // Steps back the page that failed, so 3 becomes 2 and the next load
                            // asks for page 3 again; page 1 is never lowered.
                            pageIndex = pageIndex - 1;
                        }
                    }
                    refreshLayout.setRefreshing(false);
                    // Called on every outcome so the list's loading state always ends, whether the
                    // response was good, an error code or a network failure.
                    applyListView.loadingComplete();
                },
                error -> {
                    MySingleton.showVolleyError(this, error);

                    // 请求失败，回退页码
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    refreshLayout.setRefreshing(false);
                    applyListView.loadingComplete();
                });
        jObjRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jObjRequest);
    }

    /**
     * These status bar overrides have empty bodies, so calling them on this screen changes
     * nothing; the topLine spacer sized in initView takes the place of status bar padding.
     */
    @Override
    public void setStatusBarStyle(int statusBarColor, boolean restoreStatusBarColor, boolean setStatusBarPaddingAndFit) {

    }

    @Override
    public void hideStatusBar() {

    }

    @Override
    public void showStatusBar() {

    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    public void setStatusBarColor(int color) {

    }

    /**
     * Wires the row itself and both buttons to the same listener; onBindViewHolder later tags all
     * three with the row's bean.
     */
    private class ApplyListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatarView;
        TextView nicknameView;
        ImageView levelView;
        View agreeButton;
        View refuseButton;
        View line;
        View line2;

        ApplyListViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            levelView = itemView.findViewById(R.id.level);
            agreeButton = itemView.findViewById(R.id.agreeButton);
            agreeButton.setOnClickListener(applyListItemClickListener);
            refuseButton = itemView.findViewById(R.id.refuseButton);
            refuseButton.setOnClickListener(applyListItemClickListener);
            line = itemView.findViewById(R.id.line);
            line2 = itemView.findViewById(R.id.line2);
            itemView.setOnClickListener(applyListItemClickListener);
        }
    }

    private class ApplyListAdapter extends RecyclerView.Adapter<ApplyListViewHolder> {

        private LayoutInflater inflater;

        ApplyListAdapter() {
            this.inflater = LayoutInflater.from(FactionRecruitActivity.this);
        }

        @NonNull
        @Override
        public ApplyListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ApplyListViewHolder(inflater.inflate(R.layout.faction_apply_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyListViewHolder viewHolder, int position) {
            SquadJoinListModel.SquadJoinRequestBean item = datas.get(position);
            viewHolder.avatarView.setImageURI(OtherUtils.getFileUrl(item.avatar));
            viewHolder.nicknameView.setText(item.nickname);
            // Clamps the wealth level to the last image, so with 10 images a level of 12 uses
            // index 9.
            viewHolder.levelView.setImageResource(ImageRes.imageWealthRes[Math.min(item.wealth_level, ImageRes.imageWealthRes.length - 1)]);
            viewHolder.agreeButton.setTag(item);
            viewHolder.refuseButton.setTag(item);
            viewHolder.itemView.setTag(item);

            // The last row shows line2 instead of line; removals call notifyDataSetChanged, so the
            // new last row is rebound and switches divider.
            if (position == getItemCount() - 1) {
                viewHolder.line.setVisibility(View.INVISIBLE);
                viewHolder.line2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.line2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Assigned as a field initializer, so it already exists when the adapter creates holders.
     * Buttons are told apart by id, and any other tagged view (the row) opens the applicant's
     * homepage with their uid passed as an Integer extra.
     */
    private View.OnClickListener applyListItemClickListener = view -> {
        SquadJoinListModel.SquadJoinRequestBean data = (SquadJoinListModel.SquadJoinRequestBean)view.getTag();
        switch (view.getId()) {
            case R.id.agreeButton:
                agreeApply(data);
                break;
            case R.id.refuseButton:
                refuseApply(data);
                break;
            default:
                startActivity(new Intent(this, HomepageActivity.class).putExtra("uid", Integer.valueOf(data.uid)));
                break;
        }
    };
}
