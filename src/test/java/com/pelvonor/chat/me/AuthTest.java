package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.AuthActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.withdraw.MyEditView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Me → verification → real name; the name and ID number must match the ID registry. */
public class AuthTest extends MeTest {
    private int uid;
    private AuthNameActivity page;

    /** Me → verification → real name, with the ID registry holding one person. */
    private void openRealName(String phone) throws Exception {
        synchronized (server.state) {
            server.state.social.identities.put("110105199003071239", "张三");
        }
        uid = login(phone);
        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.auth_layout).performClick();
        Intent next = nextStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        auth.findViewById(R.id.vBg2).performClick();
        page = Robolectric.buildActivity(AuthNameActivity.class, nextStarted(auth)).setup().get();
        waitFor("the form", () -> page.findViewById(R.id.clRealName).getVisibility() == View.VISIBLE);
    }

    private void submit(String name, String id) {
        ((MyEditView) page.findViewById(R.id.metName)).getInput().setText(name);
        ((MyEditView) page.findViewById(R.id.metIdcard)).getInput().setText(id);
        page.findViewById(R.id.tvBtnSubmit).performClick();
    }

    private String state() {
        return ((TextView) page.findViewById(R.id.tvState)).getText().toString();
    }

    private String realName() {
        synchronized (server.state) {
            return server.state.social.realNames.get(uid);
        }
    }

    @Test
    public void matchingNameAndIdPass() throws Exception {
        openRealName("13800001201");
        submit("张三", "110105199003071239");
        waitFor("the result", () -> page.getString(R.string.real_name_success).equals(state()));
        assertEquals("110105199003071239", realName());
    }

    @Test
    public void wrongIdNumbersAreRefused() throws Exception {
        openRealName("13800001211");
        submit("张三", "110105199003071238");
        assertEquals(page.getString(R.string.pls_input_right_id_num), ShadowToast.getTextOfLatestToast());

        submit("李四", "110105199003071239");
        waitFor("the result", () -> page.getString(R.string.real_name_failed).equals(state()));
        assertEquals("姓名与身份证号不一致，请核对后重试", ((TextView) page.findViewById(R.id.tvStateDec)).getText().toString());
        assertNull(realName());
    }
}
