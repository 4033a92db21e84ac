package com.pelvonor.chat.modules.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.dynamic.adapter.DynamicAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 某个用户的动态列表（uid 参数），下拉刷新、上拉分页；发布动态返回后重新加载。
 */
public class DynamicListFragment extends Fragment {
    private LoadMoreRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DynamicAdapter dynamicAdapter;
    private final AutoPlayTool autoPlayTool = new AutoPlayTool();
    private int pageIndex = 1;

    public static DynamicListFragment getInstance(int uid) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_child, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> reload());
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnLoaMoreListener(() -> {
            pageIndex++;
            getDataFromServer();
        });
        dynamicAdapter = new DynamicAdapter((BaseActivity) requireActivity(), true);
        dynamicAdapter.setStateChangeCallBack(state -> {
            if (state == 0) autoPlayTool.onActiveWhenNoScrolling(recyclerView);
            if (getActivity() instanceof DynamicActivity) ((DynamicActivity) getActivity()).showAddDynamic(state == 0 ? View.VISIBLE : View.GONE);
            return null;
        });
        recyclerView.setAdapter(dynamicAdapter);
        reload();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        autoPlayTool.stopAutoPlayItem();
    }

    private void reload() {
        pageIndex = 1;
        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
        getDataFromServer();
    }

    private void getDataFromServer() {
        int uid = getArguments() == null ? 0 : getArguments().getInt("uid");
        String url = ApiUtils.getApiUserInfo("dynamic_list&uid=" + uid + "&page=" + pageIndex);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!isAdded()) return;
            if (MySingleton.showErrorCode(getContext(), response)) {
                if (pageIndex > 1) pageIndex--;
            } else {
                User user = JSON.parseObject(response.toString(), User.class);
                if (pageIndex == 1) dynamicAdapter.clear();
                if (user.getDynamic_list() == null || user.getDynamic_list().isEmpty()) {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                } else {
                    recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                    dynamicAdapter.addAll(user.getDynamic_list());
                    if (pageIndex == 1) recyclerView.postDelayed(() -> autoPlayTool.onActiveWhenNoScrolling(recyclerView), 200);
                }
            }
            refreshLayout.finishRefresh();
            recyclerView.loadingComplete();
        }, error -> {
            if (pageIndex > 1) pageIndex--;
            if (!isAdded()) return;
            refreshLayout.finishRefresh();
            recyclerView.loadingComplete();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DynamicActivity.REQUEST_CODE_ADD && resultCode == Activity.RESULT_OK) reload();
    }
}
