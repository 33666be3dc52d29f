// Stand-in for the image server of the backend behind the native client library: serves the images
// its seed holds (stubs/resources/nativeclient/images/...) on 127.0.0.1 at a port chosen at run time,
// 404 for any other path; its address is the setting URL_PROPERTY, which Backend puts in the config
// as "urls"."images". The width asked for ("?w=") is ignored: the image is served as seeded.
package stubs.nativeclient;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class ImageServer {

    /** The setting that holds the server's base URL. */
    public static final String URL_PROPERTY = "nativeclient.images.url";

    private static HttpServer server;

    private ImageServer() {
    }

    /** Starts the server once (later calls keep it) and sets URL_PROPERTY to its base URL. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/images/", ImageServer::handle);
            server.start();
        }
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/images");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = path.contains("..") ? null
                : ImageServer.class.getClassLoader().getResourceAsStream("nativeclient" + path)) {
            if (in == null || path.endsWith("/")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
