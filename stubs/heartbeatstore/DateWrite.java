// Stand-in for the heartbeat storage's write: stores the date as the global heartbeat's last day.
package heartbeatstore;

import heartbeat.HeartBeatStore;

public final class DateWrite implements Runnable {
    private final HeartBeatStore store;
    private final String date;

    public DateWrite(HeartBeatStore store, String date) {
        this.store = store;
        this.date = date;
    }

    @Override
    public void run() {
        store.storage.values.put(HeartBeatStore.GLOBAL_KEY, date);
    }
}
