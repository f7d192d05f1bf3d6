// Stand-in for Sentry's UUID string helper (shrunken name): 8-4-4-4-12 lower-case hex.
package io.sentry.util;

import java.util.UUID;

public final class r_2 {
    private r_2() {}

    public static String b(UUID uuid) {
        return uuid.toString();
    }
}
