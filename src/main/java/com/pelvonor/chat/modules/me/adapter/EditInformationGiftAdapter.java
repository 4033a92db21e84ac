/*
 * Shows gifts in a list view, one row per GiftItem with its picture, name and price. The list is
 * given to the constructor and can be swapped with updateGiftListData. Rows are inflated once and
 * reused through a holder stored in each view's tag.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.GiftSendList;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class EditInformationGiftAdapter extends BaseAdapter {

    private Context mContext;
    private List<GiftSendList.GiftItem> giftList;

    public EditInformationGiftAdapter(Context mContext, List<GiftSendList.GiftItem> giftList) {
        this.mContext = mContext;
        this.giftList = giftList;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int posititon) {
        // Returns the position itself rather than the gift, so callers reading getItem get an
        // Integer index.
        return posititon;
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_edit_information_gift, null);
            holder = new ViewHolder();
            holder.giftImage = convertView.findViewById(R.id.edit_information_gift_picture);
            holder.giftName = convertView.findViewById(R.id.edit_information_gift_name);
            holder.giftPrice = convertView.findViewById(R.id.edit_information_gift_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is loaded from the gift's file name through OtherUtils.displayImage, with a
        // drawable resource passed as the last argument.
        OtherUtils.displayImage(mContext, giftList.get(position).getFilename(), holder.giftImage, R.drawable.liwuquesheng);
        holder.giftName.setText(giftList.get(position).getName());
        // Concatenating with an empty string turns the price into its text form for setText.
        holder.giftPrice.setText(giftList.get(position).getPrice() + "");
        return convertView;
    }

    public void updateGiftListData(List<GiftSendList.GiftItem> giftList) {
        // The new list is not drawn until the caller notifies the adapter of the change.
        this.giftList = giftList;
    }

    class ViewHolder {
        ImageView giftImage;
        TextView giftName;
        TextView giftPrice;
    }
}
