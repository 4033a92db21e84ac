/*
 * Binds user entries to avatar tiles with an optional VIP badge in a RecyclerView, and forwards
 * taps and long presses to a listener as adapter positions. The constructor keeps the caller's
 * list and does not copy it, and addAll and clear change that same list in place. addAll notifies
 * only the inserted range, while clear refreshes everything. For the signed-in user's own entry,
 * the avatar stored in PreferenceManager is shown instead of the one in the data.
 */
package com.pelvonor.chat.modules.speeddating.adapter;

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
import com.pelvonor.chat.modules.speeddating.model.HomeUserListBean;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class DatingHomeUserListAdapter extends RecyclerView.Adapter {
    private static final String TAG = DatingHomeUserListAdapter.class.getSimpleName();
    private List<HomeUserListBean.DataBean> list;
    private Context context;
    /**
     * Optional; when null, taps are ignored and long presses are reported as not consumed.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public DatingHomeUserListAdapter(Context context, List<HomeUserListBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * The old size is the start of the insert; for example, with 5 items and 3 added, rows 5 to 7
     * are notified. An empty onlineList leaves the list unchanged and sends no notification.
     */
    public void addAll(List<HomeUserListBean.DataBean> onlineList) {
        int start = list.size();
        if (list.addAll(onlineList))
            notifyItemRangeInserted(start, onlineList.size());
    }

    public void clear() {
        list.clear();
        // A full refresh, because every row is removed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same audience item layout, whatever the view type argument is.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.room_audience_list_item, viewGroup, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        // Stores the position at bind time so the click handlers can report it; each rebind
        // overwrites it.
        personViewHolder.position = position;
        HomeUserListBean.DataBean gif = list.get(position);
        String avatar = gif.getAvatar();
        // Compares ids case-insensitively with the stored user id converted to a string; this
        // expects getId to be non-null.
        if (gif.getId().equalsIgnoreCase(String.valueOf(PreferenceManager.getInstance().getUserId()))) {
            avatar = PreferenceManager.getInstance().getUserAvatar();
        }
        // Skips the reload when the view's image_id tag already equals the avatar, ignoring case;
        // a missing tag always triggers setImageURI, and any tag present must be a String for the
        // cast.
        if (personViewHolder.headImageView.getTag(R.id.image_id) == null || !((String) personViewHolder.headImageView.getTag(R.id.image_id)).equalsIgnoreCase(avatar)) {
            personViewHolder.headImageView.setImageURI(OtherUtils.getFileUrl(avatar));
        }

        // With no vip_data the badge view is left as it is.
        if (gif.getVip_data() != null) {
            showVipLevel(personViewHolder.iv_vip_level, gif.getVip_data().getLevel());
        }
    }

    /**
     * Level "0" hides the badge, any other non-null level shows the image from
     * ImageRes.getVipLevel, and a null level leaves the view unchanged.
     */
    private void showVipLevel(ImageView vView, String vLevel) {
        if (vLevel != null) {
            if (!"0".equalsIgnoreCase(vLevel)) {
                vView.setImageResource(ImageRes.getVipLevel(vLevel));
                vView.setVisibility(View.VISIBLE);
            } else {
                vView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Listens on the whole row for both taps and long presses, reporting the position captured at
     * bind time.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public View rootView;
        public SimpleDraweeView headImageView;
        public ImageView iv_vip_level;
        public int position;


        public PersonViewHolder(View itemView) {
            super(itemView);

            headImageView = itemView.findViewById(R.id.imageView_header);
            iv_vip_level = itemView.findViewById(R.id.iv_vip_level);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != onRecyclerViewListener) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != onRecyclerViewListener) {
                // The listener decides whether the long press is consumed; with no listener, false
                // lets the press pass on unconsumed.
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
