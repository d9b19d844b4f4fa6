package zennotec.launcher.jarvis.settings;

import android.app.Activity;

/** The notification badges screen; nothing of it is in the code, so it only opens. */
public class UnreadNotificationBadge extends Activity {
}
