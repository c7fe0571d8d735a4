/*
 * Stand-in server for the app's web services, which can't be reached here: the app's backend (backend.example),
 * the futsal API (futsal-api.example), Sportmonks v2.0 (soccer.sportmonks.com), YouTube search (www.googleapis.com),
 * goal.com's RSS (www.goal.com), Instagram (www.instagram.com), Twitter's user timeline (api.twitter.com), the
 * Graph API's /me of the user signed in to Facebook (graph.facebook.com) and the hosts of the images. HTTP on port 80 and HTTPS on 443 on this machine, dispatched by Host header and path;
 * stubs/hosts (given to the JVM as -Djdk.net.hosts.file) points those names at 127.0.0.1.
 * Every answer comes from the JSON files of the data folder (system property stubserver.data, default stubs/data);
 * times there are relative (day offsets or minutes_ago) and are turned into dates when the server starts.
 * What the app sends to be stored is kept in memory for the run (see Backend).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {

    public static final String DATA_PROPERTY = "stubserver.data";
    public static final String KEYSTORE_PROPERTY = "stubserver.keystore";
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final File dataDir;
    /** The moment the data's relative times are counted from (UTC, whole minutes). */
    final LocalDateTime started = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
    private final Map<String, JsonElement> files = new HashMap<>();
    private final Sportmonks sportmonks = new Sportmonks(this);
    private final Backend backend = new Backend(this);
    private final ThirdParty thirdParty = new ThirdParty(this);
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;
    private byte[] png;

    private StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts the server on the data folder named by the system property stubserver.data (default stubs/data). */
    public static StubServer start() throws Exception {
        return start(System.getProperty(DATA_PROPERTY, "stubs/data"));
    }

    /** Starts HTTP on port 80 and HTTPS on 443, answering from the JSON files in dataDir. */
    public static StubServer start(String dataDir) throws Exception {
        StubServer server = new StubServer(new File(dataDir));
        server.executor = Executors.newCachedThreadPool();
        server.http = HttpServer.create(new InetSocketAddress(80), 50);
        server.http.createContext("/", server);
        server.http.setExecutor(server.executor);
        server.https = HttpsServer.create(new InetSocketAddress(443), 50);
        server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.https.createContext("/", server);
        server.https.setExecutor(server.executor);
        server.http.start();
        server.https.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** The key of the HTTPS side: the keystore made by stubs/server/make-keystore.sh, which is also the JVM's trust store. */
    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty(KEYSTORE_PROPERTY, System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Object body = null;
            if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                send(exchange, 200, "image/png", image());
                return;
            } else if (host.equals("soccer.sportmonks.com") && path.startsWith("/api/v2.0/")) {
                body = sportmonks.answer(path.substring("/api/v2.0/".length()), query);
            } else if (host.equals("backend.example") || host.equals("futsal-api.example")) {
                body = backend.answer(path, query);
            } else if (host.equals("www.googleapis.com") && path.equals("/youtube/v3/search")) {
                body = thirdParty.youtube(query);
            } else if (host.equals("www.goal.com") && path.equals("/en/feeds/news")) {
                send(exchange, 200, "application/rss+xml; charset=utf-8", thirdParty.goal(query).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (host.equals("www.instagram.com")) {
                body = thirdParty.instagram(path);
            } else if (host.equals("api.twitter.com")) {
                body = thirdParty.twitter(path, query);
            } else if (host.equals("graph.facebook.com") && path.matches("(/v[0-9.]+)?/me")) {
                // No access token is checked here, and every call gets the same facebook.json. The
                // Graph API answers /me only when the request carries a valid access token.
                body = data("facebook.json");
            }
            if (body == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "Nothing at " + host + path);
                send(exchange, 404, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The query's parameters; Retrofit's "?&page=1" leaves an empty pair, which is skipped. */
    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty())
                    continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** A small grey picture for every image URL. */
    private synchronized byte[] image() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++)
                for (int y = 0; y < 64; y++)
                    img.setRGB(x, y, Color.LIGHT_GRAY.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    /** One data file, read once. */
    synchronized JsonElement data(String name) throws IOException {
        JsonElement element = files.get(name);
        if (element == null) {
            element = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
            files.put(name, element);
        }
        return element;
    }

    JsonArray array(String name) throws IOException {
        return data(name).getAsJsonArray();
    }

    /** A record's own moment: "minutes_ago" before the start, or "day" and "time" as when() reads them, never moved. */
    LocalDateTime kickOff(JsonObject o) {
        return o.has("minutes_ago") ? started.minusMinutes(o.get("minutes_ago").getAsLong()) : when(o);
    }

    /** The moment of a data record: "minutes_ago" before the start, or "day" days from today at "time" (HH:mm), UTC.
     * A match (a record with a status) so placed stays on today's date: one that would have begun before midnight
     * begins at midnight, so that the day's matches are the same at any time of day. */
    LocalDateTime when(JsonObject o) {
        if (o.has("minutes_ago")) {
            LocalDateTime at = kickOff(o);
            return o.has("status") && at.toLocalDate().isBefore(started.toLocalDate()) ? started.toLocalDate().atStartOfDay() : at;
        }
        LocalTime time = o.has("time") ? LocalTime.parse(o.get("time").getAsString()) : LocalTime.NOON;
        return LocalDate.now(ZoneOffset.UTC).plusDays(o.get("day").getAsLong()).atTime(time);
    }

    static JsonObject byId(JsonArray array, String key, long id) {
        for (JsonElement e : array)
            if (e.getAsJsonObject().get(key).getAsLong() == id)
                return e.getAsJsonObject();
        return null;
    }

    static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Runs the server standalone until the process is stopped: java stubserver.StubServer [dataDir]. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : System.getProperty(DATA_PROPERTY, "stubs/data"));
        System.out.println("stub server on ports 80 and 443");
    }
}
