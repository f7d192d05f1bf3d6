/*
 * Sizes one buffer to AudioRecord's minimum for the format's rate and channels. Each read copies
 * out just the bytes that call filled.
 */
package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import java.util.Arrays;

/** Reads 16-bit PCM from an AudioRecord set up for the format's sample rate and channels. */
public class Recorder {
    public final AudioRecord audioRecord;
    private final byte[] buffer;

    public Recorder(RecorderConfig.Config config, MediaFormat format) {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // A channel count of 1 gives mono, and any other count, including 0, gives stereo.
        int channelMask = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int size = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(config.audioSource, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, size);
        buffer = new byte[size];
    }

    /** The bytes read this time, possibly none. */
    public byte[] read() {
        // Copying only the count read means a read of zero bytes returns an empty array.
        return Arrays.copyOf(buffer, audioRecord.read(buffer, 0, buffer.length));
    }

    public void release() {
        // stop is called only while recording, and release follows either way.
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        audioRecord.release();
    }
}
