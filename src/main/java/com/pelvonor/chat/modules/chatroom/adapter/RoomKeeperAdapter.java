/*
 * Binds a list of User objects into rows of item_room_keeper_list, each showing an avatar, a
 * nickname and an optional level badge. The constructor keeps the caller's list reference, so rows
 * change only after the caller edits that list and notifies the adapter.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomKeeperAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    /**
     * Replaced by the constructor argument. getItemCount treats a null list as zero rows, so
     * binding is never reached in that case.
     */
    private List<User> mData = new ArrayList<>();

    public RoomKeeperAdapter(Context mContext, List<User> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_keeper_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        User user = mData.get(position);
        mHolder.civ_avatar.setImageURI(OtherUtils.getFileUrl(user.getAvatar()));
        mHolder.tv_name.setText(user.getNickname());
        // Reset before the check because rows are recycled: without it, a row last bound to a user
        // with a badge would keep showing that image.
        mHolder.iv_protect_icon.setVisibility(View.GONE);
        mHolder.iv_protect_icon.setImageResource(R.color.transparent);
        // The badge shows only when ward data exists, its level is non-null and the level is not
        // "0". For example, level "3" loads ImageRes.getVoiceWardLevel("3"), while a null level or
        // "0" leaves the icon hidden.
        if (user.getWard_data() != null && user.getWard_data().getLevel() != null && !"0".equalsIgnoreCase(user.getWard_data().getLevel())) {
            mHolder.iv_protect_icon.setImageResource(ImageRes.getVoiceWardLevel(user.getWard_data().getLevel()));
            mHolder.iv_protect_icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView civ_avatar;
        public TextView tv_name;
        public ImageView iv_protect_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_avatar = itemView.findViewById(R.id.civ_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_protect_icon = itemView.findViewById(R.id.iv_protect_icon);
        }
    }
}
