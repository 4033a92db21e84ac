package com.pelvonor.chat.customview.webview;

/**
 * 承载 H5 页面的界面，供 JS 接口回调。
 */
public interface IWebViewPage {
    void loadUrl(String url);

    void close();

    void hideProgress();

    void onPageLoaded();
}
