// Stand-in for a protobuf wire-format reader over a byte range.
package proto;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ProtoReader {
    private final byte[] data;
    private int pos;
    private final int end;

    public ProtoReader(byte[] data) {
        this(data, 0, data.length);
    }

    public ProtoReader(byte[] data, int start, int end) {
        this.data = data;
        this.pos = start;
        this.end = end;
    }

    public static void checkWireType(int fieldNumber, int expected, int actual) {
        if (expected != actual) {
            throw new IllegalArgumentException("Field " + fieldNumber + " has wire type " + actual + ", expected " + expected);
        }
    }

    /** The next tag, or 0 at the end of the range. */
    public int readTag() throws EOFException {
        return pos >= end ? 0 : (int) readVarint();
    }

    public long readVarint() throws EOFException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = next();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) return value;
        }
        throw new IllegalArgumentException("Malformed varint");
    }

    public byte[] readBytes() throws EOFException {
        int length = readLength();
        byte[] bytes = Arrays.copyOfRange(data, pos, pos + length);
        pos += length;
        return bytes;
    }

    public String readString() throws EOFException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** A reader over the nested message, which this reader then moves past. */
    public ProtoReader readMessage() throws EOFException {
        int length = readLength();
        ProtoReader nested = new ProtoReader(data, pos, pos + length);
        pos += length;
        return nested;
    }

    /**
     * Group wire types 3 and 4 throw here, and errors come as EOFException or
     * IllegalArgumentException; protobuf's own reader skips groups and reports
     * InvalidProtocolBufferException.
     */
    public void skipField(int wireType) throws EOFException {
        switch (wireType) {
            case 0 -> readVarint();
            case 1 -> skip(8);
            case 2 -> skip(readLength());
            case 5 -> skip(4);
            default -> throw new IllegalArgumentException("Unsupported wire type " + wireType);
        }
    }

    private int readLength() throws EOFException {
        long length = readVarint();
        if (length < 0 || length > end - pos) throw new EOFException("Length " + length + " exceeds the input");
        return (int) length;
    }

    private void skip(int count) throws EOFException {
        if (count > end - pos) throw new EOFException("Truncated field");
        pos += count;
    }

    private byte next() throws EOFException {
        if (pos >= end) throw new EOFException("Truncated input");
        return data[pos++];
    }
}
