package app.video;

/** A video renderer event: its name and what it carries. */
public final class VideoEvent {
    public final String name;
    public final Object data;

    public VideoEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
