/*
 * Lists bag items from a start index to the end of the list, showing each item's icon, its name
 * with "×" and the count, and its price text in a font bundled with the app. The cell whose
 * absolute index equals the static selected value is highlighted. While that cell is being bound,
 * it reports itself to the registered listener. The selected and previously selected indexes are
 * static, so every instance shares them.
 */
package com.pelvonor.chat.modules.session.gift.bag;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class BagGiftAdapter extends BaseAdapter {
    /**
     * Stored only for callers through the static accessors; nothing in this class reads it.
     */
    private static int pre_selected = -1;
    /**
     * Absolute index into bagItemList, with -1 meaning no selection, compared against each cell's
     * startIndex + position.
     */
    private static int selected = -1;
    public List<BagItemList.BagItem> bagItemList;
    private BagGiftSelectedListener listener;
    private Context context;
    /**
     * At Integer.MAX_VALUE this cap never applies, so the count is simply the number of items from
     * startIndex onward.
     */
    private int GIFT_PER_PAGE = Integer.MAX_VALUE;
    private Typeface typeface;
    private int startIndex;

    public BagGiftAdapter(Context context2, List<BagItemList.BagItem> bagItemList2, int startIndex2) {
        context = context2;
        // The font is loaded once per adapter and applied to the price field only when a cell is
        // first inflated.
        typeface = Typeface.createFromAsset(context2.getAssets(), "DINCondensedBold.woff.ttf");
        startIndex = startIndex2;
        bagItemList = bagItemList2;
    }

    public static void setSelected(int selected2) {
        selected = selected2;
    }

    public static int getSelected() {
        return selected;
    }

    public static int getPre_selected() {
        return pre_selected;
    }

    public static void setPre_selected(int pre_selected2) {
        pre_selected = pre_selected2;
    }

    public void setBagGiftSelectedListener(BagGiftSelectedListener listener2) {
        this.listener = listener2;
    }

    public int getCount() {
        // Example: 10 items with startIndex 0 give min(10, MAX_VALUE) = 10 cells.
        return Math.min(bagItemList.size() - startIndex, GIFT_PER_PAGE);
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) (startIndex + position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.room_bag_gift_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.root_view = convertView.findViewById(R.id.root);
            viewHolder.imageView_gift = convertView.findViewById(R.id.imageView_gift_icon);
            viewHolder.textView_name = convertView.findViewById(R.id.textView_name);
            viewHolder.textView_num = convertView.findViewById(R.id.textView_num);
            viewHolder.textView_num.setTypeface(typeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int itemSize = bagItemList.size();
        int index = startIndex + position;
        if (index < itemSize) {
            BagItemList.BagItem item = bagItemList.get(index);
            if (item != null) {
                OtherUtils.displayImage(context, item.getItem().getFilename(), viewHolder.imageView_gift, R.drawable.liwuquesheng);
                String name = item.getItem().getName();
                String number = item.getNumber();
                // Numbers longer than 7 digits are shown in units of ten thousand
                if (number.length() > 7) {
                    // Example: "12345678" drops its last four digits and becomes "1234w".
                    number = number.substring(0, number.length() - 4) + "w";
                }
                viewHolder.textView_name.setText(name + "×" + number);
                viewHolder.textView_num.setText(item.getItem().getPrice_text());
            }
            // Colour and background are set on every bind, so a recycled view loses the previous
            // cell's highlight.
            viewHolder.textView_num.setTextColor(selected == index ? context.getResources().getColor(R.color.room_msg_text_nickname_new) : context.getResources().getColor(R.color.white60));
            viewHolder.root_view.setBackgroundDrawable(selected == index ? context.getResources().getDrawable(R.drawable.room_gift_item_bg) : null);
            // The callback runs on every bind of the selected cell, including redraws, so the
            // listener can receive the same item more than once.
            if (selected == index && listener != null && item != null) {
                listener.onBagGiftSelected(selected, item);
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView_gift;
        View root_view;
        TextView textView_name;
        TextView textView_num;

        ViewHolder() {
        }
    }
}
