package com.pelvonor.chat.modules.faction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.databinding.FragmentFactionListBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SquadListModel;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 还没有帮会时显示：可按名称搜索帮会、申请加入，或创建帮会。
 */
public class FactionListFragment extends Fragment {
    private FragmentFactionListBinding binding;
    private final List<SquadListModel.SquadListBean> squadList = new ArrayList<>();
    private int pageIndex = 1;
    private String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFactionListBinding.inflate(inflater, container, false);
        binding.createFactionButton.setOnClickListener(v -> requireActivity().startActivityForResult(
                new Intent(getContext(), CreateFactionActivity.class), CreateFactionActivity.CREATE_FACTION_REQUEST_CODE));
        binding.searchButton.setOnClickListener(v -> {
            keyword = binding.searchBox.getText().toString().trim();
            OtherUtils.hideSoftInputFromWindow(binding.searchBox);
            reload();
        });
        binding.refreshLayout.setOnRefreshListener(this::reload);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setOnLoaMoreListener(() -> {
            pageIndex++;
            getDataFromServer();
        });
        binding.recyclerView.setAdapter(adapter);
        reload();
        return binding.getRoot();
    }

    private void reload() {
        pageIndex = 1;
        binding.recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
        getDataFromServer();
    }

    private void getDataFromServer() {
        String search = "";
        try {
            search = URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("squad_list&page=" + pageIndex + "&keyword=" + search), null, response -> {
            if (!isAdded()) return;
            if (MySingleton.showErrorCode(getContext(), response)) {
                if (pageIndex > 1) pageIndex--;
            } else {
                SquadListModel result = JSONUtil.fromJSON(response, SquadListModel.class);
                if (pageIndex == 1) squadList.clear();
                boolean empty = result.squad_list == null || result.squad_list.isEmpty();
                if (!empty) squadList.addAll(result.squad_list);
                binding.recyclerView.setStatus(empty ? LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA : LoadMoreRecyclerView.Status.STATUS_NORMAL);
                adapter.notifyDataSetChanged();
            }
            binding.refreshLayout.setRefreshing(false);
            binding.recyclerView.loadingComplete();
        }, error -> {
            if (pageIndex > 1) pageIndex--;
            if (!isAdded()) return;
            MySingleton.showVolleyError(getContext(), error);
            binding.refreshLayout.setRefreshing(false);
            binding.recyclerView.loadingComplete();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void join(SquadListModel.SquadListBean squad) {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiSquadSubmitJoinReq(squad.squad_id), null, response -> {
            if (!MySingleton.showErrorCode(getContext(), response)) {
                squad.has_submitted = true;
                String msg = response.optString("msg");
                if (!TextUtils.isEmpty(msg)) ToastUtils.getInstance().showToast(getContext(), msg);
                adapter.notifyDataSetChanged();
            }
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faction_invite_list_item, parent, false);
            view.findViewById(R.id.refuseButton).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SquadListModel.SquadListBean squad = squadList.get(position);
            View item = holder.itemView;
            ((SimpleDraweeView) item.findViewById(R.id.avatar)).setImageURI(OtherUtils.getFileUrl(squad.avatar));
            ((TextView) item.findViewById(R.id.text)).setText(squad.name + "（" + squad.users_count + "人）\n" + (squad.desc == null ? "" : squad.desc));
            TextView joinButton = item.findViewById(R.id.agreeButton);
            joinButton.setText(squad.has_submitted ? "已申请" : "申请加入");
            joinButton.setEnabled(!squad.has_submitted);
            joinButton.setOnClickListener(v -> join(squad));
        }

        @Override
        public int getItemCount() {
            return squadList.size();
        }
    };
}
