// Stand-in for the location plugin's client: keeps the last location it is given and the last error it is told.
package location;

import android.location.Location;

public class LocationClient {
    public Location lastLocation;
    public Integer errorCode;

    public void deliverLocation(Location location) {
        lastLocation = location;
    }

    public void onError(int code) {
        errorCode = code;
    }
}
