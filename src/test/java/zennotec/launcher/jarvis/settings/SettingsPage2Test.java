/*
 * Checks the settings screen's rows by tapping them by position. Page rows set a Prefs request
 * that MainActivity's onResume turns into a page, and screen and link rows start intents. Switch
 * rows flip their toggles, and the reload, restart, back and dialog rows do what each test states.
 * A MainActivity is kept alive so page requests can be seen taking effect.
 */
package zennotec.launcher.jarvis.settings;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;
import java.time.Duration;

import unnamed.DialerFragment;
import unnamed.HomeFragment;
import unnamed.Prefs;
import unnamed.SearchFragment;
import unnamed.SettingsRadioListener;
import unnamed.WidgetFragment;
import zennotec.launcher.jarvis.LauncherTestCase;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.NewBillingPage;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsPage2Test extends LauncherTestCase {
    private ActivityController<MainActivity> main;
    private SettingsPage2 settings;

    /** Opens the settings screen as a person does, from the home page's settings icon. */
    @Before
    public void openSettings() {
        // The home page must be built first, since its static settings icon is what opens the
        // screen; the captured intent then starts SettingsPage2 the way the system would.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment.settingsIcon.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsPage2.class.getName(), opened.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingsPage2.class, opened).setup().get();
    }

    /** Taps a row and gives the activity it started, if any. */
    private Intent tap(int id) {
        ((ViewGroup) settings.findViewById(R.id.settings_rows)).getChildAt(id).performClick();
        // This is null when the tap started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private Fragment shownPage() {
        // Pausing and resuming runs onResume, which consumes any page or reload request the tapped
        // row left in Prefs.
        main.pause().resume();
        return main.get().getFragmentManager().findFragmentById(R.id.page_container);
    }

    @Test
    public void pageRowsAskMainActivityForTheirPage() {
        // Each row is position, requested page and expected page. Requests 8, 7 and 6 are outside
        // showPage's 0 to 5, so the home page from the row before them stays shown; that order
        // matters.
        Object[][] rows = {{0, 3, SearchFragment.class}, {1, 1, WidgetFragment.class}, {7, 5, DialerFragment.class},
                {2, 0, HomeFragment.class}, {6, 8, HomeFragment.class}, {13, 7, HomeFragment.class},
                {14, 6, HomeFragment.class}};
        // Set here so that the final check can show at least one tapped row clears it.
        HomeFragment.refreshPending = true;
        for (Object[] row : rows) {
            // A new settings screen each time, since the previous tap finished the last one.
            settings = Robolectric.buildActivity(SettingsPage2.class).setup().get();
            tap((Integer) row[0]);
            // Advances the settings looper by 100 ms, so work the row posts with a short delay
            // runs before isFinishing is checked.
            shadowOf(settings.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(settings.isFinishing());
            assertEquals(row[1], Prefs.requestedPage);
            assertEquals(row[2], shownPage().getClass());
        }
        assertFalse(HomeFragment.refreshPending);
    }

    @Test
    public void screenRowsOpenTheirActivities() {
        Object[][] rows = {{3, IconPackActivity2.class}, {4, UnreadNotificationBadge.class},
                {10, LockedAppsActivity.class}, {11, HiddenAppsActivity.class}, {19, NewBillingPage.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), tap((Integer) row[0]).getComponent().getClassName());
        }
    }

    @Test
    public void linkRowsOpenTheirAddresses() {
        Intent home = tap(17);
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", home.getAction());
        // The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, with no other flag added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        Object[][] rows = {{18, ""}, {20, "https://vendor.example/privacypolicy"},
                {21, "details?id=com.example.launcher&"}, {22, "details?id=com.example.launcher2&"},
                {24, "details?id=com.example.launcher.pro&"}};
        for (Object[] row : rows) {
            Intent link = tap((Integer) row[0]);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Only part of each address is checked, so extra text around it still passes.
            assertTrue(link.getDataString().contains((String) row[1]));
        }
    }

    @Test
    public void reloadRowRecreatesMainActivity() {
        MainActivity before = main.get();
        // Row 5 finishes settings and starts MainActivity. The reload itself happens in
        // MainActivity's onResume, which sees reloadRequested, clears it and calls recreate.
        Intent started = tap(5);
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        main.pause().resume();
        idle();
        assertFalse(Prefs.reloadRequested);
        // recreate leaves the controller holding a new activity instance.
        assertNotSame(before, main.get());
    }

    @Test
    public void switchRowsToggleTheirSwitchOnce() {
        // Rows 12, 15 and 16 each flip one switch: primary, secondary and tertiary in turn.
        // Tapping 12 twice brings primary back to unchecked.
        tap(12);
        tap(16);
        assertTrue(settings.primaryToggle.isChecked());
        assertFalse(settings.secondaryToggle.isChecked());
        assertTrue(settings.tertiaryToggle.isChecked());
        tap(15);
        tap(12);
        assertFalse(settings.primaryToggle.isChecked());
        assertTrue(settings.secondaryToggle.isChecked());
    }

    @Test
    public void restartRowSetsAnAlarmForMainActivityAndExits() {
        SecurityManager previous = System.getSecurityManager();
        int[] exits = {0};
        // This manager stops System.exit: checkExit counts the call and throws, which keeps the
        // test JVM alive. The empty checkPermission allows everything else, including putting the
        // old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                throw new SecurityException("exit " + status);
            }
        });
        // The finally block restores the previous manager whatever tap does.
        try {
            tap(23);
        } finally {
            System.setSecurityManager(previous);
        }
        // Expects exactly one exit and an RTC alarm whose pending intent starts MainActivity.
        assertEquals(1, exits[0]);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService("alarm"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(MainActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backRowFinishes() {
        tap(25);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void dialogRowsStopAtTheirEmptyColours() {
        // Tapping rows 8 and 9 is expected to throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> tap(8));
        assertThrows(RuntimeException.class, () -> tap(9));
    }

    @Test
    public void dialogChoicesAreStored() {
        // Each pair is a radio id and the value it stores. rb_1 stores 0 and rb_5 stores 4, one
        // less than the button's number, and no sound stores Prefs.noSoundOption.
        int[][] sounds = {{R.id.rb_no_sound, Prefs.noSoundOption}, {R.id.rb_1, 0}, {R.id.rb_5, 4}};
        for (int[] sound : sounds) {
            Dialog dialog = new Dialog(settings);
            dialog.setContentView(R.layout.util_sound_effect_dialog);
            dialog.show();
            RadioGroup group = dialog.findViewById(R.id.util_sound_radio_group);
            // Listener mode 0 writes the choice to "util_sound_effect" and dismisses the dialog;
            // reading -1 would mean nothing was written.
            group.setOnCheckedChangeListener(new SettingsRadioListener(settings, 0, dialog));
            group.check(sound[0]);
            assertEquals(sound[1], prefs.getInt("util_sound_effect", -1));
            assertFalse(dialog.isShowing());
        }
        Dialog dialog = new Dialog(settings);
        dialog.setContentView(R.layout.time_settings_dialog);
        RadioGroup group = dialog.findViewById(R.id.time_radio_group);
        // Mode 1 sets the time format: rb_2 turns the default format off and rb_1 turns it back
        // on. This dialog is never shown, so only the stored choice is checked.
        group.setOnCheckedChangeListener(new SettingsRadioListener(settings, 1, dialog));
        group.check(R.id.rb_2);
        assertFalse(Prefs.isDefaultTimeFormat(app));
        group.check(R.id.rb_1);
        assertTrue(Prefs.isDefaultTimeFormat(app));
    }
}
