/*
 * Describes how to reach the remote identity credential service: the intent action to bind, the
 * interface descriptor, the minimum service APK version, the supported feature list, and flags for
 * telemetry and the required services platform. Once binding yields an IBinder,
 * createServiceInterface turns it into the IdentityCredentialService the rest of the client calls.
 */
package identity.credentials;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionListener;
import api.FailureListener;

import client.ServiceClient;

import constants.IdentityCredentialFeatures;

import feature.ApiFeature;

import io.sentry.android.core.g0_2;

public final class IdentityCredentialServiceClient extends ServiceClient {
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder fails at once instead of being wrapped in a proxy over nothing.
        if (binder == null) throw new NullPointerException();
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
        // A same-process binder already carries an IdentityCredentialService and is returned
        // directly; a remote binder is wrapped in a proxy that marshals calls through Parcels.
        return localInterface instanceof IdentityCredentialService
                ? (IdentityCredentialService) localInterface
                : new IdentityCredentialServiceProxy(binder);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return IdentityCredentialFeatures.features;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
    }

    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.identitycredentials.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    public IdentityCredentialServiceClient(Context context, Looper looper, int serviceId, g0_2 settings, ConnectionListener connectionListener, FailureListener failureListener, int clientFlags) {
        super(context, looper, serviceId, settings, connectionListener, failureListener, clientFlags);
    }
}
