/*
 * Binds one page of gift cells from a shared gift list, where page cell i shows the gift at
 * absolute index startIndex + i. Because the per-page cap is Integer.MAX_VALUE, a page runs to the
 * end of the list. The selection lives in static fields shared by every adapter instance, one pair
 * for the "store" type and one for "audio", so every page compares its cells against the same
 * absolute index. getView fills the icon, badges, name and price. It then highlights the cell
 * whose absolute index matches the selection for the adapter's type and reports that gift to the
 * GiftSelectedListener, while other cells drop their animation and highlight.
 */
package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
    private GiftSelectedListener listener;
    private Typeface typeface;
    private Context context;

    /**
     * With Integer.MAX_VALUE as the cap, getCount is limited only by how many gifts remain after
     * startIndex.
     */
    private int GIFT_PER_PAGE = Integer.MAX_VALUE;
    /**
     * Absolute index in giftItemList of this adapter's first cell.
     */
    private int startIndex;
    private List<GiftList.GiftItem> giftItemList;
    /**
     * Picks which static selection getView reads: "store" or "audio"; any other value leaves
     * tempSelect at -1, so no cell is highlighted.
     */
    private String type;

    public GiftAdapter(Context context, List<GiftList.GiftItem> list, int index, String type) {
        this.context = context;
        // The font is loaded from assets once per adapter and applied to the price text when a
        // cell view is first inflated.
        typeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
        startIndex = index;
        giftItemList = list;
        this.type = type;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads gifts from giftItemList by absolute index
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // This is the absolute index in giftItemList, e.g. startIndex 8 and position 2 give 10.
        return startIndex + position;
    }

    /**
     * Static, so the value is shared by every GiftAdapter page and survives new instances; values
     * are absolute list indexes, with -1 meaning nothing selected.
     */
    private static int selected = -1;
    private static int pre_selected = -1;
    private static int audio_selected = -1;
    private static int audio_pre_selected = -1;

    public static int getSelected() {
        return selected;
    }

    public static void setSelected(int selected) {
        GiftAdapter.selected = selected;
    }

    public static int getPre_selected() {
        return pre_selected;
    }

    public static void setPre_selected(int pre_selected) {
        GiftAdapter.pre_selected = pre_selected;
    }

    public static int getAudio_selected() {
        return audio_selected;
    }

    public static void setAudio_selected(int audio_selected) {
        GiftAdapter.audio_selected = audio_selected;
    }

    public static int getAudio_pre_selected() {
        return audio_pre_selected;
    }

    public static void setAudio_pre_selected(int audio_pre_selected) {
        GiftAdapter.audio_pre_selected = audio_pre_selected;
    }

    public void setGiftSelectedListener(GiftSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Gifts left from startIndex onward, e.g. 20 gifts and startIndex 16 give 4 cells.
        return Math.min(giftItemList.size() - startIndex, GIFT_PER_PAGE);
    }

    class ViewHolder {
        View root_view;
        ImageView imageView_gift;
        ImageView imageView_award;
        ImageView imageView_xingyun;
        ImageView imageView_fans;
        ImageView imageView_ward;
        ImageView imageView_active;
        ImageView imageView_sound;
        ImageView imageView_yitian;

        TextView textView_price;
        TextView textView_name;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new cell view is inflated once and its child views are cached in a ViewHolder tag, so
        // recycled views skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.room_gift_item, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.root_view = view.findViewById(R.id.root);
            viewHolder.imageView_gift = view.findViewById(R.id.imageView_gift_icon);
            viewHolder.imageView_award = view.findViewById(R.id.imageView_gift_award);
            viewHolder.imageView_xingyun = view.findViewById(R.id.imageView_gift_xingyun);
            viewHolder.imageView_fans = view.findViewById(R.id.imageView_gift_fans);
            viewHolder.imageView_ward = view.findViewById(R.id.imageView_gift_ward);
            viewHolder.imageView_active = view.findViewById(R.id.imageView_gift_active);
            viewHolder.imageView_sound = view.findViewById(R.id.imageView_gift_sound);
            viewHolder.imageView_yitian = view.findViewById(R.id.imageView_gift_yitian);

            viewHolder.textView_price = view.findViewById(R.id.textView_price);
            viewHolder.textView_price.setTypeface(typeface);
            viewHolder.textView_name = view.findViewById(R.id.textView_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int size = giftItemList.size();
        int position = startIndex + i;
        // Cells whose absolute index falls past the list end are returned as they are, without
        // rebinding.
        if (position < size) {
            GiftList.GiftItem giftItem = giftItemList.get(position);
            // A null gift skips the content binding but still gets the selection styling below,
            // and the listener is not called for it.
            if (giftItem != null) {
                OtherUtils.displayImage(context, giftItem.getFilename(), viewHolder.imageView_gift, R.drawable.liwuquesheng);
                viewHolder.imageView_award.setVisibility(giftItem.isStar() ? View.VISIBLE : View.GONE);
                viewHolder.imageView_xingyun.setVisibility(giftItem.isLuck() ? View.VISIBLE : View.GONE);
                viewHolder.imageView_fans.setVisibility(giftItem.isFans() ? View.VISIBLE : View.GONE);
                viewHolder.imageView_ward.setVisibility(giftItem.isWard() ? View.VISIBLE : View.GONE);

                viewHolder.imageView_active.setVisibility(giftItem.isActive() ? View.VISIBLE : View.GONE);
                viewHolder.imageView_sound.setVisibility(giftItem.isSound() ? View.VISIBLE : View.GONE);
                viewHolder.imageView_yitian.setVisibility(giftItem.getType() == 5 ? View.VISIBLE : View.GONE);

                viewHolder.textView_name.setText(giftItem.getName());
                // Price text is the formatted price followed by the coin label string resource.
                String price = OtherUtils.format3Num(giftItem.getPrice()) + context.getResources().getString(R.string.text_coin);
                viewHolder.textView_price.setText(price);
            }
            int tempSelect = -1;
            switch (type) {
                case "store":
                    tempSelect = getSelected();
                    break;
                case "audio":
                    tempSelect = getAudio_selected();
                    break;
            }

            // Absolute indexes are compared, so a selection made on one page matches only the cell
            // on the page that holds that index.
            if (tempSelect == position) {
                // Each selected cell starts its own copy of the show animation.
                viewHolder.imageView_gift.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_gift_show));
                viewHolder.root_view.setBackground(context.getResources().getDrawable(R.drawable.room_gift_item_bg));
                // The listener runs on every bind of the selected cell, not only on a tap, and
                // gets two calls: first with the gift's intro text, then with the whole item.
                if (listener != null && giftItem != null) {
                    listener.onGiftSelected(tempSelect, giftItem.getIntro());
                    listener.onGiftSelected(tempSelect, giftItem);
                }
                viewHolder.textView_price.setTextColor(context.getResources().getColor(R.color.room_msg_text_nickname_new));
            } else {
                // A recycled view may still carry the show animation from when it held the
                // selected gift, so the animation is cancelled and cleared before the view is
                // reused.
                if (viewHolder.imageView_gift.getAnimation() != null) {
                    viewHolder.imageView_gift.getAnimation().cancel();
                    viewHolder.imageView_gift.clearAnimation();
                    viewHolder.imageView_gift.setAnimation(null);
                }
                viewHolder.root_view.setBackground(null);
                viewHolder.textView_price.setTextColor(context.getResources().getColor(R.color.white60));
            }
        }
        return view;
    }
}
