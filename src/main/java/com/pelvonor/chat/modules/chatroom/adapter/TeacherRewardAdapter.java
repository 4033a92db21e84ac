/*
 * Lists reward entries as rows with an avatar, nickname, date, prize text and an action button,
 * and opens a user's homepage on an avatar tap. The button is active only when an entry's
 * button_click is "1". A tap on an active button then passes that entry's winner_id to the
 * listener registered through setOnClickRewardListener. The listener is looked up at tap time, so
 * it may be set after rows are bound. addAll and clear edit the shared list and send matching
 * change notifications.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.TeacherRewardList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class TeacherRewardAdapter extends RecyclerView.Adapter {

    private static final String TAG = "TeacherRewardAdapter";
    private List<TeacherRewardList.ListBean> list;
    private Context context;
    private onClickReward mOnClickReward;

    /**
     * Appends to the end and reports only the inserted range. For example, 10 existing items plus
     * 5 new ones notify positions 10 to 14. Nothing is notified when addAll reports no change, as
     * with an empty input list.
     */
    public void addAll(List<TeacherRewardList.ListBean> listItems) {
        int oldSize = list.size();
        if (list.addAll(listItems)) {
            notifyItemRangeInserted(oldSize, (listItems.size()));
        }
    }

    /**
     * Empties the list and redraws every row, so a later addAll starts again at position 0.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public TeacherRewardAdapter(Context context, List<TeacherRewardList.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_teacher_reward, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        final TeacherRewardList.ListBean listBean = list.get(position);
        mViewHolder.mAvatar.setImageURI(OtherUtils.getFileUrl(listBean.getAvatar()));
        mViewHolder.mRewardBtn.setText(listBean.getButton_text());
        mViewHolder.mName.setText(listBean.getNickname());
        mViewHolder.mTime.setText(listBean.getDate());
        mViewHolder.mContent.setText(listBean.getPrize_text());
        // The listener captures this row's entry and is replaced on every bind, so a recycled row
        // opens the right user.
        mViewHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null uid does nothing. Otherwise the uid must be numeric text,
                // because it is passed on as an int extra through Integer.parseInt.
                if (!TextUtils.isEmpty(listBean.getUid())) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", Integer.parseInt(listBean.getUid()));
                    context.startActivity(intent);
                }
            }
        });
        // Only the exact string "1" enables the button; null, "0" or any other value goes to the
        // else branch. winner_id is copied into a final local, so the click sends the value from
        // this bind.
        if (listBean.getButton_click() != null && "1".equals(listBean.getButton_click())) {
            final String winner_id = listBean.getWinner_id();
            mViewHolder.mRewardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickReward != null) {
                        mOnClickReward.onClickRewardListener(winner_id);
                    }
                }
            });
            mViewHolder.mRewardBtn.setBackgroundResource(R.drawable.shape_gradient_primary_secondary_corners_100);
            mViewHolder.mRewardBtn.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Clearing the listener matters because rows are recycled. A row last bound to an
            // active entry would otherwise keep sending that entry's winner_id.
            mViewHolder.mRewardBtn.setOnClickListener(null);
            mViewHolder.mRewardBtn.setBackgroundResource(R.drawable.btn_white10_corners100_bg);
            mViewHolder.mRewardBtn.setTextColor(context.getResources().getColor(R.color.white50));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickRewardListener(onClickReward clickReward) {
        mOnClickReward = clickReward;
    }

    /**
     * Callback for taps on an active reward button. It receives the tapped entry's winner_id.
     */
    public interface onClickReward {
        void onClickRewardListener(String winner_id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mAvatar;
        private TextView mName;
        private TextView mContent;
        private TextView mTime;
        private TextView mRewardBtn;

        public ViewHolder(View view) {
            super(view);
            mAvatar = view.findViewById(R.id.teacher_reward_list_avatar);
            mName = view.findViewById(R.id.teacher_reward_list_name);
            mContent = view.findViewById(R.id.teacher_reward_list_content);
            mTime = view.findViewById(R.id.teacher_reward_list_time);
            mRewardBtn = view.findViewById(R.id.teacher_reward_list_btn);
        }
    }

}
