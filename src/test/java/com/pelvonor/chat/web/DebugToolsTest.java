package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.dialog.DebugSettingDialog;
import com.pelvonor.chat.modules.main.TestApiDialog;
import com.pelvonor.chat.modules.me.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The hidden debug tools; nothing in the app opens them, so the test opens them over the settings page. */
public class DebugToolsTest extends WebTest {
    @Test
    public void debugDialogAndTestApiDialog() throws Exception {
        login("13800000971");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.debug_setting_layout).getVisibility());

        DebugSettingDialog debug = new DebugSettingDialog(settings);
        debug.show(false);
        assertEquals(View.VISIBLE, debug.findViewById(R.id.rg_url).getVisibility());
        debug.findViewById(R.id.test).performClick();
        assertEquals("test", ShadowToast.getTextOfLatestToast());

        debug.findViewById(R.id.btn_test_api).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApiDialog api = (TestApiDialog) settings.getSupportFragmentManager().findFragmentByTag("TestApiDialog");
        api.getDialog().findViewById(R.id.btnLogin).performClick();
        // its fixed host is no server of this app: the answer box stays empty
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", ((TextView) api.getDialog().findViewById(R.id.etResponseUrl)).getText().toString());
    }
}
