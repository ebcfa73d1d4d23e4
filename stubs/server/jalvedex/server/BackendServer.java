// Stand-in for the app's backend at 203.0.113.10: POST /user/register and /user/login with a JSON {"name","password"} body, and GET /upload/... files from stubs/server/upload/.
package jalvedex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

	private static final Path UPLOAD = Paths.get("stubs", "server", "upload");

	private final HttpServer server;
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/user/register", this::register);
		server.createContext("/user/login", this::login);
		server.createContext("/upload/", this::upload);
		server.start();
	}

	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 36566);
		System.out.println("BackendServer on port " + s.port());
	}

	private void register(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String name = field(body, "name");
		String password = field(body, "password");
		if (name.isEmpty() || password.isEmpty()) {
			json(ex, "{\"errcode\":\"1\",\"errmsg\":\"用户名和密码不能为空\"}");
		} else if (users.putIfAbsent(name, password) != null) {
			json(ex, "{\"errcode\":\"2\",\"errmsg\":\"用户名已存在\"}");
		} else {
			json(ex, "{\"errcode\":\"0\",\"errmsg\":\"注册成功\"}");
		}
	}

	private void login(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String password = users.get(field(body, "name"));
		if (password != null && password.equals(field(body, "password"))) {
			json(ex, "{\"errcode\":\"0\",\"errmsg\":\"登录成功\",\"access_token\":\"" + UUID.randomUUID() + "\"}");
		} else {
			json(ex, "{\"errcode\":\"3\",\"errmsg\":\"用户名或密码错误\"}");
		}
	}

	private void upload(HttpExchange ex) throws IOException {
		String rel = ex.getRequestURI().getPath().substring("/upload/".length());
		Path file = UPLOAD.resolve(rel);
		if (rel.contains("..") || !Files.isRegularFile(file)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String type = Files.probeContentType(file);
		ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		send(ex, Files.readAllBytes(file));
	}

	// 请求体只有两个字符串字段，用正则取出
	private static String field(String body, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
		return m.find() ? m.group(1) : "";
	}

	private static void json(HttpExchange ex, String json) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(ex, json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
