/*
 * Stand-in for the app's content server. It serves the URLs listed in com.evbevex.Constants
 * (all under /fengsui/) from the data files in a data directory, in the JSON shapes that
 * com.evbevex.Adapter parses. JDK only; binds to 127.0.0.1.
 *
 * Run:   java stubs/server/contentserver/ContentServer.java [port] [dataDir]
 *        (defaults 18765 and stubs/server/data)
 * Tests: HttpServer s = ContentServer.start(port, dataDir); ... s.stop(0);
 *        ContentServer.devices() lists what storeDevice.php recorded.
 *
 * Data file format (UTF-8): records are separated by blank lines, each line is key=value
 * (the key is the JSON key; the value runs to the end of the line and may hold HTML).
 * Lines starting with # are comments. A block whose first line is * holds fields shared
 * by every record after it; a record's own keys win.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ContentServer {

    /** URL file name under /fengsui/ -> data file holding a list of records. */
    private static final Map<String, String> RECORD_LISTS = Map.of(
            "horoscope.php", "horoscope.txt",
            "monthly_horoscope_forecast.php", "monthly_horoscope.txt",
            "bagua.php", "bagua.txt",
            "flyingstar.php", "flyingstar.txt",
            "monthlystar.php", "monthlystar.txt",
            "FengShuiKua.php", "kua.txt");

    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    /** "device_id,device_type" for each storeDevice.php call since the last start(). */
    private static final List<String> DEVICES = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        Path dataDir = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, dataDir);
        System.out.println("Content server on http://127.0.0.1:" + port + "/ serving " + dataDir);
    }

    /** Starts the server on 127.0.0.1:port and clears the device list; the caller stops it. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        DEVICES.clear();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", bytes("Error: " + e.getMessage()));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** A copy of the "device_id,device_type" lines recorded by storeDevice.php. */
    public static List<String> devices() {
        synchronized (DEVICES) {
            return new ArrayList<>(DEVICES);
        }
    }

    private static void handle(HttpExchange exchange, Path dataDir) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/fengsui/") ? path.substring("/fengsui/".length()) : null;
        if (name == null || name.isEmpty() || name.contains("/")) {
            send(exchange, 404, "text/plain", bytes("Not found"));
            return;
        }
        if (RECORD_LISTS.containsKey(name)) {
            StringBuilder json = new StringBuilder("{\"Root\":[");
            List<Map<String, String>> records = readRecords(dataDir.resolve(RECORD_LISTS.get(name)));
            for (int i = 0; i < records.size(); i++) {
                json.append(i > 0 ? "," : "").append("{\"Record\":");
                appendObject(json, records.get(i));
                json.append('}');
            }
            sendJson(exchange, json.append("]}").toString());
        } else if (name.equals("special_offers.php")) {
            sendJson(exchange, rootObject(readRecords(dataDir.resolve("special_offer.txt")).get(0)));
        } else if (name.equals("advertisement.php")) {
            Map<String, String> ad = readRecords(dataDir.resolve("advertisement.txt")).get(0);
            if (!ad.containsKey("advertisements_img")) {
                throw new IOException("advertisement.txt: no advertisements_img");
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            // The data file names an image in the data directory; the app needs an absolute URL.
            ad.put("advertisements_img", "http://" + host + "/fengsui/" + ad.get("advertisements_img"));
            sendJson(exchange, rootObject(ad));
        } else if (name.equals("date-time.php")) {
            Map<String, String> record = Map.of("Date", DATE_FORMAT.format(lastModified(dataDir).toInstant()));
            StringBuilder json = new StringBuilder("{\"Root\":[{\"Record\":");
            appendObject(json, record);
            sendJson(exchange, json.append("}]}").toString());
        } else if (name.equals("storeDevice.php")) {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            DEVICES.add(query.getOrDefault("device_id", "") + "," + query.getOrDefault("device_type", ""));
            sendJson(exchange, "{\"status\":\"ok\"}");
        } else if (name.endsWith(".png") && Files.isRegularFile(dataDir.resolve(name))) {
            send(exchange, 200, "image/png", Files.readAllBytes(dataDir.resolve(name)));
        } else {
            send(exchange, 404, "text/plain", bytes("Not found"));
        }
    }

    /** Parses the record file format described at the top of this file. */
    static List<Map<String, String>> readRecords(Path file) throws IOException {
        List<Map<String, String>> records = new ArrayList<>();
        Map<String, String> shared = new LinkedHashMap<>();
        Map<String, String> block = null;
        boolean sharedBlock = false;
        List<String> lines = new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8));
        lines.add("");
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).strip();
            if (line.startsWith("#")) {
                continue;
            }
            if (line.isEmpty()) {
                if (block != null && !sharedBlock) {
                    for (Map.Entry<String, String> e : shared.entrySet()) {
                        block.putIfAbsent(e.getKey(), e.getValue());
                    }
                    records.add(block);
                }
                block = null;
                sharedBlock = false;
                continue;
            }
            if (block == null) {
                block = new LinkedHashMap<>();
                if (line.equals("*")) {
                    shared = block;
                    sharedBlock = true;
                    continue;
                }
            }
            int eq = line.indexOf('=');
            if (eq <= 0) {
                throw new IOException(file.getFileName() + " line " + (n + 1) + ": expected key=value");
            }
            block.put(line.substring(0, eq).strip(), line.substring(eq + 1).strip());
        }
        if (records.isEmpty()) {
            throw new IOException(file.getFileName() + ": no records");
        }
        return records;
    }

    /** Latest modification time of the files in the data directory. */
    private static FileTime lastModified(Path dataDir) throws IOException {
        FileTime latest = FileTime.fromMillis(0);
        try (Stream<Path> files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                FileTime t = Files.getLastModifiedTime(f);
                if (Files.isRegularFile(f) && t.compareTo(latest) > 0) {
                    latest = t;
                }
            }
        }
        return latest;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String rootObject(Map<String, String> fields) {
        StringBuilder json = new StringBuilder("{\"Root\":");
        appendObject(json, fields);
        return json.append('}').toString();
    }

    private static void appendObject(StringBuilder json, Map<String, String> fields) {
        json.append('{');
        boolean first = true;
        for (Map.Entry<String, String> e : fields.entrySet()) {
            json.append(first ? "" : ",");
            appendString(json, e.getKey());
            json.append(':');
            appendString(json, e.getValue());
            first = false;
        }
        json.append('}');
    }

    /** JSON string literal; everything outside printable ASCII is \\u-escaped. */
    private static void appendString(StringBuilder json, String s) {
        json.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        json.append('"');
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        // The body is plain ASCII, so it reads the same as the ISO-8859-1 the app decodes with.
        send(exchange, 200, "application/json; charset=ISO-8859-1", bytes(json));
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
