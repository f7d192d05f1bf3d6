package io.sentry.android.core;

import java.io.File;

/** Pairs a file with a length. */
public final class h1_2 {
    public final File a;
    /**
     * The length is stored as given, never read from the file.
     */
    public final long b;

    public h1_2(final File file, final long length) {
        this.a = file;
        this.b = length;
    }
}
