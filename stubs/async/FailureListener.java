// Stand-in for Play services' OnFailureListener.
package async;

public interface FailureListener {
    void onFailure(Exception exc);
}
