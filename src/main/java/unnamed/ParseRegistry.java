package unnamed;

/** The extensions a parse may meet; these messages have none, so it holds none. */
public final class ParseRegistry {
}
