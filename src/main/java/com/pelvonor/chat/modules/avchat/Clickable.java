/*
 * A clickable text span that turns an action and its JSON parameters into an in-app effect when
 * tapped. Construction resolves an action string to a ClickType by matching each constant's action
 * text, and updateDrawState styles the span with the given color, an optional size in dip and an
 * optional underline. A tap goes through performClick, which drops fast repeat taps, lets an
 * "android_action" parameter override the type entirely, and otherwise switches on the type to
 * open screens, web pages, dialogs or repository calls. The share case stores link, title, intro
 * and image in fields and shows a lazily built dialog; a tapped button there later reads those
 * fields back to build the share payload.
 */
package com.pelvonor.chat.modules.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.customview.webview.MyWebTransparentActivity;
import com.pelvonor.chat.im.repository.ChatListRepository;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.ui.group.GroupChatActivity;
import com.pelvonor.chat.model.ShareInfo;
import com.pelvonor.chat.modules.drift_bottle.BottleActivity;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.dynamic.DynamicDetailActivity2;
import com.pelvonor.chat.modules.firstrecharge1yuan.FirstRecharge1YuanHelper;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.index.dating.MatchActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.BindPhoneActivity;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.RealAuthActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.VideoEffectViewPopupWindow;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.module.avchat.AutoReplyConfigActivity;
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ActionProcessor;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.refactor.util.ImageUtil;
import com.pelvonor.chat.refactor.util.OtherUtil;
import com.pelvonor.chat.refactor.util.ToastUtils;
import com.pelvonor.chat.thridparty.ShareHelper;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper;
import com.pelvonor.chat.thridparty.pay.PayHelper;
import com.pelvonor.chat.utils.OtherUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One context serves the span for its whole life: most cases start activities from it, and several
 * cast it to Activity or check for FragmentActivity or MyWebActivity before using it.
 */
public class Clickable extends ClickableSpan {
    private Context context;
    private ClickType type;
    private String title;
    private JSONObject params;
    /**
     * Zero means the paint keeps its own size; only a positive value is applied, and it is taken
     * as dip.
     */
    private float textSize = 0;
    private boolean showUnderLine = false;
    /**
     * Always applied in updateDrawState, replacing the link color the base class sets.
     */
    private int textColor;
    /**
     * Built on the first showShareDialog and set back to null on every hide, so each share request
     * builds a fresh dialog.
     */
    private AppCompatDialog shareDialog;
    /**
     * Created anew on each valid share request from the context cast to Activity, and handed to
     * the two share calls that take a helper.
     */
    private QQLoginHelper qqLoginHelper;

    /**
     * Written by setShareInfo and read by getShareInfo when a share button is tapped; they keep
     * the last values until the next valid share request overwrites them.
     */
    private String shareImage, shareTitle, shareIntro, shareLink;

