/*
 * Stand-in for the app's video server: a small HTTP file server for this machine. It serves each
 * file of one folder (stubs/videos by default) by name, e.g. GET /water_cycle.mp4, so that the GK
 * animation screen's downloads, pointed here by the video_server_url setting, really transfer a
 * file. The videos in stubs/videos are placeholder data, not playable video.
 * Run: java -cp target/classes videoserver.LocalVideoServer [port] [folder]
 */
package videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class LocalVideoServer {

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(1);
                File file = new File(folder, name);
                if (name.isEmpty() || name.contains("/") || name.startsWith(".") || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                    exchange.sendResponseHeaders(200, file.length());
                    OutputStream out = exchange.getResponseBody();
                    Files.copy(file.toPath(), out);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/videos");
        start(port, folder);
        System.out.println("Serving " + folder.getAbsolutePath() + " at http://localhost:" + port + "/");
    }
}
