package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvonor.chat.R;
import com.pelvonor.chat.im.db.AppDBHelper;
import com.pelvonor.chat.im.db.entity.GroupMessageEntity;
import com.pelvonor.chat.im.ui.group.GroupChatActivity;
import com.pelvonor.chat.im.ui.group.GroupSettingActivity;
import com.pelvonor.chat.im.ui.group.GroupUserCardDialog;
import com.pelvonor.chat.im.ui.group.GroupUserListActivity;
import com.pelvonor.chat.im.util.AppExecutors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import standin.State;

/** Group chat: members read, send and mention; the members list and settings (leave); the owner mutes and kicks from a member's card. */
public class GroupChatTest extends ImTest {
    private static final int GROUP = 8001;

    /** The group's owner (0: the user) and other member, set before start: staff make the group before the user's app starts */
    private int owner, member;

    @Override
    protected void loggedIn() {
        synchronized (server.state) {
            State.Group g = new State.Group(GROUP, "同城交友群", owner == 0 ? me : owner);
            g.members.add(me);
            if (member != 0) g.members.add(member);
            g.anns.add(Map.of("id", "1", "content", "本群禁止发广告", "created_at", String.valueOf(System.currentTimeMillis() / 1000)));
            server.state.groups.put(GROUP, g);
        }
    }

    /** The group's chat as the conversation list opens it, once the app listens on the group's topic. */
    private GroupChatActivity openGroup() throws Exception {
        waitFor("the group topic subscribed", () -> {
            synchronized (server.state) {
                return server.state.subscribed.contains("group/" + GROUP);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra(GroupChatActivity.GROUP_ID, String.valueOf(GROUP));
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        waitShown(chat.binding.getRoot(), "同城交友群(2)");
        return chat;
    }

    private static String say(Peer peer, String text, String atUid) throws Exception {
        JsonObject answer = peer.api("group-chat/text", "to_uid=" + GROUP + "&content=" + URLEncoder.encode(text, "UTF-8") + (atUid == null ? "" : "&at_uid=" + atUid));
        return answer.has("err_code") ? answer.get("err_code").getAsString() : "";
    }

    private static Intent next(Activity from, Class<?> to) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The confirm pop-up (PopConfirmView) showing the text; its "no" button confirms. */
    private static Dialog confirm(String text) throws Exception {
        return waitFor("the confirm \"" + text + "\"", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)).findFirst().orElse(null));
    }

    @Test
    public void aMemberReadsSendsMentionsSeesMembersAndLeaves() throws Exception {
        Peer owner = new Peer(server, "13800000502", 0);
        this.owner = owner.uid;
        start("13800000501", 0);
        say(owner, "欢迎新朋友", null);
        GroupChatActivity chat = openGroup();
        View list = chat.binding.recyclerView;
        waitShown(list, "欢迎新朋友");
        assertTrue(texts(chat.binding.getRoot()).contains("2人在线"));
        waitShown(chat.binding.noticeSwitcher, "本群禁止发广告");

        // a long press on the owner's avatar mentions them
        rowWith(list, "欢迎新朋友").findViewById(R.id.leftAvatar).performLongClick();
        assertEquals("@用户" + owner.uid + " ", chat.binding.chatInput.getText().toString());
        chat.binding.chatInput.getEditText().append("谢谢群主");
        chat.binding.chatInput.getSendBtn().performClick();
        waitShown(list, "@用户" + owner.uid + " 谢谢群主");
        Map<String, Object> sent = waitFor("the text in the group", () -> {
            synchronized (server.state) {
                List<Map<String, Object>> messages = server.state.groups.get(GROUP).messages;
                return messages.size() == 2 ? messages.get(1) : null;
            }
        });
        assertEquals(String.valueOf(me), sent.get("uid"));
        assertEquals(Map.of("data_type", "text", "content", "@用户" + owner.uid + " 谢谢群主", "at_uid", String.valueOf(owner.uid)), sent.get("data"));

        say(owner, "@用户" + me + " 周末来玩", String.valueOf(me));
        waitShown(list, "@用户" + me + " 周末来玩");

        chat.binding.onlineLayout.performClick();
        GroupUserListActivity members = Robolectric.buildActivity(GroupUserListActivity.class, next(chat, GroupUserListActivity.class)).setup().get();
        waitShown(members.getWindow().getDecorView(), "用户" + owner.uid);
        waitShown(members.getWindow().getDecorView(), "用户" + me);

        chat.binding.btnMore.performClick();
        Intent toSettings = next(chat, GroupSettingActivity.class);
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, toSettings).setup().get();
        waitShown(settings.getWindow().getDecorView(), "同城交友群");
        settings.findViewById(R.id.setNoDisturbingBtn).performClick();
        waitFor("the group muted for the user", () -> {
            synchronized (server.state) {
                return server.state.groups.get(GROUP).noDisturb.contains(me);
            }
        });
        // clearing the history clears it on the server: the chat shows none of it
        settings.findViewById(R.id.tvDeleteChatHistory).performClick();
        confirm("确定删除聊天记录吗？").findViewById(R.id.yes).performClick();
        waitFor("the history cleared", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !texts(list).contains("欢迎新朋友");
        });
        synchronized (server.state) {
            assertEquals(3, server.state.textsDeleted.get(me).size());
        }
        settings.findViewById(R.id.tvExit).performClick();
        confirm("确定退出").findViewById(R.id.cancel).performClick();
        waitFor("the settings closed", settings::isFinishing);
        synchronized (server.state) {
            assertFalse(server.state.groups.get(GROUP).members.contains(me));
        }
        // the chat closes with the settings' answer
        shadowOf(chat).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void scrollingToTheTopShowsTheStoredPageBeforeTheFirst() throws Exception {
        Peer owner = new Peer(server, "13800000532", 0);
        this.owner = owner.uid;
        start("13800000531", 0);
        // stored history one message longer than the page of 1000 that the chat opens with
        List<GroupMessageEntity> history = new ArrayList<>();
        long at = System.currentTimeMillis() - 100_000;
        for (int i = 1; i <= 1001; i++) {
            GroupMessageEntity m = new GroupMessageEntity("{\"data_type\":\"text\",\"direct\":\"left\",\"content\":\"第" + i + "条\"}");
            m.setChatTextId("stored" + i);
            m.setMsgUid(String.valueOf(GROUP));
            m.setUid(String.valueOf(owner.uid));
            m.setToUid(String.valueOf(GROUP));
            m.setCreatedAtMs(at + i);
            history.add(m);
        }
        CompletableFuture.runAsync(() -> AppDBHelper.Companion.getAppDatabase().getGroupMessageDao().insertAll(history), AppExecutors.INSTANCE.diskIO()).get();
        RecyclerView list = openGroup().binding.recyclerView;
        // the chat opens at its newest message
        waitShown(list, "第1001条");
        waitShownAtTop(list, "第1条");
    }

