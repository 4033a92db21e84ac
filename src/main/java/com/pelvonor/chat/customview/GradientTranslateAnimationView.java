/*
 * Fills the view with a multicolour gradient that scrolls endlessly, clipped to rounded corners
 * and optionally faded by an alpha mask. buildCache renders the gradient twice, end to end, into
 * one bitmap whenever the size, colours, orientation, radii or fading change. onDraw draws that
 * bitmap shifted by animatorValue in [0,1], so the shift wraps without a visible seam. The corner
 * and fading masks are applied with DST_IN inside a saved layer. The animator runs only while the
 * view is attached and visible; a global layout listener starts or stops it as visibility changes.
 */
package com.pelvonor.chat.customview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class GradientTranslateAnimationView extends FrameLayout {
    /**
     * startAnimation checks this, so no animator is created before attach or after detach.
     */
    private boolean isAttachedToWindow;
    /**
     * cachePaint is used only to render the cached bitmaps; paint is used only in onDraw. Under
     * DST_IN only the mask's alpha counts, so the opaque colour merely makes the mask fully
     * opaque.
     */
    private Paint cachePaint, paint;
    /**
     * Twice the view size along the scroll direction; null until the view has a non-zero size.
     */
    private Bitmap cache;
    private Bitmap radiusCache;
    private Bitmap fadingCache;
    /**
     * DST_IN keeps the existing layer pixels only where the mask has alpha, scaled by that alpha.
     */
    private PorterDuffXfermode porterDuffXfermode;

    private int[] colors;
    /**
     * Gradient stop positions, one per entry of colors; both arrays are built together by
     * setColors.
     */
    private float[] indexes;
    private Orientation orientation = Orientation.HORIZONTAL;
    private ValueAnimator animator;
    /**
     * The animator's latest value, 0 to 1; it scales the cache offset in onDraw.
     */
    private float animatorValue;
    /**
     * Length of one full scroll cycle in milliseconds.
     */
    private long duration = 2400;
    private int width, height;
    private float bottomLeftRadius, bottomRightRadius, topRightRadius, topLeftRadius;
    private int[] fadingColors;
    private float[] fadingIndexes;
    private Orientation fadingOrientation = Orientation.VERTICAL;

    public GradientTranslateAnimationView(Context context) {
        this(context, null);
    }

    public GradientTranslateAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTranslateAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this line the gradient would never be
        // drawn.
        setWillNotDraw(false);
        cachePaint = new Paint();
        cachePaint.setAntiAlias(true);
        cachePaint.setColor(Color.RED);

        paint = new Paint();
        paint.setAntiAlias(true);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // buildCache returns early here because the size is still 0; the cache is built later in
        // onSizeChanged.
        setColors(new int[]{0xFF00FF8F, 0xFF4781FF, 0xFFFE00FF, 0xFFFF5800, 0xFFFFDD00});

        // 8 dp converted to pixels, applied to all four corners.
        setRadius(8 * getResources().getDisplayMetrics().density);


    }

    /**
     * Runs on every layout pass. startAnimation first cancels the running animator, so each pass
     * while visible restarts the cycle from 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
        if (getVisibility() != (View.VISIBLE)) {
            stopAnimation();
            return;
        }
        startAnimation();
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the listener stays on the tree only while
        // attached.
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        isAttachedToWindow = true;
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        isAttachedToWindow = false;
        stopAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Every bitmap is sized to the view, so all of them are rebuilt on each size change.
        buildCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cache == null) {
            return;
        }
        // The offscreen layer keeps the DST_IN masks from erasing anything drawn beneath this
        // view.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        // The 180° turn about the centre also flips the masks, so the top-left radius lands at the
        // bottom right on screen.
        canvas.rotate(180, getWidth() / 2f, getHeight() / 2F);
        paint.setXfermode(null);
        if (orientation == Orientation.HORIZONTAL) {
            // Width 200 and value 0.25 draw the cache at x -50, showing cache columns 50 to 250.
            // At value 1 the second copy fills the view exactly as the first did at 0.
            canvas.drawBitmap(cache, -width * animatorValue, 0, paint);
        } else {
            canvas.drawBitmap(cache, 0, -height * animatorValue, paint);
        }

        // The corner mask and the fading mask are applied one after another, and each multiplies
        // into the layer's alpha.
        if (radiusCache != null) {
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(radiusCache, 0, 0, paint);
        }
        if (fadingCache != null) {
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(fadingCache, 0, 0, paint);
        }
        canvas.restoreToCount(sc);
    }

    private void startAnimation() {

        // Cancelling first means repeated calls never leave two animators running.
        stopAnimation();
        if (isAttachedToWindow && getVisibility() == (View.VISIBLE)) {
            // A linear, endlessly restarting 0→1 ramp; each update stores the value and redraws.
            animator = ValueAnimator.ofFloat(0, 1F);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                animatorValue = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void buildCache() {
        // Setters called before layout do nothing here; onSizeChanged rebuilds once the size is
        // known.
        if (width <= 0 || height <= 0) {
            return;
        }
        // One copy of the gradient is drawn into a temporary bitmap, copied twice end to end into
        // cache, then recycled.
        Bitmap gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        LinearGradient gradient;
        if (orientation == Orientation.HORIZONTAL) {
            gradient = new LinearGradient(0, 0, gradientBitmap.getWidth(), 0, colors, indexes, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, 0, gradientBitmap.getHeight(), colors, indexes, Shader.TileMode.CLAMP);
        }
        Canvas bitmapCanvas = new Canvas(gradientBitmap);
        cachePaint.setShader(gradient);
        bitmapCanvas.drawPaint(cachePaint);

        if (orientation == Orientation.HORIZONTAL) {
            cache = Bitmap.createBitmap(width * 2, height, Bitmap.Config.ARGB_8888);
            Canvas ca = new Canvas(cache);
            ca.drawBitmap(gradientBitmap, 0, 0, null);
            ca.drawBitmap(gradientBitmap, width, 0, null);
            gradientBitmap.recycle();
        } else {
            cache = Bitmap.createBitmap(width, height * 2, Bitmap.Config.ARGB_8888);
            Canvas ca = new Canvas(cache);
            ca.drawBitmap(gradientBitmap, 0, 0, null);
            ca.drawBitmap(gradientBitmap, 0, height, null);
            gradientBitmap.recycle();
        }

        // Built only when some radius is non-zero; otherwise null, so onDraw skips that mask.
        if (bottomLeftRadius != 0 || bottomRightRadius != 0 || topRightRadius != 0 || topLeftRadius != 0) {

            // Each radius is capped at half the shorter side: for 300×60, min = 30, so a radius of
            // 40 becomes 30.
            float min = Math.min(width, height) / 2F;
            float bottomLeftRadius = this.bottomLeftRadius > min ? min : this.bottomLeftRadius;
            float bottomRightRadius = this.bottomRightRadius > min ? min : this.bottomRightRadius;
            float topRightRadius = this.topRightRadius > min ? min : this.topRightRadius;
            float topLeftRadius = this.topLeftRadius > min ? min : this.topLeftRadius;
            radiusCache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas ca = new Canvas(radiusCache);
            Path path = new Path();
            // Traces the outline clockwise from the top-left. Each arcTo sweeps 90° starting at
            // 270, 0, 90 and 180 for the top-right, bottom-right, bottom-left and top-left
            // corners.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(width - topRightRadius, 0);
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 270, 90);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.lineTo(0, topLeftRadius);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), 180, 90);
            path.close();

            // The shader is cleared so the path fills with the opaque paint colour, which gives a
            // fully opaque mask inside the outline.
            cachePaint.setShader(null);
            ca.drawPath(path, cachePaint);


        } else {
            radiusCache = null;
        }

        // Built only after setFading has supplied both arrays.
        if (fadingColors != null && fadingIndexes != null) {
            fadingCache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            LinearGradient fadingGradient;
            if (fadingOrientation == Orientation.HORIZONTAL) {
                fadingGradient = new LinearGradient(0, 0, fadingCache.getWidth(), 0, fadingColors, fadingIndexes, Shader.TileMode.CLAMP);
            } else {
                fadingGradient = new LinearGradient(0, 0, 0, fadingCache.getHeight(), fadingColors, fadingIndexes, Shader.TileMode.CLAMP);
            }
            cachePaint.setShader(fadingGradient);
            Canvas ca = new Canvas(fadingCache);
            ca.drawPaint(cachePaint);
        } else {
            fadingCache = null;
        }

    }


    /**
     * Throws when fewer than three colours are given. The array grows by two: the input sits at
     * indexes 1..n, and both ends get the halfway blend of the last and first colours, so the two
     * tiled copies meet without a jump. With step = 1/n the positions are 0, step/2, then step
     * apart, then 1; for n = 5 that is 0, 0.1, 0.3, 0.5, 0.7, 0.9, 1.
     */
    public void setColors(int[] colors) {
        if (colors.length < 3) {
            throw new RuntimeException("参数错误, 颜色数组长度不能小于3");
        }
        int[] color = new int[colors.length + 2];
        System.arraycopy(colors, 0, color, 1, colors.length);

        float oneJu = 1.0f / colors.length;
        float[] position = new float[color.length];
        position[0] = 0;
        position[1] = oneJu / 2f;
        position[position.length - 1] = 1;
        for (int i = 2; i < position.length - 1; i++) {
            position[i] = position[i - 1] + oneJu;
        }
        color[color.length - 1] = color[0] = (int) new ArgbEvaluator().evaluate(0.5f, colors[colors.length - 1], colors[0]);
        this.colors = color;
        indexes = position;
        buildCache();
    }

    /**
     * Restarts the animator with the new duration; it takes effect only while attached and
     * visible.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        startAnimation();
    }

    /**
     * Rebuilds the cache; the running animator carries on with its current value.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        buildCache();
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    /**
     * Radii are in pixels, and buildCache clamps them.
     */
    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
        buildCache();
    }

    /**
     * Each alpha, 0 to 1, is scaled to 0–255 and cast to int, so 0.5 gives 127. The colour channel
     * is irrelevant under DST_IN. LinearGradient requires alphas and indexes to have equal length.
     */
    public void setFading(Orientation orientation, float[] alphas, float[] indexes) {
        fadingOrientation = orientation;
        fadingColors = new int[alphas.length];
        for (int i = 0; i < fadingColors.length; i++) {
            fadingColors[i] = Color.argb((int) (alphas[i] * 255), 0xFF, 0x0, 0x0);
        }
        fadingIndexes = indexes;
        buildCache();
    }

    public enum Orientation {

        HORIZONTAL,
        VERTICAL,
    }
}
