/*
 * Stand-in for the app's business server, which is not part of this repository. It listens on
 * 127.0.0.1 (port 8080 unless given) and answers from a data folder the person running it
 * supplies: a POST to /rest/a/b answers the file <data>/rest/a/b.json as it is (a whole response,
 * {"code":0,"msg":...,"data":...}); with no such file it answers code 404 and a message. Other
 * files of the folder (images) are served as they are to GET. Each request's path and body is
 * logged to the standard output.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer DATA_FOLDER [PORT]");
            System.exit(2);
        }
        Path data = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(data, exchange));
        server.start();
        System.out.println("StubServer on 127.0.0.1:" + port + " serving " + data);
    }

    private static void answer(Path data, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
        Path file = data.resolve(path.substring(1)).normalize();
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post) file = data.resolve(path.substring(1) + ".json").normalize();
        byte[] out;
        String type;
        if (file.startsWith(data) && Files.isRegularFile(file)) {
            out = Files.readAllBytes(file);
            type = post ? "application/json; charset=utf-8" : contentType(file);
        } else if (post) {
            out = ("{\"code\":404,\"msg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString().toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
