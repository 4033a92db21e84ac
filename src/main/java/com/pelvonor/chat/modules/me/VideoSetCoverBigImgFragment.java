/*
 * Pager page for one extracted cover frame: it takes a file path through its arguments and shows
 * that image, full size, in the inflated ImageView.
 */
package com.pelvonor.chat.modules.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.utils.OtherUtils;

public class VideoSetCoverBigImgFragment extends BaseFragment{
    private ImageView imageView;
    private String filePath;

    /**
     * The path is kept in the arguments bundle under "filePath", so a recreated fragment can read
     * it again.
     */
    public static VideoSetCoverBigImgFragment newInstance(String filePath){
        Bundle args = new Bundle();
        VideoSetCoverBigImgFragment fragment = new VideoSetCoverBigImgFragment();
        args.putString("filePath",filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the inflated layout is the ImageView itself and is returned directly as the
        // page view.
        imageView = (ImageView) inflater.inflate(R.layout.item_me_video_set_cover_vpager, container, false);
        if(getArguments() != null && getArguments().get("filePath") != null){
            filePath = getArguments().getString("filePath");
        }
        return imageView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is done once the host activity exists; filePath stays null when the argument was
        // absent.
        OtherUtils.displayImage(getContext(), filePath, imageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
