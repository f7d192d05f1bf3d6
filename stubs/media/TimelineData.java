// Stand-in for the media library's Timeline: a fixed list of periods.
package media;

public final class TimelineData {
    private final PeriodData[] periods;

    public TimelineData(PeriodData... periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.length == 0;
    }

    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < periods.length; i++) {
            if (periods[i].uid.equals(uid)) return i;
        }
        return -1;
    }

    public Object getUidOfPeriod(int index) {
        return periods[index].uid;
    }

    /** Copies period index into out (its uid only when setIds) and returns out. */
    public PeriodData getPeriod(int index, PeriodData out, boolean setIds) {
        PeriodData source = periods[index];
        out.uid = setIds ? source.uid : null;
        out.positionInWindowUs = source.positionInWindowUs;
        out.adGroupTimesUs = source.adGroupTimesUs;
        return out;
    }
}
