/*
 * Keeps one process-wide current theme, built from a folder of PNG assets plus an optional
 * theme.json, and pushes it onto the launcher's screens and the device wallpaper. At construction,
 * initializeTheme restores the saved theme id. loadThemeFromDirectory and loadLocalTestTheme build
 * a Theme whose asset fields hold image locations, store it through setCurrentTheme, persist its
 * id, and post a change notice. That notice calls the registered listeners and sends seven
 * broadcasts on the main thread. The applyTheme overloads read currentTheme and load each asset
 * through Glide, either as a view's image or as its background, and setWallpaper turns the
 * wallpaper type into a bitmap, a live-wallpaper path or a parallax download unless the manual
 * wallpaper flag is set.
 */
package zennotec.launcher.jarvis.themes;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.dialer.DialerActivity;
import zennotec.launcher.jarvis.diyfragments.LiveWallService;
import zennotec.launcher.jarvis.parallax.ParallaxWallpaperService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MemoryCache;
import unnamed.ImageOptions;
import unnamed.CategoryCardHolder;
import unnamed.RecentSearchFragment;
import unnamed.ImageLoadListener;
import unnamed.CornerTreatment;
import unnamed.DrawableTarget;
import unnamed.SearchFragment;
import unnamed.ThemeAssetUrls;
import unnamed.ShapeAppearance;
import unnamed.HomeFragment;
import unnamed.AllAppsFragment;
import unnamed.EdgeTreatment;
import unnamed.Utils;
import unnamed.DataSource;
import unnamed.WidgetFragment;
import unnamed.CornerSize;
import unnamed.ViewTransition;
import unnamed.DialerFragment;
import unnamed.ImageTarget;
import unnamed.Prefs;
import unnamed.ParallaxRenderer;
import unnamed.BroadcastHelper;

/**
 * Singleton: getInstance(Context) must run once before the no-argument getInstance, which throws
 * IllegalStateException until then. A null currentTheme means the built-in default look, and every
 * applyTheme overload returns early in that case.
 */
public class ThemeManager {
    
    /**
     * Created lazily inside the synchronized getInstance(Context), so two threads asking at once
     * still get one instance.
     */
    private static ThemeManager INSTANCE;
    /**
     * Volatile so that a theme written by one thread, such as a loader, is seen by readers on the
     * UI thread without extra locking. Null means no custom theme is active.
     */
    private volatile Theme currentTheme;
    /**
     * Always the application context, taken in the constructor, so the singleton never keeps the
     * caller's Activity alive.
     */
    private Context context;

    
    /**
     * Called with the theme list. fetchThemes posts the call to the main looper, and only when the
     * list is non-empty.
     */
    public interface ThemeCallback {
        void onThemesLoaded(List<Theme> themes);
    }

    /**
     * Plain ArrayList without synchronization. broadcastThemeChange walks it with a for-each loop
     * on the main thread, so listeners must not add or remove entries from inside onThemeChanged,
     * or the iterator throws ConcurrentModificationException.
     */
    private List<ThemeChangeListener> listeners = new ArrayList<>();

    public interface ThemeChangeListener {
        void onThemeChanged(Theme theme);
    }

