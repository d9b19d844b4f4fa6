package zennotec.launcher.jarvis.parallax;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the parallax wallpaper, whose image pair ParallaxRenderer keeps. Drawing it is a
 * renderer's work and is not rebuilt, so its engine is plain.
 */
public class ParallaxWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
