/*
 * Shows one image full screen as a page of PhotoViewerActivity's pager, reading the URL from the
 * "ImageUrl" argument. An animated loading overlay stays up until the image load completes or
 * fails. Tapping the image asks the host activity to toggle its top bar, so this fragment must be
 * hosted by PhotoViewerActivity. The inflated view is kept and returned again whenever the view is
 * re-created.
 */
package com.pelvonor.chat.modules.me;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.image.LoadImgListener;

import pl.droidsonroids.gif.GifImageView;

public class PhotoViewFragment extends BaseFragment implements View.OnClickListener {

    private String mImageUrl;
    private PhotoView mIv;
    private View rootView;
    private GifImageView iv_GifImageView;
    private LinearLayout loading_layout;
    private ImageView loading_img;

    public PhotoViewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when no arguments were set, and is then passed to displayImage unchanged.
        mImageUrl = getArguments() != null ? getArguments().getString("ImageUrl") : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; later calls reuse rootView and the listeners already attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photo_view,container,false);
            mIv = rootView.findViewById(R.id.iv_photoview);
            iv_GifImageView = rootView.findViewById(R.id.iv_GifImageView);
            loading_img = rootView.findViewById(R.id.loading_img);
            loading_layout = rootView.findViewById(R.id.loading);
            mIv.setOnClickListener(this);
            iv_GifImageView.setOnClickListener(this);
        }
        // A view can have only one parent, so the kept view is detached from its old container
        // before being returned; adding it again while attached would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast below requires this drawable resource to inflate as an AnimationDrawable.
        loading_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.loading_img_anim));
        AnimationDrawable mShuangshouQiuDrawable = ((AnimationDrawable) loading_img.getDrawable());
        mShuangshouQiuDrawable.start();
        loading_layout.setVisibility(View.VISIBLE);
        mIv.setVisibility(View.VISIBLE);
        // Only the PhotoView is used for display; the GIF view stays hidden.
        iv_GifImageView.setVisibility(View.GONE);
        OtherUtils.displayImage(getActivity(), mImageUrl, mIv, new LoadImgListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                loading_layout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                OtherUtils.displayImage(getActivity(), mImageUrl, mIv);
                loading_layout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_photoview:
            case R.id.iv_GifImageView:
                // Throws ClassCastException if the fragment is hosted by any other activity.
                PhotoViewerActivity activity = (PhotoViewerActivity) requireActivity();
                activity.setTopTitleVisibility();
                break;
        }
    }

}
