// Stand-in for Play services' connection service client: a plain service client, no connection made.
package connection;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import io.sentry.android.core.g0_2;

public final class ConnectionServiceClient extends ServiceClient {
    public ConnectionServiceClient(Context context, Looper looper, g0_2 settings, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 0, settings, connectionListener, failureListener, 0);
    }
}
