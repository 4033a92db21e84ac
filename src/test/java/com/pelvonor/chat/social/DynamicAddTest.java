package com.pelvonor.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.dynamic.DynamicActivity;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Social;

/** F1: post a text dynamic from one's dynamics page, with the comment permission picked. */
public class DynamicAddTest extends SocialTest {
    private DynamicAddActivity openAdd() throws Exception {
        MyApplication.show_dynamic_permission_setting = false; // 服务器开关 show_dynamic_permission_setting 为 "0"
        DynamicActivity mine = Robolectric.buildActivity(DynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)).setup().get();
        mine.findViewById(R.id.topBarRightBtn).performClick();
        Intent next = nextStarted(mine);
        assertEquals(DynamicAddActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DynamicAddActivity.class, next).setup().get();
    }

    @Test
    public void postTextWithCommentsClosed() throws Exception {
        int me = login("13800000601");
        DynamicAddActivity add = openAdd();
        ((EditText) add.findViewById(R.id.content)).setText("第一条动态");
        add.findViewById(R.id.permissionButton).performClick();
        clickInDialog(add.getString(R.string.comment_permission_3));
        add.findViewById(R.id.topBarRightBtn).performClick();
        waitFor("the toast", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        Social.Dyn d = onServer(() -> server.state.social.dynamics.get(0));
        assertEquals(me, d.uid);
        assertEquals("第一条动态", d.content);
        assertEquals(2, d.commentPermission);
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        int me = login("13800000611");
        DynamicAddActivity add = openAdd();
        add.findViewById(R.id.topBarRightBtn).performClick();
        assertEquals(add.getString(R.string.pic_or_text_cant_be_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(onServer(() -> server.state.social.dynamics.stream().noneMatch(d -> d.uid == me)));
    }
}
