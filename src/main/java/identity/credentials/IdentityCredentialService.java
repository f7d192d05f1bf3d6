package identity.credentials;

import android.os.IInterface;

/** The identity credential service interface, seen locally or through IdentityCredentialServiceProxy. */
public interface IdentityCredentialService extends IInterface {
}
