// Stands in for the app's backgrounds server, the one the backgrounds_url setting
// (res/values/strings.xml) names: on this machine only, it answers GET /backgrounds.json with
// [{"background": "http://127.0.0.1:<port>/<image name>"}, ...] for the images in a folder, and
// serves each of those images. Start: java -cp target/classes backgroundsserver.BackgroundsServer <port> <folder>
package backgroundsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class BackgroundsServer {
    private final HttpServer server;
    private final int port;
    private final File folder;

    /**
     * Starts serving at once, on 127.0.0.1 only.
     */
    public BackgroundsServer(int port, File folder) throws IOException {
        this.port = port;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File[] images = folder.listFiles(File::isFile);
        Arrays.sort(images);
        byte[] body = null;
        String type = "application/json";
        if (exchange.getRequestMethod().equals("GET") && name.equals("backgrounds.json")) {
            StringBuilder json = new StringBuilder("[");
            for (File image : images) {
                json.append(json.length() > 1 ? "," : "").append("{\"background\": \"http://127.0.0.1:").append(port).append("/").append(image.getName()).append("\"}");
            }
            body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("GET")) {
            // Only the folder's own images are served, looked up by name.
            for (File image : images) {
                if (image.getName().equals(name)) {
                    body = Files.readAllBytes(image.toPath());
                    type = URLConnection.guessContentTypeFromName(name);
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new BackgroundsServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Backgrounds at http://127.0.0.1:" + args[0] + "/backgrounds.json");
    }
}
