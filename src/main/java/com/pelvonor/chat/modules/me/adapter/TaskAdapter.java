/*
 * Shows a list of tasks, each with a picture, HTML intro and prize text, plus either an action
 * button or an arrow. A tap on an unfinished task starts the feature its action names, through
 * doTask. A tap on a task whose is_finish is "1" calls getEncourage, which sends a claim request
 * with Volley. If the reply carries a red_packet, it shows a RedPacketDialog, then calls the
 * OnUpdateListener so the owner can reload. The list changes only through addAll and clear.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.model.Task;
import com.pelvonor.chat.modules.drift_bottle.BottleActivity;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ItemHolder> {
    private Activity activity;
    private List<Task> data = new ArrayList<>();

    /**
     * Called after a successful reward claim. It is optional, because the call is null-checked.
     */
    private OnUpdateListener onUpdateListener;

    public interface OnUpdateListener {
        void onUpdate();
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public TaskAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addAll(List<Task> newData) {
        int startPosition = data.size();
        if (data.addAll(newData)) {
            notifyItemRangeInserted(startPosition, newData.size());
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Task getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Task task = data.get(position);
        String text = task.getText();

        // The button and the row share one handler so both routes behave the same. Which of them
        // actually reacts is decided further down by the row's clickable flag.
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("1", task.getIs_finish())) {
                    getEncourage(task.getId());
                } else {
                    doTask(task);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("1", task.getIs_finish())) {
                    getEncourage(task.getId());
                } else {
                    doTask(task);
                }
            }
        });

        holder.sdv_pic.setImageURI(OtherUtils.getFileUrl(task.getPic()));
        // Html.fromHtml renders the markup in intro and prize_intro instead of showing the tags.
        holder.tv_intro.setText(Html.fromHtml(task.getIntro()));
        holder.tv_prize_intro.setText(Html.fromHtml(task.getPrize_intro()));
        // With no button text, the whole row is the tap target and an arrow shows; with text, the
        // button takes over.
        if (TextUtils.isEmpty(text)) {
            holder.itemView.setClickable(true);
            holder.tv_text.setVisibility(View.GONE);
            holder.iv_task_arrow_right.setVisibility(View.VISIBLE);

        } else {
            // setOnClickListener above has already made the row clickable. This call must come
            // after it to switch row taps off, leaving taps to the button.
            holder.itemView.setClickable(false);

            holder.tv_text.setText(text);
            // style "0" gives pink text on a pink outline. Any other value, null included, gives
            // white text on the gradient.
            holder.tv_text.setTextColor(activity.getResources().getColor(TextUtils.equals("0", task.getStyle()) ? R.color.pink_1 : R.color.white));
            holder.tv_text.setBackgroundResource(TextUtils.equals("0", task.getStyle()) ? R.drawable.shape_corners_stroke_pink_1 : R.drawable.shape_gradient_primary_secondary_corners_100);
            holder.tv_text.setVisibility(View.VISIBLE);
            holder.iv_task_arrow_right.setVisibility(View.GONE);
        }

    }

    /**
     * Claims the reward for the given task id with a single GET request. The task_id parameter is
     * appended to the URL that ApiUtils builds.
     */
    private void getEncourage(String id) {

        String url = ApiUtils.getApiTaskLogCreate("&task_id="+id);
        JsonObjectRequest jpr = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // The reply is handled only when showErrorCode returns false; otherwise
                    // nothing more happens and the listener is not called.
                    if (!MySingleton.showErrorCode(activity, response)) {
                        RedPacketMsgData data = JSONUtil.fromJSON(response.optString("red_packet"), RedPacketMsgData.class);
                        if (data != null) {
                            // The dialog goes on whatever activity is on top when the reply
                            // arrives, which may differ from the adapter's activity. Only an
                            // AppCompatActivity gets it, since the dialog needs a fragment
                            // manager. This local variable shadows the field.
                            Activity activity = MyApplication.getInstance().getTopActivityStance();
                            if (activity instanceof AppCompatActivity) {
                                RedPacketDialog dialog = new RedPacketDialog();
                                dialog.setDataSet(data);
                                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RedPacketDialog");
                            }
                        }

                        if (TaskAdapter.this.onUpdateListener != null) {
                            TaskAdapter.this.onUpdateListener.onUpdate();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
            }
        });
        // A 5000 ms timeout with zero retries, so Volley sends the claim once and never repeats
        // it.
        jpr.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jpr);
    }

    /**
     * Routes on the action string. An action that matches no case does nothing, and a null action
     * throws, as a Java switch on a String does.
     */
    private void doTask(Task task) {
        switch (task.getAction()) {
            case "video":
                // The video and live actions start only when the host activity extends
                // BaseActivity.
                if (activity instanceof BaseActivity) {
                    AVChatNewActivity.Companion.start(activity);
                }
                break;
            case "live":
                if (activity instanceof BaseActivity) {

                    // The live room starts only after the permission callback reports success. The
                    // callback returns null because its interface expects a return value.
                    RoomController.checkPushPermissions(activity, isSuccess -> {
                        if (isSuccess) {
                            RoomController.getInstance().startLiveRoom(activity);
                        }
                        return null;
                    });
                }
                break;
            case "bottle":
                BottleActivity.toBottle(activity);
                break;
            case "invite":
                H5.INSTANCE.inviteFriend();
                break;
            case "rank_diamond":
                activity.startActivity(new Intent(activity, DiamondRankActivity.class));
                break;
            case "link":
                H5.INSTANCE.url(task.getLink());
                break;
        }
    }

    /**
     * Caches the child views once per created row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_pic;
        private TextView tv_intro;
        private TextView tv_prize_intro;
        private TextView tv_text;
        private ImageView iv_task_arrow_right;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            sdv_pic = itemView.findViewById(R.id.sdv_pic);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_prize_intro = itemView.findViewById(R.id.tv_prize_intro);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_task_arrow_right = itemView.findViewById(R.id.iv_task_arrow_right);
        }
    }
}
