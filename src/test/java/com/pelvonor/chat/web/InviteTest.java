package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.contact.ContactActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.invite.ShareDialogFragment;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.IntegralStatisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Me → invite friends: the invite page shares through WeChat/QQ; the friends one invited are listed. */
public class InviteTest extends WebTest {
    private static final String INVITE = "https://asset.chat.example/h5/invite.html?show_title_bar=1&title=%E9%82%80%E8%AF%B7%E5%A5%BD%E5%8F%8B";

    @Test
    public void inviteBannerOpensTheInvitePageWhichShares() throws Exception {
        int inviter = register("13800000930");
        int me = login("13800000931");
        // a new user's app binds the inviter whose code it finds on the clipboard
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "#liaoke" + inviter + "#"));
        MainActivity main = startMain();
        waitFor("the inviter bound", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            synchronized (server.state) {
                return server.state.inviters.get(me) != null && server.state.inviters.get(me) == inviter;
            }
        });
        main.findViewById(R.id.navMe).performClick();
        View banner = main.findViewById(R.id.btn_inviter);
        waitFor("the invite banner", banner::isShown);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        banner.performClick();
        Intent page = nextScreen(main);
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(INVITE, page.getStringExtra(MyWebActivity.URL));

        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, page).setup().get();
        LKJSObject js = (LKJSObject) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("APPJs");
        js.createAction("{\"action\":\"user/share\",\"params\":{\"link\":\"https://asset.chat.example/h5/invite.html?inviter=" + me
                + "\",\"title\":\"一起来聊天\",\"intro\":\"注册就送金币\",\"image\":\"https://asset.chat.example/logo.png\"}}");
        Dialog share = ShadowDialog.getLatestDialog();
        // the share services are not on this device
        share.findViewById(R.id.ll_share_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        js.createAction("{\"action\":\"user/share\",\"params\":{\"link\":\"l\",\"title\":\"t\",\"intro\":\"i\",\"image\":\"m\"}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFriendsOneInvitedAreListed() throws Exception {
        int first = register("13800000933"), second = register("13800000934"), other = register("13800000935");
        int me = login("13800000932");
        synchronized (server.state) {
            server.state.inviters.put(first, me);
            server.state.inviters.put(second, me);
            server.state.inviters.put(other, first);
            server.state.users.get(first).nickname = "小红";
            server.state.social.profile(first).put("city", "广州市");
            server.state.users.get(second).nickname = "小蓝";
        }
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("page", 3)).setup().get();
        View students = contacts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.pelvonor.chat.modules.contact.StudentFragment).findFirst().get().getView();
        waitFor("the count", () -> "徒弟数：2".equals(((android.widget.TextView) students.findViewById(R.id.count)).getText().toString()));
        View list = students.findViewById(R.id.recyclerView);
        waitFor("the friends", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return texts(list).containsAll(java.util.List.of("小红", "小蓝"));
        });
        assertFalse(texts(list).contains("用户" + other));
        assertTrue(texts(list).contains("广州市 · 刚刚在线"));
    }

    @Test
    public void theInviteStatsPageCountsNewFriendsAndShares() throws Exception {
        int friend = register("13800000937");
        int me = login("13800000936");
        synchronized (server.state) {
            server.state.inviters.put(friend, me);
        }
        // my homepage's invite statistics icon, shown as I invited someone
        HomepageActivity homepage = Robolectric.buildActivity(HomepageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class).putExtra("uid", me)).setup().get();
        View icon = homepage.findViewById(R.id.tdrk);
        waitFor("the statistics icon", icon::isShown);
        icon.performClick();
        IntegralStatisticsActivity stats = Robolectric.buildActivity(IntegralStatisticsActivity.class, nextScreen(homepage)).setup().get();
        TextView week = stats.findViewById(R.id.tab1);
        waitFor("the stats", () -> "近7天".contentEquals(week.getText()));
        assertEquals("近30天", ((TextView) stats.findViewById(R.id.tab2)).getText().toString());
        // the invite button works once the share info has come
        ShareDialogFragment share = waitFor("the share sheet", () -> {
            stats.findViewById(R.id.btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return (ShareDialogFragment) stats.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        });
        share.getDialog().findViewById(R.id.ll_share_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A user who registered with their own phone. */
    private static int register(String phone) throws Exception {
        new URL("https://api.chat.example/user/sms?phone=" + phone).openStream().close();
        try (InputStream in = new URL("https://api.chat.example/user/login?type=phone&phone=" + phone + "&code=" + server.smsCode(phone)).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("uid");
        }
    }
}
