/*
 * Shows a paged two-column grid of dating profiles loaded from the server, and a tap on a card
 * starts a video call to that user. Pull-to-refresh, the lazy first load, becoming visible and
 * back-to-top all reset pageIndex to 1 and load; reaching the list end increments pageIndex and
 * loads. getDataFromServer runs one request at a time using isLoading and loadingPageIndex. Page 1
 * replaces the list, later pages append users not already present (matched by uid), and a failed
 * later page rolls pageIndex back. The avatar side length comes from the screen width and is
 * applied both when holders are created and when they are bound.
 */
package com.pelvonor.chat.modules.index;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BackTopView;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexDatingFragment extends BaseFragment {
    private View contentView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private DatingListAdapter adapter;

    /**
     * Page for the next request. Page 1 clears the list before its results are added.
     */
    private int pageIndex = 1;
    /**
     * The adapter reads this list directly. Duplicates are skipped through DatingListBean.equals,
     * which compares uid.
     */
    private List<DatingListModel.DatingListBean> datas = new ArrayList<>();

    private RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration() {
        int padding_2 = ScreenUtil.dip2px(2);
        int padding_12 = ScreenUtil.dip2px(12);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Even positions, the left column, get 12dp on the left and 2dp on the right; odd
            // positions get 2dp on the left and 12dp on the right. That leaves a 4dp gap between
            // columns and 12dp at the screen edges and above each row. For example, position 3 is
            // odd, so it sits in the right column.
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                outRect.set(padding_12, padding_12, padding_2, 0);
            } else {
                outRect.set(padding_2, padding_12, padding_12, 0);
            }
        }
    };

    /**
     * isLoading is true from the start of a request until its response or error handler runs.
     * loadingPageIndex holds the page that request asked for.
     */
    private boolean isLoading = false;
    private int loadingPageIndex = 1;
    private int avatarSize;

    /**
     * Set on both the card and the avatar, and both carry the holder as their tag, so the uid
     * comes from the currently bound item. Integer.parseInt throws if that uid is not numeric.
     */
    private View.OnClickListener onClickListener = v -> {
        DatingListViewHolder holder = (DatingListViewHolder) v.getTag();
        AVChatManager.INSTANCE.call(requireActivity(), Integer.parseInt(holder.data.uid), "video", CreateInType.MAIN.getValue());
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused on later onCreateView calls, so initView and its
        // listeners are set up only once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_index_dating, container, false);
            // The 28dp equals the horizontal decoration padding of both columns (12+2+2+12). For
            // example, a 1080px screen at density 3 gives (1080 - 84) / 2 = 498px.
            avatarSize = (OtherUtils.getScreenWidth(getContext()) - OtherUtils.dpToPx(28)) / 2;

            initView();
        }

        return contentView;
    }

    private void initView() {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            getDataFromServer();
        });
        recyclerView = contentView.findViewById(R.id.recyclerView);
        // When isXiaoXinDong is true, the list's hint text is drawn in a translucent white.
        if (MyApplication.getInstance().isXiaoXinDong()) {
            recyclerView.setHintTextColor(0xCDFFFFFF);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(decor);
        adapter = new DatingListAdapter();
        recyclerView.setAdapter(adapter);
        // pageIndex goes up before the request. If a request is already running, getDataFromServer
        // puts it back to that request's page.
        recyclerView.setOnLoaMoreListener(() -> {
            pageIndex++;
            getDataFromServer();
        });

        BackTopView backTopView = contentView.findViewById(R.id.backTopView);
        backTopView.setRecyclerView(recyclerView);
        backTopView.setOnBackTopListener(() -> {
            // Shows the spinner directly, since a refresh started from code does not show it by
            // itself.
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            getDataFromServer();
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the size after a change such as rotation. notifyDataSetChanged rebinds every
        // item, and onBindViewHolder then resizes each avatar.
        if (getContext() != null) avatarSize = (OtherUtils.getScreenWidth(getContext()) - OtherUtils.dpToPx(28)) / 2;
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void innerLazyLoad() {
        pageIndex = 1;
        getDataFromServer();
    }

    @Override
    protected void onVisible() {
        // Every time the fragment becomes visible, it shows the spinner and reloads from page 1.
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // A trigger that arrives while a request is running is dropped, the page index goes back
        // to the running request's page, and the spinner is cleared.
        if (isLoading) {
            pageIndex = loadingPageIndex;
            refreshLayout.setRefreshing(false);
            return;
        }

        isLoading = true;
        loadingPageIndex = pageIndex;
        // The page number is added to the request as a query parameter.
        String api = ApiUtils.getApiUserInfo("dating_list&page=" + pageIndex);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api, null, response -> {
            try {
                // showErrorCode returns true when the response carries a server error. In that
                // case the list is left unchanged.
                if (!MySingleton.showErrorCode(getContext(), response)) {
                    DatingListModel model = JSONUtil.fromJSON(response, DatingListModel.class);

                    // pageIndex is read when the response arrives. Because triggers during loading
                    // restore it, it still holds the page that was requested.
                    if (pageIndex == 1) datas.clear();

                    // A missing dating_list is treated as the last page.
                    LoadMoreRecyclerView.Status status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                    if (model.dating_list != null) {
                        for (DatingListModel.DatingListBean item : model.dating_list) {
                            if (!datas.contains(item)) {
                                datas.add(item);
                            }
                        }
                        // Fewer than 10 items marks the last page. For example, 7 items sets
                        // STATUS_NO_MORE_DATA, while exactly 10 keeps load-more on, even if the
                        // next page turns out to be empty.
                        status = model.dating_list.size() < 10
                                ? LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                                : LoadMoreRecyclerView.Status.STATUS_NORMAL;
                    }
                    recyclerView.setStatus(status);
                    adapter.notifyDataSetChanged();

                } else {
                    // Only pages above 1 roll back. For example, if page 3 fails, pageIndex
                    // becomes 2, and the next scroll to the end requests page 3 again.
                    if (pageIndex > 1) pageIndex--;
                }
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();

            } catch (Exception e) {
                e.printStackTrace();
                if (pageIndex > 1) pageIndex--;
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();
            } finally {
                // Clears the flag after both success and a caught exception, so later triggers can
                // load again.
                isLoading = false;
            }
        }, error -> {
            if (pageIndex > 1) pageIndex--;
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
            isLoading = false;
        });
        // Sets a 5000 ms initial timeout, at most 3 retries and a backoff multiplier of 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    static class DatingListModel {
        List<DatingListBean> dating_list;

        static class DatingListBean {
            String uid;
            int gender;
            int age;
            String nickname;
            String room_cover;
            public String city;
            public String avatar;
            public String sign;

            /**
             * Two beans are equal when their uids are equal, which lets datas.contains drop a user
             * already listed. The uid of this bean must be non-null.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                if (obj instanceof DatingListBean) {
                    return uid.equals(((DatingListBean) obj).uid);
                }
                return super.equals(obj);
            }
        }
    }

    /**
     * The holder is stored as the tag on both the item view and the avatar, so onClickListener can
     * reach the bound data from either view.
     */
    public class DatingListViewHolder extends RecyclerView.ViewHolder {
        private DatingListModel.DatingListBean data;
        private SimpleDraweeView avatarView;
        private TextView nicknameView;
        private TextView signView;
        private GenderAgeView genderAgeView;
        private TextView city;

        DatingListViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);

            avatarView = itemView.findViewById(R.id.avatar);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            // Sized with the avatarSize in effect when the holder is created.
            params.width = avatarSize;
            params.height = avatarSize;
            avatarView.setLayoutParams(params);
            avatarView.setOnClickListener(onClickListener);
            avatarView.setTag(this);
            nicknameView = itemView.findViewById(R.id.nickname);
            signView = itemView.findViewById(R.id.sign);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            city = itemView.findViewById(R.id.city);
        }
    }

    private class DatingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.index_dating_list_item, parent, false);
            return new DatingListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DatingListViewHolder) {
                DatingListViewHolder vh = (DatingListViewHolder) holder;
                DatingListModel.DatingListBean item = (DatingListModel.DatingListBean) getItemData(position);
                vh.data = item;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vh.avatarView.getLayoutParams();
                // The avatar is resized only when avatarSize has changed since the holder was last
                // sized, for example after rotation.
                if (params.width != avatarSize) {
                    params.width = avatarSize;
                    params.height = avatarSize;
                    vh.avatarView.setLayoutParams(params);
                }

                // Sizing runs before this check, so even a null item leaves the avatar at the
                // correct size.
                if (item == null) return;

                // The grid image is loaded from room_cover, not from the avatar field.
                vh.avatarView.setImageURI(OtherUtils.getFileUrl(item.room_cover));
                // Gender and age are passed to the view as strings.
                vh.genderAgeView.setGenderAge(String.valueOf(item.gender), String.valueOf(item.age));
                vh.nicknameView.setText(item.nickname);
                vh.signView.setText(item.sign);
                vh.city.setText(item.city);
            }
        }


        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        private Object getItemData(int position) {
            return datas.get(position);
        }
    }
}
