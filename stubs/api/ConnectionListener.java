// Stand-in for Play services' connection callbacks given to a client; no connection is made here, so nothing is called on it.
package api;

public interface ConnectionListener {
}
