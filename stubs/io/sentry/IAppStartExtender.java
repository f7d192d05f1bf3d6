// Stand-in for Sentry core's app-start extender: begin (b) and end (h) the extension, and its span (i).
package io.sentry;

import io.sentry.android.core.h0_2;

public interface IAppStartExtender extends h0_2 {
    ISpan i();
}
