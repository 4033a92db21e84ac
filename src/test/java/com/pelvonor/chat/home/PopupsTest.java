package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;

import org.junit.Test;

import java.util.List;
import java.util.Set;

/** B10: the main screen's server-driven pop-ups come one after another; each shown one is noted on the server. */
public class PopupsTest extends HomeTest {
    @Test
    public void expiredVipPopupThenSignIn() throws Exception {
        int uid = login("13800007001");
        long expired = System.currentTimeMillis() - 60_000;
        synchronized (server.state) {
            server.state.users.get(uid).vipUntil = expired;
        }
        startMainToPops("13800007001");
        View vip = dialog("OverdueVipDialog");
        assertEquals("会员已过期", text(vip, R.id.tvTitle));
        vip.findViewById(R.id.ivCancel).performClick();
        dialog("SignInDialog");
        synchronized (server.state) {
            assertTrue(server.state.popsShown.get(uid).contains("VipExpire:" + expired));
        }
    }

    @Test
    public void newUserClosesSignInThenGetsNewUserGift() throws Exception {
        startMainToPops("13800007101");
        int uid = PreferenceManager.getInstance().getUserId();
        dialog("SignInDialog").findViewById(R.id.ivClose).performClick();
        View gift = dialog("NewBodyDialog");
        gift.findViewById(R.id.tvBtnOk).performClick();
        waitFor("both pop-ups recorded", () -> {
            synchronized (server.state) {
                return Set.of("CheckIn", "FirstRegister").equals(server.state.popsShown.get(uid));
            }
        });
        synchronized (server.state) {
            assertEquals(0, server.state.checkIns.getOrDefault(uid, List.of()).size());
        }
    }
}
