package app.source;

import java.util.Objects;

/** Identifies a media period: the period's uid and, for an ad, its ad group (-1 for content). */
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PeriodId && ((PeriodId) o).adGroupIndex == adGroupIndex
                && Objects.equals(((PeriodId) o).periodUid, periodUid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}
