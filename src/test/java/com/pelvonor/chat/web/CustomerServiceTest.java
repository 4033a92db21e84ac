package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.customerService.EvaluateCustomerServiceActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.utils.ApiUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/** Me → customer service chat and work orders; rating a customer service conversation. */
public class CustomerServiceTest extends WebTest {
    private static final int STAFF = 1000;

    @Test
    public void customerServiceAndWorkOrderFromMe() throws Exception {
        int me = login("13800000941");
        synchronized (server.state) {
            server.state.users.get(me).coins = 100;
        }
        ask("在吗");
        MainActivity main = startMain();
        main.findViewById(R.id.navMe).performClick();
        waitFor("the staff account", () -> String.valueOf(STAFF).equals(PreferenceManager.getInstance().getStaffUid()));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.feed_back_layout).performClick();
        Intent chat = nextScreen(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(STAFF), chat.getStringExtra("uid"));
        assertEquals("官方客服", chat.getStringExtra("nickName"));
        // the open customer service chat is marked read on the server
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        waitFor("the chat read", () -> {
            synchronized (server.state) {
                return server.state.chatRead.getOrDefault(me, Map.of()).containsKey(STAFF);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.work_order_layout).performClick();
        Intent page = nextScreen(main);
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(MyWebActivity.URL).startsWith("https://asset.chat.example/h5/feedback.html?"));
    }

    @Test
    public void rateTheService() throws Exception {
        int me = login("13800000942");
        synchronized (server.state) {
            server.state.users.get(me).coins = 100;
        }
        String id = ask("怎么提现");
        EvaluateCustomerServiceActivity rate = Robolectric.buildActivity(EvaluateCustomerServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateCustomerServiceActivity.class).putExtra("nickname", "官方客服")
                        .putExtra("msgContent", "怎么提现").putExtra("chat_text_id", id)).setup().get();
        // without a star the server refuses, and the page stays
        rate.findViewById(R.id.submitBtn).performClick();
        waitFor("the refusal", () -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rate.isFinishing());

        // the reasons for each rating came with the page
        RecyclerView reasons = rate.findViewById(R.id.recyclerView);
        rate.findViewById(R.id.star5).performClick();
        assertEquals(2, reasons.getAdapter().getItemCount());
        assertEquals("非常满意", ((TextView) rate.findViewById(R.id.starText)).getText().toString());
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
        CheckBox second = (CheckBox) reasons.getChildAt(1).findViewById(R.id.textView);
        assertEquals("解决了问题", second.getText().toString());
        second.performClick();
        ((EditText) rate.findViewById(R.id.editContent)).setText("很快");
        rate.findViewById(R.id.submitBtn).performClick();
        waitFor("the rating saved", rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            Map<String, String> grade = server.state.grades.get(id);
            assertEquals("5", grade.get("star"));
            assertEquals("7", grade.get("star_content_id"));
            assertEquals("很快", grade.get("content"));
        }
    }

    /** The user's question to customer service, sent with the app's own credentials; returns its chat_text_id. */
    private static String ask(String question) throws Exception {
        try (InputStream in = new URL(ApiUtils.getApiCoinText("&to_uid=" + STAFF + "&content=" + java.net.URLEncoder.encode(question, StandardCharsets.UTF_8))).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("msg").getString("chat_text_id");
        }
    }
}
