// Stand-in for the media player's decoder info: its MIME type and what it can decode.
package codec;

import media.TrackFormat;

public final class CodecInfo {
    public final String mimeType;
    public final int maxChannelCount;
    public final boolean secure;

    public CodecInfo(String mimeType, int maxChannelCount, boolean secure) {
        this.mimeType = mimeType;
        this.maxChannelCount = maxChannelCount;
        this.secure = secure;
    }

    public boolean supportsFormat(TrackFormat format, boolean requireSecure) {
        return (secure || !requireSecure) && format.channelCount <= maxChannelCount;
    }
}
