// Stand-in for Sentry's Random: fills byte arrays from a secure generator.
package io.sentry.util;

import java.security.SecureRandom;

public final class Random {
    /**
     * SecureRandom here; Sentry's Random is a plain java.util.Random-style generator.
     */
    private final SecureRandom random = new SecureRandom();

    public void nextBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }
}
