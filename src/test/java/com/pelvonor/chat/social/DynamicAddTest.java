package com.pelvonor.chat.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.me.MeTest;
import com.pelvonor.chat.modules.dynamic.DynamicActivity;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.me.CaptureVideoActivity;
import com.pelvonor.chatlibrary.widget.imagepicker.ui.ImagesGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.Social;

/** Post a dynamic from one's dynamics page: text with the comment permission picked, or with a photo from the gallery. */
public class DynamicAddTest extends SocialTest {
    /** The app started from its splash (an activity of a process not started so is sent back there), then one's dynamics → add. */
    private DynamicAddActivity openAdd() throws Exception {
        MeTest.startMain();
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

    /** The device's gallery: one photo. */
    public static class Gallery extends ContentProvider {
        public static File photo;

        /** Puts the gallery, with an empty photo file for the caller to fill, on the device and lets the app read it. */
        public static File install() throws Exception {
            photo = File.createTempFile("IMG_", ".jpg");
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            return photo;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) c.addRow(new Object[]{photo.getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }


    @Test
    public void postWithAGalleryPhotoUploadsItToTheAssetHost() throws Exception {
        int me = login("13800000621");
        Files.write(Gallery.install().toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        DynamicAddActivity add = openAdd();
        add.findViewById(R.id.iv_add).performClick();
        // with video posts open on the server, a menu offers photos or a video first
        Intent pick = waitFor("the picker", () -> {
            Dialog menu = ShadowDialog.getLatestDialog();
            View photos = menu != null && menu.isShowing() ? withText(menu.getWindow().getDecorView(), add.getString(R.string.dynamic_add_pic)) : null;
            if (photos != null) photos.performClick();
            Intent next = shadowOf(add).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ImagesGridActivity.class.getName()) ? next : null;
        });
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, pick).setup().get();
        RecyclerView photos = grid.findViewById(R.id.gridView);
        // the gallery's photo comes after the camera tile, when that is shown
        waitFor("the gallery", () -> photos.getAdapter().getItemViewType(photos.getAdapter().getItemCount() - 1) == 2);
        row(photos, photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_thumb_check).performClick();
        grid.findViewById(R.id.btn_ok).performClick();
        assertTrue(grid.isFinishing());
        ((EditText) add.findViewById(R.id.content)).setText("带图动态");
        add.findViewById(R.id.topBarRightBtn).performClick();
        waitFor("the toast", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Social.Dyn d = onServer(() -> server.state.social.dynamics.stream().filter(x -> x.uid == me).findFirst().orElseThrow());
        assertEquals("带图动态", d.content);
        assertEquals(1, d.photos.size());
        assertArrayEquals(Files.readAllBytes(Gallery.photo.toPath()), onServer(() -> server.state.files.get(d.photos.get(0))));
    }

    @Test
    public void aVideoCutShortByLeavingTheAppIsNotKept() throws Exception {
        login("13800000631");
        DynamicAddActivity add = openAdd();
        // until the server's switch answers, the add button opens the photo picker, not the menu
        waitFor("video posts open", () -> ReflectionHelpers.getField(add, "dynamic_video_is_open"));
        add.findViewById(R.id.iv_add).performClick();
        Intent capture = waitFor("the camera", () -> {
            Dialog menu = ShadowDialog.getLatestDialog();
            View video = menu != null && menu.isShowing() ? withText(menu.getWindow().getDecorView(), add.getString(R.string.dynamic_add_video)) : null;
            if (video != null) video.performClick();
            Intent next = shadowOf(add).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CaptureVideoActivity.class.getName()) ? next : null;
        });
        ActivityController<CaptureVideoActivity> camera = Robolectric.buildActivity(CaptureVideoActivity.class, capture).setup();
        SurfaceView preview = camera.get().findViewById(R.id.videoView);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        camera.get().findViewById(R.id.record_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the app goes to the background two seconds in, short of the six-second minimum
        camera.pause();
        assertFalse(camera.get().isFinishing());
        assertEquals(View.GONE, camera.get().findViewById(R.id.yes_btn).getVisibility());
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
