package com.pelvonor.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.avchat.activity.AVChatEvaluateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.CallApi;

/** After a call, the caller rates the other side with stars and a tag of that star level. */
public class RateCallTest extends CallTest {
    private AVChatEvaluateActivity rate(Peer other, CallApi.Call call) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVChatEvaluateActivity.class)
                .putExtra(AVChatEvaluateActivity.UID, String.valueOf(other.uid)).putExtra(AVChatEvaluateActivity.COIN_CHAT_ID, call.id);
        AVChatEvaluateActivity screen = Robolectric.buildActivity(AVChatEvaluateActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.nickname);
        waitFor("the other side's name", () -> user(other.uid).nickname.contentEquals(name.getText()));
        return screen;
    }

    @Test
    public void starsAndTagAreSaved() throws Exception {
        Peer host = new Peer("13800000551", 0);
        loginWith("13800000550", 100);
        CallApi.Call call = endedCall(host);
        AVChatEvaluateActivity screen = rate(host, call);
        screen.findViewById(R.id.star4).performClick();
        RecyclerView tags = screen.findViewById(R.id.recyclerView);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 800);
        TextView tag = tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag);
        assertEquals("聊得开心", tag.getText().toString());
        tag.performClick();
        screen.findViewById(R.id.submitEvaluation).performClick();
        waitFor("the rating saved", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.submit_complete), ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(Map.of(me, "4 4_0"), call.grades);
        }
    }

    @Test
    public void noStarsIsRefusedAndACallIsRatedOnce() throws Exception {
        Peer host = new Peer("13800000561", 0);
        loginWith("13800000560", 100);
        CallApi.Call call = endedCall(host);
        AVChatEvaluateActivity screen = rate(host, call);
        screen.findViewById(R.id.submitEvaluation).performClick();
        waitFor("the refusal", () -> "请先选择评分".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.star5).performClick();
        screen.findViewById(R.id.submitEvaluation).performClick();
        waitFor("the rating saved", screen::isFinishing);

        AVChatEvaluateActivity again = rate(host, call);
        again.findViewById(R.id.star1).performClick();
        again.findViewById(R.id.submitEvaluation).performClick();
        waitFor("the second rating refused", () -> "已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertEquals(Map.of(me, "5"), call.grades);
        }
        assertTrue(!again.isFinishing());
    }
}
