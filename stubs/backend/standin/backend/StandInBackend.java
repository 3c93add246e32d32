package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the venue's backend, which does not exist here: one HTTP server on 127.0.0.1 that
 * answers every host the app talks to (BuildConfig's backend hosts), each under its own path:
 * <ul>
 *   <li>{@code /graphql} GraphQL (Apollo), executed by graphql-java on schema.graphqls;</li>
 *   <li>{@code /api/} the REST API of the Volley client (APIService), {@code /vendor/api/} the one of
 *       the Retrofit client (OptixApi), both in the {"status":..,"response":..} envelope;</li>
 *   <li>{@code /kisi/}, {@code /credentials/}: the door-access login and certificate hosts;</li>
 *   <li>{@code /workspace/}: the venue's custom terms page;</li>
 *   <li>{@code /web/}: the web pages (sign-in, payment form) as plain pages; under
 *       {@code /web/sso-portal.example/} the single sign-on service ({@link SsoPage}).</li>
 * </ul>
 * State lives in memory ({@link State}, seeded from seed.json); card payments go to
 * {@link PaymentProcessor}. Tests start one with {@link #shared()} (or {@link #start()} /
 * {@link #stop()}), then call {@link #useForApp()} before the app starts.
 */
public final class StandInBackend {

    private static StandInBackend shared;

    private volatile State state = State.fromSeed();
    private HttpServer server;
    private ExecutorService executor;
    private GraphQLEndpoint graphql;
    private RestEndpoint rest;
    private PaymentForm paymentForm;

    /** Starts the server on a free port of 127.0.0.1 and returns its base URL ("http://127.0.0.1:port"). */
    public synchronized String start() {
        if (server != null) return baseUrl();
        try {
            graphql = new GraphQLEndpoint(this);
            rest = new RestEndpoint(this);
            paymentForm = new PaymentForm(this);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            // One thread: requests change the state one after the other.
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stand-in-backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            return baseUrl();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app's backend hosts (BuildConfig) at this server; call before the app starts. */
    public void useForApp() {
        String base = baseUrl();
        System.setProperty("optix.backend.rest", base + "/api/");
        System.setProperty("optix.backend.retrofit", base + "/vendor/api/");
        System.setProperty("optix.backend.graphql", base + "/graphql");
        System.setProperty("optix.backend.dooraccess", base + "/kisi");
        System.setProperty("optix.backend.credentials", base + "/credentials");
        System.setProperty("optix.backend.web", base + "/web");
        System.setProperty("optix.backend.workspace", base + "/workspace");
    }

    /**
     * The server of this JVM, started and pointed at by the app's hosts on first use. BuildConfig reads
     * the hosts once, so all tests of a run share one server; {@link #reset()} gives each a fresh state.
     */
    public static synchronized StandInBackend shared() {
        if (shared == null) {
            shared = new StandInBackend();
            shared.start();
            shared.useForApp();
        }
        return shared;
    }

    /** Back to the seed: drops every change, sign-in and reset code, and turns card acceptance off. */
    public void reset() {
        state = State.fromSeed();
        PaymentProcessor.acceptCards(false);
    }

    public State state() {
        return state;
    }

    /** The code the last password-reset request for this email "sent", or null. */
    public String passwordResetCode(String email) {
        return state.resetCodes.get(email.trim().toLowerCase());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            String path = request.path;
            Response response;
            if (path.startsWith("/graphql")) {
                response = graphql.handle(request);
            } else if (path.startsWith("/api/")) {
                response = rest.handle(request, path.substring("/api/".length()));
            } else if (path.startsWith("/vendor/api/")) {
                response = rest.handle(request, path.substring("/vendor/api/".length()));
            } else if (path.startsWith("/kisi/") || path.startsWith("/credentials/")) {
                response = DoorAccessEndpoint.handle(state, request);
            } else if (path.startsWith("/web/api/payments/webview")) {
                response = paymentForm.handle(request);
            } else if (path.startsWith("/web/sso-portal.example/")) {
                response = SsoPage.handle(state, request);
            } else if (path.equals("/workspace/api/notifications/public_custom_terms")) {
                Map<String, Object> org = state.organization(request.string("venue_id"));
                response = org == null ? Response.json(404, "{\"error\":\"no such venue\"}")
                        : Response.html("<html><body><p>" + org.get("custom_terms") + "</p></body></html>");
            } else if (path.startsWith("/web/")) {
                response = Response.html("<html><head><title>Stand-in page</title></head><body><p>Stand-in page for "
                        + path.substring(4) + "</p></body></html>");
            } else {
                response = Response.json(404, "{\"error\":\"no such path\"}");
            }
            send(exchange, response);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, Response.json(500, State.GSON.toJson(java.util.Map.of("error", String.valueOf(e)))));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        if (response.location != null) exchange.getResponseHeaders().set("Location", response.location);
        exchange.sendResponseHeaders(response.code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the stand-in on its own: prints its base URL and the system properties that point the app at it. */
    public static void main(String[] args) throws InterruptedException {
        StandInBackend backend = new StandInBackend();
        String base = backend.start();
        backend.useForApp();
        System.out.println("stand-in backend on " + base);
        for (String p : new String[]{"rest", "retrofit", "graphql", "dooraccess", "credentials", "web", "workspace"}) {
            System.out.println("  -Doptix.backend." + p + "=" + System.getProperty("optix.backend." + p));
        }
        Thread.currentThread().join();
    }
}
