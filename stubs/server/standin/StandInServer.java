/*
 * Stand-in for the app's HTTP server, which can't be had here. Plain JDK (com.sun.net.httpserver)
 * and Gson. State is kept in memory, seeded from stubs/server/seed.json; every answer is computed
 * from the request and that state. Path groups (one class per part of the app) register their
 * handlers under the paths that the app's Apn names, after "api/" or "iwp/".
 * Alone: java standin.StandInServer PORT. In-process: StandInServer.start(0) takes a free port.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInServer {

    /** One request: its path (after api/ or iwp/), its query/form fields and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int byDefault) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return byDefault;
            }
        }
    }

    /** An uploaded file, kept by the server and served back at its url. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        /** The answer: a String is sent as it is, anything else as JSON. */
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StandInServer shared;

    /** Users by id: each a map of its fields, read and written by every path group. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Uploaded files by the name they are served under (files/NAME). */
    public final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    public final JsonObject seed;
    private final List<PathGroup> groups = PathGroup.all();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (PathGroup group : groups) {
            group.register(this);
        }
    }

    /** Starts a server on the port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /**
     * The one server of this JVM (tests and the start): started on a free port, and the app's
     * setting (system property laihuole.server) pointed at it.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("laihuole.server", shared.url());
        }
        return shared;
    }

    /** The path group of a class, with its state. */
    public <T extends PathGroup> T group(Class<T> type) {
        for (PathGroup group : groups) {
            if (type.isInstance(group)) {
                return type.cast(group);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers a handler for a path as Apn names it (e.g. "User/Login"), under api/ and iwp/; "*.apk" takes
     * every path of that ending that has no handler of its own, and its null answer is a 404.
     */
    public void on(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The usual answer: {"code":0,"data":data,"errmsg":""}. */
    public static Map<String, Object> ok(Object data) {
        return answer(0, data, "");
    }

    public static Map<String, Object> answer(int code, Object data, String errmsg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("data", data);
        out.put("errmsg", errmsg);
        return out;
    }

    /** Ids arrive as "1001,2": the user id is before the comma. */
    public static String uid(String id) {
        return id.contains(",") ? id.substring(0, id.indexOf(',')) : id;
    }

    /** The user id of a request's userid (or workerid). */
    public static String userId(Request request) {
        return uid(request.param("userid").isEmpty() ? request.param("workerid") : request.param("userid"));
    }

    /** The user of a request's userid (or workerid), or null. */
    public Map<String, Object> user(Request request) {
        return users.get(userId(request));
    }

    /** A page of a list: pageindex counts from 1. */
    public static <T> List<T> page(List<T> all, Request request) {
        int size = request.intParam("pagesize", 10);
        int from = (request.intParam("pageindex", 1) - 1) * size;
        return from >= all.size() || from < 0 ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") && uploads.containsKey(path.substring(6))) {
                send(exchange, 200, uploads.get(path.substring(6)).bytes, "application/octet-stream");
                return;
            }
            String route = path.replaceFirst("^(api|iwp)/", "");
            Handler handler = routes.getOrDefault(route.toLowerCase(), routes.get(route.replaceFirst("^.*\\.", "*.").toLowerCase()));
            if (handler == null) {
                send(exchange, 404, ("no such path: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Request request = new Request(route);
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            Object out = handler.handle(request);
            if (out == null) {
                send(exchange, 404, ("no such file: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            boolean raw = out instanceof String;
            send(exchange, 200, (raw ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8),
                    raw ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // the app's own pages (file:///android_asset/...) read the answers too
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void readBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        }
    }

    /** Splits a multipart body at its boundary; parts with a filename are stored as uploads. */
    private void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Upload upload = new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                request.files.put(name, upload);
                uploads.put(newId() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"), upload);
            }
        }
    }

    /** A plain solid image, kept as an upload so that the app loads it from files/NAME; that path. */
    public String image(String name, String color, int width, int height) {
        if (!uploads.containsKey(name)) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, width, height);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            uploads.put(name, new Upload(name, out.toByteArray()));
        }
        return "files/" + name;
    }

    /** The url path (relative to the server, as the app joins it to WEBURL) of an upload. */
    public String pathOf(Upload upload) {
        for (Map.Entry<String, Upload> entry : uploads.entrySet()) {
            if (entry.getValue() == upload) {
                return "files/" + entry.getKey();
            }
        }
        return "";
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("stand-in server at " + server.url());
    }
}
