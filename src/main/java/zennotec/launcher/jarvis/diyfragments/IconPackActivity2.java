package zennotec.launcher.jarvis.diyfragments;

import android.app.Activity;

/** The icon packs screen; nothing of it is in the code, so it only opens. */
public class IconPackActivity2 extends Activity {
}
