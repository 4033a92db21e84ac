/*
 * Waits for an image load to finish and then opens the video verification screen on the given
 * HomepageActivity, passing the eleven profile strings captured when this listener was built.
 * Success and failure both make the same navToPlayVideoVerificationActivity call with the same
 * arguments. Start and cancel do nothing. The loaded bitmap is never read, so the load only delays
 * the navigation.
 */
package com.pelvonor.chat.modules.homepage;

import android.graphics.Bitmap;
import android.view.View;

import com.pelvonor.common.image.LoadImgListener;

class HomepageActivity$2 implements LoadImgListener {

    /**
     * Receives the navigation call, and stays referenced for as long as the loader holds this
     * listener.
     */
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

    /**
     * Nothing happens at start; navigation waits for a completion or failure callback.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Arguments are stored in order and passed in that same order to
     * navToPlayVideoVerificationActivity. Swapping any two silently mixes up the profile values.
     */
    HomepageActivity$2(HomepageActivity activity, String cover_filename, String filename, String avatar, String nickname, String sign, String is_fav, String room_cover, String room_enter_cover, String is_in_live, String in_room, String is_online) {
        this.activity = activity;
        this.val$cover_filename = cover_filename;
        this.val$filename = filename;
        this.val$avatar = avatar;
        this.val$nickname = nickname;
        this.val$sign = sign;
        this.val$is_fav = is_fav;
        this.val$room_cover = room_cover;
        this.val$room_enter_cover = room_enter_cover;
        this.val$is_in_live = is_in_live;
        this.val$in_room = in_room;
        this.val$is_online = is_online;
    }

    /**
     * A cancelled load never navigates, so the screen is not opened in that case.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * Failure still navigates, so an image that cannot load does not block the screen from
     * opening.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view) {
        activity.navToPlayVideoVerificationActivity(val$cover_filename, val$filename, val$avatar, val$nickname, val$sign, val$is_fav, val$room_cover, val$room_enter_cover, val$is_in_live, val$in_room, val$is_online);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        activity.navToPlayVideoVerificationActivity(val$cover_filename, val$filename, val$avatar, val$nickname, val$sign, val$is_fav, val$room_cover, val$room_enter_cover, val$is_in_live, val$in_room, val$is_online);
    }
}
