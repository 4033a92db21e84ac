package com.pelvonor.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.GenderSelectActivity;
import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.widgets.AgreementDialog;
import com.pelvonor.chat.utils.OtherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import standin.State;

/** Agreement, phone login, gender pick. */
public class LoginTest extends AppTest {
    /** The user waits before the next tap: the app drops taps within 500 ms of the last one. */
    private static void pause() {
        while (OtherUtils.isFastDoubleClick()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void tap(Activity activity, int id) {
        pause();
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertToast(String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private State.User user(String phone) {
        synchronized (server.state) {
            return server.state.users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
        }
    }

    private PhoneLoginActivity phoneLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.checkOnlineApiHostAvailable();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // until the server's flags arrive the app asks for a captcha
        waitFor("the server's captcha flags", () -> "0".equals(PreferenceManager.getInstance().getShowCaptchaPhone()));
        tap(login, R.id.btn_phone);
        return Robolectric.buildActivity(PhoneLoginActivity.class, nextStarted(login)).setup().get();
    }

    private String requestCode(PhoneLoginActivity activity, String phone) throws Exception {
        type(activity, R.id.et_phoneNum, phone);
        tap(activity, R.id.tv_get_code);
        assertToast(activity.getString(R.string.verification_code_has_been_sent));
        return server.smsCode(phone);
    }

    @Test
    public void agreeingToTheAgreementLeadsToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.showAgreementDialog();
        Dialog dialog = waitFor("the agreement", ShadowDialog::getLatestDialog);
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        // the privacy link in its text opens the page that the server serves on the agreement host
        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf("《" + splash.getString(R.string.privacy_policy) + "》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        Uri privacy = Uri.parse(nextStarted(splash).getStringExtra(MyWebActivity.URL));
        try (InputStream in = new URL("http://" + privacy.getHost() + privacy.getPath()).openStream()) {
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("<title>隐私权保护政策</title>"));
        }
        pause();
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(PreferenceManager.getInstance().isShowAgreementDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // the login screen's 《隐私政策》 opens the skin's page
        waitForSkin();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        tap(login, R.id.privacyAgreementButton);
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, nextStarted(login)).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void refusingTheAgreementPromptsAndOffersItAgain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        splash.showAgreementDialog();
        Dialog agreement = waitFor("the agreement", ShadowDialog::getLatestDialog);
        pause();
        agreement.findViewById(R.id.disagree).performClick();
        DialogFragment prompt = waitFor("the prompt", () -> (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PromptDialog"));
        assertTrue(PreferenceManager.getInstance().isShowAgreementDialog());
        prompt.getDialog().findViewById(R.id.agree).performClick();
        Dialog again = waitFor("the agreement again", () -> ShadowDialog.getLatestDialog() != agreement ? ShadowDialog.getLatestDialog() : null);
        assertTrue(again instanceof AgreementDialog && again.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newUserLogsInWithSmsCodeAndReachesMain() throws Exception {
        PhoneLoginActivity activity = phoneLogin();
        String code = requestCode(activity, "13800000011");
        type(activity, R.id.et_code, code);
        tap(activity, R.id.tv_phoneLogin_sure);
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isNewUser", false));
        State.User u = user("13800000011");
        assertEquals(u.uid, PreferenceManager.getInstance().getUserId());
        synchronized (server.state) {
            assertEquals(1, u.gender);
        }
    }

    @Test
    public void wrongCodeOrMissingInputIsRefused() throws Exception {
        PhoneLoginActivity activity = phoneLogin();
        tap(activity, R.id.tv_get_code);
        assertToast("请先填写手机号");
        tap(activity, R.id.tv_phoneLogin_sure);
        assertToast("请先输入正确的手机号码");
        String code = requestCode(activity, "13800000012");
        tap(activity, R.id.tv_phoneLogin_sure);
        assertToast("请先输入短信验证码");
        type(activity, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        tap(activity, R.id.tv_phoneLogin_sure);
        assertToast("验证码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(user("13800000012"));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
    }

    @Test
    public void newUserPicksGenderAndReachesMain() throws Exception {
        int uid = login("13800000013");
        GenderSelectActivity activity = Robolectric.buildActivity(GenderSelectActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.ok).isEnabled());
        tap(activity, R.id.girlLayout);
        tap(activity, R.id.ok);
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, PreferenceManager.getInstance().getUserGender());
        synchronized (server.state) {
            assertEquals(2, server.state.users.get(uid).gender);
        }
    }
}
