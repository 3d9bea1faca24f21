package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend and the hosts it reads: one HTTPS (443) and one HTTP (80) server
 * on 127.0.0.1 that answer every host of stubs/server/hosts by Host header and path. Answers are
 * computed from the request, the data files in stubs/server/data and the state kept here.
 * Run: java backend.Backend (from the project root, after the build made target/server.jks).
 */
public final class Backend {
    /** One request as the routes see it. */
    public static final class Request {
        public String method;
        public String host;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> form = new LinkedHashMap<>();
        public String body;
        public HttpExchange exchange;

        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }
    }

    /** One answer. */
    public static final class Response {
        public final int status;
        public final String type;
        public final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Response answer(Request request) throws IOException;
    }

    private static Backend running;

    public final Path dataDir;
    /** Data files that a run changed, by name; the rest are read from dataDir. */
    public final Map<String, byte[]> files = shared("backend.files");
    /** Routes by path, or by host and path ("host/path") where one host answers differently. */
    public final Map<String, Route> routes = new HashMap<>();
    /** How many more requests to a path end with no answer (a dropped connection). */
    public final Map<String, Integer> failures = shared("backend.failures");
    private HttpServer http;
    private HttpsServer https;

    public Backend(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        routes.put("/api/version.php", request -> Response.json(data("version.json")));
        routes.put("/ads/*", request -> Response.text(200, data(request.path.substring(1))));
        Accounts.register(this);
        MoviePage.register(this);
        Home.register(this);
        Series.register(this);
        for (String host : json("streamhosts.json").getAsJsonObject().keySet()) {
            routes.put(host + "/*", request -> streamPage(request));
        }
    }

    /** A video host's page in that host's form, naming the stream that the page's path asks for. */
    private Response streamPage(Request request) throws IOException {
        String template = json("streamhosts.json").getAsJsonObject().get(request.host).getAsString();
        String id = request.path.substring(request.path.lastIndexOf('/') + 1).replaceAll("^embed-|\\.html$", "");
        String stream = "https://media.example/stream/" + id + ".mp4";
        String page = "<html><head><title>" + id + "</title></head><body><div id=\"player\"></div><script>\n"
                + "var player = new Player({" + String.format(template, stream) + "});\n</script></body></html>";
        return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A data file parsed as JSON. */
    public JsonElement json(String name) throws IOException {
        return JsonParser.parseString(data(name));
    }

    /**
     * Starts the stand-in once for this JVM and returns it. Robolectric's sandboxes load their own
     * copy of this class: the first copy listens, and every copy shares the changed files and
     * failures through maps kept in the system properties.
     */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            Backend backend = new Backend(Paths.get("stubs/server/data"));
            if (System.getProperties().putIfAbsent("backend.listening", "true") == null) {
                backend.listen(443, 80);
            }
            running = backend;
        }
        return running;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> shared(String name) {
        return (Map<String, V>) System.getProperties().computeIfAbsent(name, key -> new ConcurrentHashMap<String, V>());
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on 127.0.0.1:443 and :80");
        Thread.currentThread().join();
    }

    public void listen(int httpsPort, int httpPort) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("target/server.jks")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        // Sets up the JDK's TLS tables now, before Robolectric puts Conscrypt first among the
        // security providers: the JDK's server side can't read Conscrypt's EC parameters.
        context.createSSLEngine();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        // Two video hosts answer on port 2053.
        HttpsServer alternate = HttpsServer.create(new InetSocketAddress("127.0.0.1", 2053), 0);
        alternate.setHttpsConfigurator(new HttpsConfigurator(context));
        for (HttpServer server : new HttpServer[]{https, http, alternate}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    /** A data file as text: the changed copy if a run changed it, else the one on disk. */
    public String data(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    public byte[] bytes(String name) throws IOException {
        byte[] changed = files.get(name);
        return changed != null ? changed : Files.readAllBytes(dataDir.resolve(name));
    }

    public void put(String name, String content) {
        files.put(name, content.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        request.method = exchange.getRequestMethod();
        String host = exchange.getRequestHeaders().getFirst("Host");
        request.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        request.path = exchange.getRequestURI().getPath();
        if (failures.getOrDefault(request.path, 0) > 0) {
            // A failure that a test asked for: the connection ends with no answer.
            failures.merge(request.path, -1, Integer::sum);
            exchange.close();
            return;
        }
        parse(exchange.getRequestURI().getRawQuery(), request.query);
        request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.body, request.form);
        }
        Route route = find(request.host + request.path);
        if (route == null) {
            route = find(request.path);
        }
        Response response;
        try {
            response = route == null ? Response.text(404, "not found") : route.answer(request);
        } catch (Exception e) {
            response = Response.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        // No kept-alive connections: a client that reuses one the server has since closed fails a
        // POST at once (the JDK sends only a GET again).
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** The route of a path, else the route of its longest "prefix/*". */
    private Route find(String path) {
        Route route = routes.get(path);
        for (int slash = path.lastIndexOf('/'); route == null && slash >= 0; slash = path.lastIndexOf('/', slash - 1)) {
            route = routes.get(path.substring(0, slash + 1) + "*");
        }
        return route;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
