// Stand-in for Play services' identity credential service running in this process: registered under the service descriptor.
package internal;

import identity.credentials.IdentityCredentialServiceStub;

public final class LocalIdentityCredentialService extends IdentityCredentialServiceStub {
    public LocalIdentityCredentialService() {
        attachInterface(this, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
    }
}
