package unnamed;

/** What a page's view is anchored to. */
public final class LayoutAnchor {
}
