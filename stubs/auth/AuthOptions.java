// Stand-in for Play services' auth API options.
package auth;

public final class AuthOptions {
}
