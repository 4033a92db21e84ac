package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.zip.ZipInputStream;

/** On the server's command the app zips its logs and uploads them; the server holds the file. */
public class LogUploadTest extends WebTest {
    @Test
    public void serverAsksAndTheAppUploadsItsLogs() throws Exception {
        int me = login("13800000961");
        startMain();
        waitListening(me);
        server.askForLogs(me);
        String path = waitFor("the uploaded log", () -> {
            synchronized (server.state) {
                List<String> logs = server.state.logs.get(me);
                return logs == null || server.state.users.get(me).commands.contains("upload_log") ? null : logs.get(0);
            }
        });
        byte[] zip;
        synchronized (server.state) {
            zip = server.state.files.get(path);
        }
        assertNotNull(new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry());
    }

    @Test
    public void aWebPageAsksForTheLogsAndGetsTheUploadedFile() throws Exception {
        int me = login("13800000962");
        MainActivity main = startMain();
        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, new Intent(main, MyWebActivity.class)
                .putExtra(MyWebActivity.URL, "https://asset.chat.example/h5/help.html")).setup().get();
        WebView view = web.findViewById(R.id.webView);
        new Clickable(web, "upload/log", "", new JSONObject(), 0).performClick();
        String result = waitFor("the page told of the upload", () -> {
            String url = shadowOf(view).getLastLoadedUrl();
            return url.startsWith("javascript:onActionResult(") ? url : null;
        });
        JSONObject answer = JSONObject.parseObject(result.substring("javascript:onActionResult(".length(), result.length() - 1));
        assertEquals("upload/log", answer.getString("action"));
        String path = answer.getJSONArray("data").getString(0);
        synchronized (server.state) {
            assertTrue(path, path.startsWith("upload/" + me + "/") && server.state.files.containsKey(path));
            // a page's upload is no answer to a server command
            assertFalse(server.state.logs.containsKey(me));
        }
    }
}
