// Stands in for the app's backend, which cannot be had: a small in-memory HTTP server on loopback
// that answers every path the app's five Retrofit instances call (old cgi-bin/api.cgi stack, REST
// "frontend" stack, virtual-cemetery stack, transcription stack, version file) plus the S3-style
// upload and the stored images. One base URL, http://127.0.0.1:<port>/, serves all of them.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final OldApi oldApi = new OldApi(store);
    private final RestApi restApi = new RestApi(store);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a fresh server with its own state on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The bound port. */
    public int port() { return http.getAddress().getPort(); }

    /** The one base URL every Retrofit instance uses, with the trailing slash. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Sets the version file's min-version (numeric text). */
    public void setMinVersion(String version) { synchronized (store) { store.minVersion = version; } }

    /** Sets the version file's latest-version (numeric text). */
    public void setLatestVersion(String version) { synchronized (store) { store.latestVersion = version; } }

    /** Mails the server has sent (forgotten-password replies), each as {to, subject, body}. */
    public List<String[]> sentMail() {
        synchronized (store) {
            List<String[]> out = new ArrayList<>();
            for (Store.Mail m : store.outbox) out.add(new String[] {m.to, m.subject, m.body});
            return out;
        }
    }

    /** Marks an account disabled (sign-in then answers responseCode 206); false if no such account. */
    public boolean setAccountDisabled(String email, boolean disabled) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u != null) u.disabled = disabled;
            return u != null;
        }
    }

    /** The reason a transcription was flagged with, or null when it is not flagged (or unknown). */
    public String flagTypeOf(long transcriptionId) {
        synchronized (store) {
            Store.Transcription t = store.transcriptions.get(transcriptionId);
            return t == null || !t.flagged ? null : t.flagType;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Api.Resp resp;
        try {
            Req req = new Req(ex);
            synchronized (store) {
                resp = req.path.equals("/cgi-bin/api.cgi") ? oldApi.handle(req) : restApi.handle(req);
            }
            if (resp == null) resp = RestApi.fail(404, "no such path: " + req.method + " " + req.path);
        } catch (Exception e) {
            resp = RestApi.fail(500, String.valueOf(e));
        }
        if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean noBody = resp.bytes.length == 0 || resp.status == 204 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.bytes.length);
        if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(resp.bytes); }
        ex.close();
    }

    /** Runs the server on the given port (default 8089) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub backend listening on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
