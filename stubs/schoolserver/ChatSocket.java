// Stand-in for the school's chat server, the live channel the Java app's network.SocketClient keeps open:
// a TCP service on this machine (127.0.0.1, the port of -Dschool.chat.port, else a free one, published
// back in that property for SocketClient to read) speaking one JSON object a line.
//   app -> server: {"cmd":"login","uid"}; {"cmd":"send","seq","uid","friuid","touid","ctype","content"}
//   server -> app: {"cmd":"ack","seq","issuccess","mid","prompt"} to the sender;
//                  {"cmd":"msg", the stored message (ChatHistoryEntity's fields, type, pic)} to each receiver logged in.
// Each message is stored (java_messages) through JavaChatApi before it is relayed.
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

final class ChatSocket {
    private final JavaChatApi api;
    private final ServerSocket server;
    private final Map<Socket, String> logins = new ConcurrentHashMap<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    ChatSocket(JavaChatApi api) throws IOException {
        this.api = api;
        server = new ServerSocket(Integer.getInteger("school.chat.port", 0), 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("school.chat.port", String.valueOf(server.getLocalPort()));
        Thread t = new Thread(this::accept, "chat-socket");
        t.setDaemon(true);
        t.start();
    }

    int port() { return server.getLocalPort(); }

    void close() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket c : clients) try { c.close(); } catch (IOException ignored) { }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket c = server.accept();
                clients.add(c);
                Thread t = new Thread(() -> serve(c), "chat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank()) continue;
                JsonObject m = JsonParser.parseString(line).getAsJsonObject();
                String cmd = Api.s(m, "cmd");
                if (cmd.equals("login")) logins.put(c, Api.s(m, "uid"));
                else if (cmd.equals("send")) send(c, m);
            }
        } catch (Exception ignored) {
        } finally {
            logins.remove(c);
            clients.remove(c);
        }
    }

    private void send(Socket c, JsonObject m) {
        JsonObject stored;
        List<String> receivers;
        synchronized (api.s) {
            try {
                stored = api.store(Api.s(m, "uid"), Api.s(m, "friuid"), Api.s(m, "touid"), Api.s(m, "ctype"), Api.s(m, "content")).deepCopy();
            } catch (SchoolServer.Fail f) {
                write(c, Api.obj("cmd", "ack", "seq", Api.s(m, "seq"), "issuccess", 0, "mid", 0, "prompt", f.getMessage()));
                return;
            }
            stored.addProperty("pic", Api.s(api.one("java_users", "uid", Api.s(stored, "fromuid")), "uimg"));
            receivers = api.receivers(Api.s(stored, "type"), Api.s(stored, "touid"));
            if (Api.s(stored, "type").equals("1") && api.blocked(Api.s(stored, "touid"), Api.s(stored, "fromuid"))) receivers = List.of();
        }
        write(c, Api.obj("cmd", "ack", "seq", Api.s(m, "seq"), "issuccess", 1, "mid", Api.num(Api.s(stored, "ID")), "prompt", ""));
        stored.addProperty("cmd", "msg");
        for (Map.Entry<Socket, String> e : logins.entrySet())
            if (e.getKey() != c && receivers.contains(e.getValue()) && !e.getValue().equals(Api.s(stored, "fromuid"))) write(e.getKey(), stored);
    }

    private static void write(Socket c, JsonObject o) {
        try {
            synchronized (c) {
                OutputStream out = c.getOutputStream();
                out.write((o + "\n").getBytes(UTF_8));
                out.flush();
            }
        } catch (IOException ignored) { }
    }
}
