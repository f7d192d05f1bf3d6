// Stand-in for Play services' service client base: keeps what it is made with; subclasses override the service details. No connection is made.
package client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import feature.ApiFeature;
import io.sentry.android.core.g0_2;

public class ServiceClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final g0_2 settings;
    public final ConnectionListener connectionListener;
    public final FailureListener failureListener;
    public final int clientFlags;

    public ServiceClient(Context context, Looper looper, int serviceId, g0_2 settings, ConnectionListener connectionListener, FailureListener failureListener, int clientFlags) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
        this.clientFlags = clientFlags;
    }

    public IInterface createServiceInterface(IBinder binder) {
        return binder.queryLocalInterface(getServiceDescriptor());
    }

    public ApiFeature[] getApiFeatures() {
        return new ApiFeature[0];
    }

    /**
     * Returns 0 in this stub; Play services' default is its own client version code.
     */
    public int getMinApkVersion() {
        return 0;
    }

    /**
     * Null by default here; in Play services this method is abstract.
     */
    public String getServiceDescriptor() {
        return null;
    }

    public String getServiceAction() {
        return null;
    }

    public boolean usesClientTelemetry() {
        return false;
    }

    public boolean requiresGooglePlayServices() {
        return false;
    }
}
