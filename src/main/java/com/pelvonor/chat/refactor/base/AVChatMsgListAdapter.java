/*
 * A RecyclerView adapter that renders room chat messages, one item layout per entity. For each row
 * it picks the text source and text colour by the entity's type string, swaps the bubble
 * background for ward levels, and shows a rich-level badge when the level is positive. Because
 * rows are recycled, every bind first restores the default visibility and background before
 * applying the entity's own values.
 */
package com.pelvonor.chat.refactor.base;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jiandanlangman.htmltextview.HTMLTextView;
import com.pelvonor.chat.refactor.R;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chatlibrary.model.ChatEntity;
import com.pelvonor.chatlibrary.model.ImageRes;
import com.pelvonor.chatlibrary.model.RoomSystemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 房间消息列表适配器
 */
public class AVChatMsgListAdapter extends RecyclerView.Adapter<AVChatMsgListAdapter.ViewHolder> {

    private List<ChatEntity> listMessage = new ArrayList<>();
    private final Context context;

    public AVChatMsgListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list so that later changes to the caller's list do not affect the adapter. No
     * notify call is made here, so the caller must notify the adapter afterwards.
     */
    public void setData(List<ChatEntity> listMessage) {
        // 复制一份
        this.listMessage = new ArrayList<>(listMessage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_chat_msg, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder helper, int position) {

        ChatEntity entity = listMessage.get(position);
        // Recycled rows may carry another message's state, so visibility and the default
        // background are reset before any per-entity changes.
        helper.tvContent.setVisibility(View.VISIBLE);
        helper.ivMsgBg.setVisibility(View.VISIBLE);
        // The HTML view is hidden on every bind; all content goes through tvContent.
        helper.htmlTextView.setVisibility(View.GONE);
        helper.ivMsgBg.setBackgroundResource(R.drawable.shape_room_msg_bg_qp_normal);
        try {
            // The "text" match ignores case while the later branches use case-sensitive
            // TextUtils.equals. A "text" entity that is not a RoomSystemEntity throws
            // ClassCastException, which the catch only logs, leaving the row's previous text in
            // place.
            if (entity.getType().equalsIgnoreCase("text")) {
                RoomSystemEntity roomChatEntity = (RoomSystemEntity) entity;
                helper.tvContent.setText(roomChatEntity.getSpannableString(context, null) != null ? roomChatEntity.getSpannableString(context, null) : "");
            } else if (TextUtils.equals(entity.getType(), "room_ann") || TextUtils.equals(entity.getType(), "room_text")) {
                helper.tvContent.setText(entity.getSpannableString(context) != null ? entity.getSpannableString(context) : "");
            } else {
                helper.tvContent.setText(entity.getSpannableString(context) != null ? entity.getSpannableString(context) : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These types use getAnnTextColor as a colour value directly. All other types go through
        // getColor, so there getTextColor must return a colour resource id.
        if (entity.getType().equalsIgnoreCase("room_ann")
                || entity.getType().equalsIgnoreCase("text")
                || entity.getType().equalsIgnoreCase("draw_log")) {
            helper.tvContent.setTextColor(entity.getAnnTextColor());
        } else {
            helper.tvContent.setTextColor(context.getResources().getColor(entity.getTextColor()));
        }

        helper.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        if (entity.getWard_data() != null) {
            String wardLevel = entity.getWard_data().getLevel();
            // Level "0" or an empty level keeps the normal bubble. For example, level "3" uses the
            // background that ImageRes.getWardMsgBg("3") returns.
            if (!TextUtils.isEmpty(wardLevel) && !TextUtils.equals("0", wardLevel)) {
                int wardMsgBg = ImageRes.getWardMsgBg(wardLevel);
                helper.ivMsgBg.setBackgroundResource(wardMsgBg);
            }
        }

        if (entity.getRich_level() > 0) {
            helper.ivRich.setVisibility(View.VISIBLE);
            // The path is built from the level: rich_level 5 gives
            // "assets/api/user/rich/level_5.webp".
            ImageLoader.INSTANCE.displayAnimatedWebp(context, "assets/api/user/rich/level_" + entity.getRich_level() + ".webp",
                    helper.ivRich);
        } else {
            helper.ivRich.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list, not the message.
        return position;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list; setData never stores null, since it always makes a new
        // ArrayList.
        return listMessage == null ? 0 : listMessage.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivMsgBg;
        private final ImageView ivRich;
        private final TextView tvContent;
        private final HTMLTextView htmlTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMsgBg = itemView.findViewById(R.id.ivMsgBg);
            ivRich = itemView.findViewById(R.id.ivRich);
            tvContent = itemView.findViewById(R.id.tvMsgContent);
            htmlTextView = itemView.findViewById(R.id.formattedContent);
        }
    }
}
