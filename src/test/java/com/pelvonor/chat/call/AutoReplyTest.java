package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.SettingActivity;
import com.pelvonor.chat.refactor.module.avchat.AutoReplyConfigActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Me → settings → auto-reply; switching the offline reply on and adding a line are kept on the server. */
public class AutoReplyTest extends CallTest {
    @Test
    public void offlineReplySwitchedOnWithANewLine() throws Exception {
        MainActivity main = startApp("13800000580", 0);
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        settings.findViewById(R.id.auto_reply_layout).performClick();
        AutoReplyConfigActivity replies = Robolectric.buildActivity(AutoReplyConfigActivity.class, nextStarted(settings)).setup().get();
        RecyclerView offline = replies.findViewById(R.id.rvAutoReplyOffline);
        waitFor("the preset reply", () -> offline.getAdapter() != null && offline.getAdapter().getItemCount() == 1);

        replies.findViewById(R.id.autoReplyOfflineBtn).performClick();
        waitFor("the switch saved", () -> {
            synchronized (server.state) {
                return Integer.valueOf(1).equals(server.state.users.get(me).setting.get("auto_reply_offline"));
            }
        });
        replies.findViewById(R.id.tvAddOfflineAutoReply).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("在忙，晚点回你");
        edit.findViewById(R.id.positiveButton).performClick();
        waitFor("the new line listed", () -> offline.getAdapter().getItemCount() == 2);
        offline.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        offline.layout(0, 0, 1080, 800);
        assertEquals("在忙，晚点回你", ((TextView) offline.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent)).getText().toString());
        synchronized (server.state) {
            Map<String, String> added = server.state.userMsgs.get(server.state.userMsgs.size() - 1);
            assertEquals(String.valueOf(me), added.get("uid"));
            assertEquals("auto_reply_offline", added.get("type"));
        }
    }
}
