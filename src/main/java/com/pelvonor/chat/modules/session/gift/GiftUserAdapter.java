/*
 * Lists gift recipients as avatars with a selection mark. The room owner comes first, then the
 * given users other than the current user, then users from the static
 * GiftPickerView.mSendHistoryList who are not already listed. setData fills the displayed
 * mUserList and also takes a snapshot, mUserOnMicList, before the history users are appended.
 * Select-all mode marks the users in that snapshot, and getUserOnMicList joins their ids.
 * Otherwise a single selection, an index set from a given user id or by a tap, is marked; a tap
 * also reports the user through IOnClickItemListener and leaves select-all mode.
 */
package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TalkUserList.TalkUser> mUserList = new ArrayList<>();
    private List<TalkUserList.TalkUser> mUserOnMicList = new ArrayList<>();
    private Context mContext;
    private IOnClickItemListener listener;
    /**
     * When true, every user in mUserOnMicList is marked in place of the single mSelected row.
     */
    private boolean isSelectedAll;
    /**
     * Index into mUserList of the single selected user, or -1 when the id passed to setData is not
     * listed.
     */
    private int mSelected;

    public void setOnClickItemListener(IOnClickItemListener listener) {
        this.listener = listener;
    }

    public interface IOnClickItemListener {
        void onDistoryView(long id, String nickname, String avatar);
    }

    public GiftUserAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_gift_user_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).avator.setImageURI(OtherUtils.getFileUrl(mUserList.get(position).getAvatar()));
        ((ViewHolder) holder).nickName.setText(mUserList.get(position).getNickname());
        if (isSelectedAll) {
            //全选时标记麦上的用户
            if (mUserOnMicList.contains(mUserList.get(position))) {
                ((ViewHolder) holder).selected.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).selected.setVisibility(View.GONE);
            }
        } else {
            ((ViewHolder) holder).selected.setVisibility(position == mSelected ? View.VISIBLE : View.GONE);
        }
        ((ViewHolder) holder).root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection changes only when a listener is set; isSelectedAll is cleared so that
                // just the tapped row is marked.
                if (listener != null) {
                    listener.onDistoryView(mUserList.get(position).getId(), mUserList.get(position).getNickname(), mUserList.get(position).getAvatar());
                    mSelected = position;
                    notifyDataSetChanged();
                    isSelectedAll = false;
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mUserList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avator;
        private TextView nickName;
        private ImageView selected;
        private View root;

        public ViewHolder(View view) {
            super(view);
            this.root = view;
            avator = view.findViewById(R.id.gift_user_avator);
            nickName = view.findViewById(R.id.gift_user_nickname);
            selected = view.findViewById(R.id.gift_user_avator_selected);

        }
    }

    public void setData(List<TalkUserList.TalkUser> mUserList, long id) {
        if (mUserList != null && this.mUserList != null) {
            this.mUserList.clear();
            mUserOnMicList.clear();
            //将房主添加到容器的第一位置
            RoomStateInfo roomStateinfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
            // The room owner is built as a new TalkUser from the room state and placed at index 0.
            this.mUserList.add(addUser(roomStateinfo.getAvatar(), roomStateinfo.getNickname(), roomStateinfo.getId()));
            //跳过自己，将麦上的其他用户添加到集合中
            for (TalkUserList.TalkUser user : mUserList) {
                // Entries with the current user's id are left out.
                if (user.getId() != PreferenceManager.getInstance().getUserId()) {
                    this.mUserList.add(user);
                }
            }
            // The snapshot is taken before history users are appended, so select-all and
            // getUserOnMicList cover only the owner and these users.
            mUserOnMicList.addAll(this.mUserList);
            addSendHistory(id);
        }
    }

    /**
     * Variant with no talk users: the list holds only the owner followed by the history users.
     */
    public void setData(long id) {
        if (mUserList == null) return;
        this.mUserList.clear();
        mUserOnMicList.clear();
        //将房主添加到容器的第一位置
        RoomStateInfo roomStateinfo = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        this.mUserList.add(addUser(roomStateinfo.getAvatar(), roomStateinfo.getNickname(), roomStateinfo.getId()));
        mUserOnMicList.addAll(this.mUserList);
        addSendHistory(id);
    }

    private void addSendHistory(long uid) {
        for (TalkUserList.TalkUser user : GiftPickerView.mSendHistoryList) {
            int originSelect = 0;
            // Walks mUserList and appends the history user when the last index is reached with no
            // id match, e.g. ids [7, 9] and history id 12 add 12 at index 2. The walk then reaches
            // the new entry, matches its id and stops.
            while (originSelect < mUserList.size() && user.getId() != mUserList.get(originSelect).getId()) {
                if (originSelect == mUserList.size() - 1) {
                    mUserList.add(user);
                }
                originSelect++;
            }
        }
        // mSelected becomes the first index whose id equals uid; each miss sets it to -1, so it
        // stays -1 when none matches.
        for (int i = 0; i < mUserList.size(); i++) {
            if (mUserList.get(i).getId() == uid) {
                mSelected = i;
                return;
            }
            mSelected = -1;
        }
    }

    public TalkUserList.TalkUser addUser(String avatar, String nickName, long id) {
        TalkUserList.TalkUser userAdd = new TalkUserList.TalkUser();
        userAdd.setAvatar(avatar);
        userAdd.setNickname(nickName);
        userAdd.setId(id);
        return userAdd;
    }

    /**
     * 当送完礼物后，将自己送出礼物的用户添加到历史
     */

    public void addTalkUser(TalkUserList.TalkUser mSelectedUser) {
        // Keeps the history at no more than three users by dropping the oldest first, even when
        // the new user is already in it.
        if (GiftPickerView.mSendHistoryList.size() >= 3) {
            GiftPickerView.mSendHistoryList.remove(0);
        }
        // An empty history gets the user at once; the loop below then matches that user and
        // returns.
        if (GiftPickerView.mSendHistoryList.size() == 0) {
            GiftPickerView.mSendHistoryList.add(mSelectedUser);
        }
        int position = 0;
        while (position < GiftPickerView.mSendHistoryList.size()) {
            if (mSelectedUser.getId() == GiftPickerView.mSendHistoryList.get(position).getId()) {
                return;
            }
            if (position == GiftPickerView.mSendHistoryList.size() - 1) {
                GiftPickerView.mSendHistoryList.add(mSelectedUser);
            }
            position++;
        }
    }

    public void selectAll(boolean isSelected) {
        isSelectedAll = isSelected;
        notifyDataSetChanged();
    }

    public String getUserOnMicList() {
        if (mUserOnMicList == null) {
            return null;
        }
        String userOnMic = "";
        for (int i = 0; i < mUserOnMicList.size(); i++) {
            userOnMic += mUserOnMicList.get(i).getId();
            // The separator goes only between ids, e.g. ids 3, 8 and 15 give "3,8,15", and a
            // single id gives "3".
            userOnMic += mUserOnMicList.size() == 1 ? "" : (i == mUserOnMicList.size() - 1 ? "" : ",");
        }
        return userOnMic;

    }


    /**
     * Returns the adapter's own list object, so later setData calls change what the caller holds.
     */
    public List<TalkUserList.TalkUser> getAllUserOnMicList() {

        return mUserOnMicList;

    }

}
