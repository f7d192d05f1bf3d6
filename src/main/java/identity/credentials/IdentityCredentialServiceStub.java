/*
 * Abstract local binder base for the identity credential service, with a flags constant always 0.
 */
package identity.credentials;

import internal.BaseBinder;

public abstract class IdentityCredentialServiceStub extends BaseBinder implements IdentityCredentialService {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
