package com.pelvonor.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.modules.faction.CreateFactionActivity;
import com.pelvonor.chat.modules.faction.FactionActivity;
import com.pelvonor.chat.modules.faction.FactionInviteNoticeActivity;
import com.pelvonor.chat.modules.faction.FactionRecruitActivity;
import com.pelvonor.chatlibrary.widget.imagepicker.ui.ImagesGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import standin.Social;
import standin.State;

/** Factions; one is created, apply to join one, the leader takes the applicant in, an invitation is accepted. */
public class FactionTest extends SocialTest {
    private static <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The leader founds a faction through the server's API. */
    private static Social.Squad found(State.User leader, String name) throws Exception {
        synchronized (server.state) {
            leader.coins = server.state.social.squadPrice;
        }
        as(leader, "squad/create?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&desc=hi");
        return onServer(() -> server.state.social.squadOf(leader.uid));
    }

    @Test
    public void applyAndLeaderTakesApplicantIn() throws Exception {
        State.User applicant = otherUser("13800001302", "申请人");
        int leader = login("13800001301");
        Social.Squad squad = found(onServer(() -> server.state.users.get(leader)), "龙门");
        as(applicant, "squad/submit-join-req?squad_id=" + squad.id);

        FactionActivity faction = open(FactionActivity.class);
        waitFor("my faction", () -> "龙门".contentEquals(((TextView) faction.findViewById(R.id.title)).getText()));
        faction.findViewById(R.id.factionRecruitButton).performClick();
        Intent next = nextStarted(faction);
        assertEquals(FactionRecruitActivity.class.getName(), next.getComponent().getClassName());
        FactionRecruitActivity recruit = Robolectric.buildActivity(FactionRecruitActivity.class, next).setup().get();
        View row = row(recruit.findViewById(R.id.applyList), 0).itemView;
        assertEquals("申请人", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        row.findViewById(R.id.agreeButton).performClick();
        waitFor("the applicant in", () -> onServer(() -> squad.members.get(applicant.uid) != null));
        assertEquals(0, (int) onServer(() -> squad.members.get(applicant.uid)));
    }

    @Test
    public void applyFromListThenAcceptInvitationInstead() throws Exception {
        State.User leader = otherUser("13800001312", "帮主");
        Social.Squad squad = found(leader, "青云");
        int me = login("13800001311");

        FactionActivity faction = open(FactionActivity.class);
        RecyclerView list = waitFor("the faction list", () -> faction.<RecyclerView>findViewById(R.id.recyclerView));
        TextView join = row(list, 0).itemView.findViewById(R.id.agreeButton);
        join.performClick();
        waitFor("the toast", () -> "申请已提交，等待帮主审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已申请", ((TextView) row(list, 0).itemView.findViewById(R.id.agreeButton)).getText().toString());

        as(leader, "squad/send-invite?to_uid=" + me);
        FactionInviteNoticeActivity invites = open(FactionInviteNoticeActivity.class);
        row(invites.findViewById(R.id.recyclerView), 0).itemView.findViewById(R.id.agreeButton).performClick();
        waitFor("the invitation accepted", () -> onServer(() -> squad.members.containsKey(me)));
        waitFor("the invitations closed", invites::isFinishing);
    }

    @Test
    public void createAFactionWithItsLogo() throws Exception {
        int me = login("13800001321");
        synchronized (server.state) {
            server.state.users.get(me).coins = server.state.social.squadPrice;
        }
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", DynamicAddTest.Gallery.install());
        CreateFactionActivity create = open(CreateFactionActivity.class);
        waitFor("the price", () -> create.findViewById(R.id.createButton).isEnabled());
        create.findViewById(R.id.avatar).performClick();
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, nextStarted(create)).setup().get();
        RecyclerView photos = grid.findViewById(R.id.gridView);
        waitFor("the gallery", () -> photos.getAdapter().getItemViewType(photos.getAdapter().getItemCount() - 1) == 2);
        row(photos, photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_thumb).performClick();
        waitFor("the logo", () -> create.<SimpleDraweeView>findViewById(R.id.avatar).hasController());
        ((EditText) create.findViewById(R.id.factionNameEdit)).setText("天龙");
        ((EditText) create.findViewById(R.id.factionDescEdit)).setText("江湖儿女");
        create.findViewById(R.id.createButton).performClick();
        waitFor("the faction created", create::isFinishing);
        assertEquals(CreateFactionActivity.CREATE_FACTION_SUCCESS_RESULT_CODE, shadowOf(create).getResultCode());
        Social.Squad squad = onServer(() -> server.state.social.squadOf(me));
        assertEquals("天龙", squad.name);
        assertEquals("江湖儿女", squad.desc);
        assertTrue(onServer(() -> server.state.files.containsKey(squad.avatar)));
    }

    @Test
    public void invitationsPastTheFirstPageLoadAtTheListEnd() throws Exception {
        State.User leader = otherUser("13800001332", "帮主");
        Social.Squad squad = found(leader, "天山");
        int me = login("13800001331");
        synchronized (server.state) {
            for (int i = 0; i < 25; i++) server.state.social.squadEvents.put(900000 + i, new int[]{squad.id, me, 2});
        }
        FactionInviteNoticeActivity invites = open(FactionInviteNoticeActivity.class);
        LoadMoreRecyclerView list = invites.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> list.getExternalAdapter().getItemCount() == 20);
        waitFor("the second page", () -> {
            // a short screen, so that the first page fills more than it and the list scrolls to its end
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
            list.scrollBy(0, 600);
            return list.getExternalAdapter().getItemCount() == 25;
        });
    }
}
