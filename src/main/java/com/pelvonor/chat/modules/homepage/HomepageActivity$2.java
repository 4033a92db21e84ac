package com.pelvonor.chat.modules.homepage;

import android.graphics.Bitmap;
import android.view.View;

import com.pelvonor.common.image.LoadImgListener;

/**
 * Image-load listener that opens the video verification screen when loading ends. It opens on both
 * success and failure, so navigation never depends on the image loading.
 */
class HomepageActivity$2 implements LoadImgListener {

    final HomepageActivity activity;
    final String val$cover_filename;
    final String val$filename;
    final String val$avatar;
    final String val$nickname;
    final String val$sign;
    final String val$is_fav;
    final String val$room_cover;
    final String val$room_enter_cover;
    final String val$is_in_live;
    final String val$in_room;
    final String val$is_online;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Arguments are stored in order s..s10 and passed in that same order to
     * navToPlayVideoVerificationActivity. Swapping any two silently mixes up the profile values.
     */
    HomepageActivity$2(HomepageActivity activity, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10) {
        this.activity = activity;
        this.val$cover_filename = s;
        this.val$filename = s1;
        this.val$avatar = s2;
        this.val$nickname = s3;
        this.val$sign = s4;
        this.val$is_fav = s5;
        this.val$room_cover = s6;
        this.val$room_enter_cover = s7;
        this.val$is_in_live = s8;
        this.val$in_room = s9;
        this.val$is_online = s10;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view) {
        // A failed load still navigates. A cancelled load does not, so nothing opens in that case.
        activity.navToPlayVideoVerificationActivity(val$cover_filename, val$filename, val$avatar, val$nickname, val$sign, val$is_fav, val$room_cover, val$room_enter_cover, val$is_in_live, val$in_room, val$is_online);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        activity.navToPlayVideoVerificationActivity(val$cover_filename, val$filename, val$avatar, val$nickname, val$sign, val$is_fav, val$room_cover, val$room_enter_cover, val$is_in_live, val$in_room, val$is_online);
    }
}
