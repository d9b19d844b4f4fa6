/*
 * Defines a message type holding a nested DetailMessage, a long timestamp, two strings and an int
 * bit field, and wires it into LiteMessage the same way ConfigMessage is wired. Its static block
 * creates and registers the default instance, which dynamicMethod returns and also passes to the
 * schema info and the builder. Requests are dispatched on the ordinal from
 * ThemeAssetUrls.toOrdinal, and the parser is built lazily once under the class lock.
 */
package unnamed;

public final class EntryMessage extends LiteMessage {
    private static final EntryMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private DetailMessage detail;
    private long timestamp;
    /**
     * Both strings start empty rather than null, so a freshly constructed instance holds empty
     * text and user.
     */
    private String text = "";
    private String user = "";

    static {
        EntryMessage entryMessage = new EntryMessage();
        DEFAULT_INSTANCE = entryMessage;
        LiteMessage.registerDefaultInstance(EntryMessage.class, entryMessage);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        switch (ThemeAssetUrls.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new EntryMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (EntryMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
