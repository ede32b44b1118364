// Stand-in for the game's score server (getRank / getRankTop), kept in memory on this machine.
package com.zenvetix.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class ScoreServer {
	private static final class Row {
		int id;
		long stored;
		String gameId, mode, name, phoneId;
		int score;
	}

	private static final Comparator<Row> BEST_FIRST = Comparator.<Row>comparingInt(r -> -r.score)
			.thenComparingLong(r -> r.stored);

	private final int port;
	private final List<Row> rows = new ArrayList<>();
	private int lastId;
	private long lastStored;
	private HttpServer server;

	public ScoreServer(int port) {
		this.port = port;
	}

	public synchronized void start() {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/score", this::handle);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		new ScoreServer(port).start();
		System.out.println("ScoreServer listening on http://localhost:" + port + "/score");
	}

	private void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String body;
		try {
			body = answer(parse(ex.getRequestURI().getRawQuery()));
		} catch (RuntimeException e) {
			code = 400;
			body = "bad request";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private synchronized String answer(Map<String, String> p) {
		String method = String.valueOf(p.get("method"));
		String gameId = Objects.requireNonNull(p.get("game_id"));
		String mode = Objects.requireNonNull(p.get("mode"));
		if (method.equals("getRank")) {
			int score = Integer.parseInt(p.get("score"));
			Row row = null;
			if ("1".equals(p.get("is_insert"))) {
				row = store(gameId, mode, p.getOrDefault("name", ""), p.get("phone_id"), score,
						"1".equals(p.get("unique")));
			} else {
				int id = Integer.parseInt(p.getOrDefault("id", "0"));
				row = find(gameId, mode, r -> r.id == id);
			}
			int of = row != null ? row.score : score;
			long higher = rows.stream().filter(r -> same(r, gameId, mode) && r.score > of).count();
			return (higher + 1) + ":" + (row != null ? row.id : 0);
		}
		if (method.equals("getRankTop")) {
			int npage = Integer.parseInt(p.get("npage"));
			int pageSize = Integer.parseInt(p.get("pageSize"));
			if (npage < 1 || pageSize < 1) {
				throw new IllegalArgumentException("npage and pageSize start at 1");
			}
			return rows.stream().filter(r -> same(r, gameId, mode)).sorted(BEST_FIRST)
					.skip((long) (npage - 1) * pageSize).limit(pageSize)
					.map(r -> r.name + "," + r.score).collect(Collectors.joining(";"));
		}
		throw new IllegalArgumentException("unknown method " + method);
	}

	private Row store(String gameId, String mode, String name, String phoneId, int score, boolean unique) {
		Row row = unique ? find(gameId, mode, r -> Objects.equals(r.phoneId, phoneId)) : null;
		if (row == null) {
			row = new Row();
			row.id = ++lastId;
			row.gameId = gameId;
			row.mode = mode;
			row.phoneId = phoneId;
			row.score = Integer.MIN_VALUE;
			rows.add(row);
		}
		row.name = name;
		if (score > row.score) {
			row.score = score;
			row.stored = ++lastStored;
		}
		return row;
	}

	private Row find(String gameId, String mode, java.util.function.Predicate<Row> match) {
		return rows.stream().filter(r -> same(r, gameId, mode) && match.test(r)).findFirst().orElse(null);
	}

	private static boolean same(Row r, String gameId, String mode) {
		return r.gameId.equals(gameId) && r.mode.equals(mode);
	}
}
