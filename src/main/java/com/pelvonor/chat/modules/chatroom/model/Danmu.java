/*
 * Holds one bullet-comment entry for display. The constructor copies the sender fields, resolves
 * the avatar through OtherUtils.getFileUrl, and turns the raw levels into a single badge resource
 * id.
 */
package com.pelvonor.chat.modules.chatroom.model;

import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.Vip_data;
import com.pelvonor.chat.utils.OtherUtils;

public class Danmu {

    public long uid;
    public int gender;
    public int level_res;
    public String nickname;
    public String avatar_url;
    public String content;
    public Vip_data vip_data;

    public Danmu(long uid, int gender, int live_level, int wealth_level, String nickname, String content, String avatar_url, Vip_data vip_data) {
        this.uid = uid;
        this.gender = gender;
        // Gender 2 picks the live-level badge table and any other gender the wealth table.
        // Math.min caps the index at the last entry, so level 99 with a 40-entry table uses index
        // 39.
        if (gender == 2) {
            this.level_res = ImageRes.imageLiveLevelRes[Math.min(live_level, ImageRes.imageLiveLevelRes.length - 1)];
        } else {
            this.level_res = ImageRes.imageWealthRes[Math.min(wealth_level, ImageRes.imageWealthRes.length - 1)];
        }
        this.nickname = nickname;
        this.avatar_url = OtherUtils.getFileUrl(avatar_url);
        this.content = content;
        this.vip_data = vip_data;
    }
}
