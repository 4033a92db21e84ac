package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.index.IndexLiveListChildFragment3;
import com.pelvonor.chat.modules.index.IndexLiveListFragment3;
import com.pelvonor.chat.modules.index.MainLiveFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.RoomApi;

/** The Live tab opens on the rooms on air (video live); its hot list shows the live rooms by their titles, most watched first, under the server's banner and the scrolling news. */
public class LiveListTest extends HomeTest {
    private static final String HELP = "https://asset.chat.example/h5/help.html";

    @Test
    public void hotTabListsLiveRoomsByViewersWithNews() throws Exception {
        int a = user("13800002001", "小红", 2), b = user("13800002002", "小蓝", 1), c = user("13800002003", "小紫", 2);
        int d = user("13800002004", "小绿", 1), e = user("13800002005", "小黄", 1);
        synchronized (server.state) {
            RoomApi.open(server.state, a, "live", "红").onAir = true;
            RoomApi.open(server.state, b, "live", "蓝").online.addAll(List.of(b, d));
            RoomApi.Room ended = RoomApi.open(server.state, c, "live", "紫");
            ended.online.addAll(List.of(c, e, a));
            ended.live = false;
            server.state.liveNews.add("小蓝 送出了 火箭");
            server.state.banners.put("live", Map.of("banner/live.png", HELP));
        }
        startMain("13800002010");
        main.findViewById(R.id.navLive).performClick();
        MainLiveFragment live = page(MainLiveFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) live.requireView().findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor("the live tabs", () -> tabs.getChildCount() == 2);
        // the default 直播 page: its one category lists the room on air
        Fragment livePage = page(IndexLiveListFragment3.class);
        RecyclerView onAir = waitFor("the 直播 page's list", () -> livePage.getChildFragmentManager().getFragments().isEmpty() ? null
                : livePage.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView));
        // one room and the load-more footer: the rooms not on air stay off this page
        waitFor("the room on air", () -> onAir.getAdapter().getItemCount() >= 2 && laidOut(onAir).getChildCount() >= 2);
        assertEquals(2, onAir.getAdapter().getItemCount());
        assertEquals("红", ((TextView) onAir.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        assertEquals("热门", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        Fragment hot = waitFor("the hot page", () -> live.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof IndexLiveListChildFragment3).findFirst().orElse(null));
        RecyclerView list = hot.requireView().findViewById(R.id.recyclerView);
        // the list's adapter also counts its load-more footer
        waitFor("the banner, the news and two rooms", () -> list.getAdapter().getItemCount() >= 4 && laidOut(list).getChildCount() >= 4
                && list.getChildAt(1).findViewById(R.id.noticeSwitcher) != null);
        TextSwitcher news = list.getChildAt(1).findViewById(R.id.noticeSwitcher);
        assertEquals("小蓝 送出了 火箭", ((TextView) news.getCurrentView()).getText().toString());
        assertEquals("蓝", ((TextView) list.getChildAt(2).findViewById(R.id.nickname)).getText().toString());
        assertEquals("红", ((TextView) list.getChildAt(3).findViewById(R.id.nickname)).getText().toString());
        // the server's banner opens its page
        ConvenientBanner<?> banner = list.getChildAt(0).findViewById(R.id.bannerLeftTop);
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals(HELP, nextStarted(main).getStringExtra(MyWebActivity.URL));
    }
}