    /**
     * params may be null: cases that need a value check for it and do nothing without it, and
     * OPEN_MATCH falls back to 0.
     */
    public Clickable(Context context, ClickType type, String title, JSONObject params, int textColor) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.params = params;
        this.textColor = textColor;
    }

    /**
     * Linear search comparing each constant's action text exactly and case-sensitively; the first
     * match wins. An unknown or null action yields NONE, e.g. "VIPBuy" gives VIPBUY while "vipbuy"
     * gives NONE.
     */
    public static ClickType getClickTypeFromAction(String action) {
        ClickType type = ClickType.NONE;
        for (int i = 0, a = ClickType.values().length; i < a; i++) {
            if (ClickType.values()[i].getAction().equals(action)) {
                type = ClickType.values()[i];
                break;
            }
        }
        return type;
    }

    /**
     * The action string is resolved once, here, so later clicks only see the resolved type.
     */
    public Clickable(Context context, String action, String title, JSONObject params, int textColor) {
        this(context, getClickTypeFromAction(action), title, params, textColor);
    }

    /**
     * Adds a text size in dip (zero or less keeps the paint size) and whether to underline.
     */
    public Clickable(Context context, ClickType type, String title, JSONObject params, int textColor, float textSize, boolean showUnderLine) {
        this(context, type, title, params, textColor);
        this.textSize = textSize;
        this.showUnderLine = showUnderLine;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call sets the theme link color and turns underlining on; the lines after
        // override both, so the span shows textColor and is underlined only when asked.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        if (textSize > 0) {
            // Converted from dip to pixels before being set, since TextPaint sizes are in pixels.
            ds.setTextSize(ScreenUtil.dip2px(textSize));
        }
        ds.setUnderlineText(showUnderLine);
    }

    @Override
    public void onClick(View widget) {
        // The view is not used; all work is in performClick, which other code can also call
        // without a view.
        performClick();
    }

    public void performClick() {
        // When the helper reports a fast repeat tap, nothing happens, so one double tap cannot
        // open a screen twice.
        if (OtherUtils.isFastDoubleClick()) {
            return;
        }
        // An "android_action" entry takes priority over the span's own type: its string goes to
        // ActionProcessor and the switch is skipped, even when the type is NONE.
        if (params != null && params.containsKey("android_action")) {
            ActionProcessor.INSTANCE.processor(params.getString("android_action"));
            return;
        }
        // Types with no case, NONE among them, leave the switch with no effect. The early returns
        // in the else branches end the method just as break would, since nothing follows the
        // switch.
        switch (type) {
            case OPEN_URL:
                if (params != null && params.get("link") != null) {
                    String url = URLDecoder.decode(params.getString("link"));
                    H5.INSTANCE.url(url);
                }
                break;
            case OPEN_SOFT_UPGRADE:
                // The loading popup is shown before the manual update check; the cast needs the
                // context to be an Activity.
                PopLoading.INSTANCE.setText(context.getString(R.string.check_tips)).show(context);
                CheckUpdateVersionHelper.checkUpdateManual((Activity) context);
                break;
            case OPEN_KF:
                if (params != null && params.get("id") != null) {
                    OtherUtils.openQQ(context, params.getString("id"));
                } else {
                    return;
                }
                break;
            case OPEN_PAY:
                // The "from" extra tags the recharge screen as opened from chat.
                context.startActivity(new Intent(context, RechargeActivity.class).putExtra("from", CreateInType.CHAT_ACTIVITY.getValue()));
                break;
            case OPEN_HOMEPAGE:
                if (params != null && params.get("id") != null) {
                    // The uid extra is put as an int here, while OPEN_CHAT passes its uid as a
                    // string.
                    context.startActivity(new Intent(context, HomepageActivity.class).putExtra("uid", params.getIntValue("id")));
                } else {
                    return;
                }
                break;
            case STAR_LIVE:
                RoomController.getInstance().startLiveRoom(context);
                break;
            case OPEN_LIVE:
                if (params != null && params.get("id") != null) {
                    // The room id is read as a long and passed on as its decimal text, with the
                    // context first passed through scanForActivity.
                    RoomController.getInstance().startVoiceRoom(OtherUtils.scanForActivity(context), String.valueOf(params.getLong("id")));
                } else {
                    return;
                }
                break;
            case OPEN_EXCHARGE:
                H5.INSTANCE.withDraw();
                break;
            case OPEN_EDIT_PROFILE:
                context.startActivity(new Intent(context, EditProfileActivity.class));
                break;
            case OPEN_IDENTIFY_AUTH:
                context.startActivity(new Intent(context, AuthNameActivity.class));
                break;
            case OPEN_PHOTO_CREATE:
                // Both the photo and the video list open for the current user's own id from
                // preferences.
                context.startActivity(new Intent(context, PhotoListActivity.class).putExtra("uid", PreferenceManager.getInstance().getUserId()));
                break;
            case OPEN_VIDEO_CREATE:
                context.startActivity(new Intent(context, VideoListActivity.class).putExtra("uid", PreferenceManager.getInstance().getUserId()));
                break;
            case OPEN_DYNAMIC_CREATE:
                context.startActivity(new Intent(context, DynamicAddActivity.class));
                break;
            case OPEN_RANK_DIAMOND:
                context.startActivity(new Intent(context, DiamondRankActivity.class));
                break;
            case OPEN_PAY_VIP:
                H5.INSTANCE.store("vip");
                break;
            case OPEN_DYNAMIC_VIEW:
                if (params != null && params.getString("id") != null) {
                    // The id text is parsed with Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException here; the detail screen also gets type "comment".
                    context.startActivity(new Intent(context, DynamicDetailActivity2.class).putExtra("id", Integer.valueOf(params.getString("id"))).putExtra("type", "comment"));
                } else {
                    return;
                }
                break;
            case OPEN_SHOUHU:
                H5.INSTANCE.store();
                break;
            case OPEN_SHOUHU_OPEN:
                // All four of to_uid, level, number and nickname must be present; the store is
                // opened with an empty first argument and to_uid.
                if (params != null && params.get("to_uid") != null && params.get("level") != null && params.get("number") != null && params.get("nickname") != null) {
                    H5.INSTANCE.store("", params.getString("to_uid"));
                } else {
                    return;
                }
                break;
            case OPEN_USER_SHARE:
                // Called even with null params; setShareInfo does its own checks.
                setShareInfo(params);
                break;
            case OPEN_GAME_WHEEL:
                if (params != null && params.get("room_id") != null && params.get("link") != null) {
                    // Both keys are required; the link goes first and the room id second.
                    H5.INSTANCE.rotaryTable(params.getString("link"), params.getString("room_id"));
                } else {
                    return;
                }
                break;
            case OPEN_UPDATE_AUTH:
                if (params != null && params.get("type") != null) {
                    // This local hides the type field inside the case; a value other than the four
                    // below does nothing.
                    String type = params.getString("type");
                    if (type.equals("ali")) {
                        H5.INSTANCE.withDrawAddAli();
                    } else if (type.equals("bank")) {
                        H5.INSTANCE.withDrawAddBank();
                    } else if (type.equals("phone")) {
                        BindPhoneActivity.Companion.toBindPhone(context, null);
                    } else if (type.equals("card")) {
                        context.startActivity(new Intent(context, AuthNameActivity.class));
                    }
                } else {
                    return;
                }
                break;
            case OPEN_BOTTLE:
                BottleActivity.toBottle(context);
                break;
            case TASK:
                H5.INSTANCE.task();
                break;
            case VIPBUY:
                if (params != null && params.get("sys_pay_type") != null && params.get("type_id") != null && params.get("price") != null && params.get("number") != null && params.get("pay_config_id") != null) {
                    // All five payment fields must be present; each is passed as a string along
                    // with the whole params object, and the context must be an Activity. The VIP
                    // flag is set once the payment call has been made.
                    new PayHelper().vipPay((Activity) context, params.getString("sys_pay_type"), params.getString("type_id"), params.getString("price"), params.getString("number"), params.getString("pay_config_id"), params);
                    MyWebTransparentActivity.Companion.setRechargeVIP(true);
                } else {
                    return;
                }
                break;
            case OPEN_CHAT:
                if (params != null && params.getString("uid") != null) {
                    context.startActivity(new Intent(context, ChatActivity.class).putExtra("uid", params.getString("uid")));
                } else {
                    return;
                }
                break;
            case OPEN_MATCH:
                // autoStart stays 0 when params is null or the read fails, because the catch
                // swallows the error and the match screen still opens.
                int autoStart = 0;
                try {
                    autoStart  = params.getIntValue("auto_start");
                } catch (Throwable throwable) {
                }
                context.startActivity(new Intent(context, MatchActivity.class).putExtra("autoStart", autoStart));
                break;
            case START_DATING:
                AVChatNewActivity.Companion.start(context);
                break;
            case UPLOAD_IMAGE:
                Activity activity = OtherUtil.INSTANCE.findContextTargetActivity(context);
                // Acts only when the activity found behind the context is a MyWebActivity,
                // otherwise nothing happens; the image upload gets params as JSON text, or "{}"
                // when params is null.
                if (activity instanceof MyWebActivity) {
                    ((MyWebActivity) activity).uploadImage((params != null ? params : new JSONObject()).toJSONString());
                }
                break;
            case UPLOAD_VIDEO:
                Activity activity1 = OtherUtil.INSTANCE.findContextTargetActivity(context);
                if (activity1 instanceof MyWebActivity) {
                    ((MyWebActivity) activity1).uploadVideo();
                }
                break;
            case UPLOAD_LOG:
                Activity activity2 = OtherUtil.INSTANCE.findContextTargetActivity(context);
                if (activity2 instanceof MyWebActivity) {
                    ((MyWebActivity) activity2).uploadLog();
                }
                break;
            case FACE_AUTH:
                if (params != null && params.getString("token") != null) {
                    // Here the context itself must be the web activity; the result comes back to
                    // it with request code 104.
                    if (context instanceof MyWebActivity) {
                        ((MyWebActivity) context).startActivityForResult(new Intent(context, RealAuthActivity.class).putExtra("token", params.getString("token")), 104);
                    }
                } else {
                    return;
                }
                break;
            case VIDEO_CALL:
                if (params != null && params.getString("uid") != null) {
                    // The uid text is parsed with Integer.parseInt, so a non-numeric uid throws
                    // NumberFormatException.
                    AVChatManager.INSTANCE.call(context, Integer.parseInt(params.getString("uid")), "video", CreateInType.PM_CHAT.getValue(), CreateInType.CALL_VIDEO_CHAT.getValue());
                } else {
                    return;
                }
                break;
            case MESSAGE_REPLY:
                if (params != null && params.getString("uid") != null) {
                    // Unread state for this uid is updated before the chat opens.
                    UnreadRepository.Companion.getInstance().read(params.getString("uid"), 0);
                    ChatActivity.toChat(context, params.getString("uid"));
                } else {
                    return;
                }
                break;
            case ONE_KEY_PAY:
                // This local hides the title field; it stays empty when params has no title, and
                // the dialog only shows from a FragmentActivity.
                String title = "";
                if (params != null && params.getString("title") != null) {
                    title = params.getString("title");
                }
                if (context instanceof FragmentActivity) {
                    OneKeyRechargeDialog.Companion.get(title, CreateInType.RECHARGE.getValue()).show(((FragmentActivity) context).getSupportFragmentManager(), "OneKeyRechargeDialog");
                }
                break;
            case ROOM_USER_CARD:
                if (params != null && params.getString("id") != null) {
                    try {
                        // The chain reaches into the current room's presenter; if any step fails,
                        // the exception is caught and printed and the tap does nothing.
                        RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper().showUserInfoPopWindow(
                                params.getString("id"),
                                params.getString("nickname"),
                                params.getString("avatar"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
                break;
            case INTEREST_DEL_ALL:
                ChatListRepository.Companion.getInstance().delAllChats(true);
                break;
            case INTEREST_READ_ALL:
                ChatListRepository.Companion.getInstance().readAllChat(true);
                break;
            case TOAST:
                // Only the key's presence is checked, so a key holding null still reaches
                // showToast.
                if (params != null && params.containsKey("content")) {
                    ToastUtils.INSTANCE.showToast(params.getString("content"));
                }
                break;
            case VIEW_CAR_VIDEO:
                // Both effect URLs must be non-empty; the popup is shown on the top activity that
                // MyApplication returns, using that activity's window.
                if (params != null && !TextUtils.isEmpty(params.getString("video_effect_1080p")) && !TextUtils.isEmpty(params.getString("video_effect_540p"))) {
                    Activity topNoAvChatActivityStance = MyApplication.getInstance().getTopNoAvChatActivityStance();
                    new VideoEffectViewPopupWindow().show(topNoAvChatActivityStance,
                            topNoAvChatActivityStance.getWindow(),
                            params.getString("video_effect_1080p"),
                            params.getString("video_effect_540p")
                    );
                }
                break;
            case SAVE_FILE_TO_ALBUM:
                // Only type "img" acts; other non-empty types are ignored. The image is saved
                // under the name "qrImage.jpeg".
                if (params != null && !TextUtils.isEmpty(params.getString("file")) && !TextUtils.isEmpty(params.getString("type"))) {
                    if (params.getString("type").equals("img")) {
                        PopLoading.INSTANCE.setText(MyApplication.getInstance().getResources().getString(R.string.pop_loading)).show(context);
                        ImageLoader.INSTANCE.loadImage(context, params.getString("file"), bitmap -> {
                            // With a null bitmap no toast shows, but the loading popup below is
                            // still hidden.
                            if (bitmap != null) {
                                if (ImageUtil.INSTANCE.saveBitmap(bitmap, "qrImage.jpeg", context)) {
                                    ToastUtils.INSTANCE.showToast(MyApplication.getInstance().getResources().getString(R.string.save_qr_img_success));
                                } else {
                                    ToastUtils.INSTANCE.showToast(MyApplication.getInstance().getResources().getString(R.string.save_qr_img_failed));
                                }
                            }
                            PopLoading.INSTANCE.hide();
                            // The callback is a function that returns a value, so the Java lambda
                            // must return something; null is returned.
                            return null;
                        });
                    }
                }
                break;
            case SUBSCRIBE_TOPICS:
                if (params != null && params.containsKey("topic_list")) {
                    try {
                        Log.d("aaa", "subscribe_topics: " + params.toString());
                        // Each element is read as a string in order and the whole set goes to
                        // MsgCenter in one call; a missing or empty list subscribes nothing, and
                        // any exception is swallowed.
                        JSONArray topics = (JSONArray) params.getJSONArray("topic_list");
                        if (topics != null && topics.size() != 0) {
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < topics.size(); i++) {
                                String topic = topics.getString(i);
                                strings.add(topic);
                            }
                            MsgCenter.INSTANCE.subscribe(strings.toArray(new String[0]));
                        }
                    } catch (Throwable throwable) {
                    }
                }
                break;
            case UNSUBSCRIBE_TOPICS:
                if (params != null && params.containsKey("topic_list")) {
                    try {
                        // Same conversion as subscribing; a missing or empty list removes nothing
                        // and errors are swallowed.
                        JSONArray topics = (JSONArray) params.getJSONArray("topic_list");
                        if (topics != null && topics.size() != 0) {
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < topics.size(); i++) {
                                String topic = topics.getString(i);
                                strings.add(topic);
                            }
                            MsgCenter.INSTANCE.unSubscribe(strings.toArray(new String[0]));
                        }
                    } catch (Throwable throwable) {
                    }
                }
                break;
            case GOTO_GROUP_CHAT:
                if (params != null && params.containsKey("group_id")) {
                    try {
                        Log.d("aaa", "goto_group_chat: " + params.toString());
                        String groupId = params.getString("group_id");
                        // An empty group id is ignored, so no chat opens.
                        if (!TextUtils.isEmpty(groupId)) {
                            GroupChatActivity.Companion.toGroupChat(context, groupId);
                        }
                    } catch (Throwable throwable) {
                    }
                }
                break;
            case GOTO_AUTO_REPLY:
                context.startActivity(new Intent(context, AutoReplyConfigActivity.class));
                break;
            case SHOW_FIRST_RECHARGE_1_YUAN_DIALOG:
                if (context instanceof FragmentActivity) {
                    // firstMai runs first, and the dialog is shown from its callback with the
                    // fragment manager of the context, which must be a FragmentActivity.
                    FirstRecharge1YuanHelper.INSTANCE.firstMai(() -> {
                        FirstRecharge1YuanHelper.INSTANCE.showFirstRecharge1YuanDialog(((FragmentActivity) context).getSupportFragmentManager(), null);
                        return null;
                    });
                }
                break;
        }
    }

    /**
     * The fields are written and the dialog shown only when link, title, intro and image are all
     * present. A context that is not an Activity fails the cast below, and the exception is caught
     * and printed, so nothing shows.
     */
    private void setShareInfo(JSONObject extras) {
        try {
            if (extras != null && extras.get("link") != null && extras.get("title") != null && extras.get("intro") != null && extras.get("image") != null) {
                qqLoginHelper = new QQLoginHelper((Activity) context);
                shareLink = extras.getString("link");
                shareTitle = extras.getString("title");
                shareIntro = extras.getString("intro");
                shareImage = extras.getString("image");
                showShareDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built only when none exists, full screen with a see-through background;
     * tapping the root area closes it, and each of the four share buttons sends and then closes.
     * It is not shown once the activity is finishing, and the cast needs an Activity context.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new AppCompatDialog(context);
            shareDialog.setContentView(R.layout.room_share_popwindow_layout);
            shareDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = shareDialog.getWindow();    //获取dialog所在的window
            // A ColorDrawable of 0 is fully transparent, so only the layout's own content is
            // visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams params = dialogWindow.getAttributes();        //获取dialog所在window的布局参数
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;                    //设置宽度为铺满全屏
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;                //设置高度为铺满全屏
            dialogWindow.setAttributes(params);
            shareDialog.findViewById(R.id.root).setOnClickListener((v) -> {
                hideShareDialog();
            });
            // One listener serves all four buttons; sendInviteLink tells them apart by view id
            // before the dialog closes.
            View.OnClickListener listener = v -> {
                sendInviteLink(v.getId());
                hideShareDialog();
            };
            shareDialog.findViewById(R.id.ll_share_wechat).setOnClickListener(listener);
            shareDialog.findViewById(R.id.ll_share_qq).setOnClickListener(listener);
            shareDialog.findViewById(R.id.ll_share_qqzone).setOnClickListener(listener);
            shareDialog.findViewById(R.id.ll_share_moments).setOnClickListener(listener);
        }

        if (!((Activity) context).isFinishing()) {
            shareDialog.show();
        }
    }

    /**
     * Dismisses only while the activity is alive; if that throws, dismiss is tried once more, and
     * the field is cleared in every case so the next show builds a new dialog.
     */
    private void hideShareDialog() {
        try {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    shareDialog.dismiss();
                }
            }
        } catch (Exception e) {
            shareDialog.dismiss();
        } finally {
            shareDialog = null;
        }
    }

    private void sendInviteLink(int id) {
        // The app name is passed only to the two share calls that take the login helper.
        String name = context.getResources().getString(R.string.app_name);

        switch (id) {
            case R.id.ll_share_wechat:
                // The buttons pair up: two go to shareToWechat and two to shareToQQ, each pair
                // differing only in the third argument, 0 or 1.
                ShareHelper.shareToWechat(context, PreferenceManager.getInstance().getUserId(), 0, getShareInfo());
                break;
            case R.id.ll_share_qq:
                ShareHelper.shareToQQ(getQqLoginHelper(), PreferenceManager.getInstance().getUserId(), 0, name, getShareInfo());
                break;
            case R.id.ll_share_moments:
                ShareHelper.shareToWechat(context, PreferenceManager.getInstance().getUserId(), 1, getShareInfo());
                break;
            case R.id.ll_share_qqzone:
                ShareHelper.shareToQQ(getQqLoginHelper(), PreferenceManager.getInstance().getUserId(), 1, name, getShareInfo());
                break;
            // Any other view id shares nothing.
            default:
                break;
        }
    }

    private QQLoginHelper getQqLoginHelper() {
        return qqLoginHelper;
    }

    /**
     * Builds a new payload from the stored fields on every call, so it reflects the last valid
     * share request.
     */
    private ShareInfo getShareInfo() {
        ShareInfo.ShareInfoBean shareInfoBean = new ShareInfo.ShareInfoBean();
        shareInfoBean.setTitle(shareTitle);
        shareInfoBean.setIntro(shareIntro);
        shareInfoBean.setLink(shareLink);
        shareInfoBean.setImage(shareImage);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShare_info(shareInfoBean);
        return shareInfo;
    }

    /**
     * Each constant carries the exact action text that getClickTypeFromAction compares against;
     * the texts mix slashes, underscores, hyphens and camel case, so they must be matched exactly
     * as written.
     */
    public enum ClickType {
        NONE("none"),
        OPEN_URL("url"),
        OPEN_PAY("pay"),
        OPEN_SOFT_UPGRADE("update"),
        OPEN_KF("kf"),
        OPEN_HOMEPAGE("user/homepage"),
        OPEN_LIVE("live/room"),
        STAR_LIVE("start-live"),
        OPEN_EXCHARGE("withdraw"),
        OPEN_EDIT_PROFILE("user/profile/edit"),
        OPEN_IDENTIFY_AUTH("user/auth/card"),
        OPEN_PHOTO_CREATE("photo/create"),
        OPEN_VIDEO_CREATE("video/create"),
        OPEN_DYNAMIC_CREATE("dynamic/create"),
        IMAGE_SPAN("image"),
        OPEN_GAME_FRUIT("game/fruit"),
        OPEN_RANK_DIAMOND("rank/diamond"),
        OPEN_PAY_VIP("pay/vip"),
        OPEN_DYNAMIC_VIEW("dynamic/view"),
        OPEN_SHOUHU("ward/user"),
        OPEN_SHOUHU_OPEN("ward/create"),
        OPEN_USER_SHARE("user/share"),
        OPEN_GAME_WHEEL("game/wheel"),
        OPEN_UPDATE_AUTH("auth/page"),
        OPEN_BOTTLE("bottle"),
        TASK("task"),
        VIPBUY("VIPBuy"),
        OPEN_CHAT("user/chat"),
        START_DATING("start-dating"),
        OPEN_MATCH("match"),
        UPLOAD_IMAGE("upload/image"),
        UPLOAD_VIDEO("upload/video"),
        UPLOAD_LOG("upload/log"),
        FACE_AUTH("face_auth"),
        VIDEO_CALL("video_call"),
        MESSAGE_REPLY("message_reply"),
        ONE_KEY_PAY("one_key_pay"),
        ROOM_USER_CARD("room/user_card"),
        INTEREST_DEL_ALL("interest_del_all"),
        INTEREST_READ_ALL("interest_read_all"),
        TOAST("toast"),
        VIEW_CAR_VIDEO("view_car_video"),
        SAVE_FILE_TO_ALBUM("saveFileToAlbum"),
        SUBSCRIBE_TOPICS("subscribe_topics"),
        UNSUBSCRIBE_TOPICS("unsubscribe_topics"),
        GOTO_GROUP_CHAT("goto_group_chat"),
        GOTO_AUTO_REPLY("setting/auto-reply"),
        SHOW_FIRST_RECHARGE_1_YUAN_DIALOG("show_first_recharge_1_yuan_dialog"),

        ;


        private final String action;

        ClickType(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }
}
