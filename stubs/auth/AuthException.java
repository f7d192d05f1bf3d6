// Stand-in for the authorization exception: an error kind with its message.
package auth;

public final class AuthException extends Exception {
    public final AuthErrorType type;

    public AuthException(AuthErrorType type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
