package app.metrics;

import android.view.FrameMetrics;
import android.view.Window;

/** Counts the frames a window reports and the reports it dropped. */
public class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public int frames;
    public int dropped;

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        frames++;
        // Adds the reports the system dropped since the last call, which this listener never sees.
        dropped += dropCountSinceLastInvocation;
    }
}
