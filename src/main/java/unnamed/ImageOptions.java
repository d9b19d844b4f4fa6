package unnamed;

/** How an image is loaded; the loader knows one way, the default. */
public final class ImageOptions {
    public static final ImageOptions DEFAULT = new ImageOptions();

    private ImageOptions() {
    }
}
