// Stand-in for the recorder plug-in's encoder factory (shrunken name): raw PCM only, frames go to the listener.
package io.sentry.config;

import android.media.MediaFormat;
import android.util.Pair;
import app.recorder.RecorderConfig;
import app.sink.FrameSink;

public final class a_2 {
    private a_2() {}

    /** The encoder for the config and the format it takes. */
    public static Pair<Object, Object> f(RecorderConfig.Config config, RecorderConfig recorderConfig) {
        if (!MediaFormat.MIMETYPE_AUDIO_RAW.equals(config.encoder)) {
            throw new IllegalArgumentException("No encoder for " + config.encoder);
        }
        MediaFormat format = MediaFormat.createAudioFormat(config.encoder, config.sampleRate, config.numChannels);
        FrameSink encoder = new FrameSink() {
            private boolean started;

            @Override
            public void start() {
                started = true;
            }

            @Override
            public void encode(byte[] frame) {
                if (!started) {
                    throw new IllegalStateException("Encoder not started");
                }
                recorderConfig.listener.onFrame(frame);
            }

            @Override
            public void stop() {
                started = false;
            }
        };
        return new Pair<>(encoder, format);
    }
}
