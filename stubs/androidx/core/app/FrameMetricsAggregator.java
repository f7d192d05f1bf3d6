// Stand-in for androidx.core's FrameMetricsAggregator: its record of watched activities and their listener.
package androidx.core.app;

import app.tasks.Packet;

public class FrameMetricsAggregator {
    public final Packet a = new Packet();
}
