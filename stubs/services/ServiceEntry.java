// Stand-in for Play services' protobuf service-entry message.
package services;

import java.util.List;

public final class ServiceEntry {
    public final int locationIndex;
    public final String iconUrl;
    public final List params;
    public final List credentials;
    public final List details;
    public final List credentialTypes;
    public final List subTitles;

    public ServiceEntry(int locationIndex, String iconUrl, List params, List credentials, List details, List credentialTypes, List subTitles) {
        this.locationIndex = locationIndex;
        this.iconUrl = iconUrl;
        this.params = params;
        this.credentials = credentials;
        this.details = details;
        this.credentialTypes = credentialTypes;
        this.subTitles = subTitles;
    }
}
