package com.pelvonor.chat.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.dragsquareimage.DraggableSquareView;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.EditInformationJobActivity;
import com.pelvonor.chat.modules.me.EditInformationLabelActivity;
import com.pelvonor.chat.modules.me.EditInformationNicknameActivity;
import com.pelvonor.chat.modules.me.EditInformationProvinceActivity;
import com.pelvonor.chat.modules.me.SettingActivity;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;

import com.pelvonor.chat.social.SocialTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Me → edit profile; a new nickname is saved on the server and shown after the reload. */
public class EditProfileTest extends MeTest {
    private EditProfileActivity edit;

    private String shownNickname() {
        return ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString();
    }

    /** Nickname row → the nickname screen with the new name typed; save is tapped. */
    private EditInformationNicknameActivity saveNickname(String name) throws Exception {
        edit.findViewById(R.id.nickname).performClick();
        Intent next = nextStarted(edit);
        EditInformationNicknameActivity screen = Robolectric.buildActivity(EditInformationNicknameActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.nickname)).setText(name);
        ViewGroup top = screen.findViewById(R.id.floatTop);
        top.getChildAt(top.getChildCount() - 1).performClick();
        return screen;
    }

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        int uid = login("13800000701");
        edit = openEditProfile();
        waitFor("the profile", () -> ("用户" + uid).equals(shownNickname()));
        EditInformationNicknameActivity screen = saveNickname("阿星");
        waitFor("the saved toast", () -> screen.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertEquals("阿星", server.state.users.get(uid).nickname);
        }
        // by the nickname screen's own intent: the started-for-result list is the whole app's (Main's pop-ups start some too)
        shadowOf(edit).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor("the new nickname", () -> "阿星".equals(shownNickname()));

        // the tag, job and province screens list the server's choices
        edit.findViewById(R.id.tag).performClick();
        EditInformationLabelActivity tags = Robolectric.buildActivity(EditInformationLabelActivity.class, nextStarted(edit)).setup().get();
        waitFor("the server's tags", () -> SocialTest.withText(tags.getWindow().getDecorView(), "幽默"));
        edit.findViewById(R.id.job).performClick();
        EditInformationJobActivity jobs = Robolectric.buildActivity(EditInformationJobActivity.class, nextStarted(edit)).setup().windowFocusChanged(true).get();
        waitFor("the server's jobs", () -> shown(jobs, "程序员"));
        edit.findViewById(R.id.city).performClick();
        EditInformationProvinceActivity provinces = Robolectric.buildActivity(EditInformationProvinceActivity.class, nextStarted(edit)).setup().windowFocusChanged(true).get();
        waitFor("the server's provinces", () -> shown(provinces, "广东省"));
    }

    /** Whether the screen shows the text, once laid out. */
    private static boolean shown(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return SocialTest.withText(screen.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void takenNicknameIsRefused() throws Exception {
        SocialTest.otherUser("13800000711", "重名");
        int uid = login("13800000712");
        edit = openEditProfile();
        waitFor("the profile", () -> ("用户" + uid).equals(shownNickname()));
        EditInformationNicknameActivity screen = saveNickname("重名");
        waitFor("the refusal", () -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, screen.isFinishing());
        synchronized (server.state) {
            assertEquals("用户" + uid, server.state.users.get(uid).nickname);
        }
    }

    @Test
    public void photoMenuLeftUpGivesWayToTheNextScreensMenu() throws Exception {
        int uid = login("13800000721");
        synchronized (server.state) {
            server.state.users.get(uid).avatar = "upload/" + uid + "/1/a.jpg";
        }
        edit = openEditProfile();
        DraggableSquareView photos = edit.findViewById(R.id.draggableSquareView);
        waitFor("the photo", () -> photos.getPhotos().size() == 1);
        ((ViewGroup) photos).getChildAt(0).performClick();
        waitFor("the photo menu", () -> menuShows(edit.getString(R.string.delete)));
        // the editor finishes with its menu up; the settings screen's menu then shows
        edit.finish();
        MainActivity main = startMain().get();
        main.findViewById(R.id.navMe).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        settings.findViewById(R.id.logout_layout).performClick();
        waitFor("the logout menu", () -> menuShows(settings.getString(R.string.logout)));
    }

    @Test
    public void photoHeldAndLetGoWithoutMovingStaysInPlace() throws Exception {
        int uid = login("13800000731");
        synchronized (server.state) {
            server.state.social.profile(uid).put("avatars", List.of("upload/" + uid + "/1/a.jpg", "upload/" + uid + "/1/b.jpg"));
        }
        edit = openEditProfile();
        DraggableSquareView photos = edit.findViewById(R.id.draggableSquareView);
        waitFor("the photos", () -> photos.getPhotos().size() == 2 && photos.getWidth() > 0);
        View first = photos.getChildAt(0), second = photos.getChildAt(1);
        // the first photo is held past a long press and let go where it is; then the second is tapped
        touch(photos, MotionEvent.ACTION_DOWN, first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(photos, MotionEvent.ACTION_UP, first);
        assertEquals(1f, first.getScaleX(), 0f);
        touch(photos, MotionEvent.ACTION_DOWN, second);
        touch(photos, MotionEvent.ACTION_UP, second);
        assertEquals("upload/" + uid + "/1/a.jpg", photos.getPhotos().get(0).getFilename());
    }

    private static void touch(View grid, int action, View cell) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
    }

    private static boolean menuShows(String item) {
        Dialog menu = ShadowDialog.getLatestDialog();
        return menu != null && menu.isShowing() && SocialTest.withText(menu.getWindow().getDecorView(), item) != null;
    }
}
