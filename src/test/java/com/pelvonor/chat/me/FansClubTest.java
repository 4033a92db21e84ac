package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.fansclub.FansClubActivity;
import com.pelvonor.chat.social.SocialTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Social;
import standin.State;

/** Me → fans club; wear a club's card, renew a membership with coins. */
public class FansClubTest extends MeTest {
    private State.User me, owner;
    private FansClubActivity clubs;

    /** I joined the owner's club (through the server's API) with the given coins left, then open Me → fans club. */
    private void openClubs(String phone, long coinsLeft) throws Exception {
        owner = SocialTest.otherUser("1" + (Long.parseLong(phone.substring(1)) + 1), "团长");
        me = server.state.users.get(login(phone));
        synchronized (server.state) {
            me.coins = server.state.social.clubPrice + coinsLeft;
        }
        SocialTest.as(me, "fans-club/join?to_uid=" + owner.uid);
        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.fans_club_layout).performClick();
        Intent next = nextStarted(main);
        assertEquals(FansClubActivity.class.getName(), next.getComponent().getClassName());
        clubs = Robolectric.buildActivity(FansClubActivity.class, next).setup().get();
    }

    private View row() throws Exception {
        return SocialTest.row(clubs.findViewById(R.id.recyclerView), 0).itemView;
    }

    private Social.Club card() {
        synchronized (server.state) {
            return server.state.social.clubs.get(me.uid).get(owner.uid);
        }
    }

    @Test
    public void wearCardAndRenew() throws Exception {
        openClubs("13800001001", 100);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(card().endAt));
        assertEquals("(" + day + "到期)", ((TextView) row().findViewById(R.id.expire)).getText().toString());
        row().findViewById(R.id.btnFansClubPick).performClick();
        waitFor("the card worn", () -> clubs.getString(R.string.remove_from_wearing).contentEquals(((TextView) row().findViewById(R.id.btnFansClubPick)).getText()));
        assertTrue(card().picked);

        long end = card().endAt;
        row().findViewById(R.id.btnFansClubRenewals).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the toast", () -> clubs.getString(R.string.renewal_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertEquals(0, me.coins);
            assertEquals(end + server.state.social.clubDays * 86_400_000L, card().endAt);
        }
    }

    @Test
    public void renewingWithoutCoinsIsRefused() throws Exception {
        openClubs("13800001011", 0);
        // a card still running is no expired one: no expiry mark
        assertEquals(View.GONE, row().findViewById(R.id.fansClubExpire).getVisibility());
        long end = card().endAt;
        row().findViewById(R.id.btnFansClubRenewals).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        DialogFragment recharge = (DialogFragment) waitFor("the recharge offer", () -> clubs.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        assertEquals(end, card().endAt);
        recharge.dismiss(); // the app shows one recharge offer at a time until it is closed
        waitFor("the offer closed", () -> !recharge.isAdded());
    }
}
