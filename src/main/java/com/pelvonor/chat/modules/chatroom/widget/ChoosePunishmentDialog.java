/*
 * Shows a non-cancelable, undimmed dialog that lists punishment options as checkable rows and
 * sends the picked one to the server. show(...) fills the list and records whether the caller is
 * the anchor; in anchor mode it also starts a one-second countdown, and the two-argument show then
 * refetches the options. OK sends the selection through the live PK punish API for the anchor, or
 * as a room message for everyone else. The close button asks for confirmation and then sends empty
 * content. The dialog dismisses only when showErrorCode returns false for a response, and dismiss
 * also closes any open confirm popup.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChoosePunishmentDialog extends AppCompatDialog {

    private Activity activity;
    /**
     * Seconds left in anchor mode. The timer thread decrements it, and the UI thread reads it to
     * redraw countDownView.
     */
    private int countDown = 0;
    /**
     * Non-null only while an anchor countdown runs. Each show cancels it before starting a new
     * one, and the task cancels it itself once the dialog is hidden or time runs out.
     */
    private Timer timer;
    private ImageView titleView;
    private TextView hintView;
    private TextView countDownView;
    private View okButton;
    private View closeButton;
    private RecyclerView recyclerView;
    /**
     * The option string the user last tapped. It is null until then, and OK does nothing while it
     * is null. Every show and every refetch resets it.
     */
    private String selectedItem;
    /**
     * Backing list for Adapter. Each change to it is followed by notifyDataSetChanged so the rows
     * stay in step.
     */
    private List<String> datas = new ArrayList<>();
    private boolean isAnchor;
    private PopConfirmView mClosePopConfirmView;

    /**
     * Each row's CheckBox carries its option text as its tag. A tap stores that text and rebinds
     * every row, so only rows equal to the new choice end up checked.
     */
    private View.OnClickListener onClickListener = v -> {
        selectedItem = (String) v.getTag();
        recyclerView.getAdapter().notifyDataSetChanged();
    };

    public ChoosePunishmentDialog(Activity activity) {
        super(activity, 0);
        this.activity = activity;
        // Window attributes are set before setContentView, and initView runs after it because
        // findViewById needs the inflated layout.
        setWindowAttributes();
        setContentView(R.layout.dialog_choose_punishment);
        setCancelable(false);
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 30dp of padding on every side of the decor view keeps the full-width card away from the
        // screen edges.
        int padding = ScreenUtil.dip2px(30);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        // On API 21 and above the window draws under transparent status and navigation bars; on
        // API 19 and 20 it can only make the status bar translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.JifenTaskDialog); // 添加动画
    }

    /**
     * Sends the anchor's punishment as the content query parameter, URL-encoded as UTF-8. The
     * give-up confirmation and the countdown expiry both send an empty string here. The encoding
     * exception cannot occur in practice, since every Java platform must support UTF-8.
     */
    private void updatePunish(String punishment) {
        try {
            punishment = URLEncoder.encode(punishment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = ApiUtils.getApiLivePKPunish("&content=" + punishment);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                null,
                (JSONObject response) -> {
                    // The dialog closes only when showErrorCode returns false; otherwise it stays
                    // open.
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        dismiss();
                    }
                }, (VolleyError error) -> MySingleton.showVolleyError(getContext(), error));
        // 5-second timeout with up to 3 retries. The backoff multiplier of 1 gives every attempt
        // the same 5 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private void initView() {
        titleView = findViewById(R.id.title);
        hintView = findViewById(R.id.hint);
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> showClosePopConfirmView());
        countDownView = findViewById(R.id.countDown);
        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> {
            // Ignored until an option is picked. The role recorded by show decides which endpoint
            // receives the text.
            if (selectedItem != null) {
                if (isAnchor) {
                    updatePunish(selectedItem);
                } else {
                    doSend(selectedItem);
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new Adapter());
    }

    /**
     * Uses the shared PopConfirmView, and only Yes sends the empty punishment. The reference is
     * kept so dismiss can close the popup if the dialog goes away first.
     */
    private void showClosePopConfirmView() {
        mClosePopConfirmView = PopConfirmView.getInstance();
        mClosePopConfirmView.setTitle(activity.getString(R.string.hint)).setText(activity.getString(R.string.give_up_punished)).setYesClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePunish("");
            }
        }).show(activity);
    }

    /**
     * Non-anchor path: posts the chosen text, URL-encoded, as a message to the room id held by
     * RoomController.
     */
    private void doSend(String content) {
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = ApiUtils.getApiRoomSend("&id=" + RoomController.getInstance().getRoomManager().getRoomId() + "&content=" + content);
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(url,
                null,
                (JSONObject response) -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        dismiss();
                    }
                }, (VolleyError error) -> MySingleton.showVolleyError(getContext(), error));
        // A 5-second timeout with 0 retries, unlike the punish and options requests.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Clears the selection and the rows at once, so old options vanish while the request is
     * pending. A failed request leaves the list empty.
     */
    private void getDataFromServer() {
        selectedItem = null;
        datas.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        String url = ApiUtils.getApiLivePKPunishOptions();
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(url,
                null,
                (JSONObject response) -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        // Cleared again so the response replaces any rows added after the request
                        // was sent, such as by a later show. A missing options array leaves the
                        // list empty.
                        datas.clear();
                        JSONArray options = response.optJSONArray("options");
                        if (options != null) {
                            for (int i = 0; i < options.length(); i++) {
                                datas.add(options.optString(i, ""));
                            }
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, (VolleyError error) -> MySingleton.showVolleyError(getContext(), error));
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonArrayRequest);
    }

    /**
     * Resets the list and selection, and shows the dialog only if it is not already up. Calling it
     * while the dialog is showing swaps the content and restarts any countdown. Null datas gives
     * an empty list.
     */
    public void show(int countDown, List<String> datas, boolean isAnchor) {
        this.isAnchor = isAnchor;
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        selectedItem = null;
        recyclerView.getAdapter().notifyDataSetChanged();
        if (!isShowing()) {
            super.show();
        }
        if (isAnchor) {
            titleView.setImageResource(R.drawable.choose_punishment_title);
            hintView.setText(R.string.choose_punishment_title_hint1);
            // Any earlier timer is cancelled first so two countdowns never run at once.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            this.countDown = countDown;
            countDownView.setText("" + countDown);
            // Daemon timer that first fires after one second and then every second. With countDown
            // 3, the label shows 3, then 2, 1 and 0 on ticks one to three. On the fourth tick the
            // value drops to -1 and the empty punishment is sent.
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's own thread. If the dialog has been hidden by
                    // any route, the countdown stops at the next tick without sending anything.
                    if (!isShowing()) {
                        if (timer != null)
                            timer.cancel();
                        timer = null;
                        return;
                    }
                    ChoosePunishmentDialog.this.countDown--;
                    if (ChoosePunishmentDialog.this.countDown < 0) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                        updatePunish("");
                    } else {
                        // The label change is posted to the view because the TimerTask runs off
                        // the UI thread.
                        countDownView.post(() -> {
                            countDownView.setText(ChoosePunishmentDialog.this.countDown + "");
                        });
                    }
                }
            }, 1000, 1000);
        } else {
            titleView.setImageResource(R.drawable.choose_punishment_title_user);
            hintView.setText(R.string.choose_punishment_title_hint2);
            // Viewers get no countdown, so any running timer is stopped and the label is blanked.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            countDownView.setText("");
        }
    }

    /**
     * Shows the dialog with an empty list first, then fetches the options from the server to fill
     * it.
     */
    public void show(int countDown, boolean isAnchor) {
        show(countDown, null, isAnchor);
        getDataFromServer();
    }

    @Override
    public void dismiss() {
        // Also closes the confirm popup if one was opened, so it does not outlive the dialog.
        super.dismiss();
        if (mClosePopConfirmView != null) {
            mClosePopConfirmView.close(activity);
            mClosePopConfirmView = null;
        }
    }

    /**
     * Binds datas to CheckBox rows. A row is checked and fake-bold when its text equals
     * selectedItem, so duplicate option strings are checked together.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.choose_punishment_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String data = datas.get(position);
            holder.contentView.setText(data);
            if (data.equals(selectedItem)) {
                holder.contentView.getPaint().setFakeBoldText(true);
                holder.contentView.setChecked(true);
            } else {
                holder.contentView.getPaint().setFakeBoldText(false);
                holder.contentView.setChecked(false);
            }
            // The tag is read back by onClickListener to learn which option was tapped.
            holder.contentView.setTag(data);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            // The listener is attached once when the holder is created; rebinding only changes
            // text, state and tag.
            contentView.setOnClickListener(ChoosePunishmentDialog.this.onClickListener);
        }
    }
}
