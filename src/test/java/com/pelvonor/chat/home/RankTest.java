package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.index.IndexFragment3;
import com.pelvonor.chat.modules.me.DiamondRankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Home → the rank button opens the ranking page, whose diamond ranking lists the women by earnings; the top five claim a prize once a day. */
public class RankTest extends HomeTest {
    private int me;

    /** Logged in as a woman with that income; Home → rank → the page's "diamond ranking" link. */
    private DiamondRankActivity openDiamondRank(String phone, long money) throws Exception {
        me = login(phone);
        synchronized (server.state) {
            server.state.users.get(me).gender = 2;
            server.state.users.get(me).money = money;
        }
        startMain(phone);
        ViewGroup topBar = page(IndexFragment3.class).requireView().findViewById(R.id.topBarLinearLayout);
        waitFor("the top bar from the skin", () -> topBar.getChildAt(0)).performClick();
        Intent next = nextStarted(main);
        assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, next).setup().get();
        // the user reads the page a while before tapping its link
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((LKJSObject) shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getJavascriptInterface("APPJs"))
                .createAction("{\"action\":\"rank/diamond\",\"title\":\"钻石榜\",\"params\":{}}");
        next = nextStarted(web);
        assertEquals(DiamondRankActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DiamondRankActivity.class, next).setup().get();
    }

    /** The screen's own-rank panel view with that id (the list's rows use the same ids). */
    private static TextView mine(DiamondRankActivity rank, int id) {
        ViewGroup root = rank.findViewById(R.id.activityRank);
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == id) return (TextView) root.getChildAt(i);
        return null;
    }

    @Test
    public void diamondRankListsWomenByIncomeAndTopOnesClaimOnce() throws Exception {
        int top = user("13800005001", "阿美", 2);
        int low = user("13800005002", "阿丽", 2);
        int man = user("13800005003", "阿强", 1);
        synchronized (server.state) {
            server.state.users.get(top).money = 500;
            server.state.users.get(low).money = 100;
            server.state.users.get(man).money = 900;
        }
        DiamondRankActivity rank = openDiamondRank("13800005010", 300);
        RecyclerView list = rank.findViewById(R.id.rv_diamond_rank_list);
        waitFor("the ranking", () -> laidOut(list).getChildCount() == 3);
        assertEquals("阿美", text(list.getChildAt(0), R.id.tv_diamond_rank_nickname));
        assertEquals("阿丽", text(list.getChildAt(2), R.id.tv_diamond_rank_nickname));
        synchronized (server.state) {
            assertEquals(server.state.users.get(me).nickname, text(list.getChildAt(1), R.id.tv_diamond_rank_nickname));
        }
        assertEquals("300", mine(rank, R.id.tv_diamond_money).getText().toString());
        assertEquals("300", mine(rank, R.id.tv_encourage_coins_num).getText().toString());
        TextView claim = mine(rank, R.id.tv_get_coins);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        waitFor("the prize", () -> rank.getSupportFragmentManager().findFragmentByTag("RedPacketDialog"));
        waitFor("the button to show it was claimed", () -> "已领取".equals(claim.getText().toString()));
        assertFalse(claim.isEnabled());
        synchronized (server.state) {
            assertEquals(300, server.state.users.get(me).coins);
        }
    }

    @Test
    public void outsideTheRankNoPrize() throws Exception {
        DiamondRankActivity rank = openDiamondRank("13800005110", 0);
        TextView none = waitFor("the own rank", () -> "未上榜".equals(mine(rank, R.id.tv_no_coins).getText().toString()) ? mine(rank, R.id.tv_no_coins) : null);
        assertEquals("~", mine(rank, R.id.tv_diamond_rank).getText().toString());
        none.performClick();
        waitFor("the refusal", () -> "未进入前5名，继续加油".equals(toastText()));
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
        }
    }
}
