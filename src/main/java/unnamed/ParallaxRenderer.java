package unnamed;

import android.content.Context;

import zennotec.launcher.jarvis.MyApplication;

/**
 * Keeps the image pair the parallax wallpaper shows. Drawing the parallax is a renderer's work
 * and is not rebuilt here. It keeps no state but its context, so each call may have its own.
 */
public final class ParallaxRenderer {
    private final Context context;

    private ParallaxRenderer(Context context) {
        this.context = context;
    }

    public static ParallaxRenderer getInstance(Context context) {
        return new ParallaxRenderer(context.getApplicationContext());
    }

    public void saveImagePaths(String originalPath, String depthPath) {
        MyApplication.getPrefs(context).edit()
                .putString("parallax_original", originalPath)
                .putString("parallax_depth", depthPath)
                .apply();
    }
}
