// Stand-in for Play services' connection-failed listener given to a client; no connection is made here, so nothing is called on it.
package api;

public interface FailureListener {
}
