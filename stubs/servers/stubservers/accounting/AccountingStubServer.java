// Stand-in for the customer's accounting (ERP) HTTP service that the online exchange talks to, for
// tests: a small working server on 127.0.0.1. A GET or POST of /a/b answers with the file
// <data>/a/b.json; a PUT keeps its body as <received>/a/b/<n>.json and answers <data>/a/b.json if
// there is one, else {"is_success":true}. A file <data>/a/b.status holds another status code to
// answer with. With a user name set, requests must carry that Basic authorization.
package stubservers.accounting;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class AccountingStubServer {
    private final File data;
    private final File received;
    private final String authorization;
    private final HttpServer server;

    public AccountingStubServer(File data, File received, String username, String password) throws IOException {
        this.data = data;
        this.received = received;
        this.authorization = username == null ? null : "Basic " + Base64.getEncoder()
                .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public AccountingStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to put in the online exchange settings (ends with "/"). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (authorization != null && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "{\"title\":\"Unauthorized\",\"description\":\"Wrong user or password\"}");
            return;
        }
        File answer = new File(data, path + ".json");
        File status = new File(data, path + ".status");
        int code = status.isFile() ? Integer.parseInt(Files.readString(status.toPath()).trim()) : 200;
        if (exchange.getRequestMethod().equals("PUT")) {
            File dir = new File(received, path);
            dir.mkdirs();
            String[] kept = dir.list();
            Files.write(new File(dir, (kept == null ? 0 : kept.length) + ".json").toPath(), body);
            send(exchange, code, answer.isFile() ? Files.readString(answer.toPath()) : "{\"is_success\":true}");
        } else if (answer.isFile()) {
            send(exchange, code, Files.readString(answer.toPath()));
        } else {
            send(exchange, 404, "{\"title\":\"Not found\",\"description\":\"" + path + "\"}");
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
