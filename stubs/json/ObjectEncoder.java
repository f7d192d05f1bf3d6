// Stand-in for Firebase encoders' ObjectEncoder: writes one object's fields.
package json;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, JsonValueWriter writer) throws IOException;
}
