// Stand-in for androidx.credentials' CreatePublicKeyCredentialDomException.
package publickey;

import credentialrequest.DomError;

public final class DomCreateException extends Exception {
    public final DomError domError;

    public DomCreateException(DomError domError, String message) {
        super(message);
        this.domError = domError;
    }
}
