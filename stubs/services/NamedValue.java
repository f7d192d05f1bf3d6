// Stand-in for Play services' protobuf name/value parameter message.
package services;

public final class NamedValue {
    public final String name;
    public final long value;

    public NamedValue(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
