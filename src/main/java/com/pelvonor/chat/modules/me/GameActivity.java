/*
 * Shows one user's list of game entries fetched from the server. The add, edit and delete controls
 * appear only when the intent's uid matches the logged-in user. onCreate reads the intent before
 * anything else, so isSelf and uid are set before the add button's visibility and the first
 * request use them. Each list reply clears the adapter and refills it. A saved dialog or a
 * confirmed delete sets RESULT_OK so the caller can tell the list changed. The inner adapter reads
 * isSelf directly and calls back into getDataFromServer and deleteGame, so it only works inside
 * this activity.
 */
package com.pelvonor.chat.modules.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GameList;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity {
    /**
     * True only when the intent's uid equals the logged-in user id; it stays false until
     * onParseIntent runs, and it picks both the request URL and which controls are shown.
     */
    private boolean isSelf = false;
    private String uid;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private ListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        hideStatusBar();
        setWindowAttributes();

        onParseIntent();

        findViewById(R.id.backBtn).setOnClickListener(v -> GameActivity.this.onBackPressed());

        Button btn_add_game = findViewById(R.id.btn_add_game);
        btn_add_game.setOnClickListener((v) -> {
            SettingGameDialog dialog = new SettingGameDialog();
            // Blank ids and nickname open the dialog as a new entry, unlike the edit path, which
            // passes the row's ids.
            dialog.setData(getString(R.string.add_game2), "", "", "", "", "");
            // After a save, the whole list is reloaded from the server rather than patched
            // locally.
            dialog.show(getSupportFragmentManager(), "", () -> {
                setResult(RESULT_OK);
                getDataFromServer();
            });
        });
        btn_add_game.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        emptyView = findViewById(R.id.empty);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The first two colours are ARGB ints with full alpha.
        refreshLayout.setColorSchemeColors(0xfffd4c5c, 0xffffa940, Color.CYAN, Color.BLUE);
        refreshLayout.setOnRefreshListener(() -> getDataFromServer());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter(this);
        recyclerView.setAdapter(adapter);

        getDataFromServer();
    }

    /**
     * On API 21 and up the status bar turns transparent with the layout drawn behind it. On API 23
     * and up the status bar icons are also set to the light-bar style. On KitKat only the
     * translucent flag is added. Either way topLine is resized to the status bar height so that
     * space is reserved at the top. Below KitKat nothing changes.
     */
    @Override
    protected void setWindowAttributes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            View topLine = findViewById(R.id.topLine);
            // The cast requires topLine's parent to be a ConstraintLayout; any other parent throws
            // ClassCastException here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
            params.height = OtherUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(params);
        }
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        // Compared as strings, so a user id of 42 and an extra of "42" match. A missing extra is
        // null and gives false.
        isSelf = TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), uid);
    }

    private void getDataFromServer() {
        // Another user's list needs the uid appended. For example, uid "7" passes
        // "game_list&uid=7" to ApiUtils.getApiUserInfo.
        String url = ApiUtils.getApiUserInfo(isSelf ? "game_list" : ("game_list" + "&uid=" + uid));
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
                response -> {
                    // The spinner is stopped before parsing, so an exception caught below cannot
                    // leave it running.
                    refreshLayout.setRefreshing(false);
                    try {
                        // A true result from showErrorCode is treated as an error reply, and the
                        // list is left unchanged.
                        if (!MySingleton.showErrorCode(GameActivity.this, response)) {
                            GameList bean = JSON.parseObject(response.toString(), GameList.class);
                            if (bean != null) {
                                // Clearing first makes each refresh replace the rows instead of
                                // appending duplicates.
                                adapter.clear();
                                adapter.addAll(bean.getGame_list());
                            }
                            // This only hides the empty view; deleteGame shows it again when the
                            // last row goes.
                            if (adapter.getItemCount() != 0) {
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // On a network failure the current rows are kept and only the spinner stops.
                    refreshLayout.setRefreshing(false);
                });
        // A 5000 ms first timeout with up to 3 retries. Volley adds timeout × multiplier after
        // each retry, so the four attempts wait 5, 10, 20 and 40 seconds.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * The row with this id is removed locally only after the server accepts the deletion,
     * wherever it is in the list by then.
     */
    public void deleteGame(String id) {
        String url = ApiUtils.getApiUserGameDel("&id=" + id);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                url, null,
                response -> {
                    try {
                        if (!MySingleton.showErrorCode(GameActivity.this, response)) {
                            if (adapter != null) {
                                adapter.deleteItem(id);
                                if (adapter.getItemCount() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }

                            // RESULT_OK is set only after the server accepts the delete.
                            setResult(RESULT_OK);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }


    /**
     * Holds the rows in mDatas and binds each one to an item_game view; the edit and delete
     * actions call straight into the enclosing activity.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private final Context context;
        private List<GameList.GameListBean> mDatas = new ArrayList<>();

        ListAdapter(Context context) {
            this.context = context;
        }

        /**
         * before is the old size, so the notified range starts at the first appended row;
         * appending 3 rows to 2 notifies positions 2 to 4. An empty list changes nothing, so
         * addAll returns false and nothing is notified.
         */
        public void addAll(List<GameList.GameListBean> list) {
            int before = mDatas.size();
            if (mDatas.addAll(list)) {
                notifyItemRangeChanged(before, list.size());
            }
        }

        public void clear() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The listeners below capture this row and are set again on every bind, so a recycled
            // holder always acts on the row it currently shows.
            final GameList.GameListBean bean = mDatas.get(position);

            holder.icon.setImageURI(OtherUtils.getFileUrl(bean.getIcon()));
            holder.nickname.setText(bean.getNickname());
            holder.game_name.setText(bean.getGame_name());
            // Fixed labels are put in front of the area and level names.
            holder.area_name.setText("区服：" + bean.getArea_name());
            holder.level_name.setText("段位：" + bean.getLevel_name());

            holder.edit.setText("点击编辑");
            holder.edit.setOnClickListener((view) -> {
                SettingGameDialog dialog = new SettingGameDialog();
                // Passing the row's own ids makes the dialog edit this entry instead of creating
                // one.
                dialog.setData("编辑游戏", bean.getId(), bean.getGame_id(),
                        bean.getArea_id(), bean.getLevel_id(), bean.getNickname());
                dialog.show(getSupportFragmentManager(), "", () -> {
                    setResult(RESULT_OK);
                    getDataFromServer();
                });
            });
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap sends the delete request at once, with no confirmation step.
                    deleteGame(bean.getId());
                }
            });
            // Visibility is set on every bind because recycled holders keep whatever state they
            // had before.
            holder.edit.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            holder.btn.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        }

        public void deleteItem(String id) {
            // An id no longer listed removes nothing, but the whole list is still refreshed.
            for (int i = 0; i < mDatas.size(); i++) {
                if (id.equals(mDatas.get(i).getId())) {
                    mDatas.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Looks up each child view once, so binding does not repeat findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final SimpleDraweeView icon;
            private final TextView nickname, game_name, area_name, level_name, edit, btn;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                nickname = itemView.findViewById(R.id.nickname);
                game_name = itemView.findViewById(R.id.game_name);
                area_name = itemView.findViewById(R.id.area_name);
                level_name = itemView.findViewById(R.id.level_name);
                edit = itemView.findViewById(R.id.edit);
                btn = itemView.findViewById(R.id.btn);
            }
        }
    }
}
