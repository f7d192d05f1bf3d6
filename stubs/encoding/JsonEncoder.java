// Stand-in for Firebase encoders' JSON data encoder: the encoder configuration it writes with.
package encoding;

import json.EncoderConfig;

public final class JsonEncoder {
    public final EncoderConfig config;

    public JsonEncoder(EncoderConfig config) {
        this.config = config;
    }
}
