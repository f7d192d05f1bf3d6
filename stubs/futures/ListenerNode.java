// Stand-in for Guava's AbstractFuture listener node (used only as a type here).
package futures;

public class ListenerNode {
}
