/*
 * Runs a local HTTP server that sends each request's query string back as the body.
 * Salamander.requestHttpForJava must pass that body to the native part as receivingGifts(body, 1),
 * and an empty body with 0 when the request fails or no network is active. Replies are polled with
 * waitFor rather than a single idle.
 */
package com.dravivan.ironman.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Gifts fetched over HTTP and handed to the game's native part. */
public class GiftsTest extends GameTest {
	private HttpServer server;
	private String url;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port; the port actually bound is read back when url
		// is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gift", exchange -> {
			// The echo makes the expected body easy to predict: for url + "coin=2000" the body is
			// coin=2000.
			byte[] body = exchange.getRequestURI().getQuery().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gift?";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void giftBodyReachesTheGame() throws Exception {
		startGame();
		Salamander.requestHttpForJava(url + "coin=2000");
		waitFor(() -> logs("salamander").contains("receivingGifts(coin=2000, 1)"));
	}

	@Test
	public void failuresReportNoGiftAndAnEmptyUrlSendsNothing() throws Exception {
		Salamander game = startGame();
		Salamander.requestHttpForJava(url + "vip=1");
		waitFor(() -> logs("salamander").contains("receivingGifts(vip=1, 1)"));

		// With the server stopped the request fails, and the game must receive an empty body with
		// 0.
		server.stop(0);
		Salamander.requestHttpForJava(url + "vip=1");
		waitFor(() -> logs("salamander").contains("receivingGifts(, 0)"));

		Salamander.requestHttpForJava("");
		idle();
		// An empty URL must send nothing, so the log still holds setPackageName and the two
		// receivingGifts lines, 3 in all.
		assertEquals(3, logs("salamander").size());

		// Without an active network the failure is reported during idle, so no waitFor is needed.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Salamander.requestHttpForJava(url + "vip=1");
		idle();
		assertEquals("receivingGifts(, 0)", logs("salamander").get(3));
	}
}
