package materials.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the materials server, which cannot be had here. It serves, on this machine, the
 * catalogue reply (root/catalogue.json, at any path ending in getGroupMattingNews, with "{host}"
 * replaced by this server's address) and the effect files under root/files, honouring
 * "Range: bytes=N-" with a 206 reply. The app reaches it when the system property
 * "materials.host" holds host(). By hand, after a build:
 * java -cp target/classes materials.server.MaterialsServer stubs/materials 8090
 */
public class MaterialsServer {
    public final File root;
    public final HttpServer server;

    public MaterialsServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        if (path.endsWith("/getGroupMattingNews")) {
            String catalogue = new String(Files.readAllBytes(new File(root, "catalogue.json").toPath()), StandardCharsets.UTF_8);
            body = catalogue.replace("{host}", host()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (new File(root, path).isFile()) {
            body = Files.readAllBytes(new File(root, path).toPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only an open-ended range is honoured, and other Range forms get the whole file with
            // 200, which HTTP allows. A start at or past the end still gets 206 with an empty
            // body, where HTTP range rules answer 416.
            if (range != null && range.matches("bytes=\\d+-")) {
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                body = Arrays.copyOfRange(body, Math.min(from, body.length), body.length);
                status = 206;
            }
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MaterialsServer server = new MaterialsServer(new File(args.length > 0 ? args[0] : "stubs/materials"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("Materials server at " + server.host() + " (run the app with -Dmaterials.host=" + server.host() + ")");
    }
}
