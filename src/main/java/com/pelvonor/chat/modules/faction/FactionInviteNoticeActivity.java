/*
 * Shows the user's faction invitations as a paged list with accept and refuse buttons on each row.
 * pageIndex and inviteList are shared by pull-to-refresh, which goes back to page 1, by load-more,
 * which moves to the next page, and by the response handler, which clears the list only for page 1
 * and steps pageIndex back when a load fails. Accepting sets RESULT_OK and closes the screen so
 * the caller can reload. Refusing reloads the list from page 1.
 */
package com.pelvonor.chat.modules.faction;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SquadListModel;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class FactionInviteNoticeActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private FactionLisAdapter adapter;

    /**
     * 1-based index of the page last requested; on a failed load it is stepped back so the next
     * load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * The adapter reads from this list directly, and it is cleared only when a page-1 reply
     * arrives.
     */
    private List<SquadListModel.SquadInvitationBean> inviteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        if (mainView != null) {
            this.mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();
        setContentView(R.layout.activity_faction_invite_notice);
        initView();
        getDataFromServer();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.topLine).getLayoutParams().height = OtherUtils.getStatusBarHeight(this);
        }
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0XFFFD4C5C, 0XFFFFA940, 0XFF00FFFF, Color.BLUE);
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            // The earlier load-more status is reset before page 1 is requested again.
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOnLoaMoreListener(() -> {
            pageIndex++;
            getDataFromServer();
        });
        adapter = new FactionLisAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void getDataFromServer() {
        // The page number is appended to the squad_invitation query together with getall=1.
        String url = ApiUtils.getApiUserInfo("squad_invitation&getall=1&page=" + pageIndex );
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(FactionInviteNoticeActivity.this, response)) {
                SquadListModel result = JSONUtil.fromJSON(response, SquadListModel.class);
                // Only page 1 clears the list, so later pages append to what is already shown.
                if (pageIndex == 1) {
                    inviteList.clear();
                }
                // A first page with 12 invites gets STATUS_NO_MORE_DATA, and one with 20 stays
                // STATUS_NORMAL. An empty page always gets STATUS_NO_MORE_DATA, while a non-empty
                // later page stays normal even when it is short.
                LoadMoreRecyclerView.Status status = LoadMoreRecyclerView.Status.STATUS_NORMAL;
                if (!result.squad_invitation.isEmpty()) {
                    inviteList.addAll(result.squad_invitation);
                    if (pageIndex == 1 &&  inviteList.size() < 20) {
                        status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                    }
                } else {
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                }
                recyclerView.setStatus(status);
                adapter.notifyDataSetChanged();
            } else {
                // A page that came back with an error code is not counted as loaded, so pageIndex
                // steps back; page 1 is never taken below 1.
                if(pageIndex > 1){
                    pageIndex--;
                }
            }
            // Both success and error end the refresh spinner and the load-more state, so either
            // gesture can be used again.
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        }, error -> {
            MySingleton.showVolleyError(FactionInviteNoticeActivity.this, error);
            if(pageIndex > 1){
                pageIndex--;
            }
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void agreeInvite(SquadListModel.SquadInvitationBean data) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiSquadAcceptInvite(data.event_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(FactionInviteNoticeActivity.this, response)) {
                // FactionActivity matches RESULT_OK with AGREE_INVITE_REQUEST_CODE and reloads its
                // faction data.
                setResult(RESULT_OK);
                finish();
            }
            PopLoading.INSTANCE.hide();
        }, error -> {
            MySingleton.showVolleyError(FactionInviteNoticeActivity.this, error);
            PopLoading.INSTANCE.hide();
        });
        // Set to no retries, so a slow reply doesn't cause the accept to be sent again within the
        // same tap.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void refuseInvite(SquadListModel.SquadInvitationBean data) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiSquadRejectInvite(data.event_id);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(FactionInviteNoticeActivity.this, response)) {
                // The list is rebuilt from page 1 rather than by removing the row locally, and the
                // spinner is turned on to show that reload.
                pageIndex = 1;
                refreshLayout.setRefreshing(true);
                getDataFromServer();
            }
            PopLoading.INSTANCE.hide();
        }, error -> {
            MySingleton.showVolleyError(FactionInviteNoticeActivity.this, error);
            PopLoading.INSTANCE.hide();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    @Override
    public void hideStatusBar() {}

    @Override
    protected void initStatusBar() {}

    @Override
    public void setStatusBarColor(int color) {}

    @Override
    public void setStatusBarStyle(int resId, boolean transparent_status_bar, boolean main_content_dark) {}

    @Override
    public void showStatusBar() {}

    /**
     * Each button carries the invitation it was bound to in its tag, which is set in
     * onBindViewHolder; one listener serves every row.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.agreeButton: {
                SquadListModel.SquadInvitationBean data = (SquadListModel.SquadInvitationBean) v.getTag();
                agreeInvite(data);
                break;
            }
            case R.id.refuseButton: {
                SquadListModel.SquadInvitationBean data = (SquadListModel.SquadInvitationBean) v.getTag();
                refuseInvite(data);
                break;
            }
        }
    };

    private class InviteListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatarView;
        TextView textView;

        View agreeButton;
        View refuseButton;

        View line;
        View line2;

        InviteListViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            textView = itemView.findViewById(R.id.text);
            agreeButton = itemView.findViewById(R.id.agreeButton);
            agreeButton.setOnClickListener(onClickListener);
            refuseButton = itemView.findViewById(R.id.refuseButton);
            refuseButton.setOnClickListener(onClickListener);
            line = itemView.findViewById(R.id.line);
            // Every row shows line and hides line2.
            line.setVisibility(View.VISIBLE);
            line2 = itemView.findViewById(R.id.line2);
            line2.setVisibility(View.GONE);
        }

    }

    private class FactionLisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(FactionInviteNoticeActivity.this);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the same layout, and its button listeners are attached once here when
            // the holder is created.
            return new InviteListViewHolder(inflater.inflate(R.layout.faction_invite_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InviteListViewHolder viewHolder = (InviteListViewHolder) holder;
            SquadListModel.SquadInvitationBean data = inviteList.get(position);
            viewHolder.avatarView.setImageURI(OtherUtils.getFileUrl(data.avatar));
            viewHolder.textView.setText(data.message);
            // The tags are set again on every bind because holders are recycled, so a button
            // always refers to the invitation currently shown in its row.
            viewHolder.agreeButton.setTag(data);
            viewHolder.refuseButton.setTag(data);
        }

        @Override
        public int getItemCount() {
            return inviteList.size();
        }
    }

}
