package unnamed;

/** An edge of a shape; 0 is a straight one. */
public final class EdgeTreatment {
    public final int style;

    public EdgeTreatment(int style) {
        this.style = style;
    }
}
