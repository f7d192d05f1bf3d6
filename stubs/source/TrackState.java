// Stand-in for the media player's media load data: the data type of the load.
package source;

public final class TrackState {
    public final int dataType;

    public TrackState(int dataType) {
        this.dataType = dataType;
    }
}
