package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.customview.webview.MyWebTransparentActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** In-app web pages from the skin's links, and what the page asks of the app through its JS interface. */
public class WebPageTest extends WebTest {
    private static final String HELP = "https://asset.chat.example/h5/help.html?show_title_bar=1&title=%E5%B8%AE%E5%8A%A9%E4%B8%AD%E5%BF%83";

    @Test
    public void helpPageAndItsJsActions() throws Exception {
        int me = login("13800000911");
        synchronized (server.state) {
            server.state.users.get(me).coins = 520;
        }
        MainActivity main = startMain();
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.help_layout).performClick();
        Intent page = nextScreen(main);
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HELP, page.getStringExtra(MyWebActivity.URL));

        ActivityController<MyWebActivity> opening = Robolectric.buildActivity(MyWebActivity.class, page).create();
        MyWebActivity web = opening.get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(HELP, shadowOf(view).getLastLoadedUrl());
        opening.start().postCreate(null).resume().visible();
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // the page knows the user through its cookies
        assertTrue(CookieManager.getInstance().getCookie("asset.chat.example").contains("_uid=" + me));

        LKJSObject js = (LKJSObject) shadowOf(view).getJavascriptInterface("APPJs");
        js.createTip("已复制", 0);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // the page reads data through the app; the answer goes to the named callback
        js.getdata("{\"type\":\"get\",\"url\":\"user/info\",\"callBackName\":\"onInfo\",\"headers\":{},\"params\":{\"infos\":\"coins\"}}");
        String callback = waitFor("the callback", () -> {
            String url = shadowOf(view).getLastLoadedUrl();
            return url.startsWith("javascript:onInfo(") ? url : null;
        });
        assertTrue(callback, callback.contains("\"coins\":520"));
        js.createAction("{\"action\":\"pay\",\"title\":\"充值\",\"params\":{}}");
        assertEquals(RechargeActivity.class.getName(), nextScreen(web).getComponent().getClassName());
        js.openOutUrl("https://example.org/a");
        Intent out = nextScreen(web);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("https://example.org/a"), out.getData());
        js.close();
        waitFor("the page to close", web::isFinishing);
    }

    @Test
    public void transparentLinksOpenAsDialogAndFailedCallsReachThePage() throws Exception {
        login("13800000912");
        MainActivity main = startMain();
        H5.INSTANCE.url(HELP + "&transparent=1");
        Intent dialog = nextScreen(main);
        assertEquals(MyWebTransparentActivity.class.getName(), dialog.getComponent().getClassName());

        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, new Intent(main, MyWebActivity.class).putExtra(MyWebActivity.URL, HELP)).setup().get();
        WebView view = web.findViewById(R.id.webView);
        LKJSObject js = (LKJSObject) shadowOf(view).getJavascriptInterface("APPJs");
        js.getdata("{\"type\":\"post\",\"url\":\"user/set-gender\",\"callBackName\":\"onSet\",\"headers\":{},\"params\":{\"gender\":\"3\"}}");
        String callback = waitFor("the callback", () -> {
            String url = shadowOf(view).getLastLoadedUrl();
            return url.startsWith("javascript:onSet(") ? url : null;
        });
        assertTrue(callback, callback.contains("\"err_code\":\"param_err\""));
    }
}
