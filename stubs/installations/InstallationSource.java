// Stand-in for Firebase Installations' API: the installation's id and auth token, as tasks.
package installations;

import tasks.Task;

public interface InstallationSource {
    Task getInstallationId();

    Task getAuthToken();
}
