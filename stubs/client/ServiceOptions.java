// Stand-in for Play services' client service options (telemetry logging options).
package client;

public final class ServiceOptions {
}
