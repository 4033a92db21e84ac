/*
 * Turns a gift-award room message into a chat entry. The constructor parses the JSON payload into
 * a GiftModel covering sender, receiver, gift, won coins, display effects and optional ball data.
 * It also copies room, sender and wealth level into the base entity. The display methods then
 * build the award sentence from that model: getContent as plain text, and getSpannableString with
 * both nicknames coloured and shadowed. The sender name they show is always the system-message
 * string.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.textview.ShadowColorSpan;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.utils.OtherUtils;

public class AwardChatEntity extends CommonChatEntity {


	private GiftModel giftModel;
	private String font_color;

	/**
	 * giftModel is assigned only after every field has been read. Any exception during parsing
	 * therefore leaves it null, which ChatEntityFactory treats as a message to drop.
	 */
	public AwardChatEntity(UIType type, String room_id, String jsonData) {
		this.ui_type = type;
		this.room_id = room_id;
		this.jsonData = jsonData;
		// Set before parsing so the type is recorded even when the payload cannot be read.
		setType(MsgTypeEnum.ROOM_GIFT_AWARD.getKey());
		try {
			JSONObject json = JSONObject.parseObject(jsonData);
			if (json.containsKey("formatted_content")) {
				// A formatted_content failure is swallowed here so it cannot stop the rest of the
				// award from being parsed.
				try {
					setFormattedContent(json.getString("formatted_content"));
				} catch (Throwable e) {
                    //格式化内容设置失败时忽略
                }
			}

            font_color = json.getString("font_color");
            GiftModel model=new GiftModel();
            // Default effect type 1 stays when draw_effect is absent.
            model.setType(1);

            try {
                String draw_effect = json.getString("draw_effect");
                if (draw_effect!= null) {
                	// Matched after trimming and ignoring case: long_time_award_banner gives 2,
                	// full_screen gives 3, and any other value gives 1.
                	if(draw_effect.trim().equalsIgnoreCase("long_time_award_banner")) {
                		model.setType(2);
                    }else if(draw_effect.trim().equalsIgnoreCase("full_screen")){
                        model.setType(3);
					}else{
                        model.setType(1);
					}
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                String all_draw_effect = json.getString("all_draw_effect");
                if (all_draw_effect!= null) {
                    // Same matching as draw_effect, adding small_full_screen_no_audio as 5 and
                    // small_full_screen as 4. When the key is absent, setAll_draw_effect is not
                    // called.
                    if(all_draw_effect.trim().equalsIgnoreCase("small_full_screen_no_audio")) {
                        model.setAll_draw_effect(5);
                    }else if(all_draw_effect.trim().equalsIgnoreCase("small_full_screen")){
                        model.setAll_draw_effect(4);
                    }else if(all_draw_effect.trim().equalsIgnoreCase("full_screen")){
                        model.setAll_draw_effect(3);
                    }else if(all_draw_effect.trim().equalsIgnoreCase("long_time_award_banner")){
                        model.setAll_draw_effect(2);
                    }else{
                        model.setAll_draw_effect(1);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

			model.setEffect_audio(json.getString("effect_audio"));

            model.setFrom_uid(json.getLong("uid"));
            model.setGift_img(json.getString("gift_filename"));
            model.setWin_coin(json.getLong("win_coin"));
            model.setGift_name(json.getString("gift_name"));

			model.setFrom_avatar(json.getString("user_avatar"));


            model.setFrom_nickname(json.getString("user_nickname"));
            model.setUser_wealth_level(json.getInteger("user_wealth_level"));
            model.setTo_nickname(json.getString("to_user_nickname"));


			// user_vip_data is read as a string and then parsed again into Vip_data.
			model.setUser_vip_data(JSONObject.parseObject(json.getString("user_vip_data"), Vip_data.class));
            model.setLike_Count(json.getString("like_count"));
            model.setUser_coins(json.getString("user_coins"));
            Long id=json.getLong("roomid");
            model.setRoomid(id);
            model.setTo_uid(json.getLong("to_uid"));


			// id comes from roomid, and String.valueOf on a null Long gives the text "null" here.
			setIn_room(String.valueOf(id));
			setSenderName(model.getFrom_nickname());
            setWealth_level(model.getUser_wealth_level());
            setUid(model.getFrom_uid());



            // Ball fields are read only when ball_type is present; -1 marks an award without ball
            // data.
            if(json.containsKey("ball_type")){
                model.setBall_type(json.getIntValue("ball_type"));
                model.setBall_percent(json.getIntValue("ball_percent"));
                model.setMsg_text(json.getString("msg_text"));
                model.setUser_nickname(json.getString("user_nickname"));
                model.setCoin(json.getString("coin"));
                model.setBall_dragon_img(json.getString("ball_dragon_img"));
                model.setBall_wave_img(json.getString("ball_wave_img"));
            }else{
                model.setBall_type(-1);
            }
            giftModel=model;


            // updated_at is optional and copied only when present.
            if (json.get("updated_at") != null) {
                setUpdated_at(json.getLong("updated_at"));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public long getUid() {
        return super.getUid();
    }

    @Override
	public String getSenderName() {
		// Always the system-message string, not the nickname the constructor stored through
		// setSenderName.
		return MyApplication.getInstance().getString(R.string.system_msg);
	}

	@Override
	public String getContent() {
		// Joins giver, receiver and gift name with the localized connecting strings, ending with
		// the coin count formatted by OtherUtils.format3Num. Returns an empty string when parsing
		// left no model.
		if (getAwardModel()!= null) {
			return getAwardModel().getFrom_nickname()
					+ MyApplication.getInstance().getString(R.string.chat_entity_send)
					+ getAwardModel().getTo_nickname()
					+ MyApplication.getInstance().getString(R.string.chat_entity_de)
					+ getAwardModel().getGift_name()
					+ MyApplication.getInstance().getString(R.string.chat_entity_get)
					+ OtherUtils.format3Num(getAwardModel().getWin_coin()) + MyApplication.getInstance().getString(R.string.chat_entity_coin);
		}
		return "";
	}

	public GiftModel getAwardModel() {
		return giftModel;
	}

	@Override
	public SpannableStringBuilder getSpannableString(Context context) {
        // Builds the sender name, ": " and the award sentence, then colours and shadows only the
        // two nicknames. Offsets follow the concatenation: with a six-character sender name the
        // giver starts at 8, and with giver "Ann" and a four-character send text the receiver
        // starts at 15. Without a model every piece is empty and both spans cover zero characters.
        String from_nickname = "";
        String send_text = "";
        String to_nickname = "";
        String de_text = "";
        String gift_name = "";
        String get_text = "";
        String coin_text = "";

        if (getAwardModel() != null) {
            from_nickname = getAwardModel().getFrom_nickname();
            send_text = MyApplication.getInstance().getString(R.string.chat_entity_send);
            to_nickname = getAwardModel().getTo_nickname();
            de_text = MyApplication.getInstance().getString(R.string.chat_entity_de);
            gift_name = getAwardModel().getGift_name();
            get_text = MyApplication.getInstance().getString(R.string.chat_entity_get);
            coin_text = OtherUtils.format3Num(getAwardModel().getWin_coin()) + MyApplication.getInstance().getString(R.string.chat_entity_coin);
        }
        String senderName = getSenderName();
        String content = senderName + ": " + from_nickname + send_text + to_nickname + de_text + gift_name + get_text + coin_text;
		SpannableString spannableString = new SpannableString(content);

        int start = 0 + senderName.length() + 2;
        int end = start + from_nickname.length();
		spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_msg_name_color_sys)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShadowColorSpan shadowColorSpan = new ShadowColorSpan();
        shadowColorSpan.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.room_msg_name_color_sys_shadow));
        spannableString.setSpan(shadowColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end + send_text.length();
        end = start + to_nickname.length();
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_msg_name_color_sys)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shadowColorSpan = new ShadowColorSpan();
        shadowColorSpan.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.room_msg_name_color_sys_shadow));
        spannableString.setSpan(shadowColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return new SpannableStringBuilder(spannableString);
	}

	@Override
	public int getAnnTextColor() {
		// An empty or missing font_color falls back to the fixed default. A non-empty value must
		// be in a form Color.parseColor accepts, otherwise it throws IllegalArgumentException.
		if(TextUtils.isEmpty(font_color)){
			return  Color.parseColor("#81E6E0");
		}else {
			return  Color.parseColor(font_color);
		}
	}


	@Override
	public int getTextColor() {
		// Returns a colour resource id, unlike getAnnTextColor, which returns a resolved colour
		// value.
		return R.color.white;
	}
}
