/*
 * Renders the chat messages of a room, one row per ChatEntity. A row either shows preformatted
 * HTML content alone, or a text row whose background comes from the ward or rich level. The text
 * of a text row is built by message type, its color depends on whether the type is an
 * announcement-style message, it opens a user-info popup on click, and it can show an animated
 * rich-level icon. System messages with an image are filled in asynchronously once the bitmap
 * loads. setData swaps in a copy of the list without notifying, and the presenter must be set
 * before any row is clicked.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jiandanlangman.htmltextview.HTMLTextView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.Ward_data;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomSystemEntity;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.tencent.qcloud.timchat.model.NoticeText;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 聊天消息列表
 */
public class ChatMsgListAdapter extends RecyclerView.Adapter<ChatMsgListAdapter.ViewHolder> {

    /**
     * This field is replaced by a new copy on each setData call. Callers must trigger a
     * RecyclerView notification themselves.
     */
    private List<ChatEntity> listMessage;
    private Context context;


    private ARoomPresenter roomPresenter;

    public void setLiveRoomPresenter(ARoomPresenter liveRoomPresenter) {
        roomPresenter = liveRoomPresenter;
    }

    public ChatMsgListAdapter(Context context) {
        listMessage = new ArrayList<>();
        this.context = context;
    }

    public void setData(List<ChatEntity> chatEntities) {
        // Copying means later changes to the caller's list do not reach the adapter until setData
        // is called again.
        listMessage = new ArrayList<>(chatEntities);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_chatmsg, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChatEntity entity = listMessage.get(position);
        // The entity is tagged on the view so that the async image callback can tell whether this
        // holder has since been rebound to another message.
        holder.tv_content.setTag(entity);
        // Preformatted messages return early, so the background, text color, click handler and
        // rich icon below are not applied to them.
        if (entity.getFormattedContent() != null) {
            holder.tv_content.setVisibility(View.GONE);
            holder.iv_msg_bg.setVisibility(View.GONE);
            holder.ivRich.setVisibility(View.GONE);
            holder.formattedContent.setVisibility(View.VISIBLE);
            holder.formattedContent.setText(entity.getFormattedContent());
            return;
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.iv_msg_bg.setVisibility(View.VISIBLE);
            holder.formattedContent.setVisibility(View.GONE);

        }
        // The default bubble is reset on every bind because holders are reused. A non-empty ward
        // level other than "0" replaces it, and a rich level above 0 replaces both further down.
        holder.iv_msg_bg.setBackgroundResource(R.drawable.shape_room_msg_bg_qp_normal);
        Ward_data mWard_data = entity.getWard_data();
        if (mWard_data != null) {
            String level = mWard_data.getLevel();
            if (!TextUtils.isEmpty(level) && !TextUtils.equals("0", level)) {
                holder.iv_msg_bg.setBackgroundResource(ImageRes.getWardMsgBg(level));
            } else if (entity.getGender() == 1) {
            } else if (entity.getGender() == 2) {
            }
        } else if (entity.getGender() == 1) {

        } else if (entity.getGender() == 2) {

        }


        // Failures while building the text are logged, and tv_content is cleared.
        try {
            // System messages with an image set their text only when the loader delivers the
            // bitmap; without an image, the text is built at once with a null bitmap.
            if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SYS_MSG.getKey())) {
                RoomSystemEntity roomSystemEntity = (RoomSystemEntity) entity;

                if (((RoomSystemEntity) entity).existImg()) {
                    ImageLoader.INSTANCE.loadImage(context, roomSystemEntity.getImgUrl(), new Function1<Bitmap, Unit>() {
                        @Override
                        public Unit invoke(Bitmap bitmap) {
                            // This drops the result if the holder now shows another entity, so a
                            // late image cannot land on a recycled row.
                            if (holder.tv_content.getTag() != entity) {
                                return null;
                            }
                            holder.tv_content.setText(roomSystemEntity.getSpannableString(context, bitmap) == null
                                    ? "" : roomSystemEntity.getSpannableString(context, bitmap));
                            return null;
                        }
                    });
                } else
                    holder.tv_content.setText(roomSystemEntity.getSpannableString(context, null) == null
                            ? "" : roomSystemEntity.getSpannableString(context, null));

            } else if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())) {
                // Gift-award messages are first parsed from their JSON payload. If that yields no
                // text, the entity's own spannable is used.
                NoticeText noticeText = new NoticeText(entity.getJsonData());
                SpannableStringBuilder charSequence = noticeText.getSpannableString(context, null, R.color.room_sys_ann_content);
                if (charSequence != null) {
                    holder.tv_content.setText(charSequence);
                } else {
                    holder.tv_content.setText(entity.getSpannableString(context) == null
                            ? "" : entity.getSpannableString(context));
                }
            } else if (TextUtils.equals(entity.getType(), MsgTypeEnum.ROOM_ANN.getKey())
                    || TextUtils.equals(entity.getType(), MsgTypeEnum.ROOM_START_LIVE.getKey())
                    || TextUtils.equals(entity.getType(), MsgTypeEnum.TEXT_TYPE.getKey())
                    || TextUtils.equals(entity.getType(), MsgTypeEnum.ROOM_BULLET.getKey())
                    || TextUtils.equals(entity.getType(), MsgTypeEnum.ROOM_SPEAKER.getKey())) {
                holder.tv_content.setText(entity.getSpannableString(context) == null
                        ? "" : entity.getSpannableString(context));
            } else {
                holder.tv_content.setText(entity.getSpannableString(context) == null
                        ? "" : entity.getSpannableString(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tv_content.setText("");
        }
        // System-style messages, and bullets with uid 0, use the entity's own color value. All
        // other types pass getTextColor() through getResources().getColor, so it must be a color
        // resource id.
        if (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_ANN.getKey())
                || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_END_LIVE.getKey())
                || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SYS_MSG.getKey())
                || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_START_LIVE.getKey())
                || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_IN.getKey())
                || (entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey()) && entity.getUid() == 0)
                || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())
                || entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_FIREWORK_DATA.getKey())) {
            holder.tv_content.setTextColor(entity.getAnnTextColor());
        } else {
            holder.tv_content.setTextColor(context.getResources().getColor(entity.getTextColor()));
        }

        // LinkMovementMethod lets clickable spans inside the text receive taps.
        holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tv_content.setOnClickListener(view -> {
            // The condition reduces to uid > 0 and a type that is neither ROOM_START_LIVE nor
            // ROOM_SYS_MSG. For example, uid 42 on a text message opens the popup, while uid 42 on
            // a start-live message does not.
            if ((entity.getUid() <= 0 || !entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_START_LIVE.getKey())) && entity.getUid() > 0 && !entity.getType().equalsIgnoreCase(MsgTypeEnum.ROOM_SYS_MSG.getKey())) {
                roomPresenter.getWidgetsHelper().showUserInfoPopWindow(String.valueOf(entity.getUid()), entity.getSenderName(), entity.getAvatar());
            }
        });

        // The animated icon path is built from the level: level 3 loads
        // "assets/api/user/rich/level_3.webp".
        if (entity.getRich_level() > 0) {
            holder.iv_msg_bg.setBackgroundResource(ImageRes.getRichMsgBg(entity.getRich_level()));
            holder.ivRich.setVisibility(View.VISIBLE);
            // webp动画显示 显示这个富豪等级的 动画
            ImageLoader.INSTANCE.displayAnimatedWebp(context, "assets/api/user/rich/level_" + entity.getRich_level() + ".webp", holder.ivRich);
        } else {
            holder.ivRich.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listMessage == null ? 0 : listMessage.size();
    }

    /**
     * Returns true only when a room manager exists and its room type equals "voice", ignoring
     * case.
     */
    private boolean isVoice() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        return roomManager != null ? "voice".equalsIgnoreCase(roomManager.getRoomType()) : false;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so it changes whenever items shift.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private ImageView iv_msg_bg;
        private ImageView ivRich;
        private HTMLTextView formattedContent;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_msg_bg = itemView.findViewById(R.id.iv_msg_bg);
            ivRich = itemView.findViewById(R.id.ivRich);
            tv_content = itemView.findViewById(R.id.tv_content);
            formattedContent = itemView.findViewById(R.id.formattedContent);
            // The tapped link's string is parsed as JSON, and its "action" and "params" fields
            // drive a Clickable. Parse or click errors are swallowed, and null is returned as the
            // Kotlin Unit result.
            formattedContent.setOnClickListener((view, s) -> {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    new Clickable(view.getContext(), jsonObject.getString("action"), "title", jsonObject.getJSONObject("params"), 0).performClick();
                } catch (Throwable throwable) {
                }
                return null;
            });
        }
    }
}
