package zennotec.launcher.jarvis;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import zennotec.launcher.jarvis.themes.ThemeManager;

import unnamed.AllAppsFragment;
import unnamed.DialerFragment;
import unnamed.HomeFragment;
import unnamed.Prefs;
import unnamed.RecentSearchFragment;
import unnamed.SearchFragment;
import unnamed.WidgetFragment;

/** The home screen: one page at a time, page 0 (home) first. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved theme before any page is themed.
        ThemeManager.getInstance(this);
        setContentView(R.layout.activity_main);
        showPage(0);
    }

    /** Carries out what the settings screen asked for before it finished. */
    @Override
    protected void onResume() {
        super.onResume();
        if (Prefs.openPageRequested) {
            Prefs.openPageRequested = false;
            showPage(Prefs.requestedPage);
        }
        if (Prefs.reloadRequested) {
            Prefs.reloadRequested = false;
            recreate();
        }
    }

    /** Pages: 0 home, 1 widgets, 2 all apps, 3 search, 4 recent searches, 5 dialer; others are none. */
    private void showPage(int index) {
        Fragment page;
        switch (index) {
            case 0:
                page = new HomeFragment();
                break;
            case 1:
                page = new WidgetFragment();
                break;
            case 2:
                page = new AllAppsFragment();
                break;
            case 3:
                page = new SearchFragment();
                break;
            case 4:
                page = new RecentSearchFragment();
                break;
            case 5:
                page = new DialerFragment();
                break;
            default:
                return;
        }
        getFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
    }

    public static void setWallpaperMode(Context context, int mode) {
        MyApplication.getPrefs(context).edit().putInt("wallpaper_mode", mode).apply();
    }
}
