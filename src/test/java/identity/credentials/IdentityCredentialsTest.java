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
    private static final String SESSION_ID = "com.google.android.gms.common.internal.ClientSettings.sessionId";
    private final Context context = RuntimeEnvironment.getApplication();
    private final ListenerBridge bridge = new ListenerBridge() {};
    private final g0_2 settings = new g0_2();

    private ServiceClient build(int variant, Object options) {
        return new ClientBuilder(variant).buildClient(context, Looper.getMainLooper(), settings, options, bridge, bridge);
    }

    @Test
    public void eachVariantBuildsItsClient() {
        assertEquals(352, build(0, new EmptyOptions()).serviceId);
        assertTrue(build(1, new CredentialOptions()) instanceof CredentialClient);
        assertTrue(build(2, new ConnectionOptions()) instanceof ConnectionClient);
        assertEquals(457, ((RemoteServiceClient) build(3, new EmptyOptions())).serviceId);
        AuthOptions auth = new AuthOptions();
        assertSame(auth, ((AuthClient) build(4, auth)).options);
        GoogleSignInOptions signIn = new GoogleSignInOptions();
        assertSame(signIn, ((GoogleSignInServiceClient) build(5, signIn)).options);
        assertTrue(build(6, new EmptyOptions()) instanceof ConnectionServiceClient);
        assertEquals(449, ((LoggingServiceClient) build(9, new EmptyOptions())).serviceId);
        ServiceOptions serviceOptions = new ServiceOptions();
        assertSame(serviceOptions, ((LoggingOptionsClient) build(10, serviceOptions)).options);
    }

    @Test
    public void signInVariantSendsItsBundleWithTheSessionIdWhenThereIsOne() {
        Bundle bundle = ((SignInServiceClient) build(7, new SignInApiOptions())).signInBundle;
        assertFalse(bundle.containsKey(SESSION_ID));
        assertTrue(bundle.getBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode"));
        settings.u_3 = 42;
        assertEquals(42, ((SignInServiceClient) build(7, new SignInApiOptions())).signInBundle.getInt(SESSION_ID));
    }

    @Test
    public void variantEightWrongOptionsAndUnknownVariantsFail() {
        assertThrows(ClassCastException.class, () -> build(8, new EmptyOptions()));
        assertThrows(NullPointerException.class, () -> build(8, null));
        assertThrows(ClassCastException.class, () -> build(1, new EmptyOptions()));
        assertThrows(UnsupportedOperationException.class, () -> build(11, new EmptyOptions()));
    }

    @Test
    public void serviceClientDescribesItsServiceAndWrapsBinders() {
        IdentityCredentialServiceClient client = (IdentityCredentialServiceClient) build(0, new EmptyOptions());
        assertEquals(SERVICE, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.identitycredentials.service.START", client.getServiceAction());
        assertEquals(17895000, client.getMinApkVersion());
        assertEquals("identity_credentials", client.getApiFeatures()[0].name);
        IdentityCredentialServiceStub local = new internal.LocalIdentityCredentialService();
        assertSame(local, client.createServiceInterface(local));
        Binder remote = new Binder();
        assertSame(remote, ((IdentityCredentialServiceProxy) client.createServiceInterface(remote)).asBinder());
        assertThrows(NullPointerException.class, () -> client.createServiceInterface(null));
    }

    @Test
    public void proxyTransactsAndRethrowsTheRemoteException() {
        int[] seen = new int[2];
        IdentityCredentialServiceProxy proxy = new IdentityCredentialServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                seen[0] = code;
                seen[1] = data.readInt();
                if (code == 4) reply.writeException(new IllegalStateException("refused"));
                else reply.writeNoException();
                return true;
            }
        });
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        proxy.transact(data, 3);
        assertEquals(3, seen[0]);
        assertEquals(7, seen[1]);
        assertEquals("refused", assertThrows(IllegalStateException.class, () -> proxy.transact(Parcel.obtain(), 4)).getMessage());
    }

    @Test
    public void callbacksStubIsItsOwnLocalInterface() {
        IdentityCredentialCallbacksStub stub = new IdentityCredentialCallbacksStub(5, null);
        assertSame(stub, stub.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks"));
        assertNull(stub.queryLocalInterface(SERVICE));
    }

    @Test
    public void apiBuildsTheIdentityCredentialClient() {
        IdentityCredentialsClient client = new IdentityCredentialsClient(context, IdentityCredentialsClient.API, new EmptyOptions(), new ApiSettings());
        assertEquals("IdentityCredentials.API", client.api.name);
        assertTrue(client.api.r instanceof ClientToken);
        ServiceClient service = ((ClientBuilder) client.api.q).buildClient(context, Looper.getMainLooper(), settings, client.options, bridge, bridge);
        assertTrue(service instanceof IdentityCredentialServiceClient);
    }
}
