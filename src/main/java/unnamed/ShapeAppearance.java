package unnamed;

/** The outline of a ShapeableImageView: a treatment and a size for each corner, and its edges. */
public final class ShapeAppearance {
    public final int style;
    public CornerTreatment topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner;
    public CornerSize topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize;
    public EdgeTreatment topEdge, rightEdge, bottomEdge, leftEdge;

    public ShapeAppearance(int style) {
        this.style = style;
    }
}
