// Stand-in for the transport library's EncodedPayload: bytes and their encoding.
package transport;

public final class EventPayload {
    public final String encoding;
    public final byte[] bytes;

    public EventPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
