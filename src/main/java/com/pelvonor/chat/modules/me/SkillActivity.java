package com.pelvonor.chat.modules.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.databinding.ActivitySkillBinding;
import com.pelvonor.chat.databinding.ItemSkillBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.model.SkillList;
import com.pelvonor.chat.modules.room.widgets.SettingPerformanceDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 某人的才艺列表（uid 参数，数字或字符串都可）。看自己的可以添加、删除，有改动时返回 RESULT_OK。
 */
public class SkillActivity extends BaseActivity {
    private ActivitySkillBinding binding;
    private final List<SkillList.SkillListBean> skills = new ArrayList<>();
    private String uid;
    private boolean isSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySkillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("uid");
        uid = extra == null ? String.valueOf(PreferenceManager.getInstance().getUserId()) : String.valueOf(extra);
        isSelf = TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), uid);
        binding.title.setText(isSelf ? R.string.my_skill : R.string.liver_skill);
        binding.backBtn.setOnClickListener(v -> onBackPressed());
        binding.btnAddSkill.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        binding.btnAddSkill.setOnClickListener(v -> {
            SettingPerformanceDialog dialog = new SettingPerformanceDialog();
            dialog.setOnDismissListener(d -> {
                setResult(RESULT_OK);
                getDataFromServer();
            });
            dialog.show(getSupportFragmentManager(), "SettingPerformanceDialog");
        });
        binding.refreshLayout.setOnRefreshListener(this::getDataFromServer);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        getDataFromServer();
    }

    private void getDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("skill_list&uid=" + uid), null, response -> {
            binding.refreshLayout.setRefreshing(false);
            if (MySingleton.showErrorCode(this, response)) return;
            SkillList skillList = JSON.parseObject(response.toString(), SkillList.class);
            skills.clear();
            if (skillList != null && skillList.getSkill_list() != null) skills.addAll(skillList.getSkill_list());
            binding.empty.setVisibility(skills.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }, error -> {
            binding.refreshLayout.setRefreshing(false);
            MySingleton.showVolleyError(this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void delete(SkillList.SkillListBean skill) {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserDeleteSkill("&skill_id=" + skill.getSkill_id()), null, response -> {
            if (MySingleton.showErrorCode(this, response)) return;
            setResult(RESULT_OK);
            skills.remove(skill);
            binding.empty.setVisibility(skills.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }, error -> MySingleton.showVolleyError(this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSkillBinding item = ItemSkillBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            item.getRoot().setTag(item);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SkillList.SkillListBean skill = skills.get(position);
            ItemSkillBinding item = (ItemSkillBinding) holder.itemView.getTag();
            item.itemName.setText(skill.getContent());
            item.itemGiftName.setText(skill.getGift_name());
            item.itemGiftImage.setImageURI(OtherUtils.getFileUrl(skill.getGift_filename()));
            item.itemGiftPrice.setText(getString(R.string.setting_performance_price, OtherUtils.format3Num(skill.getGift_price())));
            item.giftCount.setText(getString(R.string.setting_performance_count, skill.getCount()));
            item.itemSenior.setVisibility("0".equals(skill.getChecked_at()) ? View.VISIBLE : View.GONE);
            item.tvClick.setVisibility(View.GONE);
            item.itemBtn.setText("删除");
            item.itemBtn.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            item.itemBtn.setOnClickListener(v -> delete(skill));
        }

        @Override
        public int getItemCount() {
            return skills.size();
        }
    };
}
