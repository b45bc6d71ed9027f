/*
 * Stand-in for the SDK's back-end server (JDK only). It listens on 127.0.0.1, answers each path
 * from stubs/backend/answers.txt (lines "PATH JSON"; "#" starts a comment), prints each request it
 * gets and keeps them in {@link #received}. Tests and the example start it on a free port and point
 * the SDK's host setting at {@link #url()}.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    private final HttpServer server;
    /** the answer of each path; a test may change one */
    public final Map<String, String> answers = new HashMap<>();
    /** each request: "PATH BODY" */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** when set, every request fails with HTTP 500 */
    public volatile boolean failing;

    public BackendServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/backend/answers.txt"), StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (!line.startsWith("#") && space > 0) {
                answers.put(line.substring(0, space), line.substring(space + 1).trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            received.add(path + " " + body);
            System.out.println("backend got " + exchange.getRequestMethod() + " " + path + " " + body);
            String answer = answers.get(path);
            int code = failing ? 500 : answer == null ? 404 : 200;
            byte[] out = (code == 200 ? answer : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    /** the bodies received on this path, in order */
    public List<String> bodies(String path) {
        List<String> bodies = new java.util.ArrayList<>();
        for (String request : received) {
            if (request.startsWith(path + " ")) {
                bodies.add(request.substring(path.length() + 1));
            }
        }
        return bodies;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
