// Stand-in for Play services' API feature: a name and a version a service must offer.
package feature;

public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
