// Stand-in for the school's PHP server that the app talks to: <server>/mobileapp/check_version.php,
// <server>/mobileapp/varify_school.php and each school's <server>/<folder>/mobileapp/[role/]app_api.php
// (form or multipart POSTs keyed by api_page), plus the files it serves under <server>/<folder>/.
// Plain JDK HttpServer and Gson; the data lives in memory, seeded from stubs/school-data.json
// (or the file named by -Dschool.data), a fresh copy for every started instance.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** HTTP, form and multipart parsing, the data, and the routing of requests to the Api classes. */
public final class SchoolServer {
    /** One kind of request; answers with the reply JSON, or with a JSON string: a web page, sent as HTML. */
    interface Page { JsonElement answer(Req r) throws Exception; }

    /** A refusal the app checks for: sent as {"result": false, "message": ...}. */
    static final class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    /** An uploaded multipart file. */
    record Part(String name, String fileName, String type, byte[] bytes) {}

    final JsonObject db;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Page> routes = new HashMap<>();
    private final HttpServer http;

    private SchoolServer(int port) throws IOException {
        String file = System.getProperty("school.data", "stubs/school-data.json");
        db = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        new StaffApi(this);
        new MasterAdminApi(this);
        new ReportApi(this);
        new ParentApi(this);
        new JavaApi(this);
        new JavaTebookApi(this);
        new JavaChatApi(this);
        new JavaSchoolApi(this);
        new JavaBlogApi(this);
        new JavaWebSite(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static SchoolServer start(int port) throws IOException { return new SchoolServer(port); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    private final List<Runnable> stops = new ArrayList<>();

    /** Run when the server stops (the chat's socket service). */
    void onStop(Runnable r) { stops.add(r); }

    public void stop() { http.stop(0); stops.forEach(Runnable::run); }

    /** One stored table itself, for tests to check what the requests stored or to seed a case. */
    public synchronized JsonArray table(String name) {
        JsonElement t = db.get(name);
        return t != null && t.isJsonArray() ? t.getAsJsonArray() : new JsonArray();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server stand-in at " + s.url());
    }

    /**
     * Routes are keyed "role/api_page" for the app_api.php scripts (role "" for <folder>/mobileapp/app_api.php)
     * and by path for the other scripts. Another protocol (the Java app's fname requests) adds its own keys.
     */
    void route(String key, Page page) { routes.put(key, page); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                Req r = new Req(this, ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
                Page page = routes.get(r.key());
                // a route keyed "<path>/*" answers every path under it (path-segment parameters)
                for (Map.Entry<String, Page> e : routes.entrySet())
                    if (page == null && e.getKey().endsWith("/*") && r.path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) page = e.getValue();
                if (page == null && "GET".equals(ex.getRequestMethod())) {
                    serveFile(ex, r);
                    return;
                }
                JsonElement reply;
                try {
                    if (page == null) throw new Fail("Unknown request " + r.key());
                    if (r.path.contains("app_api.php") && r.school == null) throw new Fail("Unknown school");
                    reply = page.answer(r);
                } catch (Fail f) {
                    reply = Api.obj("result", false, "message", f.getMessage());
                }
                send(ex, 200, reply.isJsonPrimitive() ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                        (reply.isJsonPrimitive() ? reply.getAsString() : reply.toString()).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Stored uploads, the school's home page, and a generated placeholder for the files the seed data names
     *  (outside a school's folder: the images the Java app's data names). */
    private void serveFile(HttpExchange ex, Req r) throws IOException {
        byte[] stored = files.get(r.path);
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        // Only files uploaded while this instance runs are sent back byte for byte. Any .png,
        // .jpg, .jpeg or .gif path that the seed data names is answered with a generated 48x48
        // single-colour PNG whose colour comes from the path's hash code, even for JPEG or GIF
        // names, where a real web server would send the stored picture.
        if (stored != null) send(ex, 200, Api.mime(ext), stored);
        else if (r.school == null && List.of("png", "jpg", "jpeg", "gif").contains(ext) && db.toString().contains('"' + r.path + '"'))
            send(ex, 200, "image/png", png(r.path.hashCode()));
        else if (r.school == null) send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
        else if (name.isEmpty() || name.equals(r.folder) || name.equals("index.html"))
            send(ex, 200, "text/html; charset=utf-8", StaffApi.aboutPage(this, r.school, "1").getBytes(UTF_8));
        else if (!db.toString().contains('"' + r.path.substring(r.folder.length() + 2) + '"'))
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
        else if (List.of("png", "jpg", "jpeg", "gif").contains(ext)) send(ex, 200, "image/png", png(r.path.hashCode()));
        else send(ex, 200, Api.mime(ext), ("Placeholder for " + name).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** A 48x48 single-colour PNG. */
    static byte[] png(int rgb) throws IOException {
        int w = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16 | 0x40); raw.write(rgb >> 8 | 0x40); raw.write(rgb | 0x40); }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) { raw.writeTo(z); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One request: its path (school folder, role folder) and its form fields and uploaded files. */
    static final class Req {
        final String path, folder, role;
        final JsonObject school;
        final Map<String, String> form = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        Req(SchoolServer s, String path, String query, String contentType, byte[] body) {
            this.path = path;
            String[] seg = path.replaceFirst("^/+", "").split("/");
            folder = seg[0];
            int app = path.indexOf("/mobileapp/");
            String after = app < 0 ? "" : path.substring(app + 11);
            role = after.startsWith("app_api.php") || !after.contains("/") ? "" : after.substring(0, after.indexOf('/'));
            school = Api.list(s.db.getAsJsonArray("schools")).stream()
                    .filter(o -> folder.equals(Api.s(o, "folder"))).findFirst().orElse(null);
            form(query);
            String type = contentType == null ? "" : contentType;
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1));
            else form(new String(body, UTF_8));
        }

        /** "role/api_page" for app_api.php, else the path. */
        String key() { return path.contains("app_api.php") ? role + "/" + p("api_page") : path; }

        /** A field, trimmed; missing and the text "null" (sent by some screens) read as "". */
        String p(String k) {
            String v = form.getOrDefault(k, "").trim();
            return v.equals("null") ? "" : v;
        }

        String need(String k) {
            String v = p(k);
            if (v.isEmpty()) throw new Fail(k.replace('_', ' ') + " is required");
            return v;
        }

        private void form(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int head = chunk.indexOf("\r\n\r\n");
                if (chunk.startsWith("--") || head < 0) continue;
                String headers = chunk.substring(0, head), data = chunk.substring(head + 4).replaceFirst("\r\n$", "");
                String name = attr(headers, "name"), file = attr(headers, "filename");
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                if (name == null) continue;
                if (file == null) form.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
                else parts.add(new Part(name, file, t.find() ? t.group(1) : "", data.getBytes(ISO_8859_1)));
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }
}
