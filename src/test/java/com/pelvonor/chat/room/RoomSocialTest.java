package com.pelvonor.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.widgets.FansGroupDialog;
import com.pelvonor.chat.modules.room.widgets.FansGroupMemberListDialog;
import com.pelvonor.chat.modules.room.widgets.FavAnchorDialog;
import com.pelvonor.chat.modules.widgets.SelectDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import standin.RoomApi;

/** Who is in the room, sharing it, following its anchor, the anchor's fans group, the room rank. */
public class RoomSocialTest extends RoomTest {
    @Test
    public void onlineListShowsWhoIsIn() throws Exception {
        RoomApi.Room room = anchor("13800000451", "voice", "热闹房");
        Guest guest = new Guest("13800000452");
        guest.call("room/in", "id=" + room.id);
        BaseRoomActivity activity = enter(startMain("13800000453", 0), room);
        activity.findViewById(R.id.onlineCount).performClick();
        Dialog online = waitFor("the online list", ShadowDialog::getLatestDialog);
        waitRow(online.getWindow().getDecorView(), "用户" + guest.uid);
        waitRow(online.getWindow().getDecorView(), "用户" + me);
    }

    /** The room menu's share: WeChat and QQ are not installed, as the SDK stand-ins answer. */
    @Test
    public void sharingTheRoomNeedsWeChatOrQq() throws Exception {
        RoomApi.Room room = anchor("13800000481", "voice", "分享房");
        BaseRoomActivity activity = enter(startMain("13800000482", 0), room);
        tap(R.id.close);
        tap("分享");
        tap(R.id.room_speek_dialog_share_wechat);
        waitFor("the WeChat answer", () -> activity.getString(R.string.pls_install_wechat_first).equals(toastText()));
        tap(R.id.close);
        tap("分享");
        tap(R.id.room_speek_dialog_share_qq);
        waitFor("the QQ answer", () -> activity.getString(R.string.pls_install_qq_first).equals(toastText()));
    }

    /** A minute into an anchor's live room the room asks the viewer to follow; the top bar's follow goes with it. */
    @Test
    public void followingTheAnchorFromTheRoom() throws Exception {
        RoomApi.Room room = onAir("13800000483", "关注房");
        BaseRoomActivity activity = enterFromList(startMain("13800000484", 0), room);
        View follow = shown("the top bar's follow", v -> v.getId() == R.id.button_Fav);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        shown(FavAnchorDialog.class, d -> true).findViewById(R.id.btn_fav).performClick();
        waitFor("the follow", () -> activity.getString(R.string.do_fav_tips_ok).equals(toastText()));
        assertFalse(follow.isShown());
        synchronized (server.state) {
            assertTrue(server.state.social.favs.get(me).contains(room.id));
        }
    }

    @Test
    public void followRefusedByAnAnchorWhoBlockedMe() throws Exception {
        RoomApi.Room room = onAir("13800000485", "拉黑房");
        BaseRoomActivity activity = enterFromList(startMain("13800000486", 0), room);
        synchronized (server.state) {
            server.state.social.blacks.computeIfAbsent(room.id, k -> new HashSet<>()).add(me);
        }
        View follow = tap(R.id.button_Fav);
        waitFor("the refusal", () -> "对方已将你拉黑".equals(toastText()));
        assertTrue(follow.isShown());
        synchronized (server.state) {
            assertFalse(server.state.social.favs.getOrDefault(me, Set.of()).contains(room.id));
        }
    }

