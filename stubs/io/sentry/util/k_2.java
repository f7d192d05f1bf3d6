// Stand-in for Sentry's random source (shrunken name): fills byte arrays from a secure generator.
package io.sentry.util;

import java.security.SecureRandom;

public final class k_2 {
    private final SecureRandom random = new SecureRandom();

    public void b(byte[] bytes) {
        random.nextBytes(bytes);
    }
}
