package com.pelvonor.chat.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.version.NewVersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The update check on main (once a process) and from Me, up to the downloaded package handed to the installer. */
public class UpdateTest extends AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        CheckUpdateVersionHelper.checked = false;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void release(int number, int supportNumber, String file) {
        synchronized (server.state) {
            server.state.release.putAll(Map.of("number", number, "support_number", supportNumber, "name", "5.3.0", "intro", "修复若干问题", "filename", file));
        }
    }

    private NewVersionDialog offer(String phone) throws Exception {
        login(phone);
        startMain();
        NewVersionDialog dialog = waitFor("the update offer", () -> ShadowDialog.getShownDialogs().stream() // Main's pop-ups may come after it
                .filter(d -> d instanceof NewVersionDialog).map(d -> (NewVersionDialog) d).reduce((a, b) -> b).orElse(null));
        assertEquals("5.3.0", ((TextView) dialog.findViewById(R.id.versionName)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        return dialog;
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "package 200".getBytes(StandardCharsets.UTF_8);
        synchronized (server.state) {
            server.state.files.put("apk/app-200.apk", apk);
        }
        release(200, 0, "apk/app-200.apk");
        NewVersionDialog dialog = offer("13800000351");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancelButton).getVisibility());
        dialog.findViewById(R.id.updateButton).performClick();
        assertEquals("正在更新", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        Intent install = waitFor("the installer", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
            return null;
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(AppHelper.getLBApkCachePathDir() + "5.3.0.apk").toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void requiredUpdateCannotBeDismissedAndAFailedDownloadOffersRetry() throws Exception {
        release(100, 200, "apk/gone.apk");
        NewVersionDialog dialog = offer("13800000352");
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelButton).getVisibility());
        dialog.findViewById(R.id.updateButton).performClick();
        TextView title = dialog.findViewById(R.id.title);
        waitFor("the failed download", () -> "更新失败".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.retryButton).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void manualCheckWithoutNewerReleaseSaysItIsTheLatest() throws Exception {
        release(191, 0, "apk/app-191.apk");
        login("13800000353");
        MainActivity main = startMain();
        main.findViewById(R.id.navMe).performClick();
        tap(main, R.id.version_layout);
        assertToast(main.getString(R.string.update_no_new));
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewVersionDialog);
    }
}
