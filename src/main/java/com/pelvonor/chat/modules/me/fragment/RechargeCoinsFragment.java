/*
 * Shows a coin recharge screen. On every resume, one user-info request loads the pay settings, the
 * pay types, the recharge target and an optional third tab, and these fill a price grid and a
 * horizontal pay-type list. Tapping a price or the first-charge image passes an agreement check,
 * then calls a pay helper picked by the selected pay type's code, with a target uid when paying
 * for someone else. Three tabs swap the content between paying for oneself, choosing another user
 * from a paged favourites list, and a child task fragment. Click handlers and network callbacks
 * share the fields user, otherUser, rechargeToMe and pageIndex, which the view-toggling helpers
 * read.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.customview.PayTypeAdapter;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.PayConfig;
import com.pelvonor.chat.model.PayTypeListBean;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.task.Task;
import com.pelvonor.chat.modules.task.TaskChildFragment;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.model.PopListData2;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.recharge.CashBackDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.thridparty.pay.AibeiPayHelper;
import com.pelvonor.chat.thridparty.pay.AliPayHelper;
import com.pelvonor.chat.thridparty.pay.BasePay;
import com.pelvonor.chat.thridparty.pay.HeLiPayHelper;
import com.pelvonor.chat.thridparty.pay.PullMiPayHelper;
import com.pelvonor.chat.thridparty.pay.QWalletPayHelper;
import com.pelvonor.chat.thridparty.pay.QfWxPayHelper;
import com.pelvonor.chat.thridparty.pay.ShengWxPayHelper;
import com.pelvonor.chat.thridparty.pay.TongLePayHelper;
import com.pelvonor.chat.thridparty.pay.WeChatPayHelper;
import com.pelvonor.chat.thridparty.pay.Xqt2PayHelper;
import com.pelvonor.chat.thridparty.pay.XzPayHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so one onClick switch on view id handles the agreement link,
 * the "change another" button and all three tab headers.
 */
