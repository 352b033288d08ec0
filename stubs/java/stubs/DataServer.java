// Stand-in for the remote entrance/hadith API and the lesson sync API that the app calls, for local runs and tests.
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small local HTTP server that answers the entrance, hadith and sync URLs from a JSON data file.
 * Works as the target of http.proxyHost/http.proxyPort, where the request URI is the full URL.
 */
public class DataServer {

    private static final Pattern LIST_PATH =
            Pattern.compile(".*/(arka_yazi|hadis)/yil/liste/index/([^/]+)/([^/]+)");

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private final HttpServer server;

    private DataServer(JsonNode data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
        server.start();
    }

    /** Starts on any free port with the given data file. */
    public static DataServer start(InputStream data) throws IOException {
        return new DataServer(new ObjectMapper().readTree(data), 0);
    }

    /** Starts on any free port with the classpath resource "/stubs/server-data.json". */
    public static DataServer start() throws IOException {
        return new DataServer(readDefaultData(), 0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server by hand on the port in args[0] (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        DataServer server = new DataServer(readDefaultData(), port);
        System.out.println("DataServer listening on 127.0.0.1:" + server.getPort());
    }

    private static JsonNode readDefaultData() throws IOException {
        InputStream in = DataServer.class.getResourceAsStream("/stubs/server-data.json");
        if (in == null) {
            throw new IOException("resource /stubs/server-data.json not found");
        }
        try {
            return new ObjectMapper().readTree(in);
        } finally {
            in.close();
        }
    }

    private void respond(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path == null) {
                path = "";
            }
            Matcher m = LIST_PATH.matcher(path);
            JsonNode body = null;
            if (m.matches()) {
                String section = "arka_yazi".equals(m.group(1)) ? "entrance" : "hadith";
                JsonNode records = data.path(section).path(m.group(2) + "/" + m.group(3));
                ObjectNode result = mapper.createObjectNode();
                if (records.isArray() && records.size() > 0) {
                    result.put("sonuc", true);
                    result.set("kayitlar", records);
                } else {
                    result.put("sonuc", false);
                }
                body = result;
            } else if (path.endsWith("/sync/syncAll")) {
                body = data.has("sync") ? data.get("sync") : mapper.createObjectNode();
            }

            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = mapper.writeValueAsString(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            exchange.close();
        }
    }
}
