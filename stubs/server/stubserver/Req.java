/* Stand-in web API (see StubServer): one request as a handler sees it. */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class Req {
    public final StubServer server;
    public final Store store;
    public final String path;
    public final Map<String, String> params;
    public final String body;
    /** The body's bytes as they were sent (an upload's files). */
    public final byte[] raw;

    Req(StubServer server, String path, Map<String, String> params, String body, byte[] raw) {
        this.server = server;
        this.store = server.store;
        this.path = path;
        this.params = params;
        this.body = body;
        this.raw = raw;
    }

    /** A form or query parameter, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The body parsed as a JSON object (for the endpoints that post JSON). */
    public JsonObject json() {
        return body == null || body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }
}
