package com.pelvonor.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WeChat, QQ and one-key login, each up to its SDK's answer on this machine (no WeChat, no QQ, no carrier). */
public class OtherLoginTest extends AccountTest {
    private static LoginActivity loginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        waitFor("the server's captcha flags", () -> "0".equals(PreferenceManager.getInstance().getShowCaptchaWx()));
        return login;
    }

    private static void assertStillLoggedOut(LoginActivity login) {
        assertFalse(login.isFinishing());
        assertEquals(0, PreferenceManager.getInstance().getUserId());
    }

    @Test
    public void weChatLoginWithoutWeChatAsksToInstallIt() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.btn_wx);
        assertToast(login.getString(R.string.pls_install_wechat_first));
        assertStillLoggedOut(login);
    }

    @Test
    public void qqLoginEndsWhenQqCancelsAndTheScreenStays() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.btn_qq);
        assertTrue(login.isClick);
        waitFor("QQ's answer", () -> !login.isClick);
        assertStillLoggedOut(login);
    }

    @Test
    public void qqLoginStopsAtAFailedCaptchaWhenTheServerAsksForOne() throws Exception {
        synchronized (server.state) {
            server.state.captcha.put("qq", "1");
        }
        LoginActivity login = loginScreen();
        tap(login, R.id.btn_qq);
        assertToast(login.getString(R.string.captcha_check_not_pass_try_again));
        assertFalse(login.isClick);
        assertStillLoggedOut(login);
    }

    @Test
    public void oneKeyLoginWithoutCarrierDataGoesToPhoneLogin() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.btn_quick_login);
        started(PhoneLoginActivity.class);
        assertTrue(login.isFinishing());
    }
}
