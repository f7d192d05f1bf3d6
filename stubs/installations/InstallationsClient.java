// Stand-in for Firebase Installations (no server): answers its stored id and token as completed tasks.
package installations;

import tasks.Packet;
import tasks.Task;

public final class InstallationsClient implements InstallationSource {
    private final String id;
    private final String token;

    public InstallationsClient(String id, String token) {
        this.id = id;
        this.token = token;
    }

    @Override
    public Task getInstallationId() {
        return completed(id);
    }

    @Override
    public Task getAuthToken() {
        return completed(new AuthToken(token));
    }

    private static Task completed(Object value) {
        Packet task = new Packet();
        task.setResult(value);
        return task;
    }
}
