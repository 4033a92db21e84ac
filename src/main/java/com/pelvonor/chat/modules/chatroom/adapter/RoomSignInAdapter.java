/*
 * Shows a list of PrizeBean entries as rows of item_room_sign_in, each with an image loaded from
 * the prize picture path and a text label. The adapter reads the caller's list at bind time and
 * has no methods of its own to change it.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class RoomSignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PrizeBean> mDatas;
    private Context context;

    public RoomSignInAdapter(Context context, List<PrizeBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflates with the parent's context, so the stored context is not needed here.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_sign_in, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewHolder = (ViewHolder) holder;
        mViewHolder.mImage.setImageURI(OtherUtils.getFileUrl(mDatas.get(position).getPic()));
        // The label is the name, the letter x and the count with no spaces. For example, name
        // "Coin" and number 5 give "Coinx5".
        mViewHolder.mCoin.setText(mDatas.get(position).getName() + "x" + mDatas.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor.
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImage;
        private TextView mCoin;

        public ViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.item_sign_in_image);
            mCoin = view.findViewById(R.id.item_sign_in_tv);
        }
    }


}
