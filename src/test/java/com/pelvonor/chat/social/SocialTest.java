package com.pelvonor.chat.social;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.customview.PopMenuView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.State;

/** The social area's tests: a logged-in user meets other users who exist only on the server. */
public abstract class SocialTest extends AppTest {
    @Before
    public void newInstall() throws Exception {
        PreferenceManager.getInstance().clear();
        // and the shared pop-up menu keeps the last test's dialog
        Field menu = PopMenuView.class.getDeclaredField("_instance");
        menu.setAccessible(true);
        menu.set(null, null);
    }

    /** Another user, registered through the server's API, with the given nickname. */
    public static State.User otherUser(String phone, String nickname) throws Exception {
        call("user/sms?phone=" + phone);
        int uid = call("user/login?type=phone&phone=" + phone + "&code=" + server.smsCode(phone)).get("uid").getAsInt();
        synchronized (server.state) {
            State.User u = server.state.users.get(uid);
            u.nickname = nickname;
            return u;
        }
    }

    /** The author posts a dynamic through the server's API (extra: more parameters, e.g. "&comment_permission=2"); returns its id. */
    protected static int post(State.User author, String content, String extra) throws Exception {
        return as(author, "dynamic/create?content=" + URLEncoder.encode(content, UTF_8) + extra).get("id").getAsInt();
    }

    /** A call to the server's API made by this user (path and query, without the login parameters). */
    public static JsonObject as(State.User user, String pathAndQuery) throws Exception {
        return call(pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?") + "_uid=" + user.uid + "&token=" + user.token);
    }

    /** Lays the list out on a phone-sized screen and returns the row at this position once it is there. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        return waitFor("row " + position, () -> {
            // the app's load-more list adds a footer row after its own rows
            RecyclerView.Adapter<?> rows = list instanceof LoadMoreRecyclerView ? ((LoadMoreRecyclerView) list).getExternalAdapter() : list.getAdapter();
            if (rows == null || rows.getItemCount() <= position) return null;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position);
        });
    }

    private static JsonObject call(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("https://api.chat.example/" + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }

    /** Reads the server's state under its lock. */
    protected static <T> T onServer(Callable<T> read) throws Exception {
        synchronized (server.state) {
            return read.call();
        }
    }

    /** The view showing exactly this text under root, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The first list inside this view (a list wrapped in a layout of its own). */
    public static RecyclerView listIn(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView list = listIn(((ViewGroup) root).getChildAt(i));
                if (list != null) return list;
            }
        return null;
    }

    /** Waits for the latest dialog to show an item with this text and clicks it. */
    public static void clickInDialog(String text) throws Exception {
        waitFor(text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
        }).performClick();
    }
}
