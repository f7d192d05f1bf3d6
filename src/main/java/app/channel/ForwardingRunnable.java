/*
 * A Runnable that, when run, asks the owner for its dispatcher and dispatches the stored pending
 * callback to it.
 */
package app.channel;

import pending.PendingCallback;

public final class ForwardingRunnable implements Runnable {
    public final int kind;
    public final Completer owner;
    public final PendingCallback callback;

    public ForwardingRunnable(Completer owner, PendingCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind forwards the callback the same way.
        switch (this.kind) {
            case 0:
                // getDispatcher is called on each run, so a dispatcher swapped on the owner before
                // running is the one used.
                this.owner.getDispatcher().dispatch(this.callback);
                break;
            case 1:
                this.owner.getDispatcher().dispatch(this.callback);
                break;
            default:
                this.owner.getDispatcher().dispatch(this.callback);
                break;
        }
    }
}
