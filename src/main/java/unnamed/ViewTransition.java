package unnamed;

/** How a loaded image comes into view; the loader passes none, so images show at once. */
public interface ViewTransition {
}
