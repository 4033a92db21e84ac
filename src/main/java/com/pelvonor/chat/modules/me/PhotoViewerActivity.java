/*
 * Pages full screen through a list of image URLs taken from the intent. It opens at the index in
 * the "id" extra and shows a 1-based "n/total" title. Each page is a PhotoViewFragment, and a tap
 * on it calls setTopTitleVisibility, which toggles the top bar only when the flag is
 * "dynamiclist". Swiping is locked when the viewer does not own the photos, unless the flag is
 * "dynamiclist". The window is marked secure.
 */
package com.pelvonor.chat.modules.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 照片全屏查看
 */
public class PhotoViewerActivity extends BaseActivity {


    /**
     * Replaced from the intent in onCreate and never null after that.
     */
    private ArrayList<String> mPhoto_list = new ArrayList<>();
    private int mPosition;
    private int uid;
    private TextView mTitle;
    private RelativeLayout mTopFloat;
    private String mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds false while the base class's
        // onCreate runs.
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_photoviewer);

        forbiddenScreenCapture();
        // The "id" extra is the starting page index, not a photo id; it defaults to 0.
        mPosition = getIntent().getIntExtra("id", 0);
        mPhoto_list = getIntent().getStringArrayListExtra("photo_list");
        if (mPhoto_list == null) mPhoto_list = new ArrayList<>();
        uid = getIntent().getIntExtra("uid", 0);
        mFlag = getIntent().getStringExtra("flag");
        initView();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_photoview_photo_location);
        mTopFloat = findViewById(R.id.top_float);
        NoScrollViewPager vp_photoviewer = findViewById(R.id.vp_photoviewer);
        // Locked only when both hold: someone else's photos, and a flag other than "dynamiclist".
        // Your own photos, or any list flagged "dynamiclist", can be swiped.
        vp_photoviewer.setNoScroll(uid != PreferenceManager.getInstance().getUserId() && !TextUtils.equals("dynamiclist", mFlag));
        vp_photoviewer.setAdapter(new PhotoViewerAdapter(getSupportFragmentManager()));
        // Evaluated left to right, so the int addition happens first: mPosition 0 with 5 photos
        // gives "1/5".
        String title = mPosition + 1 + "/" + mPhoto_list.size();
        mTitle.setText(title);
        vp_photoviewer.setCurrentItem(mPosition);
        vp_photoviewer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String title = position + 1 + "/" + mPhoto_list.size();
                mTitle.setText(title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.iv_photoviewer_back).setOnClickListener(v -> onBackPressed());
    }

    public class PhotoViewerAdapter extends FragmentStatePagerAdapter {


        public PhotoViewerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new fragment per position; FragmentStatePagerAdapter can destroy off-screen pages,
            // save their state and call this again when they return.
            PhotoViewFragment photoViewFragemnt = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ImageUrl", mPhoto_list.get(position));
            photoViewFragemnt.setArguments(bundle);
            return photoViewFragemnt;
        }

        @Override
        public int getCount() {
            return mPhoto_list == null ? 0 : mPhoto_list.size();
        }


    }

    /**
     * Slides the top bar out or in, depending on whether it is currently visible; with any flag
     * other than "dynamiclist" this does nothing.
     */
    public void setTopTitleVisibility() {
        if (TextUtils.equals("dynamiclist", mFlag)) {
            if (mTopFloat.getVisibility() == View.VISIBLE) {
                mTopFloat.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
                mTopFloat.setVisibility(View.GONE);
            } else {
                mTopFloat.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
                mTopFloat.setVisibility(View.VISIBLE);
            }
        }
    }


}
