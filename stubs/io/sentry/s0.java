// Stand-in for a shrunken multi-purpose holder of the bundled libraries (s0): a kind and two values.
package io.sentry;

import android.os.Bundle;
import api.ClientToken;
import identity.credentials.ClientBuilder;
import rpc.RpcClient;
import tasks.Continuation;
import tasks.Task;

public final class s0 implements Continuation {
    public final int p;
    public final Object q;
    public final Object r;
    public String name;

    public s0(int kind, Object first, Object second) {
        this.p = kind;
        this.q = first;
        this.r = second;
    }

    // An API: its name, the builder of its clients (q) and its client key (r).
    public s0(String name, ClientBuilder builder, ClientToken token) {
        this(0, builder, token);
        this.name = name;
    }

    /** Kind 11 (q an RpcClient, r the request's extras): a failed service send is sent once more. */
    @Override
    public Object then(Task task) {
        if (p == 11) {
            return task.isSuccessful() ? task : ((RpcClient) q).sendViaService((Bundle) r);
        }
        throw new UnsupportedOperationException("s0 kind " + p + " is not a continuation");
    }
}
