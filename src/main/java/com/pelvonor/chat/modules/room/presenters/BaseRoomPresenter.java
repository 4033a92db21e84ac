package com.pelvonor.chat.modules.room.presenters;

import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper;

/**
 * 直播与语音房共用的底层界面（拉流画面、开播等待、美颜）的持有者
 */
public class BaseRoomPresenter {
    private final BaseWidgetsHelper widgetsHelper = new BaseWidgetsHelper();

    public BaseWidgetsHelper getWidgetsHelper() {
        return widgetsHelper;
    }
}
