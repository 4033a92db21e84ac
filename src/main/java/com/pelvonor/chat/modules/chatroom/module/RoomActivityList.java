/*
 * Shows a room's activity icons: the first four go in fixed buttons and any further ones become
 * items in a folding menu, each opening a dialog or screen on click. init copies the icon list
 * from the current room state, fills the buttons and menu, then folds the menu. The iv_more button
 * opens the menu and folds the mic list through the presenter, while iv_fold and fold() close it
 * again. Folding the mic list needs setLiveRoomPresenter to have been called; a failure there is
 * caught and printed.
 */
package com.pelvonor.chat.modules.chatroom.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.RoomActivityDialog;
import com.pelvonor.chat.model.RoomIcon;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.widget.DragonBall2;
import com.pelvonor.chat.modules.chatroom.widget.DragonBallHelpDialog;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.common.animation.SpringAnimation;
import com.pelvonor.common.animation.ZoomAnimation;
import com.pelvonor.common.animation.menu.control.ShrinkLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomActivityList implements View.OnClickListener {

    private Activity activity;

    private LiveRoomPresenter liveRoomPresenter;

    /**
     * Local copy of the room's icon list, refilled by each init. Having more than four icons
     * decides whether the overflow menu and iv_more are used.
     */
    private List<RoomIcon> iconList = new ArrayList<>();

    private SimpleDraweeView iv_act1, iv_act2, iv_act3, iv_act4;

    private DragonBall2 dragonBall;

    /**
     * Overflow menu container. Its last child is kept across refills, and menu items are always
     * inserted before it.
     */
    private ShrinkLinearLayout linearLayout_part2;

    private ImageView iv_fold, iv_more;


    public RoomActivityList(Activity activity, View root_view) {
        this.activity = activity;

        iv_act1 = root_view.findViewById(R.id.iv_act1);
        iv_act2 = root_view.findViewById(R.id.iv_act2);
        iv_act3 = root_view.findViewById(R.id.iv_act3);
        iv_act4 = root_view.findViewById(R.id.iv_act4);
        dragonBall = root_view.findViewById(R.id.dragonBall);
        // Tapping the dragon ball opens its help dialog.
        dragonBall.setOnClickListener(v -> new DragonBallHelpDialog(activity).show());

        linearLayout_part2 = root_view.findViewById(R.id.part2);
        iv_fold = root_view.findViewById(R.id.iv_fold);
        iv_more = root_view.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        iv_fold.setOnClickListener(this);
    }

    public void setLiveRoomPresenter(LiveRoomPresenter liveRoomPresenter) {
        this.liveRoomPresenter = liveRoomPresenter;
    }

    /**
     * Call after the room state is loaded; each call replaces the icons and menu items from an
     * earlier one.
     */
    public void init(){
        iconList.clear();
        iconList.addAll(getRoomStateInfo().getRoom_icon_list());
        initIconBtn();
        fold();
    }

    /**
     * 添加4个快捷按钮
     * 多余的放在菜单中
     */
    private void initIconBtn() {
        // Removes every child but the last, clearing menu items left by a previous init. Example:
        // with 3 children, removeViews(0, 2) removes the first two.
        linearLayout_part2.removeViews(0, linearLayout_part2.getChildCount() - 1);
        // Indexes 0–3 fill the fixed buttons in order. Fixed buttons are hidden first, so only
        // those filled by this list are shown.
        iv_act1.setVisibility(View.GONE);
        iv_act2.setVisibility(View.GONE);
        iv_act3.setVisibility(View.GONE);
        iv_act4.setVisibility(View.GONE);
        // The first four icons fill the buttons in order; with six icons, indexes 4 and 5 become
        // menu items in that order.
        for (int i = 0; i < iconList.size(); i++) {
            RoomIcon icon = iconList.get(i);
            if (i == 0) {
                showImageButton(iv_act1, icon);
            } else if (i == 1) {
                showImageButton(iv_act2, icon);
            } else if (i == 2) {
                showImageButton(iv_act3, icon);
            } else if (i == 3) {
                showImageButton(iv_act4, icon);
            } else {
                MenuItemLayout item = new MenuItemLayout(activity, icon);
                // Inserting at childCount - 1 keeps each item in front of the preserved last
                // child.
                linearLayout_part2.addView(item.getView(), linearLayout_part2.getChildCount() - 1);
                item.getView().setOnClickListener(view -> imageBtn(icon));
            }
        }
        // iv_more appears only when at least one icon overflowed into the menu.
        iv_more.setVisibility(iconList.size() <= 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the icon from the asset host plus its path, binds the click to this icon, then shows
     * the button.
     */
    private void showImageButton(SimpleDraweeView button, RoomIcon room_icon) {
        button.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ApiUtils.getAssetHost() + room_icon.getIcon()))
                .setAutoPlayAnimations(true)
                .setOldController(button.getController())
                .build());
        button.setOnClickListener(view -> imageBtn(room_icon));
        button.setVisibility(View.VISIBLE);
    }

    /**
     * 快捷按钮点击事件
     */
    private void imageBtn(RoomIcon room_icon) {
        // A custom entry acts only when its action equals rank/diamond, ignoring case, which opens
        // DiamondRankActivity. Any other custom action does nothing, and its url is not used.
        if (room_icon.getCustom() != null) {
            if(room_icon.getCustom().getAction()!=null && !room_icon.getCustom().getAction().isEmpty() &&
                    "rank/diamond".equalsIgnoreCase(room_icon.getCustom().getAction())){
                activity.startActivity(new Intent(activity, DiamondRankActivity.class));
            }
        } else {
            // For allstar icons, the current user's id is appended as anchor_id with "&", so the
            // icon url must already carry a query string.
            if (room_icon.getType()!= null && room_icon.getType().equals("allstar")) {
                RoomActivityDialog.getInstance().setUrl(room_icon.getUrl() + "&anchor_id=" + PreferenceManager.getInstance().getUserId()).show(activity);
            } else {
                String url = room_icon.getUrl();
                RoomActivityDialog.getInstance().setUrl(url).show(activity);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fold:
                fold();
                break;
            case R.id.iv_more:
                // With four or fewer icons the menu is empty, so the tap does nothing.
                if (iconList.size() > 4) {
                    iv_more.setVisibility(View.GONE);
                    linearLayout_part2.setVisibility(View.VISIBLE);
                    SpringAnimation.startAnimations(linearLayout_part2, ZoomAnimation.Direction.SHOW, ZoomAnimation.ShapeOritention.VERTICAL);
                    try {
                        // Opening this menu folds the mic list; errors here, such as a presenter
                        // not yet set, are printed and ignored.
                        liveRoomPresenter.getWidgetsHelper().getRoomMicList().fold();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public void fold(){
        // Acts only when iv_fold is visible and there are overflow icons or the menu is open.
        // Otherwise the menu is left as it is.
        if (iv_fold.getVisibility() == View.VISIBLE
                && (iconList.size() > 4 || linearLayout_part2.getVisibility() == View.VISIBLE)) {
            // Closing shows iv_more again only when overflow icons exist.
            iv_more.setVisibility(iconList.size() > 4 ? View.VISIBLE : View.GONE);
            SpringAnimation.startAnimations(linearLayout_part2, ZoomAnimation.Direction.HIDE, ZoomAnimation.ShapeOritention.VERTICAL);
            linearLayout_part2.setVisibility(View.GONE);
        }
    }

    private RoomStateInfo getRoomStateInfo() {
        // Reads the room state from the shared RoomController on each call, so init always sees
        // the current room.
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    public DragonBall2 getDragonBall() {
        return dragonBall;
    }

}
