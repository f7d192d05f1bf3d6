/*
 * Builds a service client chosen by the integer variant fixed at construction, through two factory
 * overrides that differ in their listener types. buildServiceClient takes ListenerBridge listeners
 * and handles variants 0, 1, 2, 3, 6, 9 and 10 itself. buildClient takes ConnectionListener and
 * FailureListener and handles variants 4, 5, 7 and 8. Every other variant in either method is
 * handed to the ClientBuilderBase implementation. Each branch casts the untyped options object to
 * the type it expects, so a mismatched options object fails with ClassCastException at that cast.
 */
package identity.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import api.ConnectionListener;
import api.EmptyOptions;
import api.FailureListener;

import auth.AuthOptions;

import builder.ClientBuilderBase;

import client.ServiceClient;
import client.ServiceOptions;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import connection.ConnectionServiceClient;

import internal.AuthClient;
import internal.ConnectionClient;
import internal.CredentialClient;

import io.sentry.android.core.g0_2;

import java.util.Objects;

import listener.ListenerBridge;

import logging.LoggingOptionsClient;
import logging.LoggingServiceClient;

import options.ConnectionOptions;
import options.CredentialOptions;

import remote.RemoteServiceClient;

import signin.GoogleSignInServiceClient;

import signinapi.SignInApiOptions;

import signinservice.SignInServiceClient;

public final class ClientBuilder extends ClientBuilderBase {
    /**
     * Selects the branch in both factory methods; it is final, so one builder always produces the
     * same kind of client.
     */
    public final int variant;

    public ClientBuilder(int variant) {
        this.variant = variant;
    }

    @Override
    public ServiceClient buildServiceClient(Context context, Looper looper, g0_2 settings, Object obj, ListenerBridge connectedListener, ListenerBridge failedListener) {
        // Example: a builder made with variant 9 returns a LoggingServiceClient built with 449 and
        // a trailing 0, while a builder made with variant 4 gets whatever the base class builds
        // here.
        switch (this.variant) {
            case 0: {
                EmptyOptions options = (EmptyOptions) obj;
                // These null checks exist only in this branch, so a missing context, looper or
                // options object fails here with NullPointerException before any client is
                // constructed.
                Objects.requireNonNull(context);
                Objects.requireNonNull(looper);
                Objects.requireNonNull(options);
                // Only the context, looper, settings and listeners reach the client; 352 and 0
                // fill its remaining constructor parameters.
                return new IdentityCredentialServiceClient(context, looper, 352, settings, connectedListener, failedListener, 0);
            }
            case 1: {
                CredentialOptions options = (CredentialOptions) obj;
                return new CredentialClient(context, looper, settings, connectedListener, failedListener);
            }
            case 2: {
                ConnectionOptions options = (ConnectionOptions) obj;
                return new ConnectionClient(context, looper, settings, connectedListener, failedListener);
            }
            case 3: {
                EmptyOptions options = (EmptyOptions) obj;
                return new RemoteServiceClient(context, looper, 457, settings, connectedListener, failedListener, 0);
            }
            // Variants without a case here, including those that buildClient handles, are
            // delegated to the base class.
            case 4:
            case 5:
            case 7:
            case 8:
            default:
                return super.buildServiceClient(context, looper, settings, obj, connectedListener, failedListener);
            case 6: {
                EmptyOptions options = (EmptyOptions) obj;
                return new ConnectionServiceClient(context, looper, settings, connectedListener, failedListener);
            }
            case 9: {
                EmptyOptions options = (EmptyOptions) obj;
                return new LoggingServiceClient(context, looper, 449, settings, connectedListener, failedListener, 0);
            }
            case 10: {
                ServiceOptions options = (ServiceOptions) obj;
                // This is the only branch in this method that passes its options object on to the
                // client it builds.
                return new LoggingOptionsClient(context, looper, settings, options, connectedListener, failedListener);
            }
        }
    }

    @Override
    public ServiceClient buildClient(Context context, Looper looper, g0_2 settings, Object obj, ConnectionListener connectionListener, FailureListener failureListener) {
        // The nested inequality checks act as a switch: 4 builds an AuthClient, 5 a
        // GoogleSignInServiceClient, 7 a SignInServiceClient, 8 takes the branch directly below,
        // and any other value goes to the base class.
        int variant = this.variant;
        if (variant != 4) {
            if (variant != 5) {
                if (variant != 7) {
                    if (variant != 8) {
                        return super.buildClient(context, looper, settings, obj, connectionListener, failureListener);
                    }
                    Objects.requireNonNull(obj);
                    throw new ClassCastException();
                }
                SignInApiOptions signInApiOptions = (SignInApiOptions) obj;
                // u_3 is read as a nullable Integer session id, and the cast throws
                // ClassCastException if it holds any other type.
                Integer sessionId = (Integer) settings.u_3;
                // The bundle carries fixed sign-in parameters: no requested account, server client
                // id, hosted domain or log session id; offline access, id token, forced refresh
                // code and access token refresh wait all off; prompt mode for the auth code on.
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                // The session id key is written only when an id is present, so a null id leaves it
                // out of the bundle entirely.
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId.intValue());
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInServiceClient(context, looper, settings, bundle, connectionListener, failureListener);
            }
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) obj;
            // The listeners are narrowed to ListenerBridge because these client constructors take
            // that type, so variants 4 and 5 require ListenerBridge instances or the cast throws.
            ListenerBridge connectedBridge = (ListenerBridge) connectionListener;
            ListenerBridge failedBridge = (ListenerBridge) failureListener;
            return new GoogleSignInServiceClient(context, looper, settings, signInOptions, connectedBridge, failedBridge);
        }
        AuthOptions authOptions = (AuthOptions) obj;
        ListenerBridge connectedBridge = (ListenerBridge) connectionListener;
        ListenerBridge failedBridge = (ListenerBridge) failureListener;
        return new AuthClient(context, looper, settings, authOptions, connectedBridge, failedBridge);
    }
}
