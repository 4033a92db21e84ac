/*
 * Shows a full-screen preview in a WTTextureView with a beauty settings dialog over it, and drives
 * a WTBeauty object that onCreate creates and initializes. Each lifecycle callback forwards to the
 * matching WTBeauty method behind a null check. The dialog opens on every onStart and whenever the
 * preview is tapped. Other code can reach the dialog and the WTBeauty instance through the two
 * getters.
 */
package com.pelvonor.chat.modules.me;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.brivivo.demo.wutasdk.WTBeauty;
import com.brivivo.wutasdk.view.WTTextureView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.modules.chatroom.fragment.BeautyDialogFragment;
import com.pelvonor.chat.utils.OtherUtils;


public class WTBeautyActivity extends BaseActivity {

    private WTTextureView mWTTextureView;
    private DialogFragment mBeautyDialogFragment;
    private WTBeauty mWTBeauty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wt_beauty);
        hideStatusBar();
        ImageView close = findViewById(R.id.close);
        // The close button's top margin is set to the status bar height, so the button sits below
        // the status bar area rather than under it.
        ConstraintLayout.LayoutParams close_params = (ConstraintLayout.LayoutParams) close.getLayoutParams();
        close_params.setMargins(0, OtherUtils.getStatusBarHeight(this), 0, 0);
        close.setLayoutParams(close_params);
        close.setOnClickListener(v -> {
            finish();
        });
        mWTTextureView = findViewById(R.id.wtTextureView);
        mWTTextureView.setOnClickListener(v -> {
            showBeautyPanel();
        });
        mBeautyDialogFragment = new BeautyDialogFragment();
        mWTBeauty = new WTBeauty();
        // initData gets the activity itself; the lifecycle forwards below start only after this
        // call.
        mWTBeauty.initData(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBeautyPanel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWTBeauty != null) {
            mWTBeauty.onResume();
        }
        // The screen stays on only while the activity is resumed; onPause clears the flag by
        // passing value 0 under the same mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mWTBeauty != null) {
            mWTBeauty.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWTBeauty != null) {
            mWTBeauty.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mWTBeauty != null) {
            mWTBeauty.onDestroy();
        }
        finish();
    }

    public void showBeautyPanel() {
        // Both onStart and a tap on the preview can ask for the panel. Showing a DialogFragment
        // that is already added would throw, so a request made while it is showing is ignored.
        if (mBeautyDialogFragment != null && !mBeautyDialogFragment.isAdded()) {
            mBeautyDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    public DialogFragment getBeautyDialogFragment() {
        return mBeautyDialogFragment;
    }

    public WTBeauty getWTBeauty() {
        return mWTBeauty;
    }
}
