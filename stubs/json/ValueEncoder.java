// Stand-in for Firebase encoders' ValueEncoder: writes one object as a single JSON value.
package json;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, JsonValueWriter writer) throws IOException;
}