    /**
     * Duplicates are judged by equals: registering the same listener twice keeps a single entry,
     * so it is notified once per change.
     */
    public void addThemeChangeListener(ThemeChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeThemeChangeListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stored in the "Mypref" shared preferences. While true, it forces the current theme's
     * wallpaperType to "manual_live", and setWallpaper returns before touching the wallpaper.
     */
    private static final String KEY_MANUAL_WALLPAPER = "manual_wallpaper_override";

    /**
     * initializeTheme runs here, so the first getInstance(Context) call already restores the saved
     * theme from disk. The listeners list is initialized by its field initializer before this body
     * runs, so a change notice posted during the restore has a list to walk.
     */
    private ThemeManager(Context context) {
        this.context = context.getApplicationContext();
        initializeTheme();
    }


    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static synchronized ThemeManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ThemeManager(context);
        }
        return INSTANCE;
    }

    /**
     * For callers that have no Context at hand. It works only after some earlier
     * getInstance(Context) call.
     */
    public static synchronized ThemeManager getInstance() {
        if (INSTANCE == null) {
         throw new IllegalStateException("ThemeManager not initialized. Call getInstance(Context) first.");
        }
       return INSTANCE;
    }

    /**
     * Restores the saved theme from the file system without any network calls.
     */
    private void initializeTheme() {
        // Three saved values mean no custom theme: null, "default" (written by resetToDefault) and
        // "default_theme".
        String savedThemeId = Prefs.getSavedThemeId(context);

        if (savedThemeId == null || savedThemeId.equals("default") || savedThemeId.equals("default_theme")) {
            this.currentTheme = null; 
            return;
        }

        // Themes live one folder per id under filesDir/jarvis_themes, so the id doubles as the
        // folder name.
        File themesDir = new File(context.getFilesDir(), "jarvis_themes");
        if (themesDir.exists() && themesDir.isDirectory()) {
            File savedThemeFolder = new File(themesDir, savedThemeId);
            if (savedThemeFolder.exists() && savedThemeFolder.isDirectory()) {
                // Passes applyUiSettings as false, so on restore the saved colour, icon and widget
                // preferences are kept rather than rewritten from the theme. The call still writes
                // saved_theme_id again and posts a change notice.
                loadThemeFromDirectory(savedThemeFolder, savedThemeId, savedThemeId, false);
            } else {
                Log.w("ThemeManager", "Theme folder not found: " + savedThemeId);
                this.currentTheme = null; 
            }
        } else {
            this.currentTheme = null;
        }
        
        // Restore Manual Wallpaper State
        // If the user previously chose "Manual Live Wallpaper", ensure that overrides the theme's wallpaper type
        if (this.currentTheme != null && isManualWallpaperActive()) {
             // Set after loadThemeFromDirectory returns but on the same Theme object that was
             // stored, so anything reading currentTheme afterwards sees "manual_live".
             this.currentTheme.wallpaperType = "manual_live";
             Log.d("ThemeManager", "Restored manual_live wallpaper state.");
        }
    }


    /**
     * Builds a new empty list and reaches the callback only through a main-looper post, and only
     * when that list is non-empty.
     */
    public void fetchThemes(ThemeCallback callback) {
        List<Theme> downloadableThemes = new ArrayList<>();

        if (callback != null) {
            if (!downloadableThemes.isEmpty()) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    callback.onThemesLoaded(downloadableThemes);
                });
            }
        }
    }


    /**
     * Always replaces currentTheme, even when applyUiSettings is false. The flag only decides
     * whether the theme's icon mode, home widget and colours are also written into preferences.
     * Passing null with true clears the icon mode (unless the user overrode icons) and writes no
     * colours.
     */
    public void setCurrentTheme(Theme theme, boolean applyUiSettings) {
        this.currentTheme = theme;


        if (applyUiSettings) {
            // Only an icons_pack of "sobel", in any letter case, turns on line icons. Any other
            // pack, or a null theme, takes the reset branch.
            if (theme != null && "sobel".equalsIgnoreCase(theme.icons_pack)) {
                // If the user manually overrode icons, ignore the theme default
                if (!MyApplication.getPrefs(context).getBoolean("user_icon_override", false)) {
                    // The "user_icon_override" flag takes precedence over the theme, so a user's
                    // own icon choice survives theme changes in both directions.
                    MyApplication.getPrefs(context).edit().putBoolean("line_icons_mode", true).apply();
                    Log.d("ThemeManager", "Applied Theme Default: Line Icons Mode ON");
                } else {
                    Log.d("ThemeManager", "Skipped Theme Default: User Icon Override Active");
                }
            } else {
                // Reset to default
                if (!MyApplication.getPrefs(context).getBoolean("user_icon_override", false)) { // Only reset if not overridden
                     // Written through ThemeAssetUrls rather than the MyApplication editor used
                     // just above. Like the set branch, it is skipped when the user override is
                     // on.
                     ThemeAssetUrls.putBoolean(context, "line_icons_mode", false);
                }
            }

            // Both an empty value and "no_change" (in any case) leave the current home widget
            // untouched. theme.json defaults this to "info_widget" when the key is absent.
            if (theme != null && theme.home_widget != null &&
                    !theme.home_widget.isEmpty() &&
                    !"no_change".equalsIgnoreCase(theme.home_widget)) {

                Prefs.setHomeWidget(context, theme.home_widget);
            }
            if (theme != null) {
                // Color.parseColor throws IllegalArgumentException on text it cannot read, and a
                // single catch covers all four writes. For example, a valid primaryColor "#00FFFF"
                // with accentColor "not-a-color" stores the primary colour, then jumps to the
                // catch, so pulse and app-icon colours keep their old values.
                try {
                    if (theme.primaryColor != null) Prefs.setPrimaryColor(context, Color.parseColor(theme.primaryColor));
                    if (theme.accentColor != null) Prefs.setAccentColor(context, Color.parseColor(theme.accentColor));
                    if (theme.pulseColor != null) Prefs.setPulseColor(context, Color.parseColor(theme.pulseColor));
                    if (theme.appIconsColor != null) MyApplication.getPrefs(context).edit().putInt("app_icons_color", Color.parseColor(theme.appIconsColor)).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Theme getCurrentTheme() { return currentTheme; }
    public boolean isCustomThemeActive() { return currentTheme != null; }

    /**
     * Reads the same "Mypref" key that setManualWallpaperActive writes. It is false until that
     * method is first called with true.
     */
    public boolean isManualWallpaperActive() {
        return context.getSharedPreferences("Mypref", Context.MODE_PRIVATE)
                .getBoolean(KEY_MANUAL_WALLPAPER, false);
    }

    /**
     * Turning the flag off does not restore the theme's original wallpaperType. That only happens
     * when the theme is reloaded, for example by initializeTheme on the next start.
     */
    public void setManualWallpaperActive(boolean active) {
        context.getSharedPreferences("Mypref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_MANUAL_WALLPAPER, active)
                .apply();

        // Marks the live Theme object so later setWallpaper calls and wallpaperType checks see the
        // manual override at once.
        if (active && currentTheme != null) {
            currentTheme.wallpaperType = "manual_live";
        }
    }


    /**
     * Applies the widget page's header, add icon and edit icon. Colour filters are cleared first
     * so that a tint left by an earlier theme does not sit on top of the themed images.
     */
    public void applyTheme(WidgetFragment fragment) {
        if (!isCustomThemeActive() || fragment == null) return;
        Theme.ThemeAssets assets = currentTheme.assets;
        Context ctx = fragment.getContext();
        if (ctx == null) return;
        // The add and edit icons are dereferenced without null checks. The catch keeps a missing
        // view from stopping the asset loads below, although those loads then skip the null views.
        try {
            fragment.addIcon.clearColorFilter();
            fragment.editIcon.clearColorFilter();

            if (fragment.addIcon.getBackground() != null) {
                fragment.addIcon.getBackground().clearColorFilter();
            }
            if (fragment.editIcon.getBackground() != null) {
                fragment.editIcon.getBackground().clearColorFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();}
        // The header gets its asset as a background, while the two icons get theirs as image
        // content. Both loads run asynchronously through Glide.
        loadImageToBackground(ctx, assets.widgetHeader, fragment.header);
        loadImage(ctx, assets.widgetAddIcon, fragment.addIcon);
        loadImage(ctx, assets.widgetEditBtnBg, fragment.editIcon);
        if(assets.widgetEditBtnBg != null){
            fragment.addIcon.setBackground(Prefs.getButtonBackground(ctx));
            fragment.editIcon.setBackground(Prefs.getButtonBackground(ctx));
        }else{
            fragment.addIcon.setBackground(Prefs.getButtonBackground(ctx));
            fragment.editIcon.setBackground(Prefs.getButtonBackground(ctx));
        }
    }

    /**
     * Themes the home screen, which is held in static HomeFragment fields, plus views looked up
     * under rootView (or fragment.rootView when rootView is null). Turning off both home overrides
     * first lets the theme's images win over the user's saved home style and colour.
     */
    public void applyTheme(HomeFragment fragment, View rootView) {
        if (!isCustomThemeActive() || fragment == null) return;
        Theme theme = currentTheme;
        Theme.ThemeAssets assets = theme.assets;
        Context context = fragment.getContext();
        if (context == null) return;
        // Turning off both home overrides here lets the theme's images win over the user's saved
        // home style and colour.
        Prefs.setHomeStyleOverride(context, false);
        Prefs.setHomeColorOverride(context, false);
        // findViewById calls below need a root, so with no root at all nothing is themed, not even
        // the static views.
        View target = (rootView != null) ? rootView : fragment.rootView;
        if (target == null) return;
        // FIT_CENTER and zero padding let a theme's core icon fill its view without the default
        // inset.
        HomeFragment.coreIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        HomeFragment.coreIcon.setPadding(0, 0, 0, 0);
        // Square shape: plain corner treatments, zero corner sizes, plain edges
        ShapeableImageView coreIconView = HomeFragment.coreIcon;
        CornerTreatment topLeftCorner = new CornerTreatment();
        CornerTreatment topRightCorner = new CornerTreatment();
        CornerTreatment bottomRightCorner = new CornerTreatment();
        CornerTreatment bottomLeftCorner = new CornerTreatment();
        EdgeTreatment topEdge = new EdgeTreatment(0);
        EdgeTreatment rightEdge = new EdgeTreatment(0);
        EdgeTreatment bottomEdge = new EdgeTreatment(0);
        EdgeTreatment leftEdge = new EdgeTreatment(0);
        CornerSize topLeftSize = new CornerSize(0.0f);
        CornerSize topRightSize = new CornerSize(0.0f);
        CornerSize bottomRightSize = new CornerSize(0.0f);
        CornerSize bottomLeftSize = new CornerSize(0.0f);
        // Builds a square outline: four default corner treatments with size zero and four plain
        // edges. It replaces whatever rounded or cut shape the core icon had, so the theme's
        // artwork is not clipped.
        ShapeAppearance squareModel = new ShapeAppearance(0);
        squareModel.topLeftCorner = topLeftCorner;
        squareModel.topRightCorner = topRightCorner;
        squareModel.bottomRightCorner = bottomRightCorner;
        squareModel.bottomLeftCorner = bottomLeftCorner;
        squareModel.topLeftCornerSize = topLeftSize;
        squareModel.topRightCornerSize = topRightSize;
        squareModel.bottomRightCornerSize = bottomRightSize;
        squareModel.bottomLeftCornerSize = bottomLeftSize;
        squareModel.topEdge = topEdge;
        squareModel.rightEdge = rightEdge;
        squareModel.bottomEdge = bottomEdge;
        squareModel.leftEdge = leftEdge;
        // The shape is set before the image load starts, so the loaded image is clipped to the
        // square.
        coreIconView.setShapeAppearanceModel(squareModel);
        loadImage(context, assets.coreIcon, HomeFragment.coreIcon);
        loadImage(context, assets.orbitRing, HomeFragment.orbitRing);
        loadImage(context, assets.homeTopLine, HomeFragment.topLine);
        loadImage(context, assets.homeBottomLine, HomeFragment.bottomLine);
        loadImageToBackground(context, assets.btnUtil1, HomeFragment.utilButton1);
        loadImageToBackground(context, assets.btnUtil2, HomeFragment.utilButton2);
        loadImageToBackground(context, assets.btnUtil3, HomeFragment.utilButton3);
        loadImageToBackground(context, assets.btnUtil4, HomeFragment.utilButton4);
        HomeFragment.utilButton1.setScaleX(1.0f);
        HomeFragment.utilButton1.setScaleY(1.0f);
        HomeFragment.utilButton2.setScaleX(1.0f);
        HomeFragment.utilButton2.setScaleY(1.0f);
        HomeFragment.utilButton3.setScaleX(1.0f);
        HomeFragment.utilButton3.setScaleY(1.0f);
        HomeFragment.utilButton4.setScaleX(1.0f);
        HomeFragment.utilButton4.setScaleY(1.0f);
        // Looked up by id because these buttons are not static fields. loadImage ignores a null
        // view, so a layout without one of these ids is simply skipped.
        ImageView btnFlash = target.findViewById(R.id.flash_light_icon);
        loadImage(context, assets.homeFlashlightIcon, btnFlash);
        ImageView btnDialer = target.findViewById(R.id.dialer_icon);
        loadImage(context, assets.homeDialerIcon, btnDialer);
        ImageView btnNews = target.findViewById(R.id.news_icon);
        loadImage(context, assets.homeNewsIcon, btnNews);
        ImageView btnMusic = target.findViewById(R.id.music_util_icon);
        loadImage(context, assets.homeMusicDefault, btnMusic);
        // The same text-background asset goes to both the apps text container and the apps text
        // view, and both then get the app's text styling.
        loadImageToBackground(context, assets.homeAppsTextBg, HomeFragment.appsTextBackground);
        loadImageToBackground(context, assets.homeAppsTextBg, HomeFragment.appsText);
        if (HomeFragment.appsTextSecondary != null) {
            Prefs.styleTextView(context, HomeFragment.appsTextSecondary);
        }
        if (HomeFragment.appsText != null) {
            Prefs.styleTextView(context, HomeFragment.appsText);
        }
        loadImageToBackground(context, assets.homeJarvisGlow, HomeFragment.jarvisGlow);
        loadImage(context, assets.homeSettingsIcon, HomeFragment.settingsIcon);
        ImageView btnSettings2 = target.findViewById(R.id.settings_2);
        loadImage(context, assets.homeSettingsIcon, btnSettings2);
        ImageView btnSplitOption = target.findViewById(R.id.split_option_icon);
        loadImage(context, assets.homeJarvisGlow, btnSplitOption);
        ImageView btnSplitInner = target.findViewById(R.id.rotate_circle);
        loadImage(context, assets.homeSplitInner, btnSplitInner);
        ImageView btnSplitSettings = target.findViewById(R.id.split_settings_icon);
        loadImage(context, assets.homeSplitSettings, btnSplitSettings);
        loadImage(context, assets.homeBottomArrow, HomeFragment.bottomArrow1);
        loadImage(context, assets.homeBottomArrow, HomeFragment.bottomArrow2);
        loadImage(context, assets.homeBottomArrow, HomeFragment.bottomArrow3);
        View dragBg = target.findViewById(R.id.drag_view_background);
        if (dragBg != null) {
            loadImageToBackground(context, assets.homeDragBottomBg, dragBg);
        }
        // All fifteen app slots share a single background asset.
        String appsBgUrl = assets.homeAppsBg;
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot1);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot2);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot3);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot4);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot5);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot6);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot7);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot8);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot9);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot10);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot11);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot14);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot15);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot12);
        loadImageToBackground(context, appsBgUrl, HomeFragment.appSlot13);
        // The wallpaper mode switches only for the four recognised types, and only when the layout
        // has the home background view. "manual_live" and any other value leave the mode as it
        // was.
        ImageView homeBg = target.findViewById(R.id.home_container_back);
        if (homeBg != null) {
            // Lower-cased here, so "Static" or "LIVE" also match, unlike setWallpaper, which
            // compares "static" and "live" case-sensitively.
            String safeWallpaperType = (theme.wallpaperType != null) ? theme.wallpaperType.toLowerCase() : "";
            if (safeWallpaperType.equals("static") ||
                    safeWallpaperType.equals("live") ||
                    safeWallpaperType.equals("parallax") ||
                    safeWallpaperType.equals("3d")) {
               MainActivity.setWallpaperMode(context, 2);
               Prefs.setThemeWallpaperEnabled(context, true);
            }
        }
        // Runs even when homeBg is null, in which case loadImage returns without doing anything.
        // FIT_XY then stretches the image to fill the container regardless of its aspect ratio.
        loadImage(context, assets.homeContainerBack, homeBg);
        if (homeBg != null) homeBg.setScaleType(ImageView.ScaleType.FIT_XY);
        // loadThemeFromDirectory and loadLocalTestTheme both set isTinted to false, so those
        // themes take the clearing branch. The tinted branch multiplies the primary colour onto
        // the core graphics and utility-button backgrounds.
        if (theme.isTinted) {
            int c = Color.parseColor(theme.primaryColor);
            setColorFilter(HomeFragment.coreIcon, c);
            setColorFilter(HomeFragment.orbitRing, c);
            setColorFilter(HomeFragment.topLine, c);
            setColorFilter(HomeFragment.bottomLine, c);
            setBackgroundTint(HomeFragment.utilButton1, c);
            setBackgroundTint(HomeFragment.utilButton2, c);
            setBackgroundTint(HomeFragment.utilButton3, c);
            setBackgroundTint(HomeFragment.utilButton4, c);

        } else {
            clearColorFilter(HomeFragment.coreIcon);
            clearColorFilter(HomeFragment.orbitRing);
            clearColorFilter(HomeFragment.topLine);
            clearColorFilter(HomeFragment.bottomLine);
            clearBackgroundTint(HomeFragment.utilButton1);
            clearBackgroundTint(HomeFragment.utilButton2);
            clearBackgroundTint(HomeFragment.utilButton3);
            clearBackgroundTint(HomeFragment.utilButton4);
            clearBackgroundTint(HomeFragment.appsTextBackground);
            clearBackgroundTint(HomeFragment.appsText);

        }
    }

    /**
     * The search header is a static field, while the two icons are instance fields. The icon
     * backgrounds come from the app context held by the manager, not the fragment's context.
     */
    public void applyTheme(SearchFragment fragment) {
        if (!isCustomThemeActive() || fragment == null) return;
        Theme.ThemeAssets assets = currentTheme.assets;
        Context context = fragment.getContext();
        if (context == null) return;
        loadImageToBackground(context, assets.searchHeader, SearchFragment.searchHeader);
        loadImage(context, assets.searchIcon, fragment.searchIcon);
        loadImage(context, assets.micIcon, fragment.micIcon);
        if (fragment.searchIcon != null) {
            // Null-checked here because these lines call methods on the views directly, unlike
            // loadImage, which already ignores null targets.
            fragment.searchIcon.setBackground(Prefs.getButtonBackground(this.context));
        }
        if (fragment.micIcon != null) {
            fragment.micIcon.setBackground(Prefs.getButtonBackground(this.context));
        }
    }

    /**
     * Needs rootView rather than a fragment, because both boxes are found by id. It is the only
     * overload that logs when it skips, naming the theme and the root.
     */
    public void applyTheme(RecentSearchFragment fragment, View rootView) {
        if (!isCustomThemeActive() || rootView == null) {
            String themeName = (currentTheme != null) ? currentTheme.name : "null";
            Log.d("ThemeManager", "applyTheme(RecentSearchFragment) skipped: theme=" + themeName + ", root=" + rootView);
            return;
        }
        Theme.ThemeAssets assets = currentTheme.assets;
        Log.d("ThemeManager", "applyTheme(RecentSearchFragment) started. Asset URL: " + assets.recentBoxBack);
        // The recent-apps and new-apps containers share one background asset, and each is set only
        // when both the view and the asset location exist.
        View recentContainer = rootView.findViewById(R.id.recent_apps_container);
        View newContainer = rootView.findViewById(R.id.new_apps_container);
        if (recentContainer != null && assets.recentBoxBack != null) {
            loadImageToBackground(context, assets.recentBoxBack, recentContainer);
        }
        if (newContainer != null && assets.recentBoxBack != null) {
            loadImageToBackground(context, assets.recentBoxBack, newContainer);
        }
    }

    /**
     * Dialer screen hosted as an Activity. The three action icons use the fallback overload of
     * loadImage: a missing location, a failed load or a failed request shows the built-in drawable
     * tinted with the icon colour. For example, loadLocalTestTheme never sets callIcon, so the
     * call button shows arc_call_button tinted.
     */
    public void applyTheme(DialerActivity activity) {
        if (!isCustomThemeActive() || activity == null) return;
        Theme.ThemeAssets assets = currentTheme.assets;
        ImageView backBtn = activity.findViewById(R.id.dialer_back);
        loadImage(activity, assets.dialerBack, backBtn);
        ImageView allContacts = activity.findViewById(R.id.all_contacts_image);
        // Passing true for the tint flag tints the fallback image, and a later successful load
        // clears that tint.
        loadImage(activity, assets.allContactsIcon, allContacts, R.drawable.baseline_contact_page_24, true);
        ImageView simChange = activity.findViewById(R.id.sim_change_image);
        loadImage(activity, assets.simChangeIcon, simChange, R.drawable.baseline_sim_card_24, true);
        ImageView call = activity.findViewById(R.id.call_image);
        loadImage(activity, assets.callIcon, call, R.drawable.arc_call_button, true);
        // All twelve keypad buttons, digits 0 to 9 plus star and hash, share one background asset.
        // A button id missing from the layout yields null, which loadImageToBackground skips.
        if (assets.dialerKeyBg != null) {
            int[] buttonIds = { 
                R.id.text_0, R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, 
                R.id.text_5, R.id.text_6, R.id.text_7, R.id.text_8, R.id.text_9, 
                R.id.text_star, R.id.text_hash 
            };
            for (int id : buttonIds) {
                View key = activity.findViewById(id);
                loadImageToBackground(activity, assets.dialerKeyBg, key);
            }
        }
    }

    /**
     * Same theming as the Activity overload, but ids are looked up under fragment.rootView, which
     * must be non-null once the context check passes.
     */
    public void applyTheme(DialerFragment fragment) {
        if (!isCustomThemeActive() || fragment == null) return;
        Theme.ThemeAssets assets = currentTheme.assets;
        Context context = fragment.getContext();
        if (context == null) return;
        // rootView is dereferenced directly, so this overload must only run after the fragment's
        // view has been created.
        ImageView backBtn = fragment.rootView.findViewById(R.id.dialer_back);
        loadImage(context, assets.dialerBack, backBtn);
        ImageView allContacts = fragment.rootView.findViewById(R.id.all_contacts_image);
        loadImage(context, assets.allContactsIcon, allContacts, R.drawable.baseline_contact_page_24, true);
        ImageView simChange = fragment.rootView.findViewById(R.id.sim_change_image);
        loadImage(context, assets.simChangeIcon, simChange, R.drawable.baseline_sim_card_24, true);
        ImageView call = fragment.rootView.findViewById(R.id.call_image);
        loadImage(context, assets.callIcon, call, R.drawable.arc_call_button, true);
        if (assets.dialerKeyBg != null) {
            View root = fragment.rootView;
            int[] buttonIds = {
                R.id.text_0, R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4,
                R.id.text_5, R.id.text_6, R.id.text_7, R.id.text_8, R.id.text_9,
                R.id.text_star, R.id.text_hash
            };
            for (int id : buttonIds) {
                View key = root.findViewById(id);
                loadImageToBackground(context, assets.dialerKeyBg, key);
            }
        }
    }

    /**
     * Convenience entry that uses the fragment's own stored root view. A null rootView ends the
     * work in the two-argument overload.
     */
    public void applyTheme(AllAppsFragment fragment) {
        if (fragment == null) return;
        this.applyTheme(fragment, fragment.rootView);
    }

    /**
     * The settings and search icons and the header are static AllAppsFragment fields. The back
     * image is found under rootView and is applied only when the theme defines allAppsBack.
     */
    public void applyTheme(AllAppsFragment fragment, View rootView) {
        if (!isCustomThemeActive() || fragment == null) return;
        Theme.ThemeAssets assets = currentTheme.assets;
        Context context = fragment.getContext();
        if (context == null) return;
        if (rootView == null) return;
        // The all-apps search icon uses the same searchIcon asset as the search fragment, so a
        // theme supplies one image for both.
        loadImage(context, assets.settingsIcon, AllAppsFragment.settingsIcon);
        loadImage(context, assets.searchIcon, AllAppsFragment.searchIcon);
        loadImageToBackground(context, assets.allAppsHeader, AllAppsFragment.header);
        ImageView backImage = rootView.findViewById(R.id.all_apps_back);
        // FIT_XY is set only when a themed image is applied, leaving the layout's own scale type
        // otherwise.
        if (backImage != null && assets.allAppsBack != null) {
            loadImage(context, assets.allAppsBack, backImage);
            backImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }


    /**
     * Runs on the main thread, only through notifyThemeChange. Direct listeners hear first, in
     * registration order, each getting currentTheme as it stands when the post runs (null after a
     * reset).
     */
    private void broadcastThemeChange() {
        for (ThemeChangeListener listener : listeners) {
            if (listener != null) listener.onThemeChanged(currentTheme);
        }
        // Seven named intents go out through BroadcastHelper, one for each screen that re-themes
        // itself on receipt. Renaming an action here without changing its receiver silently stops
        // that screen from updating.
        if (context != null) {
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("apply_theme_widget_page"));
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("apply_changes_all_apps"));
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("global_search_apply_theme"));
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("apply_theme_widget"));
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("load_home_icons")); 
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("relog_home_top")); 
            BroadcastHelper.getInstance(context).sendBroadcast(new Intent("main_activity_changes")); 
        }
    }

    /**
     * Themes a category card from its own context: the header as a background, then the add and
     * edit icons as images.
     */
    public void applyTheme(CategoryCardHolder holder) {
        if (!isCustomThemeActive() || holder == null) return;
        
        Theme.ThemeAssets assets = currentTheme.assets;
        Context ctx = holder.getContext();
        if (ctx == null) return;

        // 1. Header
        loadImageToBackground(ctx, assets.categoryHeader, holder.header);

        // 2. Icons (Add/Edit)
        loadImage(ctx, assets.categoryAddIcon, holder.addIcon);
        loadImage(ctx, assets.categoryEditIcon, holder.editIcon);

         // Button backgrounds come from the manager's application context. The getDrawable calls
         // that follow return values that are not used.
         holder.addIcon.setBackground(Prefs.getButtonBackground(context));
         holder.addIcon.getDrawable();

         holder.editIcon.setBackground(Prefs.getButtonBackground(context));
         holder.editIcon.getDrawable();
    }


    /**
     * Builds a Theme from a folder and makes it current. Sources: optional theme.json properties,
     * then asset locations under the folder or under the first nested folder holding
     * core_icon.png. A missing folder returns without changing anything. Afterwards the id is
     * saved and a change notice is posted even when applyUiSettings is false.
     */
    public void loadThemeFromDirectory(File themeFolder, String themeId, String displayName, boolean applyUiSettings) {
        if (!themeFolder.exists()) return;

        Theme theme = new Theme();
        theme.id = themeId;
        theme.name = displayName != null ? displayName : themeId;
        theme.isTinted = false;

        // Without theme.json, or when it fails to parse, icons_pack, home_widget, wallpaperType
        // and wallpaperSrc stay null and the colour fallbacks below supply primary and accent.
        File jsonFile = new File(themeFolder, "theme.json");
        if (jsonFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(jsonFile));
                StringBuilder jsonBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) jsonBuilder.append(line);
                reader.close();

                JSONObject root = new JSONObject(jsonBuilder.toString());
                // optString returns the given default when a key is missing. A fully empty JSON
                // object therefore yields icons "default", widget "info_widget", wallpaper type
                // "static" and an empty wallpaper source.
                theme.icons_pack = root.optString("icons_pack", "default");
                theme.home_widget = root.optString("home_widget", "info_widget");
                theme.wallpaperType = root.optString("wallpaper_type", "static");
                theme.wallpaperSrc = root.optString("wallpaper_src", "");

                // Colours are positional: index 0 is primary, 1 accent, 2 pulse and 3 app icons.
                // For example, ["#112233","#445566"] sets primary and accent only, and the pulse
                // and app-icon colours stay null, so setCurrentTheme leaves those preferences
                // alone.
                JSONArray colors = root.optJSONArray("colors");
                if (colors != null) {
                    if (colors.length() > 0) theme.primaryColor = colors.optString(0);
                    if (colors.length() > 1) theme.accentColor = colors.optString(1);
                    if (colors.length() > 2) theme.pulseColor = colors.optString(2);
                    if (colors.length() > 3) theme.appIconsColor = colors.optString(3);
                }
                
                // Root-level appIconsColor overrides the colors array
                String root_appIconColor = root.optString("appIconsColor");
                if (!root_appIconColor.isEmpty()) {
                    theme.appIconsColor = root_appIconColor;
                }

                Log.d("ThemeManager", "Loaded properties from theme.json. Icon pack: " + theme.icons_pack);
            } catch (Exception e) {
                Log.e("ThemeManager", "Error reading theme.json", e);
            }
        }

        // Fallbacks only for primary and accent, which keeps the Color.parseColor call in the
        // tinted path of applyTheme(HomeFragment) from receiving null.
        if (theme.primaryColor == null) theme.primaryColor = "#00FFFF";
        if (theme.accentColor == null) theme.accentColor = "#FF0000";
        theme.assets = new Theme.ThemeAssets();
        // Starts from the theme folder itself. If core_icon.png is not there, the scan below moves
        // the base one level down.
        String baseUrl = "file://" + themeFolder.getAbsolutePath() + "/";
        File checkFile = new File(themeFolder, "core_icon.png");
        if (!checkFile.exists()) {
             File[] subDirs = themeFolder.listFiles();
             if (subDirs != null) {
                 for (File f : subDirs) {
                     if (f.isDirectory()) {
                         if (new File(f, "core_icon.png").exists()) {
                             baseUrl = "file://" + f.getAbsolutePath() + "/";
                             Log.d("ThemeManager", "Found core_icon in nested dir: " + f.getName());
                             break;
                         }
                         // Check 'assets' subfolder
                         File assetsDir = new File(f, "assets");
                         if (assetsDir.exists() && assetsDir.isDirectory()) {
                             if (new File(assetsDir, "core_icon.png").exists()) {
                                 baseUrl = "file://" + assetsDir.getAbsolutePath() + "/";
                                 Log.d("ThemeManager", "Found core_icon in assets subdir");
                                 break;
                             }
                         }
                     }
                 }
             }
        }
        Log.d("ThemeManager", "Final assetBase: " + baseUrl);

        // 1. HOME CORE & UI
        theme.assets.coreIcon = ThemeAssetUrls.join(baseUrl, "core_icon.png");
        theme.assets.orbitRing = ThemeAssetUrls.join(baseUrl, "orbit_ring.png");
        theme.assets.hudTop = ThemeAssetUrls.join(baseUrl, "top_line.png");
        theme.assets.hudBottom = ThemeAssetUrls.join(baseUrl, "bottom_line.png");
        theme.assets.labelBgTop = ThemeAssetUrls.join(baseUrl, "top_line.png");
        theme.assets.labelBgBottom = ThemeAssetUrls.join(baseUrl, "bottom_line.png");
        theme.assets.btnUtil1 = ThemeAssetUrls.join(baseUrl, "btn_util_1.png");
        theme.assets.btnUtil2 = ThemeAssetUrls.join(baseUrl, "btn_util_2.png");
        theme.assets.btnUtil3 = ThemeAssetUrls.join(baseUrl, "btn_util_3.png");
        theme.assets.btnUtil4 = ThemeAssetUrls.join(baseUrl, "btn_util_4.png");

        // 2. WIDGETS SYSTEM (Root Level)
        theme.assets.widgetHeader = ThemeAssetUrls.join(baseUrl, "widget_header.png");
        theme.assets.widgetAddIcon = ThemeAssetUrls.join(baseUrl, "widget_add_icon.png");
        theme.assets.widgetGlassBg = ThemeAssetUrls.join(baseUrl, "widget_glass_bg.png");
        theme.assets.widgetEditBtnBg = ThemeAssetUrls.join(baseUrl, "widget_edit_icon.png");
        theme.assets.widgetDragHandle = ThemeAssetUrls.join(baseUrl, "ic_drag_handle_hud.png");
        theme.assets.widgetRemoveIcon = ThemeAssetUrls.join(baseUrl, "ic_hud_remove.png");
        theme.assets.widgetResizeArrow = ThemeAssetUrls.join(baseUrl, "ic_arrow_right.png");

        // 3. SEARCH SYSTEM
        theme.assets.searchHeader = ThemeAssetUrls.join(baseUrl, "search_header.png");
        theme.assets.searchIcon = ThemeAssetUrls.join(baseUrl, "search_icon.png");
        theme.assets.micIcon = ThemeAssetUrls.join(baseUrl, "mic_icon.png");

        // 4. ALL APPS SYSTEM
        theme.assets.listIcon = ThemeAssetUrls.join(baseUrl, "list_icon.png");
        theme.assets.gridIcon = ThemeAssetUrls.join(baseUrl, "grid_icon.png");
        theme.assets.settingsIcon = ThemeAssetUrls.join(baseUrl, "settings_icon.png");
        theme.assets.allAppsHeader = ThemeAssetUrls.join(baseUrl, "all_apps_header.png");
        theme.assets.allAppsBack = ThemeAssetUrls.join(baseUrl, "all_apps_back.png");

        // 5. CATEGORY SYSTEM
        theme.assets.categoryHeader = ThemeAssetUrls.join(baseUrl, "category_header.png");
        theme.assets.categoryAddIcon = ThemeAssetUrls.join(baseUrl, "category_add_icon.png");
        theme.assets.categoryEditIcon = ThemeAssetUrls.join(baseUrl, "category_edit_icon.png");
        theme.assets.recentBoxBack = ThemeAssetUrls.join(baseUrl, "recent_box_back.png");
        theme.assets.mediaSelectAppBg = ThemeAssetUrls.join(baseUrl, "select_music_app.png");
        theme.assets.mediaDefaultAlbumArt = ThemeAssetUrls.join(baseUrl, "default_album_art.png");
        theme.assets.categoryCardBg = ThemeAssetUrls.join(baseUrl, "cat_glass_bg.png");

        // 6. WALLPAPER SYSTEM
        if ("static".equalsIgnoreCase(theme.wallpaperType)) {
            if (theme.wallpaperSrc != null && !theme.wallpaperSrc.isEmpty()) {
                if (theme.wallpaperSrc.startsWith("http")) {
                    theme.assets.wallpaper = theme.wallpaperSrc;
                } else {
                    File wallFile = new File(themeFolder, theme.wallpaperSrc);
                    if (wallFile.exists()) {
                        theme.assets.wallpaper = wallFile.getAbsolutePath();
                    } else {
                        theme.assets.wallpaper = "https://themes.example/" + theme.wallpaperSrc;
                    }
                }
            } else {
                 File wallFile = new File(baseUrl.substring("file://".length()), "wallpaper.png");
                 if (wallFile.exists()) theme.assets.wallpaper = ThemeAssetUrls.join(baseUrl, "wallpaper.png");
                 else theme.assets.wallpaper = ThemeAssetUrls.join(baseUrl, "home_container_back.png");
            }
        } else if ("live".equalsIgnoreCase(theme.wallpaperType)) {
            // For a live type, the relative source is tried at the folder root and then under
            // "assets/". An empty source leaves assets.wallpaper null, which makes setWallpaper
            // skip the live branch.
            if (theme.wallpaperSrc != null && !theme.wallpaperSrc.isEmpty()) {
                if (theme.wallpaperSrc.startsWith("http")) {
                    theme.assets.wallpaper = theme.wallpaperSrc;
                } else {
                    // Try exact path
                    File wallFile = new File(themeFolder, theme.wallpaperSrc);
                    if (wallFile.exists()) {
                        theme.assets.wallpaper = wallFile.getAbsolutePath();
                    } else {
                        // Try inside assets/ subdir
                        File assetFile = new File(themeFolder, "assets/" + theme.wallpaperSrc);
                        if (assetFile.exists()) {
                            theme.assets.wallpaper = assetFile.getAbsolutePath();
                        } else {
                            theme.assets.wallpaper = "https://themes.example/" + theme.wallpaperSrc;
                        }
                    }
                }
                Log.d("ThemeManager", "Resolved Live Wallpaper: " + theme.assets.wallpaper);
            }
        } else {
             // Every other type, including "parallax", gets wallpaper.png under the base.
             // setWallpaper builds parallax from wallpaperSrc instead and does not read this
             // field.
             theme.assets.wallpaper = ThemeAssetUrls.join(baseUrl, "wallpaper.png");
        }
        theme.assets.categoryOpenBg = ThemeAssetUrls.join(baseUrl, "cat_big_box.png");

        // 7. Legacy / Dynamic Layout Elements
        theme.assets.widgetLegacyTimeBg = ThemeAssetUrls.join(baseUrl, "time_lay.png");
        theme.assets.widgetLegacyTimeCircle = ThemeAssetUrls.join(baseUrl, "time_circle_in_theme.png");
        theme.assets.widgetLegacyDateBg = ThemeAssetUrls.join(baseUrl, "dates_lay.png");
        theme.assets.widgetLegacyWeatherBg = ThemeAssetUrls.join(baseUrl, "weather_lay_legacy.png");
        theme.assets.widgetLegacyMainBg = ThemeAssetUrls.join(baseUrl, "widget_1_back.png");

        theme.assets.widgetNewTop = ThemeAssetUrls.join(baseUrl, "time_weather_new_top.png");
        theme.assets.widgetNewTimeTicks = ThemeAssetUrls.join(baseUrl, "time_ticks.png");
        theme.assets.widgetNewBottom = ThemeAssetUrls.join(baseUrl, "bottom_container.png");
        theme.assets.widgetNewDayStrip = ThemeAssetUrls.join(baseUrl, "day_strip.png");
        theme.assets.widgetNewWidget2Bg = ThemeAssetUrls.join(baseUrl, "widget_2_back.png");
        theme.assets.widgetHomeDayContainer = ThemeAssetUrls.join(baseUrl, "day_container.png");
        theme.assets.widgetHomeWidget3Back = ThemeAssetUrls.join(baseUrl, "widget_3_back.png");
        theme.assets.widgetHomeTimeCircleIn = ThemeAssetUrls.join(baseUrl, "time_circle_in.png");
        theme.assets.widgetHomeBottomContainer = ThemeAssetUrls.join(baseUrl, "bottom_container_jarvis.png");

        // 8. HOME COMPONENTS & SLIDERS
        theme.assets.homeTopLine = ThemeAssetUrls.join(baseUrl, "top_line.png");
        theme.assets.homeBottomLine = ThemeAssetUrls.join(baseUrl, "bottom_line.png");
        theme.assets.homeDragBottomBg = ThemeAssetUrls.join(baseUrl, "drag_bottom_bg.png");
        theme.assets.homeJarvisGlow = ThemeAssetUrls.join(baseUrl, "jarvis_glow_back.png");
        theme.assets.homeSettingsIcon = ThemeAssetUrls.join(baseUrl, "settings_icon.png");
        theme.assets.homeFlashlightIcon = ThemeAssetUrls.join(baseUrl, "d_flash_icon.png");
        theme.assets.homeDialerIcon = ThemeAssetUrls.join(baseUrl, "home_dialer_icon.png");
        theme.assets.homeNewsIcon = ThemeAssetUrls.join(baseUrl, "home_news_icon.png");
        theme.assets.homeMusicDefault = ThemeAssetUrls.join(baseUrl, "d_music.png");
        theme.assets.homeSplitInner = ThemeAssetUrls.join(baseUrl, "split_innnerpng.png");
        theme.assets.homeSplitSettings = ThemeAssetUrls.join(baseUrl, "settings_icon_spilt.png");
        theme.assets.homeBottomArrow = ThemeAssetUrls.join(baseUrl, "bottom_arrow_1.png");

        // 9. APP GRIDS (Bottom Sliders)
        theme.assets.homeAppsBg = ThemeAssetUrls.join(baseUrl, "s_apps_back.png");
        theme.assets.homeAppsTextBg = ThemeAssetUrls.join(baseUrl, "home_apps_texts_back.png");

        // 10. MAIN CONTAINER BACKGROUND
        theme.assets.homeContainerBack = ThemeAssetUrls.join(baseUrl, "home_container_back.png");

        // 11. DIALER SYSTEM
        theme.assets.dialerBack = ThemeAssetUrls.join(baseUrl, "dialer_back.png");
        theme.assets.dialerKeyBg = ThemeAssetUrls.join(baseUrl, "text_1.png");
        theme.assets.allContactsIcon = ThemeAssetUrls.join(baseUrl, "all_contacts_image.png");
        theme.assets.simChangeIcon = ThemeAssetUrls.join(baseUrl, "sim_change_image.png");
        theme.assets.callIcon = ThemeAssetUrls.join(baseUrl, "call_icon.png");


        Log.d("ThemeManager", "loadThemeFromDirectory - Setting currentTheme: " + theme.name);
        setCurrentTheme(theme, applyUiSettings);
        // Written after setCurrentTheme, so a theme whose folder was found is what later starts
        // restore from this id.
        MyApplication.getPrefs(context).edit().putString("saved_theme_id", themeId).apply();
        // Posted rather than run, so listeners and broadcasts always run on the main thread, after
        // this call has returned.
        notifyThemeChange();
    }

    /**
     * Installs a fixed theme from the app's bundled assets. It first empties Glide's caches, so
     * images with the same locations as the previous theme are fetched again instead of being
     * served stale.
     */
    public void loadLocalTestTheme() {
        Log.d("ThemeManager", "Loading local_test_theme from assets");
        try {
             // Clear Glide memory caches on the main thread, disk cache on a background thread
             Glide glide = Glide.get(context);
             // The memory trims must run on the main thread. Otherwise the exception is caught
             // below: the cache clearing and the disk-clear thread are skipped, but the theme
             // still loads.
             if (Looper.myLooper() != Looper.getMainLooper()) {
                 throw new IllegalArgumentException("You must call this method on the main thread");
             }
             glide.memoryCache.trimToSize(0L);
             glide.bitmapPool.clearMemory();
             MemoryCache arrayPool = glide.arrayPool;
             synchronized (arrayPool) {
                 arrayPool.trimToSize(0);
             }
             // clearImageCache insists on a background thread, hence the new thread. It runs
             // concurrently with the rest of this method.
             new Thread(() -> clearImageCache()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike loadThemeFromDirectory, this theme sets no wallpaperType, wallpaperSrc, wallpaper
        // or callIcon. setWallpaper then falls back to "static" with a null wallpaper and does
        // nothing, and the dialer's call button shows its fallback drawable.
        Theme theme = new Theme();
        theme.id = "local_test_theme";
        theme.name = "Local Test Theme";
        theme.isTinted = false; 
        theme.primaryColor = "#00FFFF"; // Cyan
        theme.accentColor = "#FF0000"; // Red
        theme.icons_pack = "default"; // Set to default so icons are NOT Sobel line icons

        theme.assets = new Theme.ThemeAssets();
        // Bundled app assets are addressed under this fixed asset-folder location, so no file
        // existence checks are made here.
        String baseUrl = "file:///android_asset/mark_v/";

        // 1. HOME CORE & UI
        theme.assets.coreIcon = baseUrl + "core_icon.png";
        theme.assets.orbitRing = baseUrl + "orbit_ring.png";
        theme.assets.hudTop = baseUrl + "top_line.png";
        theme.assets.hudBottom = baseUrl + "bottom_line.png";
        theme.assets.labelBgTop = baseUrl + "top_line.png";
        theme.assets.labelBgBottom = baseUrl + "bottom_line.png";
        theme.assets.btnUtil1 = baseUrl + "btn_util_1.png";
        theme.assets.btnUtil2 = baseUrl + "btn_util_2.png";
        theme.assets.btnUtil3 = baseUrl + "btn_util_3.png";
        theme.assets.btnUtil4 = baseUrl + "btn_util_4.png";

        // 2. WIDGETS SYSTEM (Root Level)
        theme.assets.widgetHeader = baseUrl + "widget_header.png";
        theme.assets.widgetAddIcon = baseUrl + "widget_add_icon.png";
        theme.assets.widgetGlassBg = baseUrl + "widget_glass_bg.png";
        theme.assets.widgetEditBtnBg = baseUrl + "widget_edit_icon.png";
        theme.assets.widgetDragHandle = baseUrl + "ic_drag_handle_hud.png";
        theme.assets.widgetRemoveIcon = baseUrl + "ic_hud_remove.png";
        theme.assets.widgetResizeArrow = baseUrl + "ic_arrow_right.png";

        // 3. SEARCH SYSTEM
        theme.assets.searchHeader = baseUrl + "search_header.png";
        theme.assets.searchIcon = baseUrl + "search_icon.png";
        theme.assets.micIcon = baseUrl + "mic_icon.png";

        // 4. ALL APPS SYSTEM
        theme.assets.listIcon = baseUrl + "list_icon.png";
        theme.assets.gridIcon = baseUrl + "grid_icon.png";
        theme.assets.settingsIcon = baseUrl + "settings_icon.png";
        theme.assets.allAppsHeader = baseUrl + "all_apps_header.png";
        theme.assets.allAppsBack = baseUrl + "all_apps_back.png"; 
         
        // 5. CATEGORY SYSTEM
        theme.assets.categoryHeader = baseUrl + "category_header.png";
        theme.assets.categoryAddIcon = baseUrl + "category_add_icon.png";
        theme.assets.categoryEditIcon = baseUrl + "category_edit_icon.png";
        theme.assets.recentBoxBack = baseUrl + "recent_box_back.png";
        theme.assets.mediaSelectAppBg = baseUrl + "select_music_app.png";
        theme.assets.mediaDefaultAlbumArt = baseUrl + "default_album_art.png";
        theme.assets.categoryCardBg = baseUrl + "cat_glass_bg.png";
        theme.assets.categoryOpenBg = baseUrl + "cat_big_box.png";

        // 6. Legacy / Dynamic Layout Elements
        theme.assets.widgetLegacyTimeBg = baseUrl + "time_lay.png";
        theme.assets.widgetLegacyTimeCircle = baseUrl + "time_circle_in_theme.png";
        theme.assets.widgetLegacyDateBg = baseUrl + "dates_lay.png";
        theme.assets.widgetLegacyWeatherBg = baseUrl + "weather_lay_legacy.png";
        theme.assets.widgetLegacyMainBg = baseUrl + "widget_1_back.png";

        theme.assets.widgetNewTop = baseUrl + "time_weather_new_top.png";
        theme.assets.widgetNewTimeTicks = baseUrl + "time_ticks.png";
        theme.assets.widgetNewBottom = baseUrl + "bottom_container.png";
        theme.assets.widgetNewDayStrip = baseUrl + "day_strip.png";
        theme.assets.widgetNewWidget2Bg = baseUrl + "widget_2_back.png";
        theme.assets.widgetHomeDayContainer = baseUrl + "day_container.png";
        theme.assets.widgetHomeWidget3Back = baseUrl + "widget_3_back.png";
        theme.assets.widgetHomeTimeCircleIn = baseUrl + "time_circle_in.png";
        theme.assets.widgetHomeBottomContainer = baseUrl + "bottom_container_jarvis.png";

        // 7. HOME COMPONENTS & SLIDERS
        theme.assets.homeTopLine = baseUrl + "top_line.png";
        theme.assets.homeBottomLine = baseUrl + "bottom_line.png";
        theme.assets.homeDragBottomBg = baseUrl + "drag_bottom_bg.png";
        theme.assets.homeJarvisGlow = baseUrl + "jarvis_glow_back.png";
        theme.assets.homeSettingsIcon = baseUrl + "settings_icon.png";
        theme.assets.homeFlashlightIcon = baseUrl + "d_flash_icon.png";
        theme.assets.homeDialerIcon = baseUrl + "home_dialer_icon.png";
        theme.assets.homeNewsIcon = baseUrl + "home_news_icon.png";
        theme.assets.homeMusicDefault = baseUrl + "d_music.png";
        theme.assets.homeMusicActive = baseUrl + "d_music.png"; 
        theme.assets.homeSplitInner = baseUrl + "split_innnerpng.png";
        theme.assets.homeSplitSettings = baseUrl + "settings_icon_spilt.png";
        theme.assets.homeBottomArrow = baseUrl + "bottom_arrow_1.png";

        // 8. APP GRIDS (Bottom Sliders)
        theme.assets.homeAppsBg = baseUrl + "s_apps_back.png";
        theme.assets.homeAppsTextBg = baseUrl + "home_apps_texts_back.png";

        // 9. MAIN CONTAINER BACKGROUND
        theme.assets.homeContainerBack = baseUrl + "home_container_back.png";

        // 10. DIALER SYSTEM
        theme.assets.dialerBack = baseUrl + "dialer_back.png";
        theme.assets.dialerKeyBg = baseUrl + "text_1.png";
        theme.assets.allContactsIcon = baseUrl + "all_contacts_image.png";
        theme.assets.simChangeIcon = baseUrl + "sim_change_image.png";

        // applyUiSettings is true, so setCurrentTheme writes the cyan and red colours here. The
        // "default" icon pack also resets line icons unless the user has overridden them.
        setCurrentTheme(theme, true); 
        MyApplication.getPrefs(context).edit().putString("saved_theme_id", theme.id).apply();

        // Force neutral colors for a consistent testing state
        Prefs.setPrimaryColor(context, Color.parseColor("#efefef"));
        // These writes come after setCurrentTheme and so replace the colours it just stored:
        // primary, accent and app-icon colour all end up the same light grey. Moving them above
        // setCurrentTheme would let cyan and red win.
        Prefs.setAccentColor(context, Color.parseColor("#efefef"));
        MyApplication.getPrefs(context).edit().putInt("app_icons_color", Color.parseColor("#efefef")).apply();


        Log.d("ThemeManager", "local_test_theme loaded. Notifying...");
        notifyThemeChange();
    }

    /**
     * Entry point for when the user chose a wallpaper outside the theme. The flag is persisted,
     * and later setWallpaper calls become no-ops until it is cleared. The ctx argument is not
     * used.
     */
    public void onManualWallpaperApplied(Context ctx) {
        setManualWallpaperActive(true);
        Log.e("ThemeManager", "Manual wallpaper applied. Override enabled.");
    }




    /**
     * Hidden mode shows the theme's grid icon, and normal mode shows its list icon. For untinted
     * themes, all three colour-filter layers are cleared so an earlier tint cannot colour the
     * themed image.
     */
    public void updateAllAppsToggleIcon(ImageView toggleBtn, boolean isInHiddenMode) {
        if (!isCustomThemeActive() || toggleBtn == null) return;
        Theme theme = currentTheme;
        String targetUrl = isInHiddenMode ? theme.assets.gridIcon : theme.assets.listIcon;
        loadImage(toggleBtn.getContext(), targetUrl, toggleBtn);
        if (!theme.isTinted) {
            toggleBtn.clearColorFilter();
            if (toggleBtn.getDrawable() != null) toggleBtn.getDrawable().clearColorFilter();
            if (toggleBtn.getBackground() != null) toggleBtn.getBackground().clearColorFilter();
        }
    }

    // Glide helpers with fallback handling
    public static void loadImage(Context context, String url, ImageView target) {
        // Silently ignores a null location or view. Glide.with can throw, for example for an
        // Activity already destroyed, and that is caught here so a single bad view does not abort
        // a whole applyTheme pass.
        if (url == null || target == null) return;
        try {
            Glide.with(context)
                    .load(url)
                    .apply(ImageOptions.DEFAULT)
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Variant with a built-in fallback drawable. The tint flag both tints the fallback on failure
     * and clears the tint once a real image loads.
     */
    public static void loadImage(Context ctx, String url, ImageView imageViewTarget, int fallbackResId, boolean setTintOnError) {
        if (imageViewTarget == null) return;

        // A null or empty location never reaches Glide: the fallback is set straight away, or
        // nothing happens when fallbackResId is 0.
        if (url == null || url.isEmpty()) {
            if (fallbackResId != 0) {
                imageViewTarget.setImageResource(fallbackResId);
                if (setTintOnError) imageViewTarget.setColorFilter(Prefs.getIconColor(ctx), PorterDuff.Mode.MULTIPLY);
            }
            return;
        }

        try {
            Glide.with(ctx)
                    .load(url)
                    .apply(ImageOptions.DEFAULT)
                    .listener(new ImageLoadListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide's normal handling in
                        // place, so on failure the error request still shows the fallback
                        // resource, now tinted.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                            if (setTintOnError) {
                                imageViewTarget.setColorFilter(Prefs.getIconColor(ctx), PorterDuff.Mode.MULTIPLY);
                            }
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                            if (setTintOnError) {
                                imageViewTarget.clearColorFilter();
                            }
                            return false;
                        }
                    })
                    .error(Glide.with(ctx).load(fallbackResId))
                    .into(imageViewTarget);

        } catch (Exception e) {
            // Covers exceptions thrown while building or starting the request, as opposed to load
            // failures, which reach onLoadFailed. The view still ends up with the fallback.
            e.printStackTrace();
            if (fallbackResId != 0) {
                imageViewTarget.setImageResource(fallbackResId);
                if (setTintOnError) imageViewTarget.setColorFilter(Prefs.getIconColor(ctx), PorterDuff.Mode.MULTIPLY);
            }
        }
    }
    /**
     * Chosen by overload resolution when the target's static type is View rather than ImageView.
     * The asset is then set as the view's background instead of its image content.
     */
    private void loadImage(Context context, String url, View view) {
        if (url == null || view == null) return;
        loadImageToBackground(context, url, view);
    }
    /**
     * Static so it can be used without the instance. The asset arrives asynchronously and replaces
     * the view's background, and any colour filter is removed from the new drawable before and
     * after it is set.
     */
    public static void loadImageToBackground(Context context, String url, View target) {
        if (url == null || target == null) return;
        
        try {
             // getInstance(Context) creates the manager if none exists yet, which also runs
             // initializeTheme. The surrounding catch lets background loading go on if this check
             // fails.
             ThemeManager tm = ThemeManager.getInstance(context);
             if (tm.isCustomThemeActive() && !tm.getCurrentTheme().isTinted) {
                 if (target.getBackground() != null) target.getBackground().clearColorFilter();
                 if (target instanceof ImageView) ((ImageView) target).clearColorFilter();
             }
        } catch (Exception ignored) {}

        // Uses a custom target rather than into(view) because the drawable must become the
        // background, not the image content.
        try {
            Glide.with(context)
                    .load(url)
                    .apply(ImageOptions.DEFAULT)
                    .into(new DrawableTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, ViewTransition transition) {
                    // Themed backgrounds are always shown untinted
                    resource.clearColorFilter();
                    
                    // Cleared a second time after setBackground, because the view hands out its
                    // background drawable and that is the one the view draws.
                    target.setBackground(resource);
                    if(target.getBackground() != null) target.getBackground().clearColorFilter();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the colour into the existing background only. With no background, the call does
     * nothing.
     */
    private void setBackgroundTint(View v, int color) {
        if (v.getBackground() != null) {
            v.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * ImageViews get the filter on their image content. Other views get it on their background,
     * and a view with neither is left as is.
     */
    private void setColorFilter(View view, int color) {
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } else if (view.getBackground() != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }



    /**
     * Broadcasts are always done on the main thread, whatever thread the caller is on. When the
     * caller is already on the main thread, the work runs only after the current message finishes.
     */
    private void notifyThemeChange() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            broadcastThemeChange();
        });
    }

    /**
     * Blocking HTTP fetch for a background thread. Redirects are followed, and any final status
     * other than 200 throws IOException with the code and location, for example "Server returned
     * HTTP 404 for ...". The target file is truncated and overwritten, not appended to.
     */
    private void downloadFile(String urlStr, File targetFile) throws IOException {
        Log.d("ThemeManager", "Downloading: " + urlStr);
        URL url = new URL(urlStr);
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setDoInput(true);
        connection.connect();
        int code = connection.getResponseCode();
        if (code != java.net.HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned HTTP " + code + " for " + urlStr);
        }
        try (java.io.InputStream is = connection.getInputStream();
             java.io.FileOutputStream fos = new java.io.FileOutputStream(targetFile)) {
            // Streams in 4 KB chunks, so memory use stays flat however large the image is.
            // try-with-resources closes both streams even when a read fails part-way.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        }
        Log.d("ThemeManager", "Downloaded to: " + targetFile.getAbsolutePath());
    }

    /**
     * Runs off the main thread. Both images download into .part files, which replace the
     * previous parallax pair under the fixed file names only once both are written, so a failed
     * download leaves the renderer's saved pair as it was. UI work is posted back to the main
     * looper.
     */
    private void downloadParallaxImages(android.content.Context context, String originalUrl, String depthUrl) {
        try {
            File dir = new File(context.getFilesDir(), "parallax_cache");
            // mkdirs creates the cache folder on first use. Both images go to fixed names here, so
            // each download replaces the previous pair instead of piling up files.
            if (!dir.exists()) dir.mkdirs();
            File origFile = new File(dir, "theme_orig.jpg");
            File origPart = new File(dir, "theme_orig.jpg.part");
            // The original is fetched first. If the depth download then fails, the original's
            // .part file stays behind and the next attempt overwrites it.
            downloadFile(originalUrl, origPart);
            File depthFile = new File(dir, "theme_depth.png");
            File depthPart = new File(dir, "theme_depth.png.part");
            downloadFile(depthUrl, depthPart);
            // The renames happen only after both downloads succeeded, and saveImagePaths then
            // records the final names, so the renderer is pointed at the pair only once both files
            // are in place.
            origPart.renameTo(origFile);
            depthPart.renameTo(depthFile);
            ParallaxRenderer renderer = ParallaxRenderer.getInstance(context);
            renderer.saveImagePaths(origFile.getAbsolutePath(), depthFile.getAbsolutePath());
            Log.d("ThemeManager", "Parallax files downloaded and saved");
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // The picker must start from the main thread, so it is posted there, and only after
            // the files and paths are saved.
            mainHandler.post(() -> openParallaxPicker(context));

        } catch (Exception e) {
            Log.e("ThemeManager", "Parallax download failed", e);
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // Any failure, whether an HTTP status, I/O or renderer error, ends here and shows a
            // toast on the main thread.
            mainHandler.post(() -> showParallaxFailureToast(context));
        }
    }

    /**
     * Asks the system to preview and set this app's parallax wallpaper service.
     */
    private static void openParallaxPicker(android.content.Context context) {
        try {
            android.content.Intent intent = new android.content.Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, 
                new android.content.ComponentName(context, ParallaxWallpaperService.class));
            // NEW_TASK lets the picker start from a non-Activity context, such as the application
            // context used by the download thread.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("ThemeManager", "Failed to open parallax picker", e);
            Toast.makeText(context, "Failed to open wallpaper picker", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the custom theme and writes the built-in default colours, then restarts the main
     * screen. "default" is one of the ids initializeTheme treats as no theme, so the next start
     * also comes up with the default look.
     */
    public void resetToDefault(Context context) {
        // With a null theme, setCurrentTheme writes no colours and resets line icons unless the
        // user overrode them. The explicit defaults that follow supply the colours.
        setCurrentTheme(null, true);
        MyApplication.getPrefs(context).edit().putString("saved_theme_id", "default").apply();
        try {
            int defaultPrimary = Color.parseColor("#2D4862");
            int defaultStroke = Color.parseColor("#9E6D4F");
            int pulseStroke = Color.parseColor("#9E6D4F");
            Prefs.setPrimaryColor(context, defaultPrimary);
            Prefs.setAccentColor(context, defaultStroke);
            Prefs.setSecondaryColor(context, pulseStroke);
            Prefs.setPulseColor(context, pulseStroke);
            // Wallpaper mode 0 together with the theme wallpaper disabled undoes what the
            // applyTheme and setWallpaper paths set (mode 2, enabled).
            MainActivity.setWallpaperMode(context, 0);
            Prefs.setThemeWallpaperEnabled(context, false);
            Prefs.setHomeStyleOverride(context, false);
            Prefs.setHomeColorOverride(context, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both posts go to the main looper in order, so listeners and broadcasts run before the
        // activity restart.
        notifyThemeChange();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            openMainAfterReset(context);
        });
    }

    /**
     * Applies the current theme's wallpaper by type: "static" sets a bitmap, "live" hands a path
     * to the live wallpaper service, and "parallax" downloads an image pair first. Any other type,
     * including "3d", changes nothing. Requires an Activity context for the live branch, because
     * its picker intent carries no NEW_TASK flag.
     */
    public void setWallpaper(Context context) {
        if (currentTheme == null) return;
        
        // Check if user is overriding
        if (isManualWallpaperActive()) {
            Log.e("ThemeManager", "Skipping setWallpaper: Manual override active");
            return;
        }

        // Defaults to "static" when no type was set. The static and live checks below are
        // case-sensitive, while parallax ignores case.
        String type = (currentTheme.wallpaperType != null) ? currentTheme.wallpaperType : "static";
        Log.e("ThemeManager", "Setting Wallpaper Type: " + type + " Path: " + currentTheme.assets.wallpaper);

        // Static needs a non-null wallpaper location. Glide decodes it to a Bitmap asynchronously,
        // and the wallpaper and toast are set in the callback.
        if ("static".equals(type) && currentTheme.assets.wallpaper != null) {
            try {
                Glide.with(context)
                        .asBitmap()
                        .load(currentTheme.assets.wallpaper)
                        .into(new DrawableTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, ViewTransition transitionFactory) {
                        try {
                            // WallpaperManager.setBitmap can throw, for example an IOException.
                            // The catch turns that into a failure toast instead of a crash.
                            WallpaperManager.getInstance(context).setBitmap(resource);
                            Toast.makeText(context, "Wallpaper Set", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Failed to set static wallpaper", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override public void onLoadCleared(Drawable placeholder) { }
                });
            } catch(Exception e) { e.printStackTrace(); }
        } 
        else if ("live".equals(type) && currentTheme.assets.wallpaper != null) {
            // The path is handed over three ways: the live_path preference, the config_live.txt
            // file and a "wallpaper_refresh" broadcast sent through the context rather than
            // BroadcastHelper. Then the system picker opens for the live wallpaper service.
            try {
                // Save the theme's live wallpaper path so the live wallpaper can find it
                context.getSharedPreferences("Mypref", Context.MODE_PRIVATE).edit().putString("live_path", currentTheme.assets.wallpaper).apply();
                Log.e("ThemeManager", "Updated live_path to theme wallpaper: " + currentTheme.assets.wallpaper);

                // 1. Write to config file for the wallpaper service
                saveLiveWallpaperPath(context, currentTheme.assets.wallpaper);

                // 2. Force Wallpaper Refresh via Broadcast
                Intent intent = new Intent("wallpaper_refresh");
                intent.putExtra("live_path", currentTheme.assets.wallpaper);
                context.sendBroadcast(intent);
                // 3. Open the live wallpaper picker for our service
                Intent pickerIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                pickerIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, LiveWallService.class));
                context.startActivity(pickerIntent);
                // The mode and theme wallpaper flag are set after startActivity, so a picker that
                // fails to open skips them and shows the failure toast.
                MainActivity.setWallpaperMode(context, 2);
                Prefs.setThemeWallpaperEnabled(context, true);
            } catch (Exception e) { 
                e.printStackTrace();
                Toast.makeText(context, "Failed to apply Live Wallpaper", Toast.LENGTH_SHORT).show();
            }
        } else if ("parallax".equalsIgnoreCase(type)) {
            // Here wallpaperSrc holds a JSON object with "original" and "depth" entries, not a
            // file name. Either entry missing or empty stops with a toast.
            try {
                String wallpaperSrc = currentTheme.wallpaperSrc;
                if (wallpaperSrc == null || wallpaperSrc.isEmpty()) {
                    Log.e("ThemeManager", "Parallax wallpaper_src is empty");
                    Toast.makeText(context, "Parallax wallpaper data missing", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A wallpaperSrc that is not valid JSON throws JSONException, which the outer
                // catch reports as "Failed to apply Parallax Wallpaper".
                org.json.JSONObject json = new org.json.JSONObject(wallpaperSrc);
                String original = json.optString("original", "");
                String depth = json.optString("depth", "");

                if (original.isEmpty() || depth.isEmpty()) {
                    Log.e("ThemeManager", "Parallax paths missing: orig=" + original + " depth=" + depth);
                    Toast.makeText(context, "Parallax image paths missing", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 1. Ensure URLs are absolute
                if (!original.startsWith("http")) original = "https://themes.example/" + original;
                // For example, an original of "pics/a.jpg" and a depth of "pics/a_depth.png" both
                // get the fixed remote theme base prepended, while values already starting with
                // "http" are kept.
                if (!depth.startsWith("http")) depth = "https://themes.example/" + depth;

                Log.d("ThemeManager", "Parallax Original: " + original);
                Log.d("ThemeManager", "Parallax Depth: " + depth);

                // 2. Download in the background, then open the parallax wallpaper picker
                String originalUrl = original;
                String depthUrl = depth;
                // The download runs on a new thread, because downloadFile blocks. The picker opens
                // later, from that thread's main-looper post.
                new Thread(() -> downloadParallaxImages(context, originalUrl, depthUrl)).start();

                // The mode is set right away, before the download finishes, so it is set even when
                // the download later fails.
                MainActivity.setWallpaperMode(context, 2);
                Prefs.setThemeWallpaperEnabled(context, true);

            } catch (Exception e) {
                Log.e("ThemeManager", "Parallax setup failed", e);
                Toast.makeText(context, "Failed to apply Parallax Wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Helper to save path for service reading
    public static void saveLiveWallpaperPath(Context context, String path) {
        // Writes the path as the whole content of filesDir/config_live.txt. FileWriter truncates
        // the file first, so the file always holds only the latest path.
        try {
            java.io.File file = new java.io.File(context.getFilesDir(), "config_live.txt");
            java.io.FileWriter writer = new java.io.FileWriter(file);
            writer.write(path);
            writer.flush();
            writer.close();
            Log.e("ThemeManager", "Saved live path to config_live.txt: " + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and posted to the main looper by downloadParallaxImages, because Toast needs a thread
     * with a Looper.
     */
    private static void showParallaxFailureToast(Context context) {
        Toast.makeText(context, "Failed to download parallax images", Toast.LENGTH_SHORT).show();
    }
    /**
     * Must run off the main thread; on the main thread it throws instead. loadLocalTestTheme
     * starts it on its own thread after emptying the memory caches.
     */
    private void clearImageCache() {
        Glide glide = Glide.get(context);
        if (!Utils.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.engine.diskCacheProvider.getDiskCache().clear();
    }
    /**
     * The view must be non-null. For ImageViews it clears both the view's filter and the
     * drawable's own filter, and for any view it also clears the background's filter.
     */
    private void clearColorFilter(View view) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            iv.clearColorFilter();
            if (iv.getDrawable() != null) iv.getDrawable().clearColorFilter();
        }
        if (view.getBackground() != null) {
            view.getBackground().clearColorFilter();
        }
    }
    /**
     * Shows the confirmation, then restarts MainActivity as the root of a fresh task. CLEAR_TASK
     * with NEW_TASK drops the old back stack, so every screen is rebuilt with the default theme.
     */
    private static void openMainAfterReset(Context ctx) {
        Toast.makeText(ctx, "Applied Default Theme", Toast.LENGTH_SHORT).show();
        Intent i =  new Intent(ctx, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(i);
    }
    /**
     * Null-safe for both the view and its background. The tinted branch of
     * applyTheme(HomeFragment) never tints the apps text views, but the untinted branch still
     * clears them.
     */
    private void clearBackgroundTint(View v) {
        if (v != null && v.getBackground() != null) {
            v.getBackground().clearColorFilter();
        }
    }

}
