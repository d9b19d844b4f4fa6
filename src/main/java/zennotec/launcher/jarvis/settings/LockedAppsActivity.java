package zennotec.launcher.jarvis.settings;

import android.app.Activity;

/** The locked apps screen; nothing of it is in the code, so it only opens. */
public class LockedAppsActivity extends Activity {
}
