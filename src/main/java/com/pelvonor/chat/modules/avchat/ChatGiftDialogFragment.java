/*
 * Bottom-sheet dialog for choosing and sending a gift in a chat. It holds one GiftFragment page,
 * whose selection callbacks store the chosen item and refill the horizontal count list. When the
 * view is created it wires clicks and the page, then sends two user-info requests: one for the
 * wealth level and the ask-for-gift switch, one for the coin balance. The send and ask buttons
 * hand the selected item to callbacks set through chainable setters, then close the sheet.
 * showLocalMsg shows a popup over the anchor view that closes itself 3 seconds after the latest
 * call.
 */
package com.pelvonor.chat.modules.avchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.databinding.AvchatGiftPopwindowLayoutBinding;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.session.RoomWinningTodayDialog;
import com.pelvonor.chat.modules.session.gift.ChatGiftNumberAdapter;
import com.pelvonor.chat.modules.session.gift.GiftFragment;
import com.pelvonor.chat.modules.session.gift.GiftSelectedListener;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChatGiftDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private AvchatGiftPopwindowLayoutBinding binding;
    /**
     * Set only by the two-argument constructor. It stays null when the system re-creates the
     * fragment through the no-argument constructor, and onCreate and onViewCreated test for that.
     */
    private Activity context;
    private Handler mHandler = new Handler();
    /**
     * Anchor view for msgPop.showAtLocation. It is supplied by the chat, not by this fragment's
     * own layout.
     */
    private View view;
    /**
     * Built lazily on the first showLocalMsg and reused afterwards. Its child views are cached in
     * tv_title and the three gift_info fields.
     */
    private PopupWindow msgPop;
    private GiftList.GiftItem currentSelectedGiftItem;
    private TextView tv_title;
    private ImageView gift_info_image;
    private TextView gift_info_name;
    private TextView gift_info_coins;
    /**
     * Posted 3000 ms after each showLocalMsg. It is removed before each repost and when the popup
     * is dismissed, so at most one timer is pending.
     */
    private Runnable dismissRun = () -> dismissLocalMsg();
    private ChatGiftNumberAdapter mChatGiftNumberAdapter;
    private List<Integer> mGiftNumberList = new ArrayList<>();
    private Function1<GiftList.GiftItem, Unit> sendGiftCallBack = null;
    private Function1<GiftList.GiftItem, Unit> demandGiftCallBack = null;
    /**
     * Static, so every instance shares this one-element list. Arrays.asList gives a fixed-size
     * list: set works, but add and remove throw.
     */
    private static final List<String> currentSelectedList = Arrays.asList("");

    public ChatGiftDialogFragment(Activity context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Used by the system when it re-creates the fragment; it leaves context, view and both
     * callbacks unset.
     */
    public ChatGiftDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Re-created by the system (a rotation), the sheet closes in onViewCreated: its gift page,
        // which needs what the chat passed, is not restored
        super.onCreate(context == null ? null : savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root itself.
        binding = AvchatGiftPopwindowLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-created by the system (a rotation) without the chat's activity, anchor and callbacks:
        // closes instead
        if (context == null) {
            dismiss();
            return;
        }
        // initView must run before initViewPager: the page's selection listener calls
        // setGiftViewReset, which uses the adapter created in initView.
        initView();
        initViewPager();
        initCoins();
        refreshData();
    }

    /**
     * 初始化基本View
     */
    private void initView() {
        binding.textViewMoney.setTypeface(FontsUtil.INSTANCE.getDINCondensedBoldWoff());
        binding.recharge.setOnClickListener(this);
        binding.tvGiftPopPresent.setOnClickListener(this);
        binding.askForGift.setOnClickListener(this);
        mGiftNumberList.clear();
        mChatGiftNumberAdapter = new ChatGiftNumberAdapter(context, mGiftNumberList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.giftLayoutRecycler.setLayoutManager(linearLayoutManager);
        binding.giftLayoutRecycler.setAdapter(mChatGiftNumberAdapter);
        binding.llGiftPopRoot.setOnClickListener(this);
        binding.todayDetail.setOnClickListener(this);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        GiftFragment giftFragment = GiftFragment.Companion.newInstance("1", "", "");
        giftFragment.setCurrentSelectedList(currentSelectedList, 0);
        giftFragment.setGiftSelectedListener(new GiftSelectedListener() {
            @Override
            public void onGiftSelected(int tabPageIndex, String giftIntro) {
                // An empty intro hides the intro text view.
                setGiftIntro(giftIntro);
            }

            @Override
            public void onGiftSelected(int tabPageIndex, GiftList.GiftItem giftItem) {
                currentSelectedGiftItem = giftItem;
                // sendGift reads currentSelectedGiftItem directly, so it assumes at least one
                // selection has arrived.
                setGiftViewReset(giftItem.getSend_number());
            }
        });
        // The pager has exactly one page, always the same GiftFragment instance. With this
        // behaviour only the current page is moved to the resumed state.
        binding.vpGiftPop.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return giftFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart because requireDialog throws until the dialog exists.
        setWindowAttributes();
    }

    /**
     * 设置dialog出现位置和动画
     */
    private void setWindowAttributes() {
        Dialog dialog = requireDialog(); // 获取Dialog
        dialog.setCanceledOnTouchOutside(true); // 点击外部可以取消
        Window window = dialog.getWindow(); // 获取Window
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景色透明
        // With no dim and cancel-on-outside-touch, the chat stays fully visible and a tap outside
        // closes the sheet.
        window.setDimAmount(0f); // 设置背景透明
        WindowManager.LayoutParams attributes = window.getAttributes(); // 获取属性
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度为充满屏幕
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度则是自适应
        attributes.gravity = Gravity.BOTTOM; // 设置重力影响对齐方式为底部居中
        window.setAttributes(attributes); // 设置属性
        window.setWindowAnimations(R.style.BSheetDialog); // 设置动画
    }

    /**
     * 请求网络，获取会员数据
     */
    private void initCoins() {
        // The requested fields are joined with "|" into a single user-info query.
        String url = ApiUtils.getApiUserInfo("wealth_level|wealth_next_level|wealth_level_percent|demand_gift_show_state");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // The response is parsed only when showErrorCode returns false. Parsing and UI
                // errors are caught below and only printed.
                if (!MySingleton.showErrorCode(context, response)) {
                    User user = JSON.parseObject(response.toString(), User.class);
                    if ("1".equals(user.getDemand_gift_show_state())) {
                        binding.askForGift.setVisibility(View.VISIBLE);
                    } else {//判断是否开启索要礼物功能，1为显示，其他的为不显示
                        binding.askForGift.setVisibility(View.GONE);
                    }
                    updateLevel(user.getWealth_level(), user.getWealth_next_level(), user.getWealth_level_percent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // 5000 ms initial timeout and up to 3 retries. With multiplier 1.0 Volley doubles the
        // timeout on each retry: 5, 10, 20, then 40 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 更新等级显示
     */
    private void updateLevel(int wealth_level, int wealth_next_level, String wealth_level_percent) {
        binding.levelFrom.setText("Lv." + wealth_level);
        binding.levelTo.setText("Lv." + wealth_next_level);
        if (!TextUtils.isEmpty(wealth_level_percent)) {
            binding.levelPercent.setText(wealth_level_percent + "%");
            // The text is set before parsing. "37.8" shows "37.8%" and sets progress 37. A
            // non-numeric string throws here, and the try in initCoins catches it.
            double levelPercent = Double.parseDouble(wealth_level_percent);
            binding.levelProgress.setProgress((int) levelPercent);
        }
    }

    public void setGiftViewReset(List<Integer> ll) {
        // A null list is ignored. An empty list hides both the count label and the count row; a
        // list of 3 counts shows both.
        if (ll != null) {
            mChatGiftNumberAdapter.setData(ll);
            mChatGiftNumberAdapter.notifyDataSetChanged();
            binding.giftLayoutNumberText.setVisibility(ll.size() == 0 ? View.GONE : View.VISIBLE);
            setGiftNumVisibility(ll.size() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void setGiftNumVisibility(int visibility) {
        binding.giftLayoutLl.setVisibility(visibility);
    }

    public void setGiftIntro(String intro) {
        if (TextUtils.isEmpty(intro)) {
            binding.textViewIntro.setVisibility(View.GONE);
        } else {
            binding.textViewIntro.setVisibility(View.VISIBLE);
            binding.textViewIntro.setText(intro);
        }
    }

    /**
     * 获取金币信息
     */
    private void refreshData() {
        String url = ApiUtils.getApiUserInfo("coins");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(context, response)) {
                    // optString yields "" when coins is missing, and "" is what reaches
                    // format3Num.
                    String coins = response.optString("coins");
                    binding.textViewMoney.setText(OtherUtils.format3Num(coins));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * 展示本地消息弹窗
     * 送礼之后给自己看的
     */
    public void showLocalMsg(int count, GiftList.GiftItem giftItem) {
        // Requests the balance again so the coin display reflects the gift just sent.
        refreshData();
        if (msgPop == null) {
            View msgContent = LayoutInflater.from(context).inflate(R.layout.avchat_gift_present_success_pop, null);
            tv_title = msgContent.findViewById(R.id.tv_title);
            gift_info_image = msgContent.findViewById(R.id.gift_info_image);
            gift_info_name = msgContent.findViewById(R.id.gift_info_name);
            gift_info_coins = msgContent.findViewById(R.id.gift_info_coins);
            msgPop = new PopupWindow(msgContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Focusable but not touchable, so taps are not handled by the popup.
            msgPop.setTouchable(false);
            // A popup closed any other way also clears the pending auto-dismiss.
            msgPop.setOnDismissListener(() -> mHandler.removeCallbacks(dismissRun));
        }
        tv_title.setText(R.string.send_success);
        OtherUtils.displayImage(context, giftItem.getFilename(), gift_info_image);
        gift_info_name.setText(giftItem.getName());
        // The cost is price times count: price 10 with count 3 shows "-30" followed by the coin
        // label, read from the activity: the sheet has closed on sending by the time this runs.
        gift_info_coins.setText("-" + (giftItem.getPrice() * count) + context.getString(R.string.text_coin));
        if (!msgPop.isShowing()) {
            msgPop.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        // A repeat call within 3 seconds keeps the popup up and restarts the timer: a send at 0 s
        // and another at 2 s close it at 5 s.
        if (msgPop.isShowing()) {
            mHandler.removeCallbacks(dismissRun);
        }
        mHandler.postDelayed(dismissRun, 3000);
    }

    private void dismissLocalMsg() {
        if (msgPop != null && msgPop.isShowing()) {
            msgPop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gift_pop_root:
                dismiss();
                break;
            case R.id.recharge:
                // The recharge screen is told it was opened from the chat gift sheet through the
                // "from" extra.
                context.startActivity(new Intent(context, RechargeActivity.class).putExtra("from", CreateInType.GIFT_CHAT.getValue()));
                break;
            case R.id.tv_gift_pop_present://赠送
                // Both the send and ask actions are skipped on a rapid second tap.
                if (!OtherUtils.isFastDoubleClick()) {
                    sendGift();
                }
                break;
            case R.id.ask_for_gift://索要礼物
                if (!OtherUtils.isFastDoubleClick()) {
                    demandGift();
                }
                break;
            case R.id.today_detail://今日胜场
                // The sheet's root is hidden while the today-wins dialog is open, and its close
                // callback shows the root again.
                RoomWinningTodayDialog.Companion.show(context, () -> {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    return null;
                });
                binding.getRoot().setVisibility(View.GONE);
                break;
        }
    }


    public ChatGiftDialogFragment setSendGiftCallBack(Function1<GiftList.GiftItem, Unit> sendGiftCallBack) {
        this.sendGiftCallBack = sendGiftCallBack;
        return this;
    }

    private void sendGift() {
        // A selected count of 0 blocks sending before the gift itself is checked.
        if (mChatGiftNumberAdapter.getGiftNumber() == 0) {
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.error_number));
            return;
        }
        // An item whose id is "-1" is refused with a prompt to pick a gift.
        if (!"-1".equals(currentSelectedGiftItem.getId())) {
            // With no callback set, nothing is sent and the sheet stays open. It closes only after
            // the callback has run.
            if (sendGiftCallBack != null) {
                sendGiftCallBack.invoke(currentSelectedGiftItem);
                dismiss();
            }
        } else {
            ToastUtils.getInstance().showToast(context, getString(R.string.select_your_gift));
        }
    }

    /**
     * Returns this, so the callbacks can be chained after construction.
     */
    public ChatGiftDialogFragment setDemandGiftCallBack(Function1<GiftList.GiftItem, Unit> demandGiftCallBack) {
        this.demandGiftCallBack = demandGiftCallBack;
        return this;
    }

    private void demandGift() {
        // Both a missing selection and an item with id "-1" show the choose-a-gift prompt.
        if (currentSelectedGiftItem == null || "-1".equals(currentSelectedGiftItem.getId())) {
            ToastUtils.getInstance().showToast(getString(R.string.choose_to_request_gift));
        } else {
            if (demandGiftCallBack != null) {
                demandGiftCallBack.invoke(currentSelectedGiftItem);
                dismiss();
            }
        }
    }
}
