/*
 * Hosts a room game page in a transparent WebView. Every constructor runs init, which blanks the
 * page, installs a WebViewClient, enables JavaScript and registers the view itself as the "APPJs"
 * JavaScript object. Callers pass a URL to setUrl, which rewrites it through
 * OtherUtils.replaceUrlStr, and then call loadUrl(). Page script can call startTalk and endTalk,
 * which are posted to the view's thread and forwarded to the OnOperateListener. clear blanks the
 * page and drops the navigation history.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;

import java.util.Map;

public class RoomGameWebView extends WebView {

    public static final String TAG = "RoomGameWebView";
    /**
     * Holds the already-rewritten address used by loadUrl(); it is null until setUrl is called.
     */
    private String url;

    private OnOperateListener listener;

    public interface OnOperateListener {
        void onStartTalk();

        void onEndTalk();
    }

    public RoomGameWebView(Context context) {
        super(context);
        init();
    }

    public RoomGameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomGameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoomGameWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RoomGameWebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init();
    }


    private void init() {
        // Color 0 is fully transparent; the background drawable's alpha is also zeroed so the view
        // shows what lies behind it.
        setBackgroundColor(0);
        if (getBackground() != null) {
            getBackground().setAlpha(0);
        }
        // Loads an empty document at once, so the view shows nothing until loadUrl is called.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows is rewritten the same way as setUrl and loaded in
                // this same view. Returning true stops WebView from handing the link to another
                // app.
                url = OtherUtils.replaceUrlStr(url);
                Log.d(TAG, "shouldOverrideUrlLoading: url: " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: url: " + url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: url: " + url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the page is replaced with blank content instead of the WebView's
                // error page.
                loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                Log.e(TAG, "onReceivedError: errorCode: " + errorCode + " description：" + description + " failingUrl: " + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any certificate error abort the load.
                handler.cancel();
                Log.e(TAG, "onReceivedSslError: ");
            }
        });
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Lets page script open windows without a user gesture.
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, hence the version check.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page script reaches this object as APPJs; from API 17 on, only methods marked
        // @JavascriptInterface are callable.
        addJavascriptInterface(this, "APPJs");
    }

    public void setUrl(String url) {
        this.url = OtherUtils.replaceUrlStr(url);
        Log.d(TAG, "setUrl: " + this.url);
    }

    public void loadUrl() {
        loadUrl(url);
    }

    public void clear() {
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearHistory();
    }

    @JavascriptInterface
    public void startTalk() {
        // JavaScript bridge calls arrive on a WebView background thread, so post moves the
        // callback onto the view's UI thread. The listener is read when the Runnable runs and may
        // be null.
        post(() -> {
            if (listener != null) {
                listener.onStartTalk();
            }
        });
    }

    @JavascriptInterface
    public void endTalk() {
        post(() -> {
            if (listener != null) {
                listener.onEndTalk();
            }
        });
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }


}
