// Stand-in for Play services' API options: what a caller passes with an API when making its client.
package api;

public interface RequestOptions {
}
