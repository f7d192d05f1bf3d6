// Stand-in for Sentry core's session-replay controller: told when the app's session ends (no-op when replay is off).
package io.sentry;

public interface ReplayController {
    void onAppSessionEnded();
}
