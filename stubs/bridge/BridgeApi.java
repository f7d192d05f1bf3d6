// Stand-in for a generated platform-bridge API (Pigeon-style): its registry of live objects.
package bridge;

import java.util.HashMap;

public final class BridgeApi {
    public static final HashMap<Object, Object> registry = new HashMap<>();
}
