package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** E3: a new user is sent into speed dating; the stand-in video engine can't enter the user's dating room, so the session ends. */
public class SpeedDatingTest extends CallTest {
    @Test
    public void datingScreenOpensAndClosesWhenItsRoomCannotBeEntered() throws Exception {
        Intent intent = openApp("13800000570", 0).putExtra("startSpeedDatingActivity", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = nextStarted(main, AVChatNewActivity.class);
        assertEquals(AVChatNewActivity.ACTION_START_SPEED_DATING, next.getIntExtra(AVChatNewActivity.PARAM_ACTION_INT, 0));
        AVChatNewActivity screen = Robolectric.buildActivity(AVChatNewActivity.class, next).setup().get();
        waitTimed("the dating screen closed", screen::isFinishing);
    }
}
