/*
 * Declares two no-argument callbacks, b and h, for implementers to provide.
 */
package io.sentry.android.core;

public interface h0_2 {

    void b();

    void h();

}
