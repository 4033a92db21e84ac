package com.pelvonor.chat.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.refactor.databinding.LayoutImageToastBinding;
import com.pelvonor.chat.refactor.net.Apis;
import com.pelvonor.chat.refactor.util.OtherUtil;
import com.pelvonor.common.image.ImageLoader;
import com.pelvonor.common.image.ImageLoaderUtil;
import com.pelvonor.common.image.ImageSize;
import com.pelvonor.common.image.LoadImgListener;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 常用工具：尺寸换算、图片加载、文件、剪贴板、系统信息等
 */
public class OtherUtils {
    private static long lastClickTime;

    private static Context app() {
        return MyApplication.applicationContext;
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 含状态栏和导航栏的整屏高度
     */
    public static int getRealHeight(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * 屏幕可用高度小于整屏高度时认为显示了导航栏
     */
    public static boolean isShowNavBar(Activity activity) {
        Point size = new Point();
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        return real.y - size.y > 0;
    }

    /**
     * 长宽比不小于 1.97 视为全面屏
     */
    public static boolean isAllScreenDevice(Context context) {
        Point real = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(real);
        float w = Math.min(real.x, real.y), h = Math.max(real.x, real.y);
        return w > 0 && h / w >= 1.97f;
    }

    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * 华为平行视界
     */
    public static boolean isInMagicWindow(Activity activity) {
        return activity.getResources().getConfiguration().toString().contains("hw-magic-windows");
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void setStatusBarStyle(Window window, boolean transparentStatusBar, boolean mainContentDark) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(mainContentDark
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0);
        if (transparentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 小米状态栏字体颜色，其他系统上反射失败不做处理
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            extraFlags.invoke(window, mainContentDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {
        }
    }

    public static void showSoftInputFromWindow(View view) {
        OtherUtil.INSTANCE.showSoftInputFromWindow(view);
    }

    public static void hideSoftInputFromWindow(View view) {
        OtherUtil.INSTANCE.hideSoftInputFromWindow(view);
    }

    public static Activity scanForActivity(Context context) {
        return OtherUtil.INSTANCE.scanForActivity(context);
    }

    /**
     * 500 毫秒内的重复点击返回 true
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    public static boolean isFastDoubleClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < interval;
        if (!fast) lastClickTime = now;
        return fast;
    }

    /**
     * 统计事件
     */
    public static void onEvent(String eventName, String eventKey) {
        TCAgent.onEvent(app(), eventName, eventKey);
    }

    public static void vibrator(Context context) {
        Vibrator vibrator = (Vibrator) (context != null ? context : app()).getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(300);
    }

    // ---------------- 文件地址 ----------------

    /**
     * 服务器相对路径补全为资源域名地址；完整地址和本地已存在的文件路径原样返回
     */
    public static String getFileUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || new File(url).exists()) return url;
        return Apis.INSTANCE.getAssetsFullUrl(url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 音视频地址：本地文件直接用路径，相对路径补全资源域名
     */
    public static String getFileDomainUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        return OtherUtil.INSTANCE.getFileDomainUrl(url);
    }

    public static String getThumbFilename(String url) {
        return getFileUrl(url);
    }

    public static String getAppResImg(String path) {
        return getFileUrl(path);
    }

    public static String getIv(String content) {
        return getFileUrl(content);
    }

    public static String replaceUrlStr(String url) {
        return getFileUrl(url);
    }

    public static String getURLDecoderValue(String value) {
        try {
            return URLDecoder.decode(OtherUtil.INSTANCE.getURLDecoderValue(value), "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    // ---------------- 图片 ----------------

    private static void load(Context ctx, String url, ImageView iv, int placeHolder, boolean notAnimation, ImageSize size, LoadImgListener listener) {
        ImageLoaderUtil.getInstance().loadImage(ctx, new ImageLoader.Builder().url(getFileUrl(url)).imgView(iv)
                .placeHolder(placeHolder).isNotAnimation(notAnimation).imageSize(size).loadImgListener(listener).build());
    }

    public static void displayImage(Context ctx, String url, ImageView iv) {
        load(ctx, url, iv, 0, false, null, null);
    }

    public static void displayImage(Context ctx, String url, ImageView iv, int placeHolder) {
        load(ctx, url, iv, placeHolder, false, null, null);
    }

    public static void displayImage(Context ctx, String url, ImageView iv, ImageSize size) {
        load(ctx, url, iv, 0, false, size, null);
    }

    /**
     * 有回调时只加载不填充 iv，由回调自行处理
     */
    public static void displayImage(Context ctx, String url, ImageView iv, LoadImgListener listener) {
        load(ctx, url, iv, 0, false, null, listener);
    }

    public static void displayImage(Context ctx, String url, ImageView iv, int placeHolder, boolean notAnimation) {
        load(ctx, url, iv, placeHolder, notAnimation, null, null);
    }

    public static void displayImage(Context ctx, String url, ImageView iv, int placeHolder, boolean notAnimation, LoadImgListener listener) {
        load(ctx, url, iv, placeHolder, notAnimation, null, listener);
    }

    /**
     * 用 Fresco 预加载到内存缓存，完成或失败时回调
     */
    public static void displayImage(Context ctx, String url, ImageView iv, ControllerListener<ImageInfo> listener) {
        String fullUrl = getFileUrl(url);
        Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(fullUrl), ctx).subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(com.facebook.datasource.DataSource<Void> dataSource) {
                if (dataSource.isFinished()) listener.onFinalImageSet(fullUrl, null, null);
            }

            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<Void> dataSource) {
                listener.onFailure(fullUrl, dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void displayDrawable(Context ctx, ImageView iv, int resId) {
        Glide.with(ctx).load(resId).into(iv);
    }

    /**
     * 加载到 iv 并回调结果
     */
    public static void loadImage2(Context ctx, String url, ImageView iv, int placeHolder, LoadImgListener listener) {
        Glide.with(ctx).load(getFileUrl(url)).placeholder(placeHolder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadingFailed(url, iv);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadingComplete(url, iv, resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null);
                return false;
            }
        }).into(iv);
    }

    public static void glideLoadImage(String url, Context ctx, SimpleTarget<Bitmap> target) {
        Glide.with(ctx).asBitmap().load(getFileUrl(url)).into(target);
    }

    /**
     * 读取本地图片宽高
     */
    public static void getImageSize(Context ctx, String path, Function1<ImageSize, Unit> callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        callback.invoke(new ImageSize(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
    }

    /**
     * 按原图比例算出显示宽高：超出 max 时等比缩小，两边都小于 min 时等比放大到一边达到 min
     */
    public static int[] getWH(ImageSize size, ImageSize max, ImageSize min) {
        float w = size.width, h = size.height;
        if (w <= 0 || h <= 0) return new int[]{min.width, min.height};
        float scale = Math.min(1f, Math.min(max.width / w, max.height / h));
        w *= scale;
        h *= scale;
        if (w < min.width && h < min.height) {
            scale = Math.min(min.width / w, min.height / h);
            w *= scale;
            h *= scale;
        }
        return new int[]{(int) Math.min(w, max.width), (int) Math.min(h, max.height)};
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void showToastwithPic(Context context, int resId, String text) {
        LayoutImageToastBinding binding = LayoutImageToastBinding.inflate(LayoutInflater.from(context));
        binding.imageViewTitle.setImageResource(resId);
        binding.textViewContent.setText(text);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 搭讪礼物特效：自己发出的从下方放大飞入
     */
    public static void startAccostSendAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight() / 2f, 0f));
        set.setDuration(500).start();
    }

    /**
     * 搭讪礼物特效：收到的从大缩小并淡入
     */
    public static void startAccostReceiveAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        set.setDuration(500).start();
    }

    // ---------------- 文字、数字 ----------------

    public static String md5_code(String s) {
        return OtherUtil.INSTANCE.md5Code(s);
    }

    /**
     * 千分位，如 1234567 -> 1,234,567
     */
    public static String format3Num(Object num) {
        return OtherUtil.INSTANCE.format3Num(num);
    }

    public static String format2Num(int num) {
        return OtherUtil.INSTANCE.format2Num(num);
    }

    /**
     * 秒数转为 mm:ss
     */
    public static String getTimeStr2(int seconds) {
        return OtherUtil.INSTANCE.getTimeStr2(seconds);
    }

    public static String dateToDateHour(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 6 点到 18 点为白天
     */
    public static boolean getTimeState() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    public static int sumArray(int[] array, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) sum += array[i];
        return sum;
    }

    /**
     * 防止把 json 文本当消息发送，是 json 时提示并返回 true
     */
    public static boolean isSendJsonText(String text) {
        return OtherUtil.INSTANCE.isSendJsonText(text);
    }

    // ---------------- 剪贴板 ----------------

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getClipData(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) return "";
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    // ---------------- 文件 ----------------

    public static boolean existSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 删除目录及其下所有文件
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteDirectory(f.getAbsolutePath());
                else f.delete();
            }
        }
        return dir.delete();
    }

    /**
     * 打开安装包，通过 FileProvider（authority 为 包名.fileprovider）授权给安装器
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------- 应用信息 ----------------

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 渠道号取自 manifest 的 meta-data "CHANNEL"，没有时返回 null
     */
    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 组件（activity-alias）是否已被禁用；组件不存在时返回 false
     */
    public static boolean isComponentDisEnabled(String className) {
        try {
            return app().getPackageManager().getComponentEnabledSetting(new ComponentName(app(), className))
                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 切换桌面图标：禁用 disableName，启用 enableName
     */
    public static void changeIcon(String disableName, String enableName) {
        PackageManager pm = app().getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(app(), enableName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(app(), disableName), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 打开 QQ 会话，未安装 QQ 时提示
     */
    public static void openQQ(Context context, String qq) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.getInstance().showToast(context.getString(com.pelvonor.chat.R.string.pls_install_qq_first));
        }
    }
}
