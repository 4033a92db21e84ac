/*
 * Shows one paid "read and burn" private photo chosen by an id passed in the intent. It first
 * fetches the photo's cover, file, price and seen state, and shows the cover with a burn panel.
 * After the user agrees, or at once when the response's to_user_gender is "1", it calls the
 * purchase endpoint. On success it shows the full photo behind a five-second countdown, then goes
 * back to the cover and fetches the state again. Separate like and dislike requests update the
 * counters, and leaving the screen returns the Photo and its list position to the caller.
 */
package com.pelvonor.chat.modules.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.customview.PromptPayView;
import com.pelvonor.chat.customview.webview.MyWebTransparentActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.repository.MessageRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.modules.index.SystemSkinHelper;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.image.LoadImgListener;
import com.pelvonor.common.log.Log;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The cover, filename, price and is_seen fields are overwritten by every photo-view response and
 * read later by consume, showPhoto and the labels. The onCreate steps must run in order: initView
 * must come before setData, which writes into the views. parseIntent must come before
 * initPhotoView, which puts id in the request.
 */
public class PrivatePhotoViewerActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView likeStatusView;
    private ImageView dislikeStatusView;
    private TextView likeCountView;
    private TextView dislikeCountView;

    /**
     * Identifies the photo in the view and purchase requests. Like and dislike send photo.id from
     * the serialized Photo instead, so the two ids come from different extras.
     */
    private String id;
    /**
     * When it is non-empty, three things change: it is added to the purchase request, the chat
     * message is updated after a purchase, and the recharge dialog uses the chat source type
     * instead of the photo-list one.
     */
    private String chat_text_id;
    /**
     * Starts as an empty Photo so that setData and like/dislike still work when no "photo" extra
     * is sent. The response handlers declare a local Photo that hides this field. Only consume
     * (is_seen) and like/dislike (counts and like state) change it, and this field is what
     * onBackPressed returns.
     */
    private Photo photo = new Photo();
    private int position;
    private boolean showLikeLayout;

    private PhotoView photoView;
    private GifImageView gifImageView;
    private CircleTextProgressbar tv_count_down;
    private View fenLayout;
    private ImageView iv_fen;
    private TextView tv_fen;
    private TextView tv_review;
    private TextView btn_review;

    private String filename;
    private String price;
    private String is_seen;
    /**
     * Set to false only when to_user_gender is "1". In that case startCountDown does nothing and
     * the purchased photo stays on screen.
     */
    private boolean isCountDown = true;
    /**
     * This default is used unless an "action_from" extra replaces it. It is appended to the VIP
     * link opened when coins run out.
     */
    private String actionFrom = "pay_pop_private_photo_vip_in";
    private Typeface typeface;
    private ImageView loadingImg;
    private ConstraintLayout loadingLayout;
    private String cover;
    private ImageView coverView;
    /**
     * Becomes true only in onLoadingComplete of the cover load, so a failed cover load is tried
     * again on the next showCover call.
     */
    private boolean isCoverLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays,
        // because the paid photo is shown here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_view_private_photo);
        // The font must be loaded before initView, because initView applies it to the like and
        // dislike counters.
        typeface = Typeface.createFromAsset(getAssets(), "DINCondensedBold.woff.ttf");

        hideStatusBar();
        setWindowAttributes();
        setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        initView();

        parseIntent();
        setData();
        initPhotoView();


        //获取传过来的过渡动画name，过渡效果只需设定ImageView就行
        String transitionName = getIntent().getStringExtra("transitionName");
        if (!TextUtils.isEmpty(transitionName)) {
            coverView.setTransitionName(transitionName);
        }

        getWindow().setNavigationBarColor(Color.BLACK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Either flag means a recharge or VIP purchase may have happened while the screen was
        // hidden. The open dialog is dismissed and the photo state is fetched again. Only the VIP
        // flag is cleared here, so while the recharge flag stays true, every resume fetches again.
        if ((OneKeyRechargeDialog.Companion.getRecharge()) || MyWebTransparentActivity.Companion.getRechargeVIP()) {
            OneKeyRechargeDialog dialog = (OneKeyRechargeDialog) getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog");
            if (dialog != null && dialog.isAdded()) {
                dialog.dismiss();
            }
            if(MyWebTransparentActivity.Companion.getRechargeVIP()){
                MyWebTransparentActivity.Companion.setRechargeVIP(false);
            }
            initPhotoView();
        }
    }

    /**
     * Draws the layout under a transparent status bar. The topLine view is then sized to the
     * status bar height so that content starts below it.
     */
    @Override
    protected void setWindowAttributes() {
        // 设置状态栏为透明并延伸到整个屏幕区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and later this call replaces the flags set a few lines above and
                    // adds a light status bar to them.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            //拿到顶部状态栏对象
            View statusBar = findViewById(R.id.topLine);//记得在布局文件最上方添加状态栏对象
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = OtherUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        gifImageView = findViewById(R.id.gifImageView);
        photoView = findViewById(R.id.photoView);
        tv_count_down = findViewById(R.id.tv_count_down);
        // The countdown stays hidden until startCountDown shows it after the full photo loads.
        tv_count_down.setVisibility(View.GONE);

        loadingImg = findViewById(R.id.loadingImg);
        loadingLayout = findViewById(R.id.loadingLayout);

        fenLayout = findViewById(R.id.fenLayout);
        coverView = findViewById(R.id.cover);
        iv_fen = findViewById(R.id.iv_fen);
        tv_fen = findViewById(R.id.tv_fen);
        tv_review = findViewById(R.id.tv_review);
        btn_review = findViewById(R.id.btn_review);
        btn_review.setOnClickListener(this);

        likeCountView = findViewById(R.id.likeCount);
        likeCountView.setTypeface(typeface);
        likeStatusView = findViewById(R.id.likeStatusView);
        dislikeCountView = findViewById(R.id.dislikeCount);
        dislikeCountView.setTypeface(typeface);
        dislikeStatusView = findViewById(R.id.dislikeStatusView);
        findViewById(R.id.likeClickView).setOnClickListener(this);
        findViewById(R.id.dislikeClickView).setOnClickListener(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        chat_text_id = intent.getStringExtra("chat_text_id");
        if (intent.hasExtra("photo")) {
            photo = (Photo) intent.getSerializableExtra("photo");
        }
        position = intent.getIntExtra("position", 0);
        showLikeLayout = intent.getBooleanExtra("showLikeLayout", false);
        if (intent.hasExtra("action_from")) {
            actionFrom = intent.getStringExtra("action_from");
        }
    }

    /**
     * Photo.like holds 1 for liked and 2 for disliked; any other value shows both icons as normal.
     * Clearing the Fresco controller first removes any like animation so that the static resource
     * is shown.
     */
    private void setData() {
        if (!showLikeLayout) {
            findViewById(R.id.likeLayout).setVisibility(View.GONE);
        } else {
            likeCountView.setText(String.valueOf(photo.like_count));
            dislikeCountView.setText(String.valueOf(photo.dislike_count));

            switch (photo.like) {
                case 1:
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_press);
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    break;
                case 2:
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    dislikeStatusView.setImageResource(R.drawable.tread_press);
                    break;
                default:
                    likeStatusView.setController(null);
                    likeStatusView.setImageResource(R.drawable.fabulous_normal);
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                    break;
            }
        }
    }

    /**
     * This is the first fetch of the photo state. Its response either marks the photo as burned or
     * shows the price and may start the purchase flow through showDialog or consume. The error
     * callback is empty, so on a network failure the screen stays on the loading layout.
     */
    private void initPhotoView() {

        StringBuilder params = new StringBuilder();
        params.append("&expand=price");
        params.append("&id=").append(id);

        String url = ApiUtils.getApiPhotoView(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(this, response)) {
                    if (response.has("photo")) {
                        Photo photo = JSONUtil.fromJSON(response.optString("photo"), Photo.class);
                        cover = photo.getCover();
                        filename = photo.getFilename();
                        price = String.valueOf(photo.getPrice());
                        is_seen = photo.getIs_seen();
                        String to_user_gender = response.optString("to_user_gender");
                        // A value of "1" skips both the countdown and the confirmation dialog and
                        // buys at once. consume is asynchronous, so the showCover call just below
                        // runs first, and showPhoto replaces the cover when the purchase response
                        // arrives.
                        if (!TextUtils.isEmpty(to_user_gender) && to_user_gender.equals("1")) {
                            isCountDown = false;
                            consume();
                        }
                        showCover();
                        if (TextUtils.equals("1", is_seen)) {
                            iv_fen.setImageResource(R.drawable.fen_xiaohui_big);
                            tv_fen.setText(getString(R.string.has_burn));
                            String seen_text = response.optString("seen_text");
                            tv_review.setText(seen_text);
                            btn_review.setText(R.string.review_private_photo);
                        } else {
                            iv_fen.setImageResource(R.drawable.fen_huo);
                            tv_fen.setText(getString(R.string.read_and_burn));
                            // The label is built by concatenation. For example, a price of 20
                            // gives the scan text, then "20", then the coin word.
                            tv_review.setText(getString(R.string.private_photo_scan_text) + price + getString(R.string.coin));
                            btn_review.setText(R.string.click_to_see);
                            // 弹出查看对话框
                            if (!TextUtils.equals("1", to_user_gender)) {
                                showDialog(response);
                            }
                        }
                    } else {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                        onBackPressed();
                    }
                } else {
                    // A 404 error code shows the not-found toast but, unlike a missing "photo"
                    // key, it does not close the screen.
                    if ("404".equals(response.optString("err_code"))) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Volley's DefaultRetryPolicy adds timeout × multiplier after each failure. With 5000 ms,
        // 3 retries and 1.0, the attempts time out at 5 s, 10 s, 20 s and 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);

    }

    /**
     * Fetches the same state as initPhotoView but never buys, never shows a dialog and never
     * closes the screen. It runs after the countdown ends so the labels switch to the burned text.
     */
    private void updatePhotoView() {

        StringBuilder params = new StringBuilder();
        params.append("&expand=price");
        params.append("&id=").append(id);

        String url = ApiUtils.getApiPhotoView(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(this, response)) {
                    if (response.has("photo")) {
                        Photo photo = JSONUtil.fromJSON(response.optString("photo"), Photo.class);
                        cover = photo.getCover();
                        filename = photo.getFilename();
                        price = String.valueOf(photo.getPrice());
                        is_seen = photo.getIs_seen();
                        showCover();
                        if (TextUtils.equals("1", is_seen)) {
                            iv_fen.setImageResource(R.drawable.fen_xiaohui_big);
                            tv_fen.setText(getString(R.string.has_burn));
                            String seen_text = response.optString("seen_text");
                            tv_review.setText(seen_text);
                            btn_review.setText(R.string.review_private_photo);
                        } else {
                            iv_fen.setImageResource(R.drawable.fen_huo);
                            tv_fen.setText(getString(R.string.read_and_burn));
                            tv_review.setText(getString(R.string.private_photo_scan_text) + price + getString(R.string.coin));
                            btn_review.setText(R.string.click_to_see);
                        }
                    } else {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                    }
                } else {
                    if ("404".equals(response.optString("err_code"))) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);

    }

    /**
     * Runs when the review button is tapped. It shows a loading popup, fetches the state again and
     * always passes the response to showDialog, even when the photo is already seen. It does not
     * call showCover, so the layers on screen stay as they are.
     */
    private void reviewPhotoView() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        StringBuilder params = new StringBuilder();
        params.append("&expand=price");
        params.append("&id=").append(id);

        String url = ApiUtils.getApiPhotoView(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // The loading popup is hidden first, before parsing, so that a parse exception
                // cannot leave it open. The error callback hides it as well.
                PopLoading.INSTANCE.hide();
                if (!MySingleton.showErrorCode(this, response)) {
                    if (response.has("photo")) {
                        Photo photo = JSONUtil.fromJSON(response.optString("photo"), Photo.class);
                        cover = photo.getCover();
                        filename = photo.getFilename();
                        price = String.valueOf(photo.getPrice());
                        is_seen = photo.getIs_seen();

                        if (TextUtils.equals("1", is_seen)) {
                            iv_fen.setImageResource(R.drawable.fen_xiaohui_big);
                            tv_fen.setText(getString(R.string.has_burn));
                            String seen_text = response.optString("seen_text");
                            tv_review.setText(seen_text);
                            btn_review.setText(R.string.review_private_photo);
                        } else {
                            iv_fen.setImageResource(R.drawable.fen_huo);
                            tv_fen.setText(getString(R.string.read_and_burn));
                            tv_review.setText(getString(R.string.private_photo_scan_text) + price + getString(R.string.coin));
                            btn_review.setText(R.string.click_to_see);
                        }
                        // 弹出查看对话框
                        showDialog(response);
                    } else {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                        onBackPressed();
                    }
                } else {
                    if ("404".equals(response.optString("err_code"))) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> PopLoading.INSTANCE.hide());
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);

    }

    /**
     * If "is_enough" is missing or not 1 (for example {"is_enough":0}), consume runs at once and
     * its no_coin branch leads the user to recharge. Otherwise a confirmation dialog is shown, but
     * only if "dialog" holds an object with a "title"; without one, nothing happens.
     */
    private void showDialog(JSONObject response) {
        if (!response.has("is_enough") || response.optInt("is_enough", 0) != 1) {
            consume();
        } else {
            if (!response.has("dialog")) return;
            JSONObject jsonObject = response.optJSONObject("dialog");
            if (jsonObject == null || !jsonObject.has("title")) return;
            String title = jsonObject.optString("title");
            String vip_text = jsonObject.optString("vip_text");
            PromptPayView dialog = PromptPayView.Builder(PrivatePhotoViewerActivity.this)
                    .setTitle(getString(R.string.warm_tips))
                    .setMessage(title)
                    .setNoLongerCheckBoxStatus(false, false)
                    .setVipMessage(vip_text)
                    .setOnOpenVipListener(() -> H5.INSTANCE.store("vip"))
                    .setOnSelectedListener((which, checked) -> {
                        // Choice 0 leaves the screen. Any other choice confirms and buys.
                        if (which == 0) {
                            onBackPressed();
                        } else {
                            consume();
                        }
                    }).build();
            // Touching outside does not close the dialog, so the user has to choose between
            // leaving and paying.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void showCover() {
        // Shows only the burn panel and the cover, and hides the loading, photo and gif layers
        // that may still be visible from an earlier state.
        fenLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);

        // The cover is loaded and the enter transition postponed only until the first successful
        // load. Later calls, such as the one after the countdown ends, just swap layer visibility
        // and reuse the bitmap already in coverView. The postponed transition is started from
        // onLoadingComplete or onLoadingFailed.
        if (!isCoverLoad) {
            //推迟共享元素过渡，等封面加载完成
            supportPostponeEnterTransition();

            OtherUtils.displayImage(this, cover, coverView, -1, true, new LoadImgListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view) {
                    supportStartPostponedEnterTransition();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    isCoverLoad = true;
                    coverView.setImageBitmap(loadedImage);
                    //封面加载完成后，开始过渡动画
                    supportStartPostponedEnterTransition();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }

    /**
     * Buys the view. When status is "ok", it marks the photo as seen in the field Photo and in
     * is_seen, updates the chat message when there is one, and loads the full file. When err_code
     * is "no_coin", it starts the VIP or recharge path. Any other error shows err_msg when that
     * text is non-empty.
     */
    private void consume() {
        StringBuilder params = new StringBuilder();
        params.append("&id=").append(id);
        if (!TextUtils.isEmpty(chat_text_id)) {
            params.append("&chat_text_id=").append(chat_text_id);
        }

        String url = ApiUtils.getApiPhotoMai(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (response.has("status") && response.getString("status").equals("ok")) {
                    JSONObject jsonObject = response.getJSONObject("coin_log");
                    Coin_log coinLog = JSON.parseObject(jsonObject.toString(), Coin_log.class);
                    photo.is_seen = "1";
                    // is_seen must be "1" before the repository call, because that call receives
                    // this value for the chat message.
                    is_seen = "1";
                    // 更新当前聊天消息内容
                    if (!TextUtils.isEmpty(chat_text_id)) {
                        MessageRepository.Companion.getInstance().updateMessageByIdPrivatePhoto(chat_text_id, is_seen, coinLog);
                    }

                    // 显示高清图
                    showPhoto(filename);

                } else if ("no_coin".equals(response.optString("err_code"))) {
                    // 金币不足：开通会员或充值
                    if (!TextUtils.equals("1", is_seen)) {
                        // Looks up the popups configured for "photo_view" and acts on the first
                        // shown pop (is_show 1) that matches. An "open_vip" pop with a url action
                        // opens the link. An "open_vip" pop with any other action does not stop
                        // the loop. A "recharge" pop opens the recharge dialog. If no pop matches,
                        // nothing is shown.
                        SystemSkinHelper.INSTANCE.getSystemSkinByParam(index -> {
                            if (index != null && index.getPop() != null) {
                                for (int i = 0; i < index.getPop().size(); i++) {
                                    final SystemSkinModel.Pages.Pop popBean = index.getPop().get(i);
                                    if (popBean.is_show() == 1) {
                                        if ("open_vip".equals(popBean.getName())) {
                                            if (popBean.getAction() != null && "url".equals(popBean.getAction().getType())) {
                                                String url1 = popBean.getAction().getParams().getLink();
                                                // A link that has no "?" gets
                                                // "?action_from=pay_pop_private_photo_vip_in" with
                                                // the default value; a link that already has a "?"
                                                // gets "&action_from=..." instead.
                                                H5.INSTANCE.url(url1 + (url1.contains("?") ? "&" : "?") + "action_from=" + actionFrom);
                                                UploadActionUtils.INSTANCE.addAction("pop:pay_pop_private_photo_vip_in", "私密照片-余额不足-开通会员", "browse");
                                                return null;
                                            }
                                        } else if ("recharge".equals(popBean.getName())) {
                                            showRechargeDialog();
                                            return null;
                                        }
                                    }
                                }
                            } else {
                                // When no skin config or pop list is returned, the plain recharge
                                // dialog is used.
                                showRechargeDialog();
                            }
                            return null;
                        }, "photo_view");

                    } else {
                        showRechargeDialog();
                    }
                } else if (response.has("err_msg")) {
                    if (!response.getString("err_msg").isEmpty()) {
                        ToastUtils.getInstance().showToast(this, response.getString("err_msg"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);

    }

    /**
     * The tag must stay "OneKeyRechargeDialog", because onResume looks up the dialog by this tag
     * to dismiss it after a recharge.
     */
    private void showRechargeDialog() {

        String coin_from_type = CreateInType.PHOTO_LIST_ACTIVITY.getValue();
        if (!TextUtils.isEmpty(chat_text_id)) {
            coin_from_type = CreateInType.PHOTO_CHAT.getValue();
        }
        OneKeyRechargeDialog.Companion.get(getString(R.string.no_coin_recharge), coin_from_type)
                .show(getSupportFragmentManager(), "OneKeyRechargeDialog");
    }

    /**
     * Hides the burn panel and loads the purchased file into photoView. When the load completes,
     * it loads the same url again through the overload with the same extra arguments as the cover
     * load, and starts the countdown. If the load fails, nothing happens: the panel stays hidden
     * and no countdown starts.
     */
    private void showPhoto(String url) {
        fenLayout.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        gifImageView.setVisibility(View.GONE);
        OtherUtils.displayImage(this, url, photoView, new LoadImgListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                OtherUtils.displayImage(PrivatePhotoViewerActivity.this, url, photoView, -1, true);
                //加载完成后，再开启倒计时
                startCountDown();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Runs only when isCountDown is true. It shows "5", sets 5000 ms and restarts the timer. When
     * the progress reaches 0, it hides the timer, goes back to the cover already stored in
     * coverView, and fetches the state again so the labels show the burned text.
     */
    private void startCountDown() {
        if (tv_count_down != null && isCountDown) {
            tv_count_down.setText(String.valueOf(5));
            tv_count_down.setVisibility(View.VISIBLE);

            tv_count_down.setTimeMillis(5000);
            tv_count_down.reStart();
            tv_count_down.setCountdownProgressListener(0, (what, progress) -> {
                if (progress == 0) {
                    if (tv_count_down != null) {
                        tv_count_down.stop();
                        tv_count_down.setVisibility(View.GONE);
                        showCover();
                        updatePhotoView();
                    }
                }
            });
        }
    }

    /**
     * Called from onBackPressed so that the listener cannot run showCover or updatePhotoView after
     * the screen starts to finish.
     */
    private void stopCountDown() {
        if (tv_count_down != null) {
            tv_count_down.stop();
            tv_count_down.resetProgress();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.btn_review:
                reviewPhotoView();
                break;
            case R.id.likeClickView:
                like();
                break;
            case R.id.dislikeClickView:
                dislike();
                break;
        }
    }

    private void like() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        StringBuilder params = new StringBuilder();
        params.append("&id=").append(photo.id);

        String url = ApiUtils.getApiPhotoLike(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(this, response)) {
                photo.like_count = response.optInt("like_count", photo.like_count);
                photo.dislike_count = response.optInt("dislike_count", photo.dislike_count);
                photo.like = response.optInt("like", photo.like);

                if (photo.like == 1) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(new Uri.Builder()
                                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                    .path(String.valueOf(R.drawable.like_animation))
                                    .build())
                            .setAutoPlayAnimations(true)
                            .setOldController(likeStatusView.getController())
                            .build();
                    likeStatusView.setController(draweeController);
                } else {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(new Uri.Builder()
                                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                    .path(String.valueOf(R.drawable.cancel_like_animation))
                                    .build())
                            .setAutoPlayAnimations(true)
                            .setOldController(likeStatusView.getController())
                            .build();
                    likeStatusView.setController(draweeController);
                }

                dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                likeCountView.setText(String.valueOf(photo.like_count));
                dislikeCountView.setText(String.valueOf(photo.dislike_count));
            }
            // Reached whether or not showErrorCode reported an error, so the loading popup always
            // closes. The error callback closes it as well.
            PopLoading.INSTANCE.hide();
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Works like like(), but a result of 2 presses the dislike icon. The like icon always goes
     * back to its static normal image, and the controller is cleared first so that no animation
     * keeps playing.
     */
    private void dislike() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        StringBuilder params = new StringBuilder();
        params.append("&id=").append(photo.id);

        String url = ApiUtils.getApiPhotoDislike(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(this, response)) {
                photo.like_count = response.optInt("like_count", photo.like_count);
                photo.dislike_count = response.optInt("dislike_count", photo.dislike_count);
                photo.like = response.optInt("like", photo.like);

                if (photo.like == 2) {
                    dislikeStatusView.setImageResource(R.drawable.tread_press);
                } else {
                    dislikeStatusView.setImageResource(R.drawable.tread_noraml);
                }

                likeStatusView.setController(null);
                likeStatusView.setImageResource(R.drawable.fabulous_normal);
                likeCountView.setText(String.valueOf(photo.like_count));
                dislikeCountView.setText(String.valueOf(photo.dislike_count));
            }
            PopLoading.INSTANCE.hide();
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 fetches the photo state again, since the seen state or balance may have
        // changed while the other screen was open.
        if (requestCode == 1) {
            initPhotoView();
        }
    }

    @Override
    protected void onStop() {
        Log.e("Transition", "onStop");
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed so that the result Intent is always set. Other
        // keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        Log.e("Transition", "onBackPressed");

        // The burn panel is shown again and the timer is stopped before leaving.
        if (!fenLayout.isShown()) {
            fenLayout.setVisibility(View.VISIBLE);
        }
        stopCountDown();

        // The result is always RESULT_OK. It carries the field Photo, with is_seen "1" after a
        // purchase and any new like counts, and the unchanged position, so the caller can update
        // that row.
        Intent intent = new Intent();
        intent.putExtra("photo", photo);
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);

        // supportFinishAfterTransition plays the shared-element return on coverView when a
        // transition name was set in onCreate. overridePendingTransition(0, 0) turns off the
        // default window animation.
        supportFinishAfterTransition();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        Log.e("Transition", "finish");
        super.finish();
    }
}
