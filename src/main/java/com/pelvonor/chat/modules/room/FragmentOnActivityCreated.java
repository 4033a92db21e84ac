package com.pelvonor.chat.modules.room;

/**
 * 房间页 Fragment 的 onActivityCreated 完成后回调，用于推迟依赖界面的初始化
 */
public interface FragmentOnActivityCreated {
    void onActivityCreated();
}
