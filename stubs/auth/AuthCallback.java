// Stand-in for Play services' authorization result callback: receives the failure.
package auth;

public interface AuthCallback {
    void onError(AuthException error);
}
