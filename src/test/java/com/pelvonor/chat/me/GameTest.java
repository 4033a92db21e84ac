package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.GameActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.social.SocialTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Edit profile → games; add a game card, delete it, or two in quick succession. */
public class GameTest extends MeTest {
    private GameActivity openGames() throws Exception {
        EditProfileActivity edit = openEditProfile();
        edit.findViewById(R.id.game).performClick();
        Intent next = nextStarted(edit);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GameActivity.class, next).setup().get();
    }

    private static List<Map<String, String>> cards(int uid) {
        synchronized (server.state) {
            return server.state.social.gameCards.getOrDefault(uid, List.of());
        }
    }

    /** Taps the first option of each list in the add dialog (game, then area and level). */
    private static void pick(Dialog dialog, int listId) throws Exception {
        SocialTest.row(dialog.findViewById(listId), 0).itemView.performClick();
    }

    @Test
    public void addAndDeleteGameCard() throws Exception {
        int uid = login("13800001101");
        GameActivity games = openGames();
        games.findViewById(R.id.btn_add_game).performClick();
        Dialog dialog = waitFor("the add dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gameNameList) != null ? ShadowDialog.getLatestDialog() : null);
        pick(dialog, R.id.gameNameList);
        pick(dialog, R.id.areaList);
        pick(dialog, R.id.levelList);
        ((EditText) dialog.findViewById(R.id.edit)).setText("峡谷之巅");
        dialog.findViewById(R.id.dialog_finish).performClick();
        waitFor("the card on the server", () -> cards(uid).size() == 1);
        assertEquals("峡谷之巅", cards(uid).get(0).get("nickname"));

        RecyclerView list = games.findViewById(R.id.recyclerView);
        View row = waitFor("the card in the list", () -> "峡谷之巅".contentEquals(((TextView) SocialTest.row(list, 0).itemView.findViewById(R.id.nickname)).getText()) ? SocialTest.row(list, 0).itemView : null);
        assertEquals("区服：微信区", ((TextView) row.findViewById(R.id.area_name)).getText().toString());
        row.findViewById(R.id.btn).performClick();
        waitFor("the card deleted", () -> cards(uid).isEmpty());
    }

    @Test
    public void cardNeedsGameAreaLevelAndNickname() throws Exception {
        int uid = login("13800001111");
        GameActivity games = openGames();
        games.findViewById(R.id.btn_add_game).performClick();
        Dialog dialog = waitFor("the add dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gameNameList) != null ? ShadowDialog.getLatestDialog() : null);
        pick(dialog, R.id.gameNameList);
        ((EditText) dialog.findViewById(R.id.edit)).setText("没选区服");
        dialog.findViewById(R.id.dialog_finish).performClick();
        assertEquals("请选择游戏、区服、段位并填写昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(cards(uid).isEmpty());
    }

    @Test
    public void cardsDeletedInQuickSuccessionAllLeaveTheList() throws Exception {
        int uid = login("13800001121");
        synchronized (server.state) {
            List<Map<String, String>> seeded = new ArrayList<>();
            for (String id : List.of("9001", "9002"))
                seeded.add(new HashMap<>(Map.of("id", id, "game_id", "1", "area_id", "1", "level_id", "1", "nickname", "卡" + id)));
            server.state.social.gameCards.put(uid, seeded);
        }
        GameActivity games = openGames();
        RecyclerView list = games.findViewById(R.id.recyclerView);
        waitFor("both cards", () -> list.getAdapter().getItemCount() == 2);
        // tapped one after the other, before either answer comes back
        SocialTest.row(list, 0).itemView.findViewById(R.id.btn).performClick();
        SocialTest.row(list, 1).itemView.findViewById(R.id.btn).performClick();
        waitFor("both cards deleted", () -> cards(uid).isEmpty());
        waitFor("the list emptied", () -> list.getAdapter().getItemCount() == 0);
    }
}
