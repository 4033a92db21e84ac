/*
 * Base activity that wraps every subclass screen in a vertical root layout topped by a
 * status-bar-height spacer view, and styles the system status bar through platform flags plus
 * vendor-specific reflection. onCreate sets the window flags, builds the root layout, applies the
 * default status bar style, checks runtime permissions and registers a local broadcast receiver
 * whose actions reach overridable hooks. Permission results are routed by request code to toasts
 * and follow-up actions such as starting a live room, voice room, location or AV chat. It also
 * drives the Tencent QQ login flow, shows a floating room layer on resume, and closes shared
 * singleton popups when state is saved or the activity finishes.
 */
package com.pelvonor.chat.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.torvalia.wtbeautylibrary.widgets.ViewLive;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.DefaultExceptionHandler;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.BroadCastAction;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.CustomInsetsLinearLayout;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.model.OpenQQInfo;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomOnlineDialog;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomShareDialog;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.thridparty.openqq.BaseUiListener;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.util.ActivityFixO;
import com.pelvonor.common.log.Log;
import com.tencent.connect.UserInfo;
import com.tencent.qcloud.timchat.utils.PushNoticeView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Extends SwipeBackActivity, so screens can be dismissed with a swipe; onCreate narrows the swipe
 * start zone to 10dp from the edge.
 */
public class BaseActivity extends SwipeBackActivity {

    /**
     * onRequestPermissionsResult branches on these values, and codes that share a case (PUSH with
     * PUSH_VOICE, SPEED with SPEED_FROM_ALWAYS) run the same denial checks before their own
     * follow-up step.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    public static final int PERMISSION_REQUEST_CODE_PUSH = 2;
    public static final int PERMISSION_REQUEST_CODE_LOCATE = 3;
    public static final int PERMISSION_REQUEST_CODE_SPEED = 4;
    public static final int PERMISSION_REQUEST_CODE_SPEED_FROM_ALWAYS = 5;
    public static final int PERMISSION_REQUEST_CODE_PUSH_VOICE = 6;
    public static final int PERMISSION_REQUEST_CODE_POP_CHAT = 7;

    /**
     * Empty by default, so the automatic check in onCreate requests nothing and returns true; a
     * subclass must fill this in a field initializer or constructor, because assigning it after
     * super.onCreate is too late for that check.
     */
    public String[] permissionManifest = {};
    public User user = new User();

    /**
     * Private and only read through the getters near the end of the class.
     */
    private String createIn = CreateInType.UNKNOWN.getValue();
    private int createId = 0;
    private String createInAction = "";

    /**
     * Stays empty until the last step of onCreate sets it to the simple class name; it is used as
     * the page name for the TCAgent start and end calls.
     */
    protected String TAG = "";
    /**
     * When a subclass sets this to false before onCreate, the default white spacer with dark
     * status bar icons is not applied.
     */
    protected boolean custom_status_bar = true;
    /**
     * Root of the content hierarchy; the status bar spacer is its first child and subclass layouts
     * are appended after it.
     */
    protected LinearLayout mainView;
    private LinearLayout.LayoutParams mmlayoutparams;

    private View statusBar;

    private LayoutInflater inflater;

    /**
     * Null whenever no wake lock is held by this activity.
     */
    private PowerManager.WakeLock mWakeLock;
    private ViewLive viewLive = null;

    private BroadcastReceiver receiveBroadCast;

    /**
     * Every listener here sees each touch event before the normal dispatch runs.
     */
    private ArrayList<DispatchTouchEventListener> dispatchTouchEventListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityFixO.hookOrientation(this);
        super.onCreate(savedInstanceState);
        Log.d("currentActivity", getClass().getName());
        // When the application-wide flag is -1, the splash screen is started in a fresh task and
        // the rest of this method is skipped, so the receiver, TAG, window flags and root layout
        // are not set up; code in a subclass after super.onCreate still runs.
        if (MyApplication.flag == -1) {
            protectApp();
            return;
        }
        // The handler is installed process-wide and replaced again by each activity that is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler());
        MyApplication.getInstance().addActivity(this);

