package com.daldavel.module.inapp;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;

/** Starts the game as the launcher does, and follows what a billing module reports to the engine and to the log server. */
public class BillingTests {
	static {
		System.loadLibrary("escapetheape2");
	}

	public static Activity startGame() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Waits for the module's background work (sendThread, logThread), then gives the last result the engine received. */
	public static String awaitResult(Class<?> module) throws Exception {
		for (String name : new String[] { "sendThread", "logThread" }) {
			Field field = module.getDeclaredField(name);
			field.setAccessible(true);
			Thread thread = (Thread) field.get(null);
			if (thread != null) thread.join(5000);
		}
		shadowMainLooper().idle();
		String result = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DefaultBilling")) {
			if (item.msg.startsWith("resultPostInApp")) result = item.msg;
		}
		return result;
	}

	/** A log server on this machine that answers "kept" (result 0); collects the logs it receives. */
	public static HttpServer logServer(final List<String> received) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				received.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
				byte[] answer = "{\"result\":0}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		System.setProperty("inapp.log.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/log");
		return server;
	}
}
