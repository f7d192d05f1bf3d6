// Stand-in for the media player's Format: sample MIME type and channel count.
package media;

public final class TrackFormat {
    public final String sampleMimeType;
    public final int channelCount;

    public TrackFormat(String sampleMimeType, int channelCount) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
    }
}
