package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import standin.RoomApi;

/** Entering voice rooms from the live list (the room's earlier texts shown), a homepage, a notice link and a horn; locked rooms; the next room; minimising. */
public class EnterRoomTest extends RoomTest {
    @Test
    public void liveListOpensVoiceRoom() throws Exception {
        RoomApi.Room room = anchor("13800000401", "voice", "夜聊电台");
        // two users spoke before I came in
        Guest first = new Guest("13800000498"), second = new Guest("13800000499");
        first.call("room/in", "id=" + room.id);
        first.call("room/send", "id=" + room.id + "&content=" + URLEncoder.encode("有人在吗", "UTF-8"));
        second.call("room/in", "id=" + room.id);
        second.call("room/send", "id=" + room.id + "&content=" + URLEncoder.encode("晚上好呀", "UTF-8"));
        BaseRoomActivity activity = enter(startMain("13800000402", 100), room);
        View root = activity.getWindow().getDecorView();
        waitShown(root, "ID:" + room.id);
        // my message list shows what they said, from the room's history that entering gave
        waitRow(root, "有人在吗");
        waitRow(root, "晚上好呀");
        synchronized (server.state) {
            assertTrue(room.online.contains(me));
            assertEquals(3, room.views);
        }
    }

    @Test
    public void lockedRoomAsksUntilThePasswordIsRight() throws Exception {
        RoomApi.Room room = anchor("13800000403", "voice", "私密房");
        room.password = "2468";
        MainActivity main = startMain("13800000404", 100);
        BaseRoomActivity activity = enterFromList(main, room);
        password("该房间需要密码", "1111");
        password("密码错误", "2468");
        waitShown(activity.getWindow().getDecorView(), "私密房");
        synchronized (server.state) {
            assertTrue(room.online.contains(me));
        }
    }

