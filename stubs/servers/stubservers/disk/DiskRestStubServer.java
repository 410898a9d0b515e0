// Stand-in for the cloud Disk REST API (v1), for tests: a small working server on 127.0.0.1 that
// keeps the files in a local folder. Only the calls the served disk-restapi-sdk makes for listing,
// making folders, deleting, uploading and downloading are answered. The SDK's RestClient takes this
// server's address through its (Credentials, OkHttpClient, String serverUrl) constructor.
package stubservers.disk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskRestStubServer {
    private final File root;
    private final String token;
    private final HttpServer server;

    /** [root] holds what the app folder ("app:/") holds; requests must carry "OAuth [token]". */
    public DiskRestStubServer(File root, String token) throws IOException {
        this.root = root;
        this.token = token;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public DiskRestStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/upload-target") && method.equals("PUT")) {
                File file = resolve(query.get("path"));
                try (InputStream in = exchange.getRequestBody()) {
                    Files.write(file.toPath(), in.readAllBytes());
                }
                send(exchange, 201, "");
                return;
            }
            if (path.equals("/download-target") && method.equals("GET")) {
                byte[] bytes = Files.readAllBytes(resolve(query.get("path")).toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            if (!("OAuth " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                sendError(exchange, 401, "UnauthorizedError");
                return;
            }
            String diskPath = query.get("path");
            File file = diskPath == null ? null : resolve(diskPath);
            String route = method + " " + path;
            switch (route) {
                case "GET /v1/disk/resources":
                    if (!file.exists()) {
                        sendError(exchange, 404, "DiskNotFoundError");
                    } else {
                        sendJson(exchange, 200, resource(diskPath, file,
                                intOr(query.get("offset"), 0), intOr(query.get("limit"), 20)));
                    }
                    return;
                case "PUT /v1/disk/resources":
                    if (file.exists()) {
                        sendError(exchange, 409, "DiskPathPointsToExistentDirectoryError");
                    } else if (!file.getParentFile().isDirectory()) {
                        sendError(exchange, 409, "DiskPathDoesntExistsError");
                    } else {
                        file.mkdir();
                        sendJson(exchange, 201, link("/v1/disk/resources", diskPath, "GET"));
                    }
                    return;
                case "DELETE /v1/disk/resources":
                    if (!file.exists()) {
                        sendError(exchange, 404, "DiskNotFoundError");
                    } else {
                        deleteRecursively(file);
                        send(exchange, 204, null);
                    }
                    return;
                case "GET /v1/disk/resources/upload":
                    if (!file.getParentFile().isDirectory()) {
                        sendError(exchange, 409, "DiskPathDoesntExistsError");
                    } else if (file.exists() && !"true".equals(query.get("overwrite"))) {
                        sendError(exchange, 409, "DiskResourceAlreadyExistsError");
                    } else {
                        sendJson(exchange, 200, link("/upload-target", diskPath, "PUT"));
                    }
                    return;
                case "GET /v1/disk/resources/download":
                    if (!file.isFile()) {
                        sendError(exchange, 404, "DiskNotFoundError");
                    } else {
                        sendJson(exchange, 200, link("/download-target", diskPath, "GET"));
                    }
                    return;
                default:
                    sendError(exchange, 404, "NotFoundError");
            }
        } catch (Exception e) {
            sendError(exchange, 500, "InternalServerError");
        }
    }

    /** "app:/a/b" and "disk:/a/b" both name [root]/a/b. */
    private File resolve(String diskPath) {
        String relative = diskPath.contains(":") ? diskPath.substring(diskPath.indexOf(':') + 1) : diskPath;
        return new File(root, relative);
    }

    private String resource(String diskPath, File file, int offset, int limit) {
        StringBuilder json = new StringBuilder();
        json.append(item(diskPath, file));
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            List<File> sorted = new ArrayList<>(Arrays.asList(children == null ? new File[0] : children));
            sorted.sort(Comparator.comparing(File::getName));
            List<String> items = new ArrayList<>();
            for (int i = offset; i < Math.min(sorted.size(), offset + limit); i++) {
                File child = sorted.get(i);
                items.add(item(join(diskPath, child.getName()), child));
            }
            json.setLength(json.length() - 1);
            json.append(",\"_embedded\":{\"path\":").append(quote(diskPath))
                    .append(",\"offset\":").append(offset).append(",\"limit\":").append(limit)
                    .append(",\"total\":").append(sorted.size())
                    .append(",\"items\":[").append(String.join(",", items)).append("]}}");
        }
        return json.toString();
    }

    private String item(String diskPath, File file) {
        return "{\"name\":" + quote(file.getName()) + ",\"path\":" + quote(diskPath)
                + ",\"type\":" + quote(file.isDirectory() ? "dir" : "file")
                + (file.isFile() ? ",\"size\":" + file.length() : "") + "}";
    }

    private String link(String target, String diskPath, String method) {
        return "{\"href\":" + quote(getUrl() + target + "?path=" + URLEncoder.encode(diskPath, StandardCharsets.UTF_8))
                + ",\"method\":" + quote(method) + ",\"templated\":false}";
    }

    private static String join(String dir, String name) {
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteRecursively(child);
        file.delete();
    }

    private static int intOr(String value, int fallback) {
        return value == null ? fallback : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    private static void sendError(HttpExchange exchange, int code, String error) throws IOException {
        sendJson(exchange, code, "{\"error\":" + quote(error) + ",\"description\":" + quote(error)
                + ",\"message\":" + quote(error) + "}");
    }

    private static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, code, json);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(bytes);
        }
    }
}
