// Stand-in for Firebase's heartbeat controller: reaches its store through a supplier.
package heartbeat;

import providers.Supplier;

public final class HeartBeatTracker implements HeartBeatSource {
    public final Supplier storeSupplier;

    public HeartBeatTracker(Supplier storeSupplier) {
        this.storeSupplier = storeSupplier;
    }
}
