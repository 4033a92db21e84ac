/*
 * Fills a list with the contents of a gift bag, showing each entry's picture, its name and " X "
 * followed by its count, using the layout resource passed to the constructor. Rows are recycled
 * through a ViewHolder stored in each row's tag.
 */
package com.pelvonor.chat.modules.session.gift.bag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class BagGiftItemAdapter extends ArrayAdapter<BagItemList.BagItem.Item.GiftBagItem> {
    private final int resourceId;
    /**
     * These two fields are overwritten on each getView call, so they describe only the row
     * currently being bound.
     */
    private View view;
    private ViewHolder viewHolder;

    public BagGiftItemAdapter(Context context, int textViewResourceId, List<BagItemList.BagItem.Item.GiftBagItem> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflating with a null parent means the row's root layout parameters are not resolved
            // against the list.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pic = view.findViewById(R.id.iv_pic);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_number = view.findViewById(R.id.tv_number);
            view.setTag(viewHolder);
        }
        // This position check reads the count through getCount.
        if (position < getCount()) {
            BagItemList.BagItem.Item.GiftBagItem giftItem = getItem(position);
            OtherUtils.displayImage(getContext(), giftItem.getPic(), viewHolder.iv_pic);
            viewHolder.tv_name.setText(giftItem.getName());
            // Example: a count of 3 is shown as " X 3".
            viewHolder.tv_number.setText(" X " + giftItem.getNumber());
        }
        return view;
    }

    public class ViewHolder {
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_number;

        public ViewHolder() {
        }
    }
}
