// Stand-in for Play services' await listener (shrunken holder): its latch opens on success, failure or cancel.
package session;

import async.FailureListener;
import async.SuccessListener;
import java.util.concurrent.CountDownLatch;
import tasks.CancelListener;

public final class SessionHolder implements SuccessListener, FailureListener, CancelListener {
    public final int kind;
    public final Object latch = new CountDownLatch(1);

    public SessionHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) latch).countDown();
    }
}
