package com.pelvonor.chat.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.index.dating.MatchActivity;
import com.pelvonor.chat.modules.main.MiniGameListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The "+" tab's menu (rooms, speed dating, post, games) and a quick game from its game list. */
public class PlusMenuTest extends HomeTest {
    @Before
    public void games() {
        synchronized (server.state) {
            if (server.state.miniGames.isEmpty())
                for (String g : new String[]{"你画我猜", "谁是卧底", "狼人杀", "飞行棋", "五子棋"}) server.state.miniGames.put("g" + server.state.miniGames.size(), g);
        }
    }

    private View openPlus(String phone) throws Exception {
        startMain(phone);
        main.findViewById(R.id.navPlus).performClick();
        return dialog("PlusDialogFragment");
    }

    private String started(View plus, int button) throws Exception {
        plus.findViewById(button).performClick();
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void plusMenuOpensPostAndSpeedDating() throws Exception {
        View plus = openPlus("13800009001");
        assertEquals(DynamicAddActivity.class.getName(), started(plus, R.id.btn_dynamic));
        main.findViewById(R.id.navPlus).performClick();
        assertEquals(MatchActivity.class.getName(), started(dialog("PlusDialogFragment"), R.id.btn_speed_dating));
    }

    @Test
    public void quickGameWithNoRoomPlayingOffersToOpenOne() throws Exception {
        View plus = openPlus("13800009101");
        RecyclerView games = plus.findViewById(R.id.gameList);
        waitFor("four games and more", () -> games.getChildCount() == 4 && plus.findViewById(R.id.gameMore).getVisibility() == View.VISIBLE);
        assertEquals("你画我猜", text(games.getChildAt(0), R.id.text));
        games.getChildAt(0).performClick();
        View quick = dialog("QuickGameDialogFragment");
        waitFor("the offer to open a room", () -> quick.findViewById(R.id.createRoom).getVisibility() == View.VISIBLE
                && "暂时没有在玩你画我猜的房间，自己开一个吧".equals(text(quick, R.id.text)));
    }

    @Test
    public void moreGamesListsAll() throws Exception {
        View plus = openPlus("13800009201");
        RecyclerView shown = plus.findViewById(R.id.gameList);
        waitFor("the games and more", () -> shown.getChildCount() == 4 && plus.findViewById(R.id.gameMore).getVisibility() == View.VISIBLE);
        plus.findViewById(R.id.gameMore).performClick();
        Intent next = nextStarted(main);
        assertEquals(MiniGameListActivity.class.getName(), next.getComponent().getClassName());
        MiniGameListActivity list = Robolectric.buildActivity(MiniGameListActivity.class, next).setup().get();
        RecyclerView games = list.findViewById(R.id.gameList);
        assertEquals(5, games.getAdapter().getItemCount());
    }
}
