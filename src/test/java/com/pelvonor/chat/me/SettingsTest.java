package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.SettingActivity;
import com.pelvonor.chat.modules.me.blacklist.BlackListActivity;
import com.pelvonor.chat.social.SocialTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.State;

/** Me → settings; each switch is saved on the server through user-setting/create. */
public class SettingsTest extends MeTest {
    private State.User user;

    /** Me tab → settings icon → SettingActivity, shown with the values the server holds. */
    private SettingActivity openSettings() throws Exception {
        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        Intent next = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().windowFocusChanged(true).get();
    }

    private Integer setting(String key) {
        synchronized (server.state) {
            return user.setting.get(key);
        }
    }

    @Test
    public void switchingVoiceNoticeOffIsSavedOnServer() throws Exception {
        State.User blocked = SocialTest.otherUser("13800000203", "被拉黑的");
        user = server.state.users.get(login("13800000201"));
        SocialTest.as(user, "user-blacklist/create?uid=" + blocked.uid);
        SettingActivity settings = openSettings();
        ToggleButton voiceNotice = settings.findViewById(R.id.voiceNoticeBtn);
        waitFor("the server's settings", voiceNotice::isChecked);
        voiceNotice.performClick();
        waitFor("the saved setting", () -> setting("voice_notice") == 0);
        assertFalse(PreferenceManager.getInstance().getSettingVoiceNotice());

        // the blacklist shows whom the server holds blocked
        settings.findViewById(R.id.blacklist_layout).performClick();
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class, nextStarted(settings)).setup().get();
        waitFor("the blocked user", () -> SocialTest.withText(blacklist.getWindow().getDecorView(), "被拉黑的"));
    }

    @Test
    public void stealthNeedsVip() throws Exception {
        user = server.state.users.get(login("13800000202"));
        synchronized (server.state) {
            user.vipLevel = "2";
            user.vipUntil = System.currentTimeMillis() + 60_000;
        }
        SettingActivity settings = openSettings();
        View stealthRow = settings.findViewById(R.id.rlVipHidden);
        waitFor("the VIP's stealth row", () -> stealthRow.getVisibility() == View.VISIBLE);
        synchronized (server.state) {
            user.vipUntil = 0; // 会员在设置页打开期间到期
        }
        settings.findViewById(R.id.vipHiddenBtn).performClick();
        // Main's server pop-ups (sign-in...) may come in between
        Dialog dialog = waitFor("the need-VIP dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView content = d == null ? null : d.findViewById(R.id.content);
            return content != null && "该功能仅限会员使用".contentEquals(content.getText()) ? d : null;
        });
        assertEquals(settings.getString(R.string.update_vip), ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
        assertEquals(0, (int) setting("stealth"));
    }
}
