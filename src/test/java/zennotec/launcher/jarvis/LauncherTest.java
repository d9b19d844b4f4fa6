/*
 * Drives MainActivity through its pages using a theme folder built from the mark_v placeholders.
 * It compares centre pixels to check that each page and the dialer show the theme's images. Pages
 * are switched the way the settings screen does it: set the Prefs request, then pause and resume
 * so that onResume calls showPage.
 */
package zennotec.launcher.jarvis;

import android.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.AllAppsFragment;
import unnamed.DialerFragment;
import unnamed.HomeFragment;
import unnamed.Prefs;
import unnamed.RecentSearchFragment;
import unnamed.SearchFragment;
import unnamed.WidgetFragment;
import zennotec.launcher.jarvis.dialer.DialerActivity;
import zennotec.launcher.jarvis.themes.ThemeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends LauncherTestCase {
    private ActivityController<MainActivity> main;

    /**
     * setup runs create, start and resume, and the idle lets queued main-looper work finish before
     * the page is read.
     */
    private Fragment start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return page();
    }

    private Fragment page() {
        return main.get().getFragmentManager().findFragmentById(R.id.page_container);
    }

    /**
     * Only onResume reads the request, so the pause and resume are what make the switch happen; an
     * index outside 0 to 5 leaves the current page shown.
     */
    private Fragment open(int index) {
        Prefs.openPageRequested = true;
        Prefs.requestedPage = index;
        main.pause().resume();
        return page();
    }

    /**
     * A theme folder holding every placeholder and a static wallpaper type, saved as the current
     * theme with commit. Using commit means it is written before MainActivity's onCreate asks
     * ThemeManager to restore it.
     */
    private File savedTheme() throws Exception {
        File folder = theme("mark", "{\"wallpaper_type\":\"static\"}");
        prefs.edit().putString("saved_theme_id", "mark").commit();
        return folder;
    }

    /**
     * Centre pixel of a view's background on the shown page; it throws if that background is not a
     * bitmap drawable.
     */
    private int background(int id) {
        return pixel(page().getView().findViewById(id).getBackground());
    }

    @Test
    public void launcherStartsOnHomePage() {
        assertTrue(start() instanceof HomeFragment);
        assertTrue(HomeFragment.coreIcon.isShown());
    }

    @Test
    public void savedThemeShowsOnHomePage() throws Exception {
        savedTheme();
        start();
        assertEquals(asset("core_icon.png"), pixel(HomeFragment.coreIcon.getDrawable()));
        assertEquals(asset("s_apps_back.png"), pixel(HomeFragment.appSlot15.getBackground()));
        assertEquals(asset("home_container_back.png"), pixel(((ImageView) page().getView()
                .findViewById(R.id.home_container_back)).getDrawable()));
        // A saved theme with a static wallpaper is expected to leave wallpaper mode 2.
        assertEquals(2, prefs.getInt("wallpaper_mode", 0));
        // Applying the theme again must clear a colour filter that was set beforehand.
        HomeFragment.coreIcon.setColorFilter(0xFFFF0000);
        ThemeManager.getInstance(app).applyTheme((HomeFragment) page(), new FrameLayout(app));
        assertNull(HomeFragment.coreIcon.getColorFilter());
    }

    @Test
    public void requestedPagesShowThemed() throws Exception {
        savedTheme();
        start();
        assertTrue(open(1) instanceof WidgetFragment);
        assertEquals(asset("widget_header.png"), background(R.id.header));
        assertTrue(open(2) instanceof AllAppsFragment);
        assertEquals(asset("category_header.png"), background(R.id.header));
        assertEquals(asset("settings_icon.png"), pixel(AllAppsFragment.settingsIcon.getDrawable()));
        SearchFragment search = (SearchFragment) open(3);
        assertEquals(asset("mic_icon.png"), pixel(search.micIcon.getDrawable()));
        assertTrue(open(4) instanceof RecentSearchFragment);
        assertEquals(asset("recent_box_back.png"), background(R.id.new_apps_container));
        DialerFragment dialer = (DialerFragment) open(5);
        assertEquals(asset("text_1.png"), background(R.id.text_hash));
        // Page 8 is outside showPage's range, so the dialer stays and the same fragment comes
        // back.
        assertSame(dialer, open(8));
        assertTrue(open(0) instanceof HomeFragment);
    }

    @Test
    public void loadingAnotherThemeRethemesTheShownPage() throws Exception {
        File first = savedTheme();
        // A theme with no theme.json whose four header and button files are all copies of the mic
        // placeholder, so any of those views showing that colour proves the reload reached the
        // page.
        File other = theme("other", null, "btn_util_1.png=mic_icon.png", "widget_header.png=mic_icon.png",
                "all_apps_header.png=mic_icon.png", "search_header.png=mic_icon.png");
        ThemeManager themes = ThemeManager.getInstance(app);
        start();
        // Index i is both the page opened and the view checked on it: the home page's first
        // utility button, then the widget, all-apps and search headers.
        int[] views = {R.id.util_button_1, R.id.header, R.id.all_apps_header, R.id.search_header};
        for (int index = 0; index < views.length; index++) {
            open(index);
            themes.loadThemeFromDirectory(other, "other", "Other", true);
            // Idling lets the reload reach the shown page before the check, and loading the first
            // theme back means the next page starts from it.
            idle();
            assertEquals(asset("mic_icon.png"), background(views[index]));
            themes.loadThemeFromDirectory(first, "mark", "Mark", true);
            idle();
        }
    }

    @Test
    public void dialerShowsFallbacksWhereTheThemeLacksAFile() throws Exception {
        // A theme with an empty JSON object and only dialer_back.png, loaded before the dialer
        // starts.
        ThemeManager.getInstance(app).loadThemeFromDirectory(theme("bare", "{}", "dialer_back.png"), "bare", null, true);
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class).setup().get();
        ImageView contacts = dialer.findViewById(R.id.all_contacts_image);
        // Files the theme lacks fall back to the app's own drawables, and the contacts icon is
        // tinted by a colour filter.
        assertEquals(pixel(app.getDrawable(R.drawable.baseline_contact_page_24)), pixel(contacts.getDrawable()));
        assertNotNull(contacts.getColorFilter());
        assertEquals(pixel(app.getDrawable(R.drawable.arc_call_button)),
                pixel(((ImageView) dialer.findViewById(R.id.call_image)).getDrawable()));
        assertEquals(asset("dialer_back.png"), pixel(((ImageView) dialer.findViewById(R.id.dialer_back)).getDrawable()));
    }

    @Test
    public void allAppsToggleSwitchesBetweenListAndGridIcons() throws Exception {
        savedTheme();
        start();
        View toggle = open(2).getView().findViewById(R.id.all_apps_toggle);
        assertEquals(asset("list_icon.png"), pixel(((ImageView) toggle).getDrawable()));
        // Each click swaps the toggle's image between grid and list, starting from list.
        toggle.performClick();
        assertEquals(asset("grid_icon.png"), pixel(((ImageView) toggle).getDrawable()));
        toggle.performClick();
        assertEquals(asset("list_icon.png"), pixel(((ImageView) toggle).getDrawable()));
    }
}
