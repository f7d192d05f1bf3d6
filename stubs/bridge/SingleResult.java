// Stand-in for a generated platform-bridge result type: a single value.
package bridge;

public final class SingleResult {
}
