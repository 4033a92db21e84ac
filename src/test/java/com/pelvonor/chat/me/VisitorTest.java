package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.VisitorActivity;
import com.pelvonor.chat.social.SocialTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.State;

/** Me → visitors lists who opened my homepage; a row opens the visitor's homepage. */
public class VisitorTest extends MeTest {
    @Test
    public void visitorsOfMyHomepageAreListed() throws Exception {
        State.User visitor = SocialTest.otherUser("13800000802", "来访者");
        int me = login("13800000801");
        SocialTest.as(visitor, "user/info?infos=nickname&type=homepage&uid=" + me);

        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        // the Me tab counts the new visitor
        waitFor("the new visitor counted", () -> "1".contentEquals(((android.widget.TextView) main.findViewById(R.id.tv_visitor_count)).getText()));
        main.findViewById(R.id.visitor_layout).performClick();
        Intent next = nextStarted(main);
        assertEquals(VisitorActivity.class.getName(), next.getComponent().getClassName());
        VisitorActivity visitors = Robolectric.buildActivity(VisitorActivity.class, next).setup().get();

        View row = SocialTest.row(SocialTest.listIn(visitors.findViewById(R.id.fragmentRecyclerView)), 0).itemView;
        assertEquals("来访者", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent homepage = nextStarted(visitors);
        assertEquals(HomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(visitor.uid, homepage.getIntExtra("uid", 0));
    }
}
