/*
 * Sets up process-wide state when the app process starts and runs a periodic "heart beat" request
 * that keeps client and server in sync. Every process stores the context and preferences, but only
 * the main process starts the third-party SDKs, resolves a device id (OAID), and registers library
 * bridges. The heart beat is a main-thread Handler loop around backgroundRunning. It ticks every 3
 * s while a room is open, floating or joined, and every 10 s otherwise. Each tick sends the room
 * or screen context plus milestone keys, and the reply updates static flags, acknowledges
 * milestones, or tears down the room or the login. Activity lifecycle callbacks count started
 * activities to track foreground state, and a return to foreground restarts the loop.
 */
package com.pelvonor.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.shuzilm.core.DUListener;
import cn.shuzilm.core.Main;

import com.alibaba.fastjson.JSON;
import com.alibaba.security.realidentity.RPVerify;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torvalia.roomlibrary.RoomApiManager;
import com.torvalia.wtbeautylibrary.WTBeautyApiManager;
import com.torvalia.wtbeautylibrary.camera.WTCameraController;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.ishumei.smantifraud.SmAntiFraud;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.customview.QuicklyRechargeDialog;
import com.pelvonor.chat.customview.webview.RoomActivityDialog;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.IMManager;
import com.pelvonor.chat.im.repository.UnreadRepository;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.model.NewAnchorGiftListModel;
import com.pelvonor.chat.modules.avchat.resembleliveroom.fragment.AVChatGiftPickerDialogFragment;
import com.pelvonor.chat.modules.avchat.resembleliveroom.fragment.AVChatPrivateLetterFragment;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.chatroom.model.RoomStateType;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.modules.me.FeeSettingActivity;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.floating.FloatingLayer;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.widgets.RechargeDialogFragment;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.base.ActivityList;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.constants.PackageNameEnum;
import com.pelvonor.chat.refactor.intface.IRefactorBridge;
import com.pelvonor.chat.refactor.intface.OnHandleOriginalHeartBeat;
import com.pelvonor.chat.refactor.model.ActivitiesListModel;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.net.NewHttpDNS;
import com.pelvonor.chat.refactor.net.uploadlog.UploadLogFileHelper;
import com.pelvonor.chat.refactor.pub.RequestPermissionsActivity;
import com.pelvonor.chat.refactor.util.ConnectivityUtil;
import com.pelvonor.chat.thridparty.BaiduLoc.LocHelper;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.thridparty.miit.OAIDListener;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.NativeUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ShareObjectInstaller;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chat.utils.VersionUtil;
import com.pelvonor.chatlibrary.widget.imagepicker.IImagePickerBridge;
import com.pelvonor.chatlibrary.widget.imagepicker.ImagePickerLibrary;
import com.pelvonor.common.image.ImageLoaderUtil;
import com.pelvonor.common.log.Log;
import com.sh.sdk.shareinstall.ShareInstall;
import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    /**
     * Tick period when no room is active; also the delay before the next tick after a room
     * activity closes.
     */
    private static final int MESSAGE_HEART_BEAT_INTERVAL = 10 * 1000;//前台心跳频率
    /**
     * Tick period while existRoom is set or the room controller reports a floating or joined Zego
     * room.
     */
    private static final int MESSAGE_HEART_BEAT_ROOM_INTERVAL = 3 * 1000;//房间心跳频率
    /**
     * True once the loop has been scheduled; only removeHeartBeat and onTerminate clear it, and
     * removeActivity reschedules only while it is true.
     */
    public static boolean hasHeartBeat;
    public static int flag = -1;
    /**
     * Server-driven flag from the heart beat reply; true until the first successful reply, then
     * true only when the reply carries "1".
     */
    public static boolean show_dynamic_permission_setting = true;
    /**
     * Server-driven flag, true only when the latest successful heart beat reply carries
     * seen_burn_switch "1".
     */
    public static boolean seen_burn_switch;
    /**
     * First ":"-separated segment of the build's channel string, or "default" when that is empty.
     */
    public static String CHANNEL_NAME;
    public static int VERSION_CODE;
    public static String VERSION_NAME;
    public static Context applicationContext;
    public static ContentResolver contentResolver;
    public static LocHelper locHelper;
    /**
     * True from addActivity to removeActivity of a BaseRoomActivity; it picks the 3 s cadence and
     * feeds getExistRoom.
     */
    public static boolean existRoom;
    /**
     * Assigned in onCreate, so getInstance returns null before the platform creates the
     * Application.
     */
    private static MyApplication _instance;
    /**
     * 0 by default; initChannelName sets it to -1 for the listed channel prefixes.
     */
    private int channel_check_default = 0;
    /**
     * Second ":"-separated segment of the channel string, "0" when there is none; passed to the
     * user-action SDK on the worker thread.
     */
    private String dengta_channel = "";
    /**
     * Created on first use and reused for every later gift picker request.
     */
    private AVChatGiftPickerDialogFragment avChatGiftPickerDialogFragment;
    private OneKeyRechargeDialog oneKeyRechargeDialog;
    private QuicklyRechargeDialog quicklyRechargeDialog;
    /**
     * Wall-clock millis taken just before init runs.
     */
    public long launchTime;
    /**
     * Filled on the first getPackageNameEnum call and returned as-is afterwards.
     */
    private PackageNameEnum packageNameEnum;
    /**
     * Computed in initVersionName before init, so every SDK set up in init sees the final value.
     */
    public static boolean wtEnabled;
    /**
     * Flipped only by the lifecycle callbacks when the started-activity count moves between 0 and
     * 1; each tick reports it as leave_app.
     */
    public static boolean isAppOnForeground = false;

    public static MyApplication getInstance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        // Order below matters: lifecycle callbacks go first so no activity start is missed,
        // preferences come before init reads user id and OAID, and version and channel values come
        // before init hands them to the SDKs.
        super.onCreate();
        _instance = this;
        applicationContext = this;
        // Registers the started-activity counter before any activity can start.
        handleTaskRecents();
        VersionUtil.getAppVersionCode();
        Log.setDebug(false);
        // Must run before initChannelName and init, because initRefactor and the crash SDK read
        // VERSION_NAME and wtEnabled.
        initVersionName();
        dengta_channel = initChannelName();
        RefactorLibrary.INSTANCE.setApplication(this);

        // Three preference stores are opened here because init reads the user id, token, OAID and
        // install id from them synchronously.
        com.pelvonor.chat.refactor.manager.PreferenceManager.init(this);
        PreferenceManager.init(this);
        PreferenceManager2.init(this);
        contentResolver = getContentResolver();
        locHelper = new LocHelper();

        closeAndroidPDialog();

        // The WebView data directory suffix must be set before this process creates any WebView,
        // so it happens early in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            fixWebViewInAndroidP();
        }

        IMManager.INSTANCE.init(this);
        NativeUtil.INSTANCE.getSignature();
        ActivityList.INSTANCE.init(this);

        launchTime = System.currentTimeMillis();
        // init runs in every process but does work only in the main one.
        init();
    }

    public void init() {
        // Secondary processes, whose names differ from the package name, skip every SDK set-up
        // below.
        if (isMainProcess()) {
            timeConsuming("初始化 Application begin");
            ConnectivityUtil.INSTANCE.init(this);
            // With a null listener this still sets OAID synchronously, to the stored value or the
            // install id, so initRefactor below receives a non-empty id.
            asyncGetOaid(null);
            // The beauty SDK starts on the worker thread so it does not block the main thread.
            AppExecutors.INSTANCE.workThread().execute(() -> WTBeautyApiManager.start(applicationContext));
            // Starts the device-identification service with its embedded key before
            // getSMID3Repetitions asks it for an id.
            Main.initService(this, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAL/IbtW07+JIn27wHUM9tO08HvJGh/tlPPDZ46SUiMisBXlAct2RbYa/Vvc5TJHXxaZ0zemQy2czAef4h6ioZ2ECAwEAAQ==");
            getSMID3Repetitions();
            PushUtil.getInstance();
            ImageLoaderUtil.getInstance().init(this);
            initFresco();
            // Runs after OAID is seeded and version, channel and wtEnabled are set, since all of
            // them are passed in.
            initRefactor();
            initImagePickerLibrary();
            // The remaining SDKs start in one worker task, in the order listed in initWorkThread.
            initWorkThread(dengta_channel);
            ShareInstall.getInstance().init(getApplicationContext());
            NativeUtil.INSTANCE.getSignature();
            Log.d(TAG, "初始化 Application end");
            // 注册App前后台状态回调监听
            ActivityList.INSTANCE.registerAppBackgroundStatusChangedCallback(isBackground -> {
                if (!isBackground) {
                    // 当app为前台状态时，继续心跳
                    launcherHeartBeat();
                }

                // The callback's result is not used; null satisfies its object return type.
                return null;
            });
            timeConsuming("初始化 Application end");
        }
    }

    // 在工作线程中初始化第三方SDK
    private void initWorkThread(String dengta_channel) {
        // One task runs these in sequence, so the room SDK is initialised before its sub-manager
        // and the new-device check fires last.
        AppExecutors.INSTANCE.workThread().execute(() -> {
            RoomApiManager.init();
            RoomApiManager.initTCApiManager(applicationContext, wtEnabled);
            initTXUserAction(dengta_channel);
            initBugly();
            initSmAntiFraud();
            RPVerify.init(getApplicationContext());
            initTalkingData();
            OtherUtils.onEvent("启动", "launcher");
            onEventIsNewDevice();
        });
    }

    private void initRefactor() {
        // Passes channel, version, the literal "171", the SMID for an empty user id, the
        // anti-fraud device id, wtEnabled and the current OAID into the library.
        RefactorLibrary.INSTANCE.init(this, CHANNEL_NAME, VERSION_NAME, "171",
                ApiUtils.getSMID(""), ApiUtils.getSmAntiFraudDeviceId(),
                wtEnabled,
                getOAID());

        RefactorLibrary.INSTANCE.setConstantConfig(Constants._TENCENT_APP_ID_, Constants._WE_CHAT_APP_ID_);
        // The signer gets a copy of the library's parameter map before it is handed to the native
        // encryption.
        RefactorLibrary.INSTANCE.setOnRequesterSign((map, uid, post) -> NativeUtil.INSTANCE.encryptionMap(new HashMap<>(map), uid, post));
        // Library error codes are shown against whichever activity is showing at that moment.
        RefactorLibrary.INSTANCE.setErrorCodeHandle((context, flag, msg) ->
                MySingleton.showErrorCode(ActivityList.INSTANCE.getCurrentShowingActivity(), context, msg, flag));
        // Both bridge objects are field initialisers, already built by the time onCreate calls
        // this.
        RefactorLibrary.INSTANCE.setIBridgeListener(bridgeListener);
        RefactorLibrary.INSTANCE.setOnHandleOriginalHeartBeat(heartBeatListener);
    }

    private void initImagePickerLibrary() {
        ImagePickerLibrary.INSTANCE.init(this);
        // The picker's permission intent is retargeted to RequestPermissionsActivity while keeping
        // its extras and action, then started from the given context.
        ImagePickerLibrary.INSTANCE.setImagePickerBridgeListener(new IImagePickerBridge() {
            @Override
            public void openRequestPermissionActivity(Context context, Intent intent) {
                intent.setClass(context, RequestPermissionsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 生成版本号
     */
    private void initVersionName() {
        // Raw name from the package info; the third character is then replaced by a marker for
        // wtEnabled.
        VERSION_CODE = OtherUtils.getVersionCode(this);
        VERSION_NAME = OtherUtils.getVersionName(this);

        wtEnabled = WTBeautyApiManager.wtEnabled(this);

        if (!TextUtils.isEmpty(VERSION_NAME)) {
            try {
                // Example: "1.0.5" with wtEnabled becomes "1.2.5" and without it "1.1.5"; a name
                // shorter than 3 characters throws before the assignment, so VERSION_NAME stays
                // unchanged.
                VERSION_NAME = VERSION_NAME.substring(0, 2) + (wtEnabled ? "2" : "1") + VERSION_NAME.substring(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits the channel string on ":"; "store:12" gives CHANNEL_NAME "store" and returns "12",
     * "store" gives "store" and "0", null or "" gives "default" and "0", and "a:b:c" keeps "a" and
     * "b".
     */
    private String initChannelName() {
        String channel = OtherUtils.readChannel(this);
        if (channel == null) {
            channel = "";
        }
        String[] arrChannel = channel.split(":");
        String dengta_channel = "0";
        if (arrChannel.length > 1) {
            CHANNEL_NAME = arrChannel[0];
            dengta_channel = arrChannel[1];
        } else {
            CHANNEL_NAME = channel;
        }

        if (TextUtils.isEmpty(CHANNEL_NAME)) {
            CHANNEL_NAME = "default";
        }

        // Channels starting with these prefixes set channel_check_default to -1.
        if (!TextUtils.isEmpty(CHANNEL_NAME) && (CHANNEL_NAME.startsWith("miyou") || CHANNEL_NAME.startsWith("douyin") || CHANNEL_NAME.startsWith("kuaishou_xxda"))) {
            setChannel_check_default(-1);
        }
        return dengta_channel;
    }

    private void initFresco() {

        // Image requests go through an OkHttp client that uses the app's own DNS resolver.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .dns(NewHttpDNS.INSTANCE)
                .build();
        // Downsampling lets the pipeline decode large images at a reduced size; the logging
        // listener records each request.
        ImagePipelineConfig config =
                OkHttpImagePipelineConfigFactory.newBuilder(this, okHttpClient)
                        //开启Downsampling （ 下采样 ）
                        .setDownsampleEnabled(true)
                        .setRequestListeners(new HashSet<RequestListener>() {
                            {
                                add(new RequestLoggingListener());
                            }
                        })
                        .build();

        Fresco.initialize(this, config);
    }

    private void initTXUserAction(String dengta_channel) {
        // The app key is set before initUserAction, and channel and logging are configured right
        // after it.
        UserAction.setAppkey(Constants._BEACON_APP_KEY_);
        UserAction.initUserAction(this);
        UserAction.setChannelID(dengta_channel);
        UserAction.setLogAble(false, false);
    }

    private void initBugly() {
        // 获取当前包名
        String packageName = getPackageName();
        // Crash reports carry the channel, the rewritten VERSION_NAME and the package name.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(CHANNEL_NAME);
        strategy.setAppVersion(VERSION_NAME);
        strategy.setAppPackageName(packageName);

        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // No extra key-value pairs are added to crash reports.
                return new LinkedHashMap();
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    // 可以添加额外的内容到当前的错误详情中
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    // If encoding fails, no extra data is attached.
                    return null;
                }
            }
        });

        // Debug mode is passed as false.
        Bugly.init(this, Constants._BUGLY_APP_ID_, false, strategy);
    }

    private void initTalkingData() {
        // 初始化SDK
        TCAgent.LOG_ON = false;
        // Registered with CHANNEL_NAME, so analytics are split by the same channel as crash
        // reports.
        TCAgent.init(this, Constants._TC_AGENT_APP_ID_, CHANNEL_NAME);
        // 异常捕获功能
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initSmAntiFraud() {
        // 在获取设备指纹之前，首先要实例化SmOption对象
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        // 设置组织号
        option.setOrganization("YOUR_SMANTIFRAUD_ORGANIZATION");
        // 设置appId
        option.setAppId("chat");
        // 设置不同公钥对
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjAwMzE3MTAwMDUzWhcNNDAwMzEyMTAwMDU0WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCZ7MmjD1Eaze/NNhq0YHFxqA6zWv1XB/UWlfz6L6t7HIHw4vbZUp6hwp0OrRPcIH4HzyVODLALdwrVz5CIGfAG4o/8KXH1CnnJncGPpY8vbAjmjWI7dorSLBm3pejo5hrvorXjBBw2QZ4eKnjZ6apZPNHUJQ53RxZmM3vnoJbwHuJwyThMSIr1sqjl0v8lldwXrsjdXt1IKZ20jaSChFq0eoRgC6Ye/WrxQsQYwu6PoTMgdONubmnSn4qmGxmzNlQ88MVA0U0sNa6GcYlsN4U30u55p50LvIGIWBq02Xr6v4pbjzz6YdudKUF8n8cY/DnOETdPL3JJavGNRr4YyrfrAgMBAAGjUDBOMB0GA1UdDgQWBBTjFOuNhNfx7spxn9nvLG6BSCOe/jAfBgNVHSMEGDAWgBTjFOuNhNfx7spxn9nvLG6BSCOe/jAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQA14/XQr3CZ6KGFJrlNkemE3b5SmKTqx8e9kJ85L51+f5NdK+i9MuEFGWB/gVph2CxwASuDN2/4/cLUOF97YOEiD72ZCggx7dIBHem/cjPk3ylvaHXzT5u9xca1/aZEzXJ1ScKLVpGFt8wB3HL7Jsx7wrEwaI1OrJtvwrhUb+hjy5EhI2460u5Hz4pG+7vJgMfb1Hvjbr/VQnN325OCdC3YUawCLmkNFrvQ6b9lzT1zhXNlsgwjpTSpi/hoZ9ewe3FhWM1xB4GDPyx/Axrvauf1pFnm8tBEfrOc8+LrxAyIruLC1sJut93GvjUlDMto5Pggqno8toSVTprVTLlNyf1p");
        option.setAinfoKey("YOUR_SMANTIFRAUD_AINFO_KEY");

        // 创建一个设备指纹实例，生成唯一设备指纹
        SmAntiFraud.create(this, option);
    }

    /**
     * 0 by default, -1 when initChannelName matched one of its listed prefixes.
     */
    public int getChannel_check_default() {
        return channel_check_default;
    }

    public void setChannel_check_default(int channel_check_default) {
        this.channel_check_default = channel_check_default;
    }

    /**
     * Does nothing when a SMID is already cached for the current user id (which reads as "0" when
     * logged out); otherwise it makes an async request and re-requests on each empty result, for
     * at most four requests.
     */
    private void getSMID3Repetitions() {
        if (TextUtils.isEmpty(ApiUtils.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId())))) {
            ApiUtils.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId()), new DUListener.Stub() {
                @Override
                public void handle(String smid) {
                    // The first non-empty result ends the chain at any depth.
                    if (TextUtils.isEmpty(smid)) {
                        ApiUtils.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId()), new DUListener.Stub() {
                            @Override
                            public void handle(String smid) {
                                if (TextUtils.isEmpty(smid)) {
                                    ApiUtils.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId()), new DUListener.Stub() {
                                        @Override
                                        public void handle(String smid) {
                                            if (TextUtils.isEmpty(smid)) {
                                                ApiUtils.getSMID(String.valueOf(PreferenceManager.getInstance().getUserId()), new DUListener.Stub() {
                                                    @Override
                                                    public void handle(String smid) {
                                                        if (TextUtils.isEmpty(smid)) {
                                                            // Reached only after the fourth empty result;
                                                            // nothing else is done.
                                                            Log.d(TAG, "smid is empty");
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Shared device id: the stored OAID, else the install id, else the value later supplied by the
     * MDID SDK.
     */
    public static String OAID = "";

    public void asyncGetOaid(OAIDListener listener) {
        // A value is stored only after the SDK once returned a real OAID, so until then every
        // launch takes the SDK path again.
        OAID = com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().getOaid();
        if (TextUtils.isEmpty(OAID)) {
            // Seeds OAID with the install id right away, so callers never see it empty while the
            // SDK answers.
            OAID = getInstallId();
            RefactorLibrary.INSTANCE.setOaid(OAID);
            try {
                // The callback can arrive later and on another thread; the listener is always
                // called through the main-thread handler.
                MdidSdkHelper.InitSdk(applicationContext, true, (initSuccess, idSupplier) -> {
                    // A null supplier returns without notifying the listener.
                    if (idSupplier == null) {
                        return;
                    }

                    // Only a supported, non-null OAID replaces the install id and is persisted;
                    // otherwise the install id stays in use.
                    if (idSupplier.isSupported()
                            && idSupplier.getOAID() != null) {
                        OAID = idSupplier.getOAID();
                        timeConsuming("oaid " + OAID);
                        RefactorLibrary.INSTANCE.setOaid(OAID);
                        com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().setOaid(OAID);
                    } else {
                        timeConsuming("oaid fail  " + OAID);
                    }
                    handler.post(() -> {
                        if (listener != null) {
                            listener.oaid(OAID);
                        }
                    });
                });
            } catch (Throwable e) {
                e.printStackTrace();
                // Posts to the listener only if OAID is empty at this point.
                if (TextUtils.isEmpty(OAID)) {
                    timeConsuming(e.getMessage() + " oaid fail " + OAID);
                    handler.post(() -> {
                        if (listener != null) {
                            listener.oaid(OAID);
                        }
                    });
                }
            }
        } else {
            // A stored OAID notifies the listener synchronously on the caller's thread.
            if (listener != null) {
                listener.oaid(OAID);
            }
        }
    }


    /**
     * Returns a random UUID made on first use and persisted, so it stays the same across launches
     * until preferences are cleared.
     */
    private String getInstallId() {
        String installId = com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().getInstallId();
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().setInstallId(installId);
        }
        timeConsuming("installid " + installId);
        return installId;
    }


    public static String getOAID() {

        return OAID;
    }

    public PackageNameEnum getPackageNameEnum() {
        // Computed once and cached. Unknown package names fall back to COM_PELVONOR_CHAT.
        if (this.packageNameEnum != null) {
            return this.packageNameEnum;
        }
        // Exact match on the running package name; unmatched names take the default branch.
        switch (getPackageName()) {
            case "com.torvalia.qingshu":
                packageNameEnum = PackageNameEnum.COM_TORVALIA_QINGSHU;
                break;
            case "com.pelvonor.chat":
                packageNameEnum = PackageNameEnum.COM_PELVONOR_CHAT;
                break;
            case "com.torvalia.xiaoxindong":
                packageNameEnum = PackageNameEnum.COM_TORVALIA_XIAOXINDONG;
                break;
            case "com.torvalia.shengliao":
                packageNameEnum = PackageNameEnum.COM_TORVALIA_SHENGLIAO;
                break;
            case "com.torvalia.shengyue":
                packageNameEnum = PackageNameEnum.COM_TORVALIA_SHENGYUE;
                break;
            case "com.torvalia.liaoke":
                packageNameEnum = PackageNameEnum.COM_TORVALIA_LIAOKE;
                break;
            case "com.torvalia.liaoke2":
                packageNameEnum = PackageNameEnum.COM_TORVALIA_LIAOKE2;
                break;
            default:
                packageNameEnum = PackageNameEnum.COM_PELVONOR_CHAT;
                break;
        }
        return packageNameEnum;
    }

    /**
     * True only for this exact package name.
     */
    public boolean isXiaoXinDong() {
        return TextUtils.equals(getPackageName(), "com.torvalia.xiaoxindong");
    }

    public boolean isShengYue() {
        return TextUtils.equals(getPackageName(), "com.torvalia.shengyue");
    }

    /**
     * True when an entry for this pid is named exactly like the package; processes with a
     * ":suffix" name return false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only non-main processes get their process name as the WebView data directory suffix, because
     * API 28+ does not let processes share one directory.
     */
    private void fixWebViewInAndroidP() {
        String pkgName = getPackageName();
        String processName = getCurrProcessName();
        // An unknown process name leaves WebView settings untouched.
        if (null == processName) {
            return;
        }
        if (!pkgName.equals(processName)) {
            Log.d("AAAA", "processName=" + processName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Looks up this pid in the running process list; returns null when it is not listed.
     */
    private String getCurrProcessName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            Log.d("AAAA", "pid=" + info.pid);
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * True while a room activity is registered through addActivity or one is still in the activity
     * list.
     */
    public boolean getExistRoom() {
        return existRoom || hasRoomActivity();
    }

    /**
     * Runs every heart beat tick on the main thread, so loop state and reply handling run there.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Opening a room activity cancels any pending tick and ticks at once, so the 3 s room cadence
     * starts without waiting.
     */
    public void addActivity(Activity activity) {
        if (activity != null && activity instanceof BaseRoomActivity) {
            existRoom = true;
            handler.removeCallbacks(backgroundRunning);
            handler.postDelayed(backgroundRunning, 0); //进入房间
            hasHeartBeat = true;
        }
    }

    /**
     * Closing a room activity clears existRoom; if no floating or Zego room remains, the next tick
     * moves to the 10 s cadence, and otherwise the loop keeps its room cadence.
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activity instanceof BaseRoomActivity) {
            existRoom = false;

            if (!RoomController.getInstance().isNeedFloat() && !RoomController.getInstance().isExistZegoRoom()) {
                handler.removeCallbacks(backgroundRunning);
                // Reschedules only if the loop was running, so a stopped loop is not restarted
                // here.
                if (hasHeartBeat) {
                    handler.postDelayed(backgroundRunning, MESSAGE_HEART_BEAT_INTERVAL); //退出房间
                }
            }
        }
    }

    public Activity getTopActivityStance() {
        return ActivityList.INSTANCE.getTopActivity();
    }

    /**
     * Returns null when the top activity is a video chat screen, otherwise the same activity as
     * getTopActivityStance.
     */
    public Activity getTopNoAvChatActivityStance() {
        Activity topActivity = getTopActivityStance();
        if (topActivity instanceof AVChatNewActivity) {
            return null;
        }
        return topActivity;
    }

    public boolean hasRoomActivity() {
        return hasActivity(BaseRoomActivity.class.getName());
    }

    /**
     * 判断 Activity 是否已存在
     */
    public boolean hasActivity(String activityName) {
        // Matches by the name string passed in.
        return ActivityList.INSTANCE.findActivity(activityName).size() > 0;
    }

    /**
     * 获取已存在的 Activity
     */
    public Activity getActivity(String activityName) {
        // Returns the first activity found under that name, or null.
        if (hasActivity(activityName)) {
            return ActivityList.INSTANCE.findActivity(activityName).get(0);
        }

        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the extra native library path exists before any SDK loads
        // native code.
        ShareObjectInstaller.INSTANCE.addNativeLibraryPath(base);
    }

    /**
     * 退出APP方法
     */
    public void exit() {
        // Finishes every tracked activity and then ends the process with status 0.
        ActivityList.INSTANCE.finishAllActivities();
        System.exit(0);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the loop and releases the beauty and location helpers.
        handler.removeCallbacks(backgroundRunning);
        hasHeartBeat = false;
        WTBeautyApiManager.destroy();
        if (locHelper != null) {
            locHelper.destroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Each tick schedules the next one before sending, so a failed or slow request never stops the
     * loop.
     */
    Runnable backgroundRunning = new Runnable() {
        @Override
        public void run() {
            // With no activities left the runnable does not reschedule; only launcherHeartBeat,
            // addActivity or the foreground callback start it again.
            if (!ActivityList.INSTANCE.isEmpty()) {
                // The cadence is chosen per tick, so entering or leaving a room changes it at the
                // next run.
                if (existRoom || RoomController.getInstance().isNeedFloat() || RoomController.getInstance().isExistZegoRoom()) {
                    handler.postDelayed(backgroundRunning, MESSAGE_HEART_BEAT_ROOM_INTERVAL);
                } else {
                    handler.postDelayed(backgroundRunning, MESSAGE_HEART_BEAT_INTERVAL);
                }

                hasHeartBeat = true;
                // Calls the private method of the same name, not this runnable.
                backgroundRunning();
            }
        }
    };

    /**
     * Removing pending callbacks first keeps repeated calls from running two loops; the first tick
     * runs right away.
     */
    public void launcherHeartBeat() {
        handler.removeCallbacks(backgroundRunning);
        handler.postDelayed(backgroundRunning, 0);
        hasHeartBeat = true;
    }

    public void removeHeartBeat() {
        // Resetting every milestone to 0 makes all of them be asked for again on the next run, for
        // example after a new login.
        resetActiveAt();
        handler.removeCallbacks(backgroundRunning);
        hasHeartBeat = false;
    }

    /**
     * Sets every milestone state back to 0 (not yet reported).
     */
    public void resetActiveAt() {
        for (Map.Entry<String, Integer> entry : buriedPointWithdraw.entrySet()) {
            entry.setValue(0);
        }
    }

    private void backgroundRunning() {
        // Without a token nothing is sent, but the loop stays scheduled and retries on the next
        // tick.
        if (TextUtils.isEmpty(PreferenceManager.getInstance().getUserToken())) {
            Log.d(TAG, "backgroundRunning: heart_beat: token is empty");
            return;
        }
        // Pipe-separated list of reply fields asked from the server; room and milestone names are
        // appended below.
        String key = "heart_beat|first_show_spree_task|seen_burn_switch|show_dynamic_permission_setting|feedback_setting_draw";

        String created_in_params = "";
        // Room fields and room context are added only when in a joined Zego room that is not
        // closed.
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().isExistZegoRoom() && !RoomController.getInstance().isClose()) {
            key += "|topic_at_ms|room_province_day_rank_text|room_hour_rank_text|room_province_zone";
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager != null) {
                // Example: room 88 gives "&created_in=<room
                // type>&created_in_id=88&created_in_action=<state>&volume=<queue>".
                created_in_params = "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + roomManager.getRoomId() + "&created_in_action=" + roomManager.getRoomStateType().getValue() + "&volume=" + roomManager.getVolumeQueue();
            }
            boolean anchor = RoomController.getInstance().isAnchor();
            boolean video = false;
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (baseRoomHelper != null) {
                int seat = baseRoomHelper.getSeat();
                // Seat 0 or below is left out; seat 2 adds "&seat=2".
                if (seat > 0) {
                    created_in_params = created_in_params + "&seat=" + seat;
                }
                video = baseRoomHelper.isVideoPlaying();
                if (video) {
                    created_in_params = created_in_params + "&video=1";
                }
            }
            // Anchors and users with video on also report the camera's current face count.
            if (anchor || video) {
                String faceCount = "&face=" + WTCameraController.getInstance().getFaceCount();
                created_in_params = created_in_params + faceCount;
            }
        }

        // Outside a room the top BaseActivity's create-in context is sent instead; other activity
        // types send none.
        if (created_in_params.isEmpty() && !ActivityList.INSTANCE.isEmpty()) {
            Activity activity = ActivityList.INSTANCE.getTopActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                created_in_params = created_in_params + "&created_in=" + baseActivity.getCreateIn() + "&created_in_id=" + baseActivity.getCreateInID() + "&created_in_action=" + baseActivity.getCreateInAction();
            }
        }
        // 0 while any activity is started, 1 otherwise.
        String leaveAppParams = "&leave_app=" + (isAppOnForeground ? 0 : 1);

        for (Map.Entry<String, Integer> entry : buriedPointWithdraw.entrySet()) {
            String k = entry.getKey();
            int v = entry.getValue();
            // State 0 (waiting) and 1 (server said done) are requested; state 1 also sends
            // "<key>_ok=ok", and state 2 drops the key. Example: active_at_new at 1 adds
            // "|active_at_new" and "&active_at_new_ok=ok".
            if (v == 0 || v == 1) {
                key += "|" + k;
                if (v == 1) {
                    leaveAppParams += ("&" + k + "_ok=ok");
                }
            }
        }

        // The leave_app and acknowledgement parameters come before the context parameters in the
        // final query.
        created_in_params = leaveAppParams + created_in_params;

        String url = ApiUtils.getApiUserInfo(key + created_in_params);
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                Log.i(TAG, "heart_beat: onResponse: " + response.toString());

                // Missing or zero server time skips the update; otherwise it is passed with a 10 s
                // delay in a room and 33 s elsewhere.
                long serverTime = response.optLong("s_t_ms", 0);
                if (serverTime != 0) {
                    long delayTime = RoomController.getInstance().isInRoom() ? 10 * 1000 : 33 * 1000;
                    RefactorLibrary.INSTANCE.updateHeartBeatInfo(serverTime, delayTime);
                }

                if (response.has("status")) {
                    if (response.getString("status").equalsIgnoreCase("err")) {
                        String err_code = response.getString("err_code");
                        final String err_msg = response.getString("err_msg");
                        // Every error reply shows its message before the error code is checked.
                        ToastUtils.getInstance().showToast(applicationContext, err_msg, Toast.LENGTH_LONG).show();

                        // chat_stop closes the current room: the floating layer is closed, an
                        // anchor ends the live show and a listener's mic is closed, then the room
                        // activity is finished and detached.
                        if (err_code.equalsIgnoreCase("chat_stop")) {
                            if(hasActivity(BaseRoomActivity.class.getSimpleName()) || RoomController.getInstance().isExistZegoRoom()) {
                                // A room already marked closed is left alone.
                                if (!RoomController.getInstance().isClose()) {
                                    if (RoomController.getInstance().isNeedFloat()) {
                                        FloatingLayer.getInstance(applicationContext).close();
                                        RoomController.getInstance().setNeedFloat(false);
                                    }
                                    if(RoomController.getInstance().isAnchor()){
                                        RoomController.getInstance().getBaseRoomHelper().endLive(true);
                                    }else{
                                        RoomController.getInstance().getBaseRoomHelper().closeUserMic(PreferenceManager.getInstance().getUserId());
                                    }
                                    RoomController.getInstance().getBaseRoomHelper().onClose();
                                    Activity roomActivity = RoomController.getInstance().getBaseRoomHelper().getActivity();
                                    if (roomActivity != null) {
                                        roomActivity.finish();
                                    }
                                    RoomController.getInstance().getBaseRoomHelper().setActivity(null);
                                }
                            }
                        } else if (err_code.equalsIgnoreCase("uid_or_token_err")) {

                            // Milestone states are reset here too, via removeHeartBeat.
                            getInstance().removeHeartBeat();

                            if (RoomController.getInstance().isNeedFloat()) {
                                RoomController.getInstance().logoutBeforeRoom();
                                RoomController.getInstance().setClose(true);
                                FloatingLayer.getInstance(applicationContext).close();
                                RoomController.getInstance().setNeedFloat(false);
                            }
                            PreferenceManager.getInstance().setUserToken("");
                            PreferenceManager.getInstance().setAccessToken("");
                            PreferenceManager.getInstance().setUserTlsSign("");
                            PreferenceManager.getInstance().setUserId(0);
                            PreferenceManager.getInstance().setUserGender(0);
                            RefactorLibrary.INSTANCE.updateUserInfo();
                            UnreadRepository.Companion.getInstance().setSystemNoticeUnread(0);
                            MqttReceiver.getInstance().close();
                            RoomApiManager.unInit();

                            Intent intent = new Intent(applicationContext, LoginActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            // Looked up by the simple name string; finished only if found and not
                            // already finishing.
                            Activity mainActivity = getInstance().getActivity("MainActivity");
                            if (mainActivity != null && !mainActivity.isFinishing()) {
                                mainActivity.finish();
                            }
                        }
                    } else {
                        if (response.has("command")) {
                            JSONArray arr = response.optJSONArray("command");
                            // Each "upload_log" entry in the command array triggers a log file
                            // upload.
                            for (int i = 0; i < arr.length(); i++) {
                                String name = arr.optString(i);
                                if ("upload_log".equals(name)) {
                                    UploadLogFileHelper.INSTANCE.uploadLogFiles();
                                }
                            }
                        }

                        String first_show_spree_task = response.optString("first_show_spree_task");
                        if (!TextUtils.isEmpty(first_show_spree_task)) {
                            // Only the first gift entry with this code is processed; status "1"
                            // opens its gift view in the room.
                            List<NewAnchorGiftListModel> newAnchorGiftList = JSON.parseArray(first_show_spree_task, NewAnchorGiftListModel.class);
                            if (newAnchorGiftList != null) {
                                for (NewAnchorGiftListModel giftModel : newAnchorGiftList) {
                                    if (TextUtils.equals("live_spree:30min", giftModel.getCode())) {
                                        if ("1".equals(giftModel.getStatus())) {
                                            try {
                                                // 有新人次卡券触发弹窗
                                                RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().getNewAnchorGiftView().performClick();
                                            } catch (Exception ignored) { }

                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // A missing field reads as "" and turns the flag off.
                        seen_burn_switch = TextUtils.equals("1", response.optString("seen_burn_switch"));

                        show_dynamic_permission_setting = TextUtils.equals("1", response.optString("show_dynamic_permission_setting"));

                        if (response.has("feedback_setting_draw")) {
                            JSONObject object = response.getJSONObject("feedback_setting_draw");
                            // Vibration is on only when is_shake equals "1"; the audio URL is
                            // stored as given.
                            PreferenceManager.getInstance().setUserVibration(object.optString("is_shake").equals("1"));
                            PreferenceManager.getInstance().setGiftMusic(object.optString("audio_url"));
                        }
                        // A "1" reply moves the milestone to state 1 and logs an analytics event
                        // under its label; "2" moves it to 2; other values leave it unchanged.
                        for (Map.Entry<String, Integer> entry : buriedPointWithdraw.entrySet()) {
                            if (response.has(entry.getKey())) {
                                if (TextUtils.equals(response.optString(entry.getKey()), "1")) {
                                    entry.setValue(1);
                                    OtherUtils.onEvent(buriedPointWithdrawZH.get(entry.getKey()), entry.getKey());
                                } else if (TextUtils.equals(response.optString(entry.getKey()), "2")) {
                                    entry.setValue(2);
                                }
                            }
                        }
                    }
                }

                // Runs for error and success replies alike, but only when the live room fragment
                // exists, is visible and has its activity created.
                BaseRoomHelper roomHelper = RoomController.getInstance().getBaseRoomHelper();
                if (roomHelper != null && roomHelper.getLiveRoomFragment() != null && roomHelper.getLiveRoomFragment().isVisible() && roomHelper.getLiveRoomFragment().getOnActivityCreated() && roomHelper.getLiveRoomPresenter() != null) {
                    roomHelper.getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().updateRank(response);
                }
            } catch (Exception e) {
                // Any parse or state error is dropped for this reply; the loop keeps running.
                e.printStackTrace();
            }
        }, error -> {
        });
        // 5 s first timeout, up to 3 retries, multiplier 1.0, so per-attempt timeouts run 5, 10,
        // 20 and 40 s.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(objectRequest);
    }

    /**
     * 0 means none; a positive task id is pushed back to the front whenever an activity resumes in
     * another task.
     */
    private int permanentTaskId;

    public void setPermanentTaskId(int permanentTaskId) {
        this.permanentTaskId = permanentTaskId;
    }

    /**
     * 保持常驻任务在前台，并记录App前后台状态
     */
    private void handleTaskRecents() {
        final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Counts started activities: the 0 to 1 step marks foreground and the 1 to 0 step marks
        // background, and each step is reported to the MQTT receiver.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The first started activity triggers the share-data upload and the foreground
                // notice.
                if (activityCount == 0) {
                    isAppOnForeground = true;
                    enterForeground(activity);
                    MqttReceiver.getInstance().onAppBackgroundStatusChanged(!isAppOnForeground);
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Applies only when a permanent task is set and the resumed activity belongs to
                // another task.
                if (permanentTaskId > 0 && activity.getTaskId() != permanentTaskId) {
                    if (null != am) {
                        am.moveTaskToFront(permanentTaskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                    }
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // The last stopped activity marks the app as background; the heart beat loop is
                // not stopped here.
                if (activityCount == 0) {
                    isAppOnForeground = false;
                    MqttReceiver.getInstance().onAppBackgroundStatusChanged(!isAppOnForeground);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    /**
     * Number of activities started but not yet stopped.
     */
    private int activityCount = 0;

    private void enterForeground(Activity activity) {
        shareData(activity);
    }

    private void shareData(Activity activity) {
        // Only logged-in users fetch install parameters; an empty result sends nothing.
        if (PreferenceManager.getInstance().getUserId() > 0) {
            ShareInstall.getInstance().getInstallParams(share_data -> {
                if (!TextUtils.isEmpty(share_data)) {
                    String url = ApiUtils.getApiUserShareData("&share_data=" + share_data);
                    JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, response -> {
                        // Server errors are shown on the activity whose start brought the app to
                        // the foreground.
                        MySingleton.showErrorCode(activity, response);

                    }, error -> MySingleton.showVolleyError(activity, error));
                    objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
                    MySingleton.getInstance().addToRequestQueue(objectRequest);
                }
            });
        }
    }

    /**
     * Callbacks the refactored library uses to reach screens, dialogs and room state that live in
     * the app module.
     */
    private final IRefactorBridge bridgeListener = new IRefactorBridge() {
        @Override
        public Fragment getPrivateLetterFragment() {
            return new AVChatPrivateLetterFragment();
        }

        @Override
        public void showGiftPickDialog(String created_in, String created_in_id, String created_in_action, String active) {
            // One fragment instance is made and reused for every call.
            if (avChatGiftPickerDialogFragment == null) {
                avChatGiftPickerDialogFragment = new AVChatGiftPickerDialogFragment();
            }

            Activity topActivity = ActivityList.INSTANCE.getTopActivity();

            // Shown only over a video chat screen and not on a rapid repeat tap; other screens
            // ignore the request.
            if (topActivity instanceof AVChatNewActivity) {
                if (OtherUtils.isFastDoubleClick()){
                    return;
                }
                avChatGiftPickerDialogFragment.show(((AVChatNewActivity) topActivity).getSupportFragmentManager(), "AVChatGiftPickerDialogFragment", created_in_id, created_in_action, active);
            }
        }

        @Override
        public void showMallStoreDialog(String type, String tab) {
            H5.INSTANCE.storeDialog(type, tab);
        }

        @Override
        public void showWithdrawH5() {
            H5.INSTANCE.withDraw();
        }

        @Override
        public void showRechargeDialog(Context context) {
            // The recharge dialog opens on its first page, tagged as dating.
            RechargeDialogFragment rechargeDialog = new RechargeDialogFragment(context, CreateInType.DATING.getValue());
            rechargeDialog.setPagerPosition(0);
            rechargeDialog.show();
        }

        @Override
        public void clickActivities(Activity context, ActivitiesListModel.DatingIcon item) {
            // Custom actions "rank/diamond" and "rank/dating" open their screens; other actions do
            // nothing.
            if (item.getCustom() != null && !TextUtils.isEmpty(item.getCustom().getAction())) {
                switch (item.getCustom().getAction()) {
                    case "rank/diamond": {
                        context.startActivity(new Intent(context, DiamondRankActivity.class));
                    }
                    break;

                    case "rank/dating": {
                        H5.INSTANCE.rankMoney();
                    }
                    break;
                }
            }
            // An "allstar" item with a URL also opens the web dialog, with the current user id
            // appended as anchor_id; one item can trigger both paths.
            if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("allstar") && !TextUtils.isEmpty(item.getUrl())) {
                String url = item.getUrl() + "&anchor_id=" + PreferenceManager.getInstance().getUserId();
                RoomActivityDialog.getInstance().setUrl(url).show(context);
            }
        }

        @Override
        public void showOneKeyRecharge(String labelText, String price) {
            // An empty label dismisses and forgets the dialog, so the next non-empty call builds a
            // new one.
            if (labelText.isEmpty()) {
                if (oneKeyRechargeDialog != null) {
                    oneKeyRechargeDialog.dismiss();
                }
                oneKeyRechargeDialog = null;
            } else {
                Activity activity = MyApplication.getInstance().getTopActivityStance();
                // Shown only over an AppCompatActivity; label and price apply only when the dialog
                // is first created.
                if (activity!=null&&activity instanceof AppCompatActivity) {
                    AppCompatActivity baseActivity = (AppCompatActivity) activity;
                    if (oneKeyRechargeDialog == null) {
                        oneKeyRechargeDialog = OneKeyRechargeDialog.Companion.get(labelText, price);
                    }
                    if (!oneKeyRechargeDialog.isAdded()) {
                        // Closing the dialog records the time on the video chat manager.
                        oneKeyRechargeDialog.setOnDismissListener(dialogInterface -> AVChatManager.INSTANCE.setCloseRechargeTime(System.currentTimeMillis()));
                        oneKeyRechargeDialog.show(baseActivity.getSupportFragmentManager(), "OneKeyRechargeDialog");
                    }
                }
            }
        }

        @Override
        public void showQuicklyRecharge(String labelText, int price, String priceBQ) {
            // Empty label dismisses and forgets the dialog, as in showOneKeyRecharge.
            if (labelText.isEmpty()) {
                if (quicklyRechargeDialog != null) {
                    quicklyRechargeDialog.dismiss();
                }
                quicklyRechargeDialog = null;
            } else {
                Activity activity = MyApplication.getInstance().getTopActivityStance();
                if (activity!=null&&activity instanceof AppCompatActivity) {
                    AppCompatActivity baseActivity = (AppCompatActivity) activity;
                    if (quicklyRechargeDialog == null) {
                        quicklyRechargeDialog = QuicklyRechargeDialog.Companion.get(labelText, price, priceBQ);
                    }
                    // The price is updated on every call, also when the dialog is reused; label
                    // and priceBQ stay as first given.
                    quicklyRechargeDialog.setPrice(price);
                    if (!quicklyRechargeDialog.isAdded()) {
                        quicklyRechargeDialog.show(baseActivity.getSupportFragmentManager(), "QuicklyRechargeDialog");
                    }
                }
            }
        }

        @Override
        public int getInRoomState() {
            // 0 not in a room, 1 anchor, 2 in a ROOM_TALK room, 3 any other in-room case.
            int state = 0;
            if (RoomController.getInstance() != null && RoomController.getInstance().isInRoom()) {
                if (RoomController.getInstance().isAnchor()) {
                    state = 1;
                } else if (RoomStateType.ROOM_TALK == RoomController.getInstance().getRoomManager().getRoomStateType()) {
                    state = 2;
                } else if (RoomController.getInstance().isInRoom()) {
                    state = 3;
                }
            }
            return state;
        }

        @Override
        public void closeRoom() {
            // A floating room is logged out and its layer closed; otherwise the room activity is
            // closed, finished and detached.
            if (RoomController.getInstance() != null && RoomController.getInstance().isInRoom()) {
                if (RoomController.getInstance().isNeedFloat()) {
                    RoomController.getInstance().logoutBeforeRoom();
                    RoomController.getInstance().setClose(true);
                    FloatingLayer.getInstance(applicationContext).close();
                    RoomController.getInstance().setNeedFloat(false);
                } else {
                    RoomController.getInstance().getBaseRoomHelper().onClose();
                    Activity roomActivity = RoomController.getInstance().getBaseRoomHelper().getActivity();
                    if (roomActivity != null) {
                        roomActivity.finish();
                    }
                    RoomController.getInstance().getBaseRoomHelper().setActivity(null);
                }
            }
        }

        @Override
        public void showUserHomePage(Activity activity, String uid, String createInId, String createIn) {
            // The home page receives uid, created_in and created_in_id as string extras.
            Intent intent = new Intent(activity, HomepageActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("created_in", createIn);
            intent.putExtra("created_in_id", createInId);
            activity.startActivity(intent);
        }

        @Override
        public void playSound(String fileName) {
            // Sound URL is the asset host plus the given file name.
            MusicManager.getInstance().StartMusic(ApiUtils.getAssetHost() + fileName, 0);
        }

        @Override
        public void toFeeSettingActivity(Context context) {
            Intent intent = new Intent(context, FeeSettingActivity.class);
            context.startActivity(intent);
        }
    };

    /**
     * Milestone key to state: 0 asks the server, 1 means the server confirmed it and the next tick
     * acknowledges it, 2 means done and no longer sent.
     */
    private Map<String, Integer> buriedPointWithdraw = new HashMap<String, Integer>() {{
        put("active_at_new", 0);
        put("active_at_after_withdraw", 0);
        put("active_at_after_withdraw_day1", 0);
        put("active_at_after_withdraw_day3", 0);
        put("active_at_after_withdraw_day7", 0);
        put("active_at_after_withdraw_day15", 0);
        put("male_active_at_first_pay", 0);
        put("male_active_at_after_first_pay", 0);
        put("male_active_at_again_pay", 0);
        put("bury_withdraw3", 0);
        put("bury_withdraw4", 0);
    }};
    /**
     * Analytics labels for the same keys, used when a milestone reaches state 1.
     */
    private Map<String, String> buriedPointWithdrawZH = new HashMap<String, String>() {{
        put("active_at_new", "首次活跃");
        put("active_at_after_withdraw", "提现后继续活跃");
        put("active_at_after_withdraw_day1", "提现后次日活跃");
        put("active_at_after_withdraw_day3", "提现后3日活跃");
        put("active_at_after_withdraw_day7", "提现后7日活跃");
        put("active_at_after_withdraw_day15", "提现后15日活跃");
        put("male_active_at_first_pay", "首次充值");
        put("male_active_at_after_first_pay", "充值后继续活跃");
        put("male_active_at_again_pay", "再次充值");
        put("bury_withdraw3", "3次提现成功");
        put("bury_withdraw4", "4次提现成功");
    }};

    /**
     * Lets the library start and stop the loop; MyApplication.this is needed because this method's
     * name hides the outer one.
     */
    private final OnHandleOriginalHeartBeat heartBeatListener = new OnHandleOriginalHeartBeat() {
        @Override
        public void startHeartBeat() {
            launcherHeartBeat();
        }

        @Override
        public void removeHeartBeat() {
            MyApplication.this.removeHeartBeat();
        }
    };

    private void closeAndroidPDialog() {
        // Does nothing below API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // Makes the parser's package constructor accessible; failure is printed and the next
            // step still runs.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            java.lang.reflect.Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets the current ActivityThread's mHiddenApiWarningShown flag to true through
            // reflection; any failure is printed and ignored.
            Class cls = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so tags passed to it are discarded.
     */
    public void timeConsuming(String tag) {
    }

    private void onEventIsNewDevice() {
        // Sends at once when OAID is set, otherwise after asyncGetOaid reports one.
        if (!TextUtils.isEmpty(OAID)) {
            eventIsNewDevice();
        } else {
            asyncGetOaid(oaid -> eventIsNewDevice());
        }
    }

    private void eventIsNewDevice() {
        // Asks the pre-login endpoint whether this device is new and logs "launcher_new" or
        // "launcher_old"; a missing field logs nothing.
        String url = ApiUtils.getApiUserInfoBeforeLogin("is_new_device");
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, response -> {
            if (response.has("is_new_device")) {
                if (TextUtils.equals(response.optString("is_new_device"), "1")) {
                    OtherUtils.onEvent("启动新", "launcher_new");
                } else {
                    OtherUtils.onEvent("启动老", "launcher_old");
                }
            }
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers are built when the request is sent, so the seconds timestamp and OAID
                // are current at that moment.
                String request_time = String.valueOf(System.currentTimeMillis() / 1000);
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Request-Time", request_time);
                headers.put("X-Request-Device", MyApplication.getOAID());
                headers.put("X-Request-Device-Id", MyApplication.getOAID());
                // The agent header is an MD5 of a salt, the same timestamp and the OAID, tying it
                // to X-Request-Time.
                headers.put("X-Request-Agent", OtherUtils.md5_code("YOUR_DEVICE_AGENT_SALT" + request_time + MyApplication.getOAID()));
                headers.put("X-Request-IMEI", MyApplication.getOAID());
                JSONObject deviceInfo = new JSONObject();
                try {
                    deviceInfo.put("device_id", MyApplication.getOAID());
                    deviceInfo.put("android_id", MyApplication.getOAID());
                    deviceInfo.put("oaid", OAID);
                    deviceInfo.put("device_name", Build.BRAND + " " + Build.MODEL);
                    deviceInfo.put("imei", MyApplication.getOAID());
                } catch (Exception ignored) {
                }
                headers.put("x-device-info", deviceInfo.toString());
                return headers;
            }
        };
        // Called from the worker thread, so the request is added on the main thread.
        handler.post(() -> {
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
            MySingleton.getInstance().addToRequestQueue(objectRequest);
        });
    }
}
