package com.pelvonor.chatlibrary.widget.imagepicker;

import android.content.Context;
import android.content.Intent;

/**
 * 由应用提供的能力：打开申请权限的页面（intent 里带有 permissions、hint 等参数）。
 */
public interface IImagePickerBridge {
    void openRequestPermissionActivity(Context context, Intent intent);
}
