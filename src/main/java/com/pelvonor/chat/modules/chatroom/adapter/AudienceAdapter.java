/*
 * Binds a list of room members to rows that show an avatar, a wealth-level icon, a VIP badge, and
 * either a ward icon or a fan-club icon. The list passed to the constructor is used directly;
 * addAll and clear change it and send the matching RecyclerView notifications. Each holder records
 * the position it was last bound to, and item clicks and long clicks pass that position to an
 * optional OnRecyclerViewListener.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class AudienceAdapter extends RecyclerView.Adapter {

    private static final String TAG = "AudienceAdapter";
    private Context context;
    private List<ChatRoomMemberList.ChatRoomMember> list;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public AudienceAdapter(Context context, List<ChatRoomMemberList.ChatRoomMember> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Notifies only the appended range, starting at the old size: a list of 5 plus 3 new members
     * reports 3 items inserted at position 5. If addAll reports no change, nothing is notified.
     */
    public void addAll(List<ChatRoomMemberList.ChatRoomMember> joblist) {
        int lastIndex = this.list.size();
        if (this.list.addAll(joblist)) {
            notifyItemRangeInserted(lastIndex, joblist.size());
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.room_audience_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        // The bound position is kept on the holder so the click handlers can report it without a
        // lookup.
        personViewHolder.position = position;
        ChatRoomMemberList.ChatRoomMember person = list.get(position);
        String avatar = person.getAvatar();
        // For the signed-in user's own row, the avatar comes from local preferences instead of the
        // member data.
        if (person.getId() == PreferenceManager.getInstance().getUserId()) {
            avatar = PreferenceManager.getInstance().getUserAvatar();
        }
        // The image is reloaded only when the tag stored under image_id is missing or differs from
        // avatar, ignoring case; this adapter never sets that tag itself.
        if (personViewHolder.headImageView.getTag(R.id.image_id) == null || !((String) personViewHolder.headImageView.getTag(R.id.image_id)).equalsIgnoreCase(avatar)) {
            personViewHolder.headImageView.setImageURI(OtherUtils.getFileUrl(avatar));
        }

        int wealth_level = person.getWealth_level();
        // The wealth level is clamped to the last icon: with 10 icons, level 15 uses index 9.
        personViewHolder.levelImageView.setImageResource(ImageRes.imageWealthRes[Math.min(wealth_level, ImageRes.imageWealthRes.length - 1)]);

        // Without VIP data the badge is hidden; otherwise iv_vip_level changes only when a level
        // string is present.
        if (person.getVip_data() != null) {
            String vipLevel = person.getVip_data().getLevel();
            showVipLevel(personViewHolder.iv_vip_level, vipLevel);
        } else {
            personViewHolder.iv_vip_level.setVisibility(View.GONE);
        }
        // A ward level other than null or "0" wins over the club level, and the two icons are
        // never shown together. If neither is present, both icons are hidden.
        if (person.getWard_data() != null && person.getWard_data().getLevel() != null && !"0".equals(person.getWard_data().getLevel())) {
            String level = person.getWard_data().getLevel();
            personViewHolder.iv_protect_level.setImageResource(ImageRes.getLiveRoomAudienceListWardRes(level));
            personViewHolder.iv_protect_level.setVisibility(View.VISIBLE);
            personViewHolder.iv_club_level.setVisibility(View.GONE);
        } else if (person.getClub_level() > 0) {
            int clubLevel = person.getClub_level();
            personViewHolder.iv_club_level.setImageResource(ImageRes.getFansGroupIcon(clubLevel));
            personViewHolder.iv_club_level.setVisibility(View.VISIBLE);
            personViewHolder.iv_protect_level.setVisibility(View.GONE);
        } else {
            personViewHolder.iv_protect_level.setVisibility(View.GONE);
            personViewHolder.iv_club_level.setVisibility(View.GONE);
        }
    }

    /**
     * A level of "0" hides the badge, and any other non-null value is mapped to an icon through
     * ImageRes.getVipLevel.
     */
    private void showVipLevel(ImageView iv_vip_level, String vipLevel) {
        if (vipLevel != null) {
            if (!"0".equalsIgnoreCase(vipLevel)) {
                iv_vip_level.setImageResource(ImageRes.getVipLevel(vipLevel));
                iv_vip_level.setVisibility(View.VISIBLE);
            } else {
                iv_vip_level.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Click and long-click listeners are attached once per holder, and they read position, which
     * is updated on each bind.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        public SimpleDraweeView headImageView;
        public ImageView levelImageView;
        public ImageView iv_vip_level;
        public ImageView iv_protect_level;
        public ImageView iv_club_level;
        public View rootView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.imageView_header);
            levelImageView = itemView.findViewById(R.id.imageView_level);
            iv_vip_level = itemView.findViewById(R.id.iv_vip_level);
            iv_protect_level = itemView.findViewById(R.id.iv_protect_level);
            iv_club_level = itemView.findViewById(R.id.iv_club_level);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }


        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long-click result comes from the listener, so it decides whether the event is
            // consumed. Without a listener it returns false.
            if (onRecyclerViewListener != null) {
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }


    /**
     * Callbacks receive the adapter position that was recorded at bind time.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }


}
