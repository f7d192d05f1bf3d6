// Stand-in for a generated platform-bridge result type: one entry.
package bridge;

public final class EntryResult {
}
