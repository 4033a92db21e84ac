/*
 * Wraps each subclass layout in a shared screen whose app bar holds a title, a back button and two
 * right-side buttons. onCreate sets the framework content to that shared layout, builds one
 * reusable set of constraint params that fills the area below the bar, and pushes the bar below
 * the status bar. The setContentView overrides insert any layout or view into the shared layout,
 * so subclasses must call them after super.onCreate. setTransparentAppBar edits those same params
 * so content can run under the bar.
 */
package com.pelvonor.chat.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;

/**
 * 需要在界面放一个App bar的Activity继承自这个类。
 * <p>
 * 它会把contentView放到app bar下面，在默认状态下，还会同时调整好自己所在的window的属性。
 */
public abstract class AppBarActivity extends RootActivity {
    private ConstraintLayout baseLayout;
    private ConstraintLayout appBar;
    private View contentView;
    private ConstraintLayout.LayoutParams contentLayoutParams;
    private TextView titleView;
    private ImageView backButton;
    private ImageView rightImageButton;
    private TextView rightTextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_app_bar);
        baseLayout = findViewById(R.id.baseLayout);
        // Height 0 with top and bottom constraints stretches the content exactly from the app
        // bar's bottom to the parent's bottom.
        contentLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        contentLayoutParams.topToBottom = R.id.appBar;
        contentLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        appBar = findViewById(R.id.appBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 状态栏透明时，把app bar下移到状态栏下面
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(this);
            appBar.setLayoutParams(layoutParams);
        }
        initBaseView();
    }

    private void initBaseView() {
        titleView = findViewById(R.id.title);

        backButton = findViewById(R.id.backButton);
        // The back button goes through onBackPressed, so overriding that changes its behavior.
        backButton.setOnClickListener(v -> onBackPressed());

        rightImageButton = findViewById(R.id.rightImageButton);
        // Both right buttons share the onRightButtonClick hook.
        rightImageButton.setOnClickListener(v -> onRightButtonClick());

        rightTextButton = findViewById(R.id.rightTextButton);
        rightTextButton.setOnClickListener(v -> onRightButtonClick());

    }

    @Override
    protected void setWindowAttributes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Colour 0 is fully transparent, so the app bar area shows through the status bar.
                getWindow().setStatusBarColor(0);
                setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.DARK);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout attributes, but the fixed content
        // params replace them anyway.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The passed params are ignored, and the shared constraint params always apply.
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Removing the old view keeps a single content view. Index 0 draws it first, so the app
        // bar stays on top.
        if (contentView != null) {
            baseLayout.removeView(contentView);
        }
        baseLayout.addView(view, 0, contentLayoutParams);
        contentView = view;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title also goes into the app bar's text view, which exists only after onCreate.
        titleView.setText(title);
    }

    public void setTransparentAppBar(boolean isTransparent) {
        // -1 clears a constraint. When transparent, content pins to the parent top and starts
        // under the bar. Because the params object is shared, a later setContentView keeps this
        // choice.
        contentLayoutParams.topToBottom = isTransparent ? -1 : R.id.appBar;
        contentLayoutParams.topToTop = isTransparent ? ConstraintSet.PARENT_ID : -1;
        if (contentView != null) {
            contentView.setLayoutParams(contentLayoutParams);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ConstraintLayout getAppBar() {
        return appBar;
    }

    public ImageView getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextButton() {
        return rightTextButton;
    }

    /**
     * Empty by default; subclasses override it to react to either right button.
     */
    protected void onRightButtonClick() {

    }
}
