package unnamed;

import android.content.Context;

import zennotec.launcher.jarvis.MyApplication;

public final class ThemeAssetUrls {

    private ThemeAssetUrls() {
    }

    /** The URL of an asset: the folder's URL, ending in "/", then the file name. */
    public static String join(String base, String name) {
        return base + name;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        MyApplication.getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /** The message classes pass a method's ordinal plus one; this gives the ordinal back. */
    public static int toOrdinal(int method) {
        return method - 1;
    }
}
