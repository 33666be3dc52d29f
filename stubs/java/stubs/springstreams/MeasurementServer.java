// Stand-in for the audience-measurement (SPRING Streams) server: it takes each measurement GET the
// sensor sends (answering 204) and keeps its query parameters. It runs on 127.0.0.1 at a port chosen
// at run time and points the sensor stand-in (de.ixravan.mobile.SpringStreams) at itself through its
// setting.
package stubs.springstreams;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.ixravan.mobile.SpringStreams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeasurementServer {
    private final HttpServer server;
    private final String base;
    private final List<Map<String, String>> measurements = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private MeasurementServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/measure";
        server.createContext("/measure", this::handle);
    }

    public static MeasurementServer start() throws IOException {
        MeasurementServer s = new MeasurementServer();
        s.server.start();
        System.setProperty(SpringStreams.URL_PROPERTY, s.base);
        return s;
    }

    public void stop() {
        server.stop(0);
        if (base.equals(System.getProperty(SpringStreams.URL_PROPERTY))) System.clearProperty(SpringStreams.URL_PROPERTY);
    }

    /** The parameters of every measurement so far, in the order they came. */
    public List<Map<String, String>> measurements() {
        synchronized (measurements) {
            return new ArrayList<Map<String, String>>(measurements);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        int code = "GET".equals(ex.getRequestMethod()) && params.containsKey("uid") ? 204 : 400;
        if (code == 204) measurements.add(params);
        ex.sendResponseHeaders(code, -1);
        ex.close();
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }
}
