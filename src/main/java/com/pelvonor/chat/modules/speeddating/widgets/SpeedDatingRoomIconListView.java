/*
 * Shows a room's activity icons as a compact strip. The first four entries become image buttons,
 * and every later entry becomes a menu row inside a collapsible panel that the more button opens
 * and fold closes with a spring animation. setData replaces the list, rebuilds all buttons, then
 * collapses the panel. Each button click goes through imageBtn, which opens a web dialog or a rank
 * screen depending on the icon's type, url and custom action. The Activity given to setActivity is
 * shared by the menu rows and the click handlers, so it should be set before setData.
 */
package com.pelvonor.chat.modules.speeddating.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.webview.RoomActivityDialog;
import com.pelvonor.chat.model.RoomIcon;
import com.pelvonor.chat.modules.chatroom.module.MenuItemLayout;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.common.animation.SpringAnimation;
import com.pelvonor.common.animation.ZoomAnimation;
import com.pelvonor.common.animation.menu.control.ShrinkLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SpeedDatingRoomIconListView extends ConstraintLayout implements View.OnClickListener {

    private Activity activity;
    /**
     * Own copy of the icons that setData clears and refills, so later structural changes to the
     * caller's list are not seen here. Its size decides whether the more button and folding apply,
     * which needs more than four entries.
     */
    private List<RoomIcon> iconList = new ArrayList<>();

    private SimpleDraweeView iv_act1, iv_act2, iv_act3, iv_act4; // 最多显示4个图标，剩余折叠
    private ImageView iv_fold, iv_more;
    private ShrinkLinearLayout linearLayout_part2;

    public SpeedDatingRoomIconListView(Context context) {
        super(context);
        init();
    }

    public SpeedDatingRoomIconListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedDatingRoomIconListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor to inflate the layout into this view and keep references to
     * the fixed children. Only the more and fold buttons get their listener here; icon listeners
     * are attached per entry in initIconBtn.
     */
    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_avchat_room_icon_list, this, true);

        iv_act1 = findViewById(R.id.iv_act1);
        iv_act2 = findViewById(R.id.iv_act2);
        iv_act3 = findViewById(R.id.iv_act3);
        iv_act4 = findViewById(R.id.iv_act4);

        linearLayout_part2 = findViewById(R.id.part2);

        iv_fold = findViewById(R.id.iv_fold);
        iv_more = findViewById(R.id.iv_more);

        iv_more.setOnClickListener(this);
        iv_fold.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * An empty list hides all four image buttons and the more button, and the fold call that
     * follows then does nothing.
     */
    public void setData(List<RoomIcon> list) {
        iconList.clear();
        iconList.addAll(list);
        initIconBtn();

        // Collapses the panel after every rebuild, but fold only acts when there are more than
        // four icons and the fold button is visible.
        fold();
    }

    private void initIconBtn() {
        final ShrinkLinearLayout part2 = linearLayout_part2;
        int viewsCount = linearLayout_part2.getChildCount();
        // Removes every child of part2 except the last one, so rows from an earlier setData are
        // dropped while the trailing child stays in place.
        linearLayout_part2.removeViews(0, viewsCount - 1);
        iv_act1.setVisibility(View.GONE);
        iv_act2.setVisibility(View.GONE);
        iv_act3.setVisibility(View.GONE);
        iv_act4.setVisibility(View.GONE);

        // Example with six icons: indices 0 to 3 fill iv_act1 to iv_act4, indices 4 and 5 become
        // two menu rows in part2, and iv_more becomes visible because 6 > 4.
        for (int i = 0; i < iconList.size(); i++) {
            final RoomIcon roomIcon = iconList.get(i);
            if (i == 0) {
                // 显示图片
                showImageButton(iv_act1, roomIcon);
            } else if (i == 1) {
                // 显示图片
                showImageButton(iv_act2, roomIcon);
            } else if (i == 2) {
                // 显示图片
                showImageButton(iv_act3, roomIcon);
            } else if (i == 3) {
                // 显示图片
                showImageButton(iv_act4, roomIcon);
            } else {
                // 显示菜单样式
                MenuItemLayout menuItemLayout = new MenuItemLayout(activity, roomIcon);

                int index = linearLayout_part2.getChildCount();
                // Inserting at index - 1 places each row ahead of the trailing child, so rows keep
                // list order and that child stays last.
                part2.addView(menuItemLayout.getView(), index - 1);

                menuItemLayout.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageBtn(roomIcon);
                    }
                });
            }
        }
        iv_more.setVisibility(iconList.size() > 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the icon into one of the four fixed slots, rebinds its click to this entry and makes
     * it visible. The icon field is a path appended to the asset host, and passing the old
     * controller lets Fresco reuse it.
     */
    private void showImageButton(SimpleDraweeView iv, final RoomIcon roomIcon) {
        // 显示图片
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ApiUtils.getAssetHost() + roomIcon.getIcon()))
                .setAutoPlayAnimations(true)
                .setOldController(iv.getController())
                .build();
        iv.setController(controller);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBtn(roomIcon);
            }
        });

        iv.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the click action. An "allstar" icon with both type and url opens the activity dialog
     * with the current user id appended as anchor_id; that parameter is joined with "&", so the
     * url is expected to carry a query already. A non-null custom block then dispatches on its
     * action, and unknown actions are ignored.
     */
    private void imageBtn(final RoomIcon roomIcon) {
        if (!TextUtils.isEmpty(roomIcon.getType()) && !TextUtils.isEmpty(roomIcon.getUrl())) {
            if ("allstar".equals(roomIcon.getType())) {
                RoomActivityDialog.getInstance().setUrl(roomIcon.getUrl() + "&anchor_id=" + PreferenceManager.getInstance().getUserId()).show(activity);
            }
        }

        if (roomIcon.getCustom() != null) {
            String action = roomIcon.getCustom().getAction();

            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "rank/diamond":
                        activity.startActivity(new Intent(activity, DiamondRankActivity.class));
                        break;
                    case "rank/dating":
                        H5.INSTANCE.rankMoney();
                        break;
                }
            }
        } else if (!"allstar".equals(roomIcon.getType())) {
            // Reached only when custom is null. Allstar icons are excluded here because the branch
            // above already handles them, so one click never opens the dialog twice.
            String url = roomIcon.getUrl();

            if (!TextUtils.isEmpty(url)) {
                RoomActivityDialog.getInstance().setUrl(url).show(activity);
            }
        }
    }

    /**
     * Shows the more button again and runs the hide animation on part2 before marking it GONE.
     * With four or fewer icons, or while iv_fold is not visible, nothing changes.
     */
    public void fold() {
        if (iconList.size() > 4 && iv_fold.getVisibility() == View.VISIBLE) {
            iv_more.setVisibility(View.VISIBLE);
            SpringAnimation.startAnimations(linearLayout_part2, ZoomAnimation.Direction.HIDE, ZoomAnimation.ShapeOritention.VERTICAL);
            linearLayout_part2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Opens the panel only when overflow rows exist, and hides the more button while
                // the panel is open; fold shows that button again.
                if (iconList.size() > 4) {
                    iv_more.setVisibility(View.GONE);
                    linearLayout_part2.setVisibility(View.VISIBLE);
                    SpringAnimation.startAnimations(linearLayout_part2, ZoomAnimation.Direction.SHOW, ZoomAnimation.ShapeOritention.VERTICAL);
                }
                break;
            case R.id.iv_fold:
                fold();
                break;
        }
    }

}
