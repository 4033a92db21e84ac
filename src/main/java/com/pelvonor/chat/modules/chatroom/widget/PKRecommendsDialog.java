/*
 * A dialog listing PK play options from the server in a three-column grid. Tapping an option swaps
 * the grid for that option's text and shows a back button, which swaps them back. show(true) shows
 * a "do not remind again" checkbox, and cancelling with it checked stores a flag in
 * SharedPreferences. Once that flag is set, show(true) returns without showing. Each show resets
 * to the grid and fetches the list again.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PKRecommendsDialog extends AppCompatDialog {

    private RecyclerView recyclerView;
    private View backButton;
    private CheckBox doNotPromptCheckBox;
    private TextView contentView;
    /**
     * Filled by the request callback and read by the adapter. It is cleared at the start of every
     * fetch.
     */
    private List<OptionsItem> datas = new ArrayList<>();
    private SharedPreferences preferences;

    /**
     * setContentView must come before initView's lookups. preferences is set after initView, but
     * it is first read only in show or a click, both later.
     */
    public PKRecommendsDialog(@NonNull Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_pk_recommends);
        setWindowAttributes();
        initView();
        preferences = getContext().getSharedPreferences("do_not_remind_again", Context.MODE_PRIVATE);
    }

    /**
     * Same window setup as the alert dialog: transparent background, 30dp decor padding, full
     * width, and transparent system bars on API 21 and up.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        int padding = ScreenUtil.dip2px(30);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Base gap of 6dp on each side of a cell, trimmed on the grid's outer edges below.
            int i = OtherUtils.dpToPx(6);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(i,i,i,i);
                // Outer edges get no gap: column 0 has no left, column 2 has no right, positions 0
                // to 2 have no top, and positions in the last row have no bottom. With 6 items,
                // positions 3 to 5 lose their bottom gap.
                int position = parent.getChildAdapterPosition(view);
                if (position % 3 == 0) {
                    outRect.left = 0;
                }
                if (position % 3 == 2) {
                    outRect.right = 0;
                }
                if (position < 3) {
                    outRect.top = 0;
                }
                if (position / 3 == (parent.getAdapter().getItemCount() - 1) / 3) {
                    outRect.bottom = 0;
                }
            }
        });
        recyclerView.setAdapter(new RecommendsAdapter());
        doNotPromptCheckBox = findViewById(R.id.doNotPromptCheckBox);
        // The flag is written only when the box is checked. The dialog is dismissed either way.
        findViewById(R.id.cancelButton).setOnClickListener(v -> {
            if (doNotPromptCheckBox.isChecked()) {
                preferences.edit().putBoolean("do_not_remind_again_recommends_pk", true).apply();
            }
            dismiss();
        });
        contentView = findViewById(R.id.contentView);
        backButton = findViewById(R.id.back);
        // Returns from an option's text to the grid. show() also clicks this to reset the view.
        backButton.setOnClickListener(v -> {
            contentView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        });
    }

    /**
     * Empties the grid before the request, so old options do not show while loading. On success
     * the list is rebuilt from "options". Entries that are not objects are skipped, and a missing
     * title or content becomes "". If the server returns an error code or the request fails, the
     * grid stays empty.
     */
    private void getDataFromServer() {
        datas.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        String apiUrl = ApiUtils.getApiLivePKPlayOptions();
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        datas.clear();
                        JSONArray contents = response.optJSONArray("options");
                        if (contents != null) {
                            for (int i = 0; i < contents.length(); i++) {
                                JSONObject content = contents.optJSONObject(i);
                                if (content != null) {
                                    datas.add(new OptionsItem(content.optString("title", ""),content.optString("content", "")));
                                }
                            }
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error));
        // 5 second timeout, up to 3 retries, with no growth in the timeout between tries.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * A plain show() ignores the stored flag and hides the checkbox.
     */
    @Override
    public void show() {
        show(false);
    }

    /**
     * The early return applies only when the checkbox is asked for and the flag is set. The dialog
     * is shown before the back click and the fetch, so both act on a visible dialog.
     */
    public void show(boolean isShowDoNotPromptCheckBox) {
        if (isShowDoNotPromptCheckBox && preferences.getBoolean("do_not_remind_again_recommends_pk", false)) {
            return;
        }
        doNotPromptCheckBox.setVisibility(isShowDoNotPromptCheckBox? View.VISIBLE : View.GONE);
        super.show();
        backButton.performClick();
        getDataFromServer();
    }

    /**
     * Binds each option's title and stores the whole item as the view's tag for the shared click
     * listener.
     */
    private class RecommendsAdapter extends RecyclerView.Adapter<ViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.pk_recommends_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.contentView.setText(datas.get(position).title);
            holder.contentView.setTag(datas.get(position));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * One listener for all cells. It reads the clicked option from the tag that onBindViewHolder
     * set.
     */
    private View.OnClickListener onRecyclerViewItemClickListener = v -> {
        OptionsItem item = (OptionsItem) v.getTag();
        contentView.setText(item.content);
        contentView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
    };

    /**
     * The item layout's root must be a TextView, because itemView is cast to one.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = (TextView) itemView;
            contentView.setOnClickListener(onRecyclerViewItemClickListener);
        }
    }

    /**
     * An option's grid label (title) and the detail text shown when it is tapped (content).
     */
    private class OptionsItem {
        String title;
        String content;
        OptionsItem(String title,String content){
            this.title = title;
            this.content = content;
        }
    }
}
