// Stand-in for Play services' API client settings (looper, exception mapper); none are read here.
package api;

public final class ApiSettings {
}
