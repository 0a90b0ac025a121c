/*
 * Runs a singleton socket client over newline-delimited JSON. Every connect, send and close goes
 * through one writer thread, so they happen in the order they were called. A daemon reader thread
 * per socket parses incoming lines: acks finish the matching callback in pending, and msg lines go
 * to MessageCenter. Connection state is posted to MessageCenter.onStatus. The fields socket, uid,
 * address, seq and pending are shared between the caller, writer and reader threads and are only
 * touched while holding the instance lock.
 */
package com.smart.school.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.school.api.entity.ChatHistoryEntity;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.chat.core.MessageCenter;
import com.smart.school.util.AppLogger;
import com.smart.school.utils.ConstantURL;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat's live channel: one TCP connection to the chat server, on the host of the server URL setting
 * (ConstantURL.SERVER_URL) and the port of the setting school.chat.port, carrying one JSON object a line.
 * It logs the user in, sends messages (each acknowledged with the stored message's id) and hands the
 * messages others send to MessageCenter on the main thread.
 */
public class SocketClient {

	/**
	 * Created lazily by the synchronized getInstance, so every caller gets the same connection.
	 */
	private static SocketClient instance;

	/**
	 * Every callback and MessageCenter call is posted here, so handlers run on the main thread and
	 * never on the reader or writer thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The single thread runs the queued jobs one at a time. A send queued after connect therefore
	 * finds the connection that connect opened.
	 */
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	/**
	 * Maps the seq of each sent message to its callback. An entry is removed by its ack or by
	 * fail, so a callback fires at most once.
	 */
	private final Map<Integer, ResponseCallback<SendBackEntity>> pending = new HashMap<Integer, ResponseCallback<SendBackEntity>>();
	private Socket socket;
	private String uid;
	/**
	 * Stores host:port as it was at connect time, so open reconnects when the server setting
	 * changes.
	 */
	private String address;
	private int seq;

	public static synchronized SocketClient getInstance() {
		if (instance == null) {
			instance = new SocketClient();
		}
		return instance;
	}

	public static String host() {
		String host = URI.create(ConstantURL.INSTANCE.getSERVER_URL()).getHost();
		return host == null ? "127.0.0.1" : host;
	}

	public static int port() {
		return Integer.parseInt(System.getProperty("school.chat.port", "9090"));
	}

	public synchronized boolean isConnected() {
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	/** Opens the connection for uid (again, when it was closed or belongs to another user). */
	public void connect(final String uid) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				open(uid);
			}
		});
	}

	/**
	 * Runs only on the writer thread. It reuses the socket when it is open for the same user and
	 * address, and otherwise reconnects.
	 */
	private void open(String uid) {
		synchronized (this) {
			if (isConnected() && uid.equals(this.uid) && (host() + ":" + port()).equals(address)) {
				return;
			}
		}
		// Clearing socket first means the old reader sees it is no longer current when it ends, so
		// it neither reports a disconnect nor fails pending sends.
		closeSocket();
		try {
			Socket s = new Socket();
			// The connect attempt times out after 5000 ms. On failure the fields stay cleared and
			// the catch below reports a disconnect.
			s.connect(new InetSocketAddress(host(), port()), 5000);
			synchronized (this) {
				socket = s;
				this.uid = uid;
				address = host() + ":" + port();
			}
			JsonObject login = new JsonObject();
			login.addProperty("cmd", "login");
			login.addProperty("uid", uid);
			// The first line on every new connection is the login. The reader starts only after it
			// has been written.
			write(s, login);
			startReader(s);
			status(true);
		} catch (Exception e) {
			AppLogger.log("SocketClient", "connect failed: " + e);
			status(false);
		}
	}

	/** Sends a message (ctype 0 text, 2 picture, 4 voice) to a friend (friUid) or a class or group (toUid). */
	public void send(final String uid, final String friUid, final String toUid, final String ctype,
			final String content, final ResponseCallback<SendBackEntity> callback) {
		// The id is taken and the callback registered on the calling thread before the job is
		// queued, so an ack can never arrive before its entry exists.
		final int id;
		synchronized (this) {
			id = ++seq;
			if (callback != null) {
				pending.put(id, callback);
			}
		}
		writer.execute(new Runnable() {
			@Override
			public void run() {
				// Opening again here lets a send reconnect on its own after the connection
				// dropped.
				open(uid);
				Socket s;
				synchronized (SocketClient.this) {
					s = socket;
				}
				JsonObject m = new JsonObject();
				m.addProperty("cmd", "send");
				m.addProperty("seq", id);
				m.addProperty("uid", uid);
				// Null target and content fields are sent as empty strings, never as JSON null.
				m.addProperty("friuid", friUid == null ? "" : friUid);
				m.addProperty("touid", toUid == null ? "" : toUid);
				m.addProperty("ctype", ctype);
				m.addProperty("content", content == null ? "" : content);
				// If there is no socket because connect failed, or the write throws, the callback
				// fails at once instead of waiting for an ack.
				if (s == null || !write(s, m)) {
					fail(id, "网络连接失败");
				}
			}
		});
	}

	private boolean write(Socket s, JsonObject o) {
		try {
			OutputStream out = s.getOutputStream();
			// Each object is written as one line, for example {"cmd":"login","uid":"7"} followed
			// by a newline, in UTF-8. The reader splits on the same newline.
			out.write((o.toString() + "\n").getBytes("UTF-8"));
			out.flush();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void startReader(final Socket s) {
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
					String line;
					// The loop ends when readLine returns null at end of stream, or when it throws
					// after the socket closes. A line that is not a JSON object also throws and
					// ends it.
					while ((line = in.readLine()) != null) {
						if (line.trim().length() > 0) {
							receive(JsonParser.parseString(line).getAsJsonObject());
						}
					}
				} catch (Exception e) {
					AppLogger.log("SocketClient", "read: " + e);
				}
				boolean current;
				synchronized (SocketClient.this) {
					current = socket == s;
				}
				// Only the reader of the current socket cleans up. The ids are copied under the
				// lock and failed outside it, because fail takes the lock itself.
				if (current) {
					closeSocket();
					status(false);
					Integer[] ids;
					synchronized (SocketClient.this) {
						ids = pending.keySet().toArray(new Integer[0]);
					}
					for (Integer id : ids) {
						fail(id, "网络连接失败");
					}
				}
			}
		}, "chat-reader");
		// As a daemon, this thread does not keep the process alive.
		reader.setDaemon(true);
		reader.start();
	}

	private void receive(final JsonObject o) {
		String cmd = o.has("cmd") ? o.get("cmd").getAsString() : "";
		if ("ack".equals(cmd)) {
			// An ack must carry seq, issuccess and mid, or the get calls throw and reading stops.
			final int id = o.get("seq").getAsInt();
			final SendBackEntity back = new SendBackEntity();
			back.setIsSuccess(o.get("issuccess").getAsInt());
			back.setMid(o.get("mid").getAsInt());
			// Any issuccess other than 1 fails the send with the server's prompt, or an empty one
			// when there is none.
			if (back.getIsSuccess() != 1) {
				fail(id, o.has("prompt") ? o.get("prompt").getAsString() : "");
				return;
			}
			final ResponseCallback<SendBackEntity> callback;
			synchronized (this) {
				callback = pending.remove(id);
			}
			if (callback != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(200, back, null);
					}
				});
			}
		} else if ("msg".equals(cmd)) {
			// A msg line is mapped whole onto ChatHistoryEntity. Its type field is passed
			// separately and is empty when missing.
			final ChatHistoryEntity message = new Gson().fromJson(o, ChatHistoryEntity.class);
			final String type = o.has("type") ? o.get("type").getAsString() : "";
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					MessageCenter.getInstance().dispatch(message, type);
				}
			});
		}
	}

	/**
	 * Does nothing when the id has no callback, for example after an ack or an earlier fail
	 * already removed it. Failures are reported with code 0.
	 */
	private void fail(int id, final String prompt) {
		final ResponseCallback<SendBackEntity> callback;
		synchronized (this) {
			callback = pending.remove(id);
		}
		if (callback != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(0, null, new Exception(prompt));
				}
			});
		}
	}

	private void status(final boolean connected) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				MessageCenter.getInstance().onStatus(connected);
			}
		});
	}

	/**
	 * The fields are cleared under the lock and the socket is closed outside it. Closing makes the
	 * reader's blocked readLine end.
	 */
	private void closeSocket() {
		Socket s;
		synchronized (this) {
			s = socket;
			socket = null;
			uid = null;
			address = null;
		}
		if (s != null) {
			try {
				s.close();
			} catch (Exception ignored) {
			}
		}
	}

	/** Closes the connection (the home screen does it when it is destroyed). */
	public void close() {
		// Queued on the writer, so sends queued earlier are written before the socket closes.
		writer.execute(new Runnable() {
			@Override
			public void run() {
				closeSocket();
			}
		});
	}
}
