/*
 * Client-side wrapper around a remote IBinder for the identity credential service. It sends a
 * prepared Parcel with a transaction code and rethrows any error reported in the reply.
 */
package identity.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class IdentityCredentialServiceProxy implements IdentityCredentialService, IInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public final void transact(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 makes the call synchronous, so the reply is already filled when
                // readException checks it for a remote exception.
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled even when the call fails, so callers must not touch
                // data after passing it here.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public IdentityCredentialServiceProxy(IBinder binder) {
        this.binder = binder;
    }
}
