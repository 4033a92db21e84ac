package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A woman starts speed dating from "+": its start controls want a cover first; then the server has her dating until she closes it. */
public class SpeedDatingTest extends CallTest {
    @Test
    public void startControlsWantACoverThenDatingRunsUntilClosed() throws Exception {
        Peer her = new Peer("13800000570", 0);
        synchronized (server.state) {
            user(her.uid).gender = 2;
        }
        MainActivity main = startApp("13800000570", 0);
        main.findViewById(R.id.navPlus).performClick();
        DialogFragment plus = waitFor("the + menu", () -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PlusDialogFragment"));
        waitFor("the + menu shown", () -> plus.getDialog() != null && plus.getDialog().isShowing());
        plus.getDialog().findViewById(R.id.btn_speed_dating).performClick();
        Intent next = nextStarted(main, AVChatNewActivity.class);
        assertEquals(AVChatNewActivity.ACTION_START_SPEED_DATING, next.getIntExtra(AVChatNewActivity.PARAM_ACTION_INT, 0));
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, next).setup().get();

        View start = screen.findViewById(R.id.actionBeforeSpeedStart);
        waitTimed("the start controls", start::isShown);
        start.performClick();
        waitTimed("the cover asked for", () -> screen.getString(R.string.dating_no_cover).equals(toastText()));
        synchronized (server.state) {
            assertFalse(server.state.dating.contains(me));
            server.state.social.profile(me).put("dating_cover", "cover/" + me + ".jpg");
        }
        // the button takes one tap in 400 ms (of the wall clock)
        Thread.sleep(500);
        start.performClick();
        waitTimed("speed dating", () -> AVChatManager.INSTANCE.isSpeedDating() && screen.findViewById(R.id.tv_wait_call).isShown());
        assertFalse(start.isShown());
        synchronized (server.state) {
            assertTrue(server.state.dating.contains(me));
        }

        screen.findViewById(R.id.avChatClose).performClick();
        waitTimed("the dating screen closed", screen::isFinishing);
        synchronized (server.state) {
            assertFalse(server.state.dating.contains(me));
        }
    }
}
