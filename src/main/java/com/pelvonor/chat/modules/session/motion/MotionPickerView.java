/*
 * Hosts the motion picker. It inflates its own layout and finds the pager and the page-dot row
 * once inflation finishes. On show() it builds a fresh MotionView that fills the pager from the
 * list held by the attached MotionDialogFragment, and tapping the root layout dismisses that
 * fragment. setMotionDialogFragment has to be called before show(), because both the item list and
 * MotionView's cooldown state are read through that fragment.
 */
package com.pelvonor.chat.modules.session.motion;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.MotionList;
import com.pelvonor.chat.modules.chatroom.fragment.MotionDialogFragment;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class MotionPickerView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private ViewPager currentGiftPage;
    private MotionView motionView;
    private LinearLayout pageNumberLayout;
    private Activity activity;
    private MotionDialogFragment motionDialogFragment;

    public MotionPickerView(Context context) {
        super(context);
        init(context);
    }

    public MotionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MotionPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Finds the hosting Activity from a Context that may be wrapped; onClick checks that
        // Activity before dismissing.
        this.activity = OtherUtils.scanForActivity(context);
        LayoutInflater.from(context).inflate(R.layout.room_motion_picker_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        // Child views can only be found after inflation finishes, so the lookups happen here
        // rather than in init.
        super.onFinishInflate();
        setupMotionView();
    }

    private void setupMotionView() {
        findViewById(R.id.motionLayoutRoot).setOnClickListener(this);
        currentGiftPage = findViewById(R.id.scrPlugin);
        pageNumberLayout = findViewById(R.id.layout_scr_bottom);
    }

    public void show() {
        setVisibility(VISIBLE);
        showMotionView();
    }

    private void showMotionView() {
        // Each call creates a new MotionView, so grids and dots are rebuilt from scratch every
        // time the picker opens.
        motionView = new MotionView(activity, currentGiftPage, pageNumberLayout, this);
        // Any exception, including one from a fragment that was never set, is caught and printed,
        // and the pager is left without grids.
        try {
            List<MotionList.MotionItem> motionList = motionDialogFragment.getMotionItemList();
            motionView.showMotionGridView(motionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MotionView getMotionView() {
        return motionView;
    }

    public void setMotionDialogFragment(MotionDialogFragment motionDialogFragment) {
        this.motionDialogFragment = motionDialogFragment;
    }

    public MotionDialogFragment getMotionDialogFragment() {
        return motionDialogFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.motionLayoutRoot) {
            // Dismissal only runs while the Activity is not finishing and the fragment is
            // attached, so dismiss is never called on a fragment without a live host.
            if (activity != null && !activity.isFinishing()) {
                if (motionDialogFragment != null && motionDialogFragment.isAdded()) {
                    motionDialogFragment.dismiss();
                }
            }
        }
    }
}
