// Stand-in for a pending playback step: the completion its waiters wait on.
package messaging;

import java.util.concurrent.CompletableFuture;

public final class PlaybackInfo {
    public final CompletableFuture<Object> completion = new CompletableFuture<>();
}
