// Stand-in for the media library's MediaPeriodId: which period, and which ad in it.
package mediasource;

import java.util.Objects;

public final class PeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final int nextAdGroupIndex;

    public PeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PeriodKey)) return false;
        PeriodKey k = (PeriodKey) o;
        // Only the period uid, ad group, ad index and next ad group are compared; the media
        // library's MediaPeriodId also compares its window sequence number, which this stub lacks.
        return Objects.equals(periodUid, k.periodUid) && adGroupIndex == k.adGroupIndex
                && adIndexInAdGroup == k.adIndexInAdGroup && nextAdGroupIndex == k.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, nextAdGroupIndex);
    }
}
