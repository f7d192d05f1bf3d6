// Stand-in for the media player's timestamp-to-sample converter.
package extractor;

public interface TimestampConverter {
    long convert(long timeUs);
}
