// Stand-in for a generated platform-bridge reply (Pigeon-style): the operation, values sent after its result, the reply.
package bridge;

import java.util.ArrayList;
import java.util.Arrays;

public final class ReplyHandler {
    /** The channel's reply to Dart. */
    public interface Reply {
        void send(Object message);
    }

    public final int operation;
    public final ArrayList<Object> values;
    public final Reply reply;

    public ReplyHandler(int operation, ArrayList<Object> values, Reply reply) {
        this.operation = operation;
        this.values = values;
        this.reply = reply;
    }

    /** Replies with the error list Dart's side reads: [type, message, details]. */
    public void fail(Exception error) {
        reply.send(new ArrayList<Object>(Arrays.asList(error.getClass().getSimpleName(), error.getMessage(), null)));
    }
}
