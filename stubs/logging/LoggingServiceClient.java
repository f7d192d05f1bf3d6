// Stand-in for a Play services logging-service client: a plain service client with the given id and flags, no connection made.
package logging;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import io.sentry.android.core.g0_2;

public final class LoggingServiceClient extends ServiceClient {
    public LoggingServiceClient(Context context, Looper looper, int serviceId, g0_2 settings, ConnectionListener connectionListener, FailureListener failureListener, int clientFlags) {
        super(context, looper, serviceId, settings, connectionListener, failureListener, clientFlags);
    }
}
