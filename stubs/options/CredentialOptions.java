// Stand-in for Play services' credentials API options.
package options;

public final class CredentialOptions {
}
