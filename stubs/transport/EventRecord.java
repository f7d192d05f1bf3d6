// Stand-in for the transport library's EventInternal: one event ready to send.
package transport;

import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final EventPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> autoMetadata;

    /**
     * A null name, payload or metadata is accepted here, unlike EventInternal, whose builder
     * rejects missing required properties.
     */
    public EventRecord(String transportName, Integer code, EventPayload encodedPayload, Long eventMillis,
            Long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
