// Stand-in for the media library's DecoderInputBuffer: a sample's data.
package buffers;

import java.nio.ByteBuffer;

public class SampleBuffer {
    public ByteBuffer data;
}
