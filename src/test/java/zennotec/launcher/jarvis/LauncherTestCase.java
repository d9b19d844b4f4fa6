/*
 * Clears static state by reflection before each test. It also offers helpers that build theme
 * folders from the mark_v assets, read an image's centre pixel as its identity, and drain the main
 * looper.
 */
package zennotec.launcher.jarvis;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import unnamed.BroadcastHelper;
import unnamed.Prefs;
import zennotec.launcher.jarvis.themes.ThemeManager;

import static org.robolectric.Shadows.shadowOf;

/** The launcher as each test starts it: no theme manager yet, no receivers, no page requests. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same "Mypref" file that MyApplication returns, so tests can seed and read the launcher's
     * keys.
     */
    protected final SharedPreferences prefs = MyApplication.getPrefs(app);

    @Before
    public void resetLauncher() throws Exception {
        // Nulling these private static fields makes the next getInstance build a fresh object, so
        // a theme or receivers from an earlier test do not carry over.
        for (Field field : new Field[] {ThemeManager.class.getDeclaredField("INSTANCE"),
                BroadcastHelper.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Prefs.openPageRequested = false;
        Prefs.reloadRequested = false;
    }

    /**
     * Makes files/jarvis_themes/path with theme.json (unless json is null) and copies of the
     * mark_v placeholders: "name" or "name=placeholder"; with no files named, all of them.
     */
    protected File theme(String path, String json, String... files) throws IOException {
        File folder = new File(app.getFilesDir(), "jarvis_themes/" + path);
        folder.mkdirs();
        if (json != null) {
            Files.write(new File(folder, "theme.json").toPath(), json.getBytes());
        }
        for (String file : files.length == 0 ? app.getAssets().list("mark_v") : files) {
            // The target is the part before "=" and the source is the last part. So
            // "btn_util_1.png=mic_icon.png" writes mic_icon's bytes as btn_util_1.png, while a
            // plain name copies that file under its own name.
            String[] names = file.split("=");
            File target = new File(folder, names[0]);
            // Creates any subfolder the target name includes; getName drops folders from the
            // source, so the source is always read from mark_v's top level.
            target.getParentFile().mkdirs();
            try (InputStream in = app.getAssets().open("mark_v/" + new File(names[names.length - 1]).getName())) {
                Files.write(target.toPath(), in.readAllBytes());
            }
        }
        return folder;
    }

    protected static int pixel(Drawable drawable) {
        // Only bitmap drawables work here; any other kind causes a ClassCastException. A 10 by 20
        // bitmap is sampled at (5, 10), and the placeholders are told apart by that one colour.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour of a mark_v placeholder. */
    protected int asset(String name) throws IOException {
        return pixel(Drawable.createFromStream(app.getAssets().open("mark_v/" + name), null));
    }

    protected static void idle() {
        // Runs every task queued on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
