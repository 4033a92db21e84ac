/*
 * Shows one user's profile page, either the signed-in user's own page or another user's, and lets
 * the viewer act on it. parseIntent resolves the uid and decides whether the page is the viewer's
 * own. getDataFromServer then fetches one large profile record into the shared user object, and
 * bindData spreads it over the layout. A single click listener, built before any view is bound,
 * dispatches every tap by view id to edit screens, chat, calls, rooms and follow/block requests.
 * Many of those requests end by calling getDataFromServer again so the page re-renders. Touch
 * handling stretches the avatar banner on an over-pull, and scrolling fades in a title bar.
 */
package com.pelvonor.chat.modules.homepage;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.common.im.other.LKMessageSend;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.customview.GiftEffectView;
import com.pelvonor.chat.customview.GradientTranslateAnimationView;
import com.pelvonor.chat.customview.PopLockAccountView;
import com.pelvonor.chat.customview.PopStopLiveView;
import com.pelvonor.chat.customview.flowlayout.FlowLayout;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.vo.MessageSendCreateIn;
import com.pelvonor.chat.model.FansClubPick;
import com.pelvonor.chat.model.GameList;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.modules.chatroom.widget.PKLevelView;
import com.pelvonor.chat.modules.dynamic.DynamicActivity;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.dynamic.adapter.DynamicAdapter;
import com.pelvonor.chat.modules.homepage.widget.SetRemarksDialog;
import com.pelvonor.chat.modules.index.LocalImageHolderView;
import com.pelvonor.chat.modules.me.EditInformationEditorActivity;
import com.pelvonor.chat.modules.me.EditInformationJobActivity;
import com.pelvonor.chat.modules.me.EditInformationLabelActivity;
import com.pelvonor.chat.modules.me.GameActivity;
import com.pelvonor.chat.modules.me.IntegralStatisticsActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.PlayVideoVerificationActivity;
import com.pelvonor.chat.modules.me.SkillActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.me.task.BottomDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.model.SkillList;
import com.pelvonor.chat.modules.room.widgets.FansGroupDialog;
import com.pelvonor.chat.modules.widgets.hiton.CommonWordsDialog;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.widget.AVChatCallMenuDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.OtherUtil;
import com.pelvonor.chat.refactor.util.ScreenUtil;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.refactor.widget.BSheetDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomepageActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on these to decide
     * whether to re-fetch the profile or apply returned data locally.
     */
    private static final int TO_EDIT_INFO_ACTIVITY_REQUEST_CODE = 16;
    private static final int TO_SET_BG_ACTIVITY_REQUEST_CODE = 17;
    private static final int TO_PHOTOS_OR_VIDEOS_ACTIVITY_REQUEST_CODE = 18;
    private static final int TO_SKILL_GAME_ACTIVITY_REQUEST_CODE = 19;
    /**
     * Created lazily on the first call request and reused after that, so its callbacks keep the
     * uid that was current when it was first built.
     */
    private AVChatCallMenuDialog menuDialog;
    /**
     * Created lazily the first time a followed user's follow button is tapped, then reused for
     * later taps.
     */
    private FansGroupDialog fansGroupDialog;
    /**
     * Shown while the banner snaps back after a pull and hidden once the animation reaches
     * baseHeight, so touches are blocked during the snap-back.
     */
    private View disableTouchMaskView;
    private RelativeLayout hitOn;

    /**
     * Passes the uid as an int extra; parseIntent reads the int extra first and only falls back to
     * a string extra when the int is 0.
     */
    public static void toHomepage(Context context, int uid) {
        context.startActivity(new Intent(context, HomepageActivity.class).putExtra("uid", uid));
    }

    /**
     * Scroll progress between 0 and 1, computed in the scroll listener as the clamped scrollY
     * divided by slidingDistance.
     */
    private float alpha;
    /**
     * Pixels of scroll needed before the title bar is fully opaque; getSlidingDistance sets it
     * after layout.
     */
    private float slidingDistance;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private NestedScrollView scrollView;
    private GiftEffectView sendView;
    private GiftEffectView receiveView;
    private ImageView videoVerificationView;
    private ImageView moreButton;
    private ImageView backButton;

    private TextView editButton;
    private View titleLine;
    private View actionBarLayout;
    private Group myActionGroup;

    private ImageView toRoomButton;
    private TextView roomState;
    private GradientTranslateAnimationView roomStatusLayout;
    private View vBottomMontmorilloniteLayer;


    private ImageView favButton;

    private TextView nickNameTitle;
    private ImageView vipTitle;
    private TextView nicknameView;
    private TextView nicknameRealView;
    private TextView studentCountHintView;
    private TextView studentCountView;

    private PKLevelView pkLevelView;

    private View contentLayout;

    /**
     * Kept as a string because it can arrive as either an int or a string extra; callers that need
     * a number parse it with Integer.parseInt or Long.parseLong.
     */
    private String uid;
    /**
     * Read only by the report action in showMoreMenu, where it picks the report sub type and adds
     * the created_in parameters.
     */
    private String createIn;
    private String createInId;
    private ConvenientBanner<String> bgView;
    private View.OnClickListener onClickListener;

    /**
     * Set in parseIntent by comparing the uid with the signed-in user id; it decides which
     * controls are wired and shown throughout binding.
     */
    private boolean isMyHomepage;

    /**
     * Becomes true after the first successful profile fetch; onResume uses it to refresh only the
     * follow state once a full load has happened.
     */
    private boolean isLoaded;

    /**
     * Y of the previous touch event; each pull step adds 0.4 times the change from this value to
     * the banner height.
     */
    private float prevY;
    /**
     * Counts qualifying move events since ACTION_DOWN; the banner starts stretching only after
     * four of them have passed.
     */
    private int pullCount;
    private int scaledPagingTouchSlop;
    /**
     * Resting banner height set by setLayoutParams; the pull gesture keeps the height between this
     * value and 1.4 times it, and the snap-back returns to it.
     */
    private int baseHeight;
    /**
     * Current tag list, passed to the label editor as its starting state; bindTagData replaces it
     * each time tags are drawn.
     */
    private ArrayList<Tag> mEditInformationLabel = new ArrayList<>();
    /**
     * Assigned in bindData only when the profile has at least one tag, and bindTagData needs it to
     * be set.
     */
    private FlowLayout tagListView;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because the base class creation runs inside that call.
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        typeface = FontsUtil.INSTANCE.getCenturyGothicBold();
        // Movement threshold in pixels used by dispatchTouchEvent before a move may count toward
        // the banner pull.
        scaledPagingTouchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        if (mainView != null) mainView.setFitsSystemWindows(false);
        setWindowAttributes();
        // Starts with light status bar icons, matching the transparent title bar at scroll
        // position 0; the scroll listener switches them as alpha passes 0.5.
        updateStatusBarIconStyle(false);
        setContentView(R.layout.activity_homepage_2);
        // Must run before initView and initBmbMenu, since both pass onClickListener to views; in
        // the other order those views would receive a null listener.
        initOnClickListener();
        initView();
        initBmbMenu();

        // Runs after initView because it changes myActionGroup and may start network requests
        // whose responses bind into the views found there.
        parseIntent(getIntent());
        // Uses isMyHomepage, which is only known after parseIntent, so this step must follow it.
        moreButton.setVisibility(isMyHomepage() ? View.GONE : View.VISIBLE);
        editButton.setVisibility(isMyHomepage() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-resolves the uid and reloads the profile when the activity is reused for a new
        // intent; the buttons toggled in onCreate are left as they were.
        parseIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, which comes before the first profile load finishes, and
        // skipped on the viewer's own page, where the follow button plays no part.
        if (isLoaded && !isMyHomepage) {
            // Asks only for is_fav so that a follow change made on another screen shows up here
            // without reloading the whole profile.
            String url = ApiUtils.getApiUserInfo("is_fav&type=homepage&uid=" + uid);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                    response -> {
                        if (!MySingleton.showErrorCode(HomepageActivity.this, response)) {
                            User user = JSON.parseObject(response.toString(), User.class);
                            if (favButton != null) {
                                // Copies only the follow flag into the existing user object, so
                                // the rest of the loaded profile stays as it is.
                                this.user.setIs_fav(user.getIs_fav());
                                if (this.user.getIs_fav() == 0) {
                                    favButton.setImageResource(R.drawable.icon_follow);
                                } else {
                                    favButton.setImageResource(R.drawable.icon_fans_group);
                                }
                            }
                        }
                    },
                    error -> MySingleton.showVolleyError(HomepageActivity.this, error));
            // Volley retry policy: 5000 ms initial timeout, up to 3 retries, backoff multiplier
            // 1.0, so each retry waits the same 5000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
            MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * More request codes for the single-field editors; onActivityResult has a branch only for
     * TO_EDIT_LABEL among these.
     */
    private static final int TO_EDIT_LABEL = 20;
    private static final int TO_EDIT_SELF_INTRODUCTION = 25;
    private static final int TO_EDIT_JOB = 22;
    private static final int TO_EDIT_SELF_LOVE = 33;
    private static final int TO_EDIT_SELF_REQUIRE = 32;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_EDIT_INFO_ACTIVITY_REQUEST_CODE:
                // After the full edit screen returns, the whole profile is fetched again whatever
                // the result code was.
                getDataFromServer();
                break;
            case TO_SET_BG_ACTIVITY_REQUEST_CODE:
                // The background screen returns its choice in the "bg" extra; a null intent or
                // missing extra leaves the page unchanged.
                if (data != null) {
                    String bg = data.getStringExtra("bg");
                    if (bg != null) {
                        user.setBackground(bg);
                        loadBg(bg);
                    }
                }
                break;
            case TO_PHOTOS_OR_VIDEOS_ACTIVITY_REQUEST_CODE:
                if (isMyHomepage()) {
                    getDataFromServer();
                }
                break;
            case TO_SKILL_GAME_ACTIVITY_REQUEST_CODE:
                // Reloads only on the viewer's own page and only when the result code is -1, the
                // platform's RESULT_OK.
                if (isMyHomepage() &&resultCode==-1) {
                    getDataFromServer();
                }
                break;
            case TO_EDIT_LABEL:
                if (isMyHomepage()) {
                    // Any failure here, including a null result intent, is caught and printed, and
                    // the page keeps its old tags.
                    try {
                        ArrayList<Tag> mEditInformationLabel = (ArrayList<Tag>) data.getSerializableExtra("label");
                        // Saves the tags on the server first and then redraws them right away from
                        // the returned list, so the page updates before the refresh that follows a
                        // successful save.
                        saveLabelData(mEditInformationLabel);
                        bindTagData(mEditInformationLabel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Joins the tag names with commas and no trailing comma, for example names a, b, c become
     * "a,b,c"; a null or empty list sends an empty string, which clears the tags.
     */
    private void saveLabelData(ArrayList<Tag> mEditInformationLabel) {
        StringBuilder labelBuilder = new StringBuilder();
        if (mEditInformationLabel != null && !mEditInformationLabel.isEmpty()) {
            for (int i = 0; i < mEditInformationLabel.size(); i++) {
                labelBuilder.append(mEditInformationLabel.get(i).getName() + (i + 1 == mEditInformationLabel.size() ? "" : ","));
            }
        }
        userSet("tag", labelBuilder.toString());
    }

    /**
     * Posts one key/value profile change to user/set; on success the whole profile is fetched
     * again so every bound view shows the stored value.
     */
    private void userSet(String key, String value) {
        Requester.INSTANCE
                .post("user/set", "HomepageActivity")
                .addParam("key", key)
                .addParam("value", value)
                .start(response -> {
                    if (response.getRequestErrorCode() == ErrorCode.NO_ERROR) {
                        getDataFromServer();
                    }
                    // Returns null because the callback requires a return value; nothing in the
                    // result is used.
                    return null;
                });
    }

    /**
     * Stretches the banner when the user pulls down while the scroll view is at the top, and
     * animates it back to baseHeight on release; the event is always passed on to super
     * afterwards, so scrolling and clicks still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new gesture: the warm-up counter resets and the reference Y becomes the
                // touch-down point.
                pullCount = 0;
                prevY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Compares the event's absolute coordinates, not deltas, with each other and with
                // the paging slop; the pull is considered only while the scroll view sits at
                // scrollY 0.
                if (scrollView.getScrollY() == 0 && Math.abs(y) >= Math.abs(x)
                        && Math.abs(y) >= scaledPagingTouchSlop) {
                    // skip the first few move events before stretching the header
                    if (pullCount < 4) {
                        pullCount++;
                    } else {
                        // Adds 40% of the finger movement. With baseHeight 1080 and the finger
                        // moving 50 px down, 1080 becomes 1100; the result is then clamped to the
                        // range 1080 to 1512.
                        int height = (int) (bgView.getLayoutParams().height + (ev.getY() - prevY) * 0.4f);
                        if (height > baseHeight * 1.4) {
                            height = (int) (baseHeight * 1.4);
                        } else if (height < baseHeight) {
                            height = baseHeight;
                        }
                        setAnimatorViewsViewHeight(height);
                    }
                }
                // Updated on every move, even ignored ones, so the next step measures only the
                // movement since the last event.
                prevY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nothing to animate when the banner is already at rest, which is the case for
                // ordinary taps and scrolls.
                if (bgView.getLayoutParams().height != baseHeight) {
                    disableTouchMaskView.setVisibility(View.VISIBLE);
                    // Animates from the current stretched height down to baseHeight over 200 ms,
                    // easing out.
                    ValueAnimator animator = ValueAnimator.ofInt(bgView.getLayoutParams().height, baseHeight);
                    animator.setDuration(200);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addUpdateListener(animation -> {
                        int height = (Integer) animator.getAnimatedValue();
                        setAnimatorViewsViewHeight(height);
                        // The last animated value equals baseHeight, so the touch mask comes down
                        // exactly when the banner is back at rest.
                        if (height == baseHeight) {
                            disableTouchMaskView.setVisibility(View.GONE);
                        }
                    });
                    animator.start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Applies one height to the banner and the content layout together so they stay aligned, and
     * widens the banner's pager in proportion: 1296 / 1080 gives scaleX 1.2, and at rest the scale
     * is back to 1.
     */
    private void setAnimatorViewsViewHeight(int height) {
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) bgView.getLayoutParams();
        bgLayoutParams.height = height;
        bgView.setLayoutParams(bgLayoutParams);
        bgView.getViewPager().setScaleX((float) height / baseHeight);
        ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayoutParams.height = bgLayoutParams.height;
        contentLayout.setLayoutParams(contentLayoutParams);
    }

    /**
     * The layout-fullscreen flags are set in both branches, so content stays drawn under the
     * status bar; dark only adds the light-status-bar flag, which gives dark icons. Below API 23
     * nothing is changed.
     */
    private void updateStatusBarIconStyle(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Builds the one listener shared by every clickable view on the page, including list items in
     * the adapters below; the view id alone picks the action. Several edit ids are registered only
     * on the viewer's own page, in updateUserView and bindData.
     */
    private void initOnClickListener() {
        onClickListener = v -> {
            switch (v.getId()) {
                case R.id.allDynamicButton:
                case R.id.dynamicTitle:
                    try {
                        Intent intent = new Intent(this, DynamicActivity.class);
                        // Integer.valueOf throws for a non-numeric uid; the catch below then
                        // prints the error and no screen opens.
                        intent.putExtra("uid", Integer.valueOf(uid));
                        // The nickname extra is added only when viewing someone else's posts.
                        if (Integer.parseInt(uid) != PreferenceManager.getInstance().getUserId()) {
                            intent.putExtra("nickname", user.getNickname());
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.chatButton:
                    ChatActivity.toChat(this, uid, user.getNickname(), user.getAvatar());
                    break;
                case R.id.editButton:
                case R.id.extraInfoTitle:
                    startActivity(new Intent(this, EditProfileActivity.class));
                    break;
                case R.id.faction:
                    doSendFactionInvite();
                    break;
                case R.id.favButton:
                    // A user not yet followed is followed straight away; a followed user opens the
                    // fans group dialog instead.
                    if (user.getIs_fav() == 0) {
                        fav();
                        break;
                    }
                    if (fansGroupDialog == null) {
                        fansGroupDialog = new FansGroupDialog(this);
                    }
                    fansGroupDialog.show(uid, this, CreateInType.FANS_GROUP_HOME_PAGE.getValue());
                    break;
                case R.id.gameLayout:
                case R.id.gameListItem:
                case R.id.gameTitle:
                    if (isMyHomepage()) {
                        startActivityForResult(new Intent(this, GameActivity.class).putExtra("uid", uid), TO_SKILL_GAME_ACTIVITY_REQUEST_CODE);
                    }
                    break;
                case R.id.height:
                case R.id.heightHint:
                    showUserHeightRange(user.getDetail_height());
                    break;
                case R.id.hit_on:
                    // When the stored gender is 1, the greeting text comes from the server and is
                    // sent right away; any other value lets the viewer pick a phrase from the
                    // common words dialog first.
                    if (PreferenceManager.getInstance().getUserGender() == 1) {
                        if (user != null) {
                            getAccostContentWithSend();
                        }
                    } else {
                        new CommonWordsDialog(this).show(bean -> {
                            if (bean != null && user != null) {
                                send(bean.getContent());
                            }
                            return null;
                        });
                    }
                    break;
                case R.id.introduce:
                case R.id.introduceHint: {
                    Intent intent = new Intent(this, EditInformationEditorActivity.class);
                    intent.putExtra("editor_type", "editor_introduction");
                    intent.putExtra("editor_introduction", user.getIntroduction());
                    startActivityForResult(intent, TO_EDIT_SELF_INTRODUCTION);
                    break;
                }
                case R.id.job:
                case R.id.jobHint: {
                    Intent intent = new Intent(this, EditInformationJobActivity.class);
                    intent.putExtra("job", user.getJob());
                    startActivityForResult(intent, TO_EDIT_JOB);
                    break;
                }
                case R.id.mate:
                case R.id.mateHint:
                    showUserEmotionRange(user.getDetail_mate());
                    break;
                case R.id.moreButton:
                    showMoreMenu();
                    break;
                case R.id.opinionLove:
                case R.id.opinionLoveHint: {
                    Intent intent = new Intent(this, EditInformationEditorActivity.class);
                    intent.putExtra("editor_type", "editor_love");
                    intent.putExtra("editor_love", user.getDetail_love());
                    startActivityForResult(intent, TO_EDIT_SELF_LOVE);
                    break;
                }
                case R.id.opinionOtherHalf:
                case R.id.opinionOtherHalfHint: {
                    Intent intent = new Intent(this, EditInformationEditorActivity.class);
                    intent.putExtra("editor_type", "editor_require");
                    intent.putExtra("editor_require", user.getDetail_mate_require());
                    startActivityForResult(intent, TO_EDIT_SELF_REQUIRE);
                    break;
                }
                case R.id.photoLayout:
                case R.id.v_pic:
                    startActivityForResult(new Intent(this, PhotoListActivity.class).putExtra("uid", uid), TO_PHOTOS_OR_VIDEOS_ACTIVITY_REQUEST_CODE);
                    break;
                case R.id.roomState:
                    // Decides where the room badge leads. Not live and in_room "0" means the user
                    // is in no room: a dating user gets a video call, otherwise the user's own
                    // room is opened by uid. If the user is live or in_room names a room, that
                    // room is entered, for example in_room "5012" opens room 5012.
                    if (!TextUtils.equals("1", user.getIs_in_live()) && "0".equals(user.getIn_room())) {
                        if (TextUtils.equals("1", user.getIs_in_dating())) {
                            videoChatCall();
                        } else {
                            toRoom(uid);
                        }
                    } else {
                        toRoom(user.getIn_room());
                    }
                    break;
                case R.id.skillLayout:
                case R.id.skillListItem:
                case R.id.skillTitle:
                    startActivityForResult(new Intent(this, SkillActivity.class).putExtra("uid", uid), TO_SKILL_GAME_ACTIVITY_REQUEST_CODE);
                    break;
                case R.id.tagTitle: {
                    Intent intent = new Intent(this, EditInformationLabelActivity.class);
                    intent.putExtra("label", mEditInformationLabel);
                    startActivityForResult(intent, TO_EDIT_LABEL);
                    break;
                }
                case R.id.tdrk:
                    startActivity(new Intent(this, IntegralStatisticsActivity.class).putExtra("uid", uid));
                    break;
                case R.id.toRoomButton:
                    toRoom(uid);
                    break;
                case R.id.userId:
                    // A bottom sheet with one item; choosing it copies the uid to the clipboard
                    // and confirms with a toast.
                    new BSheetDialog.Builder(this)
                            .addItem(1, "复制用户ID到剪切板")
                            .setOnItemClickListener(id -> {
                                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                                        .setPrimaryClip(ClipData.newPlainText("liaokeUid", uid));
                                ToastUtils.getInstance().showToast(this, "复制成功");
                                return null;
                            }).build().show();
                    break;
                case R.id.v_dynamic:
                    startActivity(new Intent(this, DynamicAddActivity.class));
                    break;
                case R.id.v_video:
                case R.id.videoLayout:
                    // VideoListActivity takes the uid as an int, so a non-numeric uid would throw
                    // here.
                    startActivityForResult(new Intent(this, VideoListActivity.class)
                            .putExtra("uid", Integer.parseInt(uid)), TO_PHOTOS_OR_VIDEOS_ACTIVITY_REQUEST_CODE);
                    break;
                case R.id.videoChatButton:
                    videoChatCall();
                    break;
                case R.id.weight:
                case R.id.weightHint:
                    showUserWeightRange(user.getDetail_weight());
                    break;
                default:
                    break;
            }
        };
    }

    /**
     * Sends a greeting message to the profile owner. On success a returned gift item plays an
     * effect: effect lengths of 100 or less are raised to 3000, and isSendByMyself picks the
     * sending or receiving effect view. A null item only shows a toast.
     */
    void send(String contentMsg) {
        LKMessageSend.getInstance().sendHitOnTextMessage(this, contentMsg, user.getNickname(), user.getAvatar(),
                user.getUid(), null, MessageSendCreateIn.HOMEPAGE.getValue(), CreateInType.HIT_ON_HOME_PAGE.getValue(),
                new LKMessageSend.SendMessageResult() {
            @Override
            public void onSuccess(GiftList.GiftItem item) {
                if (item != null) {
                    // An effect length of 100 or less, 0 for example, is replaced with 3000 before
                    // playback.
                    if (item.getEffect_length() <= 100L) {
                        item.setEffect_length(3000L);
                    }
                    if (item.isSendByMyself()) {
                        sendView.setVisibility(View.VISIBLE);
                        sendView.setData(item);
                        // The listener fires when the effect starts playing; it vibrates the
                        // device and runs the matching greeting animation on the same view.
                        sendView.setPlayStarListener(() -> {
                            OtherUtils.vibrator(HomepageActivity.this);
                            OtherUtils.startAccostSendAnimation(sendView);
                            return null;
                        });
                        sendView.showGiftEffect();
                    } else {
                        receiveView.setVisibility(View.VISIBLE);
                        receiveView.setData(item);
                        receiveView.setPlayStarListener(() -> {
                            OtherUtils.vibrator(HomepageActivity.this);
                            OtherUtils.startAccostReceiveAnimation(receiveView);
                            return null;
                        });
                        receiveView.showGiftEffect();
                    }
                } else {
                    ToastUtils.getInstance().showToast("搭讪成功");
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Video call requests from the buttons and from the dating room badge all go through the call
     * menu dialog.
     */
    private void videoChatCall() {
        startAVCall();
    }

    private ImageView ivAccostIcon;

    private void initView() {
        // The layout is drawn under the status bar, so this spacer is sized to the status bar
        // height to keep the top controls below it.
        View topLine = findViewById(R.id.topLine);
        ConstraintLayout.LayoutParams topLineLayoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
        topLineLayoutParams.height = OtherUtils.getStatusBarHeight(this);
        topLine.setLayoutParams(topLineLayoutParams);

        disableTouchMaskView = findViewById(R.id.disableTouchMask);
        scrollView = findViewById(R.id.scrollView);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
        moreButton = findViewById(R.id.moreButton);
        moreButton.setOnClickListener(onClickListener);
        editButton = findViewById(R.id.editButton);
        editButton.setOnClickListener(onClickListener);
        titleLine = findViewById(R.id.titleLine);
        actionBarLayout = findViewById(R.id.actionBarLayout);
        // The banner shows the avatar pages; its height is the one the pull gesture stretches.
        bgView = (ConvenientBanner) findViewById(R.id.bg);
        bgView.setOnClickListener(onClickListener);
        sendView = findViewById(R.id.accostGiftEffectSendView);
        receiveView = findViewById(R.id.accostGiftEffectReceiveView);
        videoVerificationView = findViewById(R.id.videoVerification);
        contentLayout = findViewById(R.id.contentLayout);
        roomStatusLayout = findViewById(R.id.roomStatusLayout);
        vBottomMontmorilloniteLayer = findViewById(R.id.vBottomMontmorilloniteLayer);
        // Setup for the animated gradient behind the room badge, which bindData shows only when
        // the user is live, in a room or dating.
        roomStatusLayout.setColors(new int[]{0x802cd1f5, 0x80b55aff, 0x80ff52b1});
        roomStatusLayout.setRadius(0);
        roomStatusLayout.setDuration(3600);
        roomStatusLayout.setFading(GradientTranslateAnimationView.Orientation.VERTICAL, new float[]{1f, 0f}, new float[]{0f, 1f});
        nicknameView = findViewById(R.id.nickname);
        nicknameRealView = findViewById(R.id.nicknameReal);
        ivAccostIcon = findViewById(R.id.iv_accost_icon);
        hitOn = findViewById(R.id.hit_on);
        hitOn.setOnClickListener(onClickListener);
        favButton = findViewById(R.id.favButton);
        favButton.setOnClickListener(onClickListener);

        pkLevelView = findViewById(R.id.pkLevelView);
        studentCountHintView = findViewById(R.id.studentCountHint);
        studentCountView = findViewById(R.id.studentCount);

        nickNameTitle = findViewById(R.id.tvTitleNickName);
        vipTitle = findViewById(R.id.titleVipLevel);

        // Sizes the banner and sets baseHeight before any data arrives, so a pull works even
        // before the profile loads.
        setLayoutParams();

        myActionGroup = findViewById(R.id.groupMyAction);

        // Maps scroll position to title bar look. scrollY is clamped to slidingDistance and
        // divided by it: with slidingDistance 700 and scrollY 350, alpha is 0.5, the bar is half
        // blended and the icons stay white. The title text appears only at alpha exactly 1.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            scrollY = scrollY > slidingDistance ? (int) slidingDistance : scrollY;
            alpha = scrollY / slidingDistance;
            if (alpha == 1.0f) {
                nickNameTitle.setVisibility(View.VISIBLE);
                vipTitle.setVisibility(View.VISIBLE);
            } else {
                nickNameTitle.setVisibility(View.GONE);
                vipTitle.setVisibility(View.GONE);
            }
            // ArgbEvaluator blends each pair of colours by alpha, so the bar, divider and edit
            // text change smoothly with scroll instead of jumping.
            titleLine.setBackgroundColor((int) argbEvaluator.evaluate(alpha, 0x00000000, 0x0f000000));
            actionBarLayout.setBackgroundColor((int) argbEvaluator.evaluate(alpha, 0x00ffffff, 0xffffffff));
            editButton.setTextColor((int) argbEvaluator.evaluate(alpha, 0xffffffff, 0xff999999));
            // Above 0.5 the bar is mostly light, so dark back and more icons and dark status bar
            // icons are used; at or below 0.5 the light versions are used.
            if (alpha > 0.5f) {
                backButton.setImageResource(R.drawable.icon_back_hei);
                moreButton.setImageResource(R.drawable.icon_gengduo);
                updateStatusBarIconStyle(true);
            } else {
                backButton.setImageResource(R.drawable.icon_back_bai);
                moreButton.setImageResource(R.drawable.icon_gengduo_white);
                updateStatusBarIconStyle(false);
            }
        });
    }

    /**
     * Posted so the distance is measured after layout: a nickname bottom at 900 px and an action
     * bar bottom at 200 px give 700 px of scroll to reach full opacity. bindData and the remark
     * dialog call this again whenever the nickname text changes.
     */
    private void getSlidingDistance() {
        actionBarLayout.post(() -> {
            slidingDistance = nicknameView.getBottom() - actionBarLayout.getBottom();
        });
    }

    /**
     * Channel check 0 shows the student count and PK level; any other value hides them. bindData
     * calls this after it sets the PK view from its star count, so this decision wins.
     */
    private void showPk() {
        if (PreferenceManager.getInstance().getChannelCheck() == 0) {
            studentCountHintView.setVisibility(View.VISIBLE);
            studentCountView.setVisibility(View.VISIBLE);
            pkLevelView.setVisibility(View.VISIBLE);
        } else {
            studentCountHintView.setVisibility(View.GONE);
            studentCountView.setVisibility(View.GONE);
            pkLevelView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the three shortcut entries for posts, photos and videos to the shared listener.
     */
    private void initBmbMenu() {
        findViewById(R.id.v_dynamic).setOnClickListener(onClickListener);
        findViewById(R.id.v_pic).setOnClickListener(onClickListener);
        findViewById(R.id.v_video).setOnClickListener(onClickListener);
    }

    private void parseIntent(Intent intent) {
        // An extra stored as a string reads back as 0 from getIntExtra, so the string lookup below
        // picks it up instead.
        int uid = 0;
        try {
            uid = intent.getIntExtra("uid", 0);
        } catch (Exception ex) {
        }
        if (uid != 0) {
            this.uid = String.valueOf(uid);
        } else {
            this.uid = intent.getStringExtra("uid");
        }
        this.createIn = intent.getStringExtra("created_in");
        this.createInId = intent.getStringExtra("created_in_id");
        // With no usable uid the page shows an error toast and closes without loading anything.
        if (this.uid == null || this.uid.isEmpty()) {
            ToastUtils.getInstance().showToast(this, "参数错误");
            onBackPressed();
        } else {
            isMyHomepage = this.uid.equals(String.valueOf(PreferenceManager.getInstance().getUserId()));
            if (isMyHomepage) {
                myActionGroup.setVisibility(View.VISIBLE);
            } else {
                myActionGroup.setVisibility(View.GONE);
                // The verification video preview runs only for another user's page and only when
                // the viewer is not in a room.
                if (!RoomController.getInstance().isInRoom()) {
                    playVideoVerificationUrl();
                }
            }


            // Loads the full profile for both own and other pages; binding happens when the
            // response arrives.
            getDataFromServer();
        }
    }

    /**
     * 获取视频验证视频的信息。
     */
    private void playVideoVerificationUrl() {
        // Asks for the verification media plus the header fields that
        // PlayVideoVerificationActivity needs, so that screen can open without a request of its
        // own.
        String url = ApiUtils.getApiUserInfo("play_video_verification_url|" +
                "avatar|nickname|sign|is_fav|room_cover|room_enter_cover|is_in_live|in_room|is_online" +
                "&uid=" + uid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        if (!MySingleton.showErrorCode(HomepageActivity.this, response)) {
                            JSONObject media = response.getJSONObject("play_video_verification_url");
                            final String show_cover_filename = media.optString("show_cover_filename");
                            final String show_filename = media.optString("show_filename");
                            String avatar = response.optString("avatar");
                            String nickname = response.optString("nickname");
                            String sign = response.optString("sign");
                            String isFav = response.optString("is_fav");
                            String roomCover = response.optString("room_cover");
                            String roomEnterCover = response.optString("room_enter_cover");
                            String isInLive = response.optString("is_in_live");
                            String inRoom = response.optString("in_room");
                            String isOnline = response.optString("is_online");
                            // Both the cover and the video file name must be present; otherwise
                            // nothing is opened.
                            if (!TextUtils.isEmpty(show_cover_filename) && !TextUtils.isEmpty(show_filename)) {
                                // Loads the cover image first; the video screen opens when the
                                // load finishes, whether it succeeds or fails, so a broken cover
                                // still lets the video play.
                                OtherUtils.displayImage(HomepageActivity.this, show_cover_filename, null, new BaseControllerListener<ImageInfo>() {
                                    @Override
                                    public void onFailure(String id, Throwable throwable) {
                                        navToPlayVideoVerificationActivity(show_cover_filename, show_filename, avatar, nickname, sign, isFav, roomCover, roomEnterCover, isInLive, inRoom, isOnline);
                                    }

                                    @Override
                                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                        navToPlayVideoVerificationActivity(show_cover_filename, show_filename, avatar, nickname, sign, isFav, roomCover, roomEnterCover, isInLive, inRoom, isOnline);
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                },
                error -> MySingleton.showVolleyError(HomepageActivity.this, error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Forwards the values from the verification response to PlayVideoVerificationActivity and
     * plays the scale_in enter animation with no exit animation for this page.
     */
    final void navToPlayVideoVerificationActivity(String show_cover_filename, String show_filename, String avatar, String nickname, String sign, String isFav, String roomCover, String roomEnterCover, String isInLive, String inRoom, String isOnline) {
        PlayVideoVerificationActivity.navToActivity(HomepageActivity.this, uid, show_cover_filename, show_filename, avatar, nickname, sign, isFav, roomCover, roomEnterCover, isInLive, inRoom, isOnline);
        overridePendingTransition(R.anim.scale_in, 0);
    }

    /**
     * Loads every profile field the page uses in one POST, both as the infos parameter and inside
     * the URL, and binds the result. A server error code, a parse or bind exception, or a network
     * error hides the loading dialog and closes the page.
     */
    public void getDataFromServer() {
        PopLoading.INSTANCE
                .setText(getString(R.string.data_loading))
                .show(this);
        final Map<String, String> params = new HashMap<>();
        params.put("infos", "room_id|in_room|is_staff|vip_data|background|uid|is_black|nickname|job|gender|avatar|avatar_list|sign|introduction|wealth_level|live_level|last_online_at|last_online_at_text|age|province|city|constellation|is_fav|is_auth|state|state_at|" +
                "can_lock|can_stop_live|remark_name|photo_count|video_count|photo_list|video_list|send_gift_log_count|" +
                "send_gift_log_list|gift_log_list|gift_log_count|tag_list|display_contact|avatar_list|detail_height|detail_weight|detail_love|detail_mate|detail_mate_require|detail_sex|" +
                "room_cover|room_enter_cover|in_room_text|fav_count|follow_count|inviter_number|is_police|distance_text|dynamic_count|dynamic_list|club_pick|pk_level_icon|pk_level_name|" +
                "pk_level_star|is_in_live|is_in_dating|is_video_verification|live_grade_score|chat_grade_score|skill_list|game_list|chat_accost_state|inviter_stat_config");
        String url = ApiUtils.getApiUserInfoPost("room_id|in_room|is_staff|vip_data|background|uid|is_black|nickname|job|gender|avatar|avatar_list|sign|introduction|wealth_level|live_level|last_online_at|last_online_at_text|age|province|city|constellation|is_fav|is_auth|state|state_at|" +
                "can_lock|can_stop_live|remark_name|photo_count|video_count|photo_list|video_list|send_gift_log_count|" +
                "send_gift_log_list|gift_log_list|gift_log_count|tag_list|display_contact|avatar_list|detail_height|detail_weight|detail_love|detail_mate|detail_mate_require|detail_sex|" +
                "room_cover|room_enter_cover|in_room_text|fav_count|follow_count|inviter_number|is_police|distance_text|dynamic_count|dynamic_list|club_pick|pk_level_icon|pk_level_name|" +
                "pk_level_star|is_in_live|is_in_dating|is_video_verification|live_grade_score|chat_grade_score|skill_list|game_list|chat_accost_state|inviter_stat_config&type=homepage&uid=" + uid) + "&type=homepage&uid=" + uid;
        NormalPostRequest normalPostRequest = new NormalPostRequest(url,
                response -> {
                    try {
                        if (!MySingleton.showErrorCode(HomepageActivity.this, response)) {
                            // Set before parsing and binding, so onResume refreshes follow state
                            // from now on even if binding later throws.
                            isLoaded = true;
                            // Replaces the shared user object; every click action and later
                            // request reads from this instance.
                            user = JSON.parseObject(response.toString(), User.class);
                            bindData(user);

                            PopLoading.INSTANCE.hide();
                        } else {
                            PopLoading.INSTANCE.hide();
                            finish();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PopLoading.INSTANCE.hide();
                        finish();
                    }
                },
                error -> {
                    MySingleton.showVolleyError(HomepageActivity.this, error);
                    PopLoading.INSTANCE.hide();
                    finish();
                }, params);
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(normalPostRequest);
    }

    // 信息显示界面
    private void bindData(User user) {
        // A remark name set by the viewer replaces the nickname in the header and title, and the
        // real nickname moves to a second line.
        if (user.getRemark_name() != null && !user.getRemark_name().isEmpty()) {
            nicknameView.setText(user.getRemark_name());
            nicknameRealView.setVisibility(View.VISIBLE);
            nicknameRealView.setText(getString(R.string.nickname) + "：" + user.getNickname());
            nickNameTitle.setText(user.getRemark_name());
        } else {
            nicknameView.setText(user.getNickname());
            nicknameRealView.setVisibility(View.GONE);
            nickNameTitle.setText(user.getNickname());
        }
        // Re-measured after the nickname text changes, since the nickname's position sets how far
        // the page scrolls before the title bar is opaque.
        getSlidingDistance();
        videoVerificationView.setVisibility(TextUtils.equals("1", user.getIs_video_verification()) ? View.VISIBLE : View.GONE);
        // These two views are found and wired here rather than in initView, so the room actions
        // become clickable only once a user has loaded.
        toRoomButton = findViewById(R.id.toRoomButton);
        toRoomButton.setOnClickListener(onClickListener);
        roomState = findViewById(R.id.roomState);
        roomState.setOnClickListener(onClickListener);

        ImageView vipLevel = findViewById(R.id.vipLevel);
        if (user.getVip_data() != null) {
            vipLevel.setImageResource(ImageRes.getVipLevel(user.getVip_data().getLevel()));
            vipTitle.setImageResource(ImageRes.getVipLevel(user.getVip_data().getLevel()));
        } else {
            // With no VIP data, level "0" is used for both the header and title badges.
            vipLevel.setImageResource(ImageRes.getVipLevel("0"));
            vipTitle.setImageResource(ImageRes.getVipLevel("0"));
        }

        TextView idView = findViewById(R.id.userId);
        idView.setText(TextUtils.concat(getString(R.string.application_name), getString(R.string.id_label), String.valueOf(user.getUid())));
        idView.setOnClickListener(onClickListener);

        GenderAgeView genderAgeView = findViewById(R.id.genderAgeView);
        genderAgeView.setGenderAge(String.valueOf(user.getGender()), String.valueOf(user.getAge()), 1);
        ImageView liveLevelV = findViewById(R.id.liveLevel);
        // Clamps the level to the last image: level 50 against 40 images picks index 39. bindData
        // reads level images this way for both live and wealth levels.
        liveLevelV.setImageResource(ImageRes.imageLiveLevelRes[Math.min(user.getLive_level(), ImageRes.imageLiveLevelRes.length - 1)]);
        ImageView caifuLevelV = findViewById(R.id.caifuLevel);
        caifuLevelV.setImageResource(ImageRes.imageWealthRes[Math.min(user.getWealth_level(), ImageRes.imageWealthRes.length - 1)]);
        ImageView ivlevel = findViewById(R.id.fansGroupLevel);
        TextView tvName = findViewById(R.id.fansGroupName);

        // Accost state "1" or "2" shows the greeting button with its heartbeat animation; any
        // other value hides it and cancels a running animation.
        if ("1".equals(user.getChat_accost_state()) || "2".equals(user.getChat_accost_state())) {
            hitOn.setVisibility(View.VISIBLE);
            Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_heart_beat);
            ivAccostIcon.setAnimation(scaleAnimation);
            ivAccostIcon.getAnimation().start();
        } else {
            hitOn.setVisibility(View.GONE);
            if (ivAccostIcon.getAnimation() != null) {
                ivAccostIcon.getAnimation().cancel();
            }
        }
        // club_pick arrives as a JSON string and is parsed on its own; an empty string or a pick
        // of "0" hides the fans club badge and name.
        String level = user.getClub_pick();
        if (TextUtils.isEmpty(level)) {
            ivlevel.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        } else {
            FansClubPick fansClubPick = JSON.parseObject(level, FansClubPick.class);
            if (TextUtils.equals("0", fansClubPick.getPick())) {
                ivlevel.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
            } else {
                ivlevel.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                ivlevel.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(fansClubPick.getClub_level())));
                tvName.setText(fansClubPick.getClub_name());
            }
        }

        TextView constellation = findViewById(R.id.constellation);
        constellation.setText(user.getConstellation());
        constellation.setVisibility(TextUtils.isEmpty(user.getConstellation()) ? View.GONE : View.VISIBLE);

        findViewById(R.id.administrator).setVisibility("1".equals(user.getIs_police()) ? View.VISIBLE : View.GONE);

        TextView locationView = findViewById(R.id.location);
        // Builds the location line as city and last-online text, with "离我" and the distance in
        // between when the server sends a distance.
        locationView.setText(TextUtils.isEmpty(user.getDistance_text()) ?
                user.getCity() + "  •  " + user.getLast_online_at_text() :
                user.getCity() + "  •  离我" + user.getDistance_text() + "  •  " + user.getLast_online_at_text());

        TextView favView = findViewById(R.id.favCount);
        favView.setTypeface(typeface);
        favView.setText(String.valueOf(user.getFav_count()));
        TextView followView = findViewById(R.id.fansCount);
        followView.setTypeface(typeface);
        followView.setText(String.valueOf(user.getFollow_count()));
        TextView studentCountViewTemp = findViewById(R.id.studentCount);
        studentCountViewTemp.setTypeface(typeface);
        studentCountViewTemp.setText(String.valueOf(user.getInviter_number()));

        pkLevelView.setData(user.getPk_level_icon(), user.getPk_level_name(), user.getPk_level_star());
        // The star count arrives as text and is parsed as a double, then truncated: "2.0" gives 2
        // and shows the PK level view, "0" hides it.
        if ((int) Double.parseDouble(user.getPk_level_star()) > 0) {
            pkLevelView.setVisibility(View.VISIBLE);
        } else {
            pkLevelView.setVisibility(View.GONE);
        }

        showPk();

        // With no inviter config, the tdrk view keeps whatever visibility the layout gave it.
        if (user.getInviter_stat_config() != null) {
            ImageView tdrk = findViewById(R.id.tdrk);
            if (TextUtils.equals(user.getInviter_stat_config().getCan_show(), "1")) {
                tdrk.setVisibility(View.VISIBLE);
                tdrk.setOnClickListener(onClickListener);
            } else {
                tdrk.setVisibility(View.GONE);
            }
        }

        //判断是否在房间/火热速配/
        if (TextUtils.equals("1", user.getIs_in_live()) || !"0".equals(user.getIn_room())) {
            OtherUtil.INSTANCE.drawLeft(roomState, R.drawable.icon_home_room_ing, ScreenUtil.INSTANCE.dp2px(17), ScreenUtil.INSTANCE.dp2px(14));
            roomState.setText(user.getIn_room_text());
            roomState.setVisibility(View.VISIBLE);
            roomStatusLayout.setVisibility(View.VISIBLE);
            vBottomMontmorilloniteLayer.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", user.getIs_in_dating())) {
            OtherUtil.INSTANCE.drawLeft(roomState, R.drawable.icon_home_room_ing, ScreenUtil.INSTANCE.dp2px(17), ScreenUtil.INSTANCE.dp2px(14));
            roomState.setText(MyApplication.getInstance().getResources().getString(R.string.chat_speed_dating));
            roomState.setVisibility(View.VISIBLE);
            roomStatusLayout.setVisibility(View.VISIBLE);
            vBottomMontmorilloniteLayer.setVisibility(View.GONE);
        } else {
            OtherUtil.INSTANCE.drawLeft(roomState, R.drawable.icon_home_room, ScreenUtil.INSTANCE.dp2px(14), ScreenUtil.INSTANCE.dp2px(14));
            roomState.setText(MyApplication.getInstance().getResources().getString(R.string.room));
            roomState.setVisibility(View.GONE);

            roomStatusLayout.setVisibility(View.GONE);
            vBottomMontmorilloniteLayer.setVisibility(View.VISIBLE);
        }

        // Resets the banner to its square base size on each bind, which also cancels any stretch
        // left over.
        setLayoutParams();
        loadBg(user.getBackground());


        int photoCount = user.getPhoto_count();
        int videoCount = user.getVideo_count();
        View photoAndVideoLayout = findViewById(R.id.photoAndVideoLayout);
        TextView photoTitleView = findViewById(R.id.photoTitle);
        TextView video_titleView = findViewById(R.id.videoTitle);
        View line_photo_video = findViewById(R.id.photoAndVideoLayoutLine);

        TextView extraInfoTitleView = findViewById(R.id.extraInfoTitle);
        if (!isMyHomepage()) {
            extraInfoTitleView.setCompoundDrawables(null, null, null, null);
        } else {
            extraInfoTitleView.setOnClickListener(onClickListener);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) extraInfoTitleView.getLayoutParams();
        // With channel check non-zero, both counts are forced to 0, which hides the photo and
        // video section below whatever the server returned.
        if (PreferenceManager.getInstance().getChannelCheck() != 0) {
            photoCount = 0;
            videoCount = 0;
        }


        // The divider between photos and videos is shown only when both counts are positive; the
        // extra info title gets a 10 dp top margin under this section.
        if (photoCount != 0 || videoCount != 0) {
            line_photo_video.setVisibility(photoCount > 0 && videoCount > 0 ? View.VISIBLE : View.GONE);
            photoAndVideoLayout.setVisibility(View.VISIBLE);
            photoTitleView.setText(getString(R.string.private_photo_count_, String.valueOf(photoCount)));
            video_titleView.setText(getString(R.string.private_video_count_, String.valueOf(videoCount)));
            bindPhotosAndVideos(user.getPhoto_list(), user.getVideo_list());
            layoutParams.topMargin = OtherUtils.dpToPx(10);
        } else {
            photoAndVideoLayout.setVisibility(View.GONE);
            // With no media and no posts, the extra info title sits only 2 dp below what comes
            // before it.
            if (user.getDynamic_count() == 0) {
                layoutParams.topMargin = OtherUtils.dpToPx(2);
            }
        }


        View dynamicLayout = findViewById(R.id.dynamicLayout);
        if (user.getDynamic_count() != 0) {
            TextView dynamicTitleView = findViewById(R.id.dynamicTitle);
            dynamicTitleView.setText(getString(R.string.dynamic_count_, String.valueOf(user.getDynamic_count())));
            if (!isMyHomepage()) {
                dynamicTitleView.setCompoundDrawables(null, null, null, null);
            } else {
                dynamicTitleView.setOnClickListener(onClickListener);
            }
            findViewById(R.id.allDynamicButton).setOnClickListener(onClickListener);

            RecyclerView dynamicListView = findViewById(R.id.dynamicList);
            if (dynamicListView.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                dynamicListView.setLayoutManager(layoutManager);
            }

            // A new post adapter is built and set on each bind, so the list always shows just the
            // latest dynamic_list.
            DynamicAdapter dynamicAdapter = new DynamicAdapter(this, true);
            dynamicAdapter.setShowLine(false);
            dynamicListView.setAdapter(dynamicAdapter);
            dynamicAdapter.clear();
            dynamicAdapter.addAll(user.getDynamic_list());
            dynamicLayout.setVisibility(View.VISIBLE);
        } else {
            dynamicLayout.setVisibility(View.GONE);
        }

        extraInfoTitleView.setLayoutParams(layoutParams);

        updateUserView();

        //用户标签
        View tagLayout = findViewById(R.id.tagLayout);

        ArrayList<Tag> tagList = user.getTag_list();
        if (tagList != null && !tagList.isEmpty()) {
            TextView tagTitleView = findViewById(R.id.tagTitle);
            if (!isMyHomepage()) {
                tagTitleView.setCompoundDrawables(null, null, null, null);
            } else {
                tagTitleView.setOnClickListener(onClickListener);
            }
            tagListView = findViewById(R.id.tagListView);
            tagLayout.setVisibility(View.VISIBLE);
            bindTagData(tagList);
        } else {
            tagLayout.setVisibility(View.GONE);
        }


        // The skill section is wired for every viewer, but its title opens the skill screen only
        // on the viewer's own page; items go through the shared listener.
        List<SkillList.SkillListBean> skill_list = user.getSkill_list();
        View skillLayout = findViewById(R.id.skillLayout);
        skillLayout.setOnClickListener(onClickListener);
        if (skill_list != null && !skill_list.isEmpty()) {
            TextView skillTitleView = findViewById(R.id.skillTitle);
            if (!isMyHomepage()) {
                skillTitleView.setText(MyApplication.getInstance().getResources().getString(R.string.liver_skill));
                skillTitleView.setCompoundDrawables(null, null, null, null);
            } else {
                skillTitleView.setText(MyApplication.getInstance().getResources().getString(R.string.my_skill));
                skillTitleView.setOnClickListener(onClickListener);
            }

            RecyclerView skillListView = findViewById(R.id.skillList);
            if (skillListView.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                skillListView.setLayoutManager(layoutManager);
            }

            // Reuses the adapter already attached to the list so that a re-bind only swaps the
            // data.
            SkillAdapter skillAdapter;
            if (skillListView.getAdapter() instanceof SkillAdapter) {
                skillAdapter = (SkillAdapter) skillListView.getAdapter();
            } else {
                skillAdapter = new SkillAdapter(this);
            }
            skillListView.setAdapter(skillAdapter);
            skillAdapter.clear();
            // At most three skills are shown: a list of five shows its first three.
            if (skill_list.size() > 3)
                skillAdapter.addAll(skill_list.subList(0, 3));
            else
                skillAdapter.addAll(skill_list);
            skillLayout.setVisibility(View.VISIBLE);
        } else {
            skillLayout.setVisibility(View.GONE);
        }

        List<GameList.GameListBean> game_list = user.getGame_list();
        // The game section opens the game screen only on the viewer's own page, since the listener
        // checks isMyHomepage.
        View gameLayout = findViewById(R.id.gameLayout);
        gameLayout.setOnClickListener(onClickListener);
        if (game_list != null && !game_list.isEmpty()) {
            TextView gameTitleView = findViewById(R.id.gameTitle);

            if (!isMyHomepage()) {
                gameTitleView.setCompoundDrawables(null, null, null, null);
            } else {
                gameTitleView.setOnClickListener(onClickListener);
            }

            RecyclerView gameListView = findViewById(R.id.gameList);
            if (gameListView.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                gameListView.setLayoutManager(layoutManager);
            }

            GameAdapter gameAdapter;
            if (gameListView.getAdapter() instanceof GameAdapter) {
                gameAdapter = (GameAdapter) gameListView.getAdapter();
            } else {
                gameAdapter = new GameAdapter(this);
            }
            gameListView.setAdapter(gameAdapter);
            gameAdapter.clear();
            gameAdapter.addAll(game_list);
            gameLayout.setVisibility(View.VISIBLE);
        } else {
            gameLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.extraInfoLayout).setVisibility(View.VISIBLE);

        View controlLayout = findViewById(R.id.controlLayout);
        // Follow, chat and video call controls exist only on another user's page; the video call
        // button is also hidden when channel check is non-zero.
        if (!isMyHomepage()) {
            if (user.getIs_fav() == 0) {
                favButton.setImageResource(R.drawable.icon_follow);
            } else {
                favButton.setImageResource(R.drawable.icon_fans_group);
            }
            findViewById(R.id.chatButton).setOnClickListener(onClickListener);
            View videoChatButton = findViewById(R.id.videoChatButton);
            videoChatButton.setOnClickListener(onClickListener);
            if (PreferenceManager.getInstance().getChannelCheck() != 0) {
                videoChatButton.setVisibility(View.GONE);
            }
            controlLayout.setVisibility(View.VISIBLE);
        } else {
            controlLayout.setVisibility(View.GONE);
        }

        // A state of -1 marks the account as disabled: the stamp image is placed below the status
        // bar and its frame animation starts after 200 ms.
        if (user.getState() == -1) {
            final ImageView disableUserFlagView = findViewById(R.id.disableUserFlag);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ConstraintLayout.LayoutParams disableUserFlagViewLayoutParams = (ConstraintLayout.LayoutParams) disableUserFlagView.getLayoutParams();
                disableUserFlagViewLayoutParams.topMargin = OtherUtils.getStatusBarHeight(this);
                disableUserFlagView.setLayoutParams(disableUserFlagViewLayoutParams);
            }
            disableUserFlagView.postDelayed(() -> {
                disableUserFlagView.setImageResource(R.drawable.stamp_animation);
                AnimationDrawable animationDrawable = (AnimationDrawable) disableUserFlagView.getDrawable();
                animationDrawable.start();
            }, 200);
        }
    }

    /**
     * Fills the detail rows from the user object and, on the viewer's own page only, makes each
     * row and its hint open the matching editor or picker.
     */
    private void updateUserView() {
        TextView heightView = findViewById(R.id.height);
        // "秘密" is shown as it is; any other value gets a unit, so "170" becomes "170cm". The
        // weight row below works the same way with "kg".
        heightView.setText(String.format("秘密".equals(user.getDetail_height()) ? "%1$s" : "%1$scm", user.getDetail_height()));
        TextView job = findViewById(R.id.job);
        job.setText(user.getJob());
        TextView weight = findViewById(R.id.weight);
        weight.setText(String.format(!"秘密".equals(user.getDetail_weight()) ? "%1$skg" : "%1$s", user.getDetail_weight()));

        TextView loveType = findViewById(R.id.mate);
        loveType.setText(user.getDetail_mate());

        View opinionLoveHint = findViewById(R.id.opinionLoveHint);
        TextView opinionLove = findViewById(R.id.opinionLove);
        // Each text section and its hint are hidden together when the value is null or empty, so
        // no empty labels are left.
        if (user.getDetail_love() == null || user.getDetail_love().isEmpty()) {
            opinionLoveHint.setVisibility(View.GONE);
            opinionLove.setVisibility(View.GONE);
        } else {
            opinionLove.setText(user.getDetail_love());
            opinionLoveHint.setVisibility(View.VISIBLE);
            opinionLove.setVisibility(View.VISIBLE);
        }
        View opinionOtherHalfHint = findViewById(R.id.opinionOtherHalfHint);
        TextView opinionOtherHalf = findViewById(R.id.opinionOtherHalf);
        if (user.getDetail_mate_require() == null || user.getDetail_mate_require().isEmpty()) {
            opinionOtherHalfHint.setVisibility(View.GONE);
            opinionOtherHalf.setVisibility(View.GONE);
        } else {
            opinionOtherHalf.setText(user.getDetail_mate_require());
            opinionOtherHalfHint.setVisibility(View.VISIBLE);
            opinionOtherHalf.setVisibility(View.VISIBLE);
        }
        TextView signView = findViewById(R.id.sign);
        if (user.getSign() == null || user.getSign().isEmpty())
            signView.setVisibility(View.GONE);
        else {
            signView.setText(user.getSign());
            signView.setVisibility(View.VISIBLE);
        }
        View introduceHint = findViewById(R.id.introduceHint);
        TextView introduceView = findViewById(R.id.introduce);
        if (user.getIntroduction() == null || user.getIntroduction().isEmpty()) {
            introduceHint.setVisibility(View.GONE);
            introduceView.setVisibility(View.GONE);
        } else {
            introduceView.setText(user.getIntroduction());
            introduceHint.setVisibility(View.VISIBLE);
            introduceView.setVisibility(View.VISIBLE);
        }
        if (isMyHomepage()) {
            heightView.setOnClickListener(onClickListener);
            findViewById(R.id.heightHint).setOnClickListener(onClickListener);
            job.setOnClickListener(onClickListener);
            findViewById(R.id.jobHint).setOnClickListener(onClickListener);
            weight.setOnClickListener(onClickListener);
            findViewById(R.id.weightHint).setOnClickListener(onClickListener);
            loveType.setOnClickListener(onClickListener);
            findViewById(R.id.mateHint).setOnClickListener(onClickListener);
            opinionLoveHint.setOnClickListener(onClickListener);
            opinionLove.setOnClickListener(onClickListener);
            opinionOtherHalfHint.setOnClickListener(onClickListener);
            opinionOtherHalf.setOnClickListener(onClickListener);
            introduceView.setOnClickListener(onClickListener);
            introduceHint.setOnClickListener(onClickListener);
        }
    }


    /**
     * Removes all existing chips and inflates one per tag, with a background picked from the tag's
     * category; the list also becomes the state passed to the label editor. tagListView must
     * already be set.
     */
    private void bindTagData(ArrayList<Tag> tagList) {
        tagListView.removeAllViews();
        mEditInformationLabel = tagList;
        for (int i = 0; i < tagList.size(); i++) {
            Tag label = tagList.get(i);
            String name = label.getName();
            String color = label.getCategory();
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_tag, tagListView, false);
            textView.setText(name);
            textView.setBackgroundResource(ImageRes.getTagBgColor(color));
            tagListView.addView(textView);
        }
    }

    /**
     * Shows up to two cover thumbnails each for photos and videos. All four thumbnails start
     * invisible so stale covers from an earlier bind never remain. The bottom divider is anchored
     * under the videos when they exist, otherwise under the photos.
     */
    private void bindPhotosAndVideos(List<Photo> photoList, List<Video> videoList) {
        View videoLayout = findViewById(R.id.videoLayout);
        videoLayout.setOnClickListener(onClickListener);
        View photoLayout = findViewById(R.id.photoLayout);
        photoLayout.setOnClickListener(onClickListener);
        SimpleDraweeView photoThumb1View = findViewById(R.id.photoThumb1);
        SimpleDraweeView photoThumb2View = findViewById(R.id.photoThumb2);
        SimpleDraweeView videoThumb1View = findViewById(R.id.videoThumb1);
        SimpleDraweeView videoThumb2View = findViewById(R.id.videoThumb2);
        photoThumb1View.setVisibility(View.INVISIBLE);
        photoThumb2View.setVisibility(View.INVISIBLE);
        videoThumb1View.setVisibility(View.INVISIBLE);
        videoThumb2View.setVisibility(View.INVISIBLE);
        View _line = findViewById(R.id.photoAndVideoLayoutBottomLine);
        if (photoList != null && photoList.size() > 0) {
            ConstraintLayout.LayoutParams photoAndVideoLayoutLineLayoutParams = (ConstraintLayout.LayoutParams) _line.getLayoutParams();
            photoAndVideoLayoutLineLayoutParams.topToBottom = R.id.photoLayout;
            _line.setLayoutParams(photoAndVideoLayoutLineLayoutParams);
            photoLayout.setVisibility(View.VISIBLE);
            // The second cover is set only when at least two items exist; a single photo leaves
            // the second slot invisible.
            if (photoList.size() >= 2) {
                photoThumb2View.setImageURI(OtherUtils.getFileUrl(photoList.get(1).getCover()));
                photoThumb2View.setVisibility(View.VISIBLE);
            }
            if (photoList.size() >= 1) {
                photoThumb1View.setImageURI(OtherUtils.getFileUrl(photoList.get(0).getCover()));
                photoThumb1View.setVisibility(View.VISIBLE);
            }
        } else {
            photoLayout.setVisibility(View.GONE);
        }
        if (videoList != null && videoList.size() > 0) {
            ConstraintLayout.LayoutParams photoAndVideoLayoutLineLayoutParams = (ConstraintLayout.LayoutParams) _line.getLayoutParams();
            photoAndVideoLayoutLineLayoutParams.topToBottom = R.id.videoLayout;
            _line.setLayoutParams(photoAndVideoLayoutLineLayoutParams);
            videoLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams videoLayoutLayoutParams = (ConstraintLayout.LayoutParams) videoLayout.getLayoutParams();
            // With photos showing, the video block takes the half right of guideLine1; otherwise
            // it moves to the left half, and each side's opposite constraints are unset so the two
            // never conflict.
            if (photoLayout.getVisibility() == View.VISIBLE) {
                videoLayoutLayoutParams.leftToRight = R.id.guideLine1;
                videoLayoutLayoutParams.startToEnd = R.id.guideLine1;
                videoLayoutLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                videoLayoutLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                videoLayoutLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            } else {
                videoLayoutLayoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                videoLayoutLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                videoLayoutLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                videoLayoutLayoutParams.rightToLeft = R.id.guideLine1;
                videoLayoutLayoutParams.endToStart = R.id.guideLine1;
            }
            videoLayout.setLayoutParams(videoLayoutLayoutParams);
            if (videoList.size() >= 2) {
                videoThumb2View.setImageURI(OtherUtils.getFileUrl(videoList.get(1).getCover()));
                videoThumb2View.setVisibility(View.VISIBLE);
            }
            if (videoList.size() >= 1) {
                videoThumb1View.setImageURI(OtherUtils.getFileUrl(videoList.get(0).getCover()));
                videoThumb1View.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the banner a square as wide as the screen: width / 360 * 360 gives back the width, so
     * 1080 px wide means 1080 px high. Below KitKat the status bar height is subtracted. The
     * result becomes baseHeight.
     */
    private void setLayoutParams() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (layoutParams.width / 360f * 360f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.height -= OtherUtils.getStatusBarHeight(this);
        }
        baseHeight = layoutParams.height;
        bgView.setLayoutParams(layoutParams);
        // Applies the same height to the content layout and resets the pager scale to 1.
        setAnimatorViewsViewHeight(layoutParams.height);
    }

    private boolean isMyHomepage() {
        return isMyHomepage;
    }

    /**
     * Builds the more menu from the current user state: remark, follow, block and report always;
     * lock or unlock when can_lock is 1; stop broadcast when can_stop_live is 1 and gender is 2.
     * Item ids are what the click handler switches on.
     */
    private void showMoreMenu() {
        boolean hasRemark = user.getRemark_name() != null && !user.getRemark_name().trim().isEmpty();
        BSheetDialog.Builder builder = new BSheetDialog.Builder(this)
                .addItem(1, getResources().getString(hasRemark ? R.string.remarks_modify : R.string.remarks_add))
                .addItem(3, getResources().getString(user.getIs_fav() == 0 ? R.string.fav_add : R.string.fav_delete))
                .addItem(4, getResources().getString(user.getIs_black() == 0 ? R.string.blacklist_add : R.string.blacklist_delete))
                .addItem(5, "举报");
        if (user.getCan_lock() == 1) {
            builder.addItem(6, user.getState() == -1 ? "解封帐号" : "封停账号");
        }
        if (user.getCan_stop_live() == 1 && user.getGender() == 2) {
            builder.addItem(7, "停播");
        }
        builder.setOnItemClickListener(id -> {
            switch (id) {
                case 1:  // 添加或修改备注
                    // Checked again here because the remark may have changed since the menu was
                    // built.
                    boolean hasRemark2 = user.getRemark_name() != null && !user.getRemark_name().trim().isEmpty();
                    SetRemarksDialog setRemarksDialog = new SetRemarksDialog(this, uid, R.layout.dialog_common_edit);
                    setRemarksDialog.setTitle(getResources().getString(hasRemark2 ? R.string.remarks_modify : R.string.remarks_add));
                    if (hasRemark2) {
                        setRemarksDialog.setEditText(user.getRemark_name());
                    }
                    // On success the header and title are updated locally in the same way bindData
                    // does, without reloading the profile.
                    setRemarksDialog.setOnRemarksSuccessListener(remark -> {
                        user.setRemark_name(remark);
                        if (remark != null && !remark.isEmpty()) {
                            nicknameView.setText(user.getRemark_name());
                            nicknameRealView.setVisibility(View.VISIBLE);
                            nicknameRealView.setText(getString(R.string.nickname) + "：" + user.getNickname());
                            nickNameTitle.setText(user.getRemark_name());
                        } else {
                            nicknameView.setText(user.getNickname());
                            nicknameRealView.setVisibility(View.GONE);
                            nickNameTitle.setText(user.getNickname());
                        }
                        getSlidingDistance();
                    });
                    setRemarksDialog.show();
                    break;
                case 3:  // 关注或取关
                    fav();
                    break;
                case 4:  // 拉黑或解黑
                    black();
                    break;
                case 5:
                    // A report from a known source adds source parameters, with sub type "31" for
                    // voice and "30" for anything else; otherwise only the user and page type are
                    // sent.
                    if (!TextUtils.isEmpty(createIn)) {
                        String reportType = createIn.equals(CreateInType.VOICE.getValue()) ? "31" : "30";
                        H5.INSTANCE.feedback("type=report&report_uid=" + uid + "&report_type=homepage&sub_type_id=" + reportType + "&created_in_from=room&created_in=dating&created_in_id=" + createInId);
                    } else {
                        H5.INSTANCE.feedback("type=report&report_uid=" + uid + "&report_type=homepage");
                    }
                    break;
                case 6:
                    // The callback keeps the local state in step with the action so the next menu
                    // shows the opposite choice: unlock sets 0 and lock sets -1.
                    if (user.getState() == -1) {
                        PopLockAccountView.getInstance().setUid(Long.parseLong(uid))
                                .setCallback(() -> user.setState(0))
                                .unLockRequest(HomepageActivity.this);
                    } else {
                        PopLockAccountView.getInstance().setUid(Long.parseLong(uid))
                                .setCallback(() -> user.setState(-1))
                                .show(HomepageActivity.this);
                    }
                    break;
                case 7:
                    PopStopLiveView.getInstance()
                            .setRoomId(Integer.parseInt(uid))
                            .show(this);
                    break;
            }
            return null;
        }).build().show();
    }

    /**
     * Follows or unfollows depending on the current flag. On success the flag flips with 1 - value
     * (0 becomes 1 and 1 becomes 0), the button icon updates, and a local broadcast named "fav" or
     * "unFav" tells other screens. The loading dialog is hidden on every outcome.
     */
    private void fav() {
        PopLoading.INSTANCE.setText(getString(R.string.handling)).show(HomepageActivity.this);
        String url;
        String params = "&fuid=" + uid;
        if (user.getIs_fav() == 0) {
            url = ApiUtils.getApiUserFavCreate(params);
        } else {
            url = ApiUtils.getApiUserFavDelete(params);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(this, response)) {
                        user.setIs_fav(1 - user.getIs_fav());

                        if (user.getIs_fav() == 0) {
                            favButton.setImageResource(R.drawable.icon_follow);
                            LocalBroadcastManager.getInstance(HomepageActivity.this).sendBroadcast(new Intent("unFav"));
                        } else {
                            favButton.setImageResource(R.drawable.icon_fans_group);
                            LocalBroadcastManager.getInstance(HomepageActivity.this).sendBroadcast(new Intent("fav"));
                        }

                        ToastUtils.getInstance().showToast(HomepageActivity.this, getString(user.getIs_fav() > 0 ? R.string.fav_success : R.string.fav_delete_success));
                    }
                    PopLoading.INSTANCE.hide();
                },
                error -> {
                    MySingleton.showVolleyError(this, error);
                    PopLoading.INSTANCE.hide();
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Same toggle pattern as fav for the block list: the flag flips on success and a "setAsBlack"
     * or "unSetAsBlack" local broadcast goes out.
     */
    private void black() {
        PopLoading.INSTANCE.setText(getString(R.string.handling)).show(HomepageActivity.this);
        String url;
        String params = "&uid=" + uid;
        if (user.getIs_black() == 0) {
            url = ApiUtils.getApiUserBlacklistCreate(params);
        } else {
            url = ApiUtils.getApiUserBlacklistDelete(params);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(this, response)) {
                        user.setIs_black(1 - user.getIs_black());
                        ToastUtils.getInstance().showToast(HomepageActivity.this, getResources().getString(user.getIs_black() == 0 ?
                                R.string.blacklist_delete_success : R.string.blacklist_add_success));
                        LocalBroadcastManager.getInstance(HomepageActivity.this).sendBroadcast(new Intent(user.getIs_black() == 0 ?
                                "unSetAsBlack" : "setAsBlack"));
                    }
                    PopLoading.INSTANCE.hide();
                },
                error -> {
                    MySingleton.showVolleyError(this, error);
                    PopLoading.INSTANCE.hide();
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Enters a voice room unless the viewer is already in an audio or video chat or is hosting a
     * room, each of which shows its own toast. On the viewer's own page, when in_room equals the
     * viewer's uid, the viewer's own room starts once voice permission is granted; otherwise the
     * profile's room covers are handed over before the given room id is entered.
     */
    private void toRoom(String uid) {
        if (!AVChatManager.INSTANCE.isIdle()) {
            ToastUtils.getInstance().showToast(this, getString(AVChatManager.INSTANCE.isAudioChat()
                    ? R.string.toast_has_in_audio_chat : R.string.toast_has_in_speed_dating), 1).show();
        } else if (RoomController.getInstance().isLiving()) {
            ToastUtils.getInstance().showToast(this, getString(R.string.text_prompt_end_room2), 1).show();
        } else {
            if (isMyHomepage() && String.valueOf(user.getUid()).equals(user.getIn_room())) {
                RoomController.checkPushVoicePermissions(this, granted -> {
                    if (granted) {
                        RoomController.getInstance().startVoiceRoom(this);
                    }
                    return null;
                });
            } else {
                RoomController.getInstance().setRoom_cover(user.getRoom_cover());
                RoomController.getInstance().setRoom_enter_cover(user.getRoom_enter_cover());
                RoomController.getInstance().startVoiceRoom(this, uid);
            }
        }
    }

    /**
     * The dialog offers video or voice. A failed voice call whose result asks for a toast shows
     * the menu again so the user can pick once more.
     */
    private void startAVCall() {
        if (menuDialog == null) {
            menuDialog = new AVChatCallMenuDialog(Integer.parseInt(uid), () -> {
                AVChatManager.INSTANCE.call(this,Integer.parseInt(uid),"video",CreateInType.HOME_PAGE.getValue(), CreateInType.CALL_VIDEO_HOME_PAGE.getValue());
                return null;
            }, () -> {
                UploadActionUtils.INSTANCE.addAction("person:voice_chat#" + uid, "个人主页-音视频-语音通话", "click");
                AVChatManager.INSTANCE.call(this, Integer.parseInt(uid), "voice",
                        CreateInType.HOME_PAGE.getValue(), CreateInType.CALL_VOICE_HOME_PAGE.getValue(),
                        (isSuccess, isShowToast, msg) -> {
                            if (!isSuccess) {
                                if (isShowToast) {
                                    menuDialog.show(getSupportFragmentManager(), "AVChatCallMenuDialog");
                                }
                            }
                            return null;
                        });
                return null;
            });
        }
        // Checking isAdded keeps a double tap from showing the same dialog fragment twice, which
        // the fragment manager rejects.
        if (!menuDialog.isAdded()) {
            menuDialog.show(getSupportFragmentManager(), "AVChatCallMenuDialog");
        }
    }

    private void doSendFactionInvite() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(HomepageActivity.this);
        String url = ApiUtils.getApiSquadSendInvite("&to_uid=" + uid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    if (!MySingleton.showErrorCode(HomepageActivity.this, response)) {
                        ToastUtils.getInstance().showToast("已发出帮派邀请");
                        // Records that an invite is pending, so the local user object reflects the
                        // sent invite without a reload.
                        user.setCan_send_invite(2);
                    }
                    PopLoading.INSTANCE.hide();
                },
                error -> {
                    MySingleton.showVolleyError(HomepageActivity.this, error);
                    PopLoading.INSTANCE.hide();
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The banner content always comes from the avatar list in initAvatarBanner.
     */
    private void loadBg(String bg) {
        initAvatarBanner();
    }

    private void initAvatarBanner() {
        List<String> networkImages = new ArrayList<>();
        // With no avatar list the banner keeps whatever pages it already had.
        if (user.getAvatar_list() == null) {
            return;
        }
        for (Photo photo : user.getAvatar_list()) networkImages.add(photo.getFilename());
        bgView.setPages(LocalImageHolderView::new, networkImages)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        View mPageTurningPoint = bgView.findViewById(R.id.loPageTurningPoint);
        // With more than one avatar the indicator is lifted 18 dp and auto-turning starts at 5000
        // ms with looping, unless it is already turning. With one or none, the indicator is
        // hidden, turning and looping stop, and move events on the pager are consumed so it cannot
        // be swiped.
        if (networkImages.size() > 1) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mPageTurningPoint.getLayoutParams();
            rl.setMargins(0, 0, 0, ScreenUtil.INSTANCE.dp2px(18));
            mPageTurningPoint.setLayoutParams(rl);
            if (!bgView.isTurning()) {
                bgView.startTurning(5000);
                bgView.setCanLoop(true);
            }
        } else {
            mPageTurningPoint.setVisibility(View.GONE);
            bgView.stopTurning();
            bgView.setCanLoop(false);
            bgView.getViewPager().setOnTouchListener((view, motionEvent) -> {
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Silences the sending effect view when the page leaves the foreground.
        sendView.mute();
    }

    /**
     * Fetches the server-chosen greeting text and sends it through send only when the response has
     * no error code.
     */
    private void getAccostContentWithSend() {
        String url = ApiUtils.getApiUserInfo("accost_msg_content");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(this, response)) {
                send(response.optString("accost_msg_content"));
            }
        }, error -> MySingleton.showVolleyError(this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * 显示用户身高选择
     */
    public void showUserHeightRange(String detail_height) {
        // Finds the current value in the height list by the text before "cm": "170cm" matches
        // "170". No match or an empty value leaves the position at -1. The value must not be null.
        String[] mList1 = getResources().getStringArray(R.array.edit_information_item_height);
        List<String> mList = Arrays.asList(mList1);
        int selectPositions = -1;
        if (!detail_height.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).split("cm")[0].equals(detail_height)) {
                    selectPositions = i;
                    break;
                }
            }
        }
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialog, mList, detail_height, selectPositions,
                getString(R.string.choose_height));
        // The picked entry is stripped of "cm", stored on the user object at once and saved on the
        // server, which then reloads the profile.
        dialog.setOnDialogClickListener(mString -> {
            String height = mString.split("cm")[0];
            user.setDetail_height(height);
            userSet("height", height);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 显示用户体重选择
     */
    public void showUserWeightRange(String detail_weight) {
        // Same matching as the height picker, using the text before "kg".
        String[] mList1 = getResources().getStringArray(R.array.edit_information_item_weight);
        List<String> mList = Arrays.asList(mList1);
        int selectPositions = -1;
        if (!detail_weight.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).split("kg")[0].equals(detail_weight)) {
                    selectPositions = i;
                    break;
                }
            }
        }
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialog, mList, detail_weight, selectPositions,
                getString(R.string.choose_weight));
        dialog.setOnDialogClickListener(mString -> {
            String weight = mString.split("kg")[0];
            user.setDetail_weight(weight);
            userSet("weight", weight);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 显示用户情感状态选择
     */
    public void showUserEmotionRange(String detail_mate) {
        // Emotion entries have no unit, so the current value must match an entry exactly to be
        // preselected.
        List<String> mList = Arrays.asList(getResources().getStringArray(R.array.edit_information_item_emotion));
        int selectPositions = -1;
        if (!detail_mate.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).equals(detail_mate)) {
                    selectPositions = i;
                    break;
                }
            }
        }
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialog, mList, detail_mate, selectPositions,
                getString(R.string.edit_information_dialog_emotion));
        dialog.setOnDialogClickListener(mString -> {
            user.setDetail_mate(mString);
            userSet("mate", mString);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * These overrides are left empty so base-class status bar changes do nothing here; this page
     * sets the status bar itself through updateStatusBarIconStyle.
     */
    @Override
    protected void initStatusBar() {
    }

    @Override
    public void setStatusBarStyle(int statusBarStyle, boolean fitsSystemWindow, boolean autoSetTitleStatusBar) {
    }

    @Override
    public void setStatusBarColor(int colorResId) {
    }

    @Override
    public void hideStatusBar() {
    }

    @Override
    public void showStatusBar() {
    }

    /**
     * Holds the views of one skill row; a tap on the row goes to the shared listener, which acts
     * on the row's view id.
     */
    class SkillViewHolder extends RecyclerView.ViewHolder {
        private TextView mPerformanceName;
        private TextView mBtn;
        private TextView mGiftName;
        private SimpleDraweeView mGiftImage;
        private TextView mPrice;
        private TextView mSenior;
        private TextView mGiftCount;

        SkillViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            mPerformanceName = itemView.findViewById(R.id.item_name);
            mBtn = itemView.findViewById(R.id.item_btn);
            mGiftName = itemView.findViewById(R.id.item_gift_name);
            mGiftImage = itemView.findViewById(R.id.item_gift_image);
            mPrice = itemView.findViewById(R.id.item_gift_price);
            mSenior = itemView.findViewById(R.id.item_senior);
            mGiftCount = itemView.findViewById(R.id.gift_count);
        }
    }

    /**
     * Holds the views of one game row; taps on the row go to the shared listener like skill rows.
     */
    class GameViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView icon;
        private final TextView nickname, game_name, area_name, level_name, edit, btn;

        GameViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            icon = itemView.findViewById(R.id.icon);
            nickname = itemView.findViewById(R.id.nickname);
            game_name = itemView.findViewById(R.id.game_name);
            area_name = itemView.findViewById(R.id.area_name);
            level_name = itemView.findViewById(R.id.level_name);
            edit = itemView.findViewById(R.id.edit);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    /**
     * Keeps its own list that bindData clears and refills on each bind.
     */
    private class SkillAdapter extends RecyclerView.Adapter<SkillViewHolder> {
        private final Context context;

        SkillAdapter(Context context) {
            this.context = context;
        }

        private List<SkillList.SkillListBean> mDatas = new ArrayList<>();

        public void addAll(List<SkillList.SkillListBean> datas) {
            // The notified range starts at the old size and covers the added count: adding 3 items
            // to 2 gives positions 2 to 4. An empty input changes nothing and notifies nothing.
            int start = mDatas.size();
            if (mDatas.addAll(datas)) {
                notifyItemRangeChanged(start, datas.size());
            }
        }

        /**
         * Empties the list and redraws everything, so refills start from a blank list.
         */
        public void clear() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SkillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SkillViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skill, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SkillViewHolder holder, int position) {
            holder.mPerformanceName.setText(mDatas.get(position).getContent());
            holder.mGiftName.setText(mDatas.get(position).getGift_name());
            holder.mGiftImage.setImageURI(OtherUtils.getFileUrl(mDatas.get(position).getGift_filename()));
            // Fills the price resource with the gift price formatted by format3Num.
            holder.mPrice.setText(String.format(context.getResources().getString(R.string.setting_performance_price), OtherUtils.format3Num(mDatas.get(position).getGift_price())));
            holder.mGiftCount.setText(mDatas.get(position).getCount());
            // The senior tag and the action button are always hidden in this read-only profile
            // view.
            holder.mSenior.setVisibility(View.GONE);
            holder.mBtn.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }


    /**
     * Same clear-and-refill contract as SkillAdapter, for game accounts.
     */
    private class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {
        private final Context context;

        GameAdapter(Context context) {
            this.context = context;
        }

        private List<GameList.GameListBean> mDatas = new ArrayList<>();

        public void addAll(List<GameList.GameListBean> datas) {
            int start = mDatas.size();
            if (mDatas.addAll(datas)) {
                notifyItemRangeChanged(start, datas.size());
            }
        }

        public void clear() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
            GameList.GameListBean gameListBean = mDatas.get(position);
            holder.icon.setImageURI(OtherUtils.getFileUrl(gameListBean.getIcon()));
            holder.nickname.setText(gameListBean.getNickname());
            holder.game_name.setText(gameListBean.getGame_name());
            holder.area_name.setText("区服：" + gameListBean.getArea_name());
            holder.level_name.setText("段位：" + gameListBean.getLevel_name());
            holder.edit.setText("点击复制昵称");
            holder.edit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fuzhi), null, null, null);
            // Copies the game nickname to the clipboard and confirms with a toast; a null
            // clipboard service skips both, and any exception is printed.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("game_nickname", gameListBean.getNickname());
                        if (cmb != null) {
                            cmb.setPrimaryClip(clipData);
                            ToastUtils.getInstance().showToast(context, "复制成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The copy action is offered only on another user's page.
            holder.edit.setVisibility(isMyHomepage() ? View.GONE : View.VISIBLE);
            holder.btn.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }


}
