// Stand-in for androidx.credentials' NoCredentialException.
package credentialerror;

/**
 * Extends Exception directly, not GetCredentialException as in androidx.
 */
public final class MissingCredentialException extends Exception {
    public MissingCredentialException(String message) {
        super(message);
    }
}
