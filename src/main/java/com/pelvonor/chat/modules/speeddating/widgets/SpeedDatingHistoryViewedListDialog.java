/*
 * Shows a bottom-anchored, full-width dialog listing speed-dating entries in a RecyclerView, one
 * row per JoinDating with avatar, nickname, age, level image and sign. The caller supplies the
 * list through setDatas and a call handler through setOnCallListener; the adapter reads the
 * dialog's datas field for every count and bind. One click listener serves every row: each
 * clickable view carries its view holder as tag, so an avatar tap opens HomepageActivity with the
 * entry's id as "uid", and a call tap passes that id to the listener.
 */
package com.pelvonor.chat.modules.speeddating.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.speeddating.model.JoinDating;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.LinkedList;

public class SpeedDatingHistoryViewedListDialog extends AppCompatDialog {

    /**
     * Starts empty; setDatas swaps the reference without notifying the adapter, so set the list
     * before showing the dialog; a null list yields zero rows.
     */
    private LinkedList<JoinDating> datas = new LinkedList<>();
    private OnCallListener onCallListener;

    public interface OnCallListener {
        void onCall(String anchorId);
    }

    public SpeedDatingHistoryViewedListDialog(@NonNull Context context) {
        // Theme 0 lets AppCompatDialog resolve its dialog theme from the context.
        super(context, 0);
        setContentView(R.layout.dialog_speed_dating_history_viewed_list);
        setWindowAttributes();
        initView();
    }

    /**
     * Transparent background and zero decor padding let the layout reach the screen edges, while
     * full width, wrap-content height and bottom gravity pin it to the bottom.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initView() {
        LoadMoreRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new HistoryDatingListAdapter());
    }

    public void setDatas(LinkedList<JoinDating> datas) {
        this.datas = datas;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    private class HistoryDatingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        HistoryDatingListAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new HistoryDatingListViewHolder(inflater.inflate(R.layout.speed_dating_history_viewed_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof HistoryDatingListViewHolder) {
                JoinDating dating = (JoinDating) getItemData(position);
                HistoryDatingListViewHolder holder = (HistoryDatingListViewHolder) viewHolder;
                holder.avatarView.setImageURI(OtherUtils.getFileUrl(dating.getAvatar()));
                holder.nicknameView.setText(dating.getNickname());
                // Gender is passed as "2" for every row whatever the entry; only the age comes
                // from the data.
                holder.genderAgeView.setGenderAge("2", String.valueOf(dating.getAge()), 1);
                // live_level must be a decimal integer, else Integer.valueOf throws; the min caps
                // it at the last image, so with a 30-image table level 45 shows image 29.
                int index = Integer.valueOf(dating.getLive_level());
                index = Math.min(index, ImageRes.imageLiveLevelRes.length - 1);
                holder.levelView.setImageResource(ImageRes.imageLiveLevelRes[index]);
                holder.signView.setText(dating.getSign());
                holder.data = dating;
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        private Object getItemData(int position) {
            return datas.get(position);
        }

        private class HistoryDatingListViewHolder extends RecyclerView.ViewHolder {
            private JoinDating data;
            private SimpleDraweeView avatarView;
            private TextView nicknameView;
            private GenderAgeView genderAgeView;
            private ImageView levelView;
            private TextView signView;

            HistoryDatingListViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.avatar);
                avatarView.setOnClickListener(onClickListener);
                // The tag is the holder, not the entry, so after the row is rebound for another
                // position a tap still reads the holder's current data.
                avatarView.setTag(this);
                nicknameView = itemView.findViewById(R.id.nickname);
                genderAgeView = itemView.findViewById(R.id.genderAgeView);
                levelView = itemView.findViewById(R.id.level);
                signView = itemView.findViewById(R.id.sign);
                View callBtn = itemView.findViewById(R.id.call);
                callBtn.setOnClickListener(onClickListener);
                callBtn.setTag(this);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before initView
     * creates the adapter and any holder.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HistoryDatingListAdapter.HistoryDatingListViewHolder holder = (HistoryDatingListAdapter.HistoryDatingListViewHolder) v.getTag();
            String uid = holder.data.getId();
            int viewId = v.getId();
            if (viewId == R.id.avatar) {
                Intent intent = new Intent(getContext(), HomepageActivity.class);
                intent.putExtra("uid", uid);
                getContext().startActivity(intent);
            } else if (viewId == R.id.call) {
                // With no listener set, call taps do nothing.
                if (onCallListener != null) {
                    onCallListener.onCall(uid);
                }
            }
        }
    };
}
