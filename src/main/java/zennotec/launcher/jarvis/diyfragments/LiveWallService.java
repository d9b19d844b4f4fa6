package zennotec.launcher.jarvis.diyfragments;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the launcher's live wallpaper: ThemeManager leaves its path in "live_path" and
 * config_live.txt. Drawing it is a renderer's work and is not rebuilt, so its engine is plain.
 */
public class LiveWallService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
