package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.utils.JSONUtil;

/**
 * 送礼消息：json 顶层即礼物记录（GiftModel 的各键），另带 to_uid_has_coins（收礼人余额，没有为 -1）与 updated_at；
 * 多人送礼的 json 是整条 group_gift_log 消息，礼物记录的键也在顶层，group 为收礼人。
 * 解析失败时 giftModel 为 null，调用方据此丢弃该消息。
 */
public class GiftChatEntity extends CommonChatEntity {
    private GiftModel giftModel;
    private long to_uid_has_coins = -1;

    public GiftChatEntity(UIType ui_type, String room_id, String json) {
        this(ui_type, room_id, json, false);
    }

    public GiftChatEntity(UIType ui_type, String room_id, String json, boolean isGroup) {
        this.ui_type = ui_type;
        this.room_id = room_id;
        this.jsonData = json;
        setType(isGroup ? MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey() : MsgTypeEnum.ROOM_GIFT_MSG.getKey());
        try {
            JSONObject data = parseCommon(json);
            if (data.containsKey("to_uid_has_coins")) to_uid_has_coins = data.getLongValue("to_uid_has_coins");
            // 多人送礼（group_gift_log）的 json 是整条房间消息：其 type 是消息类型，不是礼物的
            if (isGroup) data.remove("type");
            GiftModel model = JSONUtil.fromJSON(isGroup ? data.toJSONString() : json, GiftModel.class);
            if (getUid() == 0) setUid(model.getFrom_uid());
            if (getSenderName() == null) setSenderName(model.getFrom_nickname());
            if (getAvatar() == null) setAvatar(model.getFrom_avatar());
            if (getWealth_level() == 0) setWealth_level(model.getUser_wealth_level());
            if (getVip_data() == null) setVip_data(model.getUser_vip_data());
            if (getIn_room() == null) setIn_room(String.valueOf(model.getRoomid()));
            setContent(MyApplication.getInstance().getString(R.string.send2) + " " + model.getTo_nickname() + " " + model.getGift_name() + " ×" + model.getNumber());
            giftModel = model;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }

    public long getTo_uid_has_coins() {
        return to_uid_has_coins;
    }

    @Override
    public int getTextColor() {
        return R.color.room_msg_gift;
    }
}