public class RechargeCoinsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view, inflated once and kept, so a later onCreateView returns the same tree without
     * running initView again.
     */
    private View view;
    /**
     * When true, initView gives the top mask a height of zero instead of the status-bar height.
     */
    private boolean isDialog;
    private SwipeRefreshLayout refreshLayout;
    private SimpleDraweeView sdv_avatar;
    private TextView tv_nickname;
    private GenderAgeView genderAgeView;
    private ImageView level;
    private TextView tv_sign;
    private PayAdapter payAdapter;
    private FavListAdapter adapter;
    private ScrollGrideView gridView_recharge;
    private View to_user_layout;
    private TextView tv_recharge_me;
    private TextView tv_recharge_ta;
    private FragmentContainerView fragment_container;
    /**
     * Activity captured in onAttach. It is used for the loading popup, toasts, dialogs and pay
     * helpers, which need a host even in async callbacks.
     */
    private Activity mActivity;
    private Group emptyGroup;
    private LoadMoreRecyclerView recyclerView;
    private ImageView ivFirstCharge;
    /**
     * Measured width of the "me" tab in pixels, filled after layout in setData. The indicator
     * moves by 0, 1 or 2 multiples of it, so the tabs are taken to be equal width.
     */
    private int tabSize;

    private View bottom_layout;

    private User user;
    /**
     * Source tag read from the arguments. It is added to the user-info URL and compared with
     * CreateInType values in onCreate and doPay.
     */
    private String created_in = "";

    /**
     * Favourites shown by FavListAdapter. Page 1 replaces the contents and later pages append,
     * skipping entries whose uid is already present.
     */
    private List<FavListModel.FavListBean> datas = new ArrayList<>();
    /**
     * Shared click handler for list rows and their select buttons. Each view carries its
     * FavListBean as a tag, set in onBindViewHolder, and the handler sends it to setPayToUid.
     */
    private View.OnClickListener onClickListener = (view) -> setPayToUid((FavListModel.FavListBean) view.getTag());
    private ScrollView svContent;
    private View measurementHeight;
    private boolean isVisibleGoldCoinDetail = false;//是否开启充值金币详情

    /**
     * 1-based page of the favourites list. Refresh and "change another" reset it to 1, load-more
     * adds one, and a failed load steps it back.
     */
    private int pageIndex;
    private CheckBox cb_agreement;
    private ScrollRecycleView payTypeRecycleView;
    private PayTypeAdapter payTypeAdapter;
    private TaskChildFragment fragment;
    private View tab3;
    private TextView tv_tab3;
    private View indicator;

    /**
     * Parsed gain_coin_info from the user-info response. setData reads is_show and name from it to
     * decide whether tab3 appears.
     */
    private GainCoinInfoModel gainCoinInfo;

    /**
     * Label chosen in onCreate from the entry point. It is copied into the static
     * BasePay.createdFrom and stays empty when no branch matches.
     */
    private String payCreateFrom = "";

    /**
     * Builds the fragment with only the source tag and dialog flag. isVisibleGoldCoinDetail and
     * fast_recharge_dialog then read as false.
     */
    public static RechargeCoinsFragment newInstance(String created_in, boolean isDialog) {
        RechargeCoinsFragment recharge_fragment = new RechargeCoinsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("created_in", created_in);
        bundle.putBoolean("isDialog", isDialog);
        recharge_fragment.setArguments(bundle);
        return recharge_fragment;
    }

    /**
     * Same as the two-argument factory, but also stores the gold-coin-detail flag and
     * fast_recharge_dialog. onCreate checks fast_recharge_dialog only when created_in matches none
     * of the known sources.
     */
    public static RechargeCoinsFragment newInstance(String created_in, boolean isDialog, boolean fast_recharge_dialog, boolean isVisibleGoldCoinDetail) {
        RechargeCoinsFragment recharge_fragment = new RechargeCoinsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("created_in", created_in);
        bundle.putBoolean("isDialog", isDialog);
        bundle.putBoolean("isVisibleGoldCoinDetail", isVisibleGoldCoinDetail);
        bundle.putBoolean("fast_recharge_dialog", fast_recharge_dialog);
        recharge_fragment.setArguments(bundle);
        return recharge_fragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Saved here so later callbacks have a host activity without calling getActivity.
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // created_in can be null here, which skips the whole tagging block below.
            created_in = bundle.getString("created_in");
            isDialog = bundle.getBoolean("isDialog");
            isVisibleGoldCoinDetail = bundle.getBoolean("isVisibleGoldCoinDetail");
            if (created_in != null) {
                // Picks a payCreateFrom label and logs one action for the first matching source.
                // Dating is split by video or voice call, and room is split by voice room or live
                // room. Chat and gift-chat share one label, and main has its own. The
                // fast-recharge flag is used only as a last resort.
                if (created_in.equals(CreateInType.DATING.getValue())) {
                    if (AVChatManager.INSTANCE.isVideoChat()) {
                        payCreateFrom = "pay_page_video_chat_gift";
                        UploadActionUtils.INSTANCE.addAction("video:pay_page_video_chat_gift", "视频通话--礼物面板--充值--充值金币界面", "click");
                    } else {
                        payCreateFrom = "pay_page_voice_chat_gift";
                        UploadActionUtils.INSTANCE.addAction("voice:pay_page_voice_chat_gift", "语音通话--礼物面板--充值--充值金币界面", "click");
                    }
                } else if (created_in.equals(CreateInType.ROOM.getValue()) && RoomController.getInstance().getRoomManager() != null) {
                    if (RoomController.getInstance().getRoomManager().isVoiceRoom()) {
                        payCreateFrom = "pay_page_voice_room_gift";
                        UploadActionUtils.INSTANCE.addAction("voice:pay_page_voice_room_gift", "语音房--礼物面板--充值--充值金币界面", "click");
                    } else {
                        payCreateFrom = "pay_page_live_gift";
                        UploadActionUtils.INSTANCE.addAction("live:pay_page_live_gift", "直播间--礼物面板--充值--充值金币界面", "click");
                    }
                } else if (created_in.equals(CreateInType.CHAT_ACTIVITY.getValue()) || created_in.equals(CreateInType.GIFT_CHAT.getValue())) {
                    payCreateFrom = "pay_page_chat_gift";
                    UploadActionUtils.INSTANCE.addAction("chat:pay_page_chat_gift", "私聊界面--礼物面板--充值--充值金币界面", "click");
                } else if (created_in.equals(CreateInType.MAIN.getValue())) {
                    payCreateFrom = "pay_page_mine";
                    UploadActionUtils.INSTANCE.addAction("mine:pay_page_mine", "个人中心--充值按钮--充值金币界面", "click");
                } else if (getArguments().getBoolean("fast_recharge_dialog", false)) {
                    payCreateFrom = "pay_page_fast_more";
                    UploadActionUtils.INSTANCE.addAction("pay:pay_page_fast_more", "快捷充值弹窗—更多充值金额--充值金币界面", "click");
                }
                // Static and shared with the pay helpers. It is written on every create, even when
                // it is the empty string, so a value left over from an earlier screen is cleared.
                BasePay.createdFrom = payCreateFrom;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the views only on the first call. Reusing the same view keeps the
        // listeners and adapters from initView.
        if (view == null) {
            view = inflater.inflate(R.layout.recharge_fragment_recharge_coins, null);
            initView();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs on every resume, not once. Returning from a payment flow therefore reloads
        // the coins, pay config and target user, and shows the loading popup again.
        initData();
    }

    private void initView() {
        View maskView = view.findViewById(R.id.maskView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) maskView.getLayoutParams();
        // The mask fills the status-bar area only in full-screen mode. As a dialog it collapses to
        // zero height.
        layoutParams.height = isDialog ? 0 : OtherUtils.getStatusBarHeight(getContext());
        maskView.setLayoutParams(layoutParams);

        measurementHeight = view.findViewById(R.id.measurementHeight);
        svContent = view.findViewById(R.id.svContent);
        ivFirstCharge = view.findViewById(R.id.ivFirstCharge);
        gridView_recharge = view.findViewById(R.id.gridView_recharge);
        // Grid positions match the list given to PayAdapter, where the first-charge item has
        // already been removed, so getItem(position) is the tapped price.
        gridView_recharge.setOnItemClickListener((parent, view, position, id) -> {
            PayConfig.PayItem payItem = (PayConfig.PayItem) payAdapter.getItem(position);
            checkAgreement(payItem.getRmb());
        });
        payTypeRecycleView = view.findViewById(R.id.rvPayType);

        cb_agreement = view.findViewById(R.id.cb_agreement);
        TextView tv_agreement = view.findViewById(R.id.tv_agreement);
        tv_agreement.setOnClickListener(this);
        tv_recharge_me = view.findViewById(R.id.tv_recharge_me);
        tv_recharge_me.getPaint().setFakeBoldText(true);
        tv_recharge_me.setOnClickListener(this);
        tv_recharge_ta = view.findViewById(R.id.tv_recharge_ta);
        tv_recharge_ta.setOnClickListener(this);
        to_user_layout = view.findViewById(R.id.to_user_layout);
        sdv_avatar = view.findViewById(R.id.sdv_avatar);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        genderAgeView = view.findViewById(R.id.genderAgeView);
        level = view.findViewById(R.id.level);
        tv_sign = view.findViewById(R.id.tv_sign);
        View changeAnother = view.findViewById(R.id.changeAnother);
        changeAnother.setOnClickListener(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Fixed height of screen minus status bar minus 110dp. For example, 2000px of screen, a
        // 75px status bar and 110dp at density 3 (330px) give 1595px. The fragment container below
        // uses the same formula so the two panes line up.
        lp.height = OtherUtils.getScreenHeight(getContext()) - OtherUtils.dpToPx(110) - OtherUtils.getStatusBarHeight(getContext());
        refreshLayout.setLayoutParams(lp);
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        // Pull-to-refresh always restarts from page 1, and getFavListData clears the list when
        // pageIndex is 1.
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            getFavListData();
        });
        emptyGroup = view.findViewById(R.id.groupEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavListAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more increments the page before requesting it. getFavListData undoes the increment
        // if the request fails.
        recyclerView.setOnLoaMoreListener(() -> {
            pageIndex += 1;
            getFavListData();
        });

        bottom_layout = view.findViewById(R.id.bottom_layout);

        tab3 = view.findViewById(R.id.tab3);
        tab3.setOnClickListener(this);
        tv_tab3 = view.findViewById(R.id.tv_tab3);
        fragment_container = view.findViewById(R.id.fragment_container);
        indicator = view.findViewById(R.id.indicator);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#333333"));
        // A large corner radius turns the indicator bar into a pill shape.
        drawable.setCornerRadius(100);
        indicator.setBackground(drawable);

        ConstraintLayout.LayoutParams flp = (ConstraintLayout.LayoutParams) fragment_container.getLayoutParams();
        flp.height = OtherUtils.getScreenHeight(getContext()) - OtherUtils.dpToPx(110) - OtherUtils.getStatusBarHeight(getContext());
        fragment_container.setLayoutParams(flp);
    }

    private void initData() {
        // The popup is hidden in both the success and error callbacks of the user-info request,
        // but not by the other two requests started here.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(mActivity);

        // Asks for several user-info fields in one call, joined with "|". The source tag is
        // appended as query parameters so the server can attribute the page view.
        String url = ApiUtils.getApiUserInfo("last_pay_list|coins|pay_type_list|pay_config|pay_to_user_info|gain_coin_info" +
                "&created_in_action=page&created_in=" + created_in);
        JsonObjectRequest request = new JsonObjectRequest(url, null, jsonObject -> {
            try {
                PopLoading.INSTANCE.hide();
                // The whole response is parsed as a User, which supplies pay_config and
                // pay_type_list. The recharge target and the tab3 info come from nested keys
                // parsed separately.
                user = JSON.parseObject(jsonObject.toString(), User.class);
                otherUser = JSON.parseObject(jsonObject.optString("pay_to_user_info"), FavListModel.FavListBean.class);
                gainCoinInfo = JSONUtil.fromJSON(jsonObject.optString("gain_coin_info"), GainCoinInfoModel.class);
                // Any parse or binding failure is only logged. The screen then keeps whatever it
                // last showed.
                setData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(mActivity, volleyError);
        });
        int socketTimeout = 5000;
        // Under Volley's DefaultRetryPolicy, each retry adds timeout × multiplier to the current
        // timeout. With 5000 ms, 3 retries and 1f, the attempts wait 5 s, 10 s, 20 s and 40 s.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
        request.setRetryPolicy(policy);
        MySingleton.getInstance().getRequestQueue().add(request);

        // Placeholder form body, so that a POST with parameters is sent. The payload goes in the
        // headers built below, and both callbacks ignore the result.
        Map<String, String> params = new HashMap<>();
        params.put("1", "1");
        NormalPostRequest normalPostRequest = new NormalPostRequest(ApiUtils.getApiUserSetDeviceInfo(), jsonObject -> {

        }, error -> {

        }, params) {
            @Override
            public Map<String, String> getHeaders() {
                // Device details go out as a single JSON string in the x-device-info header. The
                // JSONException from put is swallowed, so the header is still sent with whatever
                // was added.
                Map<String, String> headers = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("device_id", MyApplication.getOAID());
                    jsonObject.put("android_id", MyApplication.getOAID());
                    jsonObject.put("oaid", MyApplication.OAID);
                    jsonObject.put("device_name", Build.BRAND + " " + Build.MODEL);
                    jsonObject.put("imei", MyApplication.getOAID());
                } catch (Exception e) {

                }
                headers.put("x-device-info", jsonObject.toString());
                return headers;
            }
        };
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(normalPostRequest);

        // Asks the popup endpoint for the "mai_coin" slot. Only the first entry is checked, and a
        // cash-back dialog appears only when it is named "Coupon" and has isShow equal to 1.
        Requester.INSTANCE.post("pop/list", "pop/mai-coin").addParam("position", "mai_coin").start(PopListData2.class, response -> {
            if (response.getRequestErrorCode() == ErrorCode.NO_ERROR && response.getParsedData().getData().size() != 0) {
                try {
                    PopListData2.Data data = response.getParsedData().getData().get(0);
                    if ("Coupon".equals(data.getName()) && data.isShow() == 1) {
                        CashBackDialog dialog = new CashBackDialog(data);
                        dialog.show(getChildFragmentManager(), "CashBackDialog");
                        // Reports back to the server that this popup was shown, using its name.
                        Requester.INSTANCE.post("pop/notify", "pop/notify").addParam("name", data.getName()).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The callback has to return a value for the requester's callback type. Null is
            // returned in every case.
            return null;
        });
    }

    /**
     * Caps the scroll area's height so it fits above the bottom bar. The work is posted so that it
     * runs after layout, when the measured heights are valid.
     */
    private void reSizeBottomLayout() {
        svContent.post(() -> {
            // The cap is the reference view's height minus 58dp. For example, 1000px minus 174px
            // (58dp at density 3) gives 826px. The height is only lowered when the scroll view is
            // taller than this, never raised.
            int hTemp = measurementHeight.getMeasuredHeight() - OtherUtils.dpToPx(58);
            if (svContent.getMeasuredHeight() > hTemp) {
                ViewGroup.LayoutParams lp = svContent.getLayoutParams();
                lp.height = hTemp;
                svContent.requestLayout();
            }
        });
    }

    /**
     * Deserialised from gain_coin_info. is_show equal to 1 makes tab3 visible with name as its
     * label, and icon is not read here.
     */
    public static class GainCoinInfoModel {
        public String icon;
        public int is_show;
        public String name;
    }

    /**
     * Binds the parsed user model. It must run after user and gainCoinInfo are assigned in the
     * initData callback.
     */
    private void setData() {
        if (user.getPay_config() != null) {
            String agree = user.getPay_config().getAgree();
            // The agreement box starts checked only when the server's agree value is exactly "1".
            // Any other value, including null, leaves it unchecked.
            cb_agreement.setChecked(TextUtils.equals("1", agree));
            List<PayConfig.PayItem> list = user.getPay_config().getList();
            PayConfig.PayItem first = null;
            // The first price item with a non-empty icon becomes the first-charge banner. Only
            // that one item is taken, even if several have icons.
            for (PayConfig.PayItem pay : list) {
                if (!TextUtils.isEmpty(pay.getIcon())) {
                    first = pay;
                    break;
                }
            }
            if (first != null) {
                ImageLoader.INSTANCE.displayImage(ivFirstCharge, first.getIcon(), ivFirstCharge);
                int rmb = first.getRmb();
                // rmb is captured as a local so the banner always pays that amount, whatever
                // happens to the list later.
                ivFirstCharge.setOnClickListener(v -> checkAgreement(rmb));
                // Removed from the server list itself, so the banner price does not also show up
                // as a grid cell.
                list.remove(first);
            }
            payAdapter = new PayAdapter(mActivity, list);
            gridView_recharge.setAdapter(payAdapter);
            payAdapter.notifyDataSetChanged();

            reSizeBottomLayout();
        }

        if (user.getPay_type_list() != null && user.getPay_type_list().size() > 0) {
            // The pay-type adapter starts with index 0 selected. doPay reads this selection back
            // as an index into the same pay_type_list.
            payTypeAdapter = new PayTypeAdapter(user.getPay_type_list(), 0);
            payTypeRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            payTypeRecycleView.setAdapter(payTypeAdapter);
            payTypeAdapter.notifyDataSetChanged();
        }

        // Shows or hides the recipient card according to the current tab state and otherUser.
        setPayToUser();

        if (gainCoinInfo.is_show == 1) {
            tab3.setVisibility(View.VISIBLE);
            tv_tab3.setText(gainCoinInfo.name);
        } else {
            tab3.setVisibility(View.GONE);
        }

        // Posted so the width is read after layout. Until then tabSize is 0 and the indicator does
        // not move.
        tv_recharge_me.post(() -> tabSize = tv_recharge_me.getMeasuredWidth());
    }

    /**
     * True while recharging for oneself. doPay sends a target uid only when this is false and a
     * recipient is set.
     */
    private boolean rechargeToMe = true;
    /**
     * Recipient for recharging someone else. It is first filled from pay_to_user_info and then
     * replaced by a row chosen in the favourites list.
     */
    private FavListModel.FavListBean otherUser;

    /**
     * Syncs the recipient card with rechargeToMe and otherUser. When paying for someone else with
     * no recipient yet, the empty-state group is shown instead.
     */
    private void setPayToUser() {
        if (rechargeToMe) {
            to_user_layout.setVisibility(View.GONE);
        } else {
            if (otherUser == null) {
                to_user_layout.setVisibility(View.GONE);
                emptyGroup.setVisibility(View.VISIBLE);
            } else {
                emptyGroup.setVisibility(View.INVISIBLE);
                to_user_layout.setVisibility(View.VISIBLE);
                sdv_avatar.setImageURI(OtherUtils.getFileUrl(otherUser.avatar));
                tv_nickname.setText(otherUser.nickname);
                tv_sign.setText(otherUser.sign);
                genderAgeView.setGenderAge(String.valueOf(otherUser.gender), String.valueOf(otherUser.age), 1);
                // The wealth image array is indexed from zero, so wealth_level 1 maps to entry 0
                // and level 5 to entry 4.
                level.setImageResource(ImageRes.imageWealthRes[otherUser.wealth_level - 1]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "Change another" always opens the list and reloads it from page 1, even when a
            // recipient is already chosen.
            case R.id.changeAnother:
                showFavList();
                pageIndex = 1;
                getFavListData();
                break;
            // The task tab turns rechargeToMe back on and moves the indicator two tab widths to
            // the right. It also swaps the price area for the child task fragment.
            case R.id.tab3:
                tv_recharge_me.setTextColor(getResources().getColor(R.color.black6));
                tv_recharge_me.getPaint().setFakeBoldText(false);
                tv_recharge_ta.setTextColor(getResources().getColor(R.color.black6));
                tv_recharge_ta.getPaint().setFakeBoldText(false);
                rechargeToMe = true;
                to_user_layout.setVisibility(View.GONE);
                tv_tab3.setTextColor(getResources().getColor(R.color.gray_3));
                tv_tab3.getPaint().setFakeBoldText(true);
                // With tabSize 200px, the indicator moves to 400px, under the third tab.
                indicator.animate().translationX(tabSize * 2).start();
                showFragment();
                break;
            case R.id.tv_agreement:
                openAgreement();
                break;
            case R.id.tv_recharge_me:
                rechargeToMe = true;
                tv_recharge_me.setTextColor(getResources().getColor(R.color.gray_3));
                tv_recharge_me.getPaint().setFakeBoldText(true);
                tv_recharge_ta.setTextColor(getResources().getColor(R.color.black6));
                tv_recharge_ta.getPaint().setFakeBoldText(false);
                tv_tab3.setTextColor(getResources().getColor(R.color.black6));
                tv_tab3.getPaint().setFakeBoldText(false);
                // The "me" tab resets the indicator to 0 and hides both the fragment and the
                // favourites list. It then re-caps the scroll height, because the price grid is
                // visible again.
                indicator.animate().translationX(0).start();
                hideFragment();
                hideFavList();
                to_user_layout.setVisibility(View.GONE);

                reSizeBottomLayout();
                break;
            case R.id.tv_recharge_ta:
                rechargeToMe = false;
                tv_recharge_me.setTextColor(getResources().getColor(R.color.black6));
                tv_recharge_me.getPaint().setFakeBoldText(false);
                tv_recharge_ta.setTextColor(getResources().getColor(R.color.gray_3));
                tv_recharge_ta.getPaint().setFakeBoldText(true);
                tv_tab3.setTextColor(getResources().getColor(R.color.black6));
                tv_tab3.getPaint().setFakeBoldText(false);
                // The "someone else" tab moves the indicator one tab width. It opens the
                // favourites list only when no recipient is known yet, and otherwise shows the
                // recipient card above the price grid.
                indicator.animate().translationX(tabSize).start();
                hideFragment();
                if (otherUser == null) {
                    showFavList();
                    pageIndex = 1;
                    getFavListData();
                } else {
                    hideFavList();
                    setPayToUser();
                    reSizeBottomLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Favourites mode: the empty-state group and the refreshable list are shown, and the pay
     * controls are hidden. getFavListData later replaces the visibility of the empty group and the
     * list once data arrives.
     */
    private void showFavList() {
        emptyGroup.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);

        bottom_layout.setVisibility(View.GONE);
        payTypeRecycleView.setVisibility(View.GONE);

        gridView_recharge.setVisibility(View.GONE);
    }

    /**
     * Back to pay mode: the list and the empty state are hidden, and the bottom bar, pay types and
     * price grid are shown again.
     */
    private void hideFavList() {
        emptyGroup.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.GONE);

        bottom_layout.setVisibility(View.VISIBLE);
        payTypeRecycleView.setVisibility(View.VISIBLE);

        gridView_recharge.setVisibility(View.VISIBLE);
    }

    /**
     * Task mode hides both the list and the pay controls before showing the container. It then
     * creates the child fragment if needed and fetches its data.
     */
    private void showFragment() {
        emptyGroup.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.GONE);

        bottom_layout.setVisibility(View.GONE);
        payTypeRecycleView.setVisibility(View.GONE);

        gridView_recharge.setVisibility(View.GONE);

        fragment_container.setVisibility(View.VISIBLE);
        initFragment();
        getCoinTaskListData();
    }

    /**
     * Only hides the container. The child fragment stays attached, so returning to the tab reuses
     * it.
     */
    private void hideFragment() {
        fragment_container.setVisibility(View.GONE);
    }

    /**
     * The child fragment is created and committed only once. Its update listener refetches the
     * task list, so the child can ask for fresh data after a change.
     */
    private void initFragment() {
        if (fragment == null) {
            fragment = new TaskChildFragment();
            fragment.setYellowTheme(true);
            fragment.setOnUpdateListener(() -> getCoinTaskListData());
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    private void getCoinTaskListData() {
        // Fetches the coin task list together with the coin balance. Only coin_task_list is passed
        // to the child fragment.
        String url = ApiUtils.getApiUserInfo("coin_task_list|coins");
        JsonObjectRequest request = new JsonObjectRequest(url, null, jsonObject -> {
            try {
                // showErrorCode returns true when the response carries an error. Task data is
                // applied only otherwise.
                if (!MySingleton.showErrorCode(getActivity(), jsonObject)) {

                    List<Task.ItemBean> listTask = JSON.parseArray(jsonObject.optString("coin_task_list"), Task.ItemBean.class);
                    // The child fragment may not exist yet if this response arrives first, and in
                    // that case the data is dropped.
                    if (fragment != null) {
                        fragment.update(null, (ArrayList<Task.ItemBean>) listTask);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            // Failures only hide the loading popup, and nothing is retried beyond the request's
            // retry policy.
            PopLoading.INSTANCE.hide();
        });
        int socketTimeout = 5000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
        request.setRetryPolicy(policy);
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads one page of favourites for the current pageIndex. A short page marks the end, and any
     * failure rolls the page back and stops both the refresh and load-more spinners.
     */
    private void getFavListData() {
        String url = ApiUtils.getApiUserInfo("fav_list&page=" + pageIndex);
        JsonObjectRequest request = new JsonObjectRequest(url, null, jsonObject -> {
            if (!MySingleton.showErrorCode(getContext(), jsonObject)) {
                FavListModel data = JSONUtil.fromJSON(jsonObject, FavListModel.class);
                // Page 1 replaces the list, so a refresh or "change another" never leaves stale
                // rows.
                if (pageIndex == 1) {
                    datas.clear();
                }
                LoadMoreRecyclerView.Status status;
                if (data.fav_list != null) {
                    for (FavListModel.FavListBean favListBean : data.fav_list) {
                        // Uses FavListBean.equals, which compares uid, so a user repeated across
                        // pages is added only once.
                        if (!datas.contains(favListBean)) {
                            datas.add(favListBean);
                        }
                    }
                    // A page with fewer than 10 items ends paging. For example, 7 items set
                    // no-more-data, while exactly 10 keep load-more active.
                    if (data.fav_list.size() < 10) {
                        status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                    } else {
                        status = LoadMoreRecyclerView.Status.STATUS_NORMAL;
                    }
                } else {
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                }
                recyclerView.setStatus(status);
                adapter.notifyDataSetChanged();
                // The empty state and the list swap on the combined count, not just this page.
                if (datas.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyGroup.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyGroup.setVisibility(View.INVISIBLE);
                }
            } else {
                // Undoes the load-more increment so the same page is asked for again. For example,
                // page 3 failing puts pageIndex back to 2, and the next scroll requests 3 again.
                // Page 1 is never rolled back.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
            }
            // Runs on both success and server error so the spinners always stop.
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        }, volleyError -> {
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        });
        int socketTimeout = 5000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
        request.setRetryPolicy(policy);
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Tells the server the chosen user is the recharge target before updating locally. Only after
     * success does the fragment store the user and return from the list to pay mode showing the
     * recipient card.
     */
    private void setPayToUid(FavListModel.FavListBean selectedUser) {
        String url = ApiUtils.getApiUserSetPayToUid("&uid=" + selectedUser.uid);
        JsonObjectRequest request = new JsonObjectRequest(url, null, jsonObject -> {
            if (!MySingleton.showErrorCode(getContext(), jsonObject)) {
                this.otherUser = selectedUser;
                hideFavList();
                setPayToUser();
            }
        }, volleyError -> {
            MySingleton.showVolleyError(getContext(), volleyError);
        });
        int socketTimeout = 5000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
        request.setRetryPolicy(policy);
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void openAgreement() {
        // Opens the pay agreement page; used by the agreement text and the "read again" button of
        // the confirm popup.
        H5.INSTANCE.agreementPay();
    }

    /**
     * Guards every purchase. With the box checked it pays at once; otherwise a confirm popup
     * either reopens the agreement or checks the box and calls itself again. That second call then
     * reaches doPay with the same amount.
     */
    private void checkAgreement(int rmb) {
        if (cb_agreement.isChecked()) {
            doPay(rmb);
        } else {
            PopConfirmView.getInstance()
                    .setLayoutId(R.layout.customview_popconfirmview_pay_agreement)
                    .setText(getString(R.string.one_key_recharge_agreement))
                    .setNoText(getString(R.string.read_again))
                    .setYesText(getString(R.string.read_and_agree))
                    .setOnNoClickListener(view -> openAgreement())
                    .setYesClickListener(view -> {
                        cb_agreement.setChecked(true);
                        checkAgreement(rmb);
                    })
                    .show(mActivity);
        }
    }

    /**
     * Starts a payment of money (the item's rmb value). Without a pay config list or at least one
     * pay type it returns silently.
     */
    private void doPay(int money) {
        if (user == null || user.getPay_config() == null || user.getPay_config().getList() == null
                || user.getPay_type_list() == null || user.getPay_type_list().size() == 0) {
            return;
        }
        try {
            String to_uid = null;
            // to_uid stays null when recharging for oneself, and also when the other-user tab is
            // active but no recipient was chosen.
            if (!rechargeToMe&&otherUser!=null) {
                to_uid = otherUser.uid;
            }
            // created_in is compared directly here. onCreate tolerated null, but this method does
            // not check for it.
            if (created_in.equals(CreateInType.DATING.getValue())) {
                UploadActionUtils.INSTANCE.addAction("dating:recharge_to","速配-跳转支付渠道","click");
            }else if (created_in.equals(CreateInType.ROOM.getValue())) {
                UploadActionUtils.INSTANCE.addAction("live:recharge_to","直播-跳转支付渠道","click");
            }

            // The selected index from PayTypeAdapter is an index into this same pay_type_list,
            // which was passed to the adapter in setData.
            PayTypeListBean payTypeListBean = user.getPay_type_list().get(payTypeAdapter.getSelect());
            // Chooses a helper by the pay type's code, ignoring case. Every helper gets the same
            // arguments: activity, amount, pay config id, the constant 1, the pay type and the
            // target uid. A code matching no branch does nothing.
            if (payTypeListBean.getCode().equalsIgnoreCase("qf_wx_qr")) {
                QfWxPayHelper qfWxPayHelper = new QfWxPayHelper();
                qfWxPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("sheng_wx_wap")) {
                // This channel refuses amounts of 5000 or more with a toast. For example, 5000 is
                // refused and 4999 goes through.
                if (money >= 5000) {
                    ToastUtils.getInstance().showToast(mActivity, getString(R.string.toast_num_too_large));
                } else {
                    ShengWxPayHelper shengWxPayHelper = new ShengWxPayHelper();
                    shengWxPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
                }
            } else if (payTypeListBean.getCode().equalsIgnoreCase("alipay")) {
                AliPayHelper aliPayHelper = new AliPayHelper();
                aliPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("qpay")) {
                QWalletPayHelper qWalletPayHelper = new QWalletPayHelper();
                qWalletPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei")) {
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei_wx")) {
                // isWXAppInstalled returns true when the app is missing or too old, after it has
                // shown a toast. Returning here stops the payment in that case.
                if (isWXAppInstalled()) return;
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei_ali")) {
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei_tenpay")) {
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei_bank")) {
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei_jd")) {
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("aibei_qpay")) {
                AibeiPayHelper aibeiPayHelper = new AibeiPayHelper();
                aibeiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("pullmi_wx")) {
                if (isWXAppInstalled()) return;
                PullMiPayHelper PullMiPayHelper = new PullMiPayHelper();
                PullMiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("pullmi_ali")) {
                PullMiPayHelper PullMiPayHelper = new PullMiPayHelper();
                PullMiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("tongle_wx")) {
                TongLePayHelper tonglePayHelper = new TongLePayHelper();
                tonglePayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("xqt2_wx_wap")) {
                if (isWXAppInstalled()) return;
                Xqt2PayHelper xqt2PayHelper = new Xqt2PayHelper();
                xqt2PayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("wx")) {
                if (isWXAppInstalled()) return;
                WeChatPayHelper weChatPayHelper = new WeChatPayHelper();
                weChatPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("xz_wx")) {
                if (isWXAppInstalled()) return;
                XzPayHelper xzPayHelper = new XzPayHelper();
                xzPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            } else if (payTypeListBean.getCode().equalsIgnoreCase("heli_ali")) {
                HeLiPayHelper heLiPayHelper = new HeLiPayHelper();
                heLiPayHelper.startPay(mActivity, money, user.getPay_config().getId(), 1, payTypeListBean, to_uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the payment must stop: either the app is not installed, or its supported
     * API level is below the required value. A toast explains which case occurred, and false means
     * the payment may go on.
     */
    private boolean isWXAppInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants._WE_CHAT_APP_ID_, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showToast(mActivity, getString(R.string.pls_install_wechat_first), 0).show();
            return true;
        }
        if (api.getWXAppSupportAPI() < 570425345) {
            ToastUtils.getInstance().showToast(mActivity, getString(R.string.pls_update_wechat_first), 0).show();
            return true;
        }
        return false;
    }

    /**
     * Shape of the fav_list response used by getFavListData; fav_list can be null, which that
     * method treats as the end of the list.
     */
    public static class FavListModel {
        public List<FavListBean> fav_list;

        public static class FavListBean {
            public String uid;
            public String nickname;
            public String avatar;
            public int gender;
            public int age;
            public String sign;
            public String live_level;
            public int wealth_level;

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof FavListBean) {
                    return uid.equals(((FavListBean) obj).uid);
                }
                return false;
            }
        }
    }

    /**
     * Adapter over the fragment's shared datas list. getFavListData calls notifyDataSetChanged
     * after each change to that list.
     */
    private class FavListAdapter extends RecyclerView.Adapter<FavListViewHolder> {

        private LayoutInflater inflater;

        FavListAdapter() {
            this.inflater = LayoutInflater.from(RechargeCoinsFragment.this.getContext());
        }

        @NonNull
        @Override
        public FavListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FavListViewHolder(inflater.inflate(R.layout.recharge_to_another_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FavListViewHolder holder, int position) {
            FavListModel.FavListBean model = datas.get(position);
            holder.avatarView.setImageURI(OtherUtils.getFileUrl(model.avatar));
            holder.nicknameView.setText(model.nickname);
            holder.signView.setText(model.sign);
            holder.genderAgeView.setGenderAge(String.valueOf(model.gender), String.valueOf(model.age), 1);
            holder.levelView.setImageResource(ImageRes.imageWealthRes[model.wealth_level - 1]);
            // Both the row and its select button carry the model, so the shared click handler can
            // read either tag.
            holder.itemView.setTag(model);
            holder.selectView.setTag(model);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Holds the views of one favourites row. The row and its select button get the shared listener
     * once, when the holder is created.
     */
    private class FavListViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatarView;
        private TextView nicknameView;
        private GenderAgeView genderAgeView;
        private ImageView levelView;
        private TextView signView;
        private TextView selectView;

        FavListViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            genderAgeView = itemView.findViewById(R.id.genderAgeView);
            levelView = itemView.findViewById(R.id.level);
            signView = itemView.findViewById(R.id.sign);
            selectView = itemView.findViewById(R.id.select);
            selectView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Grid adapter for price items. Its list is the same object as the server list in setData,
     * with the first-charge item already removed.
     */
    class PayAdapter extends BaseAdapter {
        private Context context;
        private List<PayConfig.PayItem> list;

        PayAdapter(Context paramContext, List<PayConfig.PayItem> list) {
            this.context = paramContext;
            this.list = list;
        }

        public int getCount() {
            return this.list.size();
        }

        public Object getItem(int position) {
            return this.list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated and its child views looked up once. The holder is kept as a
            // tag so recycled cells skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_recharge_grid_item, null);
                viewHolder = new ViewHolder();
                viewHolder.textView_rmb = convertView.findViewById(R.id.textView_rmb);
                viewHolder.textView_rmb.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
                viewHolder.rmbHintView = convertView.findViewById(R.id.rmbHint);
                viewHolder.textView_coin = convertView.findViewById(R.id.textView_coin);
                viewHolder.textView_coin.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
                viewHolder.giveCoinHint = convertView.findViewById(R.id.giveCoinHint);
                viewHolder.giveCoinHint.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
                viewHolder.coinHintView = convertView.findViewById(R.id.coinHint);
                viewHolder.textView_coin_encourage = convertView.findViewById(R.id.textView_coin_encourage);
                viewHolder.textView_coin_encourage.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
                viewHolder.linear_root = convertView.findViewById(R.id.linear_root);
                viewHolder.encourageLayout = convertView.findViewById(R.id.encourageLayout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            try {
                PayConfig.PayItem item = list.get(position);
                viewHolder.textView_rmb.setText(String.valueOf(item.getRmb()));
                // The coin amount goes through format3Num, while the rmb price is shown as a plain
                // integer.
                viewHolder.textView_coin.setText(OtherUtils.format3Num(item.getCoin()));
                if (!TextUtils.isEmpty(item.getIntro())) {
                    viewHolder.giveCoinHint.setVisibility(View.VISIBLE);
                    viewHolder.giveCoinHint.setText(item.getIntro());
                } else {
                    // An empty intro keeps the hint's space with INVISIBLE, so cells stay the same
                    // height. An empty label removes its badge with GONE instead.
                    viewHolder.giveCoinHint.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(item.getLabel())) {
                    viewHolder.encourageLayout.setVisibility(View.VISIBLE);
                    viewHolder.textView_coin_encourage.setText(item.getLabel());
                } else {
                    viewHolder.encourageLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Per-cell view cache stored in the convertView tag.
         */
        class ViewHolder {
            View encourageLayout;
            View linear_root;
            TextView coinHintView;
            TextView rmbHintView;
            TextView textView_coin;
            TextView textView_coin_encourage;
            TextView textView_rmb;
            TextView giveCoinHint;
        }
    }
}
