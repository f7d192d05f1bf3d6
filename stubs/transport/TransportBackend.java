// Stand-in for the data transport's backend: its JSON encoder and read timeout.
package transport;

import encoding.JsonEncoder;

public final class TransportBackend {
    public final JsonEncoder encoder;
    public final int readTimeout;

    public TransportBackend(JsonEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
