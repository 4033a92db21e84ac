/*
 * Lists the users waiting for the microphone in a room, showing each one's nickname and avatar.
 * Tapping a row's operation button switches the room manager's mic mode and then approves that
 * user's mic request. setData stores the caller's list reference without notifying, and holders
 * keep their bound position so the click handler can look up the user.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class MicListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TalkUserList.TalkUser> want_talk_list;

    private LiveRoomPresenter liveRoomPresenter;

    public void setLiveRoomPresenter(LiveRoomPresenter liveRoomPresenter) {
        this.liveRoomPresenter = liveRoomPresenter;
    }


    public MicListAdapter(Context context) {
        this.context = context;

    }

    /**
     * The list reference is kept as given, not copied, so changes the caller makes show up on the
     * next bind. The caller must notify the adapter itself.
     */
    public void setData(List<TalkUserList.TalkUser> wantTalkList) {
        this.want_talk_list = wantTalkList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_room_mic_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        TalkUserList.TalkUser talkUser = want_talk_list.get(position);
        viewHolder.textView_name.setText(talkUser.getNickname());
        viewHolder.SimpleDraweeView_avatar.setImageURI(OtherUtils.getFileUrl(talkUser.getAvatar()));
        // Stores the bound position for the click handler; it stays -1 until the holder has been
        // bound once.
        viewHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return want_talk_list == null ? 0 : want_talk_list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView SimpleDraweeView_avatar;
        public TextView textView_name;
        public TextView textView_opera;
        public int position = -1;

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            SimpleDraweeView_avatar = itemView.findViewById(R.id.SimpleDraweeView_avatar);
            textView_name = itemView.findViewById(R.id.textView_name);
            textView_opera = itemView.findViewById(R.id.textView_opera);
            // The click listener is a NoDoubleClickListener constructed with 1000, and the action
            // runs in its onNoDoubleClick callback.
            textView_opera.setOnClickListener(new NoDoubleClickListener(1000) {
                @Override
                public void onNoDoubleClick(View v) {
                    // Clicks are ignored until the holder has a bound position.
                    if (v.getId() == R.id.textView_opera && ViewHolder.this.position != -1) {
                        TalkUserList.TalkUser talkUser = want_talk_list.get(ViewHolder.this.position);
                        // The mic mode is switched before the approval call for the selected
                        // user's id.
                        RoomController.getInstance().getRoomManager().switchMicMod();
                        RoomController.getInstance().getBaseRoomHelper().agreeUserMic(talkUser.getId());
                    }
                }
            });
        }
    }

}
