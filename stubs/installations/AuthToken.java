// Stand-in for Firebase Installations' auth token result.
package installations;

public final class AuthToken {
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }
}
