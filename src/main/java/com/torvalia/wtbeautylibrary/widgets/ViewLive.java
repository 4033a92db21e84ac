package com.torvalia.wtbeautylibrary.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 直播间的一个视频窗口：记录绑定的 uid / 流 id 以及是推流（自己）还是拉流（他人）窗口。
 * 小窗口右上角有关闭按钮，点击回调 CloseVideoListener。
 */
public class ViewLive extends FrameLayout {

    public interface CloseVideoListener {
        void onCloseVideo();
    }

    private final TextureView textureView;
    private final ImageView closeVideoIcon;
    private String streamID = "";
    private String uid = "";
    private boolean publishView;
    private boolean playView;
    private CloseVideoListener closeVideoListener;

    public ViewLive(Context context) {
        this(context, null);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeVideoIcon = new ImageView(context);
        closeVideoIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeVideoIcon.setVisibility(GONE);
        closeVideoIcon.setOnClickListener(v -> {
            if (closeVideoListener != null) closeVideoListener.onCloseVideo();
        });
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(closeVideoIcon, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isPublishView() {
        return publishView;
    }

    public void setPublishView(boolean publishView) {
        this.publishView = publishView;
    }

    public boolean isPlayView() {
        return playView;
    }

    public void setPlayView(boolean playView) {
        this.playView = playView;
    }

    /**
     * 未绑定 uid 和流 id 的窗口视为空闲
     */
    public boolean isFree() {
        return TextUtils.isEmpty(streamID) && TextUtils.isEmpty(uid);
    }

    /**
     * 解除绑定，并移除渲染时加进来的视频视图
     */
    public void setFree() {
        streamID = "";
        uid = "";
        publishView = false;
        playView = false;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != textureView && child != closeVideoIcon) removeViewAt(i);
        }
    }

    public void setOnCloseVideoListener(CloseVideoListener listener) {
        closeVideoListener = listener;
    }

    public void showCloseVideoIcon() {
        closeVideoIcon.setVisibility(VISIBLE);
        closeVideoIcon.bringToFront();
    }

    public void hideCloseVideoIcon() {
        closeVideoIcon.setVisibility(GONE);
    }
}
