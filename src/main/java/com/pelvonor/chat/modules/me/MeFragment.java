/*
 * Builds the signed-in user's profile tab: a header with avatar, levels, fan-club badge and VIP
 * card, counters, wallet balances, a grid of configured links, and a logout path. The view tree is
 * inflated once and reused. Each onResume calls initData, which fetches the user record over
 * Volley, parses it with fastjson into user and hands it to setData to fill the views and cache
 * values in preferences. Skin settings from the server arrive through a LiveData observed in
 * initSystemConfig, and each change decides which rows, labels, the top invite banner and the
 * pricing button are shown. Every registered click goes through the single onClick switch, and
 * scrolling fades in a top bar.
 */
package com.pelvonor.chat.modules.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.roomlibrary.RoomApiManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.PreferenceManager2;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.model.FansClubPick;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.adapter.MeH5ListAdapter;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.me.fansclub.FansClubActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ColorTintUtil;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Makes the loading popup appear only on the first initData call; later resumes refresh
     * without it.
     */
    private boolean isFirstLoad = true;
    /**
     * Latest parsed user record; null until the first successful initData response, and replaced
     * by each later one.
     */
    private User user;
    /**
     * Contact value taken from the "customer_qq" skin entry in customerQQ and passed to the opener
     * when that row is clicked; it stays empty if the entry is absent or hidden.
     */
    private String feedBackQQ = "";
    private View rootView;
    private View visitor_layout;
    private View ll_vip_grade;
    private View iv_visitor_red;
    private View tv_visitor_plus;
    private TextView tv_fav_count, tv_follow_count, tv_visitor_count, tv_coins_new, tv_money_new, tv_lb;
    private GenderAgeView genderAgeView;
    private SimpleDraweeView sdv_live_level, sdv_wealth_level;
    private ImageView fansGroupLevel;
    private TextView fansGroupName;
    private TextView tv_visitor, tv_nickname,tvNicknameTop, tv_id;
    private SimpleDraweeView sdv_avatar;
    /**
     * Height of the header nickname in pixels, set after the first layout pass; scroll offsets are
     * divided by it to get the fade ratio.
     */
    private float nickNameHeight = 0;
    /**
     * Last scroll ratio from the scroll listener; reused when the invite banner is closed so the
     * status bar matches the current scroll position.
     */
    private float alpha = 0;
    private View status_bar;
    private View fav_layout;
    private View follow_layout;
    private View down_line_layout;
    private TextView tv_fav;
    private TextView tv_fans;
    private TextView tv_down_line;
    private TextView tv_down_line_count;
    private ConstraintLayout fans_club_layout;
    private View invite_set_layout;
    private View feed_back_qq_layout;
    private TextView tv_feed_back_label;
    private TextView tv_work_order_label;
    private TextView tv_feed_back_qq_label;
    private View vTopFloatBg;
    private ConstraintLayout cl_inviter;
    private TextView text_inviter;
    private TextView btn_inviter;
    private ConstraintLayout clAvPricing;
    private TextView tvAvPricing;
    /**
     * Link from the "video_chat_jia" skin entry, opened when the pricing button is clicked; the
     * click does nothing while it is null or empty.
     */
    private String avPricingUrl;
    private RecyclerView rvH5List;
    private TextView tvVipMsg;
    private TextView tvVipOpen;
    private ImageView iv_vip_level;
    private TextView tv_vip_grade;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tree is inflated and wired only once per fragment instance; later onCreateView calls
        // return the cached tree, so initView never runs twice and listeners are not added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
            initView();
        }
        // A View can have only one parent, so a reused rootView still attached to the previous
        // container must be detached before the framework adds it again, otherwise adding it
        // throws.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }

        return rootView;
    }

    private void initView() {
        tv_fav = rootView.findViewById(R.id.tv_fav);
        tv_fans = rootView.findViewById(R.id.tv_fans);
        tv_down_line = rootView.findViewById(R.id.tv_down_line);
        tv_visitor = rootView.findViewById(R.id.tv_visitor);
        down_line_layout = rootView.findViewById(R.id.down_line_layout);

        fav_layout = rootView.findViewById(R.id.fav_layout);
        follow_layout = rootView.findViewById(R.id.follow_layout);
        visitor_layout = rootView.findViewById(R.id.visitor_layout);
        rvH5List = rootView.findViewById(R.id.rvH5List);
        // Configured links are laid out four per row.
        rvH5List.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        clAvPricing = rootView.findViewById(R.id.clAvPricing);
        clAvPricing.setOnClickListener(this);
        tvAvPricing = rootView.findViewById(R.id.tvAvPricing);
        status_bar = rootView.findViewById(R.id.status_bar);
        // Sizes the placeholder under the system status bar so the header content starts below it.
        ViewGroup.LayoutParams params = status_bar.getLayoutParams();
        params.height = OtherUtils.getStatusBarHeight(MyApplication.applicationContext);

        NestedScrollView nestedScrollView = rootView.findViewById(R.id.me_scroll);


        cl_inviter = rootView.findViewById(R.id.cl_inviter);
        ImageView close_inviter = rootView.findViewById(R.id.close_inviter);
        text_inviter = rootView.findViewById(R.id.text_inviter);
        btn_inviter = rootView.findViewById(R.id.btn_inviter);

        close_inviter.setOnClickListener(this);

        sdv_avatar = rootView.findViewById(R.id.sdv_avatar);
        sdv_avatar.setOnClickListener(this);
        rootView.findViewById(R.id.cl_person).setOnClickListener(this);
        tv_nickname = rootView.findViewById(R.id.tv_nickname);
        genderAgeView = rootView.findViewById(R.id.genderAgeView);
        sdv_live_level = rootView.findViewById(R.id.sdv_live_level);
        sdv_wealth_level = rootView.findViewById(R.id.sdv_wealth_level);
        fansGroupLevel = rootView.findViewById(R.id.fansGroupLevel);
        fansGroupName = rootView.findViewById(R.id.fansGroupName);
        tv_id = rootView.findViewById(R.id.tv_id);
        tv_id.setOnClickListener(this);
        tv_work_order_label = rootView.findViewById(R.id.tv_work_order_label);
        tv_feed_back_label = rootView.findViewById(R.id.tv_feed_back_label);
        vTopFloatBg = rootView.findViewById(R.id.v_top_float_bg);

        tvNicknameTop = rootView.findViewById(R.id.tv_nickname_top);
        rootView.findViewById(R.id.iv_edit).setOnClickListener(this);
        ll_vip_grade = rootView.findViewById(R.id.ll_vip_grade);
        ll_vip_grade.setOnClickListener(this);
        rootView.findViewById(R.id.tv_vip_open_new).setOnClickListener(this);
        iv_vip_level = rootView.findViewById(R.id.iv_vip_level);
        tv_vip_grade = rootView.findViewById(R.id.tv_vip_grade);

        rootView.findViewById(R.id.fav_layout).setOnClickListener(this);
        tv_fav_count = rootView.findViewById(R.id.tv_fav_count);
        tv_fav_count.setTypeface(FontsUtil.INSTANCE.getCenturyGothicRegular());
        tv_fav_count.setText("0");

        rootView.findViewById(R.id.follow_layout).setOnClickListener(this);
        tv_follow_count = rootView.findViewById(R.id.tv_follow_count);
        tv_follow_count.setTypeface(FontsUtil.INSTANCE.getCenturyGothicRegular());
        tv_follow_count.setText("0");

        down_line_layout.setOnClickListener(this);
        tv_down_line_count = rootView.findViewById(R.id.tv_down_line_count);
        tv_down_line_count.setTypeface(FontsUtil.INSTANCE.getCenturyGothicRegular());
        tv_down_line_count.setText("0");

        rootView.findViewById(R.id.visitor_layout).setOnClickListener(this);
        tv_visitor_plus = rootView.findViewById(R.id.tv_visitor_plus);
        tv_visitor_count = rootView.findViewById(R.id.tv_visitor_count);
        tv_visitor_count.setTypeface(FontsUtil.INSTANCE.getCenturyGothicRegular());
        tv_visitor_count.setText("0");
        iv_visitor_red = rootView.findViewById(R.id.iv_visitor_red);

        rootView.findViewById(R.id.v_lb).setOnClickListener(this);

        rootView.findViewById(R.id.v_coins_new).setOnClickListener(this);
        rootView.findViewById(R.id.v_money_new).setOnClickListener(this);

        tvVipMsg = rootView.findViewById(R.id.tv_vip_msg_new);
        tvVipOpen = rootView.findViewById(R.id.tv_vip_open_new);

        rootView.findViewById(R.id.tv_recharge_new).setOnClickListener(this);
        tv_coins_new = rootView.findViewById(R.id.tv_coins_new);
        tv_coins_new.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());

        rootView.findViewById(R.id.tv_exchange_new).setOnClickListener(this);
        tv_money_new = rootView.findViewById(R.id.tv_money_new);
        tv_money_new.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());
        rootView.findViewById(R.id.tv_do_task).setOnClickListener(this);

        tv_lb = rootView.findViewById(R.id.tv_lb);
        tv_lb.setTypeface(FontsUtil.INSTANCE.getCenturyGothicBold());

        fans_club_layout = rootView.findViewById(R.id.fans_club_layout);
        fans_club_layout.setOnClickListener(this);
        rootView.findViewById(R.id.tv_fans_club_label);

        rootView.findViewById(R.id.drive_seat_layout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_drive_seat_label);
        invite_set_layout = rootView.findViewById(R.id.invite_set_layout);
        invite_set_layout.setOnClickListener(this);

        rootView.findViewById(R.id.iv_setting).setOnClickListener(this);
        rootView.findViewById(R.id.auth_layout).setOnClickListener(this);

        rootView.findViewById(R.id.work_order_layout).setOnClickListener(this);
        rootView.findViewById(R.id.feed_back_layout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_feed_back_label);
        feed_back_qq_layout = rootView.findViewById(R.id.feed_back_qq_layout);
        feed_back_qq_layout.setOnClickListener(this);
        tv_feed_back_qq_label = rootView.findViewById(R.id.tv_feed_back_qq_label);

        rootView.findViewById(R.id.help_layout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_help_label);

        rootView.findViewById(R.id.version_layout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_version_label);
        TextView tv_version_content = rootView.findViewById(R.id.tv_version_content);
        tv_version_content.setText(OtherUtils.getVersionName(MyApplication.applicationContext));
        rootView.findViewById(R.id.tv_btn_logout).setOnClickListener(this);


        // Measured height is zero until layout has run, so it is read in a posted runnable that
        // executes after the first layout pass.
        tv_nickname.post(() -> nickNameHeight = tv_nickname.getMeasuredHeight());

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Ratio grows linearly with scroll: with a 60px nickname, scrollY 30 gives 0.5 and
                // scrollY 90 gives 1.5.
                alpha = ((float) scrollY) / nickNameHeight;

                vTopFloatBg.setAlpha(alpha);
                // The cast truncates, so the top nickname stays at 0 until the scroll reaches one
                // full nickname height, then jumps to 1; for example 0.9 gives 0 and 1.5 gives 1.
                tvNicknameTop.setAlpha((int) alpha);
                // While the invite banner is visible the status bar keeps its banner tint and full
                // opacity; it follows the scroll fade only once the banner is gone.
                if(!cl_inviter.isShown()){
                    status_bar.setAlpha(alpha);
                }
            }
        });

        // Registers the skin observer last, after every view it touches has been looked up.
        initSystemConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes user data on every resume, so balances and counters reflect changes made on
        // other screens.
        initData();
        // Requests the skin config; the observer registered in initSystemConfig updates the layout
        // when the LiveData it watches changes.
        SystemSkinHelper.INSTANCE.getSystemSkin();

    }

    private void initSystemConfig(){
        // The observer is bound to the fragment's lifecycle, so it delivers only while the
        // fragment is at least started. Each emission re-applies every section, so a later config
        // overrides earlier visibility and labels. getPages() is dereferenced directly and must be
        // non-null.
        SystemSkinHelper.INSTANCE.getSystemSkinModeLiveData().observe(this, new Observer<SystemSkinModel>() {
            @Override
            public void onChanged(SystemSkinModel systemSkinModel) {
                inviter(systemSkinModel.getPages().getMime());
                initMimeList(systemSkinModel.getPages().getMime());
                drawButton(systemSkinModel.getPages().getMime()); //绘制提现按钮
                feedBack(systemSkinModel.getPages().getFeedback());
                customer(systemSkinModel.getPages().getCustomer());
                customerQQ(systemSkinModel.getPages().getMime()); //绘制客服qq
                // list3 is read only when mime exists; the other helpers each check for a null
                // mime themselves.
                if (systemSkinModel.getPages().getMime() != null) {
                    showAvPricing(systemSkinModel.getPages().getMime().getList3());
                }
            }
        });
    }

    //底部悬浮按钮 语音视频收费标准
    private void showAvPricing(List<SystemSkinModel.TopBar> list3) {
        // Nothing changes when the list is null or empty, so the button keeps its layout default.
        if (list3 == null || list3.size() == 0) return;
        for (int i = 0; i < list3.size(); i++) {
            SystemSkinModel.TopBar top_bar = list3.get(i);
            // The loop does not stop at the first match; if several entries share this name, the
            // last one decides visibility, background and link.
            if (top_bar.getName().equals("video_chat_jia")) {
                showTopBar(clAvPricing, tvAvPricing, top_bar);
                //收费标准按钮隐藏时 fans_club 使用圆角背景
                if(top_bar.is_show()==1){
                    fans_club_layout.setBackgroundResource(R.drawable.selector_btn_white);
                }else{
                    fans_club_layout.setBackgroundResource(R.drawable.selector_btn_white_top_r12);
                }
                // The link is stored even when the button is hidden, and the matching entry must
                // carry an action with params.
                avPricingUrl = top_bar.getAction().getParams().getLink();
            }
        }
    }

    private void initMimeList(SystemSkinModel.Pages.Mime mime) {
        if (mime == null) return;
        // Each entry is matched by name to one header counter. Unknown names are ignored, and
        // counters with no entry keep their layout visibility.
        if (mime.getList1() != null && mime.getList1().size() > 0) {
            for (int i = 0; i < mime.getList1().size(); i++) {
                SystemSkinModel.TopBar top_bar = mime.getList1().get(i);
                if (top_bar.getName().equals("fav_count")) {
                    showTopBar(fav_layout, tv_fav, top_bar);
                } else if (top_bar.getName().equals("fans_count")) {
                    showTopBar(follow_layout, tv_fans, top_bar);
                } else if (top_bar.getName().equals("invite_count")) {
                    showTopBar(down_line_layout, tv_down_line, top_bar);
                } else if (top_bar.getName().equals("view_count")) {
                    showTopBar(visitor_layout, tv_visitor, top_bar);
                }
            }
        }

        if (mime.getList2() != null && mime.getList2().size() > 0) {
            // A fresh adapter is set on every skin emission, replacing the previous grid contents;
            // an empty or missing list2 leaves the old adapter in place.
            MeH5ListAdapter adapter = new MeH5ListAdapter(mime.getList2());
            rvH5List.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    //统一显示控制
    private void showTopBar(View top_bar, TextView txt, SystemSkinModel.TopBar list) {
        // Only is_show equal to 1 shows the view; 0 or any other value removes it from layout with
        // GONE rather than INVISIBLE.
        top_bar.setVisibility(list.is_show() == 1 ? View.VISIBLE : View.GONE);
        // The label is replaced only when a style is present; otherwise the existing text stays.
        if (list.getStyle() != null) {
            txt.setText(list.getStyle().getLabel());
        }
    }


    private void inviter(SystemSkinModel.Pages.Mime mime) {
        if(mime == null) return;
        // A non-empty top_bar list shows the banner and tints the status bar with the banner
        // accent colour before any entry is examined.
        if (mime.getTop_bar() != null && mime.getTop_bar().size() > 0) {
            cl_inviter.setVisibility(View.VISIBLE);
            status_bar.setBackgroundTintList(ColorTintUtil.INSTANCE.getColorTintFromColor(0xffff2c55));
            for (int i = 0; i < mime.getTop_bar().size(); i++) {
                SystemSkinModel.TopBar topBar = mime.getTop_bar().get(i);
                // Only the entry named "bar1" configures the banner. If the list has entries but
                // none is "bar1", the banner stays visible with its current text and button
                // listener.
                if (topBar.getName().equals("bar1")) {
                    if (topBar.is_show() == 1) {
                        SystemSkinModel.Style style = topBar.getStyle();
                        if (style != null) {
                            text_inviter.setText(style.getLabel());
                            btn_inviter.setText(style.getIcon_label());
                        }
                        SystemSkinModel.Action action = topBar.getAction();
                        if (action != null) {
                            // The listener captures this action; a later emission with a "bar1"
                            // action replaces it.
                            btn_inviter.setOnClickListener(v -> {
                                // Only a "click" action of type "url" closes the banner, reports
                                // it through systemSkinMark and opens the link; other action kinds
                                // leave the button inert.
                                if (action.getAction_type().equals("click") && action.getType().equals("url")) {
                                    cl_inviter.setVisibility(View.GONE);
                                    status_bar.setBackgroundTintList(ColorTintUtil.INSTANCE.getColorTintFromColor(0xffffffff));
                                    // Alpha 0 hides the status bar strip whatever the scroll
                                    // position; the scroll listener restores it on the next
                                    // scroll, since the banner is no longer shown.
                                    status_bar.setAlpha(0);
                                    systemSkinMark();
                                    H5.INSTANCE.url(action.getParams().getLink());
                                }
                            });
                        }

                    } else {
                        // A hidden "bar1" hides the banner and resets the status bar the same way
                        // as the empty-list case below.
                        cl_inviter.setVisibility(View.GONE);
                        status_bar.setBackgroundTintList(ColorTintUtil.INSTANCE.getColorTintFromColor(0xffffffff));
                        status_bar.setAlpha(0);
                    }
                }
            }
        } else {
            cl_inviter.setVisibility(View.GONE);
            status_bar.setBackgroundTintList(ColorTintUtil.INSTANCE.getColorTintFromColor(0xffffffff));
            status_bar.setAlpha(0);
        }

    }

    private void drawButton(SystemSkinModel.Pages.Mime mime) { //绘制提现
        if(mime == null) return;
        if (mime.getList() != null && mime.getList().size() > 0) {
            //显示为 我的提现按钮
            for (SystemSkinModel.TopBar top_bar : mime.getList()) {
                // Null entries are skipped. The first "withdraw_button" entry decides and the
                // method returns, so later duplicates are ignored; with no such entry the button
                // keeps whatever state it had.
                if (top_bar != null && top_bar.getName().equals("withdraw_button")) {
                    TextView tv_exchange_new = rootView.findViewById(R.id.tv_exchange_new);

                    if(top_bar.is_show() == 1){
                        tv_exchange_new.setVisibility(View.VISIBLE);
                        // The visible entry must carry a style; its icon label becomes the button
                        // text.
                        tv_exchange_new.setText(top_bar.getStyle().getIcon_label());
                    }else{
                        tv_exchange_new.setVisibility(View.GONE);
                    }
                    return;

                }
            }
        }
    }

    /**
     * The feedback page's main entry relabels the work-order row, but only when that entry is
     * named "feedback" and carries an action; the action title becomes the label.
     */
    private void feedBack(SystemSkinModel.Pages.Store store) {
        if(store == null) return;
        if (store.getMain() != null && store.getMain().getAction() != null) {
            if (store.getMain().getName().equals("feedback")) {
                tv_work_order_label.setText(store.getMain().getAction().getTitle());
            }
        }
    }

    /**
     * Same pattern as feedBack, for the customer page: a main entry named "customer" supplies the
     * title shown on the feedback row.
     */
    private void customer(SystemSkinModel.Pages.Store store) {
        if(store == null) return;
        if (store.getMain() != null && store.getMain().getAction() != null) {
            if (store.getMain().getName().equals("customer")) {
                tv_feed_back_label.setText(store.getMain().getAction().getTitle());
            }
        }

    }

    private void customerQQ(SystemSkinModel.Pages.Mime mime) {
        if(mime == null) return;
        if (mime.getList() != null && mime.getList().size() > 0) {
            for (SystemSkinModel.TopBar top_bar : mime.getList()) {
                // The first matching entry decides and returns. When visible, its style label is
                // stored for the click handler and shown after the localized prefix; a label
                // "12345" produces "<prefix>:12345".
                if (top_bar != null && top_bar.getName().equals("customer_qq")) {
                    if (top_bar.is_show() == 1) {
                        feedBackQQ = top_bar.getStyle().getLabel();
                        String content = getString(R.string.custom_service_qq) + ":" + feedBackQQ;
                        tv_feed_back_qq_label.setText(content);
                        feed_back_qq_layout.setVisibility(View.VISIBLE);
                    } else {
                        // When hidden, feedBackQQ keeps any value set by an earlier emission, but
                        // the row that would use it is gone.
                        feed_back_qq_layout.setVisibility(View.GONE);
                    }
                    return;

                }
            }
        }
    }

    //邀请栏关闭后上报标记
    private void systemSkinMark() {
        // Reports that the banner at position mime:top_bar:0 was dismissed or followed; the
        // response and any error are ignored.
        String url = ApiUtils.getApiSystemSkinMark("&position=mime:top_bar:0");
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // 5 second timeout, up to 3 retries, backoff multiplier 1.0 so each retry keeps the same
        // timeout; every request in this class uses the same policy.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(objectRequest);
    }

    public void initData() {
        if (isFirstLoad) {
            // The popup is shown only on the first call; on later calls the callbacks still call
            // hide() on a popup that was not shown.
            PopLoading.INSTANCE.setText(getString(R.string.data_loading)).show(getActivity());
            isFirstLoad = false;
        }

        // Pipe-separated list of fields the server should include; a field read in setData that is
        // missing here would arrive empty.
        String url = ApiUtils.getApiUserInfo("room_id|view_new|today_stat|my_icon|background|state|state_at|vip_data|auth_video|auth|avatar|phone|coins|money|nickname|gender|age|wealth_level|wealth_next_level|wealth_next_level_progress|wealth_next_level_need_coins|live_level|live_next_level|live_next_level_progress|live_next_level_need_money|staff_uid|fav_count|follow_count|friend_count|user_setting|anns|room_cover|room_enter_cover|show_live_level|is_auth|is_show|inviter_number|lucky_wheel|ward_discountable|club_pick|show_video_verification|live_grade_score|chat_grade_score" + "|sys_money");
        // Volley delivers responses on the main thread by default, so setData can touch views
        // directly.
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                // Any parse or view error inside this block is caught and only printed, so a
                // malformed response leaves the previous screen contents in place.
                user = JSON.parseObject(response.toString(), User.class);
                UserHelper.getInstance().refreshUserInfo();
                setData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> PopLoading.INSTANCE.hide());

        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(objectRequest);
    }

    private void setData() {
        // The response can arrive after the fragment's activity is gone or finishing; this guard
        // stops the view and resource calls below in that case.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Staff uid, nickname and avatar are cached in preferences before IMManager is asked to
        // update the user info.
        PreferenceManager.getInstance().setStaffUid(user.getStaff_uid());
        PreferenceManager.getInstance().setUserNickName(user.getNickname());
        PreferenceManager.getInstance().setUserAvatar((user.getAvatar()));
        IMManager.INSTANCE.updateUserInfo();

        // Keeps the shared UserHelper user's balances in step with this fetch, when such a user
        // exists.
        if(UserHelper.getInstance().getUser()!=null){
            UserHelper.getInstance().getUser().setCoins(user.getCoins());
            UserHelper.getInstance().getUser().setMoney(user.getMoney());
        }

        // State -1 swaps the avatar for a fixed image from the asset host instead of the user's
        // own picture.
        if (user.getState() == -1) {
            sdv_avatar.setImageURI(ApiUtils.getAssetHost() + "/img/title_mark.png");
        } else {
            sdv_avatar.setImageURI(OtherUtils.getFileUrl(user.getAvatar()));
        }
        sdv_avatar.setVisibility(View.VISIBLE);
        tv_nickname.setText(user.getNickname());
        tvNicknameTop.setText(user.getNickname());
        genderAgeView.setGenderAge(String.valueOf(user.getGender()), String.valueOf(user.getAge()), 1);

        int liveLevel = user.getLive_level();
        int wealthLevel = user.getWealth_level();
        // Levels past the last image index are clamped to the last image: with 40 images, level 57
        // uses index 39.
        sdv_live_level.setImageResource(ImageRes.imageLiveLevelRes[Math.min(liveLevel, ImageRes.imageLiveLevelRes.length - 1)]);
        sdv_wealth_level.setImageResource(ImageRes.imageWealthRes[Math.min(wealthLevel, ImageRes.imageWealthRes.length - 1)]);

        String fansClubPickString = user.getClub_pick();
        // The raw club pick JSON is cached in preferences as received, before parsing, including
        // when empty.
        PreferenceManager.getInstance().setFansClubPick(fansClubPickString);

        if (TextUtils.isEmpty(fansClubPickString)) {
            fansGroupLevel.setVisibility(View.GONE);
            fansGroupName.setVisibility(View.GONE);
        } else {
            FansClubPick fansClubPick = JSON.parseObject(fansClubPickString, FansClubPick.class);

            // Pick "0" counts as no selection and hides both badge views; any other value shows
            // the club name and its level icon.
            if (TextUtils.equals("0", fansClubPick.getPick())) {
                fansGroupLevel.setVisibility(View.GONE);
                fansGroupName.setVisibility(View.GONE);
            } else {

                fansGroupLevel.setVisibility(View.VISIBLE);
                fansGroupName.setVisibility(View.VISIBLE);
                // club_level must be an integer string; parseInt throws otherwise, and the catch
                // in initData stops the rest of setData, leaving counters and balances unchanged
                // for this response.
                fansGroupLevel.setImageResource(ImageRes.getFransGroupLevel(Integer.parseInt(fansClubPick.getClub_level())));
                fansGroupName.setText(fansClubPick.getClub_name());

            }
        }


        // The ID shown and copied comes from preferences, not from the fetched record.
        tv_id.setText(String.valueOf(PreferenceManager.getInstance().getUserId()));

        // With no vip_data the card keeps its previous look, and the shared user's vip_data is not
        // replaced.
        if (user.getVip_data() != null) {
            setVipGradeIma(user.getVip_data());
            if(UserHelper.getInstance().getUser()!=null){
                UserHelper.getInstance().getUser().setVip_data(user.getVip_data());
            }
        }

        tv_fav_count.setText(String.valueOf(user.getFav_count()));
        tv_follow_count.setText(String.valueOf(user.getFollow_count()));
        tv_down_line_count.setText(String.valueOf(user.getInviter_number()));
        // The visitor count and badges are updated only when view_new and its count are both
        // present.
        if (user.getView_new() != null && user.getView_new().getCount() != null) {
            setVisitor(user.getView_new().getCount());
        }

        // Balances are formatted through format3Num before display.
        tv_coins_new.setText(OtherUtils.format3Num(user.getCoins()));
        tv_money_new.setText(OtherUtils.format3Num(user.getMoney()));
        tv_lb.setText(OtherUtils.format3Num(user.getSys_money()));

        if (user.getUser_setting() != null) {
            // The invite row shows only when show_inviter is 1; without user_setting its
            // visibility is left unchanged.
            invite_set_layout.setVisibility(user.getUser_setting().getShow_inviter() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void setVipGradeIma(Vip_data vip_data) {
        // A null level leaves the card untouched. The icon is picked for every non-null level; the
        // two switches below then set the prompt text and the grade style.
        if(vip_data.getLevel() != null){
            iv_vip_level.setImageResource(ImageRes.getVipLevel(vip_data.getLevel()));

            // Level "0" means not a member, so the prompt invites joining; any other string,
            // including unknown ones, gets the renewal text.
            switch (vip_data.getLevel()){
                case "0":
                    tvVipOpen.setText(R.string.go_to_vip_open);
                    tvVipMsg.setText(getString(R.string.join_vip_text));
                    break;
                default:
                    tvVipOpen.setText(R.string.vip_renewal);
                    tvVipMsg.setText(getString(R.string.has_join_vip_text));
                    break;
            }

            // Unlisted levels hit the empty default and keep whatever label, colour and background
            // an earlier call set; level "5" would show renewal text with the previous grade
            // style.
            switch (vip_data.getLevel()) {
                case "0":
                    tv_vip_grade.setText("VIP");
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color0));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape0);

                    break;
                case "1":
                    //普通vip
                    tv_vip_grade.setText(R.string.vip_normal);
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color1));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape1);
                    break;
                case "2":
                    //高级vip
                    tv_vip_grade.setText(R.string.vip_advance);
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color2));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape2);
                    break;

                case "3":
                    //钻石vip
                    tv_vip_grade.setText(R.string.vip_diamond);
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color3));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape3);
                    break;
                case "4":
                    //普通vip
                    tv_vip_grade.setText("VIP");
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color4));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape4);
                    break;
                case "99":
                    //话费vip
                    tv_vip_grade.setText(R.string.vip_hua_fei);
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color99));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape99);
                    break;
                case "188":
                    //年费vip
                    tv_vip_grade.setText(R.string.vip_year);
                    tv_vip_grade.setTextColor(getResources().getColor(R.color.me_vip_text_color188));
                    ll_vip_grade.setBackgroundResource(R.drawable.me_vip_bg_shape188);
                    break;
                default:
                    break;
            }

        }


    }

    private void setVisitor(String count) {
        // The argument, not the displayed number, decides the badges: "0" hides the plus sign and
        // red dot, anything else, null included, shows them.
        boolean is_avoid = TextUtils.equals("0", count);//true 表示没有新访客
        // The shown count always comes from user, so setVisitor("0") from onClick hides the badges
        // while the count text stays as it was.
        if (user != null && user.getView_new() != null)
            tv_visitor_count.setText(user.getView_new().getCount());
        tv_visitor_plus.setVisibility(is_avoid ? View.GONE : View.VISIBLE);
        iv_visitor_red.setVisibility(is_avoid ? View.GONE : View.VISIBLE);
    }


    private void showInvite() {
        // The local rootView shadows the fragment field; it is the dialog's own layout.
        Dialog dlg = new Dialog(requireContext(), R.style.Dialog_Fullscreen);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.set_invite_num, null);
        EditText editText = rootView.findViewById(R.id.invitateEt);
        Button finish = rootView.findViewById(R.id.btn_invite_finish);
        // Tapping the dialog's root layout dismisses it, acting as a tap outside the input.
        rootView.findViewById(R.id.root).setOnClickListener(v -> dlg.dismiss());

        finish.setOnClickListener(v -> {
            // Input is trimmed; an empty or blank value just closes the dialog without a request.
            if (!TextUtils.isEmpty(editText.getText().toString().trim()))
                saveInvite(editText.getText().toString().trim());
            dlg.dismiss();

        });

        // A transparent window background lets the layout draw its own backdrop over the
        // full-screen dialog.
        Objects.requireNonNull(dlg.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Clearing these flags lets the dialog window take focus so the EditText can receive the
        // soft keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // requestWindowFeature must come before setContentView, otherwise the framework throws.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(rootView);
        dlg.getWindow().setWindowAnimations(R.style.AppBaseTheme);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard is shown when the dialog appears and hidden on every dismiss path: finish,
        // root tap, back or outside touch.
        dlg.setOnDismissListener(dialog -> OtherUtils.hideSoftInputFromWindow(editText));
        dlg.setOnShowListener(dialog -> OtherUtils.showSoftInputFromWindow(editText));
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    private void saveInvite(String text) {
        PopLoading.INSTANCE.setText(getString(R.string.saving)).show(getActivity());
        // The value is URI-encoded so spaces and symbols survive in the query string; "a b&c"
        // becomes "a%20b%26c".
        String url = ApiUtils.getApiUserSet("&key=inviter&value=" + Uri.encode(text));
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                // The success toast is shown only when showErrorCode returns false for this
                // response.
                if (!MySingleton.showErrorCode(getActivity(), response))
                    OtherUtils.showToastwithPic(getActivity(), R.drawable.jiaohu_tips_chenggong_icon, getResources().getString(R.string.setting_success));
                // Refetches the user in both cases so the screen reflects the server's current
                // setting.
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> PopLoading.INSTANCE.hide());
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(objectRequest);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids are compared in a switch, which needs constant resource ids; the lint suppression
        // above covers builds where they are not constant.
        switch (v.getId()) {
            case R.id.cl_person:
            case R.id.sdv_avatar:
                intent = new Intent(getContext(), HomepageActivity.class);
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                startActivity(intent);
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.iv_edit:
                intent = new Intent(getContext(), EditProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.auth_layout:
                // Identity verification is refused while a room is floating or still exists, with
                // a toast asking to leave it first.
                if (RoomController.getInstance().isNeedFloat() || RoomController.getInstance().isExistZegoRoom()) {
                    ToastUtils.getInstance().showToast(getContext(), getResources().getString(R.string.out_room_ann));
                    return;
                }
                startActivity(new Intent(getContext(), AuthActivity.class));
                break;
            // VIP
            case R.id.ll_vip_grade:
            case R.id.tv_vip_open_new:
                H5.INSTANCE.store("vip");
                break;
            // 金币
            case R.id.v_coins_new:
                // Click tracking is recorded before navigation for each wallet and task entry.
                UploadActionUtils.INSTANCE.addAction("mime:coin_list_join", "我的-金币", "click");
                H5.INSTANCE.goldDetails();
                break;
            // 积分
            case R.id.v_money_new:
                UploadActionUtils.INSTANCE.addAction("mime:money_list_join", "我的-积分", "click");
                H5.INSTANCE.goldDetails("score");
                break;
            // 聊币
            case R.id.v_lb:
                UploadActionUtils.INSTANCE.addAction("mime:sys_money_list_join", "我的-聊币", "click");
                H5.INSTANCE.goldDetails("sys_money");
                break;
            // 充值
            case R.id.tv_recharge_new:
                UploadActionUtils.INSTANCE.addAction("mime:recharge_join", "我的-充值", "click");
                startActivity(new Intent(getActivity(), RechargeActivity.class)
                        .putExtra("isVisibleGoldCoinDetail", true)
                        .putExtra("from", CreateInType.MAIN.getValue()));
                break;

            case R.id.tv_btn_logout:
                logout();
                UploadActionUtils.INSTANCE.addAction("mime:exit", "我的-退出", "click");
                break;
            // 收藏
            case R.id.fav_layout:
                FavActivity.Companion.to(requireContext());
                break;
            // 粉丝
            case R.id.follow_layout:
                FansActivity.Companion.to(requireContext());
                break;
            case R.id.feed_back_layout:
                H5.INSTANCE.customer(requireContext());
                break;
            case R.id.invite_set_layout:
                showInvite();
                break;
            case R.id.drive_seat_layout:
                H5.INSTANCE.car();
                break;
            case R.id.help_layout:
                H5.INSTANCE.help();
                break;
            case R.id.fans_club_layout:
                startActivity(new Intent(getContext(), FansClubActivity.class));
                break;
            // 下线
            case R.id.btn_inviter:
            case R.id.down_line_layout:
                H5.INSTANCE.inviteFriend();
                break;
            // 访客
            case R.id.visitor_layout:
                // Badges are cleared locally before the visitor list opens; they return if the
                // next fetch reports a non-zero count.
                setVisitor("0");
                intent = new Intent(getContext(), VisitorActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_id:
                OtherUtils.copyToClipboard(getActivity(), String.valueOf(PreferenceManager.getInstance().getUserId()));
                ToastUtils.getInstance().showToast(getString(R.string.toast_copy_success));
                break;
            case R.id.work_order_layout:
                H5.INSTANCE.feedback("");
                break;
            case R.id.tv_do_task:
                UploadActionUtils.INSTANCE.addAction("mime:task_list_join", "我的-任务", "click");
                H5.INSTANCE.task();
                break;
            case R.id.feed_back_qq_layout:
                OtherUtils.openQQ(getContext(), feedBackQQ);
                break;
            case R.id.version_layout:
                PopLoading.INSTANCE.setText(getString(R.string.check_tips)).show(getActivity());
                CheckUpdateVersionHelper.checkUpdateManual(getActivity());
                break;
            case R.id.close_inviter:
                // Unlike the banner's link button, closing keeps the status bar at the current
                // scroll alpha instead of 0, so it does not vanish under a scrolled page; the
                // dismissal is then reported.
                cl_inviter.setVisibility(View.GONE);
                status_bar.setBackgroundTintList(ColorTintUtil.INSTANCE.getColorTintFromColor(0xffffffff));
                status_bar.setAlpha(alpha);
                systemSkinMark();
                break;
            case R.id.tv_exchange_new:
                UploadActionUtils.INSTANCE.addAction("mime:withdraw_join", "我的-提现", "click");
                H5.INSTANCE.withDraw();
                break;
            case R.id.clAvPricing:
                // Without a stored link the click is ignored.
                if(!TextUtils.isEmpty(avPricingUrl)){
                    H5.INSTANCE.url(avPricingUrl);
                }
                break;

        }
    }

    private void logout() {
        // Logout is confirmed through a two-item menu; the cancel item does nothing.
        PopMenuView.getInstance()
                .addMenu(getString(R.string.me_logout), v -> {
                    // A floating room is left through logoutBeforeRoom, the overlay closed and the
                    // float flag cleared; otherwise an open room activity is closed through its
                    // helper, finished, and its reference cleared.
                    if (RoomController.getInstance().isNeedFloat()) {
                        //离开语聊房 退回登录时 请求
                        RoomController.getInstance().logoutBeforeRoom();

                        RoomController.getInstance().setClose(true);
                        FloatingLayer.getInstance(MyApplication.applicationContext).close();
                        RoomController.getInstance().setNeedFloat(false);

                    } else if (MyApplication.getInstance().hasRoomActivity()) {
                        BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (roomHelper != null) {
                            roomHelper.onClose();
                            Activity activity = roomHelper.getActivity();
                            if (activity != null)
                                activity.finish();
                            roomHelper.setActivity(null);
                        }
                    }
                    // Tokens, signature, user id and gender are reset to empty or zero before the
                    // login screen starts, so nothing from this account carries over to the next
                    // login.
                    clearTeenagerData();//每次退出清除 青少年模式
                    MyApplication.getInstance().removeHeartBeat();
                    PreferenceManager2.getInstance().setFirstPayClose(false);
                    PreferenceManager.getInstance().setUserToken("");
                    PreferenceManager.getInstance().setAccessToken("");
                    PreferenceManager.getInstance().setUserTlsSign("");
                    PreferenceManager.getInstance().setUserId(0);
                    PreferenceManager.getInstance().setUserGender(0);

                    // Dependent services are reset next: refactor user info, the unread notice
                    // count, the cached skin, the MQTT receiver and the room API.
                    RefactorLibrary.INSTANCE.updateUserInfo();
                    UnreadRepository.Companion.getInstance().setSystemNoticeUnread(0);
                    SystemSkinHelper.INSTANCE.clearSystemSkin();
                    MqttReceiver.getInstance().close();
                    RoomApiManager.unInit();
                    com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().setVipServerDomain("");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK is added to the login intent; the hosting MainActivity is finished
                    // afterwards if still running, so back does not return to this tab.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    if (getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) getActivity();

                        if (!mainActivity.isFinishing()) {
                            mainActivity.finish();
                        }
                    }
                })
                .addMenu(getString(R.string.cancel), v -> {
                })
                .show(getActivity());
    }

    //退出清空 青少年模式数据 恢复默认
    private void clearTeenagerData() {
        // The teen-mode password is cleared, its prompt dialog re-enabled and the mode switched
        // off, so the next user starts from defaults.
        PreferenceManager.getInstance().setTeenagePwd("");
        PreferenceManager.getInstance().setShowTeenageModelDialog(true);
        PreferenceManager.getInstance().setOpenTeenageModel(false);
    }
}
