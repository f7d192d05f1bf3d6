// Stand-in for Firebase Messaging's Rpc (no instance id service to reach): its context, the Play services
// version facts, and a service send that answers with the request's data.
package rpc;

import android.content.Context;
import android.os.Bundle;
import gms.GmsVersionInfo;
import tasks.Packet;
import tasks.Task;

public final class RpcClient {
    public final Context context;
    public final GmsVersionInfo gmsInfo;

    public RpcClient(Context context, GmsVersionInfo gmsInfo) {
        this.context = context;
        this.gmsInfo = gmsInfo;
    }

    public Task sendViaService(Bundle data) {
        Packet task = new Packet();
        task.setResult(new Bundle(data));
        return task;
    }
}
