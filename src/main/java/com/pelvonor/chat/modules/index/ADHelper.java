/*
 * Sets up an image banner from a list of banner entries and turns an entry's action string into
 * navigation. bannerViewConfig shows the images in bannerData and, on a tap, takes the entry at
 * the same position in listData and passes its custom payload to setClick, so the two lists must
 * line up by index. setClick checks the action against a fixed set of keywords and opens the
 * matching screen, web page, dialog, call or room. An unknown action does nothing.
 */
package com.pelvonor.chat.modules.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.model.BannerBean;
import com.pelvonor.chat.model.Custom;
import com.pelvonor.chat.model.Params;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class ADHelper {
    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static ADHelper _instance;

    public static ADHelper getInstance() {
        if (_instance == null) {
            _instance = new ADHelper();
        }
        return _instance;
    }

    /**
     * Returns without changing the banner if any argument is null.
     */
    public void bannerViewConfig(ConvenientBanner<String> banner, Context context, List<BannerBean> listData, ArrayList<String> bannerData) {
        if (banner == null || context == null || listData == null || bannerData == null) return;

        // The click position indexes listData, so listData needs at least as many entries as
        // bannerData, or get throws IndexOutOfBoundsException.
        banner.setPages(LocalImageHolderView::new, bannerData).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> setClick(context, listData.get(position).getCustom()));
        // With two or more images, the dots are shown and auto-scroll runs every 5000 ms. The
        // timer starts only when the banner is not already turning, so calling this again does not
        // restart it.
        banner.setPointViewVisible(bannerData.size() > 1);
        if (bannerData.size() > 1) {
            if (!banner.isTurning()) {
                banner.startTurning(5000);
                banner.setCanLoop(true);
            }
        } else {
            // With one image or none, scrolling and looping stop. The touch listener returns true
            // only for ACTION_MOVE, so drags are consumed and the page cannot be swiped, while
            // taps still reach the click listener.
            banner.stopTurning();
            banner.setCanLoop(false);
            banner.getViewPager().setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        }
    }

    /**
     * custom must be non-null. Most actions are matched ignoring case, but the last three branches
     * use TextUtils.equals and need an exact, case-sensitive match. A null action, or a required
     * param that is missing, ends the method with no effect.
     */
    public void setClick(Context context, Custom custom) {
        String action = custom.getAction();
        Params params = custom.getParams();

        if (action == null) {
            return;
        }

        if (action.equalsIgnoreCase("url")) {
            if (params == null || params.getLink() == null) {
                return;
            }

            H5.INSTANCE.url(params.getLink());

        } else if (action.equalsIgnoreCase("pay")) {
            context.startActivity(new Intent(context, RechargeActivity.class).putExtra("from", CreateInType.VIDEO_LIST_ACTIVITY.getValue()));

        } else if (action.equalsIgnoreCase("update")) {
            PopLoading.INSTANCE.setText(context.getString(R.string.check_tips)).show(context);
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException.
            CheckUpdateVersionHelper.checkUpdateManual((Activity) context);

        } else if (action.equalsIgnoreCase("kf")) {
            OtherUtils.openQQ(context, UserHelper.getInstance().getUser().getStaff_uid());

        } else if (action.equalsIgnoreCase("user/homepage")) {
            if (params == null || params.getId() == null) {
                return;
            }

            Intent intent = new Intent(context, HomepageActivity.class);
            // Integer.valueOf throws NumberFormatException if the id is not a decimal integer.
            intent.putExtra("uid", Integer.valueOf(params.getId()));
            context.startActivity(intent);

        } else if (action.equalsIgnoreCase("live/room")) {
            if (params == null || params.getId() == null) {
                return;
            }

            RoomController.getInstance().startVoiceRoom(OtherUtils.scanForActivity(context), params.getId());

        } else if (action.equalsIgnoreCase("withdraw")) {
            H5.INSTANCE.withDraw();

        } else if (action.equalsIgnoreCase("user/profile/edit")) {
            context.startActivity(new Intent(context, EditProfileActivity.class));

        } else if (action.equalsIgnoreCase("user/auth/card")) {
            context.startActivity(new Intent(context, AuthNameActivity.class));

        } else if (action.equalsIgnoreCase("tips")) {
            if (params == null) {
                return;
            }

            // Only params itself is null-checked; title and link are passed to the dialog as they
            // are, even if null.
            new PKHelpDialog(context).show(params.getTitle(), params.getLink());

        } else if (action.equalsIgnoreCase("length_task")) {
            H5.INSTANCE.receiveWages("raise_wages");

        } else if (TextUtils.equals(action, "user/task")) {
            H5.INSTANCE.task();

        } else if (TextUtils.equals(action, "user/invite")) {
            H5.INSTANCE.inviteFriend();

        } else if (TextUtils.equals(action, "room/start-live")) {
            RoomController.getInstance().startLiveRoom(context);
        }
    }

}
