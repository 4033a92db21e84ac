package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.index.IndexFragment3;

import org.junit.Test;

/** The Home tab shows the sub-tabs and top-bar buttons that the server's skin gives. */
public class HomeTabTest extends HomeTest {
    @Test
    public void homeTabShowsServerSubTabsAndOpensRank() throws Exception {
        synchronized (server.state) {
            server.state.homeMenus.remove("dynamic");
            server.state.homeMenus.put("fav", "我的关注");
            server.state.homeTopBar.put("task", "https://api.chat.example/h5/task");
        }
        startMain("13800001001");
        IndexFragment3 home = page(IndexFragment3.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.requireView().findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor("the server's sub-tabs", () -> tabs.getChildCount() == 2);
        assertEquals("附近", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的关注", ((TextView) tabs.getChildAt(1)).getText().toString());
        ViewGroup topBar = home.requireView().findViewById(R.id.topBarLinearLayout);
        assertEquals(2, topBar.getChildCount());
        topBar.getChildAt(0).performClick();
        Intent web = nextStarted(main);
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.chat.example/h5/rank", web.getStringExtra("url"));
    }
}
