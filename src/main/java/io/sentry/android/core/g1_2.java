/*
 * Wraps a buffered stream and lets at most maxBytes of it be read or skipped, reporting end of
 * stream once the limit is used up. q counts the bytes left and each read or skip lowers it; close
 * skips the rest of the limit on the wrapped stream instead of closing it.
 */
package io.sentry.android.core;

import common.StreamUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class g1_2 extends InputStream {
    public final BufferedInputStream p;
    public long q;

    public g1_2(final BufferedInputStream wrapped, final int maxBytes) {
        this.p = wrapped;
        q = maxBytes;
    }

    @Override
    public final int read() throws IOException {
        if (q <= 0) {
            return -1;
        }

        final int bite = p.read();
        if (bite != -1) {
            q -= 1;
        }
        return bite;
    }

    @Override
    public final int read(final byte[] b, final int off, final int len) throws IOException {
        final long remaining = this.q;
        if (remaining <= 0) {
            return -1;
        }

        // len is capped by what remains, e.g. 100 left and len 4096 reads at most 100; a -1 result
        // leaves q unchanged.
        final int boundedLen = Math.min(len, (int) remaining);
        final int bytesRead = p.read(b, off, boundedLen);
        if (bytesRead > 0) {
            q -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final long skip(final long n) throws IOException {
        final long boundedSkip = Math.min(n, q);
        final long skipped = p.skip(boundedSkip);
        q -= skipped;
        return skipped;
    }

    @Override
    public final int available() throws IOException {
        return Math.min(p.available(), (int) q);
    }

    @Override
    public final void close() throws IOException {
        // The unread rest of the limit is skipped on the wrapped stream, and q is zeroed so later
        // reads report end of stream.
        StreamUtils.skipFully(p, q);
        q = 0;
    }
}
