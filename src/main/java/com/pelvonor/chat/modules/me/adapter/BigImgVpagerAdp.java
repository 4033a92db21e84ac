package com.pelvonor.chat.modules.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.modules.me.VideoSetCoverBigImgFragment;

import java.util.List;

public class BigImgVpagerAdp extends FragmentStatePagerAdapter {
    private List<Image> imgList;

    public BigImgVpagerAdp(FragmentManager fm, List<Image> imgList) {
        super(fm);
        this.imgList = imgList;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so edits to the list appear on screen.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        String uriString = "file://" + imgList.get(position).getFilename();
        return VideoSetCoverBigImgFragment.newInstance(uriString);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an exception.
        return imgList == null ? 0 : imgList.size();
    }
}
