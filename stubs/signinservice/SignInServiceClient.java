// Stand-in for Play services' sign-in client: a plain service client that keeps its sign-in bundle, no connection made.
package signinservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import io.sentry.android.core.g0_2;

public final class SignInServiceClient extends ServiceClient {
    public final Bundle signInBundle;

    public SignInServiceClient(Context context, Looper looper, g0_2 settings, Bundle signInBundle, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 0, settings, connectionListener, failureListener, 0);
        this.signInBundle = signInBundle;
    }
}
