/*
 * Shows the dialer layout and then themes it through ThemeManager; the theme comes after
 * setContentView so the layout's views already exist when it is applied.
 */
package zennotec.launcher.jarvis.dialer;

import android.app.Activity;
import android.os.Bundle;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.themes.ThemeManager;

/** The dialer, opened for android.intent.action.DIAL. */
public class DialerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialer);
        ThemeManager.getInstance(this).applyTheme(this);
    }
}
