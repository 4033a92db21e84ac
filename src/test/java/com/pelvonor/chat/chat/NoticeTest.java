package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.chat.SystemMessagesActivity;
import com.pelvonor.chat.modules.chat.SystemMessagesSubActivity;
import com.pelvonor.chat.modules.news.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.State;

/** System notices: their conversation in the Messages tab, the types with unread counts, a type's notices, opening one, clearing a type. */
public class NoticeTest extends ImTest {
    @Test
    public void readANoticeOpenItsChatAndClearTheType() throws Exception {
        Peer peer = new Peer(server, "13800000702", 100);
        start("13800000701", 0);
        synchronized (server.state) {
            server.state.photos.put(9701, new State.Photo(9701, me, "photo/9701.jpg", 20));
        }
        peer.api("photo/mai", "id=9701");
        String title = "用户" + peer.uid + "查看了你的私密照片";

        // the Messages tab lists the notices' conversation with the latest one
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        View chats = host.getWindow().getDecorView();
        waitShown(chats, "系统消息");
        assertTrue(texts(chats).contains(title));
        rowWith(chats, "系统消息").findViewById(R.id.itemLayout).performClick();
        ActivityController<SystemMessagesActivity> types = Robolectric.buildActivity(SystemMessagesActivity.class, nextStarted(host)).setup();
        types.windowFocusChanged(true);
        View typeList = types.get().getWindow().getDecorView();
        waitShown(typeList, "收益通知");
        assertTrue(texts(typeList).contains("1"));
        rowOf(typeList.findViewById(R.id.unread)).performClick();
        Intent sub = nextStarted(types.get());
        assertEquals(SystemMessagesSubActivity.class.getName(), sub.getComponent().getClassName());

        SystemMessagesSubActivity notices = Robolectric.buildActivity(SystemMessagesSubActivity.class, sub).setup().get();
        View list = notices.getWindow().getDecorView();
        waitShown(list, title);
        rowOf(list.findViewById(R.id.tvTitle)).performClick();
        Intent chat = nextStarted(notices);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(peer.uid), chat.getStringExtra("uid"));

        notices.findViewById(R.id.rightBtn).performClick();
        waitFor("the cleared toast", () -> notices.getString(R.string.clean_finish).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertTrue(server.state.notices.isEmpty());
        }
    }
}
