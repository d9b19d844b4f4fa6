package unnamed;

/** The detail an EntryMessage may hold. */
public final class DetailMessage {
}
