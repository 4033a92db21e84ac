package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 轮播图的一页：按图片地址铺满显示
 */
public class LocalImageHolderView implements Holder<String> {
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        imageView.setImageURI(OtherUtils.getFileUrl(data));
    }
}
