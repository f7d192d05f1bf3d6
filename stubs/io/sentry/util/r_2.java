// Stand-in for Sentry's UUID string helper (shrunken name): 8-4-4-4-12 lower-case hex.
package io.sentry.util;

import java.util.UUID;

public final class r_2 {
    private r_2() {}

    public static String b(UUID uuid) {
        String hex = String.format("%016x%016x", uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-" + hex.substring(16, 20) + "-" + hex.substring(20);
    }
}
