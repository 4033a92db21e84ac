package com.pelvonor.chat.social;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.MyWebActivity;
import com.pelvonor.chat.modules.dynamic.DynamicActivity;
import com.pelvonor.chat.modules.dynamic.DynamicDetailActivity2;
import com.pelvonor.chat.modules.dynamic.PhotoViewerActivity;
import com.pelvonor.chat.me.MeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import standin.Social;
import standin.State;

/** A user's dynamics (one with photos); like, comment, open the detail, delete one's own. */
public class DynamicTest extends SocialTest {
    /** The app started from its splash (an activity of a process not started so is sent back there), then a user's dynamics. */
    private DynamicActivity openList(int uid) throws Exception {
        MeTest.startMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
    }

    private static Social.Dyn dynamic(int id) throws Exception {
        return onServer(() -> server.state.social.dynamics.stream().filter(d -> d.id == id).findFirst().orElse(null));
    }

    private void comment(View row, String text) throws Exception {
        row.findViewById(R.id.commentCount).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void likeCommentAndOpenDetail() throws Exception {
        int me = login("13800000501");
        State.User other = otherUser("13800000502", "小红");
        int id = post(other, "今天天气不错", "&photos=" + URLEncoder.encode("upload/" + other.uid + "/1/a.jpg|upload/" + other.uid + "/2/b.jpg", UTF_8));
        DynamicActivity list = openList(other.uid);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        View row = row(rv, 0).itemView;
        assertEquals("今天天气不错", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // the two photos side by side in the grid
        assertEquals(2, ((GridLayout) row.findViewById(R.id.photo)).getChildCount());

        row.findViewById(R.id.likeCount).performClick();
        waitFor("the like count", () -> "1".contentEquals(((TextView) row(rv, 0).itemView.findViewById(R.id.likeCount)).getText()));
        assertTrue(onServer(() -> dynamic(id).likes.containsKey(me)));

        comment(row(rv, 0).itemView, "真好");
        waitFor("the toast", () -> list.getString(R.string.send_success2).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("真好", onServer(() -> dynamic(id).comments.get(0).get("content")));
        waitFor("the comment in the card", () -> withText(row(rv, 0).itemView, "真好"));

        row(rv, 0).itemView.performClick();
        Intent next = nextStarted(list);
        assertEquals(DynamicDetailActivity2.class.getName(), next.getComponent().getClassName());
        DynamicDetailActivity2 detail = Robolectric.buildActivity(DynamicDetailActivity2.class, next).setup().get();
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        waitFor("the comment in the detail", () -> {
            comments.scrollToPosition(1);
            return withText(row(comments, 1).itemView, "真好");
        });
    }

    @Test
    public void closedCommentsAndOthersCannotDelete() throws Exception {
        login("13800000511");
        State.User other = otherUser("13800000512", "小蓝");
        int id = post(other, "不许评论", "&comment_permission=2");
        DynamicActivity list = openList(other.uid);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        comment(row(rv, 0).itemView, "你好");
        waitFor("the refusal", () -> "作者设置了评论权限，你暂时不能评论".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onServer(() -> dynamic(id).comments.isEmpty()));

        row(rv, 0).itemView.findViewById(R.id.more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(null, withText(menu.getWindow().getDecorView(), list.getString(R.string.delete)));
        menu.dismiss();
    }

    @Test
    public void reportNamesTheDynamic() throws Exception {
        login("13800000531");
        State.User other = otherUser("13800000532", "小绿");
        int id = post(other, "看看这条", "");
        DynamicActivity list = openList(other.uid);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        while (shadowOf(list).getNextStartedActivity() != null) ;
        row(rv, 0).itemView.findViewById(R.id.more).performClick();
        clickInDialog(list.getString(R.string.report));
        Intent page = nextStarted(list);
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(MyWebActivity.URL);
        assertTrue(url, url.endsWith("&report_uid=" + other.uid + "&report_type=dynamic&created_in=dynamic&created_in_id=" + id));
    }

    @Test
    public void photoViewerTellsTheOpenerItsPage() throws Exception {
        login("13800000541");
        DynamicActivity list = openList(-1);
        View thumb = list.findViewById(R.id.recyclerView);
        thumb.setTransitionName("photo");
        while (shadowOf(list).getNextStartedActivity() != null) ;
        Object[] returned = new Object[2];
        PhotoViewerActivity.Companion.to(list, thumb, new ArrayList<>(List.of("https://asset.chat.example/a.jpg", "https://asset.chat.example/b.jpg")),
                1, 100, 100, (opener, code, data, hasAnimation) -> {
                    returned[0] = opener;
                    returned[1] = data.getIntExtra("position", -1);
                    return Unit.INSTANCE;
                });
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, nextStarted(list)).setup().get();
        // a tap on the photo closes the viewer on the page shown
        viewer.getSupportFragmentManager().getFragments().get(0).requireView().performClick();
        assertEquals(list, returned[0]);
        assertEquals(1, returned[1]);
    }

    @Test
    public void deleteOwnDynamic() throws Exception {
        int me = login("13800000521");
        State.User self = onServer(() -> server.state.users.get(me));
        post(self, "删掉我", "");
        DynamicActivity list = openList(-1);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        row(rv, 0).itemView.findViewById(R.id.more).performClick();
        clickInDialog(list.getString(R.string.delete));
        waitFor("the toast", () -> list.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onServer(() -> server.state.social.dynamics.isEmpty()));
    }
}
