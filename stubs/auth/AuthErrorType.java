// Stand-in for the authorization error kinds.
package auth;

public enum AuthErrorType {
    AUTHORIZE_FAILURE
}
