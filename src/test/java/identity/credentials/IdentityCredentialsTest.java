package identity.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import api.ApiSettings;
import api.ClientToken;
import api.EmptyOptions;
import auth.AuthOptions;
import client.ServiceClient;
import client.ServiceOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import connection.ConnectionServiceClient;
import internal.AuthClient;
import internal.ConnectionClient;
import internal.CredentialClient;
import internal.LocalIdentityCredentialService;
import io.sentry.android.core.g0_2;
import listener.ListenerBridge;
import logging.LoggingOptionsClient;
import logging.LoggingServiceClient;
import options.ConnectionOptions;
import options.CredentialOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remote.RemoteServiceClient;
import signin.GoogleSignInServiceClient;
import signinapi.SignInApiOptions;
import signinservice.SignInServiceClient;

@RunWith(RobolectricTestRunner.class)
public class IdentityCredentialsTest {
    private static final String SERVICE = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
    private final Context context = RuntimeEnvironment.getApplication();
    private final ListenerBridge bridge = new ListenerBridge() {};
    private final g0_2 settings = new g0_2();

    private ServiceClient build(int variant, Object options) {
        return new ClientBuilder(variant).buildClient(context, Looper.getMainLooper(), settings, options, bridge, bridge);
    }

    @Test
    public void eachVariantBuildsItsClient() {
        ServiceClient identity = build(0, new EmptyOptions());
        assertTrue(identity instanceof IdentityCredentialServiceClient);
        assertEquals(352, identity.serviceId);
        assertSame(settings, identity.settings);
        assertTrue(build(1, new CredentialOptions()) instanceof CredentialClient);
        assertTrue(build(2, new ConnectionOptions()) instanceof ConnectionClient);
        ServiceClient remote = build(3, new EmptyOptions());
        assertTrue(remote instanceof RemoteServiceClient);
        assertEquals(457, remote.serviceId);
        AuthOptions auth = new AuthOptions();
        assertSame(auth, ((AuthClient) build(4, auth)).options);
        GoogleSignInOptions signIn = new GoogleSignInOptions();
        assertSame(signIn, ((GoogleSignInServiceClient) build(5, signIn)).options);
        assertTrue(build(6, new EmptyOptions()) instanceof ConnectionServiceClient);
        ServiceClient logging = build(9, new EmptyOptions());
        assertTrue(logging instanceof LoggingServiceClient);
        assertEquals(449, logging.serviceId);
        ServiceOptions serviceOptions = new ServiceOptions();
        assertSame(serviceOptions, ((LoggingOptionsClient) build(10, serviceOptions)).options);
    }

    @Test
    public void signInVariantSendsItsBundleWithTheSessionIdWhenThereIsOne() {
        Bundle bundle = ((SignInServiceClient) build(7, new SignInApiOptions())).signInBundle;
        assertFalse(bundle.containsKey("com.google.android.gms.common.internal.ClientSettings.sessionId"));
        assertTrue(bundle.getBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode"));
        assertTrue(bundle.containsKey("com.google.android.gms.signin.internal.clientRequestedAccount"));
        settings.u_3 = 42;
        bundle = ((SignInServiceClient) build(7, new SignInApiOptions())).signInBundle;
        assertEquals(42, bundle.getInt("com.google.android.gms.common.internal.ClientSettings.sessionId"));
    }

    @Test
    public void variantEightWrongOptionsAndUnknownVariantsFail() {
        assertThrows(ClassCastException.class, () -> build(8, new EmptyOptions()));
        assertThrows(NullPointerException.class, () -> build(8, null));
        assertThrows(ClassCastException.class, () -> build(1, new EmptyOptions()));
        assertThrows(NullPointerException.class, () -> build(0, null));
        assertThrows(UnsupportedOperationException.class, () -> build(11, new EmptyOptions()));
        assertThrows(UnsupportedOperationException.class, () -> new ClientBuilder(4)
                .buildServiceClient(context, Looper.getMainLooper(), settings, new AuthOptions(), bridge, bridge));
    }

    @Test
    public void serviceClientDescribesItsServiceAndWrapsBinders() {
        IdentityCredentialServiceClient client = (IdentityCredentialServiceClient) build(0, new EmptyOptions());
        assertEquals(SERVICE, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.identitycredentials.service.START", client.getServiceAction());
        assertEquals(17895000, client.getMinApkVersion());
        assertEquals("identity_credentials", client.getApiFeatures()[0].name);

        LocalIdentityCredentialService local = new LocalIdentityCredentialService();
        assertSame(local, client.createServiceInterface(local));
        Binder remote = new Binder();
        IdentityCredentialServiceProxy proxy = (IdentityCredentialServiceProxy) client.createServiceInterface(remote);
        assertSame(remote, proxy.asBinder());
        assertThrows(NullPointerException.class, () -> client.createServiceInterface(null));
    }

    @Test
    public void proxyTransactsAndRethrowsTheRemoteException() {
        int[] seen = new int[2];
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                seen[0] = code;
                seen[1] = data.readInt();
                if (seen[1] < 0) reply.writeException(new IllegalStateException("refused"));
                else reply.writeNoException();
                return true;
            }
        };
        IdentityCredentialServiceProxy proxy = new IdentityCredentialServiceProxy(binder);
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        proxy.transact(data, 3);
        assertEquals(3, seen[0]);
        assertEquals(7, seen[1]);

        Parcel failing = Parcel.obtain();
        failing.writeInt(-1);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> proxy.transact(failing, 4));
        assertEquals("refused", e.getMessage());
    }

    @Test
    public void callbacksStubIsItsOwnLocalInterface() {
        IdentityCredentialCallbacksStub stub = new IdentityCredentialCallbacksStub(5, null);
        assertSame(stub, stub.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks"));
        assertNull(stub.queryLocalInterface(SERVICE));
    }

    @Test
    public void apiBuildsTheIdentityCredentialClient() {
        EmptyOptions options = new EmptyOptions();
        IdentityCredentialsClient client = new IdentityCredentialsClient(context, IdentityCredentialsClient.API, options, new ApiSettings());
        assertEquals("IdentityCredentials.API", client.api.name);
        assertTrue(client.api.r instanceof ClientToken);
        ServiceClient service = ((ClientBuilder) client.api.q)
                .buildClient(context, Looper.getMainLooper(), settings, client.options, bridge, bridge);
        assertEquals(352, service.serviceId);
        assertTrue(service instanceof IdentityCredentialServiceClient);
    }
}
