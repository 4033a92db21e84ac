// Stand-in for the unserved DraggableImageViewer library: a full-screen pager of images loaded with Glide; a tap closes it.
package com.draggable.library.extension;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class ImageViewerHelper {

    public static class ImageInfo {
        final String url;

        public ImageInfo(String url) {
            this.url = url;
        }
    }

    /** thumbnails 的第 i 个（可为 null）在大图加载好之前作占位图 */
    public static void showImages(Context context, List<ImageView> thumbnails, List<ImageInfo> images, int position) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView view = new ImageView(context);
                ImageView thumbnail = thumbnails != null && i < thumbnails.size() ? thumbnails.get(i) : null;
                Glide.with(context).load(images.get(i).url).placeholder(thumbnail == null ? null : thumbnail.getDrawable()).into(view);
                view.setOnClickListener(v -> dialog.dismiss());
                container.addView(view, -1, -1);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    public static void showSimpleImage(Context context, ImageInfo image, ImageView thumbnail) {
        showImages(context, thumbnail == null ? null : Collections.singletonList(thumbnail), Collections.singletonList(image), 0);
    }
}
