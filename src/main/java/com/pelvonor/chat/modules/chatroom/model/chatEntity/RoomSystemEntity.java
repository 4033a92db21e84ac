package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 系统消息：content 里的每个 “[##]” 依次换成 custom 数组各项的 title（可点，按 action / params 跳转，color 为文字颜色）；
 * img 为行首小图，font_color 为整行颜色。
 */
public class RoomSystemEntity extends CommonChatEntity {
    private String textColor;
    private String img;
    private final JSONArray custom = new JSONArray();

    public RoomSystemEntity(UIType ui_type, String room_id, String json) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(MsgTypeEnum.ROOM_SYS_MSG.getKey());
        try {
            JSONObject data = parseCommon(json);
            textColor = data.getString("font_color");
            img = data.getString("img");
            if (data.getJSONArray("custom") != null) custom.addAll(data.getJSONArray("custom"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getSenderName() == null) setSenderName(MyApplication.getInstance().getString(R.string.system_msg));
    }

    public boolean existImg() {
        return !TextUtils.isEmpty(img);
    }

    public String getImgUrl() {
        return OtherUtils.getFileUrl(img);
    }

    public SpannableStringBuilder getSpannableString(Context context, Bitmap bitmap) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            int height = OtherUtils.dpToPx(16);
            drawable.setBounds(0, 0, bitmap.getHeight() > 0 ? bitmap.getWidth() * height / bitmap.getHeight() : height, height);
            builder.append("img ");
            builder.setSpan(new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(getSenderName()).append(": ");
        String content = getContent() == null ? "" : getContent();
        int index = 0;
        for (int i = 0; i < custom.size(); i++) {
            int at = content.indexOf("[##]", index);
            if (at < 0) break;
            builder.append(content, index, at);
            JSONObject item = custom.getJSONObject(i);
            String title = item.getString("title") == null ? "" : item.getString("title");
            int color = TextUtils.isEmpty(item.getString("color"))
                    ? context.getResources().getColor(R.color.room_msg_name_color_sys) : Color.parseColor(item.getString("color"));
            int start = builder.length();
            builder.append(title);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (item.getString("action") != null) {
                builder.setSpan(new Clickable(context, item.getString("action"), title, item.getJSONObject("params"), color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = at + 4;
        }
        return builder.append(content.substring(index));
    }

    @Override
    public SpannableStringBuilder getSpannableString(Context context) {
        return getSpannableString(context, null);
    }

    @Override
    public int getAnnTextColor() {
        return TextUtils.isEmpty(textColor) ? super.getAnnTextColor() : Color.parseColor(textColor);
    }
}
