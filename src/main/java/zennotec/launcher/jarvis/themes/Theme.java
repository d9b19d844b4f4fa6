/*
 * Holds a theme as public mutable fields: its identity, wallpaper, tint flag and colours, all kept
 * as strings, plus a ThemeAssets of image URLs. Nothing here parses or checks a value, and a field
 * that is never set stays null.
 */
package zennotec.launcher.jarvis.themes;

/** A theme as ThemeManager builds it from an unpacked folder or the APK's assets. */
public class Theme {
    public String id;
    public String name;
    public boolean isTinted;
    public String icons_pack;
    public String home_widget;
    public String wallpaperType;
    public String wallpaperSrc;
    public String primaryColor;
    public String accentColor;
    public String pulseColor;
    public String appIconsColor;
    /**
     * Can be null until it is set; everyone reading assets shares the same object, so changing one
     * of its fields changes it for all of them.
     */
    public ThemeAssets assets;

    /** URLs of the theme's images, one per part of the launcher. */
    public static class ThemeAssets {
        /**
         * Each field is a whole URL, built by ThemeAssetUrls.join from the folder's URL and a file
         * name; a field left unset stays null.
         */
        public String coreIcon, orbitRing, hudTop, hudBottom, labelBgTop, labelBgBottom;
        public String btnUtil1, btnUtil2, btnUtil3, btnUtil4;
        public String widgetHeader, widgetAddIcon, widgetGlassBg, widgetEditBtnBg, widgetDragHandle,
                widgetRemoveIcon, widgetResizeArrow;
        public String searchHeader, searchIcon, micIcon;
        public String listIcon, gridIcon, settingsIcon, allAppsHeader, allAppsBack;
        public String categoryHeader, categoryAddIcon, categoryEditIcon, categoryCardBg, categoryOpenBg,
                recentBoxBack, mediaSelectAppBg, mediaDefaultAlbumArt;
        public String wallpaper;
        public String widgetLegacyTimeBg, widgetLegacyTimeCircle, widgetLegacyDateBg, widgetLegacyWeatherBg,
                widgetLegacyMainBg;
        public String widgetNewTop, widgetNewTimeTicks, widgetNewBottom, widgetNewDayStrip, widgetNewWidget2Bg,
                widgetHomeDayContainer, widgetHomeWidget3Back, widgetHomeTimeCircleIn, widgetHomeBottomContainer;
        public String homeTopLine, homeBottomLine, homeDragBottomBg, homeJarvisGlow, homeSettingsIcon,
                homeFlashlightIcon, homeDialerIcon, homeNewsIcon, homeMusicDefault, homeMusicActive,
                homeSplitInner, homeSplitSettings, homeBottomArrow, homeAppsBg, homeAppsTextBg, homeContainerBack;
        public String dialerBack, dialerKeyBg, allContactsIcon, simChangeIcon, callIcon;
    }
}
