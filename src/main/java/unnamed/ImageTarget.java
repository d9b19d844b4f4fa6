package unnamed;

/** Whatever a load goes into, as its listener is told. */
public interface ImageTarget {
}
