package unnamed;

/** The parser each message class makes once and then gives on every request. */
public final class DefaultParser implements MessageParser {
}
