// Stand-in for the media library's Timeline.Period: a period's uid, offset in its window and ad group times.
package media;

public final class PeriodData {
    public Object uid;
    public long positionInWindowUs;
    public long[] adGroupTimesUs = new long[0];

    public PeriodData() {}

    public PeriodData(Object uid, long positionInWindowUs, long... adGroupTimesUs) {
        this.uid = uid;
        this.positionInWindowUs = positionInWindowUs;
        this.adGroupTimesUs = adGroupTimesUs;
    }

    /** The first ad group that starts after positionUs, or -1. */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
        for (int i = 0; i < adGroupTimesUs.length; i++) {
            if (adGroupTimesUs[i] > positionUs) return i;
        }
        return -1;
    }
}
