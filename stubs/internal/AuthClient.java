// Stand-in for Play services' auth client: a plain service client that keeps its options, no connection made.
package internal;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import auth.AuthOptions;
import client.ServiceClient;
import io.sentry.android.core.g0_2;

public final class AuthClient extends ServiceClient {
    public final AuthOptions options;

    public AuthClient(Context context, Looper looper, g0_2 settings, AuthOptions options, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 0, settings, connectionListener, failureListener, 0);
        this.options = options;
    }
}