    @Test
    public void nextRoomThenMinimise() throws Exception {
        RoomApi.Room first = anchor("13800000405", "voice", "第一间");
        RoomApi.Room second = anchor("13800000406", "voice", "第二间");
        BaseRoomActivity activity = enter(startMain("13800000407", 100), first);
        tap(R.id.iv_huanyihuan);
        newRoom(activity);
        waitShown(activity.getWindow().getDecorView(), "第二间");
        synchronized (server.state) {
            assertTrue(second.online.contains(me));
            assertFalse(first.online.contains(me));
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(RoomController.getInstance().isNeedFloat());
        waitFor("the server to hear of the minimised room", () -> {
            synchronized (server.state) {
                return second.minimised.contains(me) && second.online.contains(me) && !first.online.contains(me);
            }
        });
    }

    @Test
    public void homepageInRoomLeadsThere() throws Exception {
        RoomApi.Room room = anchor("13800000408", "voice", "主页那间");
        HomepageActivity page = inRoomOnHomepage(room, "13800000409", "13800000410");
        tap("在主页那间");
        BaseRoomActivity activity = roomStarted(page);
        waitShown(activity.getWindow().getDecorView(), "ID:" + room.id);
        synchronized (server.state) {
            assertTrue(room.online.contains(me));
        }
    }

    @Test
    public void roomClosedMeanwhileEndsTheVisit() throws Exception {
        RoomApi.Room room = anchor("13800000411", "voice", "要关的房");
        HomepageActivity page = inRoomOnHomepage(room, "13800000412", "13800000413");
        synchronized (server.state) {
            server.state.rooms.remove(room.id);
        }
        tap("在要关的房");
        BaseRoomActivity activity = roomStarted(page);
        waitFor("the toast", () -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        synchronized (server.state) {
            assertFalse(room.online.contains(me));
        }
    }

    @Test
    public void noticeLinkLeadsToTheRoom() throws Exception {
        RoomApi.Room room = anchor("13800000414", "voice", "通知那间");
        MainActivity main = startMain("13800000415", 100);
        server.notice(me, "开播啦，[##]", List.of(Map.of("action", "live/room", "title", "去看看", "params", Map.of("id", room.id))));
        // the system conversation, opened from the messages list
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("uid", "1")).setup().get();
        // looked for in the chat: the messages list behind can show the same words as a plain summary
        View conversation = chat.getWindow().getDecorView();
        waitShown(conversation, "开播啦，去看看");
        TextView text = (TextView) all(conversation, v -> v instanceof TextView && "开播啦，去看看".contentEquals(((TextView) v).getText())).get(0);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        waitShown(roomStarted(chat).getWindow().getDecorView(), "通知那间");
        synchronized (server.state) {
            assertTrue(room.online.contains(me));
        }
    }

    @Test
    public void hornFromAnotherRoomLeadsThere() throws Exception {
        // the horn bar is in the live room's layout only
        RoomApi.Room here = anchor("13800000416", "live", "这一间");
        RoomApi.Room there = anchor("13800000417", "voice", "喇叭那间");
        synchronized (server.state) {
            here.onAir = true;
        }
        BaseRoomActivity activity = enterFromList(startMain("13800000418", 100), here);
        waitListening(here);
        Guest guest = new Guest("13800000419");
        synchronized (server.state) {
            server.state.users.get(guest.uid).coins = 1000;
        }
        guest.call("room/in", "id=" + there.id);
        guest.call("room/send-speaker", "roomid=" + there.id + "&content=" + URLEncoder.encode("都来喇叭那间", "UTF-8"));
        waitShown(activity.getWindow().getDecorView(), "都来喇叭那间");
        tap(R.id.ll_room_horn);
        tap(R.id.yes);
        newRoom(activity);
        waitShown(activity.getWindow().getDecorView(), "喇叭那间");
        synchronized (server.state) {
            assertTrue(there.online.contains(me));
            assertFalse(here.online.contains(me));
        }
    }

    /** The hour rank's leading live room: its status button takes the viewer there. */
    @Test
    public void hourRankLeadsToTheLeadingRoom() throws Exception {
        RoomApi.Room top = onAir("13800000427", "榜首房"), here = onAir("13800000428", "看榜房");
        BaseRoomActivity activity = secondOnHourRank(top, "13800000429", here, "13800000430", "13800000423");
        row(hourRank(activity), "用户" + top.id).findViewById(R.id.btnStatus).performClick();
        newRoom(activity);
        waitShown(activity.getWindow().getDecorView(), "用户" + top.id);
        waitShown(activity.getWindow().getDecorView(), "小时榜第1名");
        waitFor("the server to hold me in the leading room", () -> {
            synchronized (server.state) {
                return top.online.contains(me) && !here.online.contains(me);
            }
        });
    }

    /** A guest (guestPhone) who is in room; the user (phone) opens his homepage, which shows the room. */
    private HomepageActivity inRoomOnHomepage(RoomApi.Room room, String guestPhone, String phone) throws Exception {
        Guest guest = new Guest(guestPhone);
        guest.call("room/in", "id=" + room.id);
        MainActivity main = startMain(phone, 100);
        HomepageActivity page = Robolectric.buildActivity(HomepageActivity.class, new Intent(main, HomepageActivity.class).putExtra("uid", guest.uid)).setup().get();
        waitShown(page.getWindow().getDecorView(), "在" + room.title);
        return page;
    }

    /** The room activity is single-task: another room comes to it as a new intent. */
    private static void newRoom(Activity activity) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, waitFor("the room again", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && BaseRoomActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }));
    }

    /** The password dialog shows title; types the password and confirms. */
    private static void password(String title, String password) throws Exception {
        // Main's server pop-ups may show too
        Dialog dialog = waitFor("the password dialog " + title, () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.textView_title) != null && title.contentEquals(((TextView) d.findViewById(R.id.textView_title)).getText())).reduce((a, b) -> b).orElse(null));
        ((EditText) dialog.findViewById(R.id.editText_content)).setText(password);
        dialog.findViewById(R.id.button_ok).performClick();
    }
}
