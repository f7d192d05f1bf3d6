// Stand-in for Guava's ByteStreams stream helpers.
package common;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    private StreamUtils() {}

    /** Skips exactly n bytes, or throws EOFException when the stream ends first. */
    public static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    throw new EOFException("reached end of stream after skipping fewer bytes than asked");
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }
}
