// Stand-in for Play services' protobuf provider-data message (no fields kept).
package providers;

public final class ProviderData {
}
