package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/** Reads the protobuf wire format from a byte array. */
public final class MessageInput {
    private final byte[] buffer;
    private int position;

    public MessageInput(byte[] buffer) {
        this.buffer = buffer;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() throws InvalidProtocolBufferException {
        if (position == buffer.length) {
            return 0;
        }
        int tag = (int) readVarint();
        if (tag >>> 3 == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public long readVarint() throws InvalidProtocolBufferException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    /** Skips the field that tag begins; false when tag is an end-group tag, which has no field. */
    public boolean skipField(int tag) throws InvalidProtocolBufferException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                long length = readVarint();
                if (length < 0 || length > buffer.length - position) {
                    throw truncated();
                }
                skip((int) length);
                return true;
            case 3:
                skipGroup(tag >>> 3);
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }

    private void skipGroup(int fieldNumber) throws InvalidProtocolBufferException {
        while (true) {
            int tag = readTag();
            if (tag == 0) {
                throw truncated();
            }
            if (!skipField(tag)) {
                if (tag >>> 3 != fieldNumber) {
                    throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
                }
                return;
            }
        }
    }

    private byte readByte() throws InvalidProtocolBufferException {
        if (position == buffer.length) {
            throw truncated();
        }
        return buffer[position++];
    }

    private void skip(int count) throws InvalidProtocolBufferException {
        if (count > buffer.length - position) {
            throw truncated();
        }
        position += count;
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
