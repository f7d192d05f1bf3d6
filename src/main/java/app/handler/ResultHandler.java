package app.handler;

/** Answers one call from Dart: a success value or an error with code, message and details. */
public interface ResultHandler {
    void success(Object result);

    void error(String code, String message, Object details);
}
