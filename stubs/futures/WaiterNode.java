// Stand-in for Guava's AbstractFuture waiter node (used only as a type here).
package futures;

public class WaiterNode {
}
