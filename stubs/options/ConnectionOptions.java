// Stand-in for Play services' connection API options.
package options;

public final class ConnectionOptions {
}
