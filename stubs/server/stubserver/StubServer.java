// Stands in for the shop's three REST servers (SHOP, JEWEL, TAMBOLA; server-contract.md) and their
// image host: one local HttpServer, one context per server, plus generated placeholder images.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** No HTML escaping: home_info's data carries "&lt;" entities that must reach the client as is. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The SHOP API of the server started last, for {@link #lastOtp}. */
    private static volatile ShopApi shop;

    /** Requests being handled by any server started, and when the last one ended. */
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastDone;

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL. */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        shop = new ShopApi(base);
        server.createContext("/web_new/", shop);
        server.createContext("/jewelAPI/", new JewelApi());
        server.createContext("/RcAppservice/Services/AppServiceUsers.asmx/", new TambolaApi());
        server.createContext("/images/", StubServer::image);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        server.setExecutor(task -> pool.execute(() -> {
            busy.incrementAndGet();
            try {
                task.run();
            } finally {
                lastDone = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        }));
        server.start();
        return base;
    }

    public static void main(String[] a) throws IOException {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8123));
    }

    /** The OTP the running SHOP server made last for this mobile number (null if none). */
    public static String lastOtp(String mobile) {
        return shop.lastOtp(mobile);
    }

    /** Milliseconds since the last request ended; 0 while one is being handled. */
    public static long quietFor() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastDone;
    }

    /** URL-decoded query parameters of the request. */
    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Sends body as JSON (a String as is) with status 200. */
    public static void send(HttpExchange ex, Object body) throws IOException {
        String text = body instanceof String ? (String) body : GSON.toJson(body);
        write(ex, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads stubserver/&lt;resource&gt; from the class path. */
    public static JsonObject load(String resource) {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** The items whose key has this value (compared as text); none for a null value. */
    public static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (value != null && v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The first item whose key has this value, else null. */
    public static JsonObject find(JsonArray items, String key, String value) {
        JsonArray found = filter(items, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The query value as a number, -1 when it is none. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Any /images/NAME.png: a small solid-colour PNG whose colour comes from NAME. */
    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (!name.endsWith(".png")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        write(ex, "image/png", png.toByteArray());
    }

    private static void write(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
