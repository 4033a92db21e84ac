/*
 * Shows a web page in a centred dialog and acts as the IWebViewPage host that the page's
 * JavaScript bridge reports back to. getInstance hands out one shared object: callers set a URL
 * and call show. show builds the Dialog once, loads the URL through WebViewUtils and wires its
 * error and settings callbacks. A delayed closeRunnable serves as a load timeout: onPageLoaded
 * cancels it, and otherwise errorDismiss toasts and may close the dialog. Dismissing destroys the
 * WebView and clears the shared instance, and isLoaded holds back loadUrl until the page reports
 * it has loaded.
 */
package com.pelvonor.chat.customview.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RoomActivityDialog implements IWebViewPage {

    private String url;

    private static RoomActivityDialog _instance = null;

    private Dialog popupWindow;

    private WebView webView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Whether a load error or timeout also closes the dialog; true until the settings callback in
     * show replaces it.
     */
    private Boolean isErrorClose = true;

    /**
     * Set by onPageLoaded and never cleared on this object; loadUrl ignores calls until it is
     * true.
     */
    private boolean isLoaded = false;

    private boolean showLoading = true;

    /**
     * Kept as one object so removeCallbacks in onPageLoaded and the dismiss listener can cancel
     * the same pending timeout.
     */
    private Runnable closeRunnable = () -> errorDismiss();

    public static RoomActivityDialog getInstance() {
        if (_instance == null) {
            _instance = new RoomActivityDialog();
        }
        return _instance;
    }

    /**
     * Returns the static instance, which is this object only when it was obtained from
     * getInstance.
     */
    public RoomActivityDialog setUrl(@Nullable String url) {
        this.url = url;
        return _instance;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setStatusBarStyle(Window window, boolean isTransparent, boolean isStatusFontDark) {
        // Below Android M this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Dark icons set LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN; light icons reset all system
            // UI visibility flags to 0.
            if (isStatusFontDark) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(0);
            }

            if (isTransparent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // MIUI: dark status bar icons
            Class<? extends Window> clazz = window.getClass();
            try {
                // Both vendor blocks use reflection and swallow every exception, so on devices
                // without these fields they have no effect.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask; using darkModeFlag as the mask changes
                // only that bit, setting it for dark icons and clearing it otherwise.
                extraFlagField.invoke(window, isStatusFontDark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
            }

            // Flyme: dark status bar icons
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field MEIZU_FLAG_DARK_STATUS_BAR_ICON = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                MEIZU_FLAG_DARK_STATUS_BAR_ICON.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = MEIZU_FLAG_DARK_STATUS_BAR_ICON.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isStatusFontDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(Context context) {
        showLoading = true;
        // The Dialog and its listeners are built only while popupWindow is null; hide clears it,
        // so the next show rebuilds everything.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_activity, null);
            popupWindow = new Dialog(context, 0);
            Window window = popupWindow.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // On Lollipop and later this undoes the KitKat translucent flag and instead draws a
            // transparent status bar over a full-screen layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, on a 1080-pixel-wide screen where 40dp is 120px, the dialog is 960px
            // wide.
            lp.width = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(40);
            lp.height = OtherUtils.getScreenHeight(context) - OtherUtils.dpToPx(120);
            window.setAttributes(lp);
            window.setDimAmount(0.1f);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contentView.setFitsSystemWindows(true);
            // Runs after the flags above, so on Android M and later it clears the translucent flag
            // again and replaces the visibility flags, dropping LAYOUT_STABLE.
            setStatusBarStyle(window, false, true);
            popupWindow.setContentView(contentView);
            popupWindow.setCancelable(true);
            popupWindow.setCanceledOnTouchOutside(true);

            View closeImageView = popupWindow.findViewById(R.id.close);
            closeImageView.setOnClickListener(view -> hide(context));

            refreshLayout = popupWindow.findViewById(R.id.customSwipeRefreshLayout);
            refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
            refreshLayout.setOnRefreshListener(() -> {
                if(webView != null){
                    webView.reload();
                }
            });

            // Back press, outside touch and hide all end here: the pending timeout is cancelled
            // before the WebView is destroyed, and clearing _instance makes getInstance create a
            // new object next time.
            popupWindow.setOnDismissListener(dialogInterface -> {
                if (webView != null) {
                    webView.removeCallbacks(closeRunnable);
                    webView.destroy();
                }
                PopLoading.INSTANCE.hide();
                refreshLayout.setRefreshing(false);
                _instance = null;
            });
        }
        // With no URL the dialog shows its previous content and no load or timeout is started.
        if (url != null && !url.isEmpty()) {
            webView = popupWindow.findViewById(R.id.webView);
            // Loading an empty document first clears whatever page the reused WebView showed
            // before.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            WebViewUtils.INSTANCE.initWebViewSet(url,
                    webView, context, false, this, null, () -> {
                        errorDismiss();
                        return null;
                    }, (showTitle,titleValue,showLoading,canRefresh,isErrorClose,delay,isTransparent)->{
                        if(showLoading){
                            PopLoading.INSTANCE.setText(context.getString(R.string.pop_loading)).show(context);
                            }
                        this.isErrorClose = isErrorClose;
                        if(delay>0){
                            webView.postDelayed( closeRunnable, delay);
                        }
                        refreshLayout.setEnabled(canRefresh);
                        return null;
            });
        }

        popupWindow.show();
    }

    public void hide(Context context) {
        if (popupWindow != null) {
            PopLoading.INSTANCE.hide();
            refreshLayout.setRefreshing(false);
            Activity activity = OtherUtils.scanForActivity(context);
            // Dismiss is skipped when no host activity is found or it is finishing, yet
            // popupWindow is still cleared; then the dismiss listener does not run and _instance
            // stays set.
            if(activity != null && !activity.isFinishing()){
                popupWindow.dismiss();
            }
            popupWindow = null;

        }
    }

    @Override
    public void hideProgress() {
        // The loading popup is only hidden once show has attached a WebView.
        if(webView != null){
            PopLoading.INSTANCE.hide();
        }
    }

    @Override
    public void onPageLoaded() {
        isLoaded = true;
        if(webView != null){
            // Posting runs the cancel and hide on the WebView's thread, since the caller may be
            // the JavaScript bridge thread.
            webView.post(() -> {
                webView.removeCallbacks(closeRunnable);
                hideProgress();
            });
        }
    }

    @Override
    public void close() {
        if (popupWindow != null) {
            hide(popupWindow.getContext());
        }
    }

    /**
     * Serves both load errors and the timeout: while the dialog exists it always toasts and hides
     * progress, but closes only when isErrorClose is true.
     */
    private void errorDismiss() {
        if (popupWindow != null) {
            ToastUtils.getInstance().showToast(MyApplication.applicationContext.getResources().getString(R.string.toast_failed_to_load_and_heck_network));
            hideProgress();
            if(isErrorClose){
                hide(popupWindow.getContext());
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        // Carries javascript: callbacks such as those from LKJSObject.getdata; calls made before
        // the page reports loaded, or with no WebView, are dropped rather than queued.
        if (webView != null && isLoaded) {
            webView.post(() -> {
                webView.loadUrl(url);
            });
        }
    }
}
