// Stand-in for the data transport's batched log request: the log requests it carries.
package payload;

import java.util.List;

public final class LogBatch {
    public final List<?> requests;

    public LogBatch(List<?> requests) {
        this.requests = requests;
    }
}
