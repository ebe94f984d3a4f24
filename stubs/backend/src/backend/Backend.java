// Replacement of the app's backend (its own server cannot be had): one HTTPS server on
// 127.0.0.1:443 (backend.host sets another loopback address) for all the host names the app
// calls, routing by path alone and sharing one Store.
// Every JSON reply is HTTP 200 with one object whose scalars are strings, as the app reads them.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** An endpoint answers a JSON object, or a Page for anything else. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A non-JSON reply: a web page or an image. */
    public static final class Page {
        final String contentType;
        final byte[] body;

        public Page(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public static Page html(String html) {
            return new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Store store = new Store();
    private static final Map<String, Endpoint> routes = new HashMap<>();
    private static HttpsServer server;

    static void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Starts the server once for this JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        Accounts.register();
        Places.register();
        Rides.register();
        Chats.register();
        Payments.register();
        Wallet.register();
        Referrals.register();
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), Integer.getInteger("backend.port", 443)), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("backend.keystorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/tls/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = routes.get(exchange.getRequestURI().getRawPath());
            if (endpoint == null) {
                status = 404;
                body = Json.obj("error", "1", "message", "not found").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                synchronized (store) {
                    reply = endpoint.handle(request);
                }
                if (reply instanceof Page) {
                    type = ((Page) reply).contentType;
                    body = ((Page) reply).body;
                } else {
                    body = ((JsonObject) reply).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Json.obj("error", "1", "message", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
