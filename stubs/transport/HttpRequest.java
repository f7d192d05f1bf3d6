// Stand-in for the data transport's HTTP request: URL, log batch and optional API key.
package transport;

import java.net.URL;
import payload.LogBatch;

public final class HttpRequest {
    public final URL url;
    public final LogBatch body;
    public final String apiKey;

    public HttpRequest(URL url, LogBatch body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
