package app.sink;

/** Takes recorded frames, from start to stop. */
public interface FrameSink {
    /**
     * Call start before encode; RecorderConfig.release calls stop.
     */
    void start();

    void encode(byte[] frame);

    void stop();
}
