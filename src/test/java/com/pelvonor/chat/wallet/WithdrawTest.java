package com.pelvonor.chat.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Me shows the income and the skin's withdraw button, which opens the withdrawal page; its buttons open the pages that add Alipay or a bank card and the real-name check. */
public class WithdrawTest extends WalletTest {
    private static final String PAGES = "https://asset.chat.example/h5/";

    @Test
    public void withdrawalPageOpensTheWaysToBePaid() throws Exception {
        Intent start = openApp("13800000670", 0);
        synchronized (server.state) {
            user(me).money = 880;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.findViewById(R.id.navMe).performClick();
        TextView income = main.findViewById(R.id.tv_money_new), withdraw = main.findViewById(R.id.tv_exchange_new);
        waitFor("the income", () -> "880".contentEquals(income.getText()));
        waitFor("the withdraw button", () -> "提现".contentEquals(withdraw.getText()));
        withdraw.performClick();
        Intent page = nextStarted(main, MyWebActivity.class);
        assertEquals(PAGES + "withdrawal.html?show_title_bar=1&title=%E6%8F%90%E7%8E%B0", page.getStringExtra(MyWebActivity.URL));

        LKJSObject js = page(page);
        js.createAction("{\"action\":\"auth/page\",\"params\":{\"type\":\"ali\"}}");
        assertEquals(PAGES + "withdrawal_add_ali_pay.html", pageOf(nextStarted(main, MyWebActivity.class)));
        nextTap();
        js.createAction("{\"action\":\"auth/page\",\"params\":{\"type\":\"bank\"}}");
        assertEquals(PAGES + "withdrawal_add_bank_card.html", pageOf(nextStarted(main, MyWebActivity.class)));
        nextTap();
        js.createAction("{\"action\":\"auth/page\",\"params\":{\"type\":\"card\"}}");
        nextStarted(main, AuthNameActivity.class);
    }

    private static String pageOf(Intent intent) {
        String url = intent.getStringExtra(MyWebActivity.URL);
        return url.substring(0, url.indexOf('?'));
    }
}
