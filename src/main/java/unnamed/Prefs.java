package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.TextView;

import zennotec.launcher.jarvis.MyApplication;

/**
 * The launcher's settings: the theme's colours and switches, kept in MyApplication.getPrefs, and
 * the requests the settings screen leaves for MainActivity.
 */
public final class Prefs {
    /** Set by the settings screen; MainActivity shows requestedPage on its next resume. */
    public static boolean openPageRequested;
    public static int requestedPage;
    /** Set by the settings screen; MainActivity recreates itself on its next resume. */
    public static boolean reloadRequested;
    /** The "no sound" choice of util_sound_effect, after the five sounds 0..4. */
    public static final int noSoundOption = 5;

    // The colours resetToDefault writes.
    private static final int DEFAULT_PRIMARY = 0xFF2D4862;
    private static final int DEFAULT_ACCENT = 0xFF9E6D4F;

    private Prefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return MyApplication.getPrefs(context);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getSavedThemeId(Context context) {
        return prefs(context).getString("saved_theme_id", null);
    }

    public static void setHomeWidget(Context context, String widget) {
        prefs(context).edit().putString("home_widget", widget).apply();
    }

    public static void setPrimaryColor(Context context, int color) {
        putInt(context, "primary_color", color);
    }

    public static void setAccentColor(Context context, int color) {
        putInt(context, "accent_color", color);
    }

    public static void setSecondaryColor(Context context, int color) {
        putInt(context, "secondary_color", color);
    }

    public static void setPulseColor(Context context, int color) {
        putInt(context, "pulse_color", color);
    }

    public static void setHomeStyleOverride(Context context, boolean override) {
        ThemeAssetUrls.putBoolean(context, "home_style_override", override);
    }

    public static void setHomeColorOverride(Context context, boolean override) {
        ThemeAssetUrls.putBoolean(context, "home_color_override", override);
    }

    public static void setThemeWallpaperEnabled(Context context, boolean enabled) {
        ThemeAssetUrls.putBoolean(context, "theme_wallpaper_enabled", enabled);
    }

    /** The colour ThemeManager writes as "app_icons_color"; white when unset. */
    public static int getIconColor(Context context) {
        return prefs(context).getInt("app_icons_color", Color.WHITE);
    }

    public static GradientDrawable getButtonBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density),
                prefs(context).getInt("accent_color", DEFAULT_ACCENT));
        return background;
    }

    public static void styleTextView(Context context, TextView textView) {
        textView.setTypeface(getTypeface(context));
        textView.setTextColor(prefs(context).getInt("primary_color", DEFAULT_PRIMARY));
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }

    /** True for the default time format, which is also what an unset choice means. */
    public static boolean isDefaultTimeFormat(Context context) {
        return prefs(context).getBoolean("default_time_format", true);
    }

    /** Haptic feedback and, unless the chosen sound is noSoundOption, the view's click sound. */
    public static void clickFeedback(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        if (prefs(view.getContext()).getInt("util_sound_effect", 1) != noSoundOption) {
            view.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    public static void reloadClickFeedback(View view) {
        clickFeedback(view);
    }
}
