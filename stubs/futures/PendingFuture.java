// Stand-in for Guava's AbstractFuture (used only as a type here).
package futures;

public class PendingFuture {
}
