package com.pelvonor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelvonor.chat.modules.SplashActivity;
import com.pelvonor.chat.modules.widgets.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does and shows its screen: prints the visible texts of each window and saves a PNG.
 * Run: mvn -B -ntp test -Dtest=StartApp [-Dstart.behind=true] [-Dstart.png=path]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(app, info.name);
        System.out.println("[start] launcher " + info.name + " -> " + info.targetActivity);
        Class<? extends Activity> target = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
        Activity shown;
        if (!Boolean.getBoolean("start.behind")) {
            // 真实启动：窗口挂上后做签名校验；校验不过时弹窗，关掉它会退出进程，所以只显示不关
            shown = Robolectric.buildActivity(target, launch).setup().get();
            settle();
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().setOnDismissListener(null);
        } else {
            // 从校验之后开始：同意协议（若尚未同意），再走域名检查与跳转
            SplashActivity splash = (SplashActivity) Robolectric.buildActivity(target, launch).create().get();
            if (PreferenceManager.getInstance().isShowAgreementDialog()) {
                splash.showAgreementDialog();
                settle();
                show(splash, "agreement");
                ((AgreementDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.agree).performClick();
            }
            splash.checkOnlineApiHostAvailable();
            Intent next = nextStarted(splash);
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        show(shown, System.getProperty("start.png", "target/start.png"));
    }

    /** Lets the app's requests come back and the main looper run for a while. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > end);
    }

    private static void show(Activity activity, String png) throws Exception {
        System.out.println("[start] screen of " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root == null || !root.isShown()) continue;
            System.out.println("[start] window " + name);
            print(root);
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            if (root != decor) canvas.drawColor(0x66000000);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        if (!png.endsWith(".png")) return;
        File file = new File(png).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println("[start]   " + text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
