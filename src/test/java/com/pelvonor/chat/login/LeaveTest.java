package com.pelvonor.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.me.SettingActivity;
import com.pelvonor.chat.modules.me.widget.CloseAccountDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log out and close the account: both from Me → settings. */
public class LeaveTest extends AccountTest {
    private static SettingActivity settings() throws Exception {
        return fromMe(SettingActivity.class, R.id.iv_setting);
    }

    /** The dialog that the tap brings up. */
    private static Dialog shows(Runnable tap) throws Exception {
        Dialog last = ShadowDialog.getLatestDialog();
        tap.run();
        return waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    private static boolean onServer(int uid) {
        synchronized (server.state) {
            return server.state.users.containsKey(uid);
        }
    }

    @Test
    public void logoutLeadsToLoginAndTheNextLaunchToo() throws Exception {
        int uid = login("13800000311");
        SettingActivity settings = settings();
        Dialog menu = shows(() -> tap(settings, R.id.logout_layout));
        text(menu, settings.getString(R.string.logout)).performClick();
        started(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertEquals("", PreferenceManager.getInstance().getUserToken());
        assertFalse(MyApplication.hasHeartBeat);
        assertEquals(LoginActivity.class.getName(), name(launch()));
        assertTrue(onServer(uid));
    }

    @Test
    public void logoutMenuCancelKeepsTheSession() throws Exception {
        int uid = login("13800000312");
        SettingActivity settings = settings();
        text(shows(() -> tap(settings, R.id.logout_layout)), settings.getString(R.string.cancel)).performClick();
        assertFalse(settings.isFinishing());
        assertEquals(uid, PreferenceManager.getInstance().getUserId());
    }

    @Test
    public void closingTheAccountDeletesItAfterTwoConfirmations() throws Exception {
        int uid = login("13800000321");
        SettingActivity settings = settings();
        Dialog dialog = shows(() -> tap(settings, R.id.close_account));
        assertTrue(dialog instanceof CloseAccountDialog);
        ((EditText) dialog.findViewById(R.id.et_uid)).setText(String.valueOf(uid));
        Dialog confirm = shows(() -> dialog.findViewById(R.id.btn_confirm).performClick());
        assertTrue(onServer(uid));
        confirm.findViewById(R.id.yes).performClick();
        assertToast(settings.getString(R.string.close_account_process_success));
        started(LoginActivity.class);
        assertFalse(onServer(uid));
        assertEquals(0, PreferenceManager.getInstance().getUserId());
        assertNotEquals(uid, login("13800000321")); // 同一手机号再登录是新账号
    }

    @Test
    public void closingNeedsTheUsersOwnId() throws Exception {
        int uid = login("13800000322");
        SettingActivity settings = settings();
        Dialog dialog = shows(() -> tap(settings, R.id.close_account));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertToast(settings.getString(R.string.close_account_id_null));
        ((EditText) dialog.findViewById(R.id.et_uid)).setText("0" + uid);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertToast(settings.getString(R.string.close_account_input_error));
        assertNotNull(dialog.findViewById(R.id.btn_confirm));
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(onServer(uid));
        assertEquals(uid, PreferenceManager.getInstance().getUserId());
    }
}
