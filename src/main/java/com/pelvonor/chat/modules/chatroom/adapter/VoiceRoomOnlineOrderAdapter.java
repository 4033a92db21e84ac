/*
 * Shows a list of TalkUser entries with the same row layout, wealth badge, follow button and
 * homepage launch as the online member list. Unlike that list, addAllOnlineOrder replaces the
 * whole content on each call and redraws. The follow button reads its user from a tag set during
 * binding. fav sends a create-follow request keyed by the user's uid field, while the own-row
 * check and removeUserById compare the id field.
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
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomOnlineOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Request code sent with startActivityForResult when an avatar tap opens a user's homepage.
     */
    private static final int INTNET_ONLINE_BACK_REQUIRE_CODE = 300;
    /**
     * Row click listener from the caller, attached in each ViewHolder. It reads the tapped user
     * from the itemView tag.
     */
    private View.OnClickListener onClickListener;
    private List<TalkUserList.TalkUser> mOrderList = new ArrayList<>();

    public VoiceRoomOnlineOrderAdapter(Context mContext, View.OnClickListener onListener) {
        this.mContext = mContext;
        onClickListener = onListener;
    }

    /**
     * The index must be in range, or List.get throws IndexOutOfBoundsException. A null entry is
     * returned as null.
     */
    public TalkUserList.TalkUser getItem(int index) {
        if (mOrderList.get(index) != null) {
            return mOrderList.get(index);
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
        TalkUserList.TalkUser talkUser = mOrderList.get(position);
        // The tag lets the row click listener identify the tapped user.
        holder.itemView.setTag(talkUser);
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.civ_avatar.setImageURI(OtherUtils.getFileUrl(talkUser.getAvatar()));
        mHolder.name.setText(talkUser.getNickname());
        mHolder.genderAgeView.setGenderAge(String.valueOf(talkUser.getGender()), talkUser.getAge(), 1);

        int wealth_level = talkUser.getWealth_level();
        // Caps the level at the last wealth icon. For example, with 10 icons, level 12 uses index
        // 9.
        int resIndex = Math.min(wealth_level, ImageRes.imageWealthRes.length - 1);
        mHolder.level.setImageResource(ImageRes.imageWealthRes[resIndex]);
        mHolder.sign.setText(talkUser.getSign());

        // Refreshed on every bind, so the button's single listener acts on the user now shown.
        mHolder.favBtn.setTag(talkUser);
        // The signed-in user's own row hides the follow button.
        if (talkUser.getId() == PreferenceManager.getInstance().getUserId()) {
            mHolder.favBtn.setVisibility(View.GONE);
        } else {
            mHolder.favBtn.setVisibility(View.VISIBLE);
        }
        // Only is_fav 1 shows the followed style; any other value shows the follow style.
        if (talkUser.getIs_fav() == 1) {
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
            intent.putExtra("uid", (int) talkUser.getId());
            intent.putExtra("voiceroom_online", true);
            ((Activity) mContext).startActivityForResult(intent, INTNET_ONLINE_BACK_REQUIRE_CODE);
        });
    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }

    private void fav(final TalkUserList.TalkUser item) {
        // fuid comes from getUid, while the rest of this class matches users by getId.
        String params = "&fuid=" + item.getUid();
        // Only unfollowed users trigger a request. Success sets is_fav to 1, redraws, and shows
        // the success toast. Errors are ignored.
        if (item.getIs_fav() == 0) {
            String url = ApiUtils.getApiUserFavCreate(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
                if (!MySingleton.showErrorCode(response)) {
                    // The user is looked up when the response arrives, since the list may have
                    // been replaced meanwhile. set stores the same object back only while it is
                    // still present.
                    int index = mOrderList.indexOf(item);
                    item.setIs_fav(1);
                    if (index >= 0) {
                        mOrderList.set(index, item);
                    }
                    notifyDataSetChanged();
                    // is_fav was just set to 1, so the success string is the one shown.
                    ToastUtils.getInstance().showToast(item.getIs_fav() > 0 ? mContext.getString(R.string.fav_success) : mContext.getString(R.string.fav_delete_success));
                }
            }, error -> {
            });
            // 5000 ms initial timeout, up to 3 retries, and a multiplier of 1.0, so the timeout
            // stays the same on each retry.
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
            // Set once per holder. Rows are told apart by the tag set during binding.
            itemView.setOnClickListener(onClickListener);
            civ_avatar = itemView.findViewById(R.id.adapter_voice_room_online_avatar);
            name = itemView.findViewById(R.id.adapter_voice_room_online_name);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            level = itemView.findViewById(R.id.wealthLevel);
            sign = itemView.findViewById(R.id.sign);
            favBtn = itemView.findViewById(R.id.favBtn);
            // The user is read from the button's tag at tap time, so recycled holders act on their
            // current row.
            favBtn.setOnClickListener(v -> {
                TalkUserList.TalkUser item = (TalkUserList.TalkUser) v.getTag();
                fav(item);
            });
        }
    }

    /**
     * Only empties the list. The view is not notified here, so rows update on the caller's next
     * notification or the next addAllOnlineOrder.
     */
    public void clear() {
        mOrderList.clear();
    }

    /**
     * Null input keeps the current rows, while an empty list clears them. Otherwise the content is
     * replaced as a whole; for example, 8 rows followed by a list of 5 leaves exactly those 5.
     */
    public void addAllOnlineOrder(List<TalkUserList.TalkUser> orderList) {
        if (orderList == null) {
            return;
        }

        if (mOrderList != null) {
            mOrderList.clear();
            mOrderList.addAll(orderList);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first user with this id. No match leaves the list as it was. The return
     * right after remove stops the loop before it uses the stale len.
     */
    public void removeUserById(long uid) {
        int len = mOrderList.size();
        for (int i = 0; i < len; i++) {
            if (mOrderList.get(i).getId() == uid) {
                mOrderList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
