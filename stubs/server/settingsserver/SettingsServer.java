// Stand-in for the app's settings server, which is outside the app and not here: serves the
// settings document settings.json (beside this file) over HTTP on this machine, at the address of
// the app's string resource settings_url (http://localhost:8089/settings.json).
// Start it from the project's root before the app: java stubs/server/settingsserver/SettingsServer.java
package settingsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SettingsServer {

    public static final int PORT = 8089;
    public static final Path DOCUMENT = Paths.get("stubs/server/settingsserver/settings.json");

    public static HttpServer start(int port, Path document) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/settings.json", exchange -> {
            byte[] body = Files.readAllBytes(document);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(PORT, DOCUMENT);
        System.out.println("settings server on http://localhost:" + PORT + "/settings.json");
    }
}
