// Stand-in for the media player's Util: clamping a value into a range.
package tasks;

public final class Constants {
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
