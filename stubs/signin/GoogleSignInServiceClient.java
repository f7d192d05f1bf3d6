// Stand-in for Play services' Google sign-in client: a plain service client that keeps its options, no connection made.
package signin;

import android.content.Context;
import android.os.Looper;
import api.ConnectionListener;
import api.FailureListener;
import client.ServiceClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import io.sentry.android.core.g0_2;

public final class GoogleSignInServiceClient extends ServiceClient {
    public final GoogleSignInOptions options;

    public GoogleSignInServiceClient(Context context, Looper looper, g0_2 settings, GoogleSignInOptions options, ConnectionListener connectionListener, FailureListener failureListener) {
        super(context, looper, 0, settings, connectionListener, failureListener, 0);
        this.options = options;
    }
}
