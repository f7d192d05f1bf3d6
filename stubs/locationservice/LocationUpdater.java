// Stand-in for the location plugin's update service: holds its request and the request updates run with.
package locationservice;

public class LocationUpdater {
    public final Object request;
    public Object activeRequest;

    public LocationUpdater(Object request) {
        this.request = request;
    }

    public void startUpdates(Object request) {
        activeRequest = request;
    }
}
