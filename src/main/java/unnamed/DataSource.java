package unnamed;

/** Where a loaded image came from. */
public enum DataSource {
    LOCAL,
    REMOTE
}
