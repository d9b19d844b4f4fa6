package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A message in the protobuf-lite style. Each class answers dynamicMethod(ordinal + 1, ...) for
 * the methods 0..6: get is-initialized, set is-initialized, message info, new instance, new
 * builder, default instance, parser.
 */
public abstract class LiteMessage {
    private static final int GET_IS_INITIALIZED = 0;
    private static final int NEW_INSTANCE = 3;
    private static final Map<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected static void registerDefaultInstance(Class<?> type, LiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /**
     * Reads a new message of defaultInstance's class from input. The message info names no field,
     * so every field read is skipped.
     */
    protected static LiteMessage parseMessage(LiteMessage defaultInstance, MessageInput input, ParseRegistry registry)
            throws InvalidProtocolBufferException {
        LiteMessage message = (LiteMessage) defaultInstance.dynamicMethod(NEW_INSTANCE + 1, null);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            if (!input.skipField(tag)) {
                throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
            }
        }
        if ((Byte) message.dynamicMethod(GET_IS_INITIALIZED + 1, null) != 1) {
            throw new InvalidProtocolBufferException("Message was missing required fields.");
        }
        return message;
    }

    public abstract Object dynamicMethod(int method, LiteMessage message);
}
