// Stand-in for the app's API and news servers (which can't be had here): a plain JDK HTTP server
// (port 80) and HTTPS server (port 443) on loopback, reached through the app's own URLs when the
// JVM runs with -Djdk.net.hosts.file=stubs/hosts. Requests go to a site by their Host header and
// to a handler by the route table; answers come from in-memory state loaded from a seed file.
// Not a real server: no persistence, no real SMS or payment, only the paths in the route table.
package com.selmetec.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** of stubs/server/stub-keystore.p12 and stub-truststore.p12 */
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private static final Routes ROUTES = new Routes();

    static {
        AppApi.register(ROUTES);
        ObjectStore.register(ROUTES);
        NewsApi.register(ROUTES);
        PosterApi.register(ROUTES);
        AdApi.register(ROUTES);
        AgentApi.register(ROUTES);
        MallApi.register(ROUTES);
        CourseApi.register(ROUTES);
        AccountApi.register(ROUTES);
        ArticleApi.register(ROUTES);
        ShellApi.register(ROUTES);
        PayApi.register(ROUTES);
    }

    /** Handlers run one at a time under this lock, so the state needs no other locking. */
    private static final Object LOCK = new Object();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static StubState state;

    private StubServer() {
    }

    /**
     * Starts both servers with state fresh from the seed file; does nothing when already running.
     * System properties, read at each start/reset: stub.http.port (80), stub.https.port (443),
     * stub.seed (stubs/server/seed.json), stub.keystore (stubs/server/stub-keystore.p12); paths
     * are relative to the working directory, the project root under Maven.
     */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        reset();
        int httpPort = httpPort();
        int httpsPort = httpsPort();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            http.createContext("/", StubServer::handle);
            http.setExecutor(pool);

            https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", StubServer::handle);
            https.setExecutor(pool);

            http.start();
            https.start();
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("server stand-in could not start on ports "
                    + httpPort + "/" + httpsPort, e);
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    /** Drops every change and loads the seed state again, for tests. */
    public static void reset() {
        StubState fresh = StubState.load(System.getProperty("stub.seed", "stubs/server/seed.json"));
        synchronized (LOCK) {
            state = fresh;
        }
    }

    /** The SMS code last sent to the phone (the stand-in's SMS outbox), or null; for tests. */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            return state == null ? null : state.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Server stand-in running: http on port " + httpPort() + ", https on port "
                + httpsPort() + ", seed " + System.getProperty("stub.seed", "stubs/server/seed.json"));
        new CountDownLatch(1).await();
    }

    private static int httpPort() {
        return Integer.getInteger("stub.http.port", 80);
    }

    private static int httpsPort() {
        return Integer.getInteger("stub.https.port", 443);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        String path = System.getProperty("stub.keystore", "stubs/server/stub-keystore.p12");
        try (InputStream in = Files.newInputStream(Paths.get(path))) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Site site = Site.of(exchange.getRequestHeaders().getFirst("Host"));
            String path = exchange.getRequestURI().getPath();
            Routes.Match match = site == null ? null
                    : ROUTES.find(site, exchange.getRequestMethod().toUpperCase(Locale.ROOT), path);
            if (match == null) {
                reply = Reply.notFound(path);
            } else {
                Call call = new Call(exchange, site, match.vars);
                synchronized (LOCK) {
                    call.state = state;
                    reply = site == Site.APP && !match.route.open ? AppApi.checkToken(call) : null;
                    if (reply == null) {
                        reply = match.route.handler.handle(call);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(e);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
