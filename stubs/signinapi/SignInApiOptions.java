// Stand-in for Play services' sign-in API options.
package signinapi;

public final class SignInApiOptions {
}
