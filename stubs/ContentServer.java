/*
 * Stand-in for the content server and the publisher's sign-in service, which can't be had here.
 * It runs on loopback with the JDK's HTTP server, serves stubs/topicModules.json at
 * /topicModules.json, and answers the sign-in path with true only for an account that a caller
 * added with addAccount; it starts with none. start() points the app's settings at it.
 */
package org.solvera.afp.afpbytopic.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {

	private static final String SIGN_IN_PATH = "/rest/PublicService.svc/customers/{webLogin}/canauthenticate/to/afp/withpassword/{password}";
	private static final Pattern SIGN_IN = Pattern.compile("/rest/PublicService\\.svc/customers/([^/]+)/canauthenticate/to/afp/withpassword/([^/]+)");

	private final HttpServer server;
	private final Set<String> accounts = ConcurrentHashMap.newKeySet();

	private ContentServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/topicModules.json", exchange -> answer(exchange, 200, Files.readAllBytes(Paths.get("stubs", "topicModules.json"))));
		server.createContext("/rest/", this::signIn);
		server.start();
	}

	/**
	 * Starts a server on a free loopback port and sets TOPIC_MODULE_ENDPOINT and LOCATION to it.
	 */
	public static ContentServer start() throws IOException {
		ContentServer contentServer = new ContentServer();
		String base = "http://127.0.0.1:" + contentServer.server.getAddress().getPort();
		System.setProperty("TOPIC_MODULE_ENDPOINT", base + "/topicModules.json");
		System.setProperty("LOCATION", base + SIGN_IN_PATH);
		return contentServer;
	}

	public void addAccount(String webLogin, String password) {
		accounts.add(webLogin + "\n" + password);
	}

	public void stop() {
		server.stop(0);
	}

	private void signIn(HttpExchange exchange) throws IOException {
		Matcher matcher = SIGN_IN.matcher(exchange.getRequestURI().getRawPath());
		if (!matcher.matches()) {
			answer(exchange, 404, new byte[0]);
			return;
		}
		String account = decode(matcher.group(1)) + "\n" + decode(matcher.group(2));
		answer(exchange, 200, String.valueOf(accounts.contains(account)).getBytes(StandardCharsets.UTF_8));
	}

	private static String decode(String segment) {
		return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
