package com.pelvonor.chat.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.AppTest;
import com.pelvonor.chat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class finds each of its views, of the type it casts to, in the layout it inflates. */
public class BindingsInflateTest extends AppTest {
    /** Their message lists read the open room's state as they are built. */
    private static final List<String> NEED_A_ROOM = List.of("FragmentLiveRoomBinding", "FragmentVoiceRoomBinding");
    /** Its layout names the fragment that its screen finds by tag: only a FragmentActivity inflates that (InviteTest does). */
    private static final List<String> NEED_THEIR_SCREEN = List.of("ActivityIntegralStatisticsBinding");

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Activities carry the app's theme; the Material views check for it.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : bindingClasses()) {
            Class<?> c = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(c) || NEED_A_ROOM.contains(c.getSimpleName()) || NEED_THEIR_SCREEN.contains(c.getSimpleName())) continue;
            count++;
            try {
                try {
                    c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    parent.removeAllViews();
                    c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class).invoke(null, inflater, parent);
                }
            } catch (Exception e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(c.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        assertEquals(604, count);
    }

    private static List<String> bindingClasses() {
        List<String> out = new ArrayList<>();
        for (String dir : new String[]{"com/pelvonor/chat/databinding", "com/pelvonor/chat/refactor/databinding",
                "com/example/chatlibrary/databinding", "com/solrorel/vshow/beautylibrary/databinding"}) {
            File[] files = new File("target/classes/" + dir).listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (f.getName().endsWith("Binding.class")) out.add(dir.replace('/', '.') + "." + f.getName().replace(".class", ""));
            }
        }
        return out;
    }
}
