package com.pelvonor.chat.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.social.DynamicAddTest;
import com.pelvonor.chat.social.SocialTest;
import com.pelvonor.chatlibrary.widget.imagepicker.ui.ImagesGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.State;

/** Private photo albums; another user's photo is paid for with coins before it is seen, one's own photo is deleted, a gallery photo uploaded. */
public class PhotoTest extends MeTest {
    private State.User owner;
    private State.Photo photo;
    private PhotoListActivity others;

    /** A user's album, opened from the app's start. */
    private PhotoListActivity album(int uid) throws Exception {
        startMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
    }

    private View firstThumb(PhotoListActivity album) throws Exception {
        return SocialTest.row(album.findViewById(R.id.recyclerView), 0).itemView.findViewById(R.id.thumb);
    }

    /** The owner has one private photo; I have these coins and tap the photo in the owner's album. */
    private State.User tapOthersPhoto(String phone, long coins) throws Exception {
        owner = SocialTest.otherUser("1" + (Long.parseLong(phone.substring(1)) + 1), "相册主人");
        State.User me = server.state.users.get(login(phone));
        synchronized (server.state) {
            photo = new State.Photo(9401, owner.uid, "p/1.jpg", 20);
            server.state.photos.put(photo.id, photo);
            me.coins = coins;
        }
        others = album(owner.uid);
        firstThumb(others).performClick();
        Dialog pay = waitFor("the price", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null ? ShadowDialog.getLatestDialog() : null);
        pay.findViewById(R.id.positiveButton).performClick();
        return me;
    }

    @Test
    public void othersPhotoIsPaidForOnce() throws Exception {
        State.User me = tapOthersPhoto("13800001401", 20);
        waitFor("the purchase", () -> { synchronized (server.state) { return photo.seenBy.contains(me.uid); } });
        synchronized (server.state) {
            assertEquals(0, me.coins);
            assertEquals(20, owner.money);
        }
    }

    @Test
    public void noCoinsNoPhotoAndOwnPhotoDeleted() throws Exception {
        State.User me = tapOthersPhoto("13800001411", 10);
        DialogFragment recharge = (DialogFragment) waitFor("the recharge offer", () -> others.getSupportFragmentManager().findFragmentByTag("OneKeyRechargeDialog"));
        recharge.dismiss(); // the app shows one recharge offer at a time until it is closed
        waitFor("the offer closed", () -> !recharge.isAdded());
        synchronized (server.state) {
            assertTrue(photo.seenBy.isEmpty());
            assertEquals(10, me.coins);
            server.state.photos.put(9402, new State.Photo(9402, me.uid, "p/2.jpg", 0));
        }
        PhotoListActivity mine = album(me.uid);
        firstThumb(mine).performLongClick();
        SocialTest.clickInDialog(mine.getString(R.string.delete));
        waitFor("the toast", () -> mine.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state) {
            assertFalse(server.state.photos.containsKey(9402));
        }

        // a gallery photo, uploaded, becomes a photo of the album
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", DynamicAddTest.Gallery.install());
        mine.findViewById(R.id.addButton).performClick();
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, nextStarted(mine)).setup().get();
        RecyclerView photos = grid.findViewById(R.id.gridView);
        waitFor("the gallery", () -> photos.getAdapter().getItemViewType(photos.getAdapter().getItemCount() - 1) == 2);
        SocialTest.row(photos, photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_thumb_check).performClick();
        grid.findViewById(R.id.btn_ok).performClick();
        waitFor("the uploaded toast", () -> mine.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        State.Photo added = waitFor("the photo", () -> {
            synchronized (server.state) {
                return server.state.photos.values().stream().filter(p -> p.uid == me.uid).findFirst().orElse(null);
            }
        });
        synchronized (server.state) {
            assertArrayEquals(Files.readAllBytes(DynamicAddTest.Gallery.photo.toPath()), server.state.files.get(added.filename));
        }
        waitFor("the photo listed", () -> firstThumb(mine));
    }
}
