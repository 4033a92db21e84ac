package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;

/** The Me tab shows the logged-in user's profile card from user/info. */
public class MeTabTest extends MeTest {
    @Test
    public void meTabShowsProfileCard() throws Exception {
        int uid = login("13800000101");
        synchronized (server.state) {
            server.state.users.get(uid).nickname = "小明";
            server.state.users.get(uid).coins = 520;
        }
        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        TextView nickname = main.findViewById(R.id.tv_nickname);
        waitFor("the nickname", () -> "小明".contentEquals(nickname.getText()));
        assertEquals(String.valueOf(uid), ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("520", ((TextView) main.findViewById(R.id.tv_coins_new)).getText().toString());
    }
}
