package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.IndexNearByFragment3;

import org.junit.Test;

import java.util.ArrayList;

/** Home → near lists the other users (and takes its loading pop-up down) with its filter tabs; the hi button sends a paid greeting. */
public class NearTest extends HomeTest {
    private RecyclerView list;

    private View nearPage(String phone) throws Exception {
        startMain(phone);
        View near = page(IndexNearByFragment3.class).requireView();
        list = near.findViewById(R.id.recyclerView);
        return near;
    }

    private View row(int i) {
        return laidOut(list).getChildAt(i);
    }

    private String name(int i) {
        View v = row(i);
        TextView name = v == null ? null : v.findViewById(R.id.nickname);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void nearListsUsersFiltersOnlineAndSaysHi() throws Exception {
        int a = user("13800003001", "阿花", 2);
        user("13800003002", "阿草", 2);
        synchronized (server.state) {
            server.state.users.get(a).lastBeat = System.currentTimeMillis();
        }
        int me = login("13800003010");
        synchronized (server.state) {
            server.state.users.get(me).coins = 100;
        }
        View near = nearPage("13800003010");
        waitFor("the users, newest first", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && laidOut(list).getChildCount() >= 2);
        assertEquals("阿草", name(0));
        assertEquals("阿花", name(1));
        // the loading pop-up (a window of its own) that the list asked for goes with its answer, even one that comes before the pop-up's 100 ms delay is up
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        ArrayList<View> loading = new ArrayList<>();
        for (String w : windows.getViewRootNames())
            if (windows.getRootView(w) != main.getWindow().getDecorView())
                windows.getRootView(w).findViewsWithText(loading, main.getString(R.string.data_loading), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(loading.stream().noneMatch(View::isShown));

        RecyclerView tabs = laidOut((RecyclerView) near.findViewById(R.id.tabLayout));
        assertEquals("在线", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        waitFor("the online user first", () -> list.getAdapter().getItemCount() >= 1 && "阿花".equals(name(0)));
        for (int i = 0; i < list.getChildCount(); i++) assertNotEquals("阿草", name(i));

        ImageView hi = row(0).findViewById(R.id.fav);
        assertEquals(R.drawable.icon_home_tc_gz_hui, shadowOf(hi.getDrawable()).getCreatedFromResId());
        row(0).findViewById(R.id.llFav).performClick();
        waitFor("the greeting sent", () -> shadowOf(((ImageView) row(0).findViewById(R.id.fav)).getDrawable()).getCreatedFromResId() == R.drawable.icon_home_tc_siliao);
        synchronized (server.state) {
            assertEquals(100 - server.state.textPrice, server.state.users.get(me).coins);
            assertTrue(server.state.messages.stream().anyMatch(m -> String.valueOf(a).equals(m.get("to_uid")) && String.valueOf(me).equals(m.get("uid"))));
        }
    }

    @Test
    public void hiWithoutCoinsOffersRecharge() throws Exception {
        int a = user("13800003101", "阿月", 2);
        nearPage("13800003110");
        waitFor("the user", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1 && "阿月".equals(name(0)));
        row(0).findViewById(R.id.llFav).performClick();
        waitFor("the recharge offer", () -> main.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        synchronized (server.state) {
            assertTrue(server.state.messages.stream().noneMatch(m -> String.valueOf(a).equals(m.get("to_uid"))));
        }
        assertEquals(R.drawable.icon_home_tc_gz_hui, shadowOf(((ImageView) row(0).findViewById(R.id.fav)).getDrawable()).getCreatedFromResId());
    }
}
