/*
 * Local binder object that attaches itself under the identity credential callbacks descriptor in
 * its constructor, pairing an integer callback id with a TaskResultSource.
 */
package identity.credentials;

import android.os.IInterface;

import internal.BaseBinder;

import tasks.TaskResultSource;

public final class IdentityCredentialCallbacksStub extends BaseBinder implements IInterface {
    public final int callbackId;
    public final TaskResultSource callback;

    public IdentityCredentialCallbacksStub(int callbackId, TaskResultSource callback) {
        this.callbackId = callbackId;
        this.callback = callback;
        attachInterface(this, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks");
    }
}
