/*
 * Base for billing module tests: before each test it starts an HTTP server on a free local port
 * that records every request body and answers {"result":0}, and points the inapp.log.url property
 * at it. awaitResult joins the module's background threads, idles the main looper and returns the
 * arguments of the last InAppResult the engine printed.
 */
package com.daldavel.module.inapp;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.daldavel.jump.StartedGame;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** A billing module in the started game, with a log server on this machine that answers "kept" (result 0). */
public abstract class BillingTest extends StartedGame {
	protected final List<String> logs = new ArrayList<String>();
	protected HttpServer server;

	@Before
	public void startLogServer() throws Exception {
		// Port 0 lets the system pick a free port, read back when the URL is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// The "\\A" delimiter reads the whole body as one token.
				logs.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
				byte[] answer = "{\"result\":0}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		System.setProperty("inapp.log.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/log");
	}

	@After
	public void stopLogServer() {
		server.stop(0);
	}

	/** Waits for the module's background work (sendThread, logThread), then gives the last result the engine received. */
	protected String awaitResult(Class<?> module) throws Exception {
		for (String name : new String[] { "sendThread", "logThread" }) {
			Field field = module.getDeclaredField(name);
			field.setAccessible(true);
			// Both fields are static, hence get(null); a thread that never started is null and is
			// skipped, and a join that times out does not fail the test.
			Thread thread = (Thread) field.get(null);
			if (thread != null) thread.join(30000);
		}
		shadowMainLooper().idle();
		int at = engine().lastIndexOf("engine: InAppResult(");
		// 20 is the length of "engine: InAppResult(", so the result is the text after the
		// parenthesis up to the line end, e.g. 7, 4, "item1", ... with its closing parenthesis.
		return at < 0 ? null : engine().substring(at + 20, engine().indexOf('\n', at));
	}
}
