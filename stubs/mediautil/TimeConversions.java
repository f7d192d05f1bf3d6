// Stand-in for the media library's Util.msToUs.
package mediautil;

public final class TimeConversions {
    private TimeConversions() {}

    /**
     * The media library returns its unset and end-of-source values unchanged; here they are
     * multiplied too.
     */
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