        // 创建对象时，状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 this translucent flag stays; from API 21 the next block clears it
            // again and uses layout flags instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 创建对象时，状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar; the spacer view from
            // initStatusBar together with fitsSystemWindows keeps real content below it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The result is ignored; this clears the vendor dark-text flag where that class exists
            // and does nothing elsewhere.
            MIUISetStatusBarLightMode(window, false);
        }

        // Type 0 selects the enter transition, sliding this screen in from the right.
        setActivityAnimation(0);

        // initView must run before setStatusBarStyle, because setStatusBarColor paints the spacer
        // view that initView creates.
        initView();

        if(custom_status_bar){
            // White spacer with dark icons, since main_content_dark is true.
            setStatusBarStyle(R.color.white, false, true);
        }

        // Runtime permission requests only exist from API 23, so the check is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionCheck();
        }
        nodeBroadcastReceiver();
        // A swipe-back gesture only starts within 10dp of the screen edge.
        getSwipeBackLayout().setEdgeSize(OtherUtils.dpToPx(10));

        // Failures are only printed and leave mOpenQQ null; openQQLogin and the login listener try
        // to create the instance again when they need it.
        try {
            mOpenQQ = Tencent.createInstance(com.pelvonor.chat.config.Constants._TENCENT_APP_ID_, MyApplication.applicationContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TAG = getClass().getSimpleName();
    }

    /**
     * Not called from this class; a subclass can call it to get a transparent status bar, a white
     * navigation bar and dark status bar icons, or a translucent status bar below API 21.
     */
    protected void setWindowAttributes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.WHITE);
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.DARK);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * DARK adds LIGHT_STATUS_BAR, which gives dark icons; any other style removes it. The XOR only
     * runs when the bit is set, because XOR on a clear bit would set it, turning light icons dark.
     */
    protected void setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle style) {
        // 安卓6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (style == RootActivity.StatusBarIconAndTextStyle.DARK) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                int systemUiFlag = decorView.getSystemUiVisibility();
                if ((systemUiFlag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
                    systemUiFlag = systemUiFlag ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(systemUiFlag);
                }
            }
        }
    }

    /**
     * Returns true only when the vendor LayoutParams class, its field and the window's
     * setExtraFlags method are all found and the call succeeds; any missing piece throws and is
     * swallowed, leaving false. setExtraFlags takes a value and a mask, so passing darkModeFlag
     * twice sets the bit and passing 0 with that mask clears it.
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean darkmode) {
        //修改小米状态栏字体颜色为深色或者白色，返回值true是修改成功，false为失败不支持
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * CLEAR_TASK with NEW_TASK empties the current task so the splash screen becomes its only
     * activity, then this activity is finished.
     */
    protected void protectApp() {
        Intent main = new Intent(this, SplashActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
        finish();
    }

    /**
     * -1 is MATCH_PARENT for both width and height. The spacer is added before setContentView so
     * subclass content always sits below it. The two-argument setContentView is not overridden
     * here, so this call goes to the framework and does not loop back into the overrides below.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        mainView = new CustomInsetsLinearLayout(this);
        mainView.setOrientation(LinearLayout.VERTICAL);
        mmlayoutparams = new LinearLayout.LayoutParams(-1, -1);
        initStatusBar();
        mainView.setFitsSystemWindows(true);
        setContentView(mainView, mmlayoutparams);
    }

    /**
     * The spacer's height equals the status bar height; below API 19 statusBar stays null, so the
     * color and visibility methods below do nothing there.
     */
    protected void initStatusBar() {
        //4.4+设置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this));
            statusBar.setLayoutParams(lp);
            mainView.addView(statusBar);
        }
    }

    /**
     * id is a color resource id, not a color value; the window's own status bar is made
     * transparent so only the spacer's color shows.
     */
    public void setStatusBarColor(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (statusBar != null)
            statusBar.setBackgroundColor(getResources().getColor(id));
    }

    /**
     * Acts only from API 23. It clears the translucent flags, paints the spacer, then sets icon
     * darkness: true gives LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN, while false sets visibility to
     * 0, which also drops the LAYOUT_FULLSCREEN and LAYOUT_STABLE flags from onCreate.
     * transparent_status_bar adds the translucent flag back afterwards.
     */
    public void setStatusBarStyle(int resId, boolean transparent_status_bar, boolean main_content_dark) {
        // 安卓6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarColor(resId);
            if (main_content_dark) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
            if (transparent_status_bar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // 小米、魅族状态栏字体颜色
            Class clazz = window.getClass();
            // The two vendor blocks run independently, so a failure in the first does not stop the
            // second, and all exceptions are swallowed.
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The mask is always darkModeFlag; the value is darkModeFlag for dark icons or 0
                // to clear them.
                extraFlagField.invoke(window, main_content_dark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
            }
            // Reads the hidden MEIZU_FLAG_DARK_STATUS_BAR_ICON constant and meizuFlags field, sets
            // or clears that bit, and writes the attributes back so the window applies them. For
            // example, oldFlags 0b0100 with darkFlag 0b0001 gives 0b0101 for dark content and
            // stays 0b0100 otherwise.
            try {
                WindowManager.LayoutParams attrs = window.getAttributes();
                Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                meizuFlags.setAccessible(true);
                int darkFlag = field.getInt(null);
                int oldFlags = meizuFlags.getInt(attrs);
                if (main_content_dark) {
                    oldFlags |= darkFlag;
                } else {
                    oldFlags &= ~darkFlag;
                }
                meizuFlags.setInt(attrs, oldFlags);
                window.setAttributes(attrs);
            } catch (Exception e) {
            }
        }
    }

    /**
     * GONE removes the spacer from layout, so the content moves up into the status bar area.
     */
    public void hideStatusBar() {
        if (statusBar != null)
            statusBar.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        if (statusBar != null)
            statusBar.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window; nothing in this class
     * clears it again.
     */
    public void forbiddenScreenCapture() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Content is appended to mainView below the spacer at MATCH_PARENT size. The inflater check
     * covers calls made before initView ran, such as after the early return in onCreate. A second
     * call adds another child instead of replacing the first.
     */
    @Override
    public void setContentView(View view) {
        if (inflater == null) {
            initView();
        }
        mainView.addView(view, -1, -1);
    }

    @Override
    public void setContentView(int id) {
        if (inflater == null) {
            initView();
        }
        // Inflating with a null parent means the layout's root layout_ attributes are ignored; the
        // -1, -1 sizes given to addView apply instead.
        View view = inflater.inflate(id, null);
        mainView.addView(view, -1, -1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The shared singleton popups are closed once state is saved, so none stays attached to
        // this activity.
        PopConfirmView.getInstance().close(this);
        PopInfoView.getInstance().close(this);
        PopLoading.INSTANCE.hide();
        PopMenuView.getInstance().close(this);
        VoiceRoomShareDialog.getInstance().close(this);
        VoiceRoomOnlineDialog.getInstance().close(this);
        PushNoticeView.getInstance().close(this);
    }

    @Override
    public void finish() {
        // The receiver is unregistered here and again in onDestroy; the second call finds it
        // already removed and returns.
        if (receiveBroadCast != null) {
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(receiveBroadCast);
        }
        PopConfirmView.getInstance().close(this);
        PopInfoView.getInstance().close(this);
        PopLoading.INSTANCE.hide();
        PopMenuView.getInstance().close(this);
        VoiceRoomShareDialog.getInstance().close(this);
        VoiceRoomOnlineDialog.getInstance().close(this);
        PushNoticeView.getInstance().close(this);
        super.finish();

        // The exit transition is set after super.finish, which is when overridePendingTransition
        // takes effect for closing.
        setActivityAnimation(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiveBroadCast != null) {
            LocalBroadcastManager.getInstance(MyApplication.applicationContext).unregisterReceiver(receiveBroadCast);
        }
        MyApplication.getInstance().removeActivity(this);
        // Asks Requester to cancel whatever it still holds for this activity, after the activity
        // has been removed from the application's list.
        Requester.INSTANCE.cancelAll(this);
    }

    @Override
    public void onBackPressed() {
        // A pending toast is cancelled before the default back handling runs.
        ToastUtils.getInstance().cancelToast();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushNoticeView.getInstance().close(this);
        TCAgent.onPageStart(this, TAG);
        ToastUtils.getInstance().resumeCancelToast();
        // When RoomController says a room should float, the floating layer is shown over this
        // screen; clicking it closes the layer and reopens the room.
        if (RoomController.getInstance().isNeedFloat()) {
            FloatingLayer.getInstance(this).setListener(new FloatingLayer.FloatingLayerListener() {
                @Override
                public void onClick() {
                    FloatingLayer.getInstance(BaseActivity.this).close();
                    BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                    if (baseRoomHelper != null) {
                        int chosen = baseRoomHelper.getChosen();
                        // A chosen value of 0 passes no extras; for example chosen 3 and liveCount
                        // 5 give a bundle {chosen=3, liveCount=5} before the room is started from
                        // the float.
                        if (chosen != 0) {
                            Bundle extraInfo = new Bundle();
                            extraInfo.putInt("chosen", chosen);
                            int liveCount = baseRoomHelper.getLiveCount();
                            extraInfo.putInt("liveCount", liveCount);
                            RoomController.getInstance().setExtraInfo(BaseActivity.this, extraInfo);
                        }
                    }
                    RoomController.getInstance().startActivityFromFloat(BaseActivity.this);
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onShow() {

                }
            }).show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, TAG);
        // The floating layer is closed only when a stored user id is greater than 0.
        if (PreferenceManager.getInstance().getUserId() > 0) {
            FloatingLayer.getInstance(this).close();
        }
    }

    /**
     * Requests only the missing permissions, under PERMISSION_REQUEST_CODE. For example, with
     * [CAMERA, RECORD_AUDIO] and only camera granted it asks for [RECORD_AUDIO] and returns false;
     * with an empty list it returns true and makes no request. The answer arrives later in
     * onRequestPermissionsResult.
     */
    protected boolean permissionCheck() {
        boolean isHasAllPermissions = true;
        ArrayList< String> undeniedPermissions = new ArrayList<>();
        for (String permission: permissionManifest) {
            int checkResult = PermissionChecker.checkSelfPermission(this, permission);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                isHasAllPermissions = false;
                undeniedPermissions.add(permission);
            }
        }
        if (!isHasAllPermissions) {
            ActivityCompat.requestPermissions(this, undeniedPermissions.toArray(new String[undeniedPermissions.size()]), PERMISSION_REQUEST_CODE);
        }
        return isHasAllPermissions;
    }

    /**
     * Same check as above, but the caller's code decides which follow-up branch
     * onRequestPermissionsResult runs.
     */
    public boolean permissionCheck(String[] permissions, int code) {
        boolean isHasAllPermissions = true;
        ArrayList< String> undeniedPermissions = new ArrayList<>();
        for (String permission: permissions) {
            int checkResult = PermissionChecker.checkSelfPermission(this, permission);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                isHasAllPermissions = false;
                undeniedPermissions.add(permission);
            }
        }
        if (!isHasAllPermissions) {
            ActivityCompat.requestPermissions(this, undeniedPermissions.toArray(new String[undeniedPermissions.size()]), code);
        }
        return isHasAllPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is read at the same index as permissions, so each result belongs to the
        // permission at that position.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int messageId;
        switch (requestCode) {
            // Only denied camera, audio and storage permissions get a toast; other denials stay
            // silent and no follow-up runs for this code.
            case PERMISSION_REQUEST_CODE:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        messageId = 0;
                        if (Manifest.permission.CAMERA.equals(permissions[i])) {
                            messageId = R.string.no_camera_permission;
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                            messageId = R.string.no_record_audio_permission;
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            messageId = R.string.no_write_external_storage;
                        }
                        if (messageId != 0) {
                            ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(messageId));
                        }
                    }
                }
                break;
            // Same toasts as above, and only when no permission was denied the live room (PUSH) or
            // voice room (PUSH_VOICE) is started.
            case PERMISSION_REQUEST_CODE_PUSH:
            case PERMISSION_REQUEST_CODE_PUSH_VOICE:
                Boolean hasAllPermission = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasAllPermission = false;
                        messageId = 0;
                        if (Manifest.permission.CAMERA.equals(permissions[i])) {
                            messageId = R.string.no_camera_permission;
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                            messageId = R.string.no_record_audio_permission;
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            messageId = R.string.no_write_external_storage;
                        }
                        if (messageId != 0) {
                            ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(messageId));
                        }
                    }
                }
                if (hasAllPermission) {
                    if (requestCode == PERMISSION_REQUEST_CODE_PUSH) {
                        RoomController.getInstance().startLiveRoom(BaseActivity.this);
                    } else if (requestCode == PERMISSION_REQUEST_CODE_PUSH_VOICE) {
                       RoomController.getInstance().startVoiceRoom(BaseActivity.this);
                    }
                }
                break;
            // The first denial stops the loop; the location helper starts only when nothing was
            // denied, and no toast is shown.
            case PERMISSION_REQUEST_CODE_LOCATE:
                boolean allowAccess = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        allowAccess = false;
                        break;
                    }
                }
                if (allowAccess) {
                    MyApplication.locHelper.start();
                }
                break;
            // Adds a toast for READ_PHONE_STATE; both codes start the AV chat screen only when no
            // permission was denied.
            case PERMISSION_REQUEST_CODE_SPEED:
            case PERMISSION_REQUEST_CODE_SPEED_FROM_ALWAYS:
                Boolean hasAllPermission_speed = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasAllPermission_speed = false;
                        messageId = 0;
                        if (Manifest.permission.CAMERA.equals(permissions[i])) {
                            messageId = R.string.no_camera_permission;
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                            messageId = R.string.no_record_audio_permission;
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            messageId = R.string.no_write_external_storage;
                        } else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                            messageId = R.string.no_access_read_phone_state;
                        }
                        if (messageId != 0) {
                            ToastUtils.getInstance().showToast(MyApplication.getInstance().getResources().getString(messageId));
                        }
                    }
                }
                if (hasAllPermission_speed) {
                    AVChatNewActivity.Companion.start(BaseActivity.this);
                }
                break;
        }
    }

    /**
     * The receiver is registered with the application-level LocalBroadcastManager, so only
     * in-process local broadcasts with these three actions reach it. Exceptions thrown by the
     * hooks are caught and printed, so a failing subclass handler does not reach the broadcast
     * dispatch.
     */
    private void nodeBroadcastReceiver() {
        receiveBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent msgIntent) {
                try {
                    final String action = msgIntent.getAction();
                    if (TextUtils.equals(action, BroadCastAction.ACTION_REFRESH_COINS)) {
                        refreshCoinsMsgReceive(context, msgIntent);
                    } else if (TextUtils.equals(action, BroadCastAction.ACTION_LOGIN)) {
                        loginMsgReceive(context, msgIntent);
                    } else if (TextUtils.equals(action, BroadCastAction.ACTION_RELOAD_MENU_CONFIG)) {
                        reloadMenuConfig();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadCastAction.ACTION_REFRESH_COINS);
        filter.addAction(BroadCastAction.ACTION_LOGIN);
        filter.addAction(BroadCastAction.ACTION_RELOAD_MENU_CONFIG);
        LocalBroadcastManager.getInstance(MyApplication.applicationContext).registerReceiver(receiveBroadCast, filter);
    }

    /**
     * Empty hooks; a subclass overrides them to react to the matching broadcast.
     */
    protected void loginMsgReceive(Context context, Intent msgIntent) {}
    protected void refreshCoinsMsgReceive(Context context, Intent msgIntent) {}
    protected void reloadMenuConfig() {}

    /**
     * Created and acquired only once; calls while a lock is held do nothing.
     * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright, and acquire has no timeout, so it
     * stays held until releaseWakeLock.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                String simpleName = this.getClass().getName();
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "BaseActivity" + ":" + simpleName + ":MyWakeLockTag");
                mWakeLock.acquire();
            }
        }
    }

    /**
     * Clearing the field lets the next acquireWakeLock create a new lock; calling this when no
     * lock is held only resets the field.
     */
    public void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        mWakeLock = null;
    }

    //QQ登录
    private Tencent mOpenQQ;
    /**
     * Login runs in two chained steps: doComplete parses the login response into OpenQQInfo,
     * stores the token, expiry (as a string) and open id on the Tencent instance, then fetches the
     * user profile and hands both results to UserHelper.loginByQQ. onCancel sets isClick back to
     * false when this is a LoginActivity.
     */
    IUiListener QQLoginListener = new BaseUiListener() {
        @Override
        protected void doComplete(Object values) {
            final OpenQQInfo openQQInfo = JSON.parseObject(values.toString(), OpenQQInfo.class);
            // Creates the instance again when the attempt in onCreate left it null.
            if (mOpenQQ == null) {
                try {
                    mOpenQQ = Tencent.createInstance(com.pelvonor.chat.config.Constants._TENCENT_APP_ID_, MyApplication.applicationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mOpenQQ.setAccessToken(openQQInfo.getAccess_token(), String.valueOf(openQQInfo.getExpires_in()));
            mOpenQQ.setOpenId(openQQInfo.getOpenid());
            UserInfo userInfo = new UserInfo(BaseActivity.this, mOpenQQ.getQQToken());
            userInfo.getUserInfo(new BaseUiListener() {
                @Override
                protected void doComplete(Object userInfoValues) {
                    UserHelper.getInstance().loginByQQ(BaseActivity.this, openQQInfo, userInfoValues.toString());
                }
            });
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (BaseActivity.this instanceof LoginActivity) {
                ((LoginActivity) BaseActivity.this).isClick = false;
            }
        }
    };

    /**
     * Returns silently if no Tencent instance can be created. A still-valid session is logged out
     * first, so login always starts a new authorisation with the "all" scope.
     */
    public void openQQLogin(boolean restart) {
        if (mOpenQQ == null) {
            try {
                mOpenQQ = Tencent.createInstance(com.pelvonor.chat.config.Constants._TENCENT_APP_ID_, MyApplication.applicationContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mOpenQQ == null) {
                return;
            }
        }
        if (mOpenQQ.isSessionValid()) {
            mOpenQQ.logout(this);
        }
        mOpenQQ.login(this, "all", QQLoginListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results with request codes from 10100 to 11106 are forwarded to the Tencent SDK,
        // which reports them to QQLoginListener.
        if (requestCode >= 10100 && requestCode <= 11106) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, QQLoginListener);
        }
    }

    public String getCreateIn() {
        return createIn;
    }

    public String getCreateInAction() {
        return createInAction;
    }

    public int getCreateInID() {
        return createId;
    }

    /**
     * Replaces any earlier ViewLive; the new one is appended to mainView at 1 by 1 pixel, since
     * the two ints are width and height. Nothing happens when mainView is null.
     */
    public void addViewLive(ViewLive viewLive) {
        if (mainView != null) {
            if (this.viewLive != null) {
                mainView.removeView(this.viewLive);
            }
            this.viewLive = viewLive;
            mainView.addView(viewLive, 1, 1);
        }
    }

    /**
     * The list accepts duplicates, so a listener registered twice is called twice per event;
     * unregistering removes one occurrence.
     */
    public void registerDispatchTouchEventListener(DispatchTouchEventListener listener) {
        dispatchTouchEventListeners.add(listener);
    }

    public void unRegisterDispatchTouchEventListener(DispatchTouchEventListener listener) {
        dispatchTouchEventListeners.remove(listener);
    }

    /**
     * Listener results are ignored and cannot consume the event, which always goes on to normal
     * dispatch. Registering or unregistering from inside a callback changes the ArrayList
     * mid-iteration and throws ConcurrentModificationException.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (DispatchTouchEventListener listener : dispatchTouchEventListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface DispatchTouchEventListener {
        void dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * 0 slides this screen in from the right; any other value slides it out to the right. onCreate
     * passes 0 and finish passes 1.
     */
    public void setActivityAnimation(int type) {
        if (type == 0) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no);
        } else {
            overridePendingTransition(R.anim.anim_no, R.anim.slide_out_right);
        }
    }
}
