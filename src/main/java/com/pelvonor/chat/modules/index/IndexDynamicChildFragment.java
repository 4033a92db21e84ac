/*
 * Shows a paged, pull-to-refresh list of dynamic posts for one tab type inside
 * IndexDynamicFragment, and auto-plays the visible item through AutoPlayTool. The first onResume
 * calls load, which resets to page 1 and shows a loading popup. Refresh, back-to-top and load-more
 * all go through getDataFromServer, whose successful response goes to parseData. pageIndex is
 * shared by all of these: it is advanced before a request and rolled back when the request fails.
 * parseData clears the adapter on page 1 and keeps requesting further pages until at least six
 * items are held.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.BackTopView;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Dynamic;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.dynamic.AutoPlayTool;
import com.pelvonor.chat.modules.dynamic.adapter.DynamicAdapter;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class IndexDynamicChildFragment extends BaseFragment {
    private Context context;
    private View contentView;
    private LoadMoreRecyclerView recyclerView;
    private DynamicAdapter dynamicAdapter;
    private SmartRefreshLayout refreshLayout;
    IndexDynamicFragment indexDynamicFragment;
    private AutoPlayTool autoPlayTool = new AutoPlayTool();
    private String type = "";
    private int pageIndex = 1;


    /**
     * Makes the first fetch happen only on the first onResume, not every time the tab returns to
     * the foreground.
     */
    private boolean onResumeFirst = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type", type);
        }

        try {
            // The catch covers a parent of another type; with no parent fragment the field stays
            // null, and the state callback checks for that before use.
            indexDynamicFragment = (IndexDynamicFragment) getParentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //初始化数据之类的
        context = getContext();
        // contentView is kept for the life of the fragment, so inflation and initView run once and
        // later calls return the same view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_dynamic_child, container, false);
            //初始化view
            initView();
        }
        return contentView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dynamicAdapter != null) {
            dynamicAdapter.onConfigurationChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (onResumeFirst) {
            onResumeFirst = false;
            load();
        }
        if (recyclerView != null) {
            // Restarts auto-play of the visible item on each resume; onPause and onInvisible stop
            // it again.
            autoPlayTool.onActiveWhenNoScrolling(recyclerView);
        }
    }

    private void load() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type", type);
        }
        // Page 1 makes parseData clear the existing items instead of appending to them.
        pageIndex = 1;
        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
        PopLoading.INSTANCE.setText(getResources().getString(R.string.data_loading))
                .isColours(true)
                .show(context);

        getDataFromServer();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止播放视频
        autoPlayTool.stopAutoPlayItem();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        autoPlayTool.stopAutoPlayItem();
    }

    protected void initView() {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        initRefresh();

        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPreloadOffset(1);
        recyclerView.setOnLoaMoreListener(() -> {
            // The page only advances once the adapter holds more than one item; otherwise the same
            // page is requested again.
            if (dynamicAdapter.getItemCount() > 1) pageIndex++;
            getDataFromServer();

        });

        dynamicAdapter = new DynamicAdapter((BaseActivity) requireActivity());
        recyclerView.setAdapter(dynamicAdapter);
        // State 0 restarts auto-play and shows the parent's add button; any other state hides the
        // button.
        dynamicAdapter.setStateChangeCallBack(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer state) {
                if (state == 0) {
                    autoPlayTool.onActiveWhenNoScrolling(recyclerView);
                    if (indexDynamicFragment != null)
                        indexDynamicFragment.showAddDynamic(View.VISIBLE);//可添加动态
                } else {
                    if (indexDynamicFragment != null)
                        indexDynamicFragment.showAddDynamic(View.GONE);
                }
                return null;
            }
        });
        BackTopView backTopView = contentView.findViewById(R.id.backTopView);
        backTopView.setRecyclerView(recyclerView);
        // Back-to-top shows the refresh indicator and reloads from page 1.
        backTopView.setOnBackTopListener(() -> {

            showRefresh();

            pageIndex = 1;
            getDataFromServer();
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageIndex = 1;
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        });
    }

    private void refreshFinish() {
        refreshLayout.finishRefresh();
    }

    private void showRefresh() {
        refreshLayout.autoRefresh();
    }

    public void getDataFromServer() {
        // For page 2 the path passed on is "dynamic_list&uid=0&type=" + type + "&page=2".
        String url = ApiUtils.getApiUserInfo("dynamic_list" + "&uid=" + 0 + "&type=" + type + "&page=" + pageIndex);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    PopLoading.INSTANCE.hide(context);

                    if (!MySingleton.showErrorCode(getContext(), response))
                        parseData(response);
                    else {
                        // Rolls back the page advanced by load-more so the next attempt asks for
                        // the same page; page 1 is never decremented.
                        if (pageIndex > 1) pageIndex--;
                        refreshFinish();
                        recyclerView.loadingComplete();
                    }
                },
                error -> {
                    if (pageIndex > 1) pageIndex--;
                    refreshFinish();
                    recyclerView.loadingComplete();
                    PopLoading.INSTANCE.hide(context);
                });
        // 5000 ms timeout, 3 retries and a backoff multiplier of 1.0, so every retry waits the
        // same 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void parseData(JSONObject response) {
        User user = JSON.parseObject(response.toString(), User.class);
        // Page 1 replaces the list rather than appending to it.
        if (pageIndex == 1) {
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            dynamicAdapter.clear();
        }
        // An empty page marks the end of the data and still redraws, so a list that was just
        // cleared on page 1 shows as empty.
        if (user.getDynamic_list() == null || user.getDynamic_list().size() == 0) {
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            //有数据
            if (dynamicAdapter.getItemCount() >= 6)
                recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
            // The status check above counts the items held before this page is added.
            dynamicAdapter.addAll(user.getDynamic_list());
            // Records the ids of only the items just received as a browse action, tagged with this
            // tab's type.
            UploadActionUtils.INSTANCE.addAction(getDynamicIdList(user.getDynamic_list()), "dynamic:" + type + "_list#", "动态列表", "browse");
            // Auto-play after a new first page runs 200 ms later, and only while the fragment is
            // visible.
            if (pageIndex == 1) {
                if (isVisible())
                    recyclerView.postDelayed(() -> autoPlayTool.onActiveWhenNoScrolling(recyclerView), 200);
            }
            // Chains requests until six items are held. For example, if page 1 returns 4 items,
            // page 2 is fetched; the chain ends once the count reaches 6 or a page comes back
            // empty.
            if (dynamicAdapter.getItemCount() < 6) {
                pageIndex += 1;
                getDataFromServer();
            }
        }
        // Ends both the refresh and the load-more indicators after every parsed response.
        refreshFinish();
        recyclerView.loadingComplete();
    }

    @NonNull
    private List<String> getDynamicIdList(ArrayList<Dynamic> dynamicList) {
        List<String> dynamicIds = new ArrayList<>();
        for (Dynamic dynamic : dynamicList) {
            dynamicIds.add(String.valueOf(dynamic.getId()));
        }
        return dynamicIds;
    }
}
