package com.pelvonor.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.drift_bottle.BottleActivity;
import com.pelvonor.chat.modules.drift_bottle.MyBottleActivity;
import com.pelvonor.common.widget.swipereveallayout.SwipeRevealLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.Social;
import standin.State;

/** Drift bottles; pick one up and reply, throw one of one's own, my bottles (delete, clear), and an empty sea. */
public class BottleTest extends SocialTest {
    private BottleActivity open() {
        return Robolectric.buildActivity(BottleActivity.class, new Intent(RuntimeEnvironment.getApplication(), BottleActivity.class)).setup().get();
    }

    private static Dialog dialogWith(int id) throws Exception {
        return waitFor("a dialog with the view", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
    }

    @Test
    public void pickUpAndReplyThenThrowOne() throws Exception {
        synchronized (server.state) {
            server.state.social.bottles.clear();
        }
        State.User other = otherUser("13800000902", "扔瓶子的人");
        as(other, "bottle/send?content=" + URLEncoder.encode("有人吗", StandardCharsets.UTF_8));
        int me = login("13800000901");
        BottleActivity sea = open();

        sea.findViewById(R.id.tvFish).performClick();
        Dialog bottle = dialogWith(R.id.tvRespond);
        assertEquals("有人吗", ((TextView) bottle.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("扔瓶子的人", ((TextView) bottle.findViewById(R.id.tvName)).getText().toString());
        bottle.findViewById(R.id.tvRespond).performClick();
        Intent chat = nextStarted(sea);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(onServer(() -> server.state.social.bottles.get(0).repliers.contains(me)));

        waitFor("the buttons back", () -> sea.findViewById(R.id.throwButton).isEnabled());
        sea.findViewById(R.id.throwButton).performClick();
        Dialog write = dialogWith(R.id.tvThrowOut);
        ((EditText) write.findViewById(R.id.editText)).setText("你好，陌生人");
        write.findViewById(R.id.tvThrowOut).performClick();
        Social.Bottle mine = waitFor("my bottle on the server", () -> onServer(() -> server.state.social.bottles.stream().filter(b -> b.uid == me).findFirst().orElse(null)));
        assertEquals("你好，陌生人", mine.content);

        // my bottles: listed newest first, one deleted from its row, the rest cleared
        as(onServer(() -> server.state.users.get(me)), "bottle/send?content=" + URLEncoder.encode("第二个", StandardCharsets.UTF_8));
        sea.findViewById(R.id.tvManage).performClick();
        MyBottleActivity bottles = Robolectric.buildActivity(MyBottleActivity.class, nextStarted(sea)).setup().get();
        RecyclerView list = waitFor("my bottles", () -> (RecyclerView) bottles.findViewById(R.id.fragmentRecyclerView));
        View newest = row(list, 0).itemView;
        assertEquals("第二个", ((TextView) newest.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("你好，陌生人", ((TextView) row(list, 1).itemView.findViewById(R.id.tvContent)).getText().toString());
        newest.findViewById(R.id.del).performClick();
        waitFor("the bottle deleted", () -> onServer(() -> server.state.social.bottles.stream().noneMatch(b -> b.content.equals("第二个"))));
        bottles.findViewById(R.id.tvClearAll).performClick();
        clickInDialog(bottles.getString(R.string.drift_bottle_delete_all));
        waitFor("my bottles cleared", () -> onServer(() -> server.state.social.bottles.stream().noneMatch(b -> b.uid == me)));
        waitFor("the empty view", () -> bottles.findViewById(R.id.emptyBottle).isShown());
    }

    @Test
    public void rowSwipedOpenAndClosedStaysClosedWhenBoundAgain() throws Exception {
        int uid = login("13800000931");
        State.User me = onServer(() -> server.state.users.get(uid));
        as(me, "bottle/send?content=" + URLEncoder.encode("旧的", StandardCharsets.UTF_8));
        as(me, "bottle/send?content=" + URLEncoder.encode("新的", StandardCharsets.UTF_8));
        BottleActivity sea = open();
        sea.findViewById(R.id.tvManage).performClick();
        MyBottleActivity bottles = Robolectric.buildActivity(MyBottleActivity.class, nextStarted(sea)).setup().get();
        RecyclerView list = waitFor("my bottles", () -> (RecyclerView) bottles.findViewById(R.id.fragmentRecyclerView));
        View older = row(list, 1).itemView;
        SwipeRevealLayout swipe = older.findViewById(R.id.swipeRevealLayout);
        swipe(list, older, -600);
        assertTrue(swipe.isOpened());
        swipe(list, older, 600);
        assertFalse(swipe.isOpened());
        // deleting the newer bottle binds the older row again, at the top
        row(list, 0).itemView.findViewById(R.id.del).performClick();
        waitFor("the older bottle on top", () -> "旧的".equals(((TextView) row(list, 0).itemView.findViewById(R.id.tvContent)).getText().toString()));
        assertFalse(((SwipeRevealLayout) row(list, 0).itemView.findViewById(R.id.swipeRevealLayout)).isOpened());
    }

    /** A finger drawn sideways across the row by dx. */
    private static void swipe(RecyclerView list, View row, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = dx < 0 ? row.getWidth() - 10 : 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void emptySea() throws Exception {
        synchronized (server.state) {
            server.state.social.bottles.clear();
        }
        login("13800000911");
        open().findViewById(R.id.tvFish).performClick();
        waitFor("the empty sea", () -> "这次什么都没捞到，再试试吧".equals(toastText()));
    }

    @Test
    public void thrownBackBottleIsNotPickedAgainBySameUser() throws Exception {
        synchronized (server.state) {
            server.state.social.bottles.clear();
        }
        as(otherUser("13800000922", "小海"), "bottle/send?content=hi");
        int me = login("13800000921");
        open().findViewById(R.id.tvFish).performClick();
        dialogWith(R.id.tvThrowBack).findViewById(R.id.tvThrowBack).performClick();
        waitFor("the bottle back in the sea", () -> onServer(() -> server.state.social.bottles.get(0).picker == 0));
        assertTrue(onServer(() -> server.state.social.bottles.get(0).passed.contains(me)));
    }
}
