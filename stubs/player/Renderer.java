// Stand-in for the media player's renderer: its track type, event handler and output (not rendering).
package player;

import android.os.Handler;

public class Renderer {
    public final int trackType;
    public final Handler handler;
    public final Object output;

    public Renderer(int trackType, Handler handler, Object output) {
        this.trackType = trackType;
        this.handler = handler;
        this.output = output;
    }
}
