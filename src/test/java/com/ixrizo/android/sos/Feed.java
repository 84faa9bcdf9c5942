package com.ixrizo.android.sos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Serves the feed stand-in on loopback for the tests, and waits for what the app starts. */
class Feed {

	/** Serves stubs/hopitaux.xml and points InfoHopital at it. */
	static HttpServer serve() throws Exception {
		return serve(Files.readAllBytes(Paths.get("stubs/hopitaux.xml")));
	}

	/** Serves xml as the feed and points InfoHopital at it. */
	static HttpServer serve(byte[] xml) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/hopitaux.xml", exchange -> {
			exchange.sendResponseHeaders(200, xml.length);
			exchange.getResponseBody().write(xml);
			exchange.close();
		});
		server.start();
		InfoHopital.url_feed = "http://127.0.0.1:" + server.getAddress().getPort() + "/hopitaux.xml";
		return server;
	}

	/** Points InfoHopital at a loopback port where nothing listens. */
	static void unreachable() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		InfoHopital.url_feed = "http://127.0.0.1:" + socket.getLocalPort() + "/hopitaux.xml";
	}

	/** Stores the served feed as the start does, and loads Beguin.list_base1 from the table. */
	static void store(Context context) throws Exception {
		HttpServer server = serve();
		LivresBDD livresBdd = new LivresBDD(context);
		livresBdd.open();
		livresBdd.suprimer();
		for (InfoHopital hopital : InfoHopital.getoption()) {
			livresBdd.insertLivre(hopital);
		}
		Beguin.list_base1 = LivresBDD.getAListOfHopitals();
		livresBdd.close();
		server.stop(0);
	}

	/** Gives a GPS fix to every listener of the location manager. */
	static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog shown last, and lets its click run. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity that activity starts, waiting up to 15 s for a background thread. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(100);
		}
		return null;
	}
}
