/*
 * Lists users together with their view_at_text. Each row is either unmasked (avatar, name, gender
 * and age, level badges, chat button) or masked (blurred avatar, name placeholder image,
 * see-detail prompt). A row is unmasked when the adapter-wide flags from setVip(String) or
 * setIsView are on, or when its position is in hasPayedPositionSet. Tapping a masked row opens
 * UnlockPayDialog, whose success callback records the position and rebinds that row unmasked;
 * tapping an unmasked row opens HomepageActivity. The chat button either hands the user to the
 * AccostClickListener or opens ChatActivity, depending on is_accost_city.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.me.widget.UnlockPayDialog;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SeenMeAdapter extends RecyclerView.Adapter<SeenMeAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<User> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Adapter-wide unlock flag set by setVip(String). It is true for any level other than "0",
     * null included.
     */
    private boolean isVip;
    private boolean isView;
    /**
     * Positions unlocked through UnlockPayDialog, keyed by adapter position rather than by user
     * id. Neither addAll nor clear changes this set.
     */
    HashSet<Integer> hasPayedPositionSet = new HashSet<>();

    private AccostClickListener accostClickListener;


    public interface AccostClickListener {
        void accostClick(User user, int postion, ImageView iv_chat);
    }

    public SeenMeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_seen_me, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User user = mDatas.get(position);
        setVip(holder, user);
        // Joins the recent_viewed string and view_at_text with no separator between them.
        holder.tv_time.setText(String.format("%s%s", mContext.getString(R.string.recent_viewed), user.getView_at_text()));

        // Uses the same unlock test as handleItemClickEvent. The two must stay in step, so that a
        // row shown unmasked also opens the profile when tapped.
        if (isVip || isView || checkIfPayed(position)) {
            // A recycled holder may still carry the masked layout, so every toggled view is reset
            // before the row is filled.
            resetViewToNormal(holder);


            int live_level = user.getLive_level();
            int wealth_level = user.getWealth_level();

            holder.civ_avatar.setImageURI(OtherUtils.getFileUrl(user.getAvatar()));
            holder.tv_name.setText(user.getNickname());
            holder.genderAgeView.setGenderAge(String.valueOf(user.getGender()), String.valueOf(user.getAge()), 1);
            // Math.min clamps the level to the last drawable. With a 10-entry array, level 14
            // shows index 9.
            holder.sdv_live_level.setImageResource(ImageRes.imageLiveLevelRes[Math.min(live_level, ImageRes.imageLiveLevelRes.length - 1)]);
            holder.sdv_wealth_level.setImageResource(ImageRes.imageWealthRes[Math.min(wealth_level, ImageRes.imageWealthRes.length - 1)]);

            // is_accost_city "0" selects the icon_visitor_has_accost icon and sends the tap to
            // accostClickListener, which must be set before such a row is tapped. Any other value
            // opens the chat directly.
            if ("0".equals(user.getIs_accost_city())) {
                holder.iv_chat.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_visitor_has_accost));
            } else {
                holder.iv_chat.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_visitor_chat));
            }
            holder.iv_chat.setOnClickListener(v -> {
                if ("0".equals(user.getIs_accost_city())) {
                    accostClickListener.accostClick(user, position, holder.iv_chat);
                } else {
                    ChatActivity.toChat(mContext, user.getUid() + "", user.getNickname(), user.getAvatar());
                }
            });
        } else {

            // Masked path: hides the name and chat controls and shows the blurred avatar. Both the
            // see-detail button and the whole row lead to the unlock dialog.
            resetViewToMask(holder);
            setNickName(holder, user);


            holder.civ_avatar_blur.setImageURI(OtherUtils.getFileUrl(user.getAvatar_blur()));

            holder.tv_see_detail.setOnClickListener(v -> handleItemClickEvent(position, user));
        }
        // Set on both paths, so a recycled row never keeps the previous item's click handler.
        holder.itemView.setOnClickListener(v -> handleItemClickEvent(position, user));

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView civ_avatar;
        SimpleDraweeView civ_avatar_blur;
        ImageView iv_vip_level;
        TextView tv_name;
        GenderAgeView genderAgeView;
        SimpleDraweeView sdv_live_level;
        SimpleDraweeView sdv_wealth_level;
        TextView tv_time;
        ImageView iv_mask_name;
        TextView tv_see_detail;
        ImageView iv_chat;


        public ViewHolder(View itemView) {
            super(itemView);
            civ_avatar = itemView.findViewById(R.id.civ_avatar);
            civ_avatar_blur = itemView.findViewById(R.id.civ_avatar_blur);
            iv_vip_level = itemView.findViewById(R.id.iv_vip_level);
            tv_name = itemView.findViewById(R.id.tv_name);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            sdv_live_level = itemView.findViewById(R.id.sdv_live_level);
            sdv_wealth_level = itemView.findViewById(R.id.sdv_wealth_level);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_mask_name = itemView.findViewById(R.id.iv_mask_name);
            tv_see_detail = itemView.findViewById(R.id.tv_see_detail);
            iv_chat = itemView.findViewById(R.id.iv_chat);


        }
    }

    /**
     * Sets the adapter-wide unlock flag from a level string. This differs from the private
     * overload below, which shows a listed user's badge. Nothing is notified, so only rows bound
     * afterwards are affected.
     */
    public void setVip(String level) {
        this.isVip = !"0".equals(level);
    }

    /**
     * Also unlocks every row. Like setVip(String), it does not notify, so the caller must refresh
     * the list.
     */
    public void setIsView(boolean isView) {
        this.isView = isView;
    }

    public void setAccostClickListener(AccostClickListener accostClickListener) {
        this.accostClickListener = accostClickListener;
    }

    /**
     * Shows the listed user's VIP badge only when the level is present and not "0". A missing
     * vip_data, a null level or "0" hides it, so recycled rows drop stale badges.
     */
    private void setVip(ViewHolder holder, User user) {
        if (user.getVip_data() != null && user.getVip_data().getLevel() != null) {
            if (!"0".equalsIgnoreCase(user.getVip_data().getLevel())) {
                holder.iv_vip_level.setImageResource(ImageRes.getVipLevel(user.getVip_data().getLevel()));
                holder.iv_vip_level.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_level.setVisibility(View.GONE);

            }
        } else {
            holder.iv_vip_level.setVisibility(View.GONE);
        }
    }

    /**
     * This method and resetViewToMask set the same nine views to opposite visibilities. A view
     * added to one must be added to the other, or recycled rows will mix the two states.
     */
    private void resetViewToNormal(ViewHolder holder) {
        holder.iv_mask_name.setVisibility(View.GONE);
        holder.tv_see_detail.setVisibility(View.GONE);
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.iv_chat.setVisibility(View.VISIBLE);
        holder.civ_avatar.setVisibility(View.VISIBLE);
        holder.civ_avatar_blur.setVisibility(View.GONE);
        holder.sdv_wealth_level.setVisibility(View.VISIBLE);
        holder.sdv_live_level.setVisibility(View.VISIBLE);
        holder.genderAgeView.setVisibility(View.VISIBLE);
    }

    private void resetViewToMask(ViewHolder holder) {
        holder.tv_name.setVisibility(View.GONE);
        holder.iv_mask_name.setVisibility(View.VISIBLE);
        holder.tv_see_detail.setVisibility(View.VISIBLE);
        holder.iv_chat.setVisibility(View.GONE);
        holder.civ_avatar.setVisibility(View.GONE);
        holder.civ_avatar_blur.setVisibility(View.VISIBLE);
        holder.sdv_wealth_level.setVisibility(View.GONE);
        holder.sdv_live_level.setVisibility(View.GONE);
        holder.genderAgeView.setVisibility(View.GONE);
    }

    /**
     * The size check is only a shortcut: contains on an empty set would also return false.
     */
    private boolean checkIfPayed(int position) {
        if (hasPayedPositionSet.size() == 0) {
            return false;
        }
        return hasPayedPositionSet.contains(position);
    }

    /**
     * Without a title alias, shows a blur image chosen by nickname length. Lengths 2 to 5 each get
     * their own drawable; every other length (0, 1, 6 and up) gets text_blur_7. With an alias,
     * only the name is unmasked and the alias is shown as plain text.
     */
    private void setNickName(ViewHolder holder, User user) {
        if (TextUtils.isEmpty(user.getTitle_alias())) {

            switch (user.getNickname().length()) {
                case 2:
                    holder.iv_mask_name.setImageDrawable(mContext.getResources().getDrawable(R.drawable.text_blur_2));
                    break;
                case 3:
                    holder.iv_mask_name.setImageDrawable(mContext.getResources().getDrawable(R.drawable.text_blur_3));
                    break;
                case 4:
                    holder.iv_mask_name.setImageDrawable(mContext.getResources().getDrawable(R.drawable.text_blur_4));
                    break;
                case 5:
                    holder.iv_mask_name.setImageDrawable(mContext.getResources().getDrawable(R.drawable.text_blur_5));
                    break;
                default:
                    holder.iv_mask_name.setImageDrawable(mContext.getResources().getDrawable(R.drawable.text_blur_7));
                    break;
            }

        } else {
            holder.iv_mask_name.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(user.getTitle_alias());
        }
    }

    /**
     * mContext must be an AppCompatActivity, because the else branch casts it to Activity and
     * AppCompatActivity to host the dialog.
     */
    private void handleItemClickEvent(int position, User user) {
        if (isVip || isView || checkIfPayed(position)) {
            Intent intent = new Intent(mContext, HomepageActivity.class);
            intent.putExtra("uid", user.getUid());
            mContext.startActivity(intent);
        } else {

            UnlockPayDialog payDialog = new UnlockPayDialog((Activity) mContext, user.getView_coins(), user.getUid(),
                    () -> {
                        hasPayedPositionSet.add(position);
                        notifyItemChanged(position);

                    });
            payDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "UnlockPayDialog");

        }
    }

    /**
     * Appends and notifies only the new range. An empty list notifies nothing.
     */
    public void addAll(List<User> userList) {
        int size = mDatas.size();
        if (mDatas.addAll(userList)) {
            notifyItemRangeInserted(size, userList.size());
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not reported to the
     * RecyclerView.
     */
    public List<User> getDatas() {
        return mDatas;
    }
}
