// Stand-in for the media player's codec helpers: the MIME type a decoder of another type may also serve.
package codec;

import media.TrackFormat;

public final class CodecUtil {
    public static String alternativeMimeType(TrackFormat format) {
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }
}
