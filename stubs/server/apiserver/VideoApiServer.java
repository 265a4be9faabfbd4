// Stand-in for the app's web API: a small HTTP server on this machine that answers the four
// ApiInterface calls from the data file stubs/server/data/api.json and serves the clips and
// thumbnails that the file names from stubs/server/data/media.
package apiserver;

import com.Lorsazo.Lovevideostatusforwhatsapp.api.Confige;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class VideoApiServer {
    private static final File DATA = new File("stubs/server/data");
    private static HttpServer server;
    /** When not 0, every API call answers with this HTTP status and no body, as a failing server does. */
    public static volatile int errorStatus;

    /** Starts the server once, on this machine at the port of Confige.BaseUrl. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        final JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(DATA, "api.json").toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        int port = URI.create(Confige.BaseUrl).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (IOException e) {
                // the client went away, e.g. after reading only the headers it wanted
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "video-api-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    private static void handle(HttpExchange exchange, JsonObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            File file = new File(DATA, "media/" + new File(path).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "video/mp4");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
            return;
        }
        if (errorStatus != 0) {
            exchange.sendResponseHeaders(errorStatus, -1);
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String mediaUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        JsonArray list = new JsonArray();
        String listName = "videoData";
        if (!data.get("key").getAsString().equals(query.get("key"))) {
            list = null;
        } else if (path.equals("/categories")) {
            list = data.getAsJsonArray("categories");
            listName = "categoryData";
        } else if (path.equals("/home_videos") || path.equals("/category_videos") || path.equals("/search_videos")) {
            String categoryId = query.get("category_id");
            String tag = query.getOrDefault("tag", "").toLowerCase(Locale.ROOT);
            for (JsonElement element : data.getAsJsonArray("videos")) {
                JsonObject video = element.getAsJsonObject();
                boolean matches = path.equals("/home_videos")
                        || path.equals("/category_videos") && video.get("categoryID").getAsString().equals(categoryId)
                        || path.equals("/search_videos") && !tag.isEmpty()
                        && (video.get("tag").getAsString().toLowerCase(Locale.ROOT).contains(tag)
                        || video.get("videoTitle").getAsString().toLowerCase(Locale.ROOT).contains(tag));
                if (matches) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"videoID", "videoTitle", "tag", "view", "download"}) {
                        item.add(field, video.get(field));
                    }
                    item.addProperty("videoUrl", mediaUrl + video.get("clip").getAsString());
                    item.addProperty("thumbUrl", mediaUrl + video.get("thumb").getAsString());
                    list.add(item);
                }
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        // As the app expects: success 1 with the list, or success 0 and no list at all.
        JsonObject reply = new JsonObject();
        reply.addProperty("success", list == null || list.size() == 0 ? 0 : 1);
        if (list != null && list.size() > 0) {
            reply.add(listName, list);
        } else {
            reply.addProperty("message", list == null ? "Invalid API key" : "No data found");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
