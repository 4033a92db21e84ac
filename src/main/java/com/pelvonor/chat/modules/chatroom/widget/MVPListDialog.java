/*
 * Shows a centred dialog with two ranked user lists, switched by two checkbox tabs and loaded by
 * one server request. show() clears the list, starts the refresh indicator, selects the first tab
 * and sends the request; the response is parsed into mvpList, which caches both lists, and datas
 * is refilled with the list of the current tab. Later tab taps swap datas from the cached mvpList
 * without a new request, and pull-to-refresh fetches again. datas is the one list read by the
 * adapter and the item decoration, so it is changed before each notifyDataSetChanged.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class MVPListDialog extends AppCompatDialog {

    /**
     * Loaded from the app assets and applied to the score text of each row holder.
     */
    private android.graphics.Typeface typeFace;

    public MVPListDialog(Context context) {
        super(context, 0);
        // Window attributes are set before the content view, and initView must follow
        // setContentView because it looks views up in that layout. typeFace is assigned last, but
        // row holders are built only when the list lays out rows, after the constructor has
        // returned.
        setWindowAttributes();
        setContentView(R.layout.dialog_mvp_list);
        initView();
        typeFace = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // With a transparent window background only the layout's own shape shows, and the 30dp
        // decor padding keeps the dialog that far from every screen edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int padding = ScreenUtil.dip2px(30);
        View decorView = window.getDecorView();
        decorView.setPadding(padding, padding, padding, padding);

        // From API 21 the status and navigation bars become transparent and the layout extends
        // behind them; on API 19 and 20 only the translucent status flag is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21以上有效
            //取消透明状态栏的代码
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //将状态栏设置颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        // The width matches the parent less the decor padding, the height wraps the content, and
        // the window is centred.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initView() {
        findViewById(R.id.closeButton).setOnClickListener((view)->dismiss());

        myMVPListTabButton = findViewById(R.id.myMVPList);
        myMVPListTabButton.setOnClickListener(this::onClick);

        otherMVPListTabButton = findViewById(R.id.otherMVPList);
        otherMVPListTabButton.setOnClickListener(this::onClick);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh sends the same request that loads both lists.
        refreshLayout.setOnRefreshListener(this::getDataFromServer);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row gets 6dp above and below, so neighbours are 12dp apart; the first row gets 12dp
        // on top and the last 12dp at the bottom, and a single row gets both. The last-row check
        // reads datas.size(), which the adapter uses as its count.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int padding = OtherUtils.dpToPx(6);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int index = parent.getChildAdapterPosition(view);
                outRect.top = this.padding;
                outRect.bottom = this.padding;

                if (index == 0) {
                    outRect.top = this.padding * 2;
                }

                if (index == datas.size() - 1) {
                    outRect.bottom = this.padding * 2;
                }
            }
        });
        recyclerView.setAdapter(new Adapter());

        noMVPDataHintView = findViewById(R.id.noDataHint);
    }

    private RecyclerView recyclerView;
    private View noMVPDataHintView;
    private CheckBox myMVPListTabButton;
    private CheckBox otherMVPListTabButton;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Refilled in place rather than replaced, so the adapter always reads this same list.
     */
    private List<MVPList.UserBean> datas = new ArrayList<>();

    private void getDataFromServer() {
        String url = ApiUtils.getApiLivePKFansRank();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            // When showErrorCode returns false the response is used: both lists are cached, the
            // current tab's list is shown, the empty hint is updated and the list scrolls to the
            // top. When it returns true the list is left as it was.
            if (!MySingleton.showErrorCode(getContext(), response)) {
                mvpList = JSONUtil.fromJSON(response, MVPList.class);

                datas.clear();
                if (isShowingMyMVPList && mvpList.mine != null) {
                    datas.addAll(mvpList.mine);
                } else if (!isShowingMyMVPList && mvpList.her != null){
                    datas.addAll(mvpList.her);
                }

                recyclerView.getAdapter().notifyDataSetChanged();
                noMVPDataHintView.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.smoothScrollToPosition(0);
            }
            // The refresh indicator is stopped on every path: usable response, error code or
            // network error.
            refreshLayout.setRefreshing(false);
        }, error -> {
            MySingleton.showVolleyError(getContext(), error);
            refreshLayout.setRefreshing(false);
        });
        // Each attempt allows 5000 ms with up to 3 retries, and a backoff multiplier of 1.0 keeps
        // the timeout the same on each retry.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * False until the first tab tap; show() sets it to true through onClick.
     */
    private boolean isShowingMyMVPList;
    private MVPList mvpList;

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.myMVPList) { // 点击了我的守护
            // Data is swapped only when the tab actually changes and a response is cached; before
            // the first response only the flag and tab styling change, and the response later
            // fills datas according to the flag.
            if(!isShowingMyMVPList && mvpList != null) { // 修改为显示我的守护
                isShowingMyMVPList = true;
                datas.clear();

                if (mvpList.mine != null) {
                    datas.addAll(mvpList.mine);
                }

                recyclerView.getAdapter().notifyDataSetChanged();
                noMVPDataHintView.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.smoothScrollToPosition(0);
            }

            // The flag is set outside the check so that it holds even while mvpList is still null.
            isShowingMyMVPList = true;
            // The selected tab is checked and drawn in fake bold, and the other tab is unchecked
            // and plain.
            myMVPListTabButton.setChecked(true);
            myMVPListTabButton.getPaint().setFakeBoldText(true);
            otherMVPListTabButton.setChecked(false);
            otherMVPListTabButton.getPaint().setFakeBoldText(false);

        } else if (id == R.id.otherMVPList) { // 点击了他的守护
            if (isShowingMyMVPList && mvpList != null) {
                isShowingMyMVPList = false;
                datas.clear();
                if (mvpList.her != null) {
                    datas.addAll(mvpList.her);
                }

                recyclerView.getAdapter().notifyDataSetChanged();
                noMVPDataHintView.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.smoothScrollToPosition(0);
            }

            isShowingMyMVPList = false;
            otherMVPListTabButton.setChecked(true);
            otherMVPListTabButton.getPaint().setFakeBoldText(true);
            myMVPListTabButton.setChecked(false);
            myMVPListTabButton.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void show() {
        super.show();

        // The list is cleared and the empty hint shown before loading, so no old rows are visible
        // while the refresh indicator runs.
        datas.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        noMVPDataHintView.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setRefreshing(true);

        // Forces the first tab. If the second tab was left selected and a response is cached, this
        // refills datas with the cached first list until the new response replaces it.
        onClick(myMVPListTabButton);
        getDataFromServer();
    }


    /**
     * Parsed by JSONUtil from the response; mine feeds the first tab and her the second, and
     * either may be null, which every reader checks.
     */
    public static class MVPList {

        private String status;
        private List<UserBean> mine;
        private List<UserBean> her;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<UserBean> getMine() {
            return mine;
        }

        public void setMine(List<UserBean> mine) {
            this.mine = mine;
        }

        public List<UserBean> getHer() {
            return her;
        }

        public void setHer(List<UserBean> her) {
            this.her = her;
        }

        public static class UserBean {

            private String id;
            private String nickname;
            private String avatar;
            /**
             * Kept as text and shown as is in the score field.
             */
            private String score;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private LayoutInflater inflater;

        Adapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.mvp_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Row 0 shows the MVP tag instead of a number; other rows show a one-based rank, e.g.
            // position 1 shows "2".
            if (position == 0) {
                holder.mvpTagView.setVisibility(View.VISIBLE);
                holder.rankingView.setVisibility(View.GONE);
            } else {
                holder.rankingView.setText(String.valueOf(position + 1));
                holder.rankingView.setVisibility(View.VISIBLE);
                holder.mvpTagView.setVisibility(View.GONE);
            }

            MVPList.UserBean userBean = datas.get(position);
            // The avatar path goes through OtherUtils.getFileUrl before it is loaded.
            holder.avatarView.setImageURI(OtherUtils.getFileUrl(userBean.avatar));
            holder.nicknameView.setText(userBean.nickname);
            holder.moneyView.setText(userBean.score);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private View mvpTagView;
        private TextView rankingView;
        private SimpleDraweeView avatarView;
        private TextView nicknameView;
        private TextView moneyView;
        public ViewHolder(View itemView) {
            super(itemView);

            mvpTagView = itemView.findViewById(R.id.mvpTag);
            rankingView = itemView.findViewById(R.id.ranking);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            moneyView = itemView.findViewById(R.id.money);
            // The typeface is set once per holder, so recycled rows keep it.
            moneyView.setTypeface(typeFace);
        }
    }

}
