/*
 * Stand-in for the app's web API (the real servers cannot be had here). A small HTTP server on
 * 127.0.0.1 that answers the endpoints the app calls with JSON computed from an in-memory
 * Store, seeded from the files in stubs/server/seed. Each part of the app registers its endpoints
 * in a class of its own (see ENDPOINT_CLASSES).
 *
 * Start alone: java -cp <test classpath> stubserver.StubServer 8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: gets the request, returns an object that is sent as JSON (a String as it is, as HTML for a .html path, a byte[] as the file its path names, e.g. a PNG or JPEG image). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** The classes that register each part's endpoints with a static register(StubServer). */
    private static final String[] ENDPOINT_CLASSES = {
            "stubserver.LoginEndpoints",
            "stubserver.RongEndpoints",
            "stubserver.HomeEndpoints",
            "stubserver.WorkEndpoints",
            "stubserver.VideoEndpoints",
    };

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private HttpServer http;
    private int port;

    public StubServer(int port) {
        this.port = port;
        this.store = Store.seeded(System.getProperty("stub.seed", "stubs/server/seed"));
    }

    /** path: the part after the base, e.g. "interface_login.asmx/checkLogin_1_4_0" or "ProposalApi.do?method=GetKeyWord". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    public int port() {
        return port;
    }

    public StubServer start() throws IOException {
        for (String name : ENDPOINT_CLASSES) {
            try {
                Class.forName(name).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        port = http.getAddress().getPort();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath().substring(1);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        String key = raw;
        if (query != null) {
            parseForm(query, params);
            if (params.containsKey("method")) {
                key = raw + "?method=" + params.get("method");
            }
        }
        byte[] sent = readAll(ex.getRequestBody());
        String body = new String(sent, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        Handler handler = handlers.get(key);
        int status = 200;
        String reply;
        byte[] image = null;
        if (handler == null) {
            status = 404;
            reply = "{\"success\":\"false\",\"msg\":\"no such endpoint: " + key + "\"}";
        } else {
            try {
                Object result = handler.handle(new Req(this, key, params, body, sent));
                image = result instanceof byte[] ? (byte[]) result : null;
                reply = result instanceof String ? (String) result : GSON.toJson(result);
            } catch (Exception e) {
                status = 500;
                reply = "{\"success\":\"false\",\"msg\":\"" + e + "\"}";
            }
        }
        byte[] bytes = image != null ? image : reply.getBytes(StandardCharsets.UTF_8);
        String file = image != null ? URLConnection.guessContentTypeFromName(key) : null;
        ex.getResponseHeaders().set("Content-Type", image != null ? (file != null ? file : "application/octet-stream")
                : key.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stub server listening on " + server.base());
    }
}
