// Stand-in for the location plugin's service-status call: the channel result to answer.
package locationservice;

import io.flutter.plugin.common.a_2;

public final class ServiceStatusRequest {
    public final a_2 result;

    public ServiceStatusRequest(a_2 result) {
        this.result = result;
    }
}
