/*
 * Sends a LogBatch through DispatchHandler kind 1 and a TransportBackend to a local JDK
 * HttpServer. Each context answers with a fixed status code and body. answer records the request
 * headers and the gunzipped request body so the tests can compare them with the JSON encoding. The
 * cases are a plain reply body, a gzipped reply body, a redirect, a server error, an encoding
 * failure and a refused connection.
 */
package app.channel;

import static org.junit.Assert.*;

import com.sun.net.httpserver.*;
import encoding.JsonEncoder;
import http.HttpResponse;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.*;
import json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payload.LogBatch;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    /**
     * Encodes a LogBatch as an object with a single logRequest field that holds its requests.
     * Replacing this map with an empty one makes encoding fail.
     */
    private Map<Class<?>, ObjectEncoder> encoders = Map.of(LogBatch.class, (value, writer) -> writer.add("logRequest", ((LogBatch) value).requests));
    private HttpServer server;
    private Headers requestHeaders;
    private String requestBody;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; url reads the chosen port back from the
        // server.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/plain", exchange -> answer(exchange, 200, "{\"nextRequestWaitMillis\": 25}", false));
        server.createContext("/gzip", exchange -> answer(exchange, 200, "{\"nextRequestWaitMillis\": 40}", true));
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", url("/plain").toString());
            answer(exchange, 302, "", false);
        });
        server.createContext("/busy", exchange -> answer(exchange, 503, "busy", false));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsTheBatchAsGzipJsonAndReadsTheWaitFromAPlainOrGzipBody() throws IOException {
        HttpResponse response = send("/plain", "key-1");
        assertEquals(200, response.code);
        assertEquals(25, response.nextRequestWaitMillis);
        assertEquals("{\"logRequest\":[\"a\",\"b\"]}", requestBody);
        assertEquals("application/json", requestHeaders.getFirst("Content-Type"));
        assertEquals("key-1", requestHeaders.getFirst("X-Goog-Api-Key"));
        // The gzip context marks its reply with Content-Encoding, so the value 40 is read only if
        // the backend decompresses the body. With a null key, no api key header is sent.
        assertEquals(40, send("/gzip", null).nextRequestWaitMillis);
        assertNull(requestHeaders.getFirst("X-Goog-Api-Key"));
    }

    @Test
    public void redirectsOtherCodesRefusedConnectionsAndEncodingFailuresComeBackAsResponses() throws IOException {
        HttpResponse moved = send("/moved", null);
        assertEquals(302, moved.code);
        assertEquals(url("/plain"), moved.redirectUrl);
        assertEquals(503, send("/busy", null).code);
        // With no encoder for LogBatch the body cannot be encoded, and the result comes back as
        // code 400 rather than as an exception.
        encoders = Map.of();
        assertEquals(400, send("/plain", null).code);
        // Once the server is stopped the connection is refused, and that also comes back as a
        // response, with code 500.
        server.stop(0);
        assertEquals(500, send("/plain", null).code);
    }

    private HttpResponse send(String path, String apiKey) throws IOException {
        // A new backend is built on each call so that a reassigned encoders field takes effect.
        TransportBackend backend = new TransportBackend(new JsonEncoder(new EncoderConfig(encoders, Map.of(), true)), 5000);
        return new DispatchHandler(1, backend).sendRequest(new HttpRequest(url(path), new LogBatch(List.of("a", "b")), apiKey));
    }

    private URL url(String path) throws IOException {
        return new URL("http://localhost:" + server.getAddress().getPort() + path);
    }

    private void answer(HttpExchange exchange, int code, String body, boolean gzip) throws IOException {
        requestHeaders = exchange.getRequestHeaders();
        // Every request body here is expected to be gzip-compressed; a plain body would make this
        // read throw.
        requestBody = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes());
        if (gzip) {
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        // For the JDK server a length of -1 means no body and 0 means a body of any length, so the
        // empty 302 body uses -1.
        exchange.sendResponseHeaders(code, body.isEmpty() ? -1 : 0);
        try (OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
            out.write(body.getBytes());
        }
    }
}
