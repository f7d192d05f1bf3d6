// Stand-in for Firebase's messenger IPC client (no service to bind): one per process; answers each request
// at once with its data and id.
package rpc;

import android.content.Context;
import android.os.Bundle;
import tasks.Packet;
import tasks.Task;

public final class MessengerClient {
    private static MessengerClient instance;
    public int nextRequestId;

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) instance = new MessengerClient();
        return instance;
    }

    public Task send(RpcRequest request) {
        Bundle answer = new Bundle(request.data);
        answer.putInt("id", request.id);
        Packet task = new Packet();
        task.setResult(answer);
        return task;
    }
}
