// Stand-in for Play services' client key: identifies the client of one API by identity.
package api;

public final class ClientToken {
}
