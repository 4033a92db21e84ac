package com.pelvonor.chat.modules.me;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.databinding.DialogSettingGameBinding;
import com.pelvonor.chat.databinding.ItemSettingGameBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑一张游戏名片：依次选游戏、区服、段位并填游戏昵称。
 * 可选项来自 user-game/list 的 list（每项有 id、name、area、level），保存走 user-game/create（带 id 即修改）。
 */
public class SettingGameDialog extends DialogFragment {
    private DialogSettingGameBinding binding;
    private String title, id, gameId, areaId, levelId, nickname;
    private Runnable onSaved;
    private final List<GameOption> games = new ArrayList<>();

    private static class GameOption {
        String id;
        String name;
        List<GameOption> area;
        List<GameOption> level;
    }

    private static class GameOptionList {
        List<GameOption> list;
    }

    public void setData(String title, String id, String gameId, String areaId, String levelId, String nickname) {
        this.title = title;
        this.id = id;
        this.gameId = gameId;
        this.areaId = areaId;
        this.levelId = levelId;
        this.nickname = nickname;
    }

    public void show(FragmentManager manager, String tag, Runnable onSaved) {
        this.onSaved = onSaved;
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSettingGameBinding.inflate(inflater, container, false);
        binding.dialogTitle.setText(title);
        binding.edit.setText(nickname);
        binding.root.setOnClickListener(v -> dismiss());
        binding.clickLayout.setOnClickListener(v -> {
        });
        binding.dialogFinish.setOnClickListener(v -> save());
        for (RecyclerView list : new RecyclerView[]{binding.gameNameList, binding.areaList, binding.levelList}) {
            list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        binding.gameNameList.setAdapter(new OptionAdapter(0));
        binding.areaList.setAdapter(new OptionAdapter(1));
        binding.levelList.setAdapter(new OptionAdapter(2));
        loadOptions();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void loadOptions() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserGameList(), null, response -> {
            if (!isAdded() || MySingleton.showErrorCode(getContext(), response)) return;
            GameOptionList result = JSONUtil.fromJSON(response, GameOptionList.class);
            games.clear();
            if (result != null && result.list != null) games.addAll(result.list);
            refreshLists();
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private GameOption selectedGame() {
        for (GameOption game : games) {
            if (TextUtils.equals(game.id, gameId)) return game;
        }
        return null;
    }

    /**
     * 0 游戏、1 区服、2 段位
     */
    private List<GameOption> options(int kind) {
        if (kind == 0) return games;
        GameOption game = selectedGame();
        List<GameOption> list = game == null ? null : kind == 1 ? game.area : game.level;
        return list == null ? new ArrayList<>() : list;
    }

    private void refreshLists() {
        binding.gameNameList.getAdapter().notifyDataSetChanged();
        binding.areaList.getAdapter().notifyDataSetChanged();
        binding.levelList.getAdapter().notifyDataSetChanged();
    }

    private void save() {
        String name = binding.edit.getText().toString().trim();
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(levelId) || name.isEmpty()) {
            ToastUtils.getInstance().showToast(getContext(), "请选择游戏、区服、段位并填写昵称");
            return;
        }
        String params = "&game_id=" + gameId + "&area_id=" + areaId + "&level_id=" + levelId + "&nickname=" + encode(name)
                + (TextUtils.isEmpty(id) ? "" : "&id=" + id);
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserGameCreate(params), null, response -> {
            if (MySingleton.showErrorCode(getContext(), response)) return;
            if (onSaved != null) onSaved.run();
            if (isAdded()) dismiss();
        }, error -> MySingleton.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int kind;

        OptionAdapter(int kind) {
            this.kind = kind;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSettingGameBinding item = ItemSettingGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            item.getRoot().setTag(item);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameOption option = options(kind).get(position);
            ItemSettingGameBinding item = (ItemSettingGameBinding) holder.itemView.getTag();
            item.text.setText(option.name);
            String selected = kind == 0 ? gameId : kind == 1 ? areaId : levelId;
            item.text.setSelected(TextUtils.equals(option.id, selected));
            holder.itemView.setOnClickListener(v -> {
                if (kind == 0) {
                    if (!TextUtils.equals(gameId, option.id)) {
                        areaId = "";
                        levelId = "";
                    }
                    gameId = option.id;
                } else if (kind == 1) {
                    areaId = option.id;
                } else {
                    levelId = option.id;
                }
                refreshLists();
            });
        }

        @Override
        public int getItemCount() {
            return options(kind).size();
        }
    }
}
