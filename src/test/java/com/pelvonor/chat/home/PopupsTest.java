package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** The main screen's server-driven pop-ups come one after another (a new user's shows the gifts put into the bag); each shown one is noted on the server. */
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
        // the new user's gift, put into the bag at registration
        assertEquals("注册就送，礼物已放进你的背包", text(gift, R.id.newBodyTips));
        RecyclerView gifts = gift.findViewById(R.id.recyclerView);
        waitFor("the gift", () -> laidOut(gifts).getChildCount() == 1);
        assertEquals("玫瑰×3", text(gifts.getChildAt(0), R.id.tvGiftName));
        synchronized (server.state) {
            assertEquals(Map.of("1", 3), server.state.bags.get(uid));
        }
        gift.findViewById(R.id.tvBtnOk).performClick();
        waitFor("both pop-ups recorded", () -> {
            synchronized (server.state) {
                return Set.of("CheckIn", "FirstRegister").equals(server.state.popsShown.get(uid));
            }
        });
        synchronized (server.state) {
            assertEquals(0, server.state.checkIns.getOrDefault(uid, List.of()).size());
        }
        // closing the sign-in pop-up marked its skin position
        waitFor("the skin mark", () -> {
            synchronized (server.state) {
                return server.state.events.stream().anyMatch(e -> e.startsWith("system/skin-mark " + uid + " index.pop.0 "));
            }
        });

        // pop-ups the server pushes: the bottles in the sea (another user threw one), an image with a button
        call("user/sms", "phone=13800007102");
        JsonObject thrower = call("user/login", "type=phone&phone=13800007102&code=" + server.smsCode("13800007102"));
        call("bottle/send", "_uid=" + thrower.get("uid").getAsString() + "&token=" + thrower.get("token").getAsString() + "&content=hi");
        networkAvailable();
        waitFor("the app listening", () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("user/" + uid);
            }
        });
        server.popBottles(uid);
        View bottles = dialog("BottleDialog");
        assertEquals("附近有1个漂流瓶等你来捞", text(bottles, R.id.tvContent));
        bottles.findViewById(R.id.ivCancel).performClick();
        server.popImgButton(uid, "img/pop.png", "去看看", "bottle");
        assertEquals("去看看", text(dialog("ImgButtonDialog"), R.id.btn));

        // pushed over another screen, which the system re-creates (a rotation): the pop-up, its pushed data gone, closes
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        server.popImgButton(uid, "img/pop.png", "去看看", "bottle");
        waitFor("the pop-up over settings", () -> settings.get().getSupportFragmentManager().findFragmentByTag("ImgButtonDialog"));
        settings.recreate();
        waitFor("the pop-up closed", () -> settings.get().getSupportFragmentManager().findFragmentByTag("ImgButtonDialog") == null);
        // and the bottles pushed over it: they close as well
        server.popBottles(uid);
        waitFor("the bottles over settings", () -> settings.get().getSupportFragmentManager().findFragmentByTag("BottleDialog"));
        settings.recreate();
        waitFor("the bottles closed", () -> settings.get().getSupportFragmentManager().findFragmentByTag("BottleDialog") == null);
    }
}
