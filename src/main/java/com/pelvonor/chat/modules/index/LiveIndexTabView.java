/*
 * Draws one tab header from a Children style entry: a label with a remotely loaded icon on its
 * left and a rounded mask behind it. setData and setSelect act only when the value actually
 * changes, and both redraw through updateUI. updateUI sets the colours from the style and animates
 * the label into its selected look (scaled up, bold, opaque, mask shown) or its normal look
 * (normal size, 40% alpha, mask hidden). Selection is kept in this view's own field, not in View's
 * built-in selected state.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.SystemSkinModel;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.utils.OtherUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveIndexTabView extends ConstraintLayout {

    private Context context;
    private SystemSkinModel.Menu.Children data;
    /**
     * Backs the overridden isSelected; View.setSelected does not change it.
     */
    private boolean selected;
    private TextView nameView;
    private View maskView;
    private int iconSize;

    public LiveIndexTabView(Context context) {
        this(context, null);
    }

    public LiveIndexTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveIndexTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 32dp converted by screen density; at density 3 the minimum height is 96 px.
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
        this.context = context;
        iconSize = OtherUtils.dpToPx(16);
        LayoutInflater.from(context).inflate(R.layout.live_index_tab_view, this, true);
        nameView = findViewById(R.id.name);
        maskView = findViewById(R.id.mask);
        // The mask starts hidden when isXiaoXinDong returns true.
        if (MyApplication.getInstance().isXiaoXinDong()) {
            maskView.setVisibility(GONE);
        }
        setFocusable(true);
        setClickable(true);
    }

    private void updateUI() {
        if (data != null) {
            nameView.setText(data.getStyle().getLabel());
            loadIcon(data.getStyle().getIcon());
            // The mask uses background_selected_color when the style has one, and otherwise the
            // selected text colour.
            if (data.getStyle().getBackground_selected_color() != null) {
                maskView.setBackground(getBg(data.getStyle().getBackground_selected_color()));
            } else {
                maskView.setBackground(getBg(data.getStyle().getText_selected_color()));
            }
            if (isSelected()) {
                // Color.parseColor throws on a null or unparseable string, so the style's colours
                // must be valid, such as "#RRGGBB".
                nameView.setTextColor(Color.parseColor(data.getStyle().getText_selected_color()));
                nameView.getPaint().setFakeBoldText(true);
                // Cancelling first stops the previous animation's end action from running, so a
                // quick reselect cannot leave stale alpha or mask state.
                nameView.animate().cancel();
                // 1.167 × 12sp is about 14sp, so a 12sp label grows to roughly 14sp. Alpha and the
                // mask change only after the 100 ms scale ends.
                nameView.animate().scaleY(1.167f).scaleX(1.167f).setInterpolator(new LinearInterpolator()).withEndAction(() -> {
                    nameView.setAlpha(1f);
                    maskView.setVisibility(VISIBLE);
                }).setDuration(100).start();
            } else {
                nameView.setTextColor(Color.parseColor(data.getStyle().getText_normal_color()));
                nameView.getPaint().setFakeBoldText(false);
                nameView.animate().cancel();
                nameView.animate().scaleY(1f).scaleX(1f).setInterpolator(new LinearInterpolator()).setDuration(100).withEndAction(() -> {
                    nameView.setAlpha(.4f);
                    maskView.setVisibility(INVISIBLE);
                }).start();
            }
        }
    }

    private void loadIcon(String iconUrl) {
        ImageLoader.INSTANCE.loadImage(context, iconUrl, new Function1<Bitmap, Unit>() {
            @Override
            public Unit invoke(Bitmap bitmap) {
                if (bitmap != null) {
                    // The bitmap is forced to a 16dp square, ignoring its aspect ratio. Bounds are
                    // set by hand because setCompoundDrawables uses the drawable's existing
                    // bounds.
                    bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    nameView.setCompoundDrawables(drawable, null, null, null);
                }
                return null;
            }
        });
    }

    public void setData(SystemSkinModel.Menu.Children data) {
        // Children's equals decides what counts as the same data. A null first call stores null,
        // and updateUI then draws nothing.
        if (this.data == null || !this.data.equals(data)) {
            this.data = data;
            updateUI();
        }
    }

    public void setSelect(boolean select) {
        // An unchanged value skips the redraw, so changeTab calling setSelect on every header
        // restarts only the two that changed.
        if (this.selected != select) {
            this.selected = select;
            updateUI();
        }
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public GradientDrawable getBg(String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A 100 px radius gives a pill shape to any mask up to 200 px tall.
        gradientDrawable.setCornerRadius(100);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }
}
