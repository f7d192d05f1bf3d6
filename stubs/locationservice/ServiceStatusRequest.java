// Stand-in for the location plugin's service-status call: the channel result to answer.
package locationservice;

import io.flutter.plugin.common.MethodChannel;

public final class ServiceStatusRequest {
    public final MethodChannel.Result result;

    public ServiceStatusRequest(MethodChannel.Result result) {
        this.result = result;
    }
}
