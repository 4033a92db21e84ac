/*
 * Shows a list of task rows and turns a tap on a row's button into either a reward claim or a jump
 * to another screen. Binding renders the intro, prize and optional text as HTML and picks an icon
 * button or a text button by the theme flag, then styles it by the item's button type. A tap calls
 * getEncourage when the item's is_finish is "1", which sends one network request and on success
 * may show a red packet dialog and then calls the update listener. A tap calls doTask when
 * is_finish is "0", which routes by the item's action string. setYellowTheme only takes effect for
 * rows bound after it is called.
 */
package com.pelvonor.chat.modules.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.modules.drift_bottle.BottleActivity;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.BindPhoneActivity;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.VideoAuthActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ItemHolder> {

    /**
     * Backing list for the rows; addAll appends to it and clear empties it, and every position the
     * RecyclerView asks for indexes straight into it.
     */
    private List<Task.ItemBean> data = new ArrayList<>();
    /**
     * Read on every bind, so a change shows only on rows that are bound again.
     */
    private boolean isYellowTheme = false;
    /**
     * Context used to start screens, report request errors and check permissions; several actions
     * in doTask run only when it is a BaseActivity.
     */
    private Activity activity;
    /**
     * Optional; called after a reward claim succeeds, whether or not a red packet came back.
     */
    private OnUpdateListener onUpdateListener;

    public TaskAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setYellowTheme(boolean yellowTheme) {
        isYellowTheme = yellowTheme;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Notifies only the appended range: with 3 rows held and 2 added, it reports an insert at
     * position 3 with count 2. An empty list makes addAll return false, so nothing is notified.
     */
    public void addAll(List<Task.ItemBean> data) {
        int lastIndex = this.data.size();
        if (this.data.addAll(data)) {
            notifyItemRangeInserted(lastIndex, data.size());
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public Task.ItemBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task2, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The text fields go through Html.fromHtml, so markup in them is rendered rather than
        // shown as tags.
        final Task.ItemBean taskBean = data.get(position);
        holder.tv_intro.setText(Html.fromHtml(taskBean.getIntro()));
        holder.tv_prize_intro.setText(Html.fromHtml(taskBean.getPrize_intro()));
        // A null or empty text hides the third line entirely, so the row shrinks instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(taskBean.getText())) {
            holder.tv_text.setVisibility(View.GONE);
        } else {
            holder.tv_text.setText(Html.fromHtml(taskBean.getText()));
            holder.tv_text.setVisibility(View.VISIBLE);
        }
        // Only one of the two buttons shows; INVISIBLE rather than GONE keeps the hidden one's
        // space in the layout.
        if (isYellowTheme) {
            holder.doTask.setVisibility(View.INVISIBLE);
            holder.yellowDoTask.setVisibility(View.VISIBLE);
        } else {
            holder.doTask.setVisibility(View.VISIBLE);
            holder.yellowDoTask.setVisibility(View.INVISIBLE);
        }

        // Recycled holders may still carry the faded "already claimed" state
        holder.yellowDoTask.setAlpha(1f);
        // There is no default branch, so a button type other than "1" to "6" keeps whatever icon,
        // text and colours the recycled holder had before.
        switch (taskBean.getButton_type()) {
            case "1"://去开播
                holder.doTask.setImageResource(R.drawable.quzhibo);
                holder.yellowDoTask.setText(R.string.go_live);
                holder.yellowDoTask.setBackgroundResource(R.drawable.selector_recharge_other_btn_bg);
                holder.yellowDoTask.setTextColor(Color.parseColor("#FF8200"));
                break;
            case "2"://去约会
                holder.doTask.setImageResource(R.drawable.btn_go_speed_dating);
                holder.yellowDoTask.setBackgroundResource(R.drawable.selector_recharge_other_btn_bg);
                holder.yellowDoTask.setText(R.string.go_speed_date);
                holder.yellowDoTask.setTextColor(Color.parseColor("#FF8200"));
                break;
            case "3"://去完成
                holder.doTask.setImageResource(R.drawable.quwancheng);
                holder.yellowDoTask.setBackgroundResource(R.drawable.selector_recharge_other_btn_bg);
                holder.yellowDoTask.setText(R.string.go_finish);
                holder.yellowDoTask.setTextColor(Color.parseColor("#FF8200"));
                break;
            case "4"://去领取
                // Types "4" and "5" use the coins background; "5" also switches the text to white
                // while the rest keep the orange text colour.
                holder.doTask.setImageResource(R.drawable.lingqu);
                holder.yellowDoTask.setText(R.string.go_get);
                holder.yellowDoTask.setBackgroundResource(R.drawable.selector_recharge_coins_btn_bg);
                holder.yellowDoTask.setTextColor(Color.parseColor("#FF8200"));
                break;
            case "5"://领金币
                holder.doTask.setImageResource(R.drawable.lingjinbi);
                holder.yellowDoTask.setBackgroundResource(R.drawable.selector_recharge_coins_btn_bg);
                holder.yellowDoTask.setTextColor(Color.WHITE);
                holder.yellowDoTask.setText(R.string.get_coin);
                break;
            case "6"://已领取
                holder.doTask.setImageResource(R.drawable.yilingqu);
                holder.yellowDoTask.setBackgroundResource(R.drawable.selector_recharge_other_btn_bg);
                holder.yellowDoTask.setText(R.string.has_got_it);
                holder.yellowDoTask.setTextColor(Color.parseColor("#FF8200"));
                // Only the claimed state fades the text button, which is why alpha is reset to 1
                // before this switch.
                holder.yellowDoTask.setAlpha(0.4f);
                break;
        }
        // TextUtils.equals accepts null, so an is_finish that is null or any value other than "1"
        // or "0" makes the tap do nothing.
        holder.doTask.setOnClickListener(v -> {
            if (TextUtils.equals("1", taskBean.getIs_finish())) {
                getEncourage(taskBean.getId());
            } else if (TextUtils.equals("0", taskBean.getIs_finish())) {
                doTask(taskBean);
            }
        });
        // Same dispatch as the icon button, so both themes behave alike.
        holder.yellowDoTask.setOnClickListener(v -> {
            if (TextUtils.equals("1", taskBean.getIs_finish())) {
                getEncourage(taskBean.getId());
            } else if (TextUtils.equals("0", taskBean.getIs_finish())) {
                doTask(taskBean);
            }
        });
    }

    /**
     * Sends a single GET whose URL carries the task id as an extra query parameter, and handles
     * the reply on Volley's response callback.
     */
    private void getEncourage(String taskId) {
        String url = ApiUtils.getApiTaskLogCreate("&task_id=" + taskId);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // The reply is only treated as a success when showErrorCode reports no error code
                // in it; on an error code nothing below runs and the listener is not called.
                if (!MySingleton.showErrorCode(activity, response)) {
                    // The red_packet field is optional; when it does not parse to an object, no
                    // dialog is shown but the listener still fires.
                    RedPacketMsgData redPacketMsgData = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                    if (redPacketMsgData != null) {
                        // The dialog goes on the app's topmost activity rather than this adapter's
                        // activity, and only if that one is an AppCompatActivity, since a support
                        // fragment manager is needed to show it.
                        Activity topActivity = MyApplication.getInstance().getTopActivityStance();
                        if (topActivity instanceof AppCompatActivity) {
                            RedPacketDialog dialog = new RedPacketDialog();
                            dialog.setDataSet(redPacketMsgData);
                            dialog.show(((AppCompatActivity) topActivity).getSupportFragmentManager(), "RedPacketDialog");
                        }
                    }
                    if (onUpdateListener != null) {
                        onUpdateListener.onUpdate();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.showVolleyError(activity, error));
        // Timeout of 5000 ms with zero retries and a backoff multiplier of 1.0, so Volley makes
        // exactly one attempt at the claim.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Maps the task's action string to a screen or web page; an action with no matching case does
     * nothing.
     */
    private void doTask(Task.ItemBean taskItemBean) {
        switch (taskItemBean.getAction()) {
            case "edit_info":
                activity.startActivity(new Intent(activity, EditProfileActivity.class));
                break;
            case "video_list":
                // Opens the current user's own video list, taking the uid from saved preferences.
                activity.startActivity(new Intent(activity, VideoListActivity.class).putExtra("uid", PreferenceManager.getInstance().getUserId()));
                break;
            case "bottle":
                BottleActivity.toBottle(activity);
                break;
            case "msg_list":
                // The "tab" extra tells MainActivity which tab to show, here the message list.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("tab", "msg_list");
                activity.startActivity(intent);
                break;
            case "rank_diamond":
                activity.startActivity(new Intent(activity, DiamondRankActivity.class));
                break;
            // Both spellings open the same invite page.
            case "invite":
            case "inviter":
                H5.INSTANCE.inviteFriend();
                break;
            case "to_live":
                RoomController.getInstance().startLiveRoom(activity);
                break;
            case "to_pay":
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                break;
            // Every vip level opens the same store page with the "vip" argument.
            case "vip":
            case "vip_1":
            case "vip_2":
            case "vip_3":
            case "vip_99":
                H5.INSTANCE.store("vip");
                break;
            // Every ward variant opens the store with no argument.
            case "ward":
            case "ward_1":
            case "ward_2":
            case "ward_3":
                H5.INSTANCE.store();
                break;
            case "photo_list":
                activity.startActivity(new Intent(activity, PhotoListActivity.class).putExtra("uid", PreferenceManager.getInstance().getUserId()));
                break;
            case "my_index":
                Intent indexIntent = new Intent(activity, HomepageActivity.class);
                indexIntent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                activity.startActivity(indexIntent);
                break;
            case "link":
                // Opens the link carried on the task item itself.
                H5.INSTANCE.url(taskItemBean.getLink());
                break;
            case "live":
                if (activity instanceof BaseActivity) {
                    // The callback gets a boolean and the live room starts only when it is true;
                    // returning null fills the callback's required return value.
                    RoomController.checkPushPermissions(activity, needOpenPermissionPage -> {
                        if (needOpenPermissionPage) {
                            RoomController.getInstance().startLiveRoom(activity);
                        }
                        return null;
                    });
                }
                break;
            case "video":
                if (activity instanceof BaseActivity) {
                    AVChatNewActivity.Companion.start(activity);
                }
                break;
            case "public_dynamic":
                activity.startActivity(new Intent(activity, DynamicAddActivity.class));
                break;
            case "index_live":
                Intent anchorIntent = new Intent(activity, MainActivity.class);
                anchorIntent.putExtra("tab", "index_live");
                activity.startActivity(anchorIntent);
                break;
            case "index_dynamic":
                Intent dynamicIntent = new Intent(activity, MainActivity.class);
                dynamicIntent.putExtra("tab", "index_dynamic");
                activity.startActivity(dynamicIntent);
                break;
            case "live/room":
                if (activity instanceof BaseActivity) {
                    RoomController.checkPushPermissions(activity, needOpenPermissionPage -> {
                        if (needOpenPermissionPage) {
                            // Starts a voice room whose id comes from the item's action_param,
                            // only when the permission callback gets true.
                            RoomController.getInstance().startVoiceRoom(activity, taskItemBean.getAction_param().getId());
                        }
                        return null;
                    });
                }
                break;
            case "create_dynamic":
                activity.startActivity(new Intent(activity, DynamicAddActivity.class));
                break;
            case "bind_phone":
                activity.startActivity(new Intent(activity, BindPhoneActivity.class));
                break;
            case "video_verification":
                // Verification opens only when no room is floating and no Zego room exists;
                // otherwise a toast asks the user to leave the room first.
                if (!RoomController.getInstance().isNeedFloat() && !RoomController.getInstance().isExistZegoRoom()) {
                    activity.startActivity(new Intent(activity, VideoAuthActivity.class).putExtra("staff_uid", PreferenceManager.getInstance().getStaffUid()));
                } else {
                    ToastUtils.getInstance().showToast(activity.getString(R.string.out_room_ann));
                }
                break;
        }

    }

    /**
     * Looks up each row's views once at creation; the text button's id is tvDoTask even though the
     * field is yellowDoTask.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_intro;
        private TextView tv_prize_intro;
        private TextView tv_text;
        private ImageView doTask;
        private TextView yellowDoTask;

        ItemHolder(View itemView) {
            super(itemView);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_prize_intro = itemView.findViewById(R.id.tv_prize_intro);
            tv_text = itemView.findViewById(R.id.tv_text);
            doTask = itemView.findViewById(R.id.doTask);
            yellowDoTask = itemView.findViewById(R.id.tvDoTask);
        }
    }

    /**
     * Raised after a successful reward claim.
     */
    public interface OnUpdateListener {
        public void onUpdate();
    }

}
