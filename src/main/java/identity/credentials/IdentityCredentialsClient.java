/*
 * Public entry point for the identity credentials API, using one static API descriptor built once
 * at class load. Its builder uses variant 0, which yields IdentityCredentialServiceClient
 * instances, and each instance passes that descriptor to ApiClient.
 */
package identity.credentials;

import android.content.Context;

import api.ApiClient;
import api.ApiSettings;
import api.ClientToken;
import api.RequestOptions;

import io.sentry.s0;

public final class IdentityCredentialsClient extends ApiClient {
    public static final s0 API;

    static {
        ClientToken clientToken = new ClientToken();
        ClientBuilder clientBuilder = new ClientBuilder(0);
        API = new s0("IdentityCredentials.API", clientBuilder, clientToken);
    }

    public IdentityCredentialsClient(Context context, s0 api, RequestOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }
}
