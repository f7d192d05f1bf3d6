package app.recorder;

import app.command.Command;
import app.sink.FrameSink;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/** One recording: its settings, its listener and the flags the recorder loop polls. */
public class RecorderConfig {
    /** The audio asked for. */
    public static final class Config {
        public final String encoder;
        /**
         * Recorder takes its rate and channels from the MediaFormat, not from these fields.
         */
        public final int sampleRate;
        public final int numChannels;
        /**
         * Passed to AudioRecord as its audio source.
         */
        public final int audioSource;

        public Config(String encoder, int sampleRate, int numChannels, int audioSource) {
            this.encoder = encoder;
            this.sampleRate = sampleRate;
            this.numChannels = numChannels;
            this.audioSource = audioSource;
        }
    }

    /** Takes the recorder's state changes. */
    public interface EventSink {
        void send(Command command);
    }

    /** Told of state changes (through events), encoded frames and errors. */
    public interface Listener {
        EventSink getEvents();

        void onFrame(byte[] frame);

        void onError(Exception error);
    }

    public final Config config;
    public final Listener listener;
    /**
     * Starts true; release clears it, which ends the loop that polls isRunning.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    public final AtomicBoolean paused = new AtomicBoolean();
    /** Released to wake the loop up when a pause ends. */
    public final Semaphore resumeSignal = new Semaphore(0);
    /** The pause request in force; null when none was made. */
    public volatile Object pauseEvent;
    /**
     * Volatile so the loop's thread and the releasing thread see the same recorder.
     */
    public volatile Recorder recorder;

    public RecorderConfig(Config config, Listener listener) {
        this.config = config;
        this.listener = listener;
    }

    public boolean isRunning() {
        return running.get();
    }

    public void notifyStarted() {
        listener.getEvents().send(Command.RECORD);
    }

    /** Ends the recording: stops the sink, releases the recorder (each when there) and reports STOP. */
    public void release(Recorder recorder, FrameSink sink) {
        // Cleared first, so the polling loop stops before the sink and recorder are torn down.
        running.set(false);
        if (sink != null) {
            sink.stop();
        }
        if (recorder != null) {
            recorder.release();
        }
        // STOP is reported even when sink or recorder is null.
        listener.getEvents().send(Command.STOP);
    }
}
