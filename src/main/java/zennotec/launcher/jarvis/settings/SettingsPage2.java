/*
 * Builds the settings screen. onCreate inflates activity_settings and keeps its three toggles in
 * public fields. It then gives each child of settings_rows a SettingsClickListener carrying that
 * child's position, and that position is what picks the row's action. dpToPx converts sizes by the
 * screen density.
 */
package zennotec.launcher.jarvis.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import zennotec.launcher.jarvis.R;

import unnamed.SettingsClickListener;

/** The settings screen: each row, in id order, is handled by SettingsClickListener. */
public class SettingsPage2 extends Activity {
    /**
     * Holds the activity itself and is set first in onCreate, so it is ready before any listener
     * is made.
     */
    public Context context;
    public CompoundButton primaryToggle;
    public CompoundButton secondaryToggle;
    public CompoundButton tertiaryToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_settings);
        primaryToggle = findViewById(R.id.primary_toggle);
        secondaryToggle = findViewById(R.id.secondary_toggle);
        tertiaryToggle = findViewById(R.id.tertiary_toggle);
        ViewGroup rows = findViewById(R.id.settings_rows);
        for (int id = 0; id < rows.getChildCount(); id++) {
            // The id is the row's position, so reordering the rows in the layout changes which
            // action each row runs.
            rows.getChildAt(id).setOnClickListener(new SettingsClickListener(this, id));
        }
    }

    /**
     * Rounds dp times density: 8 dp at density 1.5 gives 12 px, and 3 dp at 1.5 gives 4.5, which
     * rounds to 5.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
