// Stand-in for the unserved com.jiandanlangman.htmltextview library: a TextView showing HTML, with clickable links and images.
package com.jiandanlangman.htmltextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * setText 的字符串按 HTML 解析：a 标签点击时把 href 交给 setOnClickListener 设置的回调，
 * img 的图片与任一标签的 background 属性（作为整个控件的背景）由 ResourcesProvider 加载。
 */
public class HTMLTextView extends TextView {
    private static final Pattern BACKGROUND = Pattern.compile("background\\s*=\\s*[\"']([^\"']+)[\"']");
    private static ResourcesProvider resourcesProvider;

    private Function2<? super View, ? super String, Unit> onLinkClickListener;
    private boolean showBackground = true;
    private boolean backgroundSet;
    private String html;

    public HTMLTextView(Context context) {
        super(context);
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setResourcesProvider(ResourcesProvider provider) {
        resourcesProvider = provider;
    }

    public void setOnClickListener(Function2<? super View, ? super String, Unit> listener) {
        onLinkClickListener = listener;
    }

    public void setShowBackground(boolean show) {
        showBackground = show;
        updateBackground();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof Spanned || text == null) {
            super.setText(text, type);
            return;
        }
        String source = text.toString();
        html = source;
        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null));
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') sb.delete(sb.length() - 1, sb.length());
        for (URLSpan span : sb.getSpans(0, sb.length(), URLSpan.class)) {
            String href = span.getURL();
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onLinkClickListener != null) onLinkClickListener.invoke(widget, href);
                }
            }, sb.getSpanStart(span), sb.getSpanEnd(span), sb.getSpanFlags(span));
            sb.removeSpan(span);
        }
        if (sb.getSpans(0, sb.length(), ClickableSpan.class).length > 0) setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(sb, type);
        updateBackground();
    }

    private Drawable loadImage(String src) {
        AsyncDrawable drawable = new AsyncDrawable();
        String forHtml = html;
        if (resourcesProvider != null) resourcesProvider.loadDrawable(getContext(), src, d -> {
            if (d != null && forHtml == html) {
                int h = Math.round(getLineHeight() * 0.9f);
                int w = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * h / d.getIntrinsicHeight() : h;
                d.setBounds(0, 0, w, h);
                drawable.inner = d;
                drawable.setBounds(0, 0, w, h);
                setText(getText());
            }
            return Unit.INSTANCE;
        });
        return drawable;
    }

    private void updateBackground() {
        Matcher m = html == null ? null : BACKGROUND.matcher(html);
        String src = m != null && m.find() ? m.group(1) : null;
        if (src == null || !showBackground || resourcesProvider == null) {
            if (backgroundSet) setBackground(null);
            backgroundSet = false;
            return;
        }
        String forHtml = html;
        resourcesProvider.loadDrawable(getContext(), src, d -> {
            if (forHtml == html && showBackground) {
                setBackground(d);
                backgroundSet = true;
            }
            return Unit.INSTANCE;
        });
    }

    /** 图片加载完成前占位，完成后画出真正的图片 */
    private static final class AsyncDrawable extends Drawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
