/*
 * Defines a message type that holds only an int bit field and plugs into the LiteMessage framework
 * through a per-class default instance and a dynamicMethod dispatcher. The static block builds the
 * default instance and registers it with LiteMessage. parseFrom passes that instance to
 * LiteMessage.parseMessage as the template to parse into. dynamicMethod answers each request by
 * ordinal, returning a byte flag, a schema description, a fresh instance or builder, the shared
 * default, or a parser created once and reused.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;

    static {
        // Registered once at class load, so the same instance backs getDefaultInstance, parseFrom
        // and cases 2, 4 and 5 of dynamicMethod.
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(MessageInput input, ParseRegistry registry) throws InvalidProtocolBufferException {
        return (ConfigMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // ThemeAssetUrls.toOrdinal maps the int request to an ordinal, and any ordinal outside 0
        // to 6 throws UnsupportedOperationException.
        switch (ThemeAssetUrls.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the class lock stops two racing threads from each
                // installing a separate DefaultParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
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

    public final int getBitField0() {
        return this.bitField0;
    }
}
