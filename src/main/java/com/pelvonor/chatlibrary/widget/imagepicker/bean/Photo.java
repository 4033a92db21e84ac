package com.pelvonor.chatlibrary.widget.imagepicker.bean;

/**
 * 选择结果里的私密照片。
 */
public class Photo {
}
