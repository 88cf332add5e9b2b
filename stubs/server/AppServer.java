// Stand-in for the app's server (update-server.example) and images host (images-host.example), which can't be had here.
// POST /hovappcheckupdate.php: {"status":"success","url":URL} when the posted version differs from VERSION, else
// {"status":"failed"}. GET: the files of FOLDER by path, 404 for the rest. The app reaches it as its HTTP proxy.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppServer {

    public static HttpServer start(Path folder, int port, String version, String url) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body = null;
            if (exchange.getRequestMethod().equals("POST") && path.equals("/hovappcheckupdate.php")) {
                String form = "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "&";
                String posted = URLDecoder.decode(form.replaceFirst(".*&version=([^&]*)&.*", "$1"), StandardCharsets.UTF_8);
                body = (version.equals(posted) ? "{\"status\":\"failed\"}"
                        : "{\"status\":\"success\",\"url\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8);
            } else if (exchange.getRequestMethod().equals("GET") && file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
