/*
 * Robolectric tests that drive the ThemeManager singleton through theme folders created in the
 * app's files directory, then check the resulting Theme fields, shared preferences, toasts,
 * started intents and broadcasts. The load helper writes a folder, loads it and returns the
 * current theme. The serve helper lazily starts a loopback HTTP server that the parallax and image
 * tests download from, and stopServer shuts it down after each test. Work that ThemeManager posts
 * or runs in the background only becomes visible after idle(), so the asynchronous cases poll with
 * await.
 */
package zennotec.launcher.jarvis.themes;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BroadcastHelper;
import zennotec.launcher.jarvis.LauncherTestCase;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.LiveWallService;
import zennotec.launcher.jarvis.parallax.ParallaxWallpaperService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThemeManagerTest extends LauncherTestCase {
    private HttpServer server;

    private ThemeManager themes() {
        return ThemeManager.getInstance(app);
    }

    /**
     * Assertions read getCurrentTheme right after loadThemeFromDirectory returns, so they rely on
     * the load setting the current theme before that call returns.
     */
    private Theme load(String id, String json, String... files) throws Exception {
        themes().loadThemeFromDirectory(theme(id, json, files), id, null, true);
        return themes().getCurrentTheme();
    }

    /**
     * Port 0 makes the OS pick a free port. Each call adds a handler for its path on the same
     * running server and returns the full URL for it.
     */
    private String serve(String path, byte[] body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        server.createContext(path, exchange -> {
            // The length header is the exact body size, so the client reads a fixed-length
            // response and the exchange can close right after the write.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The real port is read back from the bound address because port 0 was requested.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * JUnit builds a new instance per test, so the field is null again in the next test. stop(0)
     * closes at once without waiting for open exchanges.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Polls up to 400 times at 25 ms, about ten seconds in all, and runs idle() between checks so
     * posted work can land. The assignment inside the loop condition keeps the last result, so the
     * final assert does not evaluate the condition again.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met;
        for (int i = 0; !(met = condition.getAsBoolean()) && i < 400; i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(met);
    }

    @Test
    public void loadsThemeFromFolder() throws Exception {
        // The expected values show the colour list is read by position: pulseColor comes from
        // index 2 (#FF00FF) and accent_color from index 1, stored as opaque 0xFF0000FF. The
        // icons_pack value turns line_icons_mode on.
        Theme theme = load("neo", "{\"icons_pack\":\"Sobel\",\"home_widget\":\"clock\",\"wallpaper_type\":\"live\","
                + "\"wallpaper_src\":\"live.mp4\",\"colors\":[\"#00FF00\",\"#0000FF\",\"#FF00FF\",\"#FFFF00\"],"
                + "\"appIconsColor\":\"#123456\"}", "core_icon.png", "live.mp4=orbit_ring.png");
        File folder = new File(app.getFilesDir(), "jarvis_themes/neo");
        assertEquals("neo", theme.name);
        assertEquals("#FF00FF", theme.pulseColor);
        assertEquals("file://" + folder + "/core_icon.png", theme.assets.coreIcon);
        assertEquals(new File(folder, "live.mp4").getAbsolutePath(), theme.assets.wallpaper);
        assertEquals("neo", prefs.getString("saved_theme_id", null));
        assertTrue(prefs.getBoolean("line_icons_mode", false));
        assertEquals("clock", prefs.getString("home_widget", null));
        assertEquals(0xFF0000FF, prefs.getInt("accent_color", 0));
        assertEquals(0xFF123456, prefs.getInt("app_icons_color", 0));
    }

    @Test
    public void findsAssetsInASubfolderOrItsAssetsFolder() throws Exception {
        File top = new File(app.getFilesDir(), "jarvis_themes/nest");
        // Assets are found one folder down ("inner") or in that folder's assets directory
        // ("pack/assets"). In the deep case the wallpaper resolves to home_container_back.png
        // beside the icon, although this test writes only core_icon.png.
        Theme nested = load("nest", "{}", "inner/core_icon.png", "inner/wallpaper.png=orbit_ring.png");
        assertEquals("file://" + top + "/inner/core_icon.png", nested.assets.coreIcon);
        assertEquals("file://" + top + "/inner/wallpaper.png", nested.assets.wallpaper);
        top = new File(app.getFilesDir(), "jarvis_themes/deep");
        Theme deep = load("deep", "{}", "pack/assets/core_icon.png");
        assertEquals("file://" + top + "/pack/assets/core_icon.png", deep.assets.coreIcon);
        assertEquals("file://" + top + "/pack/assets/home_container_back.png", deep.assets.wallpaper);
    }

    @Test
    public void missingThemeJsonKeepsTheDefaults() throws Exception {
        // The flag is set beforehand so the test can show that loading a theme without icons_pack
        // clears it.
        prefs.edit().putBoolean("line_icons_mode", true).commit();
        // A null JSON gives no theme settings, so wallpaperType stays null and the colours keep
        // the #00FFFF and #FF0000 defaults.
        Theme theme = load("plain", null, "core_icon.png");
        assertNull(theme.wallpaperType);
        assertEquals("#00FFFF", theme.primaryColor);
        assertEquals("#FF0000", theme.accentColor);
        assertTrue(theme.assets.wallpaper.endsWith("/plain/wallpaper.png"));
        assertFalse(prefs.getBoolean("line_icons_mode", true));
    }

    @Test
    public void shortOrMalformedColoursStopWhereTheyEnd() throws Exception {
        // With only one colour, accent keeps its default and pulse stays null.
        Theme shortList = load("short", "{\"colors\":[\"#102030\"]}", "core_icon.png");
        assertEquals("#FF0000", shortList.accentColor);
        assertNull(shortList.pulseColor);
        // Cleared so that keys written by the first load cannot hide what the second load writes.
        prefs.edit().clear().commit();
        // The bad entry at index 1 stops the preference writes after primary_color, yet
        // theme.pulseColor still takes index 2.
        Theme malformed = load("bad", "{\"colors\":[\"#405060\",\"oops\",\"#708090\"]}", "core_icon.png");
        assertEquals("#708090", malformed.pulseColor);
        assertEquals(0xFF405060, prefs.getInt("primary_color", 0));
        assertFalse(prefs.contains("accent_color"));
        assertFalse(prefs.contains("pulse_color"));
    }

    @Test
    public void restoresTheSavedThemeOnFirstUse() throws Exception {
        // The folder is only written, not loaded, so the first getCurrentTheme call has to restore
        // it from saved_theme_id.
        theme("saved", "{\"wallpaper_type\":\"static\"}", "core_icon.png");
        prefs.edit().putString("saved_theme_id", "saved").putBoolean("manual_wallpaper_override", true)
                .putInt("primary_color", 7).commit();
        assertEquals("saved", themes().getCurrentTheme().id);
        // The manual override flag turns the restored "static" type into manual_live, and the
        // saved primary_color of 7 is not overwritten.
        assertEquals("manual_live", themes().getCurrentTheme().wallpaperType);
        assertEquals(7, prefs.getInt("primary_color", 0));
        for (String id : new String[] {"default", "gone"}) {
            // Resetting makes each id a first use again. Both "default" and an id with no folder
            // give no current theme.
            resetLauncher();
            prefs.edit().putString("saved_theme_id", id).commit();
            assertNull(themes().getCurrentTheme());
        }
    }

    @Test
    public void userIconOverrideAndNoChangeWidgetKeepTheUsersChoice() {
        prefs.edit().putBoolean("user_icon_override", true).putString("home_widget", "mine").commit();
        Theme theme = new Theme();
        theme.icons_pack = "sobel";
        theme.home_widget = "no_change";
        // user_icon_override blocks the icons_pack change, and "no_change" leaves the user's
        // home_widget as it is.
        themes().setCurrentTheme(theme, true);
        assertFalse(prefs.getBoolean("line_icons_mode", false));
        assertEquals("mine", prefs.getString("home_widget", null));
        prefs.edit().putBoolean("line_icons_mode", true).commit();
        // A null theme leaves line_icons_mode as it was.
        themes().setCurrentTheme(null, true);
        assertTrue(prefs.getBoolean("line_icons_mode", false));
    }

    @Test
    public void resetToDefaultRestoresTheDefaultLook() throws Exception {
        load("neo", "{\"wallpaper_type\":\"static\"}", "core_icon.png");
        themes().resetToDefault(app);
        assertNull(themes().getCurrentTheme());
        assertEquals("default", prefs.getString("saved_theme_id", null));
        assertEquals(0xFF2D4862, prefs.getInt("primary_color", 0));
        assertEquals(0xFF9E6D4F, prefs.getInt("pulse_color", 0));
        assertEquals(0, prefs.getInt("wallpaper_mode", -1));
        // The toast only shows after the posted work runs.
        idle();
        assertEquals("Applied Default Theme", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so MainActivity is rebuilt with the default look.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void setsAStaticWallpaper() throws Exception {
        load("still", "{\"wallpaper_type\":\"static\"}", "wallpaper.png=orbit_ring.png");
        themes().setWallpaper(app);
        // A pixel in the system wallpaper bitmap is compared with the same pixel of the bundled
        // asset.
        assertEquals(asset("orbit_ring.png"), shadowOf(WallpaperManager.getInstance(app))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(16, 16));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsALiveWallpaper() throws Exception {
        Theme theme = load("live", "{\"wallpaper_type\":\"live\",\"wallpaper_src\":\"clip.mp4\"}",
                "assets/clip.mp4=core_icon.png");
        themes().setWallpaper(app);
        // With the application context the live wallpaper is not applied. The Activity passed next
        // is what lets the picker start.
        assertEquals("Failed to apply Live Wallpaper", ShadowToast.getTextOfLatestToast());
        themes().setWallpaper(Robolectric.buildActivity(MainActivity.class).setup().get());
        String path = theme.assets.wallpaper;
        assertTrue(path.endsWith("/live/assets/clip.mp4"));
        assertEquals(path, prefs.getString("live_path", null));
        assertEquals(path, new String(Files.readAllBytes(new File(app.getFilesDir(), "config_live.txt").toPath())));
        // The same path reaches the preference, config_live.txt and the first broadcast, so the
        // service can read it from any of them.
        assertEquals(path, shadowOf(app).getBroadcastIntents().get(0).getStringExtra("live_path"));
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(LiveWallService.class.getName(), picker.<android.content.ComponentName>getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
        assertEquals(2, prefs.getInt("wallpaper_mode", 0));
    }

    @Test
    public void downloadsTheParallaxPairOrSaysWhatFailed() throws Exception {
        byte[] original = {1, 2, 3};
        // The depth URL is left as %s and filled in for each case below.
        String json = "{\"wallpaper_type\":\"parallax\",\"wallpaper_src\":{\"original\":\"" + serve("/o.jpg", original)
                + "\",\"depth\":\"%s\"}}";
        load("half", String.format(json, ""), "core_icon.png");
        themes().setWallpaper(app);
        // An empty depth URL fails at once, before any download, so no await is needed.
        assertEquals("Parallax image paths missing", ShadowToast.getTextOfLatestToast());
        // The depth URL is changed to a path with no handler, so the download fails in the
        // background and the toast comes later.
        load("broken", String.format(json, serve("/o.jpg", original).replace("o.jpg", "none.png")), "core_icon.png");
        themes().setWallpaper(app);
        await(() -> "Failed to download parallax images".equals(ShadowToast.getTextOfLatestToast()));
        load("deep", String.format(json, serve("/d.png", new byte[] {4, 5})), "core_icon.png");
        themes().setWallpaper(app);
        // wallpaper_mode is set to 2 before the downloads finish, while the picker is only started
        // once both files are saved.
        assertEquals(2, prefs.getInt("wallpaper_mode", 0));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(ParallaxWallpaperService.class.getName(), picker.<android.content.ComponentName>getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
        // Both saved files must hold exactly the served bytes.
        assertArrayEquals(original, Files.readAllBytes(new File(prefs.getString("parallax_original", "")).toPath()));
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(prefs.getString("parallax_depth", "")).toPath()));
    }

    @Test
    public void manualWallpaperOverridesTheTheme() throws Exception {
        load("still", "{\"wallpaper_type\":\"static\"}", "wallpaper.png=orbit_ring.png");
        // Marking a manual wallpaper sets the active flag and switches the current theme's type to
        // manual_live.
        themes().onManualWallpaperApplied(app);
        assertTrue(themes().isManualWallpaperActive());
        assertEquals("manual_live", themes().getCurrentTheme().wallpaperType);
        themes().setWallpaper(app);
        // While the override is active, setWallpaper leaves the system bitmap unset.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        themes().setManualWallpaperActive(false);
        assertFalse(themes().isManualWallpaperActive());
    }

    @Test
    public void loadsTheLocalTestThemeFromTheApksAssets() throws Exception {
        themes().loadLocalTestTheme();
        Theme theme = themes().getCurrentTheme();
        assertEquals("local_test_theme", prefs.getString("saved_theme_id", null));
        // The colour comes from the bundled theme, and its core icon is loaded to show the asset
        // path resolves.
        assertEquals(0xFFEFEFEF, prefs.getInt("primary_color", 0));
        ImageView view = new ImageView(app);
        ThemeManager.loadImage(app, theme.assets.coreIcon, view);
        assertEquals(asset("core_icon.png"), pixel(view.getDrawable()));
    }

    @Test
    public void listenersAndReceiversHearOfEveryChangeOnceItIsPosted() throws Exception {
        List<Theme> heard = new ArrayList<>();
        List<String> received = new ArrayList<>();
        ThemeManager.ThemeChangeListener listener = heard::add;
        themes().addThemeChangeListener(listener);
        BroadcastHelper.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("load_home_icons"));
        themes().loadLocalTestTheme();
        // Nothing is heard before idle(), which shows listeners are notified through a posted
        // task, not during the load.
        assertTrue(heard.isEmpty());
        idle();
        assertEquals("local_test_theme", heard.get(0).id);
        themes().removeThemeChangeListener(listener);
        themes().resetToDefault(app);
        idle();
        // The listener was removed before the reset, so only the load is heard, while the receiver
        // gets one "load_home_icons" broadcast for each of the two changes.
        assertEquals(1, heard.size());
        assertEquals(2, received.size());
    }

    @Test
    public void loadImageFallsBackTintedAndLoadsEverySource() throws Exception {
        prefs.edit().putInt("app_icons_color", 0xFF00FF00).commit();
        ImageView view = new ImageView(app);
        // A missing file falls back to the given drawable. Passing true tints it with
        // app_icons_color, so a colour filter is set.
        ThemeManager.loadImage(app, "file:///none.png", view, R.drawable.baseline_sim_card_24, true);
        assertEquals(pixel(app.getDrawable(R.drawable.baseline_sim_card_24)), pixel(view.getDrawable()));
        assertNotNull(view.getColorFilter());
        File icon = new File(theme("img", null, "mic_icon.png"), "mic_icon.png");
        ThemeManager.loadImage(app, "file://" + icon, view, R.drawable.baseline_sim_card_24, true);
        // A real file loads as is and the earlier tint is removed.
        assertEquals(asset("mic_icon.png"), pixel(view.getDrawable()));
        assertNull(view.getColorFilter());
        // An empty source also falls back and is tinted.
        ThemeManager.loadImage(app, "", view, R.drawable.arc_call_button, true);
        assertEquals(pixel(app.getDrawable(R.drawable.arc_call_button)), pixel(view.getDrawable()));
        assertNotNull(view.getColorFilter());
        ThemeManager.loadImageToBackground(app, icon.getAbsolutePath(), view);
        assertEquals(asset("mic_icon.png"), pixel(view.getBackground()));
        // The three-argument overload also loads from an http URL served by the local server.
        ThemeManager.loadImage(app, serve("/i.png", Files.readAllBytes(icon.toPath())), view);
        assertEquals(asset("mic_icon.png"), pixel(view.getDrawable()));
    }
}
