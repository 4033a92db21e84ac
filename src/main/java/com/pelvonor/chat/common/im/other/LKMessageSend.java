/*
 * Sends text greetings and messages, either generic chat ones or nearby-city ones, by building a
 * query fragment and passing it to LkMessageUtil.sendLKMessage. On a successful reply it stores
 * the returned message in MessageRepository and reports any gift record to an optional
 * SendMessageResult. On failure it saves a failed copy of the text and calls onFailure. Group
 * message arrays can also be fed into the repository one element at a time. Callers reach it
 * through the lazily created instance from getInstance.
 */
package com.pelvonor.chat.common.im.other;

import android.content.Context;
import android.text.TextUtils;

import com.pelvonor.chat.common.im.IInterface.LKCallBack;
import com.pelvonor.chat.im.Login;
import com.pelvonor.chat.im.db.entity.MessageState;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.im.vo.MessageCompat;
import com.pelvonor.chat.im.vo.MessageSendCreateIn;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LKMessageSend {

    private static LKMessageSend _instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LKMessageSend getInstance() {
        if (_instance == null) {
            _instance = new LKMessageSend();
        }
        return _instance;
    }

    public void updateChatMessage(Context context) {

    }

    public void sendHitOnTextMessage(final Context context, final String content, final String strToNickname, final String strToAvatar,
                                     final int toUid, final String staffId, final String createdIn, final String typeId, final SendMessageResult listener) {
        // Only content is URL-encoded, and the other values are appended as given; for example
        // content "hi there" becomes "content=hi+there" because URLEncoder turns spaces into plus
        // signs.
        String url = "&to_uid=" + toUid + "&content=" + encodeParam(content) + "&from=chat_accost&created_in=" + createdIn;
        sendTextMessage(context, toUid, typeId, content, strToNickname, strToAvatar, staffId, url, listener);
    }

    public void sendCityHitOnTextMessage(final Context context, final String content, final String strToNickname, final String strToAvatar,
                                         final int toUid, final String staffId, final SendMessageResult listener) {
        // The city variant fixes from and u_act to city_accost, takes created_in from
        // MessageSendCreateIn.CITY and uses CreateInType.HIT_ON_NEAR as the type id, so callers
        // cannot choose these.
        String url = "&to_uid=" + toUid + "&content=" + encodeParam(content) + "&from=city_accost&u_act=city_accost&created_in=" + MessageSendCreateIn.CITY.getValue();
        sendTextMessage(context, toUid, CreateInType.HIT_ON_NEAR.getValue(), content, strToNickname, strToAvatar, staffId, url, listener);
    }

    public void sendTextMessage(final Context context, final int toUid, final String typeId, final String content,
                                final String strToNickname, final String strToAvatar, final String staffId, String url, final SendMessageResult listener) {
        // A zero recipient id returns at once, and the listener is never called in that case.
        if (toUid == 0) {
            return;
        }
        // staff_id is added only when it is non-empty, and it is appended without encoding.
        if (!TextUtils.isEmpty(staffId)) {
            url += "&staff_id=" + staffId;
        }

        LkMessageUtil.sendLKMessage(context, typeId, ApiUtils.getApiCoinText(url), new LKCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The msg field may fail to parse into a message, so message is null-checked
                // before each use.
                MessageCompat message = JSONUtil.fromJSON(result.optString("msg"), MessageCompat.class);
                GiftList.GiftItem giftItem = null;
                try {
                    // gift_log is keyed by the current user's uid; if that key is missing,
                    // getString throws, the catch skips storing the message, and the listener
                    // still receives onSuccess with a null gift.
                    if (result.optJSONObject("gift_log") != null) {
                        giftItem = JSONUtil.fromJSON(result.getJSONObject("gift_log").getString(Login.INSTANCE.getUid()), GiftList.GiftItem.class);
                        if (result.optJSONObject("coin_log") != null) {
                            Coin_log coinLog = JSONUtil.fromJSON(result.optJSONObject("coin_log").optString(Login.INSTANCE.getUid()), Coin_log.class);
                            // The coin sign decides the direction: coins of -10 mean this user
                            // paid, so the gift is marked as sent by themselves; otherwise
                            // positive money marks it as received, and if neither holds the flag
                            // keeps its parsed value.
                            if (coinLog.getCoins() < 0) {
                                giftItem.setSendByMyself(true);
                            } else if (coinLog.getMoney() > 0) {
                                giftItem.setSendByMyself(false);
                            }
                        }
                        if (message != null) {
                            // The server timestamp s_t_ms is copied onto the message only when the
                            // reply carries a gift_log.
                            message.setCreated_at_ms(result.getLong("s_t_ms"));
                        }
                    }
                    if (message != null) {
                        // The message is marked NORMAL before insertion, so a locally stored send
                        // is not left in a pending or failed state.
                        message.setState(MessageState.NORMAL);
                        MessageRepository.Companion.getInstance().insertMessageCompat(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    // For a plain text reply without gift_log, the listener gets null here.
                    listener.onSuccess(giftItem);
                }
            }

            @Override
            public void onError(int eCode, String error) {
                // 保存发送失败的消息
                MessageRepository.Companion.getInstance().addFailedMessageToDb(content, toUid, strToNickname, strToAvatar);

                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Each array element is passed as a JSON string to newTextMessageArrived; any failure stops
     * the loop, and elements already handed over stay delivered.
     */
    public void addGroupMessageInLocal(JSONArray jsonArr, String group_id) {
        try {
            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                JSONObject temp = (JSONObject) jsonArr.get(i);
                MessageRepository.Companion.getInstance().newTextMessageArrived(temp.toString());
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
        }
    }

    /**
     * A null value or an unsupported encoding yields an empty string, so the parameter is sent
     * empty and not as "null".
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * onSuccess carries the parsed gift record or null, and onFailure carries no details.
     */
    public interface SendMessageResult {
        void onSuccess(GiftList.GiftItem data);

        void onFailure();
    }
}
