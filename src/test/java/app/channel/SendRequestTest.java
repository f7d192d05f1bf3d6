package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.*;
import encoding.JsonEncoder;
import http.HttpResponse;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.*;
import json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payload.LogBatch;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    private static final LogBatch BATCH = new LogBatch(List.of("a", "b"));
    private static final Map<Class<?>, ObjectEncoder> ENCODERS = Map.of(LogBatch.class, (value, writer) -> writer.add("logRequest", ((LogBatch) value).requests));
    private HttpServer server;
    private Headers requestHeaders;
    private String requestBody;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/plain", exchange -> answer(exchange, 200, "{\"nextRequestWaitMillis\": 25}", false));
        server.createContext("/gzip", exchange -> answer(exchange, 200, "{\"other\": 1, \"nextRequestWaitMillis\": \"40\"}", true));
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
        HttpResponse response = send(url("/plain"), "key-1", ENCODERS);
        assertEquals(200, response.code);
        assertEquals(25, response.nextRequestWaitMillis);
        assertEquals("{\"logRequest\":[\"a\",\"b\"]}", requestBody);
        assertEquals("application/json", requestHeaders.getFirst("Content-Type"));
        assertEquals("key-1", requestHeaders.getFirst("X-Goog-Api-Key"));
        assertEquals(40, send(url("/gzip"), null, ENCODERS).nextRequestWaitMillis);
        assertNull(requestHeaders.getFirst("X-Goog-Api-Key"));
    }

    @Test
    public void redirectsOtherCodesRefusedConnectionsAndEncodingFailuresComeBackAsResponses() throws IOException {
        HttpResponse moved = send(url("/moved"), null, ENCODERS);
        assertEquals(302, moved.code);
        assertEquals(url("/plain"), moved.redirectUrl);
        HttpResponse busy = send(url("/busy"), null, ENCODERS);
        assertEquals(503, busy.code);
        assertNull(busy.redirectUrl);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, send(new URL("http://localhost:" + closedPort + "/"), null, ENCODERS).code);
        assertEquals(400, send(url("/plain"), null, Map.of()).code);
    }

    private static HttpResponse send(URL url, String apiKey, Map<Class<?>, ObjectEncoder> encoders) throws IOException {
        TransportBackend backend = new TransportBackend(new JsonEncoder(new EncoderConfig(encoders, Map.of(), true)), 5000);
        return new DispatchHandler(1, backend).sendRequest(new HttpRequest(url, BATCH, apiKey));
    }

    private URL url(String path) throws IOException {
        return new URL("http://localhost:" + server.getAddress().getPort() + path);
    }

    /** Keeps the request's headers and gunzipped body, then answers with the body, gzipped when asked. */
    private void answer(HttpExchange exchange, int code, String body, boolean gzip) throws IOException {
        requestHeaders = exchange.getRequestHeaders();
        requestBody = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
        if (gzip) {
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(code, body.isEmpty() ? -1 : 0);
        try (OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
