package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.index.IndexFragment3;
import com.pelvonor.chat.modules.search.SearchActivity;
import com.pelvonor.chat.modules.search.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.RoomApi;

/** Home → search: the rooms seen; users found by nickname or ID, greeted from the results; the words searched are kept as history. */
public class SearchTest extends HomeTest {
    private SearchActivity openSearch() throws Exception {
        page(IndexFragment3.class).requireView().findViewById(R.id.searchButton).performClick();
        Intent next = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    /** The result page's list (a RecyclerView2) */
    private static RecyclerView results(SearchActivity search) {
        return list(search, R.id.recyclerView);
    }

    private static RecyclerView list(SearchActivity search, int id) {
        RecyclerView list = search.findViewById(id);
        return list == null ? null : laidOut(list);
    }

    /** The user rows shown (the list adds its "no more" row after them). */
    private static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.nickname) != null) n++;
        return n;
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.nickname)).getText().toString();
    }

    @Test
    public void searchFindsUsersSaysHiAndKeepsHistory() throws Exception {
        user("13800004001", "星星", 2);
        int moon = user("13800004002", "月亮", 2);
        int small = user("13800004003", "小星", 1);
        int host = user("13800004004", "小鹿", 2);
        int me = login("13800004010");
        synchronized (server.state) {
            server.state.users.get(me).coins = 100;
            RoomApi.open(server.state, host, "voice", "小鹿的房间");
            server.state.roomVisits.put(me, new java.util.ArrayList<>(java.util.List.of(host)));
        }
        startMain("13800004010");
        SearchActivity search = openSearch();
        waitFor("the rooms seen", () -> {
            RecyclerView r = list(search, R.id.liveListHistory);
            return rows(r) == 1 && "小鹿".equals(row(r, 0));
        });
        ((EditText) search.findViewById(R.id.et_content)).setText("星");
        search.findViewById(R.id.searchButton).performClick();
        RecyclerView results = waitFor("the results", () -> {
            RecyclerView r = results(search);
            return r != null && rows(r) == 2 ? r : null;
        });
        assertEquals("小星", row(results, 0));
        assertEquals("星星", row(results, 1));
        results.getChildAt(0).findViewById(R.id.llFav).performClick();
        waitFor("the greeting sent", () -> shadowOf(((ImageView) laidOut(results).getChildAt(0).findViewById(R.id.fav)).getDrawable()).getCreatedFromResId() == R.drawable.icon_home_tc_siliao);
        synchronized (server.state) {
            assertEquals(100 - server.state.textPrice, server.state.users.get(me).coins);
            assertEquals(String.valueOf(small), server.state.messages.get(server.state.messages.size() - 1).get("to_uid"));
        }

        SearchActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.searchHistory);
        waitFor("the history", () -> laidOut(history).getChildCount() == 1);
        TextView word = history.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("星", word.getText().toString());
        word.performClick();
        waitFor("the search again", () -> {
            RecyclerView r = results(again);
            return r != null && rows(r) == 2;
        });
        ((EditText) again.findViewById(R.id.et_content)).setText(String.valueOf(moon));
        again.findViewById(R.id.searchButton).performClick();
        waitFor("the user with that ID", () -> {
            RecyclerView r = results(again);
            return r != null && rows(r) == 1 && "月亮".equals(row(r, 0));
        });
    }

    @Test
    public void blankSearchAsksForNicknameOrId() throws Exception {
        startMain("13800004110");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_content)).setText("   ");
        search.findViewById(R.id.searchButton).performClick();
        assertEquals(search.getString(R.string.pls_input_nickname_or_id), toastText());
    }

    @Test
    public void searchOutlivesRecreation() throws Exception {
        startMain("13800004210");
        page(IndexFragment3.class).requireView().findViewById(R.id.searchButton).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup().recreate().get();
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchFragment).count());
    }
}
