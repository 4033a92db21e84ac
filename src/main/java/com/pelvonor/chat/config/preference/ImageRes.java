package com.pelvonor.chat.config.preference;

import android.content.Context;

import java.util.Arrays;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;

/**
 * 等级、守护、粉丝团、标签等对应的图片资源。等级图表与聊天库共用。
 */
public class ImageRes {
    public static final int[] imageWealthRes = com.pelvonor.chatlibrary.model.ImageRes.imageWealthRes;
    public static final int[] imageLiveLevelRes = com.pelvonor.chatlibrary.model.ImageRes.imageLiveLevelRes;
    /** PK 段位图标和底图，下标为服务器给的段位 */
    public static final int[] imagePKLevelRes = Arrays.copyOfRange(imageLiveLevelRes, 1, 7);
    public static final int[] imagePKLevelBgRes = {R.drawable.shape_index_live_city_bg_1, R.drawable.shape_index_live_city_bg_2,
            R.drawable.shape_index_live_city_bg_3, R.drawable.shape_index_live_city_bg_4,
            R.drawable.shape_index_live_city_bg_5, R.drawable.shape_index_live_city_bg_6};

    public static int getVipLevel(String vipLevel) {
        return com.pelvonor.chatlibrary.model.ImageRes.getVipLevel(vipLevel);
    }

    /**
     * 粉丝团等级牌，超过 100 级用 100 级
     */
    public static int getFransGroupLevel(int level) {
        return com.pelvonor.chatlibrary.model.ImageRes.getFransGroupLevel(Math.max(0, Math.min(level, 100)));
    }

    public static int getFansGroupIcon(int clubLevel) {
        return getFransGroupLevel(clubLevel);
    }

    public static int getFansGroupVoiceRoomIcon(int clubLevel) {
        return getFransGroupLevel(clubLevel);
    }

    public static int getWardLevel(String wardLevel) {
        return com.pelvonor.chatlibrary.model.ImageRes.getWardLevel(wardLevel);
    }

    public static int getVoiceWardLevel(String wardLevel) {
        return getWardLevel(wardLevel);
    }

    public static int getLiveRoomAudienceListWardRes(String wardLevel) {
        return getWardLevel(wardLevel);
    }

    public static int getLiveRoomConnectMicWardRes(String wardLevel) {
        return getWardLevel(wardLevel);
    }

    public static int getWardMsgBg(String wardLevel) {
        return com.pelvonor.chatlibrary.model.ImageRes.getWardMsgBg(wardLevel);
    }

    /**
     * 守护进场条底图
     */
    public static int getWardRoomInBg(String wardLevel) {
        return getWardMsgBg(wardLevel);
    }

    public static String getWardRoomInString(String wardLevel, Context context) {
        return context.getString(R.string.guard) + " " + context.getString(R.string.label_come_out);
    }

    /**
     * 守护进场旋转特效的显示尺寸（dp，宽、高），等级越高越大
     */
    public static int[] getProtectRotateSize(String wardLevel) {
        int size = "3".equals(wardLevel) ? 90 : "2".equals(wardLevel) ? 80 : 70;
        return new int[]{size, size};
    }

    /**
     * 守护进场旋转特效在资源域名下的路径
     */
    public static String getProtectRotateUrl(String wardLevel) {
        return "assets/api/ward/rotate_" + wardLevel + ".webp";
    }

    /**
     * 富豪等级消息气泡：1、2、3 级及以上各一档
     */
    public static int getRichMsgBg(int richLevel) {
        return getWardMsgBg(String.valueOf(Math.min(richLevel, 3)));
    }

    private static int tier(int level) {
        return level < 30 ? 1 : level < 60 ? 2 : 3;
    }

    /**
     * 进场条底图：30 级以下、30-59、60 级及以上各一档
     */
    public static int getRoomUserInBg(int level) {
        return getWardMsgBg(String.valueOf(tier(level)));
    }

    public static int[] getRoomUserInBorderGradientViewColorList(int level) {
        return level < 80 ? new int[]{0xFF8B79FF, 0xFFFF4D81, 0xFF8B79FF} : new int[]{0xFFFFD35C, 0xFFFF6A4D, 0xFFFFD35C};
    }

    public static int[] getRoomUserInRichBorderGradientViewColorList(int richLevel) {
        return richLevel < 3 ? new int[]{0xFF36B3FF, 0xFFFFFFFF, 0xFF36B3FF} : new int[]{0xFFFFD35C, 0xFFFFFFFF, 0xFFFFD35C};
    }

    /**
     * 标签底色：按分类在 me_edit_lable_title 中的位置取橙、绿、蓝、红，其它为蓝
     */
    public static int getTagBgColor(String category) {
        String[] titles = MyApplication.applicationContext.getResources().getStringArray(R.array.me_edit_lable_title);
        int[] res = {R.drawable.me_edit_information_label_orange_selected, R.drawable.me_edit_information_label_green_selected,
                R.drawable.me_edit_information_label_blue_selected, R.drawable.me_edit_information_label_red_selected};
        for (int i = 0; i < Math.min(titles.length, res.length); i++) {
            if (titles[i].equals(category)) return res[i];
        }
        return R.drawable.me_edit_information_label_blue_selected;
    }

    public static int getTagEditBgColor(String category) {
        return getTagBgColor(category);
    }
}
