/*
 * Image view that displays a blurred copy of each bitmap it is given. Each bitmap is shrunk,
 * blurred with RenderScript on one background thread, scaled back to its original size, then
 * posted to the UI thread. Each request stores a fresh random token in uuid, and a finished result
 * is shown only if its token is still the latest, so a slow earlier blur cannot replace a newer
 * image. The worker exists only between attach and detach, and requests made outside that window
 * are dropped.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlurImageView extends AppCompatImageView {

    public final static float DEFAULT_BLUR_RADIUS = 10.f;
    /**
     * Percentage of the source size used for blurring; 25 turns a 400x200 bitmap into 100x50.
     */
    public final static int DEFAULT_SAMPLE_FACTOR = 25;

    private float blurRadius = DEFAULT_BLUR_RADIUS;
    private int sampleFactor = DEFAULT_SAMPLE_FACTOR;

    private Context context;
    private String uuid;

    private ExecutorService createBlurBitmapThreadPool;

    public BlurImageView(Context context) {
        this(context, null);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (createBlurBitmapThreadPool != null) {
            createBlurBitmapThreadPool.shutdownNow();
        }
        // A new executor on every attach, because detach shuts the old one down and a shut-down
        // executor refuses new work.
        createBlurBitmapThreadPool = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (createBlurBitmapThreadPool != null) {
            createBlurBitmapThreadPool.shutdownNow();
            createBlurBitmapThreadPool = null;
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Routed through setImageBitmap so resource images are blurred as well.
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            String uuid = UUID.randomUUID().toString();
            this.uuid = uuid;
            createBlurBitmap(this.context, bitmap, blurRadius, sampleFactor, result -> {
                post(() -> {
                    if (uuid.equals(this.uuid)) {
                        super.setImageBitmap(result);
                    }
                });
            });
        } else {
            // Clearing the token makes any pending blur result be discarded when it arrives.
            this.uuid = null;
            super.setImageBitmap(bitmap);
        }
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
    }

    public float getSampleFactor() {
        return sampleFactor;
    }

    public void setSampleFactor(int factor) {
        sampleFactor = factor;
    }

    public void createBlurBitmap(Context context, Bitmap source, float radius, int factor, CreateBlurBitmapCallback callback) {
        // With no callback, or no live executor (before attach or after detach), the request is
        // skipped and no image is set.
        if (callback != null && createBlurBitmapThreadPool != null && !createBlurBitmapThreadPool.isShutdown()) {
            createBlurBitmapThreadPool.execute(() -> {
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * factor / 100f), (int) (source.getHeight() * factor / 100f), false);
                Bitmap input;
                // The blur kernel below uses Element.U8_4, which matches ARGB_8888, so bitmaps in
                // other configs are first copied pixel by pixel into an ARGB_8888 bitmap.
                if (scaleBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                    int width = scaleBitmap.getWidth();
                    int height = scaleBitmap.getHeight();
                    int[] pixels = new int[width * height];
                    scaleBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    input = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    input.setPixels(pixels, 0, width, 0, 0, width, height);
                } else {
                    input = scaleBitmap;
                }
                ScriptIntrinsicBlur intrinsicBlur;
                RenderScript renderScript = RenderScript.create(context);
                Allocation in = Allocation.createFromBitmap(renderScript, input);
                intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation out = Allocation.createTyped(renderScript, in.getType());
                // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
                intrinsicBlur.setRadius(radius);
                intrinsicBlur.setInput(in);
                intrinsicBlur.forEach(out);
                Bitmap result = Bitmap.createBitmap(input);
                out.copyTo(result);
                // Filtered upscaling back to the source size also smooths the low-resolution blur.
                Bitmap blurResult = Bitmap.createScaledBitmap(result, source.getWidth(), source.getHeight(), true);
                // Runs on the worker thread; the callback from setImageBitmap posts to the UI
                // thread itself.
                callback.onCallback(blurResult);
                out.destroy();
                in.destroy();
                intrinsicBlur.destroy();
                renderScript.destroy();
            });
        }
    }

    public interface CreateBlurBitmapCallback {
        void onCallback(Bitmap bitmap);
    }
}
