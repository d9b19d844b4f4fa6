package unnamed;

/** The size of a corner, in pixels. */
public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }
}
