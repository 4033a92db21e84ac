/*
 * Inflates the loading layout into a given parent view and starts an animated WebP on its spinner
 * image, exposing the three loading views and a visibility switch.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.util.ImageLoader;

public class LoadingLayout {

    public ImageView iv_loading_bg;
    public ImageView imageView_loading;
    public TextView textView_loading;

    private View mRootView;

    public LoadingLayout(Context context, View rootView) {

        // Because a root is given, LayoutInflater attaches the layout and returns that root, so
        // mRootView is the passed-in parent and setVisibility shows or hides the whole parent;
        // rootView must be a ViewGroup.
        mRootView = LayoutInflater.from(context).inflate(R.layout.loading_layout, (ViewGroup) rootView);

        initViews();
    }

    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    private View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    private void initViews() {
        iv_loading_bg = (ImageView) findViewById(R.id.iv_loading_bg);
        imageView_loading = (ImageView) findViewById(R.id.imageView_loading);
        textView_loading = (TextView) findViewById(R.id.textView_loading);

        ImageView view = imageView_loading;
        if (view.getContext() != null) {
            ImageLoader.INSTANCE.displayAnimatedWebp(view.getContext(), R.drawable.webp_loading_colours, view);
        }
    }
}
