package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.CallApi;
import standin.State;

/** Some seconds after the main screen's pop-ups, a man is offered a video call with a woman online; up to three offers, the first a small one. */
public class VideoOfferTest extends CallTest {
    private Peer her;
    private MainActivity main;

    /** A man (who signed in and saw today's fate today) on the main screen with a woman online; returns the first offer once it shows. */
    private View firstOffer(String phone) throws Exception {
        her = new Peer(phone.substring(0, 10) + "9", 0);
        int self = new Peer(phone, 0).uid;
        synchronized (server.state) {
            // only she is online
            for (State.User u : server.state.users.values()) u.lastBeat = 0;
            user(her.uid).gender = 2;
            user(her.uid).nickname = "小美";
            user(self).gender = 1;
            server.state.checkIns.put(self, new ArrayList<>(List.of(LocalDate.now())));
            server.state.popsShown.put(self, new HashSet<>(Set.of("ChatAccost:" + LocalDate.now())));
        }
        her.call("user/info", "infos=heart_beat");
        PreferenceManager.getInstance().setShowTeenageModelDialog(false);
        main = startApp(phone, 100);
        View offer = waitTimed("the offer", () -> windowWith(R.id.tvBtnConnect));
        assertEquals("小美", ((TextView) offer.findViewById(R.id.tvName)).getText().toString());
        // the answer button counts down the 15 s the offer stays
        assertTrue(((TextView) offer.findViewById(R.id.tvBtnConnect)).getText().toString().matches("接听 1[0-5]s"));
        return offer;
    }

    private List<String> cancels() {
        synchronized (server.state) {
            return server.state.events.stream().filter(e -> e.startsWith("coin/pop-chat-cancel " + me + " ")).toList();
        }
    }

    @Test
    public void takingTheOfferCallsHer() throws Exception {
        firstOffer("13800000620").findViewById(R.id.tvBtnConnect).performClick();
        nextStarted(main, AVChatNewActivity.class);
        CallApi.Call call = lastCall();
        assertEquals(her.uid, call.to);
        assertEquals("calling", status(call));
        assertNull(windowWith(R.id.tvBtnConnect));
    }

    @Test
    public void refusingIsReported() throws Exception {
        firstOffer("13800000630").findViewById(R.id.ivCancel).performClick();
        assertEquals(List.of("coin/pop-chat-cancel " + me + " 2 " + her.uid), waitFor("the refusal", () -> cancels().isEmpty() ? null : cancels()));
        assertNull(windowWith(R.id.tvBtnConnect));
    }

    @Test
    public void anOfferLeftAloneGoesAndTheNextComesFullScreen() throws Exception {
        firstOffer("13800000650");
        waitTimed("the offer gone", () -> windowWith(R.id.tvBtnConnect) == null);
        assertEquals(List.of("coin/pop-chat-cancel " + me + " 1 " + her.uid), waitFor("the report", () -> cancels().isEmpty() ? null : cancels()));
        assertEquals("对方已取消", toastText());
        View next = waitTimed("the next offer", () -> windowWith(R.id.connectLayout));
        assertEquals("小美", ((TextView) next.findViewById(R.id.tvName)).getText().toString());
        assertEquals("(60金币/分钟)", ((TextView) next.findViewById(R.id.tvVideoChatPrice)).getText().toString());
    }
}
