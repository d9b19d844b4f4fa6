package unnamed;

public final class EntryMessage extends LiteMessage {
    private static final EntryMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private DetailMessage detail;
    private long timestamp;
    private String text = "";
    private String user = "";

    static {
        EntryMessage entryMessage = new EntryMessage();
        DEFAULT_INSTANCE = entryMessage;
        LiteMessage.registerDefaultInstance(EntryMessage.class, entryMessage);
    }

    @Override // unnamed.LiteMessage
    public final Object dynamicMethod(int i, LiteMessage message) {
        switch (ThemeAssetUrls.toOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                EntryMessage entryMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(entryMessage, "", objArr);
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
