// Stand-in for a Play services remote-service client: a plain service client with the given id and flags, no connection made.
package remote;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import io.sentry.android.core.g0_2;

public final class RemoteServiceClient extends ServiceClient {
    public RemoteServiceClient(Context context, Looper looper, int serviceId, g0_2 settings, ConnectionListener connectionListener, FailureListener failureListener, int clientFlags) {
        super(context, looper, serviceId, settings, connectionListener, failureListener, clientFlags);
    }
}
