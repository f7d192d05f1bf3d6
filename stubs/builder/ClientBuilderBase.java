// Stand-in for Play services' client builder base. buildClient hands the listeners on to buildServiceClient
// (they must be ListenerBridge instances); buildServiceClient builds nothing and throws UnsupportedOperationException.
package builder;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import io.sentry.android.core.g0_2;
import listener.ListenerBridge;

public abstract class ClientBuilderBase {
    public ServiceClient buildClient(Context context, Looper looper, g0_2 settings, Object options, ConnectionListener connectionListener, FailureListener failureListener) {
        return buildServiceClient(context, looper, settings, options, (ListenerBridge) connectionListener, (ListenerBridge) failureListener);
    }

    public ServiceClient buildServiceClient(Context context, Looper looper, g0_2 settings, Object options, ListenerBridge connectedListener, ListenerBridge failedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }
}