    /** The viewer joins the anchor's fans group with coins; the group and the room show the new member. */
    @Test
    public void joiningTheAnchorsFansGroup() throws Exception {
        RoomApi.Room room = onAir("13800000487", "粉丝房");
        BaseRoomActivity activity = enterFromList(startMain("13800000488", 100), room);
        waitShown(activity.getWindow().getDecorView(), "用户" + room.id + "的团");
        activity.findViewById(R.id.fansGroup).performClick();
        FansGroupDialog group = shown(FansGroupDialog.class, d -> true);
        TextView join = group.findViewById(R.id.joinButton);
        waitFor("the group", () -> "加入(100金币)".contentEquals(join.getText()));
        join.performClick();
        shown(SelectDialog.class, d -> true).findViewById(R.id.positiveButton).performClick();
        waitFor("the join", () -> activity.getString(R.string.join_fans_group_success).equals(toastText()));
        waitFor("the members", () -> "1".contentEquals(((TextView) group.findViewById(R.id.groupMemberCount)).getText())
                && "1".contentEquals(((TextView) activity.findViewById(R.id.fansGroupMemberCount)).getText()));
        synchronized (server.state) {
            assertEquals(0, server.state.users.get(me).coins);
            assertTrue(server.state.social.clubs.get(me).containsKey(room.id));
        }
    }

    /** The group's member list names its members; a viewer joins from its bar and is listed. */
    @Test
    public void joiningFromTheFansGroupsMemberList() throws Exception {
        RoomApi.Room room = onAir("13800000495", "团员房");
        Guest fan = new Guest("13800000496");
        synchronized (server.state) {
            server.state.users.get(fan.uid).coins = 100;
        }
        fan.call("fans-club/join", "to_uid=" + room.id);
        BaseRoomActivity activity = enterFromList(startMain("13800000497", 100), room);
        waitShown(activity.getWindow().getDecorView(), "用户" + room.id + "的团");
        activity.findViewById(R.id.fansGroup).performClick();
        TextView count = shown(FansGroupDialog.class, d -> true).findViewById(R.id.groupMemberCount);
        waitFor("the group", () -> "1".contentEquals(count.getText()));
        count.performClick();
        View list = shown(FansGroupMemberListDialog.class, d -> true).getWindow().getDecorView();
        waitRow(list, "用户" + fan.uid);
        tap("the join bar", v -> v.getId() == R.id.join_button && ((TextView) v).getText().toString().endsWith("当前排名 未上榜"));
        tap(activity.getString(R.string.apply_fans_group));
        waitRow(list, "用户" + me);
        synchronized (server.state) {
            assertTrue(server.state.social.clubs.get(me).containsKey(room.id));
        }
    }

    /** The anchor renames his fans group from his live room: 2 or 3 capitals or Chinese characters. */
    @Test
    public void anchorRenamesHisFansGroup() throws Exception {
        BaseRoomActivity activity = goLive(openStartLive("13800000489", true, true));
        activity.findViewById(R.id.fansGroup).performClick();
        FansGroupDialog group = shown(FansGroupDialog.class, d -> true);
        View edit = waitFor("the edit button", () -> group.findViewById(R.id.editGroupNameButton).isShown() ? group.findViewById(R.id.editGroupNameButton) : null);
        TextView name = group.findViewById(R.id.groupName);
        edit.performClick();
        name.setText("ab");
        edit.performClick();
        // the refusal names the rule that the name broke
        assertEquals("粉丝团名称需为2~3个汉字或大写字母", toastText());
        edit.performClick();
        name.setText("星光团");
        edit.performClick();
        waitFor("the save", () -> activity.getString(R.string.save_success).equals(toastText()));
        waitFor("the room's group name", () -> "星光团".contentEquals(((TextView) activity.findViewById(R.id.fansGroupName)).getText()));
        synchronized (server.state) {
            assertEquals("星光团", server.state.social.clubNames.get(me));
        }
    }

    /** The hour rank counts the gifts sent in each room this hour; the room's place opens the rank. */
    @Test
    public void roomRankCountsTheGiftsOfThisHour() throws Exception {
        RoomApi.Room top = onAir("13800000490", "大房"), room = onAir("13800000491", "榜单房");
        BaseRoomActivity activity = secondOnHourRank(top, "13800000492", room, "13800000493", "13800000494");
        View root = hourRank(activity);
        waitRow(root, "用户" + top.id);
        waitShown(root, "第2名 10金币");
    }
}
