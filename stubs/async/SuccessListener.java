// Stand-in for Play services' OnSuccessListener.
package async;

public interface SuccessListener {
    void onSuccess(Object obj);
}
