package com.pelvonor.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.AuthActivity;
import com.pelvonor.chat.modules.me.BindPhoneActivity;

import org.junit.Test;

/** Me → verification → change the bound phone number with an SMS code sent to the new one. */
public class BindPhoneTest extends AccountTest {
    private BindPhoneActivity bind;
    private View submit;

    private void openBind() throws Exception {
        AuthActivity auth = fromMe(AuthActivity.class, R.id.auth_layout);
        TextView state = auth.findViewById(R.id.tvBtnBindPhone);
        waitFor("the bound phone", () -> "去修改".contentEquals(state.getText()));
        tap(auth, R.id.vBg1);
        bind = next(BindPhoneActivity.class);
        submit = bind.findViewById(R.id.tv_btn_submit);
    }

    private String codeFor(String phone) throws Exception {
        type(bind, R.id.etPhone, phone);
        waitFor("the checked number", submit::isEnabled);
        tap(submit);
        assertToast(bind.getString(R.string.verification_code_has_been_sent));
        return server.smsCode(phone);
    }

    private String phoneOf(int uid) {
        synchronized (server.state) {
            return server.state.users.get(uid).phone;
        }
    }

    private TextView error() {
        return bind.findViewById(R.id.tvErrorMsg);
    }

    @Test
    public void userChangesThePhoneWithTheNewNumbersCode() throws Exception {
        int uid = login("13800000341");
        openBind();
        assertEquals("当前绑定手机号：138****0341", ((TextView) bind.findViewById(R.id.tvPhoneMsg)).getText().toString());
        type(bind, R.id.etVerificationCode, codeFor("13900000341"));
        assertTrue(submit.isEnabled());
        tap(submit);
        TextView done = bind.findViewById(R.id.tvSuccessPhone);
        waitFor("the new number", () -> "139****0341".contentEquals(done.getText()));
        assertEquals("13900000341", phoneOf(uid));
    }

    @Test
    public void badNumberWrongCodeAndTakenNumberAreRefused() throws Exception {
        loginElsewhere("13800000343");
        int uid = login("13800000342");
        openBind();
        type(bind, R.id.etPhone, "23900000342");
        waitFor("the format error", () -> "手机号格式不正确".contentEquals(error().getText()));
        assertFalse(submit.isEnabled());
        String code = codeFor("13800000343");
        type(bind, R.id.etVerificationCode, code.equals("000000") ? "111111" : "000000");
        tap(submit);
        waitFor("the code error", () -> "验证码错误".contentEquals(error().getText()) && error().getVisibility() == View.VISIBLE);
        type(bind, R.id.etVerificationCode, code);
        tap(submit);
        waitFor("the taken error", () -> "该手机号已绑定其他账号".contentEquals(error().getText()));
        assertEquals("13800000342", phoneOf(uid));
    }
}
