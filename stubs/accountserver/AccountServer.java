package accountserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's account server, a sign-in service that is not rebuilt. On loopback it
 * answers POST /login (form fields account, password, type): {"code": 0, "data": user} when
 * account and password match an entry of accounts.json beside this file, else {"code": 1, "msg"}.
 * Run: mvn -q compile exec:java -Dexec.mainClass=accountserver.AccountServer [-Dexec.args=PORT]
 */
public class AccountServer {
    public static final int PORT = 8089;
    public static final Path ACCOUNTS = Paths.get("stubs", "accountserver", "accounts.json");

    public static HttpServer start(int port, Path accountsFile) throws IOException {
        final JsonArray accounts;
        try (Reader reader = Files.newBufferedReader(accountsFile, StandardCharsets.UTF_8)) {
            accounts = JsonParser.parseReader(reader).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = readForm(exchange.getRequestBody());
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 1);
                answer.addProperty("msg", "Wrong account or password");
                for (JsonElement element : accounts) {
                    JsonObject account = element.getAsJsonObject();
                    if (account.get("account").getAsString().equals(form.get("account"))
                            && account.get("password").getAsString().equals(form.get("password"))) {
                        answer = new JsonObject();
                        answer.addProperty("code", 0);
                        answer.add("data", account.get("user"));
                    }
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, ACCOUNTS);
        System.out.println("Account server on http://127.0.0.1:" + port + "/");
    }
}
