/*
 * A bottom dialog where the user draws on a RoomDoodleView with a gift's image and then buys as
 * many copies as points were drawn, in one request. The gift in the arguments supplies the bitmap,
 * the paint limit and the unit price. The view reports its point count back through
 * onDrawListener, and setNumber uses it to update the counter and cost text and to decide whether
 * drawing is still allowed. On send, the collected point lists are posted as JSON to the gift-log
 * API, the cached coin balance is updated from the reply, and the gift effect is played locally in
 * the current room's message list.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomDoodleDialog extends DialogFragment implements View.OnClickListener {

    private RoomDoodleView mRoomDoodleView;
    private TextView mDeleteDraw;
    private TextView mBackDraw;
    private ImageView mGift;
    private TextView mGiftName;
    private TextView mTextNumber;
    private TextView mTextPrice;
    private TextView mTips;
    /**
     * Upper bound on drawn points, taken from the gift's paint value; setNumber stops further
     * drawing once the count reaches it.
     */
    private int mMaxNumber;
    /**
     * Current point count reported by the doodle view; sendStoreGift sends it as the quantity.
     */
    private int mNumber;
    private int mPrice;
    private String mGiftId;
    /**
     * Room and recipient ids from the arguments; 0 means absent and makes sendStoreGift return
     * without doing anything.
     */
    private long mRoomid;
    private long mToUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_click_1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_doodle, container, false);
        mRoomDoodleView = view.findViewById(R.id.room_doodle);
        mBackDraw = view.findViewById(R.id.dialog_back);
        mDeleteDraw = view.findViewById(R.id.dialog_delete);
        mGift = view.findViewById(R.id.dialog_gift);
        mGiftName = view.findViewById(R.id.dialog_gift_name);
        mTextNumber = view.findViewById(R.id.dialog_number);
        mTextPrice = view.findViewById(R.id.dialog_coin);
        mTips = view.findViewById(R.id.dialog_tips);

        view.findViewById(R.id.dialog_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_gift_send).setOnClickListener(this);
        mBackDraw.setOnClickListener(this);
        mDeleteDraw.setOnClickListener(this);

        if (getArguments() != null) {
            // The gift is read under "mDoodlePaint". Any other object under that key leaves max,
            // price and id unset, so mGiftId stays null and sending is refused.
            Serializable serializable = getArguments().getSerializable("mDoodlePaint");
            if (serializable instanceof GiftList.GiftItem) {
                GiftList.GiftItem gift = (GiftList.GiftItem) serializable;
                // The bitmap arrives asynchronously and serves both as the doodle view's drawing
                // bitmap and as the preview; until it lands, the doodle view refuses touches with
                // a toast.
                OtherUtils.glideLoadImage(gift.getFilename(), getActivity(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mRoomDoodleView.setBitmap(resource);
                        mGift.setImageBitmap(resource);
                    }
                });
                mGiftName.setText(gift.getName());
                mMaxNumber = gift.getPaint();
                mPrice = gift.getPrice();
                mGiftId = gift.getId();

                // Shows a count of 0 against the max, and a zero cost, before anything is drawn.
                setNumber(0);
            }
            mRoomid = getArguments().getLong("roomid", 0);
            mToUid = getArguments().getLong("to_uid", 0);
        }


        mRoomDoodleView.setOnDrawLinister(new RoomDoodleView.onDrawListener() {
            @Override
            public void onDraw(boolean canDraw) {
                // Undo and delete switch to the highlighted icon and brighter text only while at
                // least one finished path exists. setBounds is required because
                // setCompoundDrawables draws with the bounds the drawable already has.
                Drawable drawable1 = getResources().getDrawable(canDraw ? R.drawable.icon_tuya_chehui_hover : R.drawable.icon_tuya_chehui);
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                mBackDraw.setCompoundDrawables(null, drawable1, null, null);
                mBackDraw.setTextColor(getResources().getColor(canDraw ? R.color.white80 : R.color.white50));

                Drawable drawable2 = getResources().getDrawable(canDraw ? R.drawable.icon_tuya_delete_hover : R.drawable.icon_tuya_delete);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                mDeleteDraw.setCompoundDrawables(null, drawable2, null, null);
                mDeleteDraw.setTextColor(getResources().getColor(canDraw ? R.color.white80 : R.color.white50));
            }

            @Override
            public void onDraw(int number) {
                setNumber(number);
                // The tips hint disappears with the first reported count and is not shown again.
                if (mTips.getVisibility() == View.VISIBLE) {
                    mTips.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    /**
     * Keeps mNumber, both labels and the drawing permission in step. For example, with price 5,
     * max 100 and number 12, the counter shows 12/100 after its label, the cost shows 60, and
     * drawing stays on; at 100, setCanDraw(false) stops new points.
     */
    private void setNumber(int number) {
        mNumber = number;
        mTextNumber.setText(getString(R.string.num) + ":" + number + "/" + mMaxNumber);
        mTextPrice.setText(getString(R.string.coin) + ":" + mNumber * mPrice);
        mRoomDoodleView.setCanDraw(number < mMaxNumber);
    }

    @Override
    public void onStart() {
        // Translucent status bar on KitKat and newer, a full-screen window anchored at the bottom,
        // and the background behind it dimmed to 0.3.
        Window window = getDialog().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            params.dimAmount = 0.3f;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_back:
                mRoomDoodleView.back();
                break;
            case R.id.dialog_delete:
                mRoomDoodleView.reset();
                break;
            case R.id.dialog_gift_send:
                sendStoreGift();
                break;
        }
    }

    private void sendStoreGift() {
        // A send is ignored without feedback when the room, recipient, drawing or gift id is
        // missing, or when the fragment has no activity.
        if (mRoomid == 0 || mToUid == 0 || mNumber == 0 || TextUtils.isEmpty(mGiftId) || getActivity() == null) {
            return;
        }
        // Fewer than 10 points is refused with a toast, and the dialog stays open so the user can
        // keep drawing.
        if (mNumber < 10) {
            ToastUtils.getInstance().showToast(getString(R.string.toast_at_least_10_gift));
            return;
        }
        // The activity is resolved before dismiss() so the response callbacks still have a context
        // once the dialog is gone.
        Activity activity = OtherUtils.scanForActivity(getActivity());
        dismiss();
        // Gift, recipient, room and quantity go in the query string, with the room also recorded
        // as where the gift was created; the drawing itself travels in the POST body.
        String parameters = "&gift_id=" + mGiftId + "&to_uid=" + mToUid + "&roomid=" + mRoomid + "&number=" + this.mNumber + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + mRoomid;
        String url;
        // Gifts sent while the room is in PK mode are tagged with created_in_event=pk.
        if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().isPKMode()) {
            parameters += "&created_in_event=pk";
        }
        url = ApiUtils.getApiGiftLogCreate(parameters);

        Map<String, String> params = new HashMap<>();
        // Serialises the view's per-path point lists, a list of lists of string-to-float maps, as
        // nested JSON arrays.
        params.put("doodle", new Gson().toJson(mRoomDoodleView.getListPoint()));
        NormalPostRequest stringRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // showErrorCode deals with error replies. The reply counts as a success only
                    // when it returns false; the voice-room or video-room doodle source type is
                    // passed along for that handling.
                    if (!MySingleton.showErrorCode(activity, response, RoomController.getInstance().getRoomManager().isVoiceRoom() ? CreateInType.VOICE_ROOM_DOODLE_GIFT.getValue() : CreateInType.ROOM_DOODLE_GIFT.getValue(), true)) {
                        // Refreshes the locally cached coin balance from coin_log.has_coins.
                        JSONObject coinLog = response.getJSONObject("coin_log");
                        if (coinLog != null && coinLog.get("has_coins") != null) {
                            long newNum = coinLog.getLong("has_coins");
                            UserHelper.getInstance().getUser().setCoins(newNum);
                        }

                        JSONObject giftLog = response.getJSONObject("gift_log");
                        // The chat entity's room id defaults to this dialog's room and is replaced
                        // by gift_log.roomid when the reply carries one.
                        String roomId = String.valueOf(mRoomid);
                        if (giftLog != null && giftLog.get("roomid") != null) {
                            roomId = giftLog.getString("roomid");
                        }
                        // The whole reply is passed to GiftChatEntity to build the gift model;
                        // without a model there is nothing to animate.
                        GiftChatEntity chatEntity = new GiftChatEntity(RoomController.getInstance().isVoice() ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO, roomId, response.toString());
                        if (chatEntity.getGiftModel() == null) {
                            return;
                        }
                        if (chatEntity.getGiftModel() == null) {
                            return;
                        }
                        showLocalGiftEffect(chatEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            // A network failure only shows a toast; the dialog is already dismissed and the
            // drawing is not restored.
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.send_failed));
        }, params);
        // 10 * 500 gives a 5000 ms timeout, and 0 retries means Volley never resends the purchase
        // on its own.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 500, 0, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(stringRequest);
    }

    private void showLocalGiftEffect(GiftChatEntity chatEntity) {
        // Plays the effect in the voice-room or live-room message list depending on the room type;
        // a missing helper or presenter throws and is swallowed here.
        try {
            if (RoomController.getInstance().getRoomManager().isVoiceRoom()) {
                RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList().showLocalGiftEffect(chatEntity);
            } else {
                RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().showLocalGiftEffect(chatEntity);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
