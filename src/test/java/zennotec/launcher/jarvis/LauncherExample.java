/*
 * Runs MainActivity under Robolectric with native graphics, so drawing makes real pixels. It then
 * prints the shown page's class and view tree and saves a PNG of the whole window. It asserts
 * nothing; its output is meant for a person to read.
 */
package zennotec.launcher.jarvis;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher as the Android host would: `mvn -q test -Dtest=LauncherExample`. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherExample {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued during start-up, so they have finished before the page is read.
        shadowOf(activity.getMainLooper()).idle();
        Fragment page = activity.getFragmentManager().findFragmentById(R.id.page_container);
        System.out.println("Shown: " + page.getClass().getSimpleName());
        print(page.getView(), "  ");
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, which setup has laid out; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/launcher.png");
    }

    private static void print(View view, String indent) {
        // Views without an id print bare, others add their resource entry name, and each level of
        // the tree is indented two more spaces.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
