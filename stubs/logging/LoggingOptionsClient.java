// Stand-in for Play services' telemetry logging client: a plain service client that keeps its options, no connection made.
package logging;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import client.ServiceOptions;
import io.sentry.android.core.g0_2;

public final class LoggingOptionsClient extends ServiceClient {
    public final ServiceOptions options;

    public LoggingOptionsClient(Context context, Looper looper, g0_2 settings, ServiceOptions options, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 0, settings, connectionListener, failureListener, 0);
        this.options = options;
    }
}
