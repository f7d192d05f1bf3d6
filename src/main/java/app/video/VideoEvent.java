package app.video;

/** A video renderer event, handed on to the dispatcher's listener. */
public final class VideoEvent {
}
