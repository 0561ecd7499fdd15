// Stand-in for the game's server, which is not rebuilt here: answers each request with the file of the same path under a data folder, or else the JSON file of that path, 404 where there is none, and logs every request.
package server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GameServer {

	/** One line per request: method, path with query, then the body as text. */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	public final int port;
	private final HttpServer server;

	/** Starts at once on 127.0.0.1; port 0 takes any free port; logPath may be null. */
	public GameServer(final String dataDir, int port, final String logPath) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				String entry = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.replace("\r", "").replace("\n", "\\n");
				log.add(entry);
				if (logPath != null) {
					synchronized (log) {
						FileWriter writer = new FileWriter(logPath, true);
						writer.write(entry + "\n");
						writer.close();
					}
				}
				File file = new File(dataDir, exchange.getRequestURI().getPath());
				boolean json = !file.isFile();
				if (json)
					file = new File(dataDir, exchange.getRequestURI().getPath() + ".json");
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] content = Files.readAllBytes(file.toPath());
					exchange.getResponseHeaders().set("Content-Type", json ? "application/json" : "application/octet-stream");
					exchange.sendResponseHeaders(200, content.length);
					OutputStream out = exchange.getResponseBody();
					out.write(content);
				}
				exchange.close();
			}
		});
		server.start();
		this.port = server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** args: data folder, port (0 = any free), and optionally a log file. */
	public static void main(String[] args) throws IOException {
		GameServer gameServer = new GameServer(args[0], Integer.parseInt(args[1]), args.length > 2 ? args[2] : null);
		System.out.println("http://127.0.0.1:" + gameServer.port + "/");
	}
}