    @Test
    public void theOwnerMutesThenKicksAMemberFromTheirCard() throws Exception {
        Peer member = new Peer(server, "13800000512", 0);
        this.member = member.uid;
        start("13800000511", 0);
        say(member, "我是新人", null);
        GroupChatActivity chat = openGroup();
        View list = chat.binding.recyclerView;
        waitShown(list, "我是新人");

        rowWith(list, "我是新人").findViewById(R.id.leftAvatar).performClick();
        GroupUserCardDialog card = waitFor("the card", () -> (GroupUserCardDialog) chat.getSupportFragmentManager().findFragmentByTag("GroupUserCardDialog"));
        View view = card.requireDialog().getWindow().getDecorView();
        // the card's buttons hold their words before its data comes; its uid comes with the data
        waitFor("the card's data", () -> String.valueOf(member.uid).contentEquals(((TextView) view.findViewById(R.id.tv_uid)).getText()));

        view.findViewById(R.id.shut_up).performClick();
        confirm("确认要将 用户" + member.uid + " 禁言10分钟？").findViewById(R.id.cancel).performClick();
        waitShown(view, "解除禁言");
        synchronized (server.state) {
            assertTrue(server.state.groups.get(GROUP).muted.contains(member.uid));
        }
        assertEquals("shut_up", say(member, "我也说一句", null));

        view.findViewById(R.id.kick_out).performClick();
        confirm("确认要将 用户" + member.uid + " 移出群聊吗？").findViewById(R.id.cancel).performClick();
        waitShown(chat.binding.getRoot(), "同城交友群(1)");
        assertFalse(card.isAdded());
        synchronized (server.state) {
            assertFalse(server.state.groups.get(GROUP).members.contains(member.uid));
        }
        assertEquals("not_in_group", say(member, "还在吗", null));
    }

    @Test
    public void aMutedMembersTextFailsAndARemovedMemberIsShownOut() throws Exception {
        Peer owner = new Peer(server, "13800000522", 0);
        this.owner = owner.uid;
        start("13800000521", 0);
        GroupChatActivity chat = openGroup();
        synchronized (server.state) {
            server.state.groups.get(GROUP).muted.add(me);
        }
        chat.binding.chatInput.getEditText().setText("有人吗");
        chat.binding.chatInput.getSendBtn().performClick();
        View list = chat.binding.recyclerView;
        waitShown(list, "有人吗");
        waitFor("the text marked as not sent", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.findViewById(R.id.sendError).isShown();
        });
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(0, server.state.groups.get(GROUP).messages.size());
            server.state.groups.get(GROUP).members.remove(me);
        }
        chat.finish();

        Intent again = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra(GroupChatActivity.GROUP_ID, String.valueOf(GROUP));
        GroupChatActivity out = Robolectric.buildActivity(GroupChatActivity.class, again).setup().get();
        waitFor("the group closed", out::isFinishing);
    }
}
