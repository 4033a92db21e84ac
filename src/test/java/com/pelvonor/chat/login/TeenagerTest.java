package com.pelvonor.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.SettingActivity;
import com.pelvonor.chat.modules.me.teenager.TeenagerActivity;
import com.pelvonor.chat.modules.me.teenager.TeenagerDialog;
import com.pelvonor.chat.modules.me.teenager.TeenagerPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Teenager mode: a 4-digit guardian password locks the app and unlocks it. */
public class TeenagerTest extends AccountTest {
    private static void enter(TeenagerPwdActivity pwd, String code) {
        type(pwd, R.id.code_edit_text, code);
        tap(pwd, R.id.btn_confirm);
    }

    /** A returning user (past the new-user guide) is offered the mode on the home page and sets a password. */
    private static TeenagerActivity lockWith(String code) throws Exception {
        PreferenceManager.getInstance().setNewBoyFirstInto(false);
        startMain();
        Dialog offer = waitFor("the offer", () -> ShadowDialog.getLatestDialog() instanceof TeenagerDialog ? ShadowDialog.getLatestDialog() : null);
        offer.findViewById(R.id.teenagerMode).performClick();
        TeenagerPwdActivity pwd = next(TeenagerPwdActivity.class);
        type(pwd, R.id.code_edit_text, code.substring(1));
        assertFalse(pwd.findViewById(R.id.btn_confirm).isEnabled());
        enter(pwd, code);
        enter(pwd, code);
        assertToast(pwd.getString(R.string.setting_success));
        return next(TeenagerActivity.class);
    }

    @Test
    public void guardianPasswordLocksTheAppUntilItIsEnteredAgain() throws Exception {
        login("13800000331");
        TeenagerActivity locked = lockWith("1234");
        assertTrue(PreferenceManager.getInstance().getOpenTeenageModel());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launch()).create().get(); // 锁定时 onCreate 即结束，Android 不再 resume
        started(TeenagerActivity.class);
        assertTrue(again.isFinishing());
        tap(locked, R.id.exit);
        TeenagerPwdActivity exit = next(TeenagerPwdActivity.class);
        enter(exit, "4321");
        assertToast("密码输入错误");
        assertFalse(exit.isFinishing());
        enter(exit, "1234");
        assertToast("退出成功");
        next(MainActivity.class);
        assertFalse(PreferenceManager.getInstance().getOpenTeenageModel());
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTwoEqualEntries() throws Exception {
        login("13800000332");
        TeenagerActivity locked = lockWith("1234");
        tap(locked, R.id.exit);
        TeenagerPwdActivity pwd = next(TeenagerPwdActivity.class);
        tap(pwd, R.id.modify_pwd);
        enter(pwd, "1111");
        assertToast(pwd.getString(R.string.password_error));
        enter(pwd, "1234");
        enter(pwd, "5678");
        enter(pwd, "5679");
        assertToast(pwd.getString(R.string.pwd_not_same));
        enter(pwd, "5678");
        assertToast(pwd.getString(R.string.change_pwd_success));
        assertEquals("5678", PreferenceManager.getInstance().getTeenagePwd());
        enter(pwd, "1234");
        assertToast("密码输入错误");
        enter(pwd, "5678");
        assertToast("退出成功");
    }

    @Test
    public void settingsSwitchReopensTheModeWithTheStoredPassword() throws Exception {
        login("13800000333");
        PreferenceManager.getInstance().setShowTeenageModelDialog(false);
        PreferenceManager.getInstance().setTeenagePwd("2468");
        SettingActivity settings = fromMe(SettingActivity.class, R.id.iv_setting);
        tap(settings, R.id.teenager_toggle);
        TeenagerPwdActivity open = next(TeenagerPwdActivity.class);
        assertEquals(open.getString(R.string.turn_on_teen_mode), ((TextView) open.findViewById(R.id.title)).getText().toString());
        enter(open, "1357");
        assertToast(open.getString(R.string.password_error));
        enter(open, "2468");
        assertToast(open.getString(R.string.open_success));
        next(TeenagerActivity.class);
        assertTrue(PreferenceManager.getInstance().getOpenTeenageModel());
    }
}
