/*
 * Builds one item view for the overflow menu of room activity icons. It inflates the item layout
 * and loads the icon, addressed as the asset host plus the icon path, with animations playing
 * automatically. getView returns the inflated root, which the caller adds to its menu and gives a
 * click listener.
 */
package com.pelvonor.chat.modules.chatroom.module;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.RoomIcon;
import com.pelvonor.chat.utils.ApiUtils;

public class MenuItemLayout {

    private Activity activity;
    private View root_view;
    private SimpleDraweeView imageButtonExtend;

    public MenuItemLayout(Activity activity, RoomIcon room_icon) {
        this.activity = activity;
        root_view = activity.getLayoutInflater().inflate(R.layout.floating_vertical_menu_item_layout, null);
        imageButtonExtend = root_view.findViewById(R.id.imageView);
        // Passing the view's previous controller lets Fresco reuse it when building the new one.
        imageButtonExtend.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ApiUtils.getAssetHost() + room_icon.getIcon()))
                .setAutoPlayAnimations(true)
                .setOldController(imageButtonExtend.getController())
                .build());
    }

    public View getView() {
        return root_view;
    }
}
