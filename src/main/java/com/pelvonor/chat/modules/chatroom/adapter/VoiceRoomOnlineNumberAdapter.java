/*
 * Shows a voice room's online members as rows with an avatar, name, gender and age, wealth badge,
 * signature and follow button. Pages of members are appended through addAllOnlineNumber, which
 * skips members already present. removeUserById drops one member by id. The follow button reads
 * its member from a tag refreshed on each bind. fav then sends a create-follow request, and a
 * successful response marks the member as followed and redraws the list. Avatar taps open the
 * member's homepage for a result, which requires the context to be an Activity.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;

public class VoiceRoomOnlineNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private long mRoomid;
    private Context mContext;
    /**
     * Request code sent with startActivityForResult when an avatar tap opens a member's homepage.
     */
    private static final int INTNET_ONLINE_BACK_REQUIRE_CODE = 300;
    /**
     * Row click listener supplied by the caller and attached once in each ViewHolder. It can find
     * the tapped member through the itemView tag.
     */
    private View.OnClickListener onClickListener;
    /**
     * Changed only through clear, addAllOnlineNumber, removeUserById and the follow response.
     */
    private ArrayList<ChatRoomMemberList.ChatRoomMember> mMemberList = new ArrayList<>();

    public VoiceRoomOnlineNumberAdapter(Context mContext, long roomid, View.OnClickListener onListener) {
        this.mContext = mContext;
        this.mRoomid = roomid;
        onClickListener = onListener;
    }

    /**
     * The index must be in range, or List.get throws IndexOutOfBoundsException. A null entry is
     * returned as null.
     */
    public ChatRoomMemberList.ChatRoomMember getItem(int index) {
        if (mMemberList.get(index) != null) {
            return mMemberList.get(index);
        } else {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_room_voice_online_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatRoomMemberList.ChatRoomMember chatRoomMember = mMemberList.get(position);
        // The tag lets the constructor's row click listener find which member was tapped.
        holder.itemView.setTag(chatRoomMember);
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.civ_avatar.setImageURI(OtherUtils.getFileUrl(chatRoomMember.getAvatar()));
        mHolder.name.setText(chatRoomMember.getNickname());

        mHolder.genderAgeView.setGenderAge(String.valueOf(chatRoomMember.getGender()), chatRoomMember.getAge(), 1);

        int wealth_level = chatRoomMember.getWealth_level();
        // Caps the level at the last wealth icon. For example, with 10 icons, level 14 uses index
        // 9 and level 4 uses index 4.
        int resIndex = Math.min(wealth_level, ImageRes.imageWealthRes.length - 1);
        mHolder.level.setImageResource(ImageRes.imageWealthRes[resIndex]);
        mHolder.sign.setText(chatRoomMember.getSign());

        // The button's tag is refreshed on every bind, so the listener set once in ViewHolder acts
        // on the member now shown.
        mHolder.favBtn.setTag(chatRoomMember);
        // The signed-in user gets no follow button on their own row.
        if (chatRoomMember.getId() == PreferenceManager.getInstance().getUserId()) {
            mHolder.favBtn.setVisibility(View.GONE);
        } else {
            mHolder.favBtn.setVisibility(View.VISIBLE);
        }
        // Only is_fav 1 shows the followed text and gray style; any other value shows the follow
        // style.
        if (chatRoomMember.getIs_fav() == 1) {
            mHolder.favBtn.setText(mContext.getString(R.string.has_followed));
            mHolder.favBtn.setBackgroundResource(R.drawable.shape_corners_solid_gray_d);
        } else {
            mHolder.favBtn.setText(mContext.getString(R.string.fav));
            mHolder.favBtn.setBackgroundResource(R.drawable.shape_corners_solid_red_ff4d81);
        }

        mHolder.civ_avatar.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HomepageActivity.class);
            // The long id is cast to int for the "uid" extra. The cast to Activity below means
            // mContext must be an Activity.
            intent.putExtra("uid", (int) chatRoomMember.getId());
            intent.putExtra("voiceroom_online", true);
            ((Activity) mContext).startActivityForResult(intent, INTNET_ONLINE_BACK_REQUIRE_CODE);
        });
    }

    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    /**
     * Sends a follow request only for members with is_fav 0; clicks on followed members do
     * nothing. On success the flag is set to 1 and the success toast is shown. Errors are
     * ignored.
     */
    private void fav(final ChatRoomMemberList.ChatRoomMember item) {
        String params = "&fuid=" + item.getId();
        if (item.getIs_fav() == 0) {
            String url = ApiUtils.getApiUserFavCreate(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
                if (!MySingleton.showErrorCode(response)) {
                    // The member is looked up by equality when the response arrives, because the
                    // list may have changed while the request was pending. item is updated either
                    // way, and set stores it back only while it is still present.
                    int index = mMemberList.indexOf(item);
                    item.setIs_fav(1);
                    if (index >= 0) {
                        mMemberList.set(index, item);
                    }
                    // A full redraw picks up the followed style on whichever row now holds the
                    // member.
                    notifyDataSetChanged();
                    // is_fav was just set to 1, so this always shows the success string.
                    ToastUtils.getInstance().showToast(item.getIs_fav() > 0 ? mContext.getString(R.string.fav_success) : mContext.getString(R.string.fav_delete_success));
                }
            }, error -> {
            });
            // Volley policy: 5000 ms initial timeout, up to 3 retries, and a backoff multiplier of
            // 1.0, so every retry keeps the same timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView civ_avatar;
        private TextView name;
        private GenderAgeView genderAgeView;
        private ImageView level;
        private TextView sign;
        private TextView favBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Set once per holder. The listener tells rows apart by the itemView tag set in
            // onBindViewHolder.
            itemView.setOnClickListener(onClickListener);
            civ_avatar = itemView.findViewById(R.id.adapter_voice_room_online_avatar);
            name = itemView.findViewById(R.id.adapter_voice_room_online_name);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            level = itemView.findViewById(R.id.wealthLevel);
            sign = itemView.findViewById(R.id.sign);
            favBtn = itemView.findViewById(R.id.favBtn);
            // Reads the member from the tag at tap time, so recycled holders need no new listener.
            favBtn.setOnClickListener(v -> {
                ChatRoomMemberList.ChatRoomMember item = (ChatRoomMemberList.ChatRoomMember) v.getTag();
                fav(item);
            });
        }
    }

    /**
     * Empties the list and redraws all rows, so the next addAllOnlineNumber call starts at
     * position 0.
     */
    public void clear() {
        mMemberList.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. A member is appended only when contains finds no equal
     * entry, using the member type's equals. For example, with 20 rows, a page of 10 that has 3
     * duplicates adds 7 and notifies positions 20 to 26.
     */
    public void addAllOnlineNumber(ArrayList<ChatRoomMemberList.ChatRoomMember> memberList) {
        if (memberList == null || memberList.size() == 0) {
            return;
        }
        if (mMemberList == null) {
            return;
        }

        int oldSize = mMemberList.size();

        for (ChatRoomMemberList.ChatRoomMember chatRoomMember : memberList) {
            if (!mMemberList.contains(chatRoomMember)) {
                mMemberList.add(chatRoomMember);
            }
        }
        if (oldSize != mMemberList.size()) {
            notifyItemRangeInserted(oldSize, Math.abs(mMemberList.size() - oldSize));
        }
    }

    /**
     * Removes only the first member with this id. No match leaves the list unchanged. Returning
     * right after remove keeps the loop from reading past the shortened list, since len is not
     * updated.
     */
    public void removeUserById(long uid) {
        int len = mMemberList.size();
        for (int i = 0; i < len; i++) {
            if (mMemberList.get(i).getId() == uid) {
                mMemberList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
